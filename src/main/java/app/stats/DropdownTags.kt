/*
 * Builds dropdown tags, e.g. position 2 gives "HOME_welcome_dropdown2".
 */
package app.stats

@Retention(AnnotationRetention.SOURCE)
annotation class DropdownTags {
    companion object DropdownTagFactory {
        fun tagFor(position: Int): String {
            return "HOME_welcome_dropdown${position}"
        }
    }
}
