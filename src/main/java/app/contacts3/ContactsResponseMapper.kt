/*
 * Builds a ContactsResponse by reading the app_users, partners and servicers arrays of a JSON
 * object. Each item is parsed by the jsonParser of the matching Contact subtype.
 */
package app.contacts3

import app.json2.optObjectList
import org.json.JSONObject

object ContactsResponseMapper : Function1<JSONObject, ContactsResponse> {

    override fun invoke(it: JSONObject) = ContactsResponse(
        it.optObjectList("app_users", Contact.AppUserContact.jsonParser),
        it.optObjectList("partners", Contact.PartnerContact.jsonParser),
        it.optObjectList("servicers", Contact.LoContact.jsonParser)
    )

}
