/*
 * A StatEntry whose message is simply the map it was built with.
 */
package app.stats

data class GenericStatEntry(
        override val type: String,
        val msg: Map<String, Any>) : StatEntry() {
    override val message: Map<String, Any>
        get() = msg
}
