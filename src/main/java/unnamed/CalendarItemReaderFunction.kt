package unnamed

import h6.o_2

internal object CalendarItemReaderFunction : Function1<o_2, CurrentPayrollCalendarQuery.PayrollCalendar> {
    /**
     * Reads one calendar object from its nested reader.
     */
    override fun invoke(reader: o_2): CurrentPayrollCalendarQuery.PayrollCalendar =
        CurrentPayrollCalendarQuery.PayrollCalendar.map(reader)
}
