/*
 * Pages Loan items into a RecyclerView and chooses one of two row layouts for every row based on
 * showLoanExperienceV2. Both holder types send card taps to one PublishSubject, which callers
 * observe through clicks(). DIFF_CALLBACK matches items by loanInfo and redraws them when the
 * whole Loan is no longer equal.
 */
package loan.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import app.loan.Loan
import app.loans.LoanRepository
import com.ralmetia.loans.client.app.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import androidx.paging.PagingDataAdapter

class LoanListAdapter(private val context: Context?, private val showLoanExperienceV2: Boolean, private val loanRequestUtils: LoanRepository) : PagingDataAdapter<Loan, BaseLoanViewHolder>(DIFF_CALLBACK) {
    private val clickStream = PublishSubject.create<Loan>()

    companion object {
        const val POOL_SIZE = 8
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Loan> = object : DiffUtil.ItemCallback<Loan>() {
            override fun areContentsTheSame(oldItem: Loan, newItem: Loan): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Loan, newItem: Loan): Boolean {
                // Two Loans with the same loanInfo count as the same row, so a changed loan is
                // updated in place instead of being removed and added again.
                return oldItem.loanInfo == newItem.loanInfo
            }
        }
    }

    fun clicks(): Observable<Loan> {
        // hide() exposes only the Observable side, so subscribers cannot push clicks into the
        // subject.
        return clickStream.hide()
    }

    override fun onBindViewHolder(holder: BaseLoanViewHolder, position: Int) {
        // A null item from getItem is skipped, leaving the holder unbound.
        getItem(position)?.let(holder::bindLoan)
    }

    /**
     * viewType is ignored, and every row uses the same layout for the lifetime of the adapter.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseLoanViewHolder {
        return if (showLoanExperienceV2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.loan_line_v2, parent, false)
            LoanCardViewHolder(context, loanRequestUtils, view) { clickStream.onNext(it) }
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.loan_line, parent, false)
            LoanLineViewHolder(view) { clickStream.onNext(it) }
        }
    }


}
