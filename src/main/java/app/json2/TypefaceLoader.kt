/*
 * Gives an activity a lazyNone delegate that loads a font resource through ResourcesCompat, using
 * the activity as its context.
 */
package app.json2

import android.app.Activity
import android.content.Context
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

fun Activity.lazyTypeface(@FontRes resId: Int) = lazyNone { loadFontResource(this, resId) }

private fun loadFontResource(context: Context, @FontRes id: Int) = ResourcesCompat
    .getFont(context, id)
