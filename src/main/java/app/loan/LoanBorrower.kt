/*
 * Models a loan borrower that is built either from a borrower fragment or from a JSON object, and
 * written back out as a map. The map uses the same keys that the JSON mapper reads. Phone numbers
 * are stored raw and are formatted only when read through a getter. Missing values become empty
 * strings. Only the JSON path tidies the white space in names.
 */
package app.loan

import app.contacts3.Contact
import fragments.LoanBorrowerFragment
import app.json2.formatPhoneNumber
import app.json2.optObject
import app.json2.optString as optStringAt
import org.json.JSONObject

data class LoanBorrower(
    val firstName: String = "",
    val lastName: String = "",
    val unformattedPhone: String = "",
    private val unformattedHomePhone: String = "",
    private val unformattedCellPhone: String = "",
    private val unformattedWorkPhone: String = "",
    val email: String = "",
    var econsentStatus: String = "",
    val appUser: Contact.AppUserContact? = null,
    val loanBorrowerGuid: String = "",
) {
    /**
     * Formats on every call rather than caching, so the stored value always stays the raw string.
     */
    fun getPhone() = unformattedPhone.formatPhoneNumber()
    fun getHomePhone() = unformattedHomePhone.formatPhoneNumber()
    fun getCellPhone() = unformattedCellPhone.formatPhoneNumber()
    fun getWorkPhone() = unformattedWorkPhone.formatPhoneNumber()
    fun hasAppUser() = appUser != null
    /**
     * The trim stops a missing part from leaving a stray space: first "Ann" with an empty last
     * name gives "Ann", not "Ann ".
     */
    val fullName get() = "$firstName $lastName".trim()

    // Formatted phone numbers that are not blank after normalization
    private val phones =
        listOf(getPhone(), getHomePhone(), getCellPhone(), getWorkPhone()).filter {
            // Built once at construction from the formatted numbers. It is declared in the body,
            // not the primary constructor, so it takes no part in the data class's equals, copy or
            // toString.
            !it.normalizeText().isBlank()
        }

    /**
     * Phones are written unformatted under the keys fromJsonMapper reads. A borrower read from
     * JSON therefore writes its phones back as they came in.
     */
    fun toMap(): Map<String, Any?> =
        mapOf(
            "first_name" to firstName,
            "last_name" to lastName,
            "phone" to unformattedPhone,
            "home_phone" to unformattedHomePhone,
            "cell_phone" to unformattedCellPhone,
            "work_phone" to unformattedWorkPhone,
            "email" to email,
            "econsent_status" to econsentStatus,
            "app_user" to appUser?.toMap(),
            "guid" to loanBorrowerGuid,
        )

    companion object {
        // Each null field becomes "", and main_phone fills unformattedPhone. appUser stays null if
        // any link in the fragment chain is null.
        val fromDtoMapper = { dto: LoanBorrowerFragment ->
            LoanBorrower(
                firstName = dto.first_name ?: "",
                lastName = dto.last_name ?: "",
                unformattedPhone = dto.main_phone ?: "",
                unformattedHomePhone = dto.home_phone ?: "",
                unformattedCellPhone = dto.cell_phone ?: "",
                unformattedWorkPhone = dto.work_phone ?: "",
                email = dto.email ?: "",
                econsentStatus = dto.econsent_status ?: "",
                appUser = dto.app_user?.fragments?.loanAppUserFragment?.let { Contact.AppUserContact.contactParser(it) },
                loanBorrowerGuid = dto.guid,
            )
        }

        // Only the names pass through normalizeText, so "  Mary   Ann " becomes "Mary Ann". All
        // other fields are kept exactly as read.
        val fromJsonMapper = { json: JSONObject ->
            LoanBorrower(
                firstName = json.optStringAt("first_name").normalizeText(),
                lastName = json.optStringAt("last_name").normalizeText(),
                unformattedPhone = json.optStringAt("phone"),
                unformattedHomePhone = json.optStringAt("home_phone"),
                unformattedCellPhone = json.optStringAt("cell_phone"),
                unformattedWorkPhone = json.optStringAt("work_phone"),
                email = json.optStringAt("email"),
                econsentStatus = json.optStringAt("econsent_status"),
                appUser = json.optObject("app_user", Contact.AppUserContact.jsonParser),
                loanBorrowerGuid = json.optStringAt("guid"),
            )
        }
    }
}

// Names and phones as shown: surrounding blanks dropped, inner runs of white space made one space.
private fun String.normalizeText(): String = trim().replace(Regex("\\s+"), " ")
