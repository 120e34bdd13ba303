/*
 * Shows a partner's license number, state and address, lets the user edit them, and shows a save
 * bar only while the edits differ from the profile. LicensePage builds one PartnerLicenseState
 * from the profile and hands it to WriteLicensePage. Each field's change handler writes into that
 * state and then calls hasChanges to set the editing flag. The flag decides whether the save bar
 * appears and whether the zip field gets extra bottom padding. The save button is enabled through
 * isStateSelected, and its click action is built by UpdateAction.
 */
package app.auth.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.json2.DateParser
import app.ui.widgets.SNUIButton
import app.ui.widgets.SNUIDropdown
import app.ui.widgets.SNUIInput
import auth.PartnerLicenseState
import auth.PartnerProfile
import com.ralmetia.loans.client.s__27013.R
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import snui.ui.theme.fog
import snui.ui.theme.white

@Composable
fun LicensePage(profile: PartnerProfile, updateLicenseInfoCallback: (PartnerProfile) -> Unit) {
    // Starts false and is changed only by WriteLicensePage's change handlers, always to the result
    // of hasChanges, so reverting every edit hides the save bar again.
    val (isLicenseInfoEditing, setLicenseInfoEditing) = remember { mutableStateOf(false) }

    // Built once on first composition because remember has no key, so a later profile argument
    // does not rebuild it while this page stays composed; all edits are written into this one
    // object.
    val originalProfile = remember { PartnerLicenseState(profile) }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(fog)
    ) {
        val (fieldsRef, buttonRef) = createRefs()

        Column (
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .constrainAs(fieldsRef) {
                    top.linkTo(parent.top)
                }
                .verticalScroll(rememberScrollState())
        ) {
            // The editing flag is passed as spacedZip so the last field gets enough bottom padding
            // to scroll clear of the save bar.
            WriteLicensePage(originalProfile, profile, isLicenseInfoEditing, setLicenseInfoEditing)
        }

        if (isLicenseInfoEditing) {
            // The bar is 15% of the screen height, e.g. a 800dp screen gives a 120dp bar.
            val screenHeight = with(LocalConfiguration.current) {
                screenHeightDp
            }

            Column (
                modifier = Modifier
                    .background(white)
                    .padding(horizontal = 16.dp)
                    .constrainAs(buttonRef) {
                        bottom.linkTo(parent.bottom)
                    }
                    .height(screenHeight.dp * 0.15f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                SNUIButton(
                    onClick = UpdateAction(updateLicenseInfoCallback, profile, originalProfile, setLicenseInfoEditing),
                    text = LocalContext.current.getString(R.string.settings_save_changes),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    enabled = isStateSelected(originalProfile, LocalContext.current),
                    selected = true
                )
            }
        }
    }
}

/**
 * Draws the editable fields, writes each new value straight into profile, and compares against
 * readProfile after every change.
 */
