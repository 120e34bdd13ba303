/*
 * Hosts a bare placeholder view and styles the window with a white navigation bar and light
 * system-bar appearance. On back press, toolbarHelper gets the first chance to handle it. If it
 * does not, the activity finishes with a fade transition.
 */
package com.ralmetia.chat.controllers

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import app.di.AppInjector
import androidx.core.content.ContextCompat
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R

class InlineChatActivity : SNAppCompatActivity() {

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onBackPressed() {
        if (toolbarHelper.handleBackPressed()) {
            return
        }

        finish()
        // Called after finish(), so the fade applies to this activity's closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val placeholder = View(this)
        setContentView(placeholder)
        with(window) {
            navigationBarColor = ContextCompat.getColor(this@InlineChatActivity, R.color.sn_color_white)

            // Only the first matching branch runs; for example, a device on API 29 fails the R
            // check, matches O, and gets only the light navigation bar flag.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    insetsController?.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    // Assigning systemUiVisibility replaces any flags already set on the decor
                    // view.
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    navigationBarDividerColor = ContextCompat.getColor(this@InlineChatActivity, R.color.inline_chat_standalone_divider)
                }
            }
        }
    }
}
