/*
 * Builds the settings screen's Compose content: a window-insets provider around an optional
 * loading overlay and a navigation host that starts on the home route. Every page in the host
 * shares the activity's nav controller. Page callbacks pass user actions back to the activity or
 * to its settings view model, so the only decision made here is the camera-permission check before
 * choosing a photo. The profile and permission state are fixed constructor values, so every
 * recomposition of this instance sees the same profile object.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.ralmetia.loans.client.app.R
import com.ralmetia.notifications.activities.NotificationControlActivity
import components.ImageUploadScreen
import app.compose.widgets.profilePage
import app.json2.showShortToast
import app.json2.showShortToastRes
import auth.PartnerProfile
import app.auth.SettingsRoute
import app.auth.ui.LicensePage
import app.auth.ui.SettingsMainPage
import app.ui.widgets.SNUILoader

/**
 * The opt-in is required because PermissionState and isGranted come from the experimental
 * accompanist permissions API.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class SettingsScaffoldContent(
    private val activity: AppSettingsActivity,
    private val state: MutableState<Boolean>,
    private val profile: PartnerProfile?,
    private val scanStatus: PermissionState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Insets are left unconsumed and animated, so child pages can still read and react to
        // them, for example while the keyboard slides in.
        ProvideWindowInsets(
            consumeWindowInsets = false,
            windowInsetsAnimationsEnabled = true
        ) {
            // Loading overlay while the state is set
            if (state.value) {
                // The overlay is drawn only while state.value is true, so writing false through
                // the shared MutableState removes it on the next recomposition.
                SNUILoader()
            }
            // Home is the start destination, which is the route where a back action closes the
            // activity instead of popping a screen.
            NavHost(activity.navController, SettingsRoute.HomeRoute.route) {
                composable(SettingsRoute.HomeRoute.route) {
                    // Notifications open in their own activity rather than as a route here, and
                    // sign-out runs startSignOut only from the confirming alert's positive button.
                    SettingsMainPage(
                        navController = activity.navController,
                        passcodeUtils = activity.passcodeUtils,
                        repository = activity.prefs,
                        permissions = activity.permissions,
                        onOpenNotifications = {
                            val intent: Intent =
                                Intent(activity, NotificationControlActivity::class.java)
                            activity.startActivity(intent)
                        },
                        onToggleCallerId = activity::toggleCallerIdPref,
                        onPreferenceChange = { hasPasscode: Boolean, usePinPref: Boolean ->
                            activity.routePasscodeFlow(hasPasscode, usePinPref)
                        },
                        sessionUtils = activity.sessionUtils,
                        onSignOut = {
                            val title: String =
                                activity.getString(R.string.sign_out_title)
                            val message: String =
                                activity.getString(R.string.sign_out_message)
                            val label: String =
                                activity.getString(R.string.sign_out_action)
                            activity.showAlert(
                                title = title,
                                message = message,
                                positiveText = label,
                                action = { activity.startSignOut() }
                            )
                        }
                    )
                }
                composable(SettingsRoute.ProfileRoute.route) {
                    // The profile must be non-null whenever this route is opened, because the !!
                    // assertion throws on null.
                    profilePage(
                        profile = profile!!,
                        updateProfileCallback = { profile: PartnerProfile ->
                            activity.settingsViewModel.updateProfile(profile)
                        },
                        chooseImageCallback = { it: String ->
                            val hasCamera: Boolean =
                                scanStatus.status.isGranted
                            if (hasCamera) {
                                // The permission status is read at tap time, so a permission
                                // granted after this content was built still takes effect. For
                                // example, a granted status opens the chooser for the given
                                // argument, and any other status shows the toast.
                                activity.showPhotoChooser(it)
                            } else {
                                activity.showShortToastRes(R.string.contact_partner_need_camera_permission)
                            }
                        }
                    )
                }
                composable(SettingsRoute.LicenseInfoRoute.route) {
                    // This page edits the same captured profile, and updates go to the view
                    // model's license-specific method rather than updateProfile.
                    LicensePage(
                        profile = profile!!,
                        updateLicenseInfoCallback = { profile: PartnerProfile ->
                            activity.settingsViewModel.updateLicenseInformation(profile)
                        }
                    )
                }
                composable(SettingsRoute.ImageUploadRoute.route) {
                    // Upload errors arrive as ready-made text and are shown as a short toast
                    // without any change.
                    ImageUploadScreen(
                        settingsViewModel = activity.settingsViewModel,
                        navController = activity.navController,
                        onError = { msg: String -> activity.showShortToast(msg) }
                    )
                }
                composable(SettingsRoute.ImageUploadRoute.route) {
                    ImageUploadScreen(
                        settingsViewModel = activity.settingsViewModel,
                        navController = activity.navController,
                        onError = { msg: String -> activity.showShortToast(msg) }
                    )
                }
            }
        }
    }
}
