/*
 * Combines device details with a batch of stat entries to form the upload body. payloadMapper
 * turns a payload into a JSON request by way of toMap.
 */
package app.stats

import app.json.jsonRequestConverter

data class StatsPayload(
        private val deviceModel: String,
        private val deviceOS: String,
        private val activationCode: String,
        private val deviceID: String,
        private val deviceType: String,
        val stats: List<StatEntry>
) {
    companion object {
        val payloadMapper = jsonRequestConverter { obj: StatsPayload -> obj.toMap() }
    }

    /**
     * app_id is fixed rather than a field. Each entry's own toMap becomes one element of
     * activities, in list order.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
                "device_model" to deviceModel,
                "device_os" to deviceOS,
                "activation_code" to activationCode,
                "device_id" to deviceID,
                "app_id" to "mtg",
                "device_type" to deviceType,
                "activities" to stats.map { it.toMap() }
        )
    }
}
