package app.menu

/**
 * Produces an {@link Optional} holding this value.
 *
 * @param <T> the type of the contained value
 * @return an {@link Optional} containing this value, which may be null
 */
fun <T> T.of() = Optional(this)
