/*
 * Feeds a spinner with the fields of a Quote. The closed spinner shows the selected field's label
 * in upper case, and the open list shows each label as it is. Until setQuote is called the adapter
 * reports no items; each setQuote swaps the quote and notifies the spinner so it re-reads count
 * and items. The index passed at construction decides whether the closed label is tinted.
 */
package app.pricing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.loans.UiHelper
import app.product.OBField
import app.product.Quote
import com.ralmetia.loans.client.s__27013.R
import java.util.Locale

internal class FieldSpinnerAdapter(context: Context, index: Int) : BaseAdapter() {
    /**
     * Used by both getView and getDropDownView to inflate rows when the spinner has no recycled
     * view to give.
     */
    private val inflater: LayoutInflater
    /**
     * A real color only when the adapter was built with index 0; otherwise it holds -0x1, which
     * getView reads as "leave the text color alone".
     */
    private val highlightColor: Int
    private var quote: Quote? = null

    init {
        inflater = LayoutInflater.from(context)
        highlightColor = if (index == 0) UiHelper.getColorFromContext(context, R.color.clickable_blue) else -0x1
    }

    fun setQuote(quote: Quote) {
        this.quote = quote
        notifyDataSetChanged()
    }

    /**
     * Zero until a quote is set, or when the quote has no field list.
     */
    override fun getCount() = quote?.fields?.size ?: 0

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.ob_field_spinner_item, parent, false)
        val textView = view.findViewById<TextView>(sdk.pendo.io.R.id.text)
        val field = getItem(position) as OBField
        textView.text = field.label
        return view
    }

    /**
     * Row positions map straight onto indices into the quote's field list.
     */
    override fun getItem(position: Int): Any? = quote?.fields?.get(position)

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.ob_field_spinner_header, parent, false)
        val textView = view.findViewById<TextView>(sdk.pendo.io.R.id.text)
        val field = getItem(position) as OBField
        textView.text = field.label.uppercase(Locale.getDefault())
        if (highlightColor != -0x1) {
            textView.setTextColor(highlightColor)
        }
        return view
    }
}
