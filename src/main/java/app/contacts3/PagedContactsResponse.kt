/*
 * Turns a JSON response body into a PagedContactsResponse. The converter hands ResponseParser to
 * the shared JSON converter. The parser reads contact_type first because that type picks the
 * parser used for every contact in the list.
 */
package app.contacts3

import api.model.GraphqlMeta
import app.json.jsonResponseConverter
import app.json2.DateParser
import app.json2.optObjectList
import app.json2.optNonBlankString
import retrofit2.Converter
import okhttp3.ResponseBody
import org.json.JSONObject

data class PagedContactsResponse(
    val meta: GraphqlMeta = GraphqlMeta(),
    val contactType: ContactType,
    val contacts: List<Contact>
) {
    companion object {
        /**
         * meta is never read from the JSON here, so it keeps the default GraphqlMeta().
         */
        val converter: Converter<ResponseBody, PagedContactsResponse> = jsonResponseConverter(ResponseParser)
    }

    private object ResponseParser : (JSONObject) -> PagedContactsResponse {
        override fun invoke(json: JSONObject): PagedContactsResponse {
            // Falls back to APP_USER, which is also what each contact is then parsed as.
            val contactType: ContactType = DateParser.findEnumOrDefault(json.optNonBlankString("contact_type"), ContactType.APP_USER)
            return PagedContactsResponse(contactType = contactType,
                    contacts = json.optObjectList("contacts", Contact.getParser(contactType))
            )
        }
    }
}
