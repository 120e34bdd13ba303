/*
 * Maps a `MessageRequest` to its request keys, renaming the GUID fields to "loan_app_id" and
 * "loan_id".
 */
package app.device

internal object MessageRequestToMap: (MessageRequest) -> Map<String, Any?> {

    override fun invoke(it: MessageRequest): Map<String, Any?> {
        // The map is typed `Any?`, so null GUIDs stay in it as null values rather than being
        // dropped.
        return mapOf(
        "message"     to it.message,
        "loan_app_id" to it.loanAppGuid,
        "loan_id"     to it.loanGuid)
    }
}
