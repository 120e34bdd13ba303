/*
 * Extensions that clean, check and format text from the server and from forms: HTML to plain text,
 * dollar amounts, phone numbers, SSNs, ZIP codes, URLs, US state names, and "res:" references that
 * name string resources. Dates are read by trying one shared, ordered list of non-lenient
 * SimpleDateFormat instances, each locked while it parses, and are written back in fixed US
 * patterns. DateParser and DateFormats offer the same helpers as static-style calls, and most of
 * their members hand straight to one of the extensions. Many helpers treat null and the text
 * "null" as missing, through isMeaningful and emptyIfNull.
 */
package app.json2

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.telephony.PhoneNumberUtils
import android.text.Html
import android.text.Spanned
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import app.contacts3.ContactType
import java.net.URL
import java.net.URLDecoder
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * One shared US-dollar formatter, built through lazyNone on first use. Because it is capped at two
 * fraction digits, 1234.5 prints as "$1,234.50".
 */
val DEFAULT_CURRENCY_FORMATTER: NumberFormat by lazyNone {
    NumberFormat.getCurrencyInstance(Locale.US).also {
        it.maximumFractionDigits = 2
    }
}

//------------------------------------------------------------------------------------------

fun String.toSpanned(): Spanned = if (SDK_INT >= Build.VERSION_CODES.N) {
    // From API 24 the flags argument is required, and FROM_HTML_MODE_LEGACY matches the
    // one-argument call that older devices use in the branch below.
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
} else {
    @Suppress("DEPRECATION")
    Html.fromHtml(this)
}

/**
 * Same result as htmlToPlainText, for callers that hold a non-null String.
 */
fun String.toPlainText() = htmlToPlainText()

fun String?.htmlToPlainText(): String {
    // Null, blank text and "null" in any casing skip HTML parsing and fall through to "".
    if (this != null && isMeaningful()) {
        val spanned = if (SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(this)
        }
        // Object replacement characters (e.g. from images) become spaces
        return spanned.toString().replace('\ufffc', ' ').trim()
    }
    return ""
}

/**
 * False for null, for blank text and for "null" in any casing, so a server value of "NULL" counts
 * as missing.
 */
fun String?.isMeaningful() = !isNullOrBlank() && !equals("null", true)

/**
 * Unlike isMeaningful, blank text such as "  " comes back unchanged. Only null and "null" in any
 * casing become "".
 */
fun String?.emptyIfNull() = when {
    this == null -> ""
    equals("null", true) -> ""
    else -> this
}

/**
 * Removes every non-digit, so "(801) 555-1234" gives "8015551234". Null gives "".
 */
fun String?.digitsOnly() = this?.replace(Regex("\\D"), "") ?: ""

/**
 * Uses the Int range and Integer.parseInt's syntax, so "2147483648", " 12" and "1.0" all give
 * false, while "-12" gives true.
 */
fun String.isInteger(): Boolean = try {
    Integer.parseInt(this)
    true
} catch (nfe: NumberFormatException) {
    false
}

/**
 * Lowercases in the device locale, then uppercases only the first character, so "hELLO wORLD"
 * gives "Hello world".
 */
fun String.toNormalizedLowerCase(): String = lowercase(Locale.getDefault())
    .replaceFirstChar { if (it.isLowerCase()) it.uppercase(Locale.getDefault()) else it.toString() }

/** Defaults to Locale.US formatting */
fun String?.formatCurrency(): String {
    // Null gives "", not "$0.00".
    return if (this == null) {
        ""
    } else {
        val raw = replace(Regex("[^\\d.-]"), "")
        // Text with no digits at all, such as "N/A", is read as 0 and prints as "$0.00".
        val cleaned = if (raw.isEmpty()) "0" else raw
        val formatter = DEFAULT_CURRENCY_FORMATTER

        formatter.format(cleaned.toDouble())
    }
}

