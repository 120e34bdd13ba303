package app.contacts3

import app.json2.optObjectList
import kotlin.jvm.functions.Function1
import org.json.JSONObject

/**
 * Each section is read with optObjectList under its snake_case key, e.g. "app_users".
 */
object ContactsResponseMapper : Function1<JSONObject, ContactsResponse> {

    override fun invoke(it: JSONObject) = ContactsResponse(
        it.optObjectList("app_users", AppUserContact.mapper),
        it.optObjectList("partners", PartnerContact.mapper),
        it.optObjectList("servicers", LoContact.mapper)
    )

}
