/*
 * Sealed set of settings navigation destinations, each object carrying its route string.
 */
package app.auth

sealed class SettingsRoute(val route: String) {
    object HomeRoute : SettingsRoute("app_settings_home")

    object ProfileRoute : SettingsRoute("app_settings_profile")

    object LicenseInfoRoute : SettingsRoute("app_settings_license_info")

    object ImageUploadRoute : SettingsRoute("app_settings_image_upload")
}
