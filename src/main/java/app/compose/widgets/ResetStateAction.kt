package app.compose.widgets

import auth.PartnerProfile
import auth.PartnerProfileState

/**
 * Cancels editing by re-emitting a profile built from the saved state, then leaves edit mode.
 */
internal class ResetStateAction(
    private val onProfileChanged: (PartnerProfile) -> Unit,
    private val profile: PartnerProfile,
    private val state: PartnerProfileState,
    private val onEditingChanged: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        onProfileChanged(
            PartnerProfile(
                city = profile.city,
                firstName = state.name,
                lastName = state.lastName,
                cell = state.phone,
                phone = state.officePhone,
                email = state.email,
                state = state.state,
                companyName = state.companyName,
                bio = state.bio,
                makeMePublic = state.makeMePublic
            )
        )
        // Runs after the profile callback, so listeners see the restored values before editing
        // ends.
        onEditingChanged(false)
    }
}
