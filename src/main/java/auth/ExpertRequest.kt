/*
 * Carries a search query and a Retrofit request converter that maps it to a body under the key
 * "search_text".
 */
package auth

import app.json.jsonRequestConverter
import okhttp3.RequestBody
import retrofit2.Converter

data class ExpertRequest(val query: String){
    companion object {
        val requestFactory: Converter<*, RequestBody> =
                    jsonRequestConverter<ExpertRequest> { mapOf("search_text" to it.query) }

    }
}
