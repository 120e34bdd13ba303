/*
 * Small shared helpers: loose truthiness checks, a main-thread test, an unsynchronized lazy, set
 * membership, running callbacks while swallowing exceptions, a device name limited to ASCII, and
 * wrappers that turn Apollo queries and mutations into Rx2 Observables.
 */
package app.json2

import com.apollographql.apollo.rx2.Rx2Apollo
import android.os.Looper
import db.DeviceInfo
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import io.reactivex.Observable
import logging.Logger

/**
 * False, 0, 0.0, empty strings and null all count as empty here.
 */
fun Any?.isEmptyValue(): Boolean = !this.hasValue()

fun isOnMainThread(): Boolean = Thread.currentThread() == Looper.getMainLooper().thread

/**
 * Loose truthiness: true, non-zero numbers, non-empty strings and other non-null values.
 */
fun Any?.hasValue(): Boolean {
  return when {
    this is Boolean -> this
    // NaN compares unequal to 0.0, so it counts as a value.
    this is Number -> this.toDouble() != 0.0
    this is String -> this.length > 0
    else -> this != null
  }
}

/**
 * Creates a non-synchronized lazy.
 */
fun <T> lazyNone(op: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, op)

fun <T> T.isAnyOf(vararg types: T): Boolean {
  return types.any { this == it }
}

/**
 * Null entries are skipped, and a throwing op does not stop the later ones; only Exception is
 * caught, not Error.
 */
fun runAllSafely(vararg ops: (() -> Unit)?) = ops.forEach { op ->
  try {
    op?.invoke()
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

fun getSanitizedDeviceName(): String = runCatching {
  // Drops every non-ASCII character, so "Café" becomes "Caf"; any failure is logged and yields an
  // empty name.
  DeviceInfo.getDeviceName().replace("[^\\x00-\\x7F]".toRegex(), "")
}.getOrElse {
  Logger.error(it)
  ""
}


fun <T : Operation.Data> Mutation<T, T, Operation.Variables>.mutateWith(client: ApolloClient): Observable<Response<T>> =
  Rx2Apollo.from(client.mutate(this))

fun <T : Operation.Data> Query<T, T, Operation.Variables>.queryWith(client: ApolloClient): Observable<Response<T>> =
  Rx2Apollo.from(client.query(this))
