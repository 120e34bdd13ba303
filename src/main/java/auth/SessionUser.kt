/*
 * Describes the signed-in user as parsed from a JSON object by the companion parser, with a
 * default for every missing value. From these fields it derives a contact reference, a display
 * name and a role, and answers permission checks from a string-to-boolean map.
 */
package auth

import app.json2.optStringOr
import app.json2.optObject
import app.json2.optObjectMap

import app.contacts3.ContactRef
import org.json.JSONObject
import quatevan.QuatevanSettings
import util.toContactType

data class SessionUser(
        val id: Int = -1,
        val guid: String = "",
        val contactId: String = "",
        val contactGuid: String = "",
        val contactType: String = "",
        val email: String = "",
        val activationCode: String = "",
        val name: String = "",
        val lastName: String = "",
        val phone: String = "",
        val accountType: String = "",
        val parentType: String = "",
        val active: Boolean = true,
        val accountLocked: Boolean = false,
        val permissions: Map<String, Boolean> = mapOf(),
        val obBusinessChannels: String? = null,
        val userCreatedAt: String? = null,
        val quatevanSettings: QuatevanSettings? = null
) {
    /**
     * Null when contactType does not convert to a contact type; otherwise pairs that type with
     * contactGuid.
     */
    val contactTarget = contactType.toContactType()?.let { ContactRef(it, contactGuid) }
    /**
     * Trimming drops the space when either part is empty, so name "A" with an empty lastName gives
     * "A".
     */
    val fullName = "$name $lastName".trim()
    /**
     * Only these three account types count as admin; every other type is its own role.
     */
    private val isAdmin = accountType in arrayOf("company_admin", "region_admin", "branch_admin")
    // Admin accounts take their role from the parent type
    val role = if (isAdmin) parentType else accountType

    /**
     * Keys absent from the map read as false.
     */
    fun hasPermission(key: String) = permissions[key] ?: false

    companion object {
        val parser: (JSONObject) -> SessionUser = SessionUserParser
        private object SessionUserParser : (JSONObject) -> SessionUser {
            /**
             * id defaults to -1 and active to true; activationCode comes from
             * default_activation_code, and the two nullable strings take any JSON value's toString
             * text, staying null only when the key is absent, so a JSON null yields the text null.
             */
            override fun invoke(it: JSONObject) = SessionUser(
                    it.optInt("id", -1),
                    it.optStringOr("guid", ""),
                    it.optStringOr("contact_id", ""),
                    it.optStringOr("contact_guid", ""),
                    it.optStringOr("contact_type", ""),
                    it.optStringOr("email", ""),
                    it.optStringOr("default_activation_code", ""),
                    it.optStringOr("name", ""),
                    it.optStringOr("last_name", ""),
                    it.optStringOr("phone", ""),
                    it.optStringOr("account_type", ""),
                    it.optStringOr("parent_type", ""),
                    it.optBoolean("active", true),
                    it.optBoolean("account_locked", false),
                    it.optObjectMap("permissions", PermissionReader),
                    it.opt("ob_business_channels")?.toString(),
                    it.opt("created_at")?.toString(),
                    it.optObject("quatevan_settings", QuatevanSettings.parser))
            /**
             * Given a key and the JSON object holding it, reads that entry as a boolean, false
             * when it is missing or not a boolean.
             */
            private object PermissionReader : (String, JSONObject) -> Boolean {
                override fun invoke(key: String, json: JSONObject) = json.optBoolean(key, false)
            }
        }
    }
}
