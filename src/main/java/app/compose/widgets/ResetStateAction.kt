/*
 * Builds a copy of the given profile with nine fields taken from the edit state, hands it to
 * onProfileChanged, then reports editing as finished. Fields outside those nine keep the values of
 * the profile captured at construction.
 */
package app.compose.widgets

import auth.PartnerProfile
import auth.PartnerProfileState

/**
 * Saves the edits: re-emits the profile with the edited fields, then leaves edit mode.
 */
internal class ResetStateAction(
    private val onProfileChanged: (PartnerProfile) -> Unit,
    private val profile: PartnerProfile,
    private val state: PartnerProfileState,
    private val onEditingChanged: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        onProfileChanged(
            profile.copy(
                name = state.name,
                last_name = state.lastName,
                company_name = state.companyName,
                email = state.email,
                phone = state.phone,
                office_phone = state.officePhone,
                title = state.title,
                website = state.website,
                bio = state.bio
            )
        )
        onEditingChanged(false)
    }
}
