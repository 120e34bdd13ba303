/*
 * Hosts a navigation-based share flow, keeping the toolbar title and settings button in step with
 * the current destination and prefilling the activity-scoped ShareFlowViewModel from intent
 * extras. The contacts read permission result is written into viewModel.validEmail, by prompting
 * in onCreate and by rechecking on each resume; a true value hides the settings badge and calls
 * pullContacts. When shareSucceeded turns true, shareViaSms builds an SMSTO intent, attaches a
 * screenshot through FileProvider if one exists, launches the SMS app and finishes. Other
 * observers finish the activity with a result once sendingEmail or showContacts reports
 * completion.
 */
package com.ralmetia.share.controllers

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.loans.client.s__27013.R
import com.tbruyelle.rxpermissions2.RxPermissions

import databinding.ActivityUnifiedShareFlowBinding

import app.di.AppInjector

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst

import app.contacts3.Contact

import share.Prospect
import share.ShareFlowViewModel
import share.ShareType
import share.SharingContent
import share.UserProfile

import util.getDefaultErrorMessage
import util.hide
import util.hideKeyboard
import util.isConnected
import util.refreshLiveValue
import util.setLiveValue
import util.show
import util.toUri

/**
 * Activity that houses Unified Share Flow
 */
class UnifiedShareFlowActivity : SNAppCompatActivity() {
    /**
     * Set by onSessionReady through the injector; shareViaSms needs it to build default sharing
     * content, so injection must happen before a share succeeds.
     */
    @Inject
    lateinit var globalApplication: GlobalApplication

    private lateinit var binding: ActivityUnifiedShareFlowBinding
    /**
     * Created lazily by viewModels() and scoped to this activity, so it survives configuration
     * changes; every observer and prefill step below reads or writes it.
     */
    private val viewModel: ShareFlowViewModel by viewModels()
    private lateinit var navController: NavController
    /**
     * Kept so the loading observer can dismiss the dialog it showed; stays null until loading
     * first turns true.
     */
    private var progressDialog: SNProgressDialog? = null

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Suspends until the READ_CONTACTS prompt emits its first grant result, stores that Boolean in
     * validEmail, then passes validEmail to refreshLiveValue; it runs from lifecycleScope in
     * onCreate.
     */
    suspend fun requestPermission() {
        setLiveValue(
            viewModel.validEmail,
            RxPermissions(this).request(Manifest.permission.READ_CONTACTS).awaitFirst()
        )
        refreshLiveValue(viewModel.validEmail)
    }

    /** Records the current contacts permission state */
    fun requestContactsPermission() {
        //Record result in validEmail livedata
        setLiveValue(viewModel.validEmail, RxPermissions(this).isGranted(Manifest.permission.READ_CONTACTS))

        // Unlike requestPermission this never prompts and only reads the current grant state, so a
        // permission granted in system settings reaches validEmail when onResume calls this.
        refreshLiveValue(viewModel.validEmail)
    }

