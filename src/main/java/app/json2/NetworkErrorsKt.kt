/*
 * Decides whether a throwable counts as a connectivity, DNS, timeout or socket failure.
 */
package app.json2

import com.ralmetia.core.exceptions.NotConnectedException

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Throwable.isNetworkError() : Boolean {
  // Only the throwable itself is tested, not its cause chain.
  return this is NotConnectedException
    || this is UnknownHostException
    || this is ConnectException
    || this is SocketTimeoutException
    || this is SocketException
}