fun String?.formatPhoneNumber(): String {
    // Null and "null" both reduce to "", which takes the empty branch below.
    val digits = emptyIfNull().digitsOnly()

    // The case is picked by digit count: none gives "", up to ten digits are formatted as a US
    // number, and longer runs are split.
    return when (digits.length) {
        0 -> ""

        in Int.MIN_VALUE..10 -> Locale.US.country
            .let { PhoneNumberUtils.formatNumber(digits, it) }

        else -> {
            // Digits beyond the first ten are appended after a comma (dialing pause)
            val offset = (digits.length - 10)
            // For "801555123412": offset is 2, number is "8015551234" and extension is "12", so
            // the result is the formatted ten digits followed by ",12".
            val number = digits.dropLast(offset)
            val extension = digits.takeLast(offset)

            // Eleven digits starting with 1 are a US number with its country code, so they are
            // formatted whole with no comma part.
            val isLikelyPhone = digits.first() == '1' && digits.length == 11

            if (isLikelyPhone) {
                Locale.US.country
                    .let { PhoneNumberUtils.formatNumber(digits, it) }
            }

            else {
                Locale.US.country
                    .let { PhoneNumberUtils.formatNumber(number, it) }
                    .plus(",$extension")
            }
        }
    }
}

/** Formats phone numbers with dots, e.g. 801.555.1234 or 1.801.555.1234 */
fun String?.formatPhoneDotted(): String {
    // Null reduces to "" here, so it is returned by the length check below.
    val digitsOnly = digitsOnly()
    val minValidLength = 10

    // Fewer than ten digits come back bare and unformatted: "555-1234" gives "5551234".
    if (digitsOnly.length < minValidLength) return digitsOnly

    val isCountryCoded = digitsOnly.first() == '1' && digitsOnly.length == 11

    if (isCountryCoded) {
        // "18015551234" gives "1.801.555.1234".
        return "${digitsOnly.substring(0, 1)}.${digitsOnly.substring(1, 4)}.${digitsOnly.substring(4, 7)}.${digitsOnly.substring(7)}"
    }

    // Everything after the sixth digit stays in the last group, so twelve digits "801555123412"
    // give "801.555.123412".
    return "${digitsOnly.substring(0, 3)}.${digitsOnly.substring(3, 6)}.${digitsOnly.substring(6)}"
}

/**
 * Null is parsed as the empty string and still yields a Uri object.
 */
fun String?.toUri(): Uri = Uri.parse(this ?: "")

/**
 * Blank or null text gives "". When stringToBold is given, every match is wrapped, matching
 * ignores case, and the inserted text uses stringToBold's own casing: "Pay now".boldText("pay")
 * gives "<b>pay</b> now".
 */
fun String?.boldText(stringToBold: String?) = when {
    this.isNullOrBlank() -> ""
    // With no target, the whole text is wrapped: "Pay".boldText(null) gives "<b>Pay</b>".
    stringToBold == null -> replace(this, """<b>$this</b>""")
    else -> replace(stringToBold, """<b>$stringToBold</b>""", true)
}

/**
 * defaultValue runs only for null or empty text, so blank text such as "  " is kept.
 */
fun String?.orDefault(defaultValue: () -> String) = if (this.isNullOrEmpty()) defaultValue() else this

//-------------------------------
// Functions for strings
//-------------------------------

fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

/**
 * Decodes percent escapes and turns "+" into a space: "a%20b+c" gives "a b c". A malformed escape
 * such as "%zz" makes decode throw, and the original text is returned. Null gives "".
 */
fun String?.urlDecode(): String = try { URLDecoder.decode(this ?: "", "utf-8") }
    catch (error: Exception) { error.printStackTrace(); this ?: "" }

/**
 * A position at or past the length returns the text unchanged. Otherwise the ellipsis is added
 * after the cut, so "Hello".truncate(3) gives "Hel…", four characters in all.
 */
fun String.truncate(position: Int) = if (position > length - 1)
     this
else
    substring(0, position) + '\u2026'

/**
 * Splits only at the first space, so "Ann Lee" gives "Ann". Null gives "".
 */
fun String?.firstWord() = this?.split(" ", limit = 2)?.firstOrNull() ?: this ?: ""

/**
 * Because of limit = 2, this returns everything after the first space: "Mary Ann Smith" gives "Ann
 * Smith". Text with no space comes back whole.
 */
fun String?.getLastWord(): String = this?.split(" ", limit = 2)?.lastOrNull() ?: ""

/**
 * Resolves against the view's context.
 */
fun String?.resolveResourceStringFromView(view: View): String = resolveResourceString(view.context)