    /**
     * Does nothing when loProfile is null; otherwise it always clears loading at the end, whether
     * the SMS app started or an ActivityNotFoundException was reported.
     */
    fun shareViaSms() {
        viewModel.loProfile?.let {
            // Lazy, so SharingContent is built only when there is no shareLink and the fallback
            // branch below reads it.
            val defaultContent by lazy {
                SharingContent.createSharingContent(globalApplication, viewModel.loProfile!!)
            }
            val sendIntent = Intent(Intent.ACTION_SENDTO)

            sendIntent.apply {
                //Attach screenshot if available
                if (viewModel.tempFile != null) {
                    // The authority string must match a FileProvider the app declares; the
                    // resulting content Uri lets the SMS app read the screenshot without file
                    // access.
                    val uri =
                        FileProvider.getUriForFile(
                            this@UnifiedShareFlowActivity,
                            "com.ralmetia.loans.client.sn_file_provider.s__27013",
                            viewModel.tempFile!!
                        )
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Targeting the default SMS package narrows the query below to its activities,
                    // so only that package is granted read access to the screenshot Uri.
                    setPackage(Telephony.Sms.getDefaultSmsPackage(this@UnifiedShareFlowActivity))
                    val list = this@UnifiedShareFlowActivity.packageManager.queryIntentActivities(
                        this,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    // Every activity that resolves the intent gets read permission on the Uri for
                    // its package.
                    for (resolved in list) {
                        grantUriPermission(
                            resolved.activityInfo.packageName,
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                } else {
                    // Plain text type is set only when no screenshot is attached.
                    type = "text/plain"
                }
                // Recipient depends on role: PARTNER takes contactShareDetails.unformattedPhone,
                // BORROWER takes shareOptions.phone, and any other role gives "", so the data
                // becomes "smsto:" with no number.
                val phone = when (viewModel.role) {
                    ShareType.PARTNER -> {
                        viewModel.contactShareDetails.unformattedPhone
                    }

                    ShareType.BORROWER -> {
                        viewModel.shareOptions.phone
                    }

                    else -> ""
                }
                data = toUri("smsto:$phone")
            }
            // Text from shareLink is preferred; the default content is built only when shareLink
            // is null.
            val smsBody: String? = if (viewModel.shareLink != null) {
                viewModel.shareLink?.getSmsSharing(viewModel.role)
            } else {
                defaultContent.getSmsSharing(viewModel.role)
            }
            sendIntent.apply {
                // These extras always carry shareOptions.phone, whatever number the smsto data
                // above holds.
                putExtra("sms_to", viewModel.shareOptions.phone)
                putExtra("address", viewModel.shareOptions.phone)
                putExtra("sms_body", smsBody)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // If no app handles the intent, startActivity throws ActivityNotFoundException, the
            // error is reported, nothing is logged and the activity stays open.
            try {
                startActivity(sendIntent)
                // Stats are logged only after a successful launch, with destination "sms" and the
                // phone as value; the event bundle records whether a screenshot was attached.
                val params = mutableMapOf("destination" to "sms")
                params["value"] = viewModel.shareOptions.phone
                logUtils.trackStatMessage("shared_app", params)

                logUtils.logEventBundle(
                    "SHARE_sent_from_phone",
                    Bundle().apply { putBoolean("with_screenshot", viewModel.tempFile != null) }
                )
                finish()
            } catch (e: ActivityNotFoundException) {
                reportError(e)
            }
            setLiveValue(viewModel.loading, false)
        }
    }

    /**
     * On a tap outside the focused EditText the keyboard is hidden and focus cleared.
     * getGlobalVisibleRect gives screen coordinates, matching rawX and rawY: a field spanning y
     * 200–320 and a tap at y 500 is outside, so the keyboard hides. The event always reaches super
     * so the tapped view still gets it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                val rawX = event.rawX.toInt()
                val rawY = event.rawY.toInt()
                if (!outRect.contains(rawX, rawY)) {
                    hideKeyboard(view)
                    view.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnifiedShareFlowBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Without a connection a short toast shows the default error message and finish is called.
        if (!isConnected(this)) {
            Toast.makeText(this, getDefaultErrorMessage(this), Toast.LENGTH_SHORT).show()
            finish()
        }

        // Missing extras or keys default to false.
        viewModel.setEmailSent(intent.extras?.getBoolean("FORCE_PARTNER_ONLY_SHARE") ?: false)
        viewModel.setInviteMode(intent.extras?.getBoolean("FORCE_BORROWER_SHARE") ?: false)

        createMenuBuilder().setTitle(getString(R.string.share_app_title))
            .setGoBackListener { onBackPressed() }
            .bindToolbar()
        show(binding.topToolbar.backButton)
        hide(binding.topToolbar.actionLayout.root)

        navController =
            Navigation.findNavController(this, R.id.unified_share_flow_host_fragment)

        // Labels are compared as plain strings. The settings, agent selection and contact info
        // screens hide the settings button and set their own title; any other destination shows it
        // with the app title.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            //Check for settings screen
            val isSettings = destination.label == "UnifiedShareFlowSettingsFragment"
            with(binding.topToolbar) {
                if (isSettings) {
                    hide(this.settingsContainer)
                    titleText.text = getString(R.string.share_settings_title)
                } else {
                    show(this.settingsContainer)
                    titleText.text = getString(R.string.share_app_title)
                }
                when (destination.label) {
                    "UnifiedShareFlowSettingsFragment" -> {
                        hide(this.settingsContainer)
                        titleText.text = getString(R.string.share_settings_title)
                    }

                    "UnifiedShareFlowAgentSelectionFragment" -> {
                        hide(this.settingsContainer)
                        titleText.text = getString(R.string.add_partner_title)
                    }

                    "UnifiedShareFlowContactInfoSelectFragment" -> {
                        hide(this.settingsContainer)
                        titleText.text = getString(R.string.contact_info_title)
                    }
                }
            }
        }

        //Show settings
        show(binding.topToolbar.settingsContainer)

        //Open settings on press
        binding.topToolbar.settingsButton.setOnClickListener {
            //Go to settings screen
            navController.navigate(R.id.unifiedShareFlowSettingsFragment)
        }

        when {
            // On API 30 and up only the status bar is made white with dark icons through
            // insetsController; on API 26 to 29 the status and navigation bars are both white with
            // dark icons through systemUiVisibility flags; below API 26 nothing changes.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                with(window) {
                    statusBarColor = ContextCompat.getColor(
                        this@UnifiedShareFlowActivity,
                        R.color.sn_color_white
                    )
                    insetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                with(window) {
                    statusBarColor = ContextCompat.getColor(
                        this@UnifiedShareFlowActivity,
                        R.color.sn_color_white
                    )
                    navigationBarColor = ContextCompat.getColor(
                        this@UnifiedShareFlowActivity,
                        R.color.sn_color_white
                    )
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
        }

        // The launched coroutine suspends on the permission prompt and is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            this@UnifiedShareFlowActivity.requestPermission()
        }

        //Prefill servicer details if available
        intent.getParcelableExtra<Contact.LoContact>("servicer")?.let {
            // A servicer extra is copied field by field into a UserProfile and set as
            // selectedShare.
            setLiveValue(
                viewModel.selectedShare,
                UserProfile(
                    it.contactId.guid,
                    it.firstName,
                    it.lastName,
                    it.email,
                    it.unformattedPhone,
                    it.profileImgUrl,
                    it.defaultCode,
                    it.hasCobrand
                )
            )
        }
        //Prefill partner details if available
        intent.getParcelableExtra<Contact.PartnerContact>("partner")?.let {
            // A partner extra is stored both as shareContentEdit and through setShareContent, and
            // the flow is marked validated.
            viewModel.shareContentEdit = it
            viewModel.setShareContent(it)
            viewModel.validated = true
        }
        //Prefill prospect details if available
        intent.getParcelableExtra<Prospect>("prospect")?.let {
            // A prospect extra switches role to BORROWER, which makes shareViaSms text
            // shareOptions.phone.
            viewModel.setShareOptions(it)
            viewModel.role = ShareType.BORROWER
        }

        // validEmail holds the contacts permission result: false shows the settings badge, true
        // hides it and pulls contacts.
        viewModel.validEmail.observe(this) {
            //Show the settings badge while not valid
            binding.topToolbar.settingsBadge.isVisible = !it

            //Load contacts if valid
            if (it) {
                viewModel.pullContacts()
            }
        }
        // Once sending completes the caller gets RESULT_OK and the activity closes.
        viewModel.sendingEmail.observe(this) {
            if (it) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Each true value creates and shows a new dialog, and each false dismisses the most recent
        // one.
        viewModel.loading.observe(this) {
            if (it) {
                progressDialog = SNProgressDialog.newInstance()
                    .also { dialog -> dialog?.show(supportFragmentManager, "SNPROGRESS") }
            } else {
                progressDialog?.dismiss()
            }
        }
        // A successful share hands off straight to the SMS app.
        viewModel.shareSucceeded.observe(this) {
            if (it) {
                shareViaSms()
            }
        }
        // Only when showContacts is true and emailSent holds true is the selected contact's guid
        // returned under "AGENT_GUID" with result code 775.
        viewModel.showContacts.observe(this) {
            //Return the selected agent to the caller
            if (it && viewModel.emailSent.value == true) {
                val returnIntent = Intent()
                returnIntent.putExtra(
                    "AGENT_GUID",
                    viewModel.contactShareDetails.contactId.guid
                )
                setResult(775, returnIntent)
                finish()
            }
        }
    }

    /**
     * Rechecks the permission each time the activity returns to the foreground, for example after
     * the user visits system settings.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            this@UnifiedShareFlowActivity.requestContactsPermission()
        }
    }
}

/** The flow's title in its toolbar. */
private val databinding.UnifiedShareFlowToolbarBinding.titleText: android.widget.TextView
    get() = root.findViewById(R.id.titleText)
