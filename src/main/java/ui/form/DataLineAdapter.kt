/*
 * Base adapter that inflates the standard data line layout into a DataLineViewHolder for every
 * row. Subclasses supply the item count and binding.
 */
package ui.form

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralmetia.loans.client.s__27013.R

abstract class DataLineAdapter(private val inf: LayoutInflater) : RecyclerView.Adapter<DataLineViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataLineViewHolder {
        // attachToRoot is false because RecyclerView attaches row views itself.
        val view = inf.inflate(R.layout.standard_data_line, parent, false)
        return DataLineViewHolder(view)
    }


}