fun String?.resolveResourceString(context: Context): String {
    // Null and missing text give "" before any resource lookup.
    if (this == null || !isMeaningful()) return ""

    if (!startsWith("res:")) {
        // Plain text, not a resource reference
        return this
    }

    // Splits on ':' unless it is escaped as '\:'
    val resourceLookupSplit: List<String> = split(Regex("(?<!\\\\):"))
    // "res:greeting:Sam" splits into ["res", "greeting", "Sam"], so the string resource name is
    // "greeting".
    val resourceLookup = resourceLookupSplit[1]

    val resourceLookupArgs: MutableList<String> = mutableListOf()

    // Any parts after the name become format arguments. "\:" is turned back into ":", so
    // "res:time:10\:30" passes "10:30".
    if (resourceLookupSplit.size > 2) {
        resourceLookupArgs.addAll(resourceLookupSplit.subList(2, resourceLookupSplit.size)
            .map { it.replace("\\:", ":") })
    }

    // getIdentifier returns 0 when no string of that name exists, and getString(0) then throws
    // Resources.NotFoundException.
    @SuppressLint("DiscouragedApi")
    val resourceLookupId = context.resources.getIdentifier(resourceLookup, "string", "com.ralmetia.loans.client.s__27013")

    // The arguments fill the resource's format placeholders in order.
    return context.getString(resourceLookupId, *resourceLookupArgs.toTypedArray())
}

fun String?.ensureHttps() = when {
    isNullOrEmpty() -> ""
    startsWith("https://", true) -> this
    startsWith("http://", true) -> this.replace("http://", "https://")
    else -> "https://$this"
}

fun String?.formatDateDayMonthYear(): String {
    // Input must have the shape "2024-01-05 12:00:00 +0000", and the output has the shape "05 Jan
    // 2024" in the device's time zone. Null or other text makes parse throw ParseException, which
    // gives "".
    val oldFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
    val newFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
    return try {
        val newDate = oldFormat.parse(this ?: "")
        newFormat.format(newDate ?: "")
    } catch (e: ParseException) {
        ""
    }
}

/**
 * Null or malformed URLs give false. Hosts must be a lender domain or its subdomain over https.
 */
val String?.isFirstPartyUrl: Boolean get() = try {
    // The URL constructor throws for null or text with no known scheme, and the catch below turns
    // that into false.
    val url = URL(this)
    val host = url.host
    // A host must equal a listed domain or end with a dot and that domain. So "api.lender.example"
    // passes, but "otherlender.example" fails because the suffix includes the dot, and any
    // non-https URL to these hosts fails.
    host == "localhost" ||
            url.protocol == "https" && (host == "lender.example" || host.endsWith(".lender.example") ||
            host == "lender-preview.example" || host.endsWith(".lender-preview.example"))
} catch (e: Throwable) {
    false
}

/**
 * The whole string must match Android's email pattern, not just part of it.
 */
val String.isValidEmail: Boolean get() = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** @param this The data to verify can be in the form '123454567' or 'xxxxx4567' */
val String.isValidSsn: Boolean get() {
    // The whole string must match, so "123-45-6789" fails because of its dashes, while "123456789"
    // and "XXXXX4567" pass.
    return !isBlank() && Pattern.compile("(\\d{9}|[xX]{5}\\d{4})").matcher(this).matches()
}

fun String.isValidPhoneNumber(context: Context): Boolean {
    // A new PhoneNumberUtil is created on each call. All non-digits, including "+", are stripped,
    // so every number is read with the US region, and any parse error gives false.
    val phoneUtil = PhoneNumberUtil.createInstance(context)
    return try {
        this.replace(Regex("[^\\d]"), "").let { cleaned ->
            val parsed = phoneUtil.parse(cleaned, "US")

            phoneUtil.isValidNumber(parsed)
        }
    } catch (err: Exception) {
        false
    }
}

/** @return true for a non-empty valid URL that contains a '.' */
val String?.isValidWebUrl: Boolean get() = (this != null)
        && this.isNotEmpty()
        && URLUtil.isValidUrl(this)
        && this.contains(".")

val String.isValidZipCode: Boolean get() {
    // Accepts "84101" or "84101-1234". "841011234" fails because the ZIP+4 part needs its dash.
    return !isBlank() && Pattern.compile("^[0-9]{5}(?:-[0-9]{4})?$").matcher(this).matches()
}

