/*
 * Lets the loan and share screens call app.json2 helpers for visibility, connectivity, toasts,
 * refresh colours, date titles and error text from utils. Every function forwards unchanged except
 * the Single overload of withSchedulers, which picks its threads itself.
 */
package utils

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.BrowserLaunchConfig
import app.json2.DateParser
import app.json2.applyColorScheme
import app.json2.applyIoMaybe
import app.json2.getDefaultErrorMessage as defaultErrorMessageOf
import app.json2.hide as hideViewNow
import app.json2.isConnected as connectedNow
import app.json2.networkErrorMessage
import app.json2.openLinkInBrowser
import app.json2.show as showViewNow
import app.json2.showShortToast as shortToastNow
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/* More app.json2 helpers under the names the loan and share screens import from utils. */

fun SwipeRefreshLayout.applyRefreshColors() = applyColorScheme()

/**
 * connectedNow is an extension property, which has no backing field, so every call runs its getter
 * and reports the current state.
 */
fun Context.isOnline(): Boolean = connectedNow

fun View?.makeGone() = hideViewNow()

fun View?.makeVisible() = showViewNow()

fun Context.offlineMessage(): String = networkErrorMessage()

fun Context.showMessage(text: String) = shortToastNow(text)

fun <T> Maybe<T>.withSchedulers(): Maybe<T> = applyIoMaybe()

/**
 * Work subscribes on the IO pool and results are observed on Android's main thread, so subscribers
 * can touch views. The Maybe overload leaves that choice to applyIoMaybe.
 */
fun <T> Single<T>.withSchedulers(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun formatTitle(value: String?, context: Context): String = DateParser.formatTitle(value, context)

/**
 * This lives in package utils, so it does not clash with util.getDefaultErrorMessage; callers get
 * whichever one they import.
 */
fun getDefaultErrorMessage(context: Context): String = context.defaultErrorMessageOf()

/** Opens the configured URL: in the system browser when external, else in a Chrome tab. */
fun Activity.openUrl(config: BrowserLaunchConfig, withHeaders: Boolean) =
    openLinkInBrowser(config.url, null, !config.external && withHeaders)
