/*
 * Loads the current payroll pay period and the net pay for it, publishing each step into a
 * MimeroScreenState flow. loadPayPeriod fetches the default payroll calendar once. When that
 * calendar has no dates, it falls back to a 14-day period ending today. It then stores the period
 * and calls loadPayroll, which queries net pay for the stored period. Both run on the IO
 * dispatcher and send failures to handleError.
 */
package mimero

import android.app.Application
import app.json2.currentDate
import app.json2.daysFromToday
import app.json2.tryLaunch
import app.json2.toDate
import app.json2.toDateString
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import mimero.payroll.MimeroPayPeriod
import mimero.payroll.MimeroScreenState
import belravex.toCreditReportsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import unnamed.MimeroNetPayQuery
import unnamed.CurrentPayrollCalendarQuery

class MimeroViewModel(app: Application) : SNBaseViewModel(app) {

    private val stateFlow = MutableStateFlow(MimeroScreenState.INITIAL)

    companion object {
        // Thirteen days back through today, so 14 days counting both ends. It is computed once,
        // when the companion is first used.
        val EMPTY_PAY_PERIOD =
            MimeroPayPeriod(
                daysFromToday(-13),
                currentDate()
            )
    }

    init {
        GlobalApplication.component.inject(this)
    }

    val state: MutableStateFlow<MimeroScreenState> = stateFlow
    fun loadPayPeriod() {
        tryLaunch(Dispatchers.IO, {

            // The period is loaded only once. Later calls return while a start date is set.
            if (stateFlow.value.payPeriod.startDate != null) {
                return@tryLaunch
            }

            val loanService = snServiceProvider.graphqlClient
            val response = loanService.query(CurrentPayrollCalendarQuery()).await()

            // Takes the first calendar flagged as default. If there is none, every value derived
            // below is null and the fallback applies.
            val payCalendar = response.data?.calendars?.find {
                it.isDefault == true
            }

            val startDate = payCalendar?.loanDateStart?.toDate()
            val endDate = payCalendar?.loanDateStop?.toDate()
            val calendarId = payCalendar?.payCalendarId

            var payPeriod = MimeroPayPeriod(startDate, endDate, calendarId)

            // Fall back to the default period when the calendar has no usable dates
            if (payPeriod.startDate == null || payPeriod.endDate == null) {
                payPeriod = EMPTY_PAY_PERIOD
            }

            stateFlow.update {
                it.withPayPeriod(payPeriod)
            }
            loadPayroll()
        }, { handleError(it) })
    }

    fun loadPayroll() {
        tryLaunch(Dispatchers.IO, {
            // Loading is shown first, so a view sees it even when the period turns out to have no
            // dates.
            stateFlow.update {
                it.withPayrollLoading()
            }

            val payPeriod = stateFlow.value.payPeriod

            val startDateValue = payPeriod.startDate
            val endDateValue = payPeriod.endDate
            if (startDateValue == null || endDateValue == null) {
                stateFlow.update {
                    it.withEmptyPayroll()
                }
                return@tryLaunch
            }

            val loanService = snServiceProvider.graphqlClient
            // Without a calendar id, the argument is sent as absent rather than as null.
            val response = loanService.query(
                MimeroNetPayQuery(
                    startDateValue.toDateString(),
                    endDateValue.toDateString(),
                    payPeriod.payCalendarID?.let { Input.optional(it) } ?: Input.absent()
                )
            ).await()
            val payroll = response.toCreditReportsResponse()

            stateFlow.update {
                it.withPayroll(payroll)
            }
        }, { handleError(it) })
    }
}
