/*
 * Runs the account settings screen and picks one of two layouts in onCreate. Partners with the
 * partner_profile_edit_enabled permission get a Compose partner profile built from
 * settingsViewModel.profile. Everyone else gets the classic scroll view, filled from session
 * storage, with passcode, caller ID, chat opt-in, shortcut and sign-out controls, plus an avatar
 * loaded through contactViewModel. Photos taken or picked in showPhotoChooser come back in
 * onActivityResult and go into settingsViewModel.profileFlow, and updateBitmap then moves the
 * Compose graph to the image upload route. Sign-out calls sessionChanges.onManualLogout through an
 * Rx Completable and then restarts the main screen in a cleared task.
 */
package com.ralmetia.auth.controllers

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.notifications.activities.NotificationControlActivity
import contacts2.ContactDetailViewModel
import databinding.ActivityAppSettingsBinding
import app.di.AppInjector
import app.ui2.LoadingDialog
import app.json2.applyCardElevation
import app.json2.hide
import app.json2.show
import kotlinx.coroutines.flow.update
import app.contacts3.ContactProfile
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.prefs.PrefKey
import app.prefs.Preferences
import auth.PartnerProfile
import app.contacts4.ProfileProvider
import app.auth.PasscodeManager
import app.auth.PermissionChecker
import app.auth.SettingsRoute
import app.auth.SessionChangeListener
import app.auth.SessionChangeNotifier
import app.auth.SessionUtils
import app.auth.ui.AppSettingsViewModel
import snui.ui.theme.SNUITheme
import app.menu.ToolbarBuilder
import app.loans.ShortcutCreator
import io.reactivex.Completable
import javax.inject.Inject

/**
 * App settings activity controller.
 */
class AppSettingsActivity : SNAppCompatActivity() {

    /**
     * These are filled by appComponent.inject in onSessionReady, and onCreate reads them, so they
     * must be set before onCreate runs; reading a lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var profileProvider: ProfileProvider
    @Inject lateinit var prefs: Preferences
    @Inject lateinit var permissions: PermissionChecker
    @Inject internal lateinit var shortcutUtils: ShortcutCreator
    @Inject lateinit var sessionUtils: SessionUtils
    @Inject lateinit var passcodeUtils: PasscodeManager
    @Inject lateinit var sessionChanges: SessionChangeNotifier
    @Inject lateinit var sessionChangeHandler: SessionChangeListener
    /**
     * This is assigned only when the partner Compose content composes, so in the classic layout it
     * stays uninitialized; updateBitmap checks isInitialized before using it.
     */
    lateinit var navController: NavHostController

    private lateinit var binding: ActivityAppSettingsBinding
    private var userId = ""
    internal val settingsViewModel: AppSettingsViewModel by viewModels()
    val contactViewModel: ContactDetailViewModel by viewModels()
    /**
     * Each is kept so that a new dialog can replace the open one and onDestroy can dismiss
     * whatever is still showing.
     */
    private var progressDialog: LoadingDialog? = null
    private var alertDialog: Dialog? = null

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Styles the view elements and sets the onclick actions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // openMainScreen starts the main screen with a cleared task and finishes this activity.
        if (!permissions.isLoggedIn()) {
            openMainScreen()
        }
        // The fade transition is set here for entry and again in onResume for returns to this
        // screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = ActivityAppSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar is bound once with only the title; each branch below binds it again with its
        // own back behaviour.
        val toolbarBuilder = createMenuBuilder()
            .setTitleRes(R.string.account_settings_title)
        toolbarBuilder.bindToolbar()

