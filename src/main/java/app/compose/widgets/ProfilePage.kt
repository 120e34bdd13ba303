/*
 * Builds a Compose screen for editing a partner profile. profilePage keeps a PartnerProfileState
 * working copy of the passed PartnerProfile, and profileWritePage renders the image pickers and
 * the text fields that write each edit into that copy. After each text edit, isProfileDirty
 * compares the copy with the original and sets the editingName flag. That flag shows a bottom save
 * bar and adds matching bottom padding to the last field. The save button is enabled when
 * isProfileValid accepts the copy and the enabled flag, driven by the e-mail and confirm-e-mail
 * fields, is true; image choice goes out through chooseImageCallback with the key "profile" or
 * "header".
 */
package app.compose.widgets

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.widgets.SNUIButton
import app.ui.widgets.SNUIInput
import auth.PartnerProfile
import auth.PartnerProfileState
import coil.compose.rememberAsyncImagePainter
import snui.ui.theme.typography as appTypography
import snui.ui.theme.lightBlue
import snui.ui.theme.paper as secondaryBackground
import snui.ui.theme.white
import app.json2.DateParser.isValidPhone as isPhoneValid
import app.json2.DateParser.isWebUrl as isUrlValid
import app.json2.DateParser.isValidEmail
import com.ralmetia.loans.client.s__27013.R

/**
 * Screen entry point. Both booleans and stateProfile are held with remember and no keys, so they
 * survive recomposition but are not rebuilt when a different profile argument arrives. The
 * original profile is still passed down for dirty checks, the e-mail comparison and the image
 * URLs.
 */
@Composable
fun profilePage(
    profile: PartnerProfile,
    updateProfileCallback: (PartnerProfile) -> Unit,
    chooseImageCallback: (String) -> Unit
) {
    // Destructured into value and setter. The setter receives isProfileDirty's result after each
    // text edit, so the flag turns false again if every field is typed back to its original value.
    val (editingName, editingNameCallback) = remember { mutableStateOf(false) }
    // Cleared while a changed e-mail has no matching typed confirmation. It starts
    // true, so saving is allowed when the e-mail has not changed.
    val (enabled, enabledCallback) = remember { mutableStateOf(true) }
    // Mutable working copy that the input lambdas write into. It is also what isProfileValid
    // checks and what the save action receives.
    val stateProfile = remember { PartnerProfileState(profile) }

    // Fills the whole screen; the two children are placed by constraint refs rather than stacked
    // one after another.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(white)
    ) {
        // content is linked to the parent top and saveButton to the parent bottom, so the save bar
        // sits over the lower part of the scrolling form instead of pushing it up.
        val (content, saveButton) = createRefs()
        // verticalScroll makes the form scroll within the layout, and graphicsLayer(clip = false)
        // turns off clipping for that layer.
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(content) { top.linkTo(parent.top) }
                .verticalScroll(rememberScrollState())
                .graphicsLayer(clip = false)
        ) {
            profileWritePage(
                stateProfile,
                profile,
                Modifier.padding(top = 24.dp),
                chooseImageCallback,
                editingName,
                editingNameCallback,
                enabledCallback
            )
        }
        // The save bar is only shown once the profile differs from the original
        if (editingName) {
            // The bar height is 15% of the screen height in dp. On a screen 800 dp tall that gives
            // 120 dp, the same figure the bio field adds to its bottom padding so its text can
            // scroll above the bar.
            Column(
                Modifier
                    .background(secondaryBackground)
                    .padding(horizontal = 16.dp)
                    .constrainAs(saveButton) { bottom.linkTo(parent.bottom) }
                    .height(LocalConfiguration.current.screenHeightDp.dp * 0.15f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                // Label and context are read from the composition locals each time the bar
                // recomposes.
                val saveText = LocalContext.current.getString(R.string.settings_save_changes)
                val applicationContext = LocalContext.current.applicationContext
                // Recomputed on each recomposition. A blank first name, an e-mail rejected by
                // isValidEmail, or a non-blank website or phone that fails its check keeps the
                // button off. So does enabled being false after an unconfirmed e-mail change.
                val canSave = isProfileValid(stateProfile, applicationContext) && enabled
                // The click handler is the ResetStateAction built from the save callback, the
                // original profile, the working copy and the editingName setter.
                SNUIButton(
                    onClick = ResetStateAction(updateProfileCallback, profile, stateProfile, editingNameCallback),
                    text = saveText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    enabled = canSave,
                )
            }
        }
    }
}

