/*
 * Stores a property address exactly as received from JSON or from a LoanPropertyFragment. It keeps
 * normalized copies for building display text, and mapParams sends the raw values back out.
 */
package app.loan

import app.fragments.LoanPropertyFragment
import app.json2.optString
import org.json.JSONObject

data class LoanProperty(
    private val unformattedStreet: String = "",
    private val unformattedCity: String = "",
    private val unformattedState: String = "",
    private val unformattedZip: String = ""
) {
    /**
     * Only display text uses these normalized copies; mapParams uses the raw constructor values.
     */
    private val street = unformattedStreet.normalize()

    private val city = unformattedCity.normalize()

    private val state = unformattedState.normalize()

    private val zip = unformattedZip.normalize()

    /**
     * Computed once during construction, so street, city, state and zip must stay declared above
     * it. For example, street " 1  Main St ", city "Austin", blank state and zip "78701" give "1
     * Main St Austin 78701".
     */
    val fullAddress =
        if (street.isBlank()) cityStateZip
        else "${street} ${cityStateZip}"

    // Joins city, state and zip, leaving out blank parts.
    val cityStateZip: String get() {
        val stateWithCity =
            if (city.isBlank()) state
            else if (state.isBlank()) city
            else "${city}, $state"
        return if (stateWithCity.isBlank()) zip
        else if (zip.isBlank()) stateWithCity
        else "${stateWithCity} ${zip}"
    }

    /**
     * Spacing is sent exactly as received, not in its normalized form.
     */
    val mapParams: Map<String, Any> get() = mapOf(
            "street" to unformattedStreet,
            "city" to unformattedCity,
            "state" to unformattedState,
            "zip" to unformattedZip
    )

    companion object {
        val fromJsonFactory: (JSONObject) -> LoanProperty = { json ->
            LoanProperty(
                unformattedStreet = json.optString("street"),
                unformattedCity = json.optString("city"),
                unformattedState = json.optString("state"),
                unformattedZip = json.optString("zip")
            )
        }

        // A null fragment or null fields become empty strings, which gives an empty fullAddress.
        val fromAddressFactory: (LoanPropertyFragment?) -> LoanProperty = { fragment ->
            LoanProperty(
                unformattedStreet = fragment?.street.orEmpty(),
                unformattedCity = fragment?.city.orEmpty(),
                unformattedState = fragment?.state.orEmpty(),
                unformattedZip = fragment?.zip.orEmpty()
            )
        }
    }
}

// Surrounding blanks dropped, inner runs of white space made one space.
private fun String.normalize(): String = trim().replace(Regex("\\s+"), " ")
