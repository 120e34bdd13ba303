/*
 * Persists one GraphqlMeta per contact type as a JSON string in preferences. Entries live in the
 * CONTACTS_META group, keyed by the type's key. Storing null for a key is how entries are removed.
 */
package app.contacts

import api.model.GraphqlMeta
import app.contacts3.ContactType
import app.json.mapToJsonString
import app.prefs.CacheGroup
import app.prefs.Preferences
import org.json.JSONObject

class ContactsMetaStore(
    private val prefs: Preferences
) {
    fun getMeta(contactType: ContactType): GraphqlMeta? {
        val json = prefs.getPrefixedString(CacheGroup.CONTACTS_META, contactType.key) ?: return null
        // A stored value that fails to parse is reported as null, the same as a missing entry,
        // instead of throwing.
        return try {
            GraphqlMeta.parser(JSONObject(json))
        } catch (e: Exception) {
            null
        }
    }

    fun saveMeta(contactType: ContactType, meta: GraphqlMeta?) {
        prefs.setPrefixedString(
            CacheGroup.CONTACTS_META,
            contactType.key,
            meta?.toMap()?.mapToJsonString()
        )
    }

    /**
     * A null type clears the entry of every ContactType value, not just one.
     */
    fun clearMeta(type: ContactType?) {
        type?.let {
            prefs.setPrefixedString(CacheGroup.CONTACTS_META, it.key, null)
        } ?: run {
            ContactType.values().forEach {
                prefs.setPrefixedString(CacheGroup.CONTACTS_META, it.key, null)
            }
        }
    }
}