@Composable
fun WriteLicensePage(
    profile: PartnerLicenseState,
    readProfile: PartnerProfile,
    spacedZip: Boolean,
    setEditing: (Boolean) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Done on the keyboard only clears focus and does not save.
    val keyboardActions = KeyboardActions(
        onDone = {
            focusManager.clearFocus()
        }
    )

    Column (
        modifier = Modifier
            .pointerInput(Unit) {
                // Taps on empty space in the column are passed to PressHandler together with the
                // focus manager.
                detectTapGestures(
                    onTap = PressHandler(focusManager)
                )
            },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SNUIInput(
            title = LocalContext.current.getString(R.string.license_license_number_title),
            hint = LocalContext.current.getString(R.string.license_license_number_title),
            value = profile.license,
            modifier = Modifier.fillMaxWidth(),
            keyboardActions = keyboardActions,
        ) { value ->
            profile.license = value

            // Recomputed from all fields, not just this one, so one field matching the profile
            // again does not hide the bar while another still differs.
            setEditing(hasChanges(profile, readProfile))
        }

        // The stored state may be an abbreviation, a full name or "abbreviation - name"
        val selectedStateIndex = DateParser.getStates().indices.firstOrNull { index ->
            DateParser.getStates()[index] == profile.state
                    || DateParser.getStateName(DateParser.getStates()[index]) == profile.state
                    || "${DateParser.getStates()[index]} - ${DateParser.getStateName(DateParser.getStates()[index])}" == profile.state
        }

        // Starts false even if no state matches yet; it becomes true only after the user picks the
        // placeholder.
        var isStateError by remember { mutableStateOf(false) }
        val localContext = LocalContext.current
        val selectStateError = localContext.getString(R.string.settings_profile_license_select_state_error)
        // The placeholder sits at index 0, so the state at index i in getStates is at i + 1 here;
        // that is why initialIndex adds 1, and falls back to 0 when the stored state matches none
        // of the three forms.
        val statesWithDefault = listOf(localContext.getString(R.string.settings_profile_license_select_state_default)) + DateParser.getStates().map {
            "$it - ${DateParser.getStateName(it)}"
        }

        // Values picked here are the full "abbreviation - name" labels or the placeholder text, so
        // after a pick profile.state no longer holds a bare abbreviation.
        SNUIDropdown(
            items = statesWithDefault,
            label = LocalContext.current.getString(R.string.license_state_title),
            onValueChange = { value ->
                isStateError = value == localContext.getString(R.string.settings_profile_license_select_state_default)
                if (profile.state != value) {
                    profile.state = value
                }

                setEditing(hasChanges(profile, readProfile))
            },
            initialIndex = selectedStateIndex?.plus(1) ?: 0,
            enabled = true,
        )
        // The error caption is shown under the dropdown only while the placeholder is chosen.
        if (isStateError) {
            Text(selectStateError, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }

        SNUIInput(
            title = LocalContext.current.getString(R.string.license_street1_title),
            hint = LocalContext.current.getString(R.string.license_street1_title),
            value = profile.street1,
            modifier = Modifier.fillMaxWidth(),
            keyboardActions = keyboardActions,
        ) { value ->
            profile.street1 = value

            setEditing(hasChanges(profile, readProfile))
        }

        SNUIInput(
            title = LocalContext.current.getString(R.string.license_street2_title),
            hint = LocalContext.current.getString(R.string.license_street2_title),
            value = profile.street2,
            modifier = Modifier.fillMaxWidth(),
            keyboardActions = keyboardActions,
        ) { value ->
            profile.street2 = value

            setEditing(hasChanges(profile, readProfile))
        }

        SNUIInput(
            title = LocalContext.current.getString(R.string.license_city_title),
            hint = LocalContext.current.getString(R.string.license_city_title),
            value = profile.city,
            modifier = Modifier.fillMaxWidth(),
            keyboardActions = keyboardActions,
        ) { value ->
            profile.city = value

            setEditing(hasChanges(profile, readProfile))
        }

        // With spacedZip on a 800dp screen this gives 800 * 0.15 + 16 = 136dp, the 120dp bar plus
        // 16dp, so the zip field can scroll above it; otherwise the padding is 16dp.
        val screenHeight = if (spacedZip) LocalConfiguration.current.screenHeightDp * 0.15f + 16f else 16f
        SNUIInput(
            title = LocalContext.current.getString(R.string.license_zip_title),
            hint = LocalContext.current.getString(R.string.license_zip_title),
            value = profile.zip,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = screenHeight.dp),
            keyboardActions = keyboardActions,
        ) { value ->
            profile.zip = value

            setEditing(hasChanges(profile, readProfile))
        }
    }
}

/**
 * The text fields are compared exactly, so adding or removing whitespace counts as a change. The
 * state counts as changed only if it matches none of three forms of the stored value: the value
 * itself, its name N from getStateName, or "value - N". Choosing the dropdown label for the stored
 * state therefore adds no change.
 */
private fun hasChanges(profile: PartnerLicenseState, readProfile: PartnerProfile): Boolean {
    return profile.license != readProfile.license
            || profile.street1 != readProfile.street1
            || profile.street2 != readProfile.street2
            || profile.city != readProfile.city
            || profile.zip != readProfile.zip
            || (profile.state != readProfile.state && DateParser.getStateName(readProfile.state) != profile.state && (readProfile.state + " - " + DateParser.getStateName(readProfile.state)) != profile.state)
}

/**
 * Returns false only when the state is the placeholder text; a blank state still returns true, so
 * saving stays enabled before any state is picked.
 */
private fun isStateSelected(profile: PartnerLicenseState, context: Context): Boolean {
    return !(profile.state.isNotBlank() && profile.state == context.getString(R.string.settings_profile_license_select_state_default))
}
