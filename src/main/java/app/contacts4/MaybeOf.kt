package app.contacts4

import io.reactivex.Maybe

/** A Maybe of [value]: empty when it is null. */
fun <T : Any> maybe(value: T?): Maybe<T> = if (value == null) Maybe.empty() else Maybe.just(value)