/**
 * Caption row with a camera icon above the header image. The icon and the image both call
 * chooseImageCallback with "header", so either tap starts the same image choice.
 */
@Composable
private fun headerPicture(
    imgUrl: String,
    chooseImageCallback: (String) -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        Row {
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Text(
                    LocalContext.current.getString(R.string.settings_profile_company_logo_title),
                    Modifier
                        .padding(top = 0.dp, bottom = 4.dp)
                        .align(Alignment.Start),
                    color = lightBlue,
                    maxLines = 1,
                    style = appTypography.caption
                )
            }
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                Image(
                    painter = painterResource(
                        R.drawable.sn_icon_camera
                    ),
                    contentDescription = LocalContext.current.getString(
                        R.string.settings_profile_camera_cd
                    ),
                    modifier = Modifier
                        .height(18.dp)
                        .width(18.dp)
                        .clip(CircleShape)
                        .clickable { chooseImageCallback("header") })
            }
        }
        Row(Modifier.align(Alignment.CenterHorizontally)) {
            // Loaded asynchronously from the URL. ContentScale.Fit keeps the whole image inside
            // the full-width, 64 dp high box inside its 16 dp padding.
            Image(
                painter = rememberAsyncImagePainter(imgUrl),
                contentDescription = LocalContext.current.getString(R.string.settings_profile_company_logo_title_cd),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(64.dp)
                    .clickable {
                        chooseImageCallback("header")
                    },
                contentScale = ContentScale.Fit
            )
        }
    }
}


/**
 * Same layout as headerPicture, but it passes the "profile" key and shows a round photo.
 */
