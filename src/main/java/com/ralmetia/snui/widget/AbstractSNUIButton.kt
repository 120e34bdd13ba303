/*
 * Base for compound button widgets: a subclass supplies the layout, and applyAttributes inflates
 * it into this FrameLayout and finds the text view and the background layout. It then copies the
 * text, start and end drawables and a style code from the XML attributes. The snuiButtonStyle
 * setter maps each SnuiButtonStyle value, or null, to a background drawable and a text color.
 * applyAttributes must run before text or snuiButtonStyle is used, because both reach the lateinit
 * views it assigns, and this class's constructor does not call it itself.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import widgets.SnuiButtonStyle

abstract class AbstractSNUIButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned only in applyAttributes. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var snuiButtonText: TextView
    /**
     * Backing field for snuiButtonStyle. Null stands for the default look.
     */
    private var buttonStyle: SnuiButtonStyle? = null
    private lateinit var snuiButtonLayout: FrameLayout

    /**
     * Layout resource inflated into this view. It must contain the ids snui_button_text and
     * snui_button_layout, or the lateinit assignments in applyAttributes fail.
     */
    protected abstract val layout: Int
    protected abstract val drawablePadding: Int

    /**
     * Reads an android-namespace drawable attribute by name, tints the drawable with the button
     * content color and sizes it to a square of snui_button_icon_size pixels. The bounds must be
     * set here because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with
     * the bounds already on the drawable.
     */
    private fun AttributeSet.resolveDrawable(attr: String): Drawable? {
        val imgId = getAttributeResourceValue(
            "http://schemas.android.com/apk/res/android",
            attr,
            0
        )

        // 0 means the attribute is absent or is not a resource reference, so no icon is shown.
        if (imgId == 0) {
            return null
        }

        return ContextCompat.getDrawable(context, imgId)?.let {
            val size = context.resources.getDimensionPixelSize(R.dimen.snui_button_icon_size)

            it.setTint(ContextCompat.getColor(context, R.color.snui_button_content))
            it.setBounds(0, 0, size, size)

            it
        }
    }

    fun applyAttributes(attrs: AttributeSet?){
        // Passing this as root attaches the inflated views as children, so the findViewById calls
        // below can find them.
        inflate(context, layout, this)

        snuiButtonText = findViewById(R.id.snui_button_text)
        snuiButtonLayout = findViewById(R.id.snui_button_layout)

        // With null attrs only the views are set up. The text stays as the layout defines it, and
        // the style setter never runs, so the layout's own background remains.
        attrs?.let { attrSet ->
            val textResId = attrSet.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android",
                "text",
                0
            )
            // A resource reference such as @string/x takes priority. Otherwise the literal
            // attribute string is used, which is null when android:text is absent.
            snuiButtonText.text = if (textResId != 0) context.getText(textResId) else attrSet.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                "text"
            )

            // The top and bottom slots are always cleared, and a missing start or end icon is
            // passed as null.
            snuiButtonText.setCompoundDrawables(
                    attrSet.resolveDrawable("drawableStart"),
                    null,
                    attrSet.resolveDrawable("drawableEnd"),
                    null
            )

            // The res-auto attribute is read as a raw string, so only the literal values 1, 2 and
            // 3 select a style. Anything else, including a missing attribute, yields null, and
            // this assignment still runs the setter, which applies the default background.
            snuiButtonStyle = when (attrSet.getAttributeValue(
                "http://schemas.android.com/apk/res-auto",
                "snuiButtonStyle"
            )) {
                "1" -> SnuiButtonStyle.DISABLED
                "2" -> SnuiButtonStyle.ENABLED
                "3" -> SnuiButtonStyle.INVERTED

                else -> null
            }
        }
    }

    var snuiButtonStyle: SnuiButtonStyle?
        get() = buttonStyle
        set(value) {
            buttonStyle = value

            // Every branch sets both the background and the text color, so a style change never
            // keeps a color from the previous style. Only INVERTED uses a different text color.
            when(value){
                SnuiButtonStyle.DISABLED -> {
                    snuiButtonLayout.setBackgroundResource(R.drawable.snui_button_background_disabled)
                    snuiButtonText.setTextColor(ContextCompat.getColor(context, R.color.snui_button_content))
                }

                SnuiButtonStyle.ENABLED -> {
                    snuiButtonLayout.setBackgroundResource(R.drawable.snui_button_background_enabled)
                    snuiButtonText.setTextColor(ContextCompat.getColor(context, R.color.snui_button_content))
                }

                SnuiButtonStyle.INVERTED -> {
                    snuiButtonLayout.setBackgroundResource(R.drawable.snui_button_background_inverted)
                    snuiButtonText.setTextColor(ContextCompat.getColor(context, R.color.snui_button_content_inverted))
                }

                else -> {
                    snuiButtonLayout.setBackgroundResource(R.drawable.snui_button_background)
                    snuiButtonText.setTextColor(ContextCompat.getColor(context, R.color.snui_button_content))
                }
            }
        }

    /**
     * Reads and writes the inner text view directly, so applyAttributes must have run first.
     */
    var text: CharSequence
        get() = snuiButtonText.text
        set(value) {
            snuiButtonText.text = value
        }

    companion object
}
