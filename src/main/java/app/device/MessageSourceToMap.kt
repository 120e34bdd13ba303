/*
 * Adapts `MessageSource.toMap` to a function object for the request converter.
 */
package app.device

internal object MessageSourceToMap: (MessageSource) -> Map<String, Any> {

    override fun invoke(it: MessageSource): Map<String, Any> = it.toMap()
}
