/*
 * Wraps PayrollCalendar.map as a function value, so a ResponseReader can be passed where a
 * nested-object reader callback is expected.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object CalendarItemReaderFunction : Function1<ResponseReader, CurrentPayrollCalendarQuery.PayrollCalendar> {
    override fun invoke(reader: ResponseReader): CurrentPayrollCalendarQuery.PayrollCalendar =
        CurrentPayrollCalendarQuery.PayrollCalendar.map(reader)
}
