/*
 * Reads the signed-in user's name and email from the session storage and keeps the two switch
 * states in remembered Compose state, seeded from the passcode manager and the preferences. The
 * profile and licence rows navigate with SettingsRoute routes, while the switches, the
 * notifications row and sign out hand the change itself to the caller's callbacks. The
 * notifications row appears only when the user has the notification_control_enabled permission.
 */
package app.auth.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.auth.PasscodeManager
import app.auth.PermissionChecker
import app.auth.SessionUtils
import app.auth.SettingsRoute
import app.prefs.PrefKey
import app.prefs.Preferences
import com.ralmetia.loans.client.s__27013.R

/**
 * Home page of the partner settings (AppSettingsActivity's Compose screen): who is signed in, the
 * profile and licence pages, the passcode and caller ID switches, notification settings and sign out.
 */
@Composable
fun SettingsMainPage(
    navController: NavHostController,
    passcodeUtils: PasscodeManager,
    repository: Preferences,
    permissions: PermissionChecker,
    onOpenNotifications: () -> Unit,
    onToggleCallerId: () -> Unit,
    onPreferenceChange: (companyRequiresPasscode: Boolean, usePasscode: Boolean) -> Unit,
    sessionUtils: SessionUtils,
    onSignOut: () -> Unit
) {
    val storage = sessionUtils.storage
    // Seeded once; remember keeps this value across recompositions, so after that it follows the
    // switch rather than the stored passcode.
    var usePasscode by remember { mutableStateOf(passcodeUtils.hasStoredPasscode()) }
    var callerId by remember { mutableStateOf(repository.getBoolean(PrefKey.CALLER_ID_ENABLED)) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A missing name becomes an empty string, and trim drops the extra space, e.g. no first
        // name and a last name of Doe gives " Doe", shown as "Doe".
        Text("${storage.getString("first_name") ?: ""} ${storage.getString("last_name") ?: ""}".trim(), style = MaterialTheme.typography.h6)
        Text(storage.getString("user_email") ?: "", style = MaterialTheme.typography.body2)
        Divider()
        SettingsLink(stringResource(R.string.settings_row_profile)) { navController.navigate(SettingsRoute.ProfileRoute.route) }
        SettingsLink(stringResource(R.string.settings_row_licenses)) { navController.navigate(SettingsRoute.LicenseInfoRoute.route) }
        SettingsSwitch(stringResource(R.string.settings_row_passcode), usePasscode) {
            usePasscode = it
            // The switch moves at once, before the caller acts, and the caller gets the company's
            // requires-authentication flag, read from storage on each toggle, together with the
            // new choice.
            onPreferenceChange(storage.getBoolean("company_requires_authentication"), it)
        }
        SettingsSwitch(stringResource(R.string.settings_row_caller_id), callerId) {
            onToggleCallerId()
            // Unlike the passcode switch, the value asked for is ignored and the shown state is
            // read back from preferences, so it changes only if onToggleCallerId has already
            // stored the new value when it returns.
            callerId = repository.getBoolean(PrefKey.CALLER_ID_ENABLED)
        }
        if (permissions.hasPermission("notification_control_enabled")) {
            SettingsLink(stringResource(R.string.settings_row_notifications), onOpenNotifications)
        }
        Button(onClick = onSignOut, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.sign_out_action))
        }
    }
}

/**
 * A full-width text row; the padding comes after clickable, so the whole row height takes taps.
 */
@Composable
private fun SettingsLink(label: String, onClick: () -> Unit) {
    Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), style = MaterialTheme.typography.subtitle1)
}

@Composable
private fun SettingsSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the label all the free width, which pushes the switch to the end of the
        // row.
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.subtitle1)
        Switch(checked = checked, onCheckedChange = onChange)
    }
}
