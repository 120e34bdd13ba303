/*
 * Displays a loan's to-do list in a RecyclerView, turning each RequestItem into one of five row
 * kinds: document folders, custom forms, disclosure assignments, group dividers and a footer row.
 * setRequests swaps in a new list and dispatches a DiffUtil result. getItemViewType maps each item
 * class to a number, onCreateViewHolder turns that number into the matching layout and holder, and
 * onBindViewHolder casts the item back to that class. Permission checks decide, when a document
 * holder is created, which folder rows can be tapped, and taps go to the nullable constructor
 * callbacks.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceManager
import app.api2.ViewIds
import app.auth.PermissionChecker
import app.belnevik.BelneVikStore
import app.json2.DateParser
import app.json2.DateParser.isValid
import app.json2.hide
import app.json2.makeInvisible
import app.json2.show
import app.loan.Assignment
import app.loan.DocumentStatus
import app.loan.Folder
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loan.RequestItem
import app.loan.RequestItem.DisclosureRequest
import app.loan.RequestItem.DocRequest
import app.loan.RequestItem.Footer
import app.loan.RequestItem.FormRequest
import app.loan.RequestItem.RequestDivider
import app.loanform.CustomFormRequest
import app.menu.ItemDiffCallback
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.app.R
import javax.inject.Inject
import text.StringUtils

/**
 * The three callbacks receive the tapped folder, form or assignment; any of them may be null, in
 * which case taps on that kind of row do nothing.
 */
