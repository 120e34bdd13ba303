// Stand-in for MaterialPopupMenu (com.github.zawadz88.materialpopupmenu, not served here): the same
// builder DSL (popupMenu { section { item { label; icon; callback } } }) shown with the platform's
// android.widget.PopupMenu anchored to the given view; a tapped item runs its callback.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.view.Menu
import android.view.View
import android.widget.PopupMenu

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
    MaterialPopupMenuBuilder().apply(init).build()

class MaterialPopupMenu internal constructor(private val sections: List<MaterialPopupMenuBuilder.SectionHolder>) {

    fun show(context: Context, anchor: View) {
        val popup = PopupMenu(context, anchor)
        val callbacks = mutableMapOf<Int, () -> Unit>()
        var id = 1
        sections.forEachIndexed { group, section ->
            section.title?.let { popup.menu.add(group, Menu.NONE, Menu.NONE, it).isEnabled = false }
            section.items.forEach { item ->
                val menuItem = popup.menu.add(group, id, Menu.NONE, item.label)
                // A platform PopupMenu does not draw item icons unless forced to, so the icon is
                // set here but normally stays hidden. MaterialPopupMenu shows it beside the label.
                if (item.icon != 0) menuItem.setIcon(item.icon)
                callbacks[id++] = item.callback
            }
        }
        popup.setOnMenuItemClickListener { menuItem ->
            callbacks[menuItem.itemId]?.invoke()
            callbacks.containsKey(menuItem.itemId)
        }
        popup.show()
    }
}

class MaterialPopupMenuBuilder {
    private val sections = mutableListOf<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sections.add(SectionHolder().apply(init))
    }

    fun build(): MaterialPopupMenu = MaterialPopupMenu(sections)

    class SectionHolder {
        var title: CharSequence? = null
        internal val items = mutableListOf<ItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            items.add(ItemHolder().apply(init))
        }
    }

    class ItemHolder {
        var label: CharSequence? = null
        var icon: Int = 0
        var callback: () -> Unit = {}
    }
}
