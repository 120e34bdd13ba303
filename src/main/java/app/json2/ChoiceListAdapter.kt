/*
 * Binds label/value pairs to the platform's one-line list rows and hands the tapped row's value to
 * a callback; the adapter only reads the list it was given and never changes it.
 */
package app.json2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One text row per choice (its label is the pair's first value); tapping a row hands its value to [onChoice].
 */
class ChoiceListAdapter<T>(
    context: Context,
    private val choices: List<Pair<String, T>>,
    private val onChoice: (T) -> Unit
) : RecyclerView.Adapter<ChoiceListAdapter.ChoiceHolder>() {

    private val inflater = LayoutInflater.from(context)

    class ChoiceHolder(view: View) : RecyclerView.ViewHolder(view) {
        // simple_list_item_1 is a single TextView whose id is text1.
        val label: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceHolder =
        ChoiceHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ChoiceHolder, position: Int) {
        val (label, value) = choices[position]
        holder.label.text = label
        // The listener is set on every bind, so a recycled row reports the pair now bound to it.
        holder.itemView.setOnClickListener { onChoice(value) }
    }

    override fun getItemCount(): Int = choices.size
}
