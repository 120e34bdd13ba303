package loan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loan.LoanApp
import com.ralmetia.loans.client.app.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Configures a [RecyclerView] for use with the [LoanAppViewHolder]
 * using an [io.reactivex.subjects.PublishSubject] to deliver click actions to subscribers.
 */
class LoanAppAdapter(context: Context) : RecyclerView.Adapter<LoanAppViewHolder>() {
  private val clickSubject = PublishSubject.create<LoanApp>()
  private var loanApps: List<LoanApp> = emptyList()
  private val inflater = LayoutInflater.from(context)

  override fun onBindViewHolder(holder: LoanAppViewHolder, position: Int) {
    holder.bind(loanApps[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanAppViewHolder {
    return inflater.inflate(R.layout.loan_app_line, parent, false)
        .run { LoanAppViewHolder(this) { clickSubject.onNext(it) } }
  }

  override fun getItemCount() = loanApps.size

  /**
   * Exposes a stream of the loan apps whose rows were clicked
   */
  val clicks: Observable<LoanApp>
    get() = clickSubject.hide()

  fun setLoanApps(loanApps: List<LoanApp>?) {
    // A null list is treated as empty.
    this.loanApps = loanApps ?: emptyList()
    notifyDataSetChanged()
  }
}
