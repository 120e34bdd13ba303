package unnamed

import h6.m_2
import h6.o_2

class CalendarResponseParser : m_2<CurrentPayrollCalendarQuery.Data> {
    /**
     * Delegates all field reading to Data.map.
     */
    override fun a(responseReader: o_2): CurrentPayrollCalendarQuery.Data {
        return CurrentPayrollCalendarQuery.Data.map(responseReader)
    }
}