        // The Compose profile needs both the partner role and the feature permission; if either is
        // missing, the classic settings views are used.
        if (userPermissions.isPartner() && permissions.hasPermission("partner_profile_edit_enabled")) {
            binding.scrollSettings.hide()
            binding.composeView.show()
            settingsViewModel.getProfile()
            // Every emission of the profile LiveData calls setupPartnerProfile, which replaces the
            // whole Compose content with the new profile.
            settingsViewModel.profile.observe(this) { setupPartnerProfile(toolbarBuilder, it) }
        } else {
            toolbarBuilder.setGoBackToFinish().bindToolbar()
            binding.scrollSettings.show()
            binding.composeView.hide()
            logUtils.logEvent("SETTINGS_view")
            binding.appShortcutToHome.setOnClickListener { createShortcut() }

            bindSettingsViews()

            sessionChangeHandler.logRegistrationInsured()
            binding.appVersion.text = "22.5.1"

            // A missing guid or account type becomes "" before it is used, while contact_id is
            // passed into ContactRef as it is read.
            val contactId = sessionUtils.storage.getString("contact_id")
            val contactGuid = sessionUtils.storage.getString("contact_guid") ?: ""
            val accountType = ContactType.fromKey(sessionUtils.storage.getString("account_type") ?: "")
            contactViewModel.contactID = ContactRef(
                accountType,
                contactGuid,
                contactId
            )
            contactViewModel.loadAll(true)
            // The avatar updates each time the contact LiveData emits, including a null value,
            // which updateUserInfo ignores.
            contactViewModel.contact.observe(this) { updateUserInfo(it) }
        }
        // The divider is shown in both layouts, so it sits outside the branch.
        binding.toolbar.toolbarDivider.show()
    }

    private fun bindSettingsViews() {
        binding.contactInfoCard.applyCardElevation()
        binding.accountSettingsCard.applyCardElevation()
        val firstName = sessionUtils.storage.getString("first_name")
        val lastName = sessionUtils.storage.getString("last_name")
        binding.loggedInAsTextView.text = "$firstName $lastName"
        // The phone row is shown only when a phone number is stored; a null or empty value hides
        // the whole container.
        if (sessionUtils.storage.getString("user_phone").isNullOrEmpty()) {
            binding.cellContainer.hide()
        } else {
            binding.cellContainer.show()
            binding.loggedInAsPhone.text = sessionUtils.storage.getString("user_phone")
        }
        binding.loggedInAsEmail.text = sessionUtils.storage.getString("user_email")
        binding.logoutButton.setOnClickListener { onSignOutClick() }
        binding.passcodeRequireToggle.show()
        // The starting state reflects whether a passcode is stored now, not any earlier toggle
        // position.
        binding.passcodeRequireToggle.isChecked = passcodeUtils.hasStoredPasscode()
        // This is read once when the views are bound and captured by the listener, so a later
        // change in storage is not seen until the activity is recreated.
        val companyRequiresPasscode = sessionUtils.storage.getBoolean("company_requires_authentication")
        binding.passcodeRequireToggle.setOnCheckedChangeListener { _, isChecked ->
            if (companyRequiresPasscode) {
                // When the company requires a passcode, the switch is forced back on, and
                // routePasscodeFlow only shows a toast, so the user cannot turn it off.
                binding.passcodeRequireToggle.isChecked = true
            }
            routePasscodeFlow(companyRequiresPasscode, isChecked)
        }
        // The notification settings row appears only when the permission flag and the partner role
        // are both present.
        if (permissions.hasPermission("notification_control_enabled") && permissions.isPartner()) {
            binding.appSettingsNotificationSettings.show()
            binding.appSettingsNotificationSettings.setOnClickListener {
                startActivity(Intent(this, NotificationControlActivity::class.java))
            }
        } else {
            binding.appSettingsNotificationSettings.hide()
        }
        binding.callerIdToggle.show()
        updateCallerIdToggle()
        // The click flips the stored preference and then copies it back onto the switch, so prefs
        // stay the source of truth for the switch state.
        binding.callerIdToggle.setOnClickListener {
            toggleCallerIdPref()
            updateCallerIdToggle()
        }
        if (permissions.hasPermission("chatAllowed") && userPermissions.isServicerOrPartner()) {
            // loadingFlag delivers the opt-in result after chatOptIn, so this observer both ends
            // the spinner and moves the switch to the confirmed state.
            settingsViewModel.loadingFlag.observe(this) { isChatOptedIn ->
                binding.chatOptInProgress.hide()
                binding.chatOptInToggle.isChecked = isChatOptedIn
            }
            binding.chatOptInContainer.show()
            binding.chatOptInToggle.isChecked = permissions.hasPermission("chatEnabled")
            binding.chatOptInToggle.setOnClickListener {
                // The switch has already changed visually by the time of this click; the dialog
                // receives the target state, which is the opposite of the current chatEnabled
                // permission.
                showChatDialog(!permissions.hasPermission("chatEnabled"))
            }
        } else {
            binding.chatOptInContainer.hide()
        }
    }

    /**
     * value is the requested chat state. On cancel, the switch goes back to the last loadingFlag
     * result, or to !value if none has arrived yet. Example: with chatEnabled false, value is
     * true, and cancelling before any opt-in sets the switch to false.
     */
    private fun showChatDialog(value: Boolean) {
        // Dismissing first keeps only one dialog tracked in alertDialog.
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(this)
            .setTitle(
                if (value) getString(R.string.activating_chat_title)
                else getString(R.string.deactivating_chat_title)
            )
            .setMessage(
                if (value) getString(R.string.activating_chat_message)
                else getString(R.string.deactivating_chat_message)
            )
            .setCancelable(true)
            .setNegativeButton(getString(R.string.basic_cancel)) { dialog, _ ->
                binding.chatOptInToggle.isChecked = settingsViewModel.loadingFlag.value ?: !value
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.basic_ok)) { dialog, _ ->
                settingsViewModel.chatOptIn(value)
                // Shown until the chatOptIn observer hides it.
                binding.chatOptInProgress.show()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Signs user out after clicking the SIGN OUT button if they confirm their choice.
     */
    private fun onSignOutClick() {
        val title = getString(R.string.sign_out_title)
        val msg = getString(R.string.sign_out_message)
        val action = getString(R.string.sign_out_action)
        // startSignOut runs only if the user presses the confirm button.
        showAlert(title, msg, action) { startSignOut() }
    }

    /**
     * Signs the user out in the background, then returns to the main screen or shows an
     * error alert.
     */
    internal fun startSignOut() {
        // The dialog cannot be cancelled, so the user cannot leave the screen while logout runs;
        // both result callbacks dismiss it.
        progressDialog = LoadingDialog.showLoadingRes(this, R.string.progress_logging_out).apply { setCancelable(false) }
        addDisposable(
            Completable.fromAction {
                sessionChanges.onManualLogout()
            }
                .subscribe(
                    { onSignOutSuccess() },
                    { onSignOutError(it) }
                )
        )
    }

    private fun onSignOutSuccess() {
        progressDialog?.dismiss()
        openMainScreen()
    }

    /**
     * On failure the user stays on this screen; the error is logged, reported and shown in an
     * alert.
     */
    private fun onSignOutError(e: Throwable) {
        progressDialog?.dismiss()
        e.printStackTrace()
        logUtils.reportError(e)
        val title = getString(R.string.error_signing_out_title)
        val msg = getString(R.string.error_signing_out_message)
        showAlert(title, msg)
    }

    /**
     * Sets the avatar from the loaded contact info.
     */
    private fun updateUserInfo(user: ContactProfile?) {
        // The name is split at the first space. For example, "Ana Maria Lopez" gives ("Ana",
        // "Maria Lopez"), and "Cher" gives ("Cher", "") because substringAfter returns the given
        // default when no space is found.
        user?.let {
            binding.avatarPic.setUserInfoState(
                "",
                it.fullName.substringBefore(" ") to it.fullName.substringAfter(" ", "")
            )
        }
    }

    /**
     * Activates or deletes a passcode depending on the passed value
     */
    internal fun routePasscodeFlow(companyRequiresPasscode: Boolean, isChecked: Boolean) {
        // The company requirement is checked first, so isChecked is ignored whenever a passcode is
        // mandatory. A checked switch opens PasscodeActivity in the PASSCODE_RESET state, passed
        // as the enum name. An unchecked switch clears the stored passcode.
        when {
            companyRequiresPasscode -> Toast.makeText(
                applicationContext,
                R.string.company_requires_passcode,
                Toast.LENGTH_SHORT
            ).show()
            isChecked -> {
                val intent = Intent(this, PasscodeActivity::class.java)
                intent.putExtra(
                    "initialAuthenticationState",
                    PasscodeActivity.AuthenticationState.PASSCODE_RESET.name
                )
                startActivity(intent)
            }
            else -> passcodeUtils.clearPasscode()
        }
    }

    internal fun showPhotoChooser(userGuid: String) {
        // The guid is stored in the profile state before the picker opens, so the state holds it
        // when updateBitmap later adds the bitmap.
        settingsViewModel.profileFlow.update {
            settingsViewModel.profileFlow.value.withGuid(userGuid)
        }
        val menuItems = arrayOf("Take photo", "Choose from gallery")
        AlertDialog.Builder(this)
            .setTitle("Upload photo")
            .setItems(menuItems) { _, which ->
                if (which == 0) {
                    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    startActivityForResult(captureIntent, CAMERA_REQUEST_CODE)
                } else {
                    val getFileIntent = Intent(Intent.ACTION_GET_CONTENT).also { it.type = "image/*" }
                    val pickFileIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        .also { it.type = "image/*" }
                    // The chooser is built on ACTION_GET_CONTENT and adds ACTION_PICK as an
                    // initial intent, so both document providers and gallery apps are listed.
                    val choosePipeline = Intent.createChooser(getFileIntent, "Select Image")
                        .also { it.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pickFileIntent)) }
                    startActivityForResult(choosePipeline, GALLERY_REQUEST_CODE)
                }
            }
            .show()
    }

    /**
     * Shows the partner profile screen in the compose view.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    private fun setupPartnerProfile(
        toolbarBuilder: ToolbarBuilder,
        userInfo: PartnerProfile?
    ) {
        // setContent replaces any earlier composition, so each new profile emission rebuilds the
        // screen from the start.
        binding.composeView.setContent {
            // Assigned inside composition; updateBitmap navigates with it, so a photo result that
            // arrives before the partner profile content has composed only updates the profile
            // state.
            navController = rememberNavController()
            val loadingState = remember { mutableStateOf(false) }
            val onLoadingChanged = remember(loadingState) { SetStateCallback(loadingState) }
            settingsViewModel.loadingState.observe(this@AppSettingsActivity) { onLoadingChanged(it) }
            // The camera permission state is created inside composition and handed to the settings
            // content.
            val cameraPermission = rememberPermissionState("android.permission.CAMERA")
            // In the partner layout, the back arrow runs SessionCheckAction instead of simply
            // finishing.
            toolbarBuilder.setGoBackListener(SessionCheckAction(this@AppSettingsActivity)).bindToolbar()
            SNUITheme(
                content = { SettingsScaffoldContent(this@AppSettingsActivity, loadingState, userInfo, cameraPermission)() }
            )
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes the whole task, so Back cannot return to settings;
     * finish also closes this instance directly.
     */
    private fun openMainScreen() {
        val intent = Intent(this, RalmeTiaMain::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two request codes from showPhotoChooser are handled; results for any other code
        // are ignored here.
        when (requestCode) {
            GALLERY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data?.data != null) {
                    val bitmap = try {
                        // A full-size image is decoded. OutOfMemoryError is caught separately
                        // because it is not an Exception, and any failure skips the update.
                        MediaStore.Images.Media.getBitmap(contentResolver, data.data)
                    } catch (e: Exception) {
                        logUtils.reportError(e)
                        null
                    } catch (e: OutOfMemoryError) {
                        logUtils.reportError(e)
                        null
                    }
                    if (bitmap != null) {
                        updateBitmap(bitmap)
                    }
                }
            }
            CAMERA_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data?.extras != null) {
                    // ACTION_IMAGE_CAPTURE without an output URI returns a small thumbnail under
                    // the "data" extra. extras was checked for null above, and a missing key gives
                    // a null bitmap.
                    val bitmap = data.extras!!.get("data") as Bitmap?
                    updateBitmap(bitmap)
                }
            }
        }
    }

    private fun updateBitmap(bitmap: Bitmap?) {
        // The state keeps the guid set in showPhotoChooser and adds the new bitmap to it.
        settingsViewModel.profileFlow.update { settingsViewModel.profileFlow.value.withBitmap(bitmap) }
        if (::navController.isInitialized) {
            navController.navigate(SettingsRoute.ImageUploadRoute.route)
        }
    }

    /**
     * Updates the caller id toggle button icon on the phone based on whether the needed
     * preferences have been set or not. (Toggled off/on)
     */
    private fun updateCallerIdToggle() {
        binding.callerIdToggle?.isChecked = prefs.getBoolean(PrefKey.CALLER_ID_ENABLED)
    }

    /**
     * Alerts a dialog interface with multiple options used to communicate with the user.
     *
     * @param title The title of the alert dialog
     * @param message The message to be displayed to the user by the alert dialog
     * @param positiveText The text displayed in the positive button of the alert dialog
     * @param action The action to be executed upon the user clicking the positive button
     */
    internal fun showAlert(title: String, message: String, positiveText: String? = null, action: () -> Unit = {}) {
        // Any previous alert is dismissed and replaced. With the default null positiveText,
        // AlertDialog shows no positive button, so the error alerts are closed by cancelling,
        // which setCancelable(true) allows.
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(positiveText) { dialog, _ ->
                action.invoke()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Toggles the caller id preference on and off.
     */
    internal fun toggleCallerIdPref() {
        // The stored flag is read and its negation written back; updateCallerIdToggle then shows
        // the result.
        prefs.setBoolean(PrefKey.CALLER_ID_ENABLED, !prefs.getBoolean(PrefKey.CALLER_ID_ENABLED))
    }

    /**
     * Creates an app shortcut for the user's profile.
     */
    private fun createShortcut() {
        // getCurrentProfile returns a Maybe, and the shortcut result is adapted with toMaybe, so
        // there are three outcomes: success, error, or completion with no profile. The last is
        // handled by the empty lambda and shows no message.
        addDisposable(
            profileProvider.getCurrentProfile(false)
                .flatMap { shortcutUtils.createShortcutObservable(it).toMaybe() }
                .subscribe(
                    { isSuccess ->
                        if (isSuccess == true) {
                            logUtils.setUserProperty("created_shortcut")
                            logUtils.logEvent("SETTINGS_create_app_shortcut")
                            Toast.makeText(
                                this@AppSettingsActivity,
                                getString(R.string.shortcut_created),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val title = getString(R.string.error_creating_shortcut_title)
                            val msg = getString(R.string.error_creating_shortcut_message)
                            showAlert(title, msg)
                        }
                    },
                    { e ->
                        e.printStackTrace()
                        logUtils.reportError(e)
                        val title = getString(R.string.error_creating_shortcut_title)
                        val msg = getString(R.string.error_creating_shortcut_message)
                        showAlert(title, msg)
                    },
                    { }
                )
        )
    }

    /**
     * Dismisses any open dialogs.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Open dialogs are dismissed so that none is left attached to the destroyed activity's
        // window.
        alertDialog?.dismiss()
        progressDialog?.dismiss()
    }

    /**
     * These request codes only need to be distinct from each other so onActivityResult can route
     * each result.
     */
    companion object {
        private const val GALLERY_REQUEST_CODE = 112266
        private const val CAMERA_REQUEST_CODE = 112267
    }

    override fun onResume() {
        super.onResume()
        // Setting the transition again here applies the fade when the user comes back to this
        // screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }
}
