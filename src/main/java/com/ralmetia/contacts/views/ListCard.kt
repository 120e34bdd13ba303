/*
 * A card that shows a vertical list of views built from ViewFactory items, optionally separated by
 * coloured dividers. The divider colour and height come from the ListCard XML attributes, read
 * once at construction. Each assignment of list rebuilds all children from scratch.
 */
package com.ralmetia.contacts.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.ralmetia.loans.client.app.R
import app.ui.binding2.ListLayoutBinding
import app.json2.hide
import app.contacts3.ViewFactory
import kotlin.math.roundToInt

class ListCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {
    lateinit var binding: ListLayoutBinding

    var dividerColor =
        ResourcesCompat.getColor(resources, R.color.sn_color_primary_10, null)
    var dividerHeight = 0f

    init {
        if (attrs != null) {
            // Index 0 of the styleable is read as the divider colour and index 1 as its height;
            // without attributes the defaults above stay.
            val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.ListCard, 0, 0)
            dividerColor = styledAttrs.getColor(
                0, ResourcesCompat.getColor(
                    resources, R.color.sn_color_primary_10, null
                )
            )
            dividerHeight = styledAttrs.getDimension(1, 0f)
        }
        inflate(context, R.layout.list_card_layout, this)
        binding = ListLayoutBinding.bind(this)
    }

    private fun createDividerView(): View {
        val dividerView = View(context)
        dividerView.background = ColorDrawable(dividerColor)
        // Height is rounded to whole pixels, so 1.5 px becomes 2.
        dividerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight.roundToInt())
        return dividerView
    }

    var list: List<ViewFactory> = emptyList()
        set(value) {
            field = value
            binding.loadingBar.hide()
            // Clearing first makes each assignment replace the children rather than append to
            // them; dividers take the colour and height current at that moment.
            binding.listLayout.removeAllViews()
            value.forEachIndexed { idx, it ->
                binding.listLayout.addView(it.createView(context))
                // Dividers go only between items: three factories with a non-zero height give
                // item, divider, item, divider, item.
                if (dividerHeight > 0 && idx != value.lastIndex) {
                    binding.listLayout.addView(createDividerView())
                }
            }
        }
}
