/*
 * Holds one loan partner's company, address, license and contact details as plain strings, and
 * converts them in three directions. AgentFromJson builds an Agent from a JSON object,
 * AgentFromForm builds one from a LoanPartnerFragment form, and toMap turns an Agent back into a
 * key map for outgoing requests. The JSON reader and toMap use the same thirteen snake_case keys,
 * so a field renamed in one place must be renamed in the other.
 */
package app.loan

import app.fragments.LoanPartnerFragment
import app.json.jsonRequestConverter
import app.json.jsonResponseConverter
import app.json2.optString as optJsonString
import org.json.JSONObject

@Suppress("NOTHING_TO_INLINE")
data class Agent(
    val companyName: String = "",
    val street: String = "",
    val city: String = "",
    val state: String = "",
    val zip: String = "",
    val companyLicense: String = "",
    val name: String = "",
    val partnerType: String = "",
    val phone: String = "",
    val email: String = "",
    val fax: String = "",
    val cellPhone: String = "",
    val agentLicense: String = ""
) {
    companion object {
        /**
         * Exposed as a plain function value so it can be passed anywhere a (JSONObject) -> Agent
         * is expected.
         */
        val fromJson: (json: JSONObject) -> Agent = AgentFromJson
        private val converter = jsonResponseConverter(fromJson)
        /**
         * Wraps AgentToMap, so requests are built from the same map that toMap returns.
         */
        private val requestConverter = jsonRequestConverter(AgentToMap)
        val fromForm: (form: LoanPartnerFragment) -> Agent = AgentFromForm
    }

    private object AgentFromJson : (JSONObject) -> Agent {
        override fun invoke(json: JSONObject): Agent = Agent(
            companyName = json.optJsonString("company_name"),
            street = json.optJsonString("street"),
            city = json.optJsonString("city"),
            state = json.optJsonString("state"),
            zip = json.optJsonString("zip"),
            companyLicense = json.optJsonString("company_license"),
            name = json.optJsonString("name"),
            partnerType = json.optJsonString("partner_type"),
            phone = json.optJsonString("phone"),
            email = json.optJsonString("email"),
            fax = json.optJsonString("fax"),
            cellPhone = json.optJsonString("cell_phone"),
            agentLicense = json.optJsonString("agent_license")
        )
    }

    /**
     * Delegates to toMap so request bodies and direct callers get identical maps.
     */
    private object AgentToMap : (Agent) -> Map<String, Any> {
        override fun invoke(value: Agent): Map<String, Any> = value.toMap()
    }

    /**
     * Keys match the JSON names read by AgentFromJson; every value is a String even though the map
     * type allows Any.
     */
    fun toMap(): Map<String, Any> = mapOf(
        "company_name" to companyName,
        "street" to street,
        "city" to city,
        "state" to state,
        "zip" to zip,
        "company_license" to companyLicense,
        "name" to name,
        "partner_type" to partnerType,
        "phone" to phone,
        "email" to email,
        "fax" to fax,
        "cell_phone" to cellPhone,
        "agent_license" to agentLicense
    )

    /**
     * Each nullable form field falls back to an empty string, so a form with no company_name gives
     * companyName "" rather than null.
     */
    private object AgentFromForm : (LoanPartnerFragment) -> Agent {
        override fun invoke(form: LoanPartnerFragment): Agent = Agent(
            companyName = form.company_name ?: "",
            street = form.street ?: "",
            city = form.city ?: "",
            state = form.state ?: "",
            zip = form.zip ?: "",
            companyLicense = form.company_license ?: "",
            name = form.name ?: "",
            partnerType = form.partner_type ?: "",
            phone = form.phone ?: "",
            email = form.email ?: "",
            fax = form.fax ?: "",
            cellPhone = form.cell_phone ?: "",
            agentLicense = form.agent_license ?: ""
        )
    }
}