@Composable
private fun profilePicture(
    imgUrl: String,
    chooseImageCallback: (String) -> Unit
) {
    Column(
        Modifier.fillMaxWidth()
    ) {
        Row {
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Text(
                    LocalContext.current.getString(R.string.settings_profile_profile_photo_title),
                    Modifier
                        .padding(top = 0.dp, bottom = 4.dp)
                        .align(Alignment.Start),
                    color = lightBlue,
                    maxLines = 1,
                    style = appTypography.caption
                )
            }
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                Image(
                    painter = painterResource(
                        R.drawable.sn_icon_camera
                    ),
                    contentDescription = LocalContext.current.getString(
                        R.string.settings_profile_camera_cd
                    ),
                    modifier = Modifier
                        .height(18.dp)
                        .width(18.dp)
                        .clip(CircleShape)
                        .clickable { chooseImageCallback("profile") })
            }
        }
        Row(Modifier.align(Alignment.CenterHorizontally)) {
            // Clipped to a circle before being sized to 104 by 104 dp. ContentScale.Crop fills
            // that square, so the circle has no empty edges.
            Image(
                painter = rememberAsyncImagePainter(imgUrl),
                contentDescription = LocalContext.current.getString(R.string.settings_profile_profile_photo_title),
                modifier = Modifier
                    .clip(CircleShape)
                    .height(104.dp)
                    .width(104.dp)
                    .clickable { chooseImageCallback("profile") },
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Renders the form. Each text field's checkInput lambda stores its text in stateProfile and then
 * reports isProfileDirty's result through stateProfileCallback; fields with a check also set their
 * own remembered error flag. editingName is read only for the bio field's bottom padding.
 */
@Composable
private fun profileWritePage(
    stateProfile: PartnerProfileState,
    originalProfile: PartnerProfile,
    modifier: Modifier,
    chooseImageCallback: (String) -> Unit,
    editingName: Boolean,
    stateProfileCallback: (Boolean) -> Unit,
    enabledCallback: (Boolean) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // Fields are spaced 8 dp apart.
    Column(
        modifier = modifier.pointerInput(Unit) {
            detectTapGestures(onTap = ClearFocusAction(focusManager))
        },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Both images read the original profile rather than the working copy. A null URL is passed
        // on as an empty string.
        profilePicture(
            imgUrl = originalProfile.profileImgUrl ?: "",
            chooseImageCallback = chooseImageCallback
        )

        headerPicture(
            imgUrl = originalProfile.headerImgUrl ?: "",
            chooseImageCallback = chooseImageCallback
        )

        // One KeyboardActions is shared by every field: the Done key clears focus from whichever
        // field holds it.
        val keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })

        // Error flags start false, so no field shows an error until its checkInput runs at least
        // once.
        var isFirstNameError by remember { mutableStateOf(false) }

        // A blank first name marks the field in error. This is the same rule that isProfileValid
        // checks first.
        SNUIInput(
            title = context.getString(R.string.settings_profile_first_name_title),
            hint = context.getString(R.string.settings_profile_first_name_title),
            isError = isFirstNameError,
            errorText = context.getString(R.string.settings_profile_first_name_error),
            keyboardActions = keyboardActions,
            modifier = Modifier.fillMaxWidth(),
            text = stateProfile.name,
            checkInput = { input ->
                isFirstNameError = input.isBlank()
                stateProfile.name = input
                stateProfileCallback(isProfileDirty(stateProfile, originalProfile))
            }
        )

        // Last name, company name and title have no checks; they only store the text and report
        // the dirty state.
        SNUIInput(
            title = context.getString(R.string.settings_profile_last_name_title),
            hint = context.getString(R.string.settings_profile_last_name_title),
            keyboardActions = keyboardActions,
            text = stateProfile.lastName,
            modifier = Modifier.fillMaxWidth(),
            checkInput = {
                stateProfile.lastName = it
                stateProfileCallback(isProfileDirty(stateProfile, originalProfile))
            })

        SNUIInput(
            title = context.getString(R.string.settings_profile_company_name_title),
            hint = context.getString(R.string.settings_profile_company_name_title),
            keyboardActions = keyboardActions,
            text = stateProfile.companyName,
            modifier = Modifier.fillMaxWidth(),
            checkInput = {
                stateProfile.companyName = it
                stateProfileCallback(isProfileDirty(stateProfile, originalProfile))
            })

        var isEmailError by remember { mutableStateOf(false) }
        // Besides its error flag, this field sets enabled to whether the text equals the original
        // e-mail. Changing one character disables saving, and typing that character back enables
        // it again without any confirmation.
        SNUIInput(
            title = context.getString(R.string.settings_profile_email_title),
            hint = context.getString(R.string.settings_profile_email_title),
            isError = isEmailError,
            errorText = context.getString(R.string.settings_profile_email_error),
            keyboardActions = keyboardActions,
            text = stateProfile.email, modifier = Modifier.fillMaxWidth(),
            checkInput = {
                isEmailError = !isValidEmail(it)
                stateProfile.email = it
                enabledCallback(it == originalProfile.email)
                stateProfileCallback(isProfileDirty(stateProfile, originalProfile))
            })

        // A changed e-mail has to be typed a second time before saving
        if (stateProfile.email != originalProfile.email) {
            // The flag is remembered inside the if block. When the e-mail returns to the original,
            // the block leaves composition and the flag is dropped, so the next change starts it
            // at false again.
            var isConfirmEmailMatch by remember { mutableStateOf(false) }
            // Shows the mismatch error at once because the flag starts false. Each entry sets
            // enabled to whether it matches the new e-mail.
            SNUIInput(
                title = context.getString(R.string.settings_profile_confirm_email_title),
                hint = context.getString(R.string.settings_profile_confirm_email_title),
                isError = !isConfirmEmailMatch,
                errorText = context.getString(R.string.settings_profile_email_match_error),
                keyboardActions = keyboardActions,
                text = "",
                modifier = Modifier.fillMaxWidth(),
                checkInput = {
                    isConfirmEmailMatch = it == stateProfile.email || stateProfile.email == originalProfile.email
                    enabledCallback(isConfirmEmailMatch)
                }
            )
        }

        var isMobilePhoneError by remember { mutableStateOf(false) }
        // The application context is captured by both phone lambdas for isPhoneValid.
        val appContext = LocalContext.current.applicationContext
        // The mobile phone is optional. Blank text skips isPhoneValid and shows no error, while
        // non-blank text is in error when isPhoneValid rejects it. This matches isProfileValid's
        // last check.
        SNUIInput(
            title = context.getString(R.string.settings_profile_mobile_phone_title),
            hint = context.getString(R.string.settings_profile_mobile_phone_title),
            isError = isMobilePhoneError,
            errorText = context.getString(R.string.settings_profile_phone_error),
            keyboardActions = keyboardActions,
            text = stateProfile.phone, modifier = Modifier.fillMaxWidth(),
            checkInput = {
                isMobilePhoneError = !it.isBlank() && !isPhoneValid(it, appContext)
                stateProfile.phone = it
                stateProfileCallback(isProfileDirty(stateProfile, originalProfile))
            })

        // The office phone follows the same optional rule as the mobile phone.
        var isOfficePhoneError by remember { mutableStateOf(false) }
        SNUIInput(
            title = context.getString(R.string.settings_profile_office_phone_title),
            hint = context.getString(R.string.settings_profile_office_phone_title),
            isError = isOfficePhoneError,
            errorText = context.getString(R.string.settings_profile_phone_error),
            keyboardActions = keyboardActions,
            text = stateProfile.officePhone, modifier = Modifier.fillMaxWidth(),
            checkInput = {
                isOfficePhoneError = !it.isBlank() && !isPhoneValid(it, appContext)
                stateProfile.officePhone = it
                stateProfileCallback(isProfileDirty(stateProfile, originalProfile))
            })

        SNUIInput(
            title = context.getString(R.string.settings_profile_title_title),
            hint = context.getString(R.string.settings_profile_title_title),
            keyboardActions = keyboardActions,
            text = stateProfile.title, modifier = Modifier.fillMaxWidth(),
            checkInput = {
                stateProfile.title = it
                stateProfileCallback(isProfileDirty(stateProfile, originalProfile))
            })

        // The website is optional in the same way and is checked with isUrlValid. The text is
        // stored and the flag set before the dirty check runs.
        var isWebsiteError by remember { mutableStateOf(false) }
        SNUIInput(
            title = context.getString(R.string.settings_profile_website_title),
            hint = context.getString(R.string.settings_profile_website_title),
            isError = isWebsiteError,
            errorText = context.getString(R.string.settings_profile_url_error),
            keyboardActions = keyboardActions,
            text = stateProfile.website,
            modifier = Modifier.fillMaxWidth(),
            checkInput = { input ->
                stateProfile.website = input
                isWebsiteError = !input.isBlank() && !isUrlValid(input)
                stateProfileCallback(isProfileDirty(stateProfile, originalProfile))
            }
        )
        // Extra bottom space keeps the last field clear of the save bar
        SNUIInput(
            title = context.getString(R.string.settings_profile_bio_title),
            hint = context.getString(R.string.settings_profile_bio_title),
            maxLines = 50,
            keyboardActions = keyboardActions,
            text = stateProfile.bio,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = (if (editingName) LocalConfiguration.current.screenHeightDp.dp * 0.15f else 0.dp) + 16.dp
                ),
            checkInput = {
                stateProfile.bio = it
                stateProfileCallback(isProfileDirty(stateProfile, originalProfile))
            }
        )
    }
}


