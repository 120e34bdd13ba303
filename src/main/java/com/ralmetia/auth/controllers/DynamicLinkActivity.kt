/*
 * A pass-through activity for app links. It parses the incoming URI into a LinkRequest, stores it
 * in the DynamicLinkResolver, starts the main activity and finishes at once. Routing to the stored
 * request happens later, after the usual sign-in.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import app.auth.DynamicLinkResolver
import app.di.AppInjector
import auth.LinkRequest
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

/**
 * Opened by a link to the app: hands what the link asks for to the DynamicLinkResolver and starts
 * the app as from the launcher, which signs the user in and then routes to it.
 */
class DynamicLinkActivity : SNAppCompatActivity() {

    @Inject lateinit var dynamicLinkResolver: DynamicLinkResolver

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no URI, or one that fromUri does not recognise, nothing is stored and the app still
        // starts normally.
        intent?.data?.let { LinkRequest.fromUri(it) }?.let { dynamicLinkResolver.setLinkRequest(it) }
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing RalmeTiaMain in the
        // task, so the app starts again from its main screen.
        startActivity(Intent(this, RalmeTiaMain::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        // Finishing keeps this activity out of the back stack.
        finish()
    }
}
