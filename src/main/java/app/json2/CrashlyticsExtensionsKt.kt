package app.json2

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records a non-fatal report; the app keeps running.
 */
fun Throwable.recordToCrashlytics() {
    FirebaseCrashlytics.getInstance().recordException(this)
}

/**
 * The receiver is the value and the argument is the key.
 */
fun String.setCustomKey(key: String) {
    FirebaseCrashlytics.getInstance().setCustomKey(key, this)
}

fun String.log() {
    FirebaseCrashlytics.getInstance().f(this)
}
