package app.json2

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records a non-fatal report; the app keeps running.
 */
fun Throwable.recordToCrashlytics() {
    crashlytics()?.recordException(this)
}

/** Crashlytics, or null where Firebase isn't set up for this build (no google-services config). */
private fun crashlytics(): FirebaseCrashlytics? = try {
    FirebaseCrashlytics.getInstance()
} catch (e: RuntimeException) {
    null
}

/**
 * The receiver is the value and the argument is the key.
 */
fun String.setCustomKey(key: String) {
    crashlytics()?.setCustomKey(key, this)
}

fun String.log() {
    crashlytics()?.log(this)
}
