/*
 * Helpers for View-based screens: fonts loaded lazily per activity, and a call-style form of the
 * app's card elevation.
 */
package ui

import android.app.Activity
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import app.json2.applyCardElevation as applyAppCardElevation

/** The fonts of a screen, loaded when first used. */
object CustomType {
    /**
     * NONE mode takes no lock, so the Lazy is meant to be read from one thread. getFont runs on
     * the first read, the !! throws if it returns null, and the Lazy holds on to the activity.
     */
    fun lazyFont(activity: Activity, @FontRes id: Int): Lazy<Typeface> =
        lazy(LazyThreadSafetyMode.NONE) { ResourcesCompat.getFont(activity, id)!! }
}

/** The app's card elevation (app.json2's applyCardElevation, call style). */
fun applyCardElevation(card: CardView) = card.applyAppCardElevation()