class LoanTodoAdapter(
    context: Context,
    private val loanID: LoanReference?,
    private val onClick: ((folder: Folder?) -> Unit)?,
    private val onClickFormRequest: ((CustomFormRequest?) -> Unit)?,
    private val onClickDisclosuresAssignment: ((Assignment?) -> Unit)?,
) : RecyclerView.Adapter<LoanTodoAdapter.TodoViewHolder>() {
    /**
     * The lateinit fields are filled by the inject call in init, so they cannot be read earlier;
     * the permission helpers are only called from onCreateViewHolder, after construction.
     */
    @Inject
    lateinit var session : BelneVikStore

    @Inject
    lateinit var userPermissions: PermissionChecker

    @Inject
    lateinit var settings: ServiceManager

    companion object {
        const val MAX_DOCS = 8
    }

    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * With the scanner permission and no loan reference this is true; with a reference whose
     * loanType is anything other than LOAN it is false even with a scanner.
     */
    private fun canAddDocs(): Boolean {
        return hasScanner() && (loanID == null || loanID.loanType == LoanEntityType.LOAN)
    }

    private fun canViewMobileLoanDocs(): Boolean {
        return userPermissions.hasPermission("allowViewMobileLoanDocs")
    }

    private fun hasScanner(): Boolean {
        return userPermissions.hasPermission("user_has_scanner")
    }

    private fun canReview(): Boolean {
        return userPermissions.hasMultiLoanAndMultiDoc()
    }

    private var requests: List<RequestItem> = emptyList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The casts hold because each holder class is created only for the view type that
     * getItemViewType returns for that item's class.
     */
    override fun onBindViewHolder(holder: TodoViewHolder, position: Int) {
        when (holder) {
            is TodoViewHolder.DocRequestHolder -> holder.bindDocRequest(requests[position] as DocRequest)
            is TodoViewHolder.FormRequestHolder -> holder.bindFormRequest(requests[position] as FormRequest)
            is TodoViewHolder.DisclosureHolder -> holder.bindAssignment(requests[position] as DisclosureRequest)
            is TodoViewHolder.DividerHolder -> holder.bindDivider(requests[position] as RequestDivider)
            is TodoViewHolder.AddRowHolder -> Unit //nothing to bind.
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TodoViewHolder {
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.loan_todo_line_new, viewGroup, false)
                // The footer row reuses the folder callback and passes null, unlike document rows,
                // which pass their folder.
                TodoViewHolder.AddRowHolder(view){
                    onClick?.invoke(null)
                }
            }
            2 -> {
                val view = inflater.inflate(R.layout.loan_todo_line, viewGroup, false)
                // The permission flags are evaluated once per created holder, so a permission
                // change only affects rows whose holders are created afterward.
                TodoViewHolder.DocRequestHolder(view, canAddDocs(), canViewMobileLoanDocs(), canReview(), onClick)
            }
            3 -> {
                val view = inflater.inflate(R.layout.loan_todo_line, viewGroup, false)
                TodoViewHolder.FormRequestHolder(view, onClickFormRequest)
            }
            4 -> {
                val view = inflater.inflate(R.layout.loan_todo_line, viewGroup, false)
                TodoViewHolder.DisclosureHolder(view, onClickDisclosuresAssignment)
            }
            5 -> {
                val view = inflater.inflate(R.layout.list_group_header, viewGroup, false)
                TodoViewHolder.DividerHolder(view)
            }
            else -> TODO("Must implement view type: $viewType")
        }
    }

    /**
     * The diff is computed against the old list before the field is replaced, and it is dispatched
     * afterward so the adapter reads the new list when the notifications arrive.
     */
    fun setRequests(newRequests: List<RequestItem>) {
        val diff = DiffUtil.calculateDiff(ItemDiffCallback(requests, newRequests))
        requests = newRequests
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return requests.size
    }

    /**
     * The when has no else, so adding a RequestItem subtype forces a new number here and a new
     * branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (requests[position]) {
            is DocRequest -> 2
            is FormRequest -> 3
            is Footer -> 1
            is DisclosureRequest -> 4
            is RequestDivider -> 5
        }
    }

    /**
     * Holders are recycled between rows, so each bind method first resets icons, the arrow and the
     * click listener before applying the current item's state.
     */
    sealed class TodoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The click listener is set once at creation because this row has no data to bind.
         */
        class AddRowHolder(v: View, onClick: (() -> Unit)?) : TodoViewHolder(v) {
            init {
                itemView.setOnClickListener {
                    onClick?.invoke()
                }
            }
        }

        class DividerHolder(v: View) : TodoViewHolder(v) {
            fun bindDivider(divider: RequestDivider) {
                itemView.findViewById<TextView>(ViewIds.headerTitle).text = divider.label
            }
        }

        class DocRequestHolder(
            v: View,
            private val canAddDocs: Boolean,
            private val canReview: Boolean,
            private val isMultiDoc: Boolean,
            private val onClick: ((doc: Folder) -> Unit)?,
        ) :
            TodoViewHolder(v) {
            /**
             * A folder row can be tapped when any of the three constructor flags applies, and the
             * arrow is shown only for tappable rows.
             */
            fun bindDocRequest(docRequest: DocRequest) {
                val folder: Folder = docRequest.loanDocFolder

                // With a non-empty statusDetail, the prefix and detail are combined through the
                // doc_status_format string; otherwise the prefix is shown alone.
                val statusMessage = if (!StringUtils.isEmpty(folder.statusDetail)) {
                    itemView.context.getString(
                        R.string.doc_status_format, folder.statusPrefix, folder.statusDetail
                    )
                } else {
                    folder.statusPrefix
                }

                itemView.findViewById<TextView>(ViewIds.statusLine).text = statusMessage

                // These resets clear state left by the row that previously used this view.
                hide(itemView.findViewById(ViewIds.pendingIcon))
                hide(itemView.findViewById(ViewIds.completeIcon))
                hide(itemView.findViewById(ViewIds.rejectedIcon))
                makeInvisible(itemView.findViewById(ViewIds.arrowIcon))

                itemView.findViewById<TextView>(ViewIds.titleText).text = folder.name
                // COMPLETE, REJECTED, INCOMPLETE and PROCESSING each show a single icon; any other
                // status leaves all three status icons off.
                when (folder.documentStatus) {
                    DocumentStatus.COMPLETE -> {
                        itemView.findViewById<ImageView>(ViewIds.completeIcon).visibility = View.VISIBLE
                    }
                    DocumentStatus.REJECTED -> {
                        itemView.findViewById<ImageView>(ViewIds.rejectedIcon).visibility = View.VISIBLE
                    }
                    DocumentStatus.INCOMPLETE, DocumentStatus.PROCESSING -> {
                        itemView.findViewById<ImageView>(ViewIds.pendingIcon).visibility = View.VISIBLE
                    }
                    else -> {
                        itemView.findViewById<ImageView>(ViewIds.rejectedIcon).visibility =
                            View.INVISIBLE
                    }
                }

                // For example, a folder that is not a user document, with canAddDocs true, gets
                // the arrow and a click listener even when the other two flags are false.
                if (isMultiDoc || (!folder.isUserDoc && canAddDocs) || (folder.isUserDoc && canReview)) {
                    show(itemView.findViewById(ViewIds.arrowIcon))
                    itemView.setOnClickListener {
                        onClick?.invoke(folder)
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }

        class FormRequestHolder(
            v: View,
            private val onClick: ((customFormRequest: CustomFormRequest) -> Unit)?
        ) : TodoViewHolder(v) {
            /**
             * A form row is tapped to open it when it is pending, or when it is complete and has a
             * completedLoanDoc; rejected forms are never tappable.
             */
            fun bindFormRequest(formRequest: FormRequest) {
                val request = formRequest.customFormRequest
                hide(itemView.findViewById(ViewIds.statusLine))
                hide(itemView.findViewById(ViewIds.secondaryStatusLine))
                hide(itemView.findViewById(ViewIds.pendingIcon))
                hide(itemView.findViewById(ViewIds.completeIcon))
                hide(itemView.findViewById(ViewIds.rejectedIcon))
                makeInvisible(itemView.findViewById(ViewIds.arrowIcon))
                itemView.setOnClickListener(null)
                itemView.findViewById<TextView>(ViewIds.titleText).text = request.name

                // Rejected forms show the borrower status, and the coborrower status on the second
                // line when there is one; other forms show the plain status text.
                if (request.isRejected) {
                    show(itemView.findViewById(ViewIds.statusLine))
                    itemView.findViewById<TextView>(ViewIds.statusLine).text =
                        DateParser.formatStatus(request.borrowerStatus, itemView)
                    if (request.hasCoborrower) {
                        show(itemView.findViewById(ViewIds.secondaryStatusLine))
                        itemView.findViewById<TextView>(ViewIds.secondaryStatusLine).text =
                            DateParser.formatStatus(request.coborrowerStatus, itemView)
                    }
                } else {
                    show(itemView.findViewById(ViewIds.statusLine))
                    itemView.findViewById<TextView>(ViewIds.statusLine).text = request.status
                }

                // Completion is checked before rejection, so a form flagged as both is shown as
                // complete.
                if (request.isComplete) {
                    itemView.findViewById<ImageView>(ViewIds.completeIcon).visibility = View.VISIBLE
                    if (request.completedLoanDoc != null) {
                        show(itemView.findViewById(ViewIds.arrowIcon))
                        itemView.setOnClickListener {
                            onClick?.invoke(request)
                        }
                    }
                } else {
                    if (request.isRejected) {
                        itemView.findViewById<ImageView>(ViewIds.rejectedIcon).visibility =
                            View.VISIBLE
                    } else {
                        // allowChanges only controls the arrow; a pending form stays tappable
                        // without it.
                        if (request.allowChanges) {
                            show(itemView.findViewById(ViewIds.arrowIcon))
                        }
                        itemView.findViewById<ImageView>(ViewIds.pendingIcon).visibility =
                            View.VISIBLE
                        itemView.setOnClickListener {
                            onClick?.invoke(request)
                        }
                    }
                }
            }
        }

        class DisclosureHolder(
            v: View,
            private val onClick: ((assignment: Assignment) -> Unit)?
        ) :
            TodoViewHolder(v) {
            /**
             * An assignment row can be tapped only when it offers at least one action option, and
             * the arrow appears in the same case.
             */
            fun bindAssignment(request: DisclosureRequest) {
                val assignment = request.assignment
                hide(itemView.findViewById(ViewIds.statusLine))
                hide(itemView.findViewById(ViewIds.pendingIcon))
                hide(itemView.findViewById(ViewIds.completeIcon))
                hide(itemView.findViewById(ViewIds.rejectedIcon))
                makeInvisible(itemView.findViewById(ViewIds.arrowIcon))
                itemView.setOnClickListener(null)
                itemView.findViewById<TextView>(ViewIds.titleText).text = assignment.label

                if (assignment.actionOptions.isNotEmpty()) {
                    show(itemView.findViewById(ViewIds.arrowIcon))
                    itemView.setOnClickListener {
                        onClick?.invoke(assignment)
                    }
                }

                // Each label line is shown only when its text passes isValid, and hidden
                // otherwise, so text from a recycled row never stays visible.
                if (assignment.subLabel.isValid()) {
                    itemView.findViewById<TextView>(ViewIds.statusLine).text = assignment.subLabel
                    show(itemView.findViewById(ViewIds.statusLine))
                } else {
                    hide(itemView.findViewById<TextView>(ViewIds.statusLine))
                }
                if (assignment.typeLabel.isValid()) {
                    itemView.findViewById<TextView>(ViewIds.secondaryStatusLine).text = assignment.typeLabel
                    show(itemView.findViewById(ViewIds.secondaryStatusLine))
                } else {
                    hide(itemView.findViewById<TextView>(ViewIds.secondaryStatusLine))
                }

                // Assignments have no rejected state here, so they show either the complete or the
                // pending icon.
                if (assignment.isCompleted) {
                    itemView.findViewById<ImageView>(ViewIds.completeIcon).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ImageView>(ViewIds.pendingIcon).visibility = View.VISIBLE
                }
            }
        }
    }
}
