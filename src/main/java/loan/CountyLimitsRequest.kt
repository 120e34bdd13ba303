/*
 * Carries the two fields of the county limits request and turns them into a JSON body through
 * toMap.
 */
package loan

import app.json.jsonRequestConverter
import okhttp3.RequestBody
import retrofit2.Converter

/**
 * Body of POST /app_api/v1/retrieve_county_limits.json (ApiService.retrieveCountyLimits): the
 * device asking for the county loan limits and the session token it asks with.
 */
data class CountyLimitsRequest(val deviceId: String, val token: String) {

    /**
     * Keys follow the request body's snake_case field names.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "device_id" to deviceId,
        "token" to token
    )

    companion object {
        // Built once with the companion object and shared by every request.
        val requestConverter: Converter<*, RequestBody> = jsonRequestConverter<CountyLimitsRequest> { it.toMap() }
    }
}
