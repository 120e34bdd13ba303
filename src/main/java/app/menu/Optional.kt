/*
 * Wraps a single value, which may itself be null when T is nullable.
 */
package app.menu

data class Optional<out T>(
        val value: T
)
