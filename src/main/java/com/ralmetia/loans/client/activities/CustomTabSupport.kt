package com.ralmetia.loans.client.activities

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Whether a browser on the device serves Custom Tabs, so links can open in one (else they go to the
 * browser itself). Looked up off the main thread, since it queries the package manager; the answer
 * arrives on the main thread.
 */
internal fun Context.checkCustomTabSupport(): Single<Boolean> =
    Single.fromCallable { CustomTabsClient.getPackageName(this, null) != null }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
