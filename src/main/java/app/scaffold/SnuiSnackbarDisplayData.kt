/*
 * Holds the content of one snackbar and turns it to and from a JSON string, so it can travel
 * through the Material snackbar's message text. Decoding expects a string made by encodeToString.
 */
package app.scaffold

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.ralmetia.snui.composables.SNUISnackbarDisplayData")
data class SNUISnackbarDisplayData(
    val message: String,
    val subTitle: String? = null,
    val actionLabel: String? = null,
    val snackbarLevel: SnackbarLevel = SnackbarLevel.INFO,
    val icon: String? = null,
    val indefinite: Boolean = false,
) {
    // ######## Serialization/Deserialization functions ########
    @Serializable
    @SerialName("com.ralmetia.snui.composables.SNUISnackbarDisplayData.SnackbarLevel")
    enum class SnackbarLevel(private val level: String) {
        /**
         * Levels go into the JSON by constant name, such as INFO, not by the lowercase string each
         * one holds.
         */
        SUCCESS("success"), WARNING("warning"), ERROR("error"), INFO("info"), OLD("old");
    }

    /**
     * Both use the default Json, so fields left at their defaults are left out of the string, and
     * a malformed or unknown string throws on decode.
     */
    companion object {
        /**
         * Creates a [SNUISnackbarDisplayData] from the [data] String
         */
        fun decodeFromString(data: String) = Json.decodeFromString(serializer(), data)

        /**
         * Serializes the provided [data] into a [String]
         */
        fun encodeToString(data: SNUISnackbarDisplayData) = Json.encodeToString(serializer(), data)
    }
    // ######## Serialization/Deserialization functions ########
}
