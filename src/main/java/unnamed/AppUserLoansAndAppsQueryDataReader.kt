/*
 * Apollo response mapper for AppUserLoansAndAppsQuery, producing its Data from a ResponseReader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the query's generated Data mapper to the ResponseFieldMapper interface so a reader can
 * build Data.
 */
class AppUserLoansAndAppsQueryDataReader : ResponseFieldMapper<AppUserLoansAndAppsQuery.Data> {
    /**
     * Keeps no state between calls; all field reading happens in Data.invoke.
     */
    override fun map(responseReader: ResponseReader): AppUserLoansAndAppsQuery.Data {
        return AppUserLoansAndAppsQuery.Data.invoke(responseReader)
    }
}
