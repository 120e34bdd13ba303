/*
 * Stores loan filter maps and a saved filter set as JSON strings in preferences under three keys,
 * and reads them back. Each load checks its key with the matching has-method first, returning an
 * empty map or null when the key is absent, and each save writes null instead of JSON for an empty
 * map or a null set. getFilters sends LOANS to the loan filter values and every other list type to
 * the app filter values. The two properties call it on every access, so each read parses the
 * stored JSON again.
 */
package app.loans

import app.json.mapToJsonString
import app.loan.CustomLoanFiltersResponse
import app.loan.LoanFilter
import app.loan.LoanListType
import app.prefs.AppPrefKey
import app.prefs.Preferences
import org.json.JSONObject
import javax.inject.Inject

class LoanFilterStore @Inject constructor(private val prefs: Preferences) {

    fun loadLoanAppFilters() : Map<String, LoanFilter> {
        if (!hasLoanAppFilters())
            return emptyMap()
        val optValues: JSONObject = JSONObject(prefs.getString(AppPrefKey.CUSTOM_LOAN_APP_FILTER_VALUES) ?: "")
        // Each top-level key of the stored object becomes a map key, and its nested object is
        // turned into a filter by LoanFilter.parser.
        return optValues.keys().asSequence().associateWith { key ->
            LoanFilter.parser.invoke(optValues.getJSONObject(key))
        }
    }

    fun loadLoanFilters() : Map<String, LoanFilter> {
        if (!hasLoanFilters())
            return emptyMap()
        val optValues: JSONObject = JSONObject(prefs.getString(AppPrefKey.CUSTOM_LOAN_FILTER_VALUES) ?: "")
        return optValues.keys().asSequence().associateWith { key ->
            LoanFilter.parser.invoke(optValues.getJSONObject(key))
        }
    }

    fun loadFilterSet(): CustomLoanFiltersResponse? {
        if (this.hasFilterSet()) {
            try {
                // Parse and factory errors are caught and printed, so unreadable stored data
                // yields null instead of an exception.
                val json: JSONObject = JSONObject(prefs.getString( AppPrefKey.CUSTOM_LOAN_FILTERS) ?: "")
                return CustomLoanFiltersResponse.fromJsonFactory(json)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
        return null
    }

    /**
     * Computed on each access; nothing is cached between reads.
     */
    val loanAppFilters: Map<String, LoanFilter> get() = getFilters(LoanListType.LOAN_APPS)

    val loanFilters: Map<String, LoanFilter> get() = getFilters(LoanListType.LOANS)

    fun getFilters(loansSource: LoanListType): Map<String, LoanFilter> {
        return when (loansSource) {
            // Any list type other than LOANS, not only LOAN_APPS, reads the app filter values.
            LoanListType.LOANS -> loadLoanFilters()
            else -> loadLoanAppFilters()
        }
    }

    fun hasLoanAppFilters() : Boolean {
        return prefs.hasKey(AppPrefKey.CUSTOM_LOAN_APP_FILTER_VALUES)
    }

    fun hasFilterSet() : Boolean {
        return prefs.hasKey(AppPrefKey.CUSTOM_LOAN_FILTERS)
    }

    fun hasLoanFilters() : Boolean {
        return prefs.hasKey(AppPrefKey.CUSTOM_LOAN_FILTER_VALUES)
    }

    fun saveLoanAppFilters(filters: Map<String, LoanFilter> ) {
        if (filters.isEmpty()) {
            // An empty map is written as null rather than as an empty JSON object.
            prefs.putString(AppPrefKey.CUSTOM_LOAN_APP_FILTER_VALUES, null)
        } else {
            prefs.putString(AppPrefKey.CUSTOM_LOAN_APP_FILTER_VALUES,
                filters.mapValues { it.value.toMap() }.mapToJsonString())
        }
    }

    fun saveLoanFilters(filters: Map<String, LoanFilter>) {
        if (filters.isEmpty()) {
            prefs.putString(AppPrefKey.CUSTOM_LOAN_FILTER_VALUES, null)
        } else {
            // Each filter is flattened with toMap before the whole map is encoded, which is the
            // shape the load methods hand back to LoanFilter.parser.
            prefs.putString(AppPrefKey.CUSTOM_LOAN_FILTER_VALUES,
                filters.mapValues { it.value.toMap() }.mapToJsonString())
        }
    }

    fun saveFilterSet(filterSet: CustomLoanFiltersResponse?) {
        if (filterSet == null) {
            // Passing null stores null under the key rather than an encoded object.
            prefs.putString(AppPrefKey.CUSTOM_LOAN_FILTERS, null)
        } else {
            prefs.putString(AppPrefKey.CUSTOM_LOAN_FILTERS,
                filterSet.toMap().mapToJsonString()
            )
        }
    }
}
