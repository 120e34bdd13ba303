/*
 * A circular button with a label under a framed centre that shows either an image or inner text,
 * never both. Its four visual states (default, enabled, disabled and pressed) each reset the frame
 * background, the text colours, the icon tint and whether the frame is clickable. Click listeners
 * go to the frame rather than the row, and setSize rescales the frame and image from dp.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import app.layouts.FrameImageRowBinding
import app.json2.hide
import app.json2.show

class SNUICircularButton: LinearLayout {

    private val binding = FrameImageRowBinding.inflate(LayoutInflater.from(context))

    /**
     * Starts with whatever text the inflated layout holds; later assignments write through to the
     * title view.
     */
    var label: CharSequence? = binding.titleView.text
        set(value) {
            field = value
            binding.titleView.text = value
        }

    /**
     * Assigning text hides the image, the opposite of setImageDrawable.
     */
    var innerText: CharSequence? = binding.subtitleView.text
        set(value) {
            field = value
            binding.imageView.hide()
            binding.subtitleView.show()
            binding.subtitleView.text = value
        }

    /**
     * true applies the pressed look and false the default look; setAsEnabled and setDisabled do
     * not update this flag.
     */
    var depressed: Boolean = false
        set(value) {
            field = value
            if(value) setPressed() else setDefault()
        }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0)
            : super(context, attributeSet, style) {
        addView(binding.root)
        setDefault()
    }

    /**
     * Luminance under 0.5 counts as dark, so a mid-grey near 0.5 can fall on either side.
     */
    private fun isDarkColor(@ColorInt color: Int): Boolean =
        ColorUtils.calculateLuminance(color) < 0.5

    fun setAsEnabled() {
        val c = ResourcesCompat.getColor(resources, R.color.snui_enabled, null)
        binding.frameLayout.background = resources.getDrawable(R.drawable.snui_button_default, null)
        binding.subtitleView.setTextColor(c)
        binding.titleView.setTextColor(c)
        // Tint is applied to the current drawable only; an image set later keeps its own colours
        // until a state method runs again.
        binding.imageView.drawable?.setTint(c)
        binding.frameLayout.isClickable = true
    }

    fun setDefault() {
        val c = Color.BLACK
        binding.frameLayout.background = resources.getDrawable(R.drawable.snui_button_default, null)
        binding.subtitleView.setTextColor(c)
        binding.titleView.setTextColor(c)
        binding.imageView.drawable?.setTint(c)
        binding.frameLayout.isClickable = true
    }

    fun setDisabled() {
        val c = ResourcesCompat.getColor(resources, R.color.snui_disabled, null)
        binding.frameLayout.background = resources.getDrawable(R.drawable.snui_button_disabled, null)
        binding.subtitleView.setTextColor(c)
        binding.titleView.setTextColor(c)
        binding.imageView.drawable?.setTint(c)
        // Only this state makes the frame unclickable; every other state method sets it clickable
        // again.
        binding.frameLayout.isClickable = false
    }

    fun setImageDrawable(drawable: Drawable?) {
        binding.subtitleView.hide()
        binding.imageView.show()
        binding.imageView.setImageDrawable(drawable)
    }

    /**
     * Routes the listener to the frame, so clicks on the label area outside the frame do not
     * trigger it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.frameLayout.setOnClickListener(l)
    }

    fun setPressed() {
        binding.frameLayout.background = resources.getDrawable(R.drawable.snui_button_pressed, null)
        binding.subtitleView.setTextColor(Color.WHITE)
        binding.titleView.setTextColor(Color.BLACK)
        // Icon tint contrasts with the pressed background colour
        binding.imageView.drawable?.setTint(
            if(isDarkColor(ContextCompat.getColor(context, R.color.snui_background))) Color.WHITE
            else Color.BLACK
        )
        binding.frameLayout.isClickable = true
    }

    /**
     * For example, 64 dp at density 2 gives a 128 px frame and an image 62.5 % of that, 80 px.
     */
    fun setSize(sizeDp: Int) {
        val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt()
        binding.frameLayout.layoutParams.apply {
            height = sizePx
            width = sizePx
        }
        val imgSizePx = (sizePx * 0.625).toInt()
        binding.imageView.layoutParams.apply {
            height = imgSizePx
            width = imgSizePx
        }
    }
}
