/*
 * Gives the screens alternate names and call forms for view, context, text, JSON, LiveData and Rx
 * helpers. Most bodies forward one call unchanged. The ones that do their own work are the margin
 * updater, the list setup, the query highlighter, the amount parser, the JSON null check and the
 * empty-or-single Observable. Nothing here keeps state, so the order in which helpers are called
 * does not matter.
 */
package app.json2

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.util.Date

/*
 * The json2 helpers under the names and call forms the screens use (object-style calls such as
 * MaybeUtils.log(...), and short extension names such as gone() / visible() / update(x)).
 * Each one delegates to the helper that does the work elsewhere in app.json2.
 */

// ---- Views ----

/** show / hide in call style: show(view). */
fun show(view: View?) = view.show()

fun hide(view: View?) = view.hide()

/**
 * gone and visible are aliases of hide and show on the same nullable receiver, so a null view
 * reaches those extensions unchanged.
 */
fun View?.gone() = hide()

fun View?.visible() = show()

/** Sets every margin of [view] to [px] pixels (its layout params must be margin params). */
fun setMargin(view: View, px: Int) = view.updateMargins { it.setMargins(px, px, px, px) }

/**
 * The side-specific setters all route through updateMargins, so they share its rule that a view
 * without margin layout params is left unchanged.
 */
fun View.setTopMargin(px: Int) = updateMargins { it.topMargin = px }

fun View.setBottomMargin(px: Int) = updateMargins { it.bottomMargin = px }

fun View.setLeftMargin(px: Int) = updateMargins { it.leftMargin = px }

fun View.setRightMargin(px: Int) = updateMargins { it.rightMargin = px }

fun View.setMarginTop(px: Int) = setTopMargin(px)

fun View.setMarginStart(px: Int) = updateMargins { it.marginStart = px }

fun View.setMarginEnd(px: Int) = updateMargins { it.marginEnd = px }

fun View.updateMarginStart(px: Int) = setMarginStart(px)

fun View.updateMarginEnd(px: Int) = setMarginEnd(px)

/**
 * The safe cast makes this a no-op when layoutParams are null or not MarginLayoutParams, so the
 * change lambda never runs for such a view.
 */
private inline fun View.updateMargins(change: (ViewGroup.MarginLayoutParams) -> Unit) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        change(it)
        // Assigning the params back goes through setLayoutParams, which requests a new layout;
        // changing the fields alone would not make the view re-measure.
        layoutParams = it
    }
}

/** One click listener for every view the group references. */
fun Group.setAllOnClickListener(listener: (View) -> Unit) = setReferencedClickListeners(listener)

/** Shows HTML text (links clickable). */
fun TextView.setHtmlText(html: String) = setFormattedText(html)

fun SwipeRefreshLayout.initSwipeRefresh() = applyColorScheme()

/** The activity behind a Compose LocalContext (or any wrapped context). */
fun findAppCompatActivity(context: Context): AppCompatActivity? = context.getAppCompatActivity()

/** The first fragment the manager holds (the screen's main fragment), or null. */
fun FragmentManager.findFirstChildFragment(): Fragment? = fragments.firstOrNull()

/**
 * Passing parent with attachToRoot false lets the root view get layout params generated from the
 * parent, while the actual adding is left to the RecyclerView.
 */
object ViewHolderInflater {
    /** Inflates a row layout for [parent] without attaching it. */
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
}

object ViewClickDisposables {
    /** Throttled clicks of [view] run [handler]; dispose the result to stop. */
    fun bind(view: View, handler: () -> Unit): Disposable = view.subscribeClicks(handler)
}

object LoanDetailLayoutHelper {
    /** A vertical list with the app's spacing between cards. */
    fun setup(list: RecyclerView) {
        // A layout manager already set on the list is kept; only a list without one gets a
        // LinearLayoutManager, which is vertical by default.
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(list.context)
        list.addSpacingDecoration()
    }

    fun configure(list: RecyclerView) = setup(list)
}

// ---- Context and messages ----

fun Context.isNetworkAvailable(): Boolean = (applicationContext as GlobalApplication).isNetworkAvailable()

/**
 * The there_was_an_error string is used only when defaultErrorMessage is null.
 */
fun Context.getDefaultErrorMessage(): String = defaultErrorMessage ?: getString(R.string.there_was_an_error)

/**
 * The JVM name keeps this top-level function from clashing with the extension above, which
 * compiles to a static method with the same getDefaultErrorMessage(Context) signature.
 */
@JvmName("defaultErrorMessageOf")
fun getDefaultErrorMessage(context: Context): String = context.getDefaultErrorMessage()

/** The Context properties in call style: isConnected(context) and the like. */
fun isConnected(context: Context): Boolean = context.isConnected

fun isTestMode(context: Context): Boolean = context.isTestMode

fun hasPhoneNumber(context: Context): Boolean = context.hasPhoneNumber

fun showLongToast(context: Context, text: String) = context.showLongToast(text)

fun showShortToast(context: Context, text: String) = context.showShortToast(text)

fun Context.networkErrorMessage(): String = getString(R.string.registration_not_connected_text)

object ContextUtils {
    fun getString(model: AndroidViewModel, @StringRes id: Int): String = model.toTranslatedString(id)
}

fun recordException(e: Throwable) = e.recordToCrashlytics()

fun String?.resolveLabel(context: Context): String = resolveResourceString(context)

// ---- Text ----

