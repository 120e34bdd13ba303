package com.ralmetia.verification.controllers

import com.ralmetia.core.controllers.SNFragment
import app.di.AppInjector

/**
 * VOIE Fragments are rendered as children within the VOIEPageFragment.
 */
abstract class AbstractVOIEFragment : SNFragment() {

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Throws IllegalStateException unless the direct parent fragment is a VOIEPageFragment, so
     * subclasses must be added by that page's child fragment manager.
     */
    protected fun requireVoiePage(): VOIEPageFragment {
        return requireParentFragment() as? VOIEPageFragment
            ?: throw IllegalStateException("This fragment needs to be inflated from the VOIEPageFragment")
    }

    /** The page fragment (requireVoiePage) under the names the child screens use. */
    protected val pageFragment: VOIEPageFragment get() = requireVoiePage()

    protected fun controller(): VOIEPageFragment = requireVoiePage()
}
