package app.device

internal object MessagesRequestToMap: (MessagesRequest) -> Map<String, Any> {

    override fun invoke(it: MessagesRequest): Map<String, Any> {
        // The `channels` list is put into the map as is, not joined into a string.
        return mapOf(
            "device_id" to it.deviceId,
            "group_id" to it.groupId,
            "channels" to it.channels
        )
    }
}
