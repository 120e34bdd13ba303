/*
 * Orders a credit report for a loan and streams the order's progress to observers. submitOrder
 * resets the progress clock, posts the authorization form, and starts polling with the
 * CreditReport that comes back. Each poll result gets a progress estimate from elapsed time before
 * it goes into the shared status stream. When the server reports completion, a successful order
 * reloads the loan, and if enabled, a notification opens the credit reports screen.
 */
package app.contacts.factory

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.api.ServiceManager
import app.json2.logMaybe
import app.json2.logObservable
import app.json2.logSingle
import app.json2.maybe
import app.loan.AbstractLoan
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loans.LetterRepository
import app.loans3.CachedLoanFilter
import app.loans3.LastLoanSaver
import app.loans3.LoanFilterPredicate
import app.loans3.LoanRepository2
import app.loanform.LoanForm
import app.prefs.AppPrefKey
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.loans.client.s__27013.R
import creditreport.CreditReport
import creditreport.CreditReportStatus
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class CreditOrderController(private val snServiceProvider: ServiceManager,
                            private val logUtils: AnalyticsTracker,
                            private val loansRepository: LoanRepository2,
                            private val loanUtils: LetterRepository,
                            private val app: GlobalApplication) {
	/**
	 * Ticks are 100 ms apart, so a batch of 50 means a real server request about every 5 seconds.
	 */
	companion object {
		// Every this many ticks the status is fetched from the server
		private const val POLL_BATCH_SIZE = 50
	}
	/**
	 * ReplaySubject.create takes a capacity hint, not a size limit, so a late subscriber receives
	 * every status pushed so far, not only the latest.
	 */
	private val statusSubject: Subject<CreditReportStatus> = ReplaySubject.create(1)
	private var startTimeMillis = System.currentTimeMillis()
	private var notificationsEnabled = true
	private object AcceptAllPredicate : Predicate<AbstractLoan> {
		override fun test(t: AbstractLoan): Boolean = true
	}
	/**
	 * Resolves the loan from memory, then disk, then network, and records it as the last loan.
	 * Without a usable guid it falls back to the guid saved under LAST_LOAN_GUID. Both the result
	 * and any error are ignored, so the call only refreshes caches.
	 */
	private fun loadLoanFromSources(loanID: LoanReference?) {
		val loadableLoanID = if (loanID == null || !loanID.hasGuid()) LoanReference(LoanEntityType.LOAN, loansRepository.prefs.getString(AppPrefKey.LAST_LOAN_GUID)
				?: "") else loanID
		val memoryLog = maybe(loansRepository.inMemoryLoanCache.get(loadableLoanID.guid))
				.filter(LoanFilterPredicate(true, loansRepository))
				.logMaybe("LOAN_RETRIEVED", "FROM MEMORY")
		val diskLoadable = Maybe.just(loadableLoanID)
				.filter(CachedLoanFilter(true, loansRepository))
				.flatMap(loansRepository.cache::getLoan)
				.doOnSuccess(loansRepository.inMemoryLoanCache::put)
				.logMaybe("LOAN_RETRIEVED", "FROM DISK")
		// concat subscribes to each source only after the previous one completes empty, and
		// firstElement stops there, so the network is used only when memory and disk both miss.
		val loadable = Maybe.concat(
				memoryLog,
				diskLoadable,
				loansRepository.fetchLoan(loadableLoanID).logMaybe("LOAN_RETRIEVED", "FROM NETWORK")
		)
				.filter(AcceptAllPredicate)
				.cast(AbstractLoan::class.java)
				.firstElement()
				.doOnSuccess(LastLoanSaver(loansRepository))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
		loadable.subscribe({ }, { })
	}
	/**
	 * Progress is a time estimate, not server data: after 7 seconds it is 7 / 20 * 100 = 35, and
	 * after more than 20 seconds it stays at 99. The same object is mutated and returned.
	 */
	private fun updateProgress(status: CreditReportStatus): CreditReportStatus {
		val diffSeconds = ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt()
		status.progress = (if (diffSeconds > 20) 99 else (diffSeconds / 20f * 100).toInt())
		return status
	}
	/**
	 * count is shared by all ticks of one poll: calls 50, 100, and so on hit the server, and the
	 * rest emit a blank status that only advances progress.
	 */
	private fun nextStatusRequest(count: Ref.IntRef, report: CreditReport, tick: Long): ObservableSource<CreditReportStatus> {
		return if (++count.element % POLL_BATCH_SIZE == 0)
			snServiceProvider.service.getCreditReportStatus(report.guid).logObservable("CREDIT_ORDER", "STATUS RETURNED")
		else
			Observable.just(CreditReportStatus()).logObservable("CREDIT_ORDER", "STATUS UPDATED")
	}
	private fun pollOrderStatus(report: CreditReport, loanID: LoanReference) {
		val count = Ref.IntRef()
		Observable.interval(100, TimeUnit.MILLISECONDS)
				.concatMap { tick -> nextStatusRequest(count, report, tick) }
				.takeUntil { it.completed }
				.map {
					statusSubject.onNext(updateProgress(it))
					it
				}
				.observeOn(Schedulers.io())
				.subscribeOn(Schedulers.io())
				.filter { it.completed }
				.logObservable("CREDIT_ORDER", "ORDER COMPLETE")
				.subscribe({ r: CreditReportStatus ->
					if (!r.isSucceeded) {
						logUtils.logEvent("CREDIT_order_error")
					} else {
						loadLoanFromSources(loanID)
						logUtils.logEvent("CREDIT_flow_complete")
					}

					// Notification failures are caught here so they do not reach the error handler
					// and push a local error after a finished order.
					if (notificationsEnabled) {
						try {
							val mNotificationManager = app
									.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

							val intent = Intent(app, CreditReportsActivity::class.java)
							intent.putExtra("abstract_loan_id", loanID)

							val pendingIntent = PendingIntent.getActivity(app, 0, intent,
									PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
							)

							val mBuilder = NotificationCompat.Builder(app, "sn_main_channel")
									.setSmallIcon(R.drawable.notification_img)
									.setContentTitle(app.getString(R.string.credit_order_notification_title))
									.setContentText(app.getString(R.string.credit_order_notification_text))
									.setContentIntent(pendingIntent)

							mNotificationManager.notify(Int.MAX_VALUE - 1, mBuilder.build())
						} catch (e: java.lang.Exception) {
							e.printStackTrace()
						}
					}
				}) { e: Throwable ->
					logUtils.reportError(e)
					e.printStackTrace()
					// Progress 100 signals observers that the stream is finished, even though no
					// server status arrived.
					statusSubject.onNext(CreditReportStatus("local_error", app.getString(R.string.unknown_error), 100))
				}
	}
	fun getStatusSubject(): Subject<CreditReportStatus> {
		return statusSubject
	}
	fun fetchCustomForm(loanID: LoanReference): Maybe<LoanForm> {
		return snServiceProvider.service.getCreditAuthForm(loanID.guid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}
	fun setNotificationsEnabled(enabled: Boolean) {
		notificationsEnabled = enabled
	}
	fun fetchCreditReports(loanID: LoanReference): Single<List<CreditReport>> {
		return snServiceProvider.service.getCreditReports(loanID.guid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map { it.creditReports }
	}
	/**
	 * The clock and stream are reset before the request, so progress starts from zero. Polling
	 * starts only once the order returns a CreditReport, and that report's guid is the one polled.
	 */
	fun submitOrder(customForm: LoanForm, loanID: LoanReference) {
		startTimeMillis = System.currentTimeMillis()
		statusSubject.onNext(CreditReportStatus())
		val data = JSONObject()
		data.put("credit_auth_form", customForm.toJson())
		// Errors from the order call are only logged, and no status is pushed.
		snServiceProvider.service
				.orderCreditFromForm(loanID.guid, data.toString(0))
				.logSingle("CREDIT_ORDER", "ORDER ISSUED")
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.doOnSuccess { pollOrderStatus(it, loanID) }
				.subscribe({
					logUtils.logEvent("CREDIT_flow_submit_order")
				}, {
					logUtils.logEvent("CREDIT_order_error")
					logUtils.reportError(it)
					it.printStackTrace()
				})
	}
}