/**
 * Returns true when any of nine text fields differs from the original; image URLs are not
 * compared. For example, if only bio changed the result is true. If every field is typed back to
 * its original value it is false, which hides the save bar.
 */
private fun isProfileDirty(
    state: PartnerProfileState,
    original: PartnerProfile
): Boolean {
    return (
            state.name != original.name ||
                    state.lastName != original.lastName ||
                    state.email != original.email ||
                    state.phone != original.phone ||
                    state.companyName != original.companyName ||
                    state.officePhone != original.officePhone ||
                    state.title != original.title ||
                    state.website != original.website ||
                    state.bio != original.bio
            )
}

/**
 * Checks run in order, and the first failure returns false. The name and a valid e-mail are
 * required. Website, office phone and mobile phone pass when blank and are checked only when
 * filled in.
 */
private fun isProfileValid(
    profile: PartnerProfileState,
    context: Context
): Boolean {
    // A name of only spaces counts as blank, so it fails here before the e-mail is examined.
    if (profile.name.isBlank()) {
        return false
    }
    if (!isValidEmail(profile.email)) {
        return false
    }
    // A blank website passes without calling isUrlValid.
    if (!profile.website.isBlank() && !isUrlValid(profile.website)) {
        return false
    }
    if (!profile.officePhone.isBlank() && !isPhoneValid(profile.officePhone, context)) {
        return false
    }
    // A blank mobile phone passes without calling isPhoneValid; otherwise the result is whatever
    // isPhoneValid returns.
    return profile.phone.isBlank() || isPhoneValid(profile.phone, context)
}
