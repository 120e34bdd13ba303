/*
 * Keeps one in-memory status per loan reference, keyed by its guid; a null reference reads and
 * writes the shared "default" slot, and the get and set operators forward to getConfig and
 * putConfig.
 */
package app.loans

import app.loan.LoanAppStatus
import app.loan.LoanReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigStore @Inject constructor() {
    private val entries = mutableMapOf<String, LoanAppStatus?>()

    fun clear() {
        entries.clear()
    }

    /**
     * A stored null and a key never set both read back as null.
     */
    fun getConfig(id: LoanReference?): LoanAppStatus? {
        return entries[id?.guid ?: "default"]
    }

    fun putConfig(ref: LoanReference?, config: LoanAppStatus?) {
        entries[ref?.guid ?: "default"] = config
    }
    operator fun get(id: LoanReference?): LoanAppStatus? = getConfig(id)

    operator fun set(ref: LoanReference?, config: LoanAppStatus?) = putConfig(ref, config)

}
