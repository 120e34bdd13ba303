/*
 * Serves as the query's response mapper by handing the reader straight to Data.map;
 * CurrentPayrollCalendarQuery builds a new one on each responseFieldMapper call.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CalendarResponseParser : ResponseFieldMapper<CurrentPayrollCalendarQuery.Data> {
    override fun map(responseReader: ResponseReader): CurrentPayrollCalendarQuery.Data {
        return CurrentPayrollCalendarQuery.Data.map(responseReader)
    }
}
