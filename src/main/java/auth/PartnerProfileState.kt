package auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holds editable copies of the personal and contact fields, seeded once from the profile with null
 * mapped to an empty string. Writes to the underscored properties update the observable state and
 * leave the profile unchanged.
 */
data class PartnerProfileState(private val profile: PartnerProfile) {
    private val name = mutableStateOf(profile.name ?: "")
    var name_: String by name

    private val lastName = mutableStateOf(profile.last_name ?: "")
    var lastName_: String by lastName

    private val companyName = mutableStateOf(profile.company_name ?: "")
    var companyName_: String by companyName

    private val email = mutableStateOf(profile.email ?: "")
    var email_: String by email

    private val phone = mutableStateOf(profile.phone ?: "")
    var phone_: String by phone

    private val officePhone = mutableStateOf(profile.office_phone ?: "")
    var officePhone_: String by officePhone

    private val title = mutableStateOf(profile.title ?: "")
    var title_: String by title

    private val website = mutableStateOf(profile.website ?: "")
    var website_: String by website

    private val bio = mutableStateOf(profile.bio ?: "")
    var bio_: String by bio
}
