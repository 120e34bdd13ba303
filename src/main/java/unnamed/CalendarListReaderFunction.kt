package unnamed

import h6.o_2

internal object CalendarListReaderFunction : Function1<o_2.b_2, CurrentPayrollCalendarQuery.PayrollCalendar?> {
    /**
     * Returns null for a null list element; Data.map rejects such elements.
     */
    override fun invoke(reader: o_2.b_2): CurrentPayrollCalendarQuery.PayrollCalendar? =
        reader.c(CalendarItemReaderFunction)
}
