/*
 * A spinner whose header, the snui_spinner layout, toggles a modal ListPopupWindow of arbitrary
 * Views when clicked. A caret image switches between up and down drawables to follow the popup's
 * state. The popup adapter works like the search dropdown's: it reuses dropdown_item rows and
 * moves each View into the row being drawn. This class does not link popup rows to a selection. A
 * caller passes the chosen view and an id to selectView, which shows the view in spinner_main and
 * records the id in selected.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow

class SNUISpinner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var popupWindow: ListPopupWindow
    var selected = ""
    var snuiSpinner: LinearLayout
    var spinnerMain: FrameLayout
    var spinnerCarrot: ImageView
    var adapter: SpinnerViewAdapter

    init {
        View.inflate(context, R.layout.snui_spinner, this)

        snuiSpinner = findViewById(R.id.snui_spinner)
        spinnerMain = findViewById(R.id.spinner_main)
        spinnerCarrot = findViewById(R.id.spinner_carrot)

        // The click handler chooses show or hide from isShowing.
        snuiSpinner.setOnClickListener(::onSpinnerClicked)

        popupWindow = ListPopupWindow(context)
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.popup_background))
        popupWindow.isModal = true
        // This resets the caret when the modal popup closes without hidePopup, for example on an
        // outside touch. Setting it twice after hidePopup has no effect.
        popupWindow.setOnDismissListener { onPopupDismissed(context) }

        adapter =
            SpinnerViewAdapter(context, R.layout.dropdown_item, ArrayList())

        popupWindow.setAdapter(adapter)

    }

    private fun onSpinnerClicked(view: View) {
        if (popupWindow.isShowing) {
            hidePopup()
        } else {
            showPopup()
        }
    }

    private fun onPopupDismissed(context: Context) {
        spinnerCarrot.setImageDrawable(context.getDrawable(R.drawable.spinner_carrot_down))
    }

    /**
     * The frame holds at most one view, so the old one is removed first.
     */
    private fun setView(view: View) {
        spinnerMain.removeAllViews()
        spinnerMain.addView(view)
    }


    fun hidePopup() {
        spinnerCarrot.setImageDrawable(context.getDrawable(R.drawable.spinner_carrot_down))
        popupWindow.dismiss()
    }


    /**
     * selected holds only the id given here and stays empty until the first call.
     */
    fun selectView(view: View, id: String) {
        setView(view)
        selected = id
    }

    fun showPopup() {
        spinnerCarrot.setImageDrawable(context.getDrawable(R.drawable.spinner_carrot_up))
        popupWindow.anchorView = snuiSpinner
        // The offset is 8 pixels below the anchor and is not scaled for density.
        popupWindow.verticalOffset = 8
        popupWindow.show()

    }


    /**
     * The adapter's backing list is replaced in place, as in the search dropdown.
     */
    fun replaceItems(views: List<View>) {
        adapter.clear()
        val newList: List<View> = views
        adapter.addAll(newList)
        adapter.notifyDataSetChanged()
    }


    inner class SpinnerViewAdapter(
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
         * Rows are recycled or inflated and refilled the same way as in the search dropdown's
         * adapter.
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