/**
 * The map is rebuilt on every call. Keys are uppercase, so "ut", null or an unknown code gives
 * null.
 */
fun String?.getStateName(): String? =
    mapOf(
        "AL" to "Alabama",
        "AK" to "Alaska",
        "AS" to "American Samoa",
        "AZ" to "Arizona",
        "AR" to "Arkansas",
        "AE" to "Armed Forces (AE)",
        "AA" to "Armed Forces Americas",
        "AP" to "Armed Forces Pacific",
        "CA" to "California",
        "CO" to "Colorado",
        "CT" to "Connecticut",
        "DE" to "Delaware",
        "FL" to "Florida",
        "GA" to "Georgia",
        "GU" to "Guam",
        "HI" to "Hawaii",
        "ID" to "Idaho",
        "IL" to "Illinois",
        "IN" to "Indiana",
        "IA" to "Iowa",
        "KS" to "Kansas",
        "KY" to "Kentucky",
        "LA" to "Louisiana",
        "ME" to "Maine",
        "MD" to "Maryland",
        "MA" to "Massachusetts",
        "MI" to "Michigan",
        "MN" to "Minnesota",
        "MS" to "Mississippi",
        "MO" to "Missouri",
        "MT" to "Montana",
        "NE" to "Nebraska",
        "NV" to "Nevada",
        "NH" to "New Hampshire",
        "NJ" to "New Jersey",
        "NM" to "New Mexico",
        "NY" to "New York",
        "NC" to "North Carolina",
        "ND" to "North Dakota",
        "OH" to "Ohio",
        "OK" to "Oklahoma",
        "OR" to "Oregon",
        "PA" to "Pennsylvania",
        "PR" to "Puerto Rico",
        "RI" to "Rhode Island",
        "SC" to "South Carolina",
        "SD" to "South Dakota",
        "TN" to "Tennessee",
        "TX" to "Texas",
        "UT" to "Utah",
        "VT" to "Vermont",
        "VI" to "Virgin Islands",
        "VA" to "Virginia",
        "WA" to "Washington",
        "WV" to "West Virginia",
        "WI" to "Wisconsin",
        "WY" to "Wyoming"
    )[this]

/**
 * A new list is built on each read. It holds the same 57 codes, in the same order, as
 * getStateName's keys.
 */
val stateCodes: List<String> get() =
    listOf(
        "AL", "AK", "AS", "AZ", "AR", "AE", "AA",
        "AP", "CA", "CO", "CT", "DE", "FL", "GA",
        "GU", "HI", "ID", "IL", "IN", "IA", "KS",
        "KY", "LA", "ME", "MD", "MA", "MI", "MN",
        "MS", "MO", "MT", "NE", "NV", "NH", "NJ",
        "NM", "NY", "NC", "ND", "OH", "OK", "OR",
        "PA", "PR", "RI", "SC", "SD", "TN", "TX",
        "UT", "VT", "VI", "VA", "WA", "WV", "WI", "WY"
    )

/**
 * Falls back to APP_USER unless the caller passes a different default.
 */
fun String?.findEnumOrDefault(default: ContactType = ContactType.APP_USER) =
    findEnumByValue() ?: default

/**
 * Returns the first ContactType whose key equals this text exactly, or null when none does.
 */
fun String?.findEnumByValue(): ContactType? =
    ContactType.values().find { it.key == this }

@Suppress("ReplaceSingleLineLet")
fun String?.getDate(): Date {
    // Null or unparseable text gives a new Date, meaning the current time, rather than null.
    return this
        ?.let {
            it.parseDate()
        }
        ?: Date()
}

/** Tries each supported date format in turn; null when none matches */
fun String?.parseDate(): Date? {
    // Null or blank text returns null without trying any format.
    if (this != null && !isBlank()) {
        for (format in supportedDateFormats()) {
            // SimpleDateFormat instances are shared and not thread-safe
            synchronized(format) {
                try {
                    // The first format that parses wins. A failure of any kind moves on to the
                    // next format.
                    return format.parse(this)
                } catch (e: Exception) {
                    // try the next format
                }
            }
        }
    }
    return null
}

