/*
 * Carries a message, application id and phase, and keeps one shared Retrofit converter that turns
 * an instance into a JSON request body through a fixed field map.
 */
package app.loan

import app.json.jsonRequestConverter
import retrofit2.Converter
import okhttp3.RequestBody

data class LoanAppReturnRequest(
    val message: String = "",
    val loanAppId: String = "",
    val phase: Int = 0,
) {

    companion object {

        // Maps a request to the field map of its JSON body
        private object PayloadMapper : Function1<LoanAppReturnRequest, Map<String, Any>> {

            override fun invoke(it: LoanAppReturnRequest): Map<String, Any> {
                // Kotlin property names are mapped to snake_case keys here, so renaming a property
                // does not change the JSON.
                return mapOf(
                    "message" to it.message,
                    "loan_app_id" to it.loanAppId,
                    "phase" to it.phase
                )
            }
        }

        /**
         * The converter is built once, when the companion object initializes, and Java callers can
         * read it as a static getter.
         */
        @JvmStatic
        val bodyConverter: Converter<*, RequestBody> = jsonRequestConverter(PayloadMapper)
    }
}
