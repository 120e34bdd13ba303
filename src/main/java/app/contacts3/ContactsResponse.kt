/*
 * Holds a contacts response split into app users, partners and servicers, each empty by default.
 * The companion's converter parses a JSON response body into this class through
 * ContactsResponseMapper.
 */
package app.contacts3

import app.json.jsonResponseConverter
import app.contacts3.Contact.AppUserContact
import app.contacts3.Contact.LoContact
import app.contacts3.Contact.PartnerContact
import org.json.JSONObject

data class ContactsResponse(
    val appUsers: List<AppUserContact> = emptyList(),
    val partners: List<PartnerContact> = emptyList(),
    val servicers: List<LoContact> = emptyList()
) {

    companion object {
        private val MAPPER: Function1<JSONObject, ContactsResponse> = ContactsResponseMapper
        val converter = jsonResponseConverter(MAPPER)
    }

}
