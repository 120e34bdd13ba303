/*
 * When invoked, builds a new PartnerProfile that keeps the existing id and takes the license and
 * address fields from licenseState. It passes that profile to onSave, then calls
 * onComplete(false).
 */
package app.auth.ui

import auth.PartnerLicenseState
import auth.PartnerProfile

internal class UpdateAction(
    private val onSave: (PartnerProfile) -> Unit,
    private val profile: PartnerProfile,
    private val licenseState: PartnerLicenseState,
    private val onComplete: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        submitUpdate()
    }

    private fun submitUpdate() {
        val updatedProfile = PartnerProfile(
            id = profile.id,
            license = licenseState.license,
            street1 = licenseState.street1,
            street2 = licenseState.street2,
            city = licenseState.city,
            state = licenseState.state,
            zip = licenseState.zip
        )
        onSave(updatedProfile)
        onComplete(false)
    }
}
