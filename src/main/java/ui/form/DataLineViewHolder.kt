package ui.form

import android.view.View
import android.widget.TextView
import java.util.Locale

import androidx.recyclerview.widget.RecyclerView

import com.ralmetia.loans.client.s__27013.R

class DataLineViewHolder(mainView: View) : RecyclerView.ViewHolder(mainView) {

    private val labelView: TextView = mainView.findViewById<TextView>(R.id.dataLineLabel)
    private val valueView: TextView = mainView.findViewById<TextView>(R.id.dataLineValue)

    fun setValue(label: String) {
        valueView.text = label
        // Hides the label for value-only rows; setLabelAndValue makes it visible again when a
        // recycled holder is rebound.
        labelView.visibility = View.GONE
    }

    fun setLabelAndValue(label: String, value: String) {
        // Labels are shown in upper case using the default locale.
        labelView.text = label.uppercase(Locale.getDefault())
        labelView.visibility = View.VISIBLE
        valueView.text = value
    }

}
