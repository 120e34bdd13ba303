/*
 * Shows a loan's appraisals as groups of an ExpandableListView, each group holding that
 * appraisal's history events as children. Until setLoan supplies a loan, the group and child
 * counts are zero. Child rows are bold and carry an unread badge while the event is unread. Events
 * with a usable image URL show a PDF icon and a tap prompt instead of a timestamp. markChildAsRead
 * flags an unread event as read, calls LetterRepository with the event and the loan, then
 * refreshes the list.
 */
package loan.ui

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import app.json2.DateParser
import app.loan.AppraisalHistoryEvent
import app.loan.Loan
import app.loans.LetterRepository
import com.ralmetia.loans.client.app.R

class LoanHistoryExpandableAdapter(
  context: Context,
  private val loanUtils: LetterRepository) : BaseExpandableListAdapter() {

  private val inflater = LayoutInflater.from(context)

  private var loan: Loan? = null

  override fun getChild(groupPosition: Int, childPosition: Int): AppraisalHistoryEvent? =
      loan?.appraisals?.get(groupPosition)?.appraisalHistories?.get(childPosition)

  override fun getChildId(groupPosition: Int, childPosition: Int): Long {
    // Packs both positions into one id, e.g. group 2, child 5 gives 205; ids stay distinct only
    // while each group has fewer than 100 children.
    return ((groupPosition * 100) + childPosition).toLong()
  }

  override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                            convertView: View?, parent: ViewGroup): View {
    // The cast needs a non-null event, which holds for any child counted by getChildrenCount.
    val loan = getChild(groupPosition, childPosition) as AppraisalHistoryEvent
    val imageUrl = loan.imageUrl
    // A PDF counts as present only if the event is viewable, its URL is non-empty and the URL is
    // not the literal text "null" in any letter case.
    val pdfPresent = loan.isViewable and
        (imageUrl.isNotEmpty()) and
        !imageUrl.equals("null", ignoreCase = true)
    val isRead = loan.isServicerRead
    val textStyle = if (isRead) Typeface.NORMAL else Typeface.BOLD

    var view = convertView
    // A recycled convertView is reused as is; every widget below is set on each call, so no text
    // or visibility carries over from an earlier row.
    if (view == null)
      view = inflater.inflate(R.layout.appraisal_history_event, parent, false)

    val primaryText = view!!.findViewById<TextView>(R.id.appraisal_event_title)
    primaryText.text = loan.statusDescription
    primaryText.setTypeface(null, textStyle)

    val descriptionText = view.findViewById<TextView>(R.id.appraisal_event_sub_title)
    if (pdfPresent) {
      descriptionText.setText(R.string.click_to_view)
    } else {
      descriptionText.text = DateParser.formatDateTime(loan.eventTimestamp)
    }
    descriptionText.setTypeface(null, textStyle)

    view.findViewById<ImageView>(R.id.pdf_icon_view).visibility =
        if (pdfPresent) View.VISIBLE else View.GONE

    view.findViewById<View>(R.id.appraisal_not_read_badge).visibility =
        if (isRead) View.GONE else View.VISIBLE

    return view
  }

  override fun getChildrenCount(groupPosition: Int): Int {
    return loan?.appraisals?.get(groupPosition)?.appraisalHistories?.size ?: 0
  }

  override fun getGroup(groupPosition: Int) =
      loan?.appraisals?.get(groupPosition)

  override fun getGroupCount(): Int {
    return loan?.appraisals?.size ?: 0
  }

  override fun getGroupId(groupPosition: Int): Long {
    return groupPosition.toLong()
  }

  override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?,
                            parent: ViewGroup): View {
    var view = convertView
    if (view == null)
      view = inflater.inflate(R.layout.expandable_group_header, parent, false)

    // Headers are numbered in reverse: with 3 appraisals, position 0 shows 3 and position 2 shows
    // 1.
    val appraisal = groupCount - groupPosition

    // After setting the header, the group is expanded each time it is drawn, so groups stay open;
    // parent must be an ExpandableListView or the cast throws.
    view!!.findViewById<TextView>(R.id.group_header).text =
        view.context.getString(R.string.appraisal_name, appraisal)

    (parent as ExpandableListView).expandGroup(groupPosition)

    return view
  }

  override fun hasStableIds(): Boolean = false

  override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
    val item = getChild(groupPosition, childPosition) as AppraisalHistoryEvent
    val isPDF = item.isViewable
    val hasBeenRead = item.isServicerRead
    // A child is selectable when it is unread or viewable; a read event without a PDF is not
    // selectable.
    return !hasBeenRead or (isPDF)
  }

  fun markChildAsRead(groupPosition: Int, childPosition: Int) {
    val item = getChild(groupPosition, childPosition) as AppraisalHistoryEvent
    // The guard makes repeat calls on a read event do nothing, so the repository calls and the
    // refresh happen once per event.
    if (!item.isServicerRead) {
      item.isServicerRead = true
      loanUtils.deleteLetter(item)
      loanUtils.removeLoan(loan)
      notifyDataSetChanged()
    }
  }

  /**
   * Replaces the whole loan and redraws all groups and children.
   */
  fun setLoan(loan: Loan) {
    this.loan = loan
    notifyDataSetChanged()
  }
}
