/*
 * Turns a color resource id into a color int, and wraps that lookup in a Lazy for contexts, views,
 * view holders and SNFragment so the color can be declared as a property before it is read.
 */
package app.json2

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.controllers.SNFragment

/**
 * The theme argument is null, so colors that depend on a theme resolve without one.
 */
private fun getColorCompat(res: Resources, id: Int) = ResourcesCompat.getColor(res, id, null)

fun resolveColor(resources: Resources, @ColorRes colorId: Int): Int
{
    return getColorCompat(resources, colorId)
}

inline fun Context.lazyColor(@ColorRes colorId: Int): Lazy<Int> {
    return lazyNone { resolveColor(this.resources, colorId) }
}

inline fun View.lazyColor(@ColorRes colorId: Int): Lazy<Int> {
    return lazyNone { resolveColor(this.resources, colorId) }
}

inline fun RecyclerView.ViewHolder.lazyColor(@ColorRes colorId: Int): Lazy<Int> {
    return lazyNone { resolveColor(this.itemView.resources, colorId) }
}

inline fun SNFragment.lazyColor(@ColorRes colorId: Int): Lazy<Int> {
    return lazyNone { resolveColor(this.resources, colorId) }
}
