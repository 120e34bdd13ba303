package app.contacts3

import app.json.jsonResponseConverter
import kotlin.jvm.functions.Function1
import org.json.JSONObject

/**
 * Every list defaults to empty, so absent sections never produce nulls.
 */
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
