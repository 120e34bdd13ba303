package unnamed

import h6.p_2

internal object CalendarListWriter : Function2<List<CurrentPayrollCalendarQuery.PayrollCalendar>?, p_2.b_2, Unit> {
    /**
     * A null list writes nothing, same as an empty list.
     */
    override fun invoke(list: List<CurrentPayrollCalendarQuery.PayrollCalendar>?, listItemWriter: p_2.b_2)
            = list?.forEach { listItemWriter.c(it.marshaller) } ?: Unit
}
