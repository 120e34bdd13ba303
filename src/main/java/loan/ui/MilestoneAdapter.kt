/*
 * Shows a loan's milestones as a vertical step list. Each row shows "step of count", the name, an
 * optional description, connecting lines above and below, and a completed icon. setLoan stores the
 * milestones and the index of the current one. onBindViewHolder passes each row's position, the
 * total and that index to bindStep. bindStep first resets every indicator, then hides the lines at
 * the list ends and swaps the step number for the completed icon on finished steps. Incomplete
 * steps other than the current one also lose their icon background and both lines.
 */
package loan.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.json2.DateParser
import app.json2.inflate
import app.loan.Loan
import app.loan.LoanMilestone
import com.ralmetia.loans.client.app.R

/**
 * Configures a RecyclerView to display the milestones of a loan.
 */
class MilestoneAdapter : RecyclerView.Adapter<MilestoneAdapter.MilestoneViewHolder>() {
  private var steps: List<LoanMilestone> = emptyList()
  /**
   * -1 means no current step: there is no loan, or its current milestone is not in the list. No
   * position equals -1, so every incomplete row then takes the else branch.
   */
  private var currentIndex: Int = -1

  override fun onBindViewHolder(holder: MilestoneViewHolder, position: Int) {
    holder.bindStep(steps[position], position, steps.size, currentIndex)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MilestoneViewHolder {
    val view = parent.context.inflate(R.layout.loan_milestone_list_item, parent)
    return MilestoneViewHolder(view)
  }

  override fun getItemCount() = steps.size

  /**
   * Shows the milestones of the given loan
   */
  fun setLoan(loan: Loan?) {
    steps = loan?.milestones ?: emptyList()
    // indexOf matches by equality and yields -1 when currentMilestone is absent or null and not in
    // the list.
    currentIndex = loan?.milestones?.indexOf(loan.currentMilestone) ?: -1
    notifyDataSetChanged()
  }

  class MilestoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindStep(item: LoanMilestone, position: Int, count: Int, currentIndex: Int) {
      itemView.findViewById<TextView>(ViewIds.stepIndexTextView).text =
          itemView.context.getString(R.string.loan_details_milestones_step, item.step, count)
      itemView.findViewById<TextView>(ViewIds.milestoneNameTextView).text = item.name
      if (DateParser.hasText(item.description)) {
        itemView.findViewById<TextView>(ViewIds.milestoneDetailTextView).visibility = View.VISIBLE
        itemView.findViewById<TextView>(ViewIds.milestoneDetailTextView).text = item.description
      } else {
        // INVISIBLE keeps the detail's layout space, unlike GONE, so rows without a description
        // keep their shape.
        itemView.findViewById<TextView>(ViewIds.milestoneDetailTextView).visibility = View.INVISIBLE
      }

      /** Clean up the default appearance of views */
      itemView.findViewById<View>(ViewIds.topVertical).visibility = View.VISIBLE
      // These resets are needed because holders are recycled; without them, lines or icons hidden
      // for an earlier row would stay hidden.
      itemView.findViewById<View>(ViewIds.bottomVertical).visibility = View.VISIBLE
      itemView.findViewById<View>(ViewIds.iconBackgroundView).visibility = View.VISIBLE
      itemView.findViewById<TextView>(ViewIds.stepIndexTextView).visibility = View.VISIBLE
      itemView.findViewById<ImageView>(ViewIds.completedIconImageView).visibility = View.INVISIBLE
      itemView.findViewById<ImageView>(ViewIds.toDoNotificationBubble).visibility = View.GONE

      // With a single milestone both checks hold, so both lines are hidden.
      if (position == 0) {    /** step one of the milestone, hide top line */
        itemView.findViewById<View>(ViewIds.topVertical).visibility = View.INVISIBLE
      }
      if (position == (count - 1)) {    /** last step in the milestone, hide bottom line */
        itemView.findViewById<View>(ViewIds.bottomVertical).visibility = View.INVISIBLE
      }

      if (item.isComplete) {
        itemView.findViewById<View>(ViewIds.iconBackgroundView).visibility = View.INVISIBLE
        itemView.findViewById<TextView>(ViewIds.stepIndexTextView).visibility = View.INVISIBLE
        itemView.findViewById<ImageView>(ViewIds.completedIconImageView).visibility = View.VISIBLE
      } else { /** this milestone is not complete */
        when (position) {
          // The current incomplete step keeps its icon background and top line but loses its
          // bottom line, so the connecting line ends at it.
          currentIndex -> {
            itemView.findViewById<View>(ViewIds.bottomVertical).visibility = View.INVISIBLE
          }
          else -> {
            // Any other incomplete step keeps only its step number, with no background or lines.
            itemView.findViewById<View>(ViewIds.iconBackgroundView).visibility = View.INVISIBLE
            itemView.findViewById<View>(ViewIds.topVertical).visibility = View.INVISIBLE
            itemView.findViewById<View>(ViewIds.bottomVertical).visibility = View.INVISIBLE
          }
        }
      }
    }
  }
}
