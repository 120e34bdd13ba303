/*
 * Shows a contact as an avatar with a name, styled once in init by setDefault. The name is kept in
 * a backing field and mirrored to the name view. Clicks are routed to the avatar alone, so taps on
 * the name do not reach the listener.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.layouts.AvatarRowBinding
import app.json2.show

class SNUIRecentContact @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
        private val binding = AvatarRowBinding.inflate(LayoutInflater.from(context))
        init {
            addView(binding.root)
            setDefault()
        }
        /**
         * Starts with the text the inflated layout gives the name view; changes made directly on
         * that view later are not reflected by label.
         */
        private var labelText: CharSequence? = binding.nameView.text
        var label: CharSequence?
            get() = labelText
            set(value) {
                labelText = value
                binding.nameView.text = value
            }
        fun setDefault() {
            binding.apply {
                avatar.background =
                    resources.getDrawable(R.drawable.snui_contact_background, null)
                nameView.setTextColor(ResourcesCompat.getColor(resources, R.color.snui_text_color, null))
                // Tints only a drawable already on the avatar; one set later through
                // setImageDrawable stays untinted unless setDefault runs again.
                avatar.drawable?.setTint(ResourcesCompat.getColor(resources, R.color.snui_icon_tint, null))
                avatar.isClickable = true
            }
        }
        fun setImageDrawable(drawable: Drawable?) {
            binding.avatar.show()
            binding.avatar.setImageDrawable(drawable)
        }
        override fun setOnClickListener(listener: OnClickListener?) {
            binding.avatar.setOnClickListener(listener)
        }
    }