fun String?.formatPhone(): String = formatPhoneNumber()

/**
 * Converts the CharSequence to String and keeps null as null, so the String? overload handles both
 * cases.
 */
fun CharSequence?.formatPhone(): String = this?.toString().formatPhoneNumber()

fun String?.stripPhoneFormatting(): String = digitsOnly()

/**
 * A null receiver returns false without calling isValidPhoneNumber.
 */
fun String?.isValidPhone(context: Context): Boolean = this != null && isValidPhoneNumber(context)

fun CharSequence?.isValidPhone(context: Context): Boolean = this?.toString().isValidPhone(context)

/** A phone number the partner can bring to the app: a valid number for the device's region. */
fun String?.isPhonePortable(context: Context): Boolean = isValidPhone(context)

/** A URL the app may send its session to (one of its own hosts). */
fun String?.isValid(): Boolean = isFirstPartyUrl

fun String?.asBoolean(): Boolean = isTruthy()

/** The HTML e-mail body as formatted text for the mail app. */
fun String.hardFormat(): Spanned = toSpanned()

/** [text] as HTML with every case-insensitive match of [query] in bold. */
fun highlightQuery(text: String?, query: String?): String {
    val source = text.orEmpty()
    // A null or blank query returns the whole text HTML-escaped with no bold tags. This also
    // guarantees that query.length is at least 1 in the loop below, so from always advances.
    if (query.isNullOrBlank()) return TextUtils.htmlEncode(source)
    val out = StringBuilder()
    var from = 0
    while (true) {
        // Because the search ignores case, the bolded text keeps its original case: "Ann & ann"
        // with query "an" gives "<b>An</b>n &amp; <b>an</b>n".
        val at = source.indexOf(query, from, ignoreCase = true)
        if (at < 0) break
        // The text between matches and the matched text are escaped separately, so the inserted
        // bold tags are the only markup in the result.
        out.append(TextUtils.htmlEncode(source.substring(from, at)))
            .append("<b>").append(TextUtils.htmlEncode(source.substring(at, at + query.length))).append("</b>")
        // Resuming after the whole match means overlapping matches are skipped: "aaa" with query
        // "aa" gives "<b>aa</b>a".
        from = at + query.length
    }
    // Appends the escaped tail after the last match, which is the entire escaped text when nothing
    // matched.
    return out.append(TextUtils.htmlEncode(source.substring(from))).toString()
}

/** An amount cell ("$1,234.50") as a plain number ("1234.50"); null when it holds no number. */
fun parseAmount(text: String?): String? =
    text?.replace(Regex("[^0-9.\\-]"), "")?.takeIf { it.toDoubleOrNull() != null }

fun Double.format(): String = formatCurrency()

fun Date.format(): String = formatDateTime()

val Double.formatted: String get() = formatCurrency()

val Number.formattedPercent: String get() = formatPercent()

/** A date header of a list: the day of an API date string. */
fun formatDateHeader(date: String?): String = date.formatParsedDate()

// ---- JSON ----

/** The value of [key], or null when it is missing or JSON null. */
fun JSONObject?.optStringOrNull(key: String): String? =
    if (this == null || !has(key) || isNull(key)) null else optString(key)

/**
 * Unlike optStringOrNull, this makes no has or isNull check before calling optString.
 */
fun JSONObject?.safeString(key: String): String = optString(key)

// ---- LiveData ----

fun <T> MutableLiveData<T>.update(value: T) = setValueSafe(value)

fun <T> MutableLiveData<T>.updateValue(value: T) = setValueSafe(value)

fun <T> MutableLiveData<T>.setStatus(value: T) = setValueSafe(value)

/** Posts [value] (null included) to the observers, at once on the main thread. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<T>.post(value: T?) = setValueSafe(value as T)

fun <T> updateLiveData(data: MutableLiveData<T>, value: T) = data.setValueSafe(value)

fun <T> MutableLiveData<T>.notifyObservers() = refresh()

// ---- Rx ----

fun <T : Any> maybe(value: T?): Maybe<T> = value.toMaybe()

/**
 * Emits the single value and then completes, or completes at once with no items when value is
 * null.
 */
fun <T : Any> observableOrEmpty(value: T?): Observable<T> =
    if (value == null) Observable.empty() else Observable.just(value)

fun <T> Maybe<T>.logMaybe(tag: String, message: String): Maybe<T> = debugMaybe(tag, message)

fun <T> Observable<T>.logObservable(tag: String, message: String): Observable<T> = debugObservable(tag, message)

fun <T> Single<T>.logSingle(tag: String, message: String): Single<T> = debugSingle(tag, message)

/** The stream delivered on the main thread, for the screen [owner] that shows it. */
@Suppress("UNUSED_PARAMETER")
fun <T> Observable<T>.observeAsUiFlow(owner: LifecycleOwner): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * Object-style entry points for callers that write MaybeUtils.x(...); each method forwards to the
 * matching extension.
 */
object MaybeUtils {
    fun <T> applySchedulers(source: Maybe<T>): Maybe<T> = source.applyIoMaybe()
    fun <T> log(source: Maybe<T>, tag: String, message: String): Maybe<T> = source.debugMaybe(tag, message)
    fun <T : Any> toMaybe(value: T?): Maybe<T> = value.toMaybe()
}

object MapFieldUtils {
    /**
     * Forwards any value, null included, to the isTruthy extension.
     */
    fun isTrue(value: Any?): Boolean = value.isTruthy()
}
