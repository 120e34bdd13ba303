package loan.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.json2.DateFormats
import app.json2.DateParser
import app.loan.DynamicLetter
import com.ralmetia.snui.widget.SNUIAvatar

/**
 * ViewHolder for a single DynamicLetter row; clicks on the row are passed to [clickHandler].
 */
class DynamicLetterViewHolder(view: View, private val clickHandler: (DynamicLetter) -> Unit) : RecyclerView.ViewHolder(view) {

  /**
   * Shows the letter on the row.
   *
   * The avatar initials are taken from the first and last words of the letter's name.
   */
  fun bind(letter: DynamicLetter) {
    // A one-word name gives the same word as both first and last initial; an empty name gives
    // empty strings, because split always returns at least one element.
    itemView.findViewById<SNUIAvatar>(ViewIds.avatar)
        .setInitialsState(letter.name.split(" ").first(),
            "",
            letter.name.split(" ").last()
        )

    // The listener is set again on every bind so a recycled row reports its current letter.
    itemView.setOnClickListener { clickHandler(letter) }
    itemView.findViewById<TextView>(ViewIds.letterTimestamp).text =
        DateParser.formatDate(letter.timestamp)
    itemView.findViewById<TextView>(ViewIds.letterStatus).text = letter.status
    itemView.findViewById<TextView>(ViewIds.letterDate).text =
        DateFormats.shortDate(letter.date)
  }

}
