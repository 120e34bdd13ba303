/*
 * Drives a two-factor verification screen through three steps: choosing a delivery method,
 * entering the code, and, if needed, confirming a phone number. The activity sends input to
 * TwoFactorAuthViewModel and reacts to its LiveData. A validated code either moves on to phone
 * verification or finishes, and a failed check shows the error text. The primary and secondary
 * buttons each have one listener that picks its action by comparing the button's current label
 * with strings from BelneVikStore, so each step method must set those labels for clicks to work.
 * The origin value read from the intent decides which extras are loaded at start and how the
 * result goes back on finish.
 */
package com.ralmetia.twoFactorAuth.controllers

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.belnevik.BelneVikStore
import app.di.AppInjector
import javax.inject.Inject
import app.prefs.Preferences
import twofactor.AuthMethods
import viewmodels.TwoFactorAuthViewModel

class TwoFactorAuthDialog : SNAppCompatActivity() {

    val viewModel: TwoFactorAuthViewModel by viewModels()

    @Inject
    lateinit var featureFlags: Preferences

    @Inject
    lateinit var customResources: BelneVikStore

    /**
     * Every step method reads customResources, so the injected fields must be set before onCreate
     * reaches showMethodSelection. Otherwise the lateinit access throws.
     */
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.two_factor_auth_dialog)
        viewModel.authMethods.observe(this) { addAuthMethodOptions(it) }
        viewModel.codeValidated.observe(this) {
            if (it) {
                // phoneVerificationRequired is only checked after a valid code, so phone entry can
                // only follow a successful code check.
                if (viewModel.phoneVerificationRequired) {
                    showPhoneVerification()
                } else {
                    finishWithResult()
                }
            } else {
                findViewById<TextView>(R.id.errorText)!!.apply {
                    text = getString(R.string.invalid_code)
                    visibility = View.VISIBLE
                }
            }
        }
        viewModel.phoneValidated.observe(this) {
            if (it) {
                finishWithResult()
            } else {
                findViewById<TextView>(R.id.errorText)!!.apply {
                    text = getString(R.string.invalid_phone)
                    visibility = View.VISIBLE
                }
            }
        }

        // origin must be set before readIntentExtras, because that method branches on it. The
        // default 0 matches no case there or in finishWithResult, so nothing is loaded and
        // finishing returns no result.
        viewModel.origin = intent.getIntExtra("origin", 0)
        readIntentExtras()
        findViewById<ImageButton>(R.id.closeButton)!!.setOnClickListener { finish() }
        findViewById<Button>(R.id.secondaryButton)!!.setOnClickListener {
            // A label that matches neither string makes the click do nothing. When the cancel
            // string is blank, showPhoneVerification leaves the earlier "get a new code" label in
            // place, so a click here goes back to method selection.
            when (findViewById<Button>(R.id.secondaryButton)!!.text) {
                customResources.getCustomString("get_a_new_code_button") -> showMethodSelection()
                customResources.getCustomString("cancel_verify_phone_button") -> finishWithResult()
            }
        }
        findViewById<Button>(R.id.primaryButton)!!.setOnClickListener {
            when (findViewById<Button>(R.id.primaryButton)!!.text) {
                customResources.getCustomString("send_code_button") -> onSendCodeClicked()
                customResources.getCustomString("verify_code_button") -> submitCode()
                customResources.getCustomString("verify_phone_button") -> submitPhone()
            }
        }
        showMethodSelection()
    }

    fun addAuthMethodOptions(authMethods: AuthMethods) {
        // Radio button ids are the methods' list positions, counting from 0. With three methods
        // the ids are 0, 1 and 2, and the checked id passed to selectAuthMethod is that position.
        // None of them clash with RadioGroup's -1 for "nothing checked".
        var id = 0
        authMethods.methods.forEach {
            val button = layoutInflater.inflate(
                R.layout.themed_radio_button, findViewById<RadioGroup>(
                    R.id.methodGroup
                )!!, false
            ) as RadioButton
            button.id = id++
            button.text = it.label
            findViewById<RadioGroup>(R.id.methodGroup)!!.addView(button)
        }
    }

    /**
     * Resets the input to plain text and clears it, so a phone number or code from a later step
     * does not carry over. The chosen radio button is left as it is.
     */
    fun showMethodSelection() {
        findViewById<EditText>(R.id.codeInput)!!.visibility = View.GONE
        findViewById<EditText>(R.id.codeInput)!!.text.clear()
        findViewById<EditText>(R.id.codeInput)!!.inputType = InputType.TYPE_CLASS_TEXT
        findViewById<TextView>(R.id.titleText)!!.text =
            customResources.getCustomString("two_factor_auth_needed_message")
        findViewById<RadioGroup>(R.id.methodGroup)!!.visibility = View.VISIBLE
        findViewById<Button>(R.id.secondaryButton)!!.visibility = View.GONE
        findViewById<TextView>(R.id.errorText)!!.visibility = View.GONE
        findViewById<Button>(R.id.primaryButton)!!.text =
            customResources.getCustomString("send_code_button")
        findViewById<TextView>(R.id.messageText)!!.text =
            customResources.getCustomString("select_method_of_authentication_message")
    }

    fun onSendCodeClicked() {
        // -1 is RadioGroup's value when no button is checked. In that case the screen stays on
        // method selection and only the error text changes.
        if (findViewById<RadioGroup>(R.id.methodGroup)!!.checkedRadioButtonId != -1) {
            viewModel.selectAuthMethod(
                findViewById<RadioGroup>(R.id.methodGroup)!!.checkedRadioButtonId
            )
            findViewById<TextView>(R.id.errorText)!!.visibility = View.GONE
            findViewById<RadioGroup>(R.id.methodGroup)!!.visibility = View.GONE
            findViewById<EditText>(R.id.codeInput)!!.visibility = View.VISIBLE
            findViewById<Button>(R.id.primaryButton)!!.text =
                customResources.getCustomString("verify_code_button")
            findViewById<Button>(R.id.secondaryButton)!!.visibility = View.VISIBLE
            findViewById<Button>(R.id.secondaryButton)!!.text =
                customResources.getCustomString("get_a_new_code_button")
        } else {
            findViewById<TextView>(R.id.errorText)!!.apply {
                visibility = View.VISIBLE
                text = getString(R.string.select_a_method)
            }
        }
    }

    fun showPhoneVerification() {
        findViewById<TextView>(R.id.titleText)!!.text =
            customResources.getCustomString("verify_phone_title")
        findViewById<TextView>(R.id.messageText)!!.text =
            customResources.getCustomString("verify_phone_message")
        findViewById<EditText>(R.id.codeInput)!!.text.clear()
        // The input type changes to phone before the stored phoneNumber is filled in.
        // showMethodSelection sets it back to text if the user returns.
        findViewById<EditText>(R.id.codeInput)!!.inputType = InputType.TYPE_CLASS_PHONE
        findViewById<EditText>(R.id.codeInput)!!.setText(viewModel.phoneNumber)
        findViewById<Button>(R.id.primaryButton)!!.text =
            customResources.getCustomString("verify_phone_button")
        if (customResources.getCustomString("cancel_verify_phone_button").isBlank()) {
            findViewById<Button>(R.id.secondaryButton)!!.visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.secondaryButton)!!.apply {
                visibility = View.VISIBLE
                text = customResources.getCustomString("cancel_verify_phone_button")
            }

        }
    }

    fun submitPhone() {
        // The phone is stored before verification is requested. The outcome comes back through the
        // phoneValidated observer set up in onCreate.
        viewModel.setPhone(findViewById<EditText>(R.id.codeInput)!!.text.toString())
        viewModel.requestPhoneVerification()
    }

    fun submitCode() {
        val code = findViewById<EditText>(R.id.codeInput)!!.text.toString()
        // The outcome comes back through the codeValidated observer, which shows invalid_code or
        // moves to the next step.
        viewModel.verifyCode(code)
    }

    fun finishWithResult() {
        // The origin code decides how the result goes back to the caller
        when (viewModel.origin) {
            // Origins 100 and 103 return assignment and actionOption as the activity result.
            // Origin 101 returns an empty OK result. Origin 102 sets no result and instead sends a
            // local "sn_activity_feed" broadcast tagged with FROM.
            100, 103 -> {
                val intent = Intent()
                intent.putExtra("assignment", viewModel.assignment)
                intent.putExtra("actionOption", viewModel.actionOption)
                setResult(RESULT_OK, intent)
                finish()
            }
            101 -> {
                setResult(RESULT_OK, Intent())
                finish()
            }
            102 -> {
                val intent = Intent("sn_activity_feed")
                intent.putExtra("assignment", viewModel.assignment)
                intent.putExtra("actionOption", viewModel.actionOption)
                intent.putExtra("FROM", "twoFactorAuth")
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                finish()
            }
            else -> finish()
        }
    }

    fun readIntentExtras() {
        when (viewModel.origin) {
            // Only origins that later return assignment data load it. Origin 101 reads no extras.
            100, 102, 103 -> {
                viewModel.setAssignment(
                    intent.getParcelableExtra("assignment")
                        ?: return
                )
                viewModel.setActionOption(
                    intent.getParcelableExtra("actionOption")
                        ?: return
                )
            }
        }
    }
}
