package auth

import app.contacts3.ContactRef
import org.json.JSONObject
import quatevan.QuatevanSettings
import util.optObject
import util.optObjectMap
import util.readBoolean
import util.readInt
import util.readString
import util.toContactType

/**
 * Every field has a default, so a user can be built without JSON; id -1 stands for no parsed id.
 */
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
     * Null when the contact type string does not map to a contact type; otherwise pairs that type
     * with contactGuid.
     */
    val contactTarget = contactType.toContactType()?.let { ContactRef(it, contactGuid) }
    /**
     * Trimmed so a missing last name leaves no trailing space, e.g. "Ann" and "" give "Ann".
     */
    val fullName = "$name $lastName".trim()
    private val isAdmin = accountType in arrayOf("company_admin", "region_admin", "branch_admin")
    // Admin accounts take their role from the parent type
    val role = if (isAdmin) parentType else accountType

    /**
     * A key absent from the map counts as not granted.
     */
    fun hasPermission(key: String) = permissions[key] ?: false

    companion object {
        val parser: (JSONObject) -> SessionUser = SessionUserParser
        private object SessionUserParser : (JSONObject) -> SessionUser {
            /**
             * Arguments are positional and must stay in constructor order; a swapped pair of
             * strings would still compile.
             */
            override fun invoke(it: JSONObject) = SessionUser(
                    it.readInt("id", -1),
                    it.readString("guid"),
                    it.readString("contact_id"),
                    it.readString("contact_guid"),
                    it.readString("contact_type"),
                    it.readString("email"),
                    it.readString("default_activation_code"),
                    it.readString("name"),
                    it.readString("last_name"),
                    it.readString("phone"),
                    it.readString("account_type"),
                    it.readString("parent_type"),
                    it.readBoolean("active", true),
                    it.readBoolean("account_locked", false),
                    it.optObjectMap("permissions", PermissionReader),
                    it.get("ob_business_channels").toString(),
                    it.get("created_at").toString(),
                    it.optObject("quatevan_settings", QuatevanSettings.parser))
            /**
             * Each permission is read from its own key in the permissions object, defaulting to
             * false.
             */
            private object PermissionReader : (String, JSONObject) -> Boolean {
                override fun invoke(key: String, json: JSONObject) = json.readBoolean(key, false)
            }
        }
    }
}
