/*
 * A search text field with a popup list under it, built by inflating snui_search_dropdown and
 * wrapping the SNUIInput found there. The text, hint, label, inputType and textWatcher setters
 * store the value and pass it on to that input. A ListPopupWindow shows arbitrary View objects
 * through the inner adapter, and replaceItems swaps that list. Focus changes on the inner EditText
 * go through updateFocus: when focus is lost, the popup is dismissed and the input's text is
 * copied back into text. Nothing in this class opens the popup, so callers must call showPopup
 * themselves.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListPopupWindow

class SNUISearchDropdown @JvmOverloads constructor(
    context : Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var textWatcher: TextWatcher? = null
        set(value) {
            field = value
            snuiSearchText.textWatcher = value
        }



    /**
     * updateFocus assigns the input's own text back here, so the setter writes the same value into
     * the input again.
     */
    var text: String = ""
        set(value) {
            field = value
            snuiSearchText.text = value
        }
    var hint: String = ""
        set(value) {
            field = value
            snuiSearchText.hint = value
        }
    var label: String = ""
        set(value) {
            field = value
            snuiSearchText.label = value
        }

    var inputType: Int = android.text.InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            snuiSearchText.inputType = value
        }

    /**
     * Assigned in init; every forwarding setter above dereferences it.
     */
    private lateinit var snuiSearchText: SNUIInput
    var popUpWindow: ListPopupWindow
    var adapter: DropdownViewAdapter

    init {
        View.inflate(context, R.layout.snui_search_dropdown, this)
        snuiSearchText = findViewById(R.id.snui_search_text)
        popUpWindow = ListPopupWindow(context)
        popUpWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        adapter =
            DropdownViewAdapter(context, R.layout.dropdown_item, ArrayList())
        popUpWindow.setAdapter(adapter)
        // This is the default listener; setFocusChangeListener replaces it with one that also runs
        // a caller callback.
        findViewById<EditText>(R.id.snui_input_edit_text).onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
    }


    private fun onFocusChanged(view: View?, hasFocus: Boolean) {
        updateFocus(hasFocus)
    }

    /**
     * Behaves like updateFocus(hasFocus, change) and serves the listener installed by
     * setFocusChangeListener.
     */
    private fun onFocusChangedWithCallback(view: View?, hasFocus: Boolean, change: () -> Unit) {
        updateFocus(hasFocus)
        change()
    }

    fun hidePopup() {
        popUpWindow.dismiss()
    }

    /**
     * change runs after the input's focus state is updated, whether focus was gained or lost.
     */
    fun updateFocus(hasFocus : Boolean, change : () -> Unit = {}) {
        if (!hasFocus) {
            hidePopup()
            text = snuiSearchText.text
        }
        snuiSearchText.updateFocus(hasFocus)
        change()
    }

    fun setFocusChangeListener(change : () -> Unit) {
        findViewById<EditText>(R.id.snui_input_edit_text).onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus ->
                onFocusChangedWithCallback(view, hasFocus, change)
            }
    }

    fun showPopup() {
        // The anchor is set on each show so the popup is placed relative to the input.
        popUpWindow.anchorView = snuiSearchText
        popUpWindow.show()
    }

    /**
     * The adapter was built over an ArrayList, so clear and addAll change that same list, and
     * items in the adapter sees the new views.
     */
    fun replaceItems(views: List<View>) {
        adapter.clear()
        adapter.addAll(views)
        adapter.notifyDataSetChanged()
    }

    inner class DropdownViewAdapter(
        context: Context,
        private val resource: Int,
        private val items: List<View>,
    ) :
        ArrayAdapter<View>(
            context,
            resource,
            items,
        ) {
        /**
         * Each row is a dropdown_item LinearLayout, whether recycled or newly inflated, and is
         * emptied before the view for this position goes in. For example, if the view for position
         * 2 still sits in row A and row B is now drawing position 2, row A is cleared entirely
         * before the view is added to row B.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemView =
                convertView
                    ?: LayoutInflater.from(context).inflate(resource, null, false)
            (itemView as LinearLayout).removeAllViews()

            // A view can only have one parent, so detach it from the row that held it before
            if (items[position].parent != null) {
                (items[position].parent as ViewGroup).removeAllViews()
            }
            itemView.addView(items[position])

            return itemView
        }
    }
}
