package app.loans3

import app.json.mapToJsonString
import app.loan.LoanListType
import app.prefs.CacheGroup
import app.prefs.Preferences
import api.model.Meta
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoanMetaStore @Inject constructor(private val prefs: Preferences) {

    fun saveMeta(source: LoanListType, meta: Meta?) {
        prefs.putString(CacheGroup.LOANS_META.prefixKey(source.key), meta?.toMap()?.mapToJsonString())
    }

    /**
     * A null source clears the stored meta for every loan list type, keyed by each list type's key.
     */
    fun clearMeta(source: LoanListType?) {
        if (source != null) {
            prefs.putString(CacheGroup.LOANS_META.prefixKey(source.key), null)
            return
        }

        // Without a source, clear the stored meta for every loan list type
        for (listType in LoanListType.values()) {
            prefs.putString(CacheGroup.LOANS_META.prefixKey(listType.key), null)
        }
    }
}
