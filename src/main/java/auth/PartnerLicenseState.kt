/*
 * Holds Compose-observable, editable copies of a profile's license and address fields, each seeded
 * with null mapped to an empty string.
 */
package auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

data class PartnerLicenseState(private var profile: PartnerProfile) {
    private val licenseState = mutableStateOf(profile.license ?: "")
    /**
     * Writes update only licenseState and never the profile. The profile is read only when the
     * state objects are created.
     */
    var license: String by licenseState

    private val stateState = mutableStateOf(profile.state ?: "")
    var state: String by stateState

    private val street1State = mutableStateOf(profile.street1 ?: "")
    var street1: String by street1State

    private val street2State = mutableStateOf(profile.street2 ?: "")
    var street2: String by street2State

    private val cityState = mutableStateOf(profile.city ?: "")
    var city: String by cityState

    private val zipState = mutableStateOf(profile.zip ?: "")
    var zip: String by zipState
}
