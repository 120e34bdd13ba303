/*
 * Base class for fragments hosted by OBActivity: it injects through AppInjector and gives a typed
 * accessor to the host.
 */
package com.ralmetia.pricing.controllers

import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.pricing.utils.OBUtils
import app.di.AppInjector

abstract class AbstractOBFragment : SNFragment() {

    override fun inject(
        appComponent: AppInjector
    ) {
        appComponent.inject(this)
    }

    /**
     * Throws OBUtils.OBError when the host is any other activity; requireActivity itself throws
     * when the fragment is detached.
     */
    protected fun requireOBActivity(): OBActivity =
        requireActivity() as? OBActivity ?: throw OBUtils.OBError(
            "Fragment created on wrong activity"
        )

    /** requireOBActivity under the name the fragments call it by. */
    protected fun getOBActivity(): OBActivity = requireOBActivity()
}
