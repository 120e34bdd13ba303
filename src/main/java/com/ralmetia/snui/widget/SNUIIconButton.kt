/*
 * Turns an inflated row with a title and an icon into a button with four looks: default, enabled,
 * pressed and disabled. Each look method rewrites the same five things on the inner content
 * layout, title and icon: background, text colour, bold style, icon tint and clickability.
 * Whichever look method ran last decides how the button appears. Clicks are routed to the inner
 * content layout rather than this outer layout, so turning clicking off only needs to touch that
 * inner view.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.layouts.IconRowBinding
import app.json2.show

class SNUIIconButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
        /**
         * Inflated with no parent, so the row gets default LinearLayout params from addView in
         * init rather than the params declared on its XML root.
         */
        private val binding = IconRowBinding.inflate(LayoutInflater.from(context))
        init {
            addView(binding.root)
            setDefault()
        }
        /**
         * Starts as the title text the inflated layout already has. Only assigning it makes the
         * title visible. Reading it returns the last assigned value, not what the view currently
         * shows.
         */
        var innerText: CharSequence? = binding.titleView.text
            set(value) {
                field = value
                binding.titleView.show()
                binding.titleView.text = value
            }
        fun setAsEnabled() {
            binding.apply {
                val color = ResourcesCompat.getColor(resources, R.color.snui_text_color, null)
                contentLayout.background = resources.getDrawable(R.drawable.snui_enabled_background, null)
                titleView.setTextColor(color)
                titleView.setTypeface(titleView.typeface, Typeface.BOLD)
                // Tints only the icon drawable present now; a drawable passed later to
                // setImageDrawable keeps its own colour until a look method runs again.
                imageView.drawable?.setTint(color)
                contentLayout.isClickable = true
            }
        }
        fun setDefault() {
            binding.apply {
                val color = Color.BLACK
                contentLayout.background = resources.getDrawable(R.drawable.snui_enabled_background, null)
                titleView.setTextColor(color)
                titleView.setTypeface(titleView.typeface, Typeface.BOLD)
                imageView.drawable?.setTint(color)
                contentLayout.isClickable = true
            }
        }
        /**
         * Takes no argument, so it is an overload beside View.setPressed(Boolean), not a
         * replacement for it.
         */
        fun setPressed() {
            binding.apply {
                val color = Color.WHITE
                contentLayout.background = resources.getDrawable(R.drawable.snui_pressed_background, null)
                titleView.setTextColor(color)
                titleView.setTypeface(titleView.typeface, Typeface.BOLD)
                imageView.drawable?.setTint(color)
                contentLayout.isClickable = true
            }
        }
        fun setDisabled() {
            binding.apply {
                val color = ResourcesCompat.getColor(resources, R.color.snui_neutral_color, null)
                contentLayout.background = resources.getDrawable(R.drawable.snui_disabled_background, null)
                titleView.setTextColor(color)
                titleView.setTypeface(titleView.typeface, Typeface.BOLD)
                imageView.drawable?.setTint(color)
                // Android's setOnClickListener makes a view clickable again, so attaching a
                // listener after this call re-enables clicks; call setDisabled after the listener
                // is set.
                contentLayout.isClickable = false
            }
        }
        fun setImageDrawable(drawable: Drawable?) {
            binding.imageView.show()
            binding.imageView.setImageDrawable(drawable)
        }
        override fun setOnClickListener(listener: OnClickListener?) {
            binding.contentLayout.setOnClickListener(listener)
        }
    }
