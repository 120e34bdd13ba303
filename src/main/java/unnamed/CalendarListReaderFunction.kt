/*
 * Reads one element of the calendar list as a nested object through CalendarItemReaderFunction;
 * the result type allows null, which Data.map then rejects.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object CalendarListReaderFunction : Function1<ResponseReader.ListItemReader, CurrentPayrollCalendarQuery.PayrollCalendar?> {
    override fun invoke(reader: ResponseReader.ListItemReader): CurrentPayrollCalendarQuery.PayrollCalendar? =
        reader.readObject(CalendarItemReaderFunction)
}
