/*
 * Forwards app.json2 helpers under util names in two call forms, a top-level function taking the
 * receiver as an argument and an extension, without adding logic. The imports are renamed so each
 * body names the app.json2 helper rather than the util wrapper of the same name.
 */
package util

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.json2.KeyboardUtils
import app.json2.findFirstChildFragment as firstChildFragment
import app.json2.getDefaultErrorMessage as defaultErrorMessageOf
import app.json2.hide as hideView
import app.json2.isConnected as connected
import app.json2.refresh as refreshData
import app.json2.setValueSafe as setValueSafely
import app.json2.show as showView
import app.json2.showLongToast as longToast
import app.json2.toUri as stringToUri

/*
 * The app.json2 helpers under the package and call forms (call style or extension) that some
 * screens import them by (util.X). Each one delegates to the app.json2 helper.
 */

fun View?.show() = showView()

fun View?.hide() = hideView()

/**
 * Both show forms take a View? and compile to the same static JVM signature, so the call-style one
 * needs its own JVM name; without it the file fails to compile with a declaration clash.
 */
@JvmName("showOf")
fun show(view: View?) = view.showView()

@JvmName("hideOf")
fun hide(view: View?) = view.hideView()

@JvmName("defaultErrorMessageOfContext")
fun getDefaultErrorMessage(context: Context): String = context.defaultErrorMessageOf()

fun Context.getDefaultErrorMessage(): String = defaultErrorMessageOf()

/**
 * There is no extension form of isConnected in this file, so there is no clash and no JvmName is
 * needed.
 */
fun isConnected(context: Context): Boolean = context.connected

@JvmName("showLongToastOf")
fun showLongToast(context: Context, text: String) = context.longToast(text)

fun Context.showLongToast(text: String) = longToast(text)

fun hideKeyboard(view: View) = KeyboardUtils.hideKeyboard(view)

fun toUri(text: String?): Uri = text.stringToUri()

fun <T> setLiveValue(data: MutableLiveData<T>, value: T) = data.setValueSafely(value)

fun <T> refreshLiveValue(data: MutableLiveData<T>) = data.refreshData()

fun FragmentManager.findFirstChildFragment(): Fragment? = firstChildFragment()