/**
 * Null or unparseable text gives "".
 */
fun String?.formatParsedDate() = this
    .parseDate()
    .formatDate()

fun String?.formatParsedDateShort() = this
    .parseDate()
    .formatDateShort()

fun String?.formatParsedDateTime() = this
    .parseDate()
    .formatDateTime()

/** The date shapes the server sends (ISO 8601 with or without time and zone, and US dates) and the app's own "Jan 5, 2024" (the loan mappers keep dates in it), tried in this order. */
private val SUPPORTED_DATE_FORMATS: List<SimpleDateFormat> by lazyNone {
    // SimpleDateFormat.parse ignores text left over after a match, so longer patterns must come
    // first. If "yyyy-MM-dd" were first, "2024-01-05T10:00:00Z" would parse but lose its time.
    // Turning leniency off makes "2024-02-30" fail instead of rolling over into March.
    listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss Z",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd",
        "MM/dd/yyyy",
        "MMM d, yyyy"
    ).map { SimpleDateFormat(it, Locale.US).apply { isLenient = false } }
}

/**
 * These are the shared instances, so any caller must lock each one while using it, as parseDate
 * does.
 */
fun supportedDateFormats(): List<SimpleDateFormat> = SUPPORTED_DATE_FORMATS

/** "Jan 5, 2024"; null gives "". */
fun Date?.formatDate(): String = this?.let { SimpleDateFormat("MMM d, yyyy", Locale.US).format(it) } ?: ""

/** "01/05/24"; null gives "". */
fun Date?.formatDateShort(): String = this?.let { SimpleDateFormat("MM/dd/yy", Locale.US).format(it) } ?: ""

/** "Jan 5, 2024 3:07 PM"; null gives "". */
fun Date?.formatDateTime(): String = this?.let { SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US).format(it) } ?: ""

/**
 * The app's text and date helpers under one name, as most screens call them (DateParser.x(...)):
 * each member hands over to the extension above that does the work, or reads its value the same
 * way. Text that is a resource reference ("res:name") is resolved against the given view/context.
 */
object DateParser {
    /**
     * Same as parseDate: null, blank or unmatched text gives null.
     */
    @JvmStatic fun parse(value: String?): Date? = value.parseDate()

    @JvmStatic fun parseDate(value: String?): Date? = value.parseDate()

    /**
     * Lets callers write DateParser["2024-01-05"].
     */
    operator fun get(value: String?): Date? = value.parseDate()

    /** A Date as is, epoch millis, or a server date string. */
    @JvmStatic fun toDate(value: Any?): Date? = when (value) {
        is Date -> value
        is Long -> Date(value)
        is String -> value.parseDate()
        else -> null
    }

    /** Date of birth as typed in a form, MM/dd/yyyy; null when it isn't a real date. */
    @JvmStatic fun parseDob(value: CharSequence?): Date? = try {
        // Not lenient, so "02/30/2000" gives null. Null or empty text makes parse throw
        // ParseException, which also gives null. Text left over after a full date is ignored.
        SimpleDateFormat("MM/dd/yyyy", Locale.US).apply { isLenient = false }.parse(value?.toString() ?: "")
    } catch (e: ParseException) {
        null
    }

    /**
     * Accepts a Date, epoch millis as Long, or a server date string. Anything else, or unparseable
     * text, gives "".
     */
    @JvmStatic fun formatDate(value: Any?): String = toDate(value).formatDate()

    /**
     * Same output as formatDate.
     */
    @JvmStatic fun formatDisplayDate(value: Any?): String = toDate(value).formatDate()

    @JvmStatic fun formatDateTime(value: Any?): String = toDate(value).formatDateTime()

    /**
     * Same output as formatDateTime, "Jan 5, 2024 3:07 PM".
     */
    @JvmStatic fun formatTimestamp(value: Any?): String = toDate(value).formatDateTime()

    /**
     * Only accepts the "yyyy-MM-dd HH:mm:ss Z" shape. Other text gives "".
     */
    @JvmStatic fun formatDateDayMonthYear(value: String?): String = value.formatDateDayMonthYear()

    /** A date as "Jan 5, 2024"; text that is not a date is shown as it is. */
    @JvmStatic fun format(value: Any?): String = toDate(value)?.formatDate() ?: value?.toString().orEmpty()

