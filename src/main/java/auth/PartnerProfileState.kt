package auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holds editable copies of the personal and contact fields, seeded once from the profile with null
 * mapped to an empty string. Writes to the properties update the observable state and
 * leave the profile unchanged.
 */
data class PartnerProfileState(private val profile: PartnerProfile) {
    var name: String by mutableStateOf(profile.name ?: "")

    var lastName: String by mutableStateOf(profile.last_name ?: "")

    var companyName: String by mutableStateOf(profile.company_name ?: "")

    var email: String by mutableStateOf(profile.email ?: "")

    var phone: String by mutableStateOf(profile.phone ?: "")

    var officePhone: String by mutableStateOf(profile.office_phone ?: "")

    var title: String by mutableStateOf(profile.title ?: "")

    var website: String by mutableStateOf(profile.website ?: "")

    var bio: String by mutableStateOf(profile.bio ?: "")
}
