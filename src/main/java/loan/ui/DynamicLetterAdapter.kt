package loan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loan.DynamicLetter
import com.ralmetia.loans.client.app.R
import io.reactivex.subjects.PublishSubject

/**
 * Configures a [RecyclerView] for use with the [DynamicLetterViewHolder]
 * using an [io.reactivex.subjects.PublishSubject] to deliver click actions to subscribers.
 */
class DynamicLetterAdapter(context: Context) : RecyclerView.Adapter<DynamicLetterViewHolder>() {
  private val clickSubject = PublishSubject.create<DynamicLetter>()
  /**
   * Starts empty so the count is 0 before any letters are set.
   */
  private var letters: List<DynamicLetter> = emptyList()
  private val inflater = LayoutInflater.from(context)

  override fun onBindViewHolder(holder: DynamicLetterViewHolder, position: Int) {
    holder.bind(letters[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicLetterViewHolder {
    return inflater.inflate(R.layout.dynamic_letter_line, parent, false)
        .run { DynamicLetterViewHolder(this) { clickSubject.onNext(it) } }
  }

  override fun getItemCount() = letters.size

  /**
   * This hands out the subject itself, so a caller could also push items into it; LoanAppAdapter
   * exposes a hidden Observable instead.
   */
  fun getClickSubject(): PublishSubject<DynamicLetter> = clickSubject

  /**
   * Updates the list of Dynamic Letters owned by the rendering adapter object
   */
  fun setLetters(letters: List<DynamicLetter>?) {
    // A null list is treated as empty and clears the rows.
    this.letters = letters ?: emptyList()
    notifyDataSetChanged()
  }
}