    /** Text for a view: a "res:" reference is resolved, anything else is shown as it is. */
    @JvmStatic fun format(value: CharSequence?, view: View): String = value?.toString().resolveResourceStringFromView(view)

    /**
     * Gives the resolved resource text for "res:" values and the text itself otherwise.
     */
    @JvmStatic fun formatTitle(value: String?, view: View): String = value.resolveResourceStringFromView(view)

    @JvmStatic fun formatTitle(value: String?, context: Context): String = value.resolveResourceString(context)

    /** A status key ("in_progress" or "res:name") as text for a row. */
    @JvmStatic fun formatStatus(value: String?, view: View): String =
        if (value?.startsWith("res:") == true) value.resolveResourceStringFromView(view) else titleCase(value)

    /** How long ago a date (as formatted by DateFormats) was, "5 minutes ago"; other text as it is. */
    @JvmStatic fun relative(value: String?, view: View): String {
        // Tries the server formats first, then the display pattern read by
        // DateFormats.parseFormatted. Text that neither reads is returned as is, and null gives
        // "".
        val date = value.parseDate() ?: DateFormats.parseFormatted(value) ?: return value.orEmpty()
        // The span is measured against the current time.
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.time).toString()
    }

    /** An enum name or key ("EQUIFAX", "credit_report") as words: "Equifax", "Credit Report". */
    @JvmStatic fun formatName(value: String?): String = titleCase(value)

    /**
     * A "res:" value is looked up as a string resource. Anything else goes through titleCase.
     */
    @JvmStatic fun formatName(value: String?, context: Context): String =
        if (value?.startsWith("res:") == true) value.resolveResourceString(context) else titleCase(value)

    /**
     * Underscores become spaces and runs of whitespace collapse to one: "  CREDIT_report " gives
     * "Credit Report". Null gives "".
     */
    @JvmStatic fun titleCase(value: String?): String = value.orEmpty().replace('_', ' ').trim()
        .split(Regex("\\s+")).filter { it.isNotEmpty() }
        .joinToString(" ") { word -> word.lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) } }

    @JvmStatic fun formatPhone(value: String?): String = value.formatPhoneNumber()

    /**
     * "UT" gives "UT - Utah". An unknown code comes back unchanged, and null gives "".
     */
    @JvmStatic fun formatStateCode(value: String?): String = value?.let { code -> code.getStateName()?.let { "$code - $it" } } ?: value.orEmpty()

    /**
     * A null error, or one with a null or blank message, falls back to a generic string resource.
     */
    @JvmStatic fun formatError(error: Throwable?, view: View): String =
        error?.message?.takeIf { it.isNotBlank() } ?: view.context.getString(com.ralmetia.loans.client.s__27013.R.string.unknown_error_alt)

    /**
     * Same list as getStateCodes.
     */
    @JvmStatic fun getStates(): List<String> = stateCodes

    @JvmStatic fun getStateCodes(): List<String> = stateCodes

    @JvmStatic fun getStateName(code: String?): String? = code.getStateName()

    /**
     * Trims, then gives null for text that is empty after trimming: "  " gives null.
     */
    @JvmStatic fun normalize(value: String?): String? = value?.trim()?.takeIf { it.isNotEmpty() }

    @JvmStatic fun firstName(fullName: String?): String = fullName.firstWord()

    /**
     * A single word gives "". Otherwise this is everything after the first space, per getLastWord,
     * so "Mary Ann Smith" gives "Ann Smith".
     */
    @JvmStatic fun lastName(fullName: String?): String = if (fullName?.trim()?.contains(" ") == true) fullName.getLastWord() else ""

    @JvmStatic fun truncate(value: String, length: Int): String = value.truncate(length)

    @JvmStatic fun hasText(value: CharSequence?): Boolean = !value.isNullOrBlank()

    /**
     * Uses toString, so the text "null" in any casing counts as no value.
     */
    @JvmStatic fun hasValue(value: Any?): Boolean = value != null && value.toString().isMeaningful()

    @JvmStatic fun isPresent(value: Any?): Boolean = hasValue(value)

    @JvmStatic fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    /**
     * A member extension, so it can only be called where DateParser is the receiver scope.
     */
    fun String?.isValid(): Boolean = isMeaningful()

    @JvmStatic fun isNumeric(value: String?): Boolean = value?.isInteger() == true

    /**
     * Only whole numbers within the Int range that are zero or more: "0" is true, while "-3",
     * "4.5" and "abc" are false.
     */
    @JvmStatic fun isValidNumber(value: String?): Boolean = value?.toIntOrNull()?.let { it >= 0 } == true

    @JvmStatic fun isEmail(value: String?): Boolean = value?.isValidEmail == true

    @JvmStatic fun isValidEmail(value: CharSequence?): Boolean = value?.toString()?.isValidEmail == true

    @JvmStatic fun isValidSsn(value: CharSequence?): Boolean = value?.toString()?.isValidSsn == true

    @JvmStatic fun isValidZip(value: CharSequence?): Boolean = value?.toString()?.isValidZipCode == true

    @JvmStatic fun isValidPhone(value: CharSequence?, context: Context): Boolean = value?.toString()?.isValidPhoneNumber(context) == true

    @JvmStatic fun isWebUrl(value: String?): Boolean = value.isValidWebUrl

    /**
     * Null gives false.
     */
    @JvmStatic fun isValidUrl(value: String?): Boolean = URLUtil.isValidUrl(value)

    /** Only the lender's own hosts get the session token. */
    @JvmStatic fun isTrustedUrl(value: String?): Boolean = value.isFirstPartyUrl

    /** A link from a message or push: trimmed, URL-decoded. */
    @JvmStatic fun cleanUrl(value: String?): String = value.urlDecode().trim()

    /**
     * Same rules as ensureHttps: null gives "".
     */
    @JvmStatic fun normalizeUrl(value: String?): String = value.ensureHttps()

    @JvmStatic fun parseUri(value: String?): Uri = value.toUri()

    /** A contact's photo: a content URI stays as it is, empty gives null. */
    @JvmStatic fun toThumbnailUrl(value: String?): String? = value?.takeIf { it.isNotBlank() }

    /**
     * An unknown or null key gives APP_USER.
     */
    @JvmStatic fun typeFromKey(key: String?): ContactType = key.findEnumOrDefault()

    @JvmStatic fun findEnumOrDefault(key: String?, default: ContactType): ContactType = key.findEnumOrDefault(default)
}

