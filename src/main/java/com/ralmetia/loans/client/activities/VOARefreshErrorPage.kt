/*
 * Shows guidance after a failed account refresh, based on an error code passed in the launching
 * intent. onCreate reads the code and order guid from extras. populateViews then fills the header,
 * description and action text and decides whether the two buttons are wired or hidden. Both
 * buttons lead to sendFixLink: one first collects a message through SendMessageDialog, and the
 * other sends none. The send starts through voaUtils and the page finishes without waiting for its
 * result.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.dialogs.SendMessageDialog
import com.ralmetia.loans.client.s__27013.R
import app.di.AppInjector
import app.json2.hide
import app.json2.showShortToast
import app.loans.LoanOrderLinker
import app.api2.ViewIds
import javax.inject.Inject

/** A page which displays what action to take after a VOA refresh error. */
class VOARefreshErrorPage : SNAppCompatActivity() {

    @Inject
    lateinit var voaUtils: LoanOrderLinker

    /**
     * Set in onCreate before populateViews; a missing extra becomes DEFAULT_ERROR, which matches
     * no case and falls to every else branch.
     */
    private var errorCode: String = ""
    /**
     * Null when the intent has no ORDER_GUID; sendFixLink then shows an error toast and closes
     * instead of sending.
     */
    private var orderGuid: String? = null

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    private fun populateViews() {
        val icon = findViewById<ImageView>(ViewIds.voaErrorIcon)
        // Keeps any drawable the layout already set and only falls back to the warning icon when
        // the ImageView is empty.
        var iconDraw = icon.drawable
        if (iconDraw == null) {
            iconDraw = resources.getDrawable(R.drawable.sn_icon_warning, null)
        }
        icon.setImageDrawable(iconDraw)

        findViewById<TextView>(ViewIds.voaErrorHeader).text = when(errorCode) {
            "MFA" -> getResourceString(R.string.voa_error_header_mfa)
            "NEEDS_USER_ACTION" -> getResourceString(R.string.voa_error_header_user_action)
            "INVALID_CREDENTIALS" -> getResourceString(R.string.voa_error_header_invalid_credentials)
            "INVALID_CREDENTIALS_NO_ACTION" -> getResourceString(R.string.voa_error_header_invalid_credentials_no_action)
            "REFRESH_PERIOD_EXPIRED" -> getResourceString(R.string.voa_error_header_refresh_period_expired)

            else -> getResourceString(R.string.voa_error_header_default)
        }

        // For these two codes the description is hidden entirely rather than given default text.
        if(errorCode == "INVALID_CREDENTIALS_NO_ACTION" || errorCode == "REFRESH_PERIOD_EXPIRED") {
            findViewById<TextView>(ViewIds.voaErrorDescription).hide()
        } else {
            findViewById<TextView>(ViewIds.voaErrorDescription).text = when (errorCode) {
                "MFA" -> getResourceString(R.string.voa_error_description_mfa)
                "NEEDS_USER_ACTION" -> getResourceString(R.string.voa_error_description_user_action)
                "INVALID_CREDENTIALS" -> getResourceString(R.string.voa_error_description_invalid_credentials)
                "RETRIABLE_REFRESH_ERROR" -> getResourceString(R.string.voa_error_description_retriable)
                else -> getResourceString(R.string.voa_error_description_default)
            }
        }

        // Only the retriable code hides the action line; every other code, unknown ones included,
        // gets action text.
        if(errorCode == "RETRIABLE_REFRESH_ERROR") {
            findViewById<TextView>(ViewIds.voaErrorAction).hide()
        } else {
            findViewById<TextView>(ViewIds.voaErrorAction).text = when (errorCode) {
                "INVALID_CREDENTIALS_NO_ACTION" -> getResourceString(R.string.voa_error_action_invalid_credentials)
                "REFRESH_PERIOD_EXPIRED" -> getResourceString(R.string.voa_error_action_refresh_period_expired)
                else -> getResourceString(R.string.voa_error_action_default)
            }
        }

        // These three codes hide both buttons; any other code, DEFAULT_ERROR included, wires them.
        // For example, MFA gets its own header and description, the default action text and both
        // buttons.
        if (errorCode == "REFRESH_PERIOD_EXPIRED" ||
            errorCode == "INVALID_CREDENTIALS_NO_ACTION" ||
            errorCode == "RETRIABLE_REFRESH_ERROR"
        ) {
            findViewById<Button>(ViewIds.voaSendMessageButton).hide()
            findViewById<Button>(ViewIds.voaSendLinkButton).hide()
        } else {
            findViewById<Button>(ViewIds.voaSendMessageButton).setOnClickListener(::showSendFixLinkDialog)
            findViewById<Button>(ViewIds.voaSendLinkButton).setOnClickListener(::onContactSupportClicked)
        }

    }

    private fun getResourceString(@StringRes messageId: Int): String {
        return applicationContext.resources.getString(messageId)
    }

    private fun showSendFixLinkDialog(btn: View) {
        val tag = "VOARefreshError"
        // The dialog callback sends whatever message the user entered, while the contact-support
        // button sends a null message.
        SendMessageDialog.newInstanceWithCallbacks({ message ->
            sendFixLink(message)
        }).show(supportFragmentManager, tag)
    }

    private fun onContactSupportClicked(btn: View) {
        sendFixLink()
    }

    private fun sendFixLink(message: String? = null) {
        // The local copy lets the null check smart-cast the mutable property.
        val orderGuid = orderGuid
        if (orderGuid != null) {
            // The subscription is tied to addDisposable, and finish runs at once, so the result
            // toast is shown after finish has been called.
            addDisposable(voaUtils.sendLinkMessage(orderGuid, message).subscribe { success ->
                showSendResult(success)
            })
            finish()
        } else {
            showShortToast(this, getResourceString(R.string.error_completing_request))
            finish()
        }
    }

    private fun showSendResult(success: Boolean) {
        if (success) {
            showShortToast(this, getResourceString(R.string.voa_email_sent))
        } else {
            showShortToast(this, getResourceString(R.string.error_completing_request))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.voa_refresh_error)
        createMenuBuilder().setTitleRes(R.string.voa_page_title).setGoBackToFinish().bindToolbar()

        // Both extras must be read before populateViews, which also needs setContentView to have
        // run so findViewById finds the views.
        errorCode = intent.getStringExtra("VOA_REFRESH_ERROR") ?: "DEFAULT_ERROR"
        orderGuid = intent.getStringExtra("ORDER_GUID")
        populateViews()
    }

    companion object
}
