package auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Each field is copied from the profile once at construction, with null turned into an empty
 * string; later edits change only this state, not the profile.
 */
data class PartnerLicenseState(private var profile: PartnerProfile) {
    private val license = mutableStateOf(profile.license ?: "")
    var license_: String by license

    private val state = mutableStateOf(profile.state ?: "")
    var state_: String by state

    private val street1 = mutableStateOf(profile.street1 ?: "")
    var street1_: String by street1

    private val street2 = mutableStateOf(profile.street2 ?: "")
    var street2_: String by street2

    private val city = mutableStateOf(profile.city ?: "")
    var city_: String by city

    private val zip = mutableStateOf(profile.zip ?: "")
    var zip_: String by zip
}