/** Date formats shown in the app and sent to the server. */
object DateFormats {
    /**
     * The same pattern formatDate writes, which lets parseFormatted read back what format
     * produced.
     */
    private const val DISPLAY = "MMM d, yyyy"

    @JvmStatic fun format(date: Date?): String = date.formatDate()

    @JvmStatic fun formatDate(value: Any?): String = DateParser.toDate(value).formatDate()

    @JvmStatic fun formatDisplay(date: Date?): String = date.formatDate()

    /**
     * Gives the full month name, e.g. "January 5, 2024". Null gives "".
     */
    @JvmStatic fun formatLongDate(date: Date?): String = date?.let { SimpleDateFormat("MMMM d, yyyy", Locale.US).format(it) } ?: ""

    @JvmStatic fun formatTimestamp(value: Any?): String = DateParser.toDate(value).formatDateTime()

    @JvmStatic fun shortDate(value: Any?): String = DateParser.toDate(value).formatDateShort()

    /** ISO 8601 with zone, as the server writes dates. */
    @JvmStatic fun formatIso(date: Date?): String = date?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(it) } ?: ""

    /**
     * The output has no milliseconds, so parseDate's second pattern, "yyyy-MM-dd'T'HH:mm:ssXXX",
     * reads it back.
     */
    @JvmStatic fun toApiString(date: Date?): String = formatIso(date)

    /**
     * The Calendar uses the device's default time zone and locale.
     */
    @JvmStatic fun toCalendar(date: Date?): java.util.Calendar? = date?.let { java.util.Calendar.getInstance().apply { time = it } }

    /** Reads back text written by format(). */
    @JvmStatic fun parseFormatted(value: String?): Date? = try {
        // Null gives null, and text that does not fit DISPLAY gives null through the
        // ParseException catch.
        value?.let { SimpleDateFormat(DISPLAY, Locale.US).parse(it) }
    } catch (e: ParseException) {
        null
    }
}
