/*
 * Base type for loans, keyed in caches by the loan's guid, that keeps a serialized map of itself
 * built on first read. Subclasses supply buildSerializedMap. toJsonString reads the cached map, so
 * it reflects later changes only after refreshSerializedMap or an assignment.
 */
package app.loan

import app.cache.Keyed
import app.contacts3.Contact
import app.json.mapToJsonString
import kotlin.reflect.KProperty

abstract class AbstractLoan: Keyed {
    /**
     * The private Uninitialized sentinel tells "never built" apart from any stored map.
     */
    private class SerializedMapDelegate {
        private object Uninitialized

        @Volatile private var value: Any? = Uninitialized

        operator fun getValue(loan: AbstractLoan, property: KProperty<*>): Map<String, Any?> {
            // Double-checked locking on the loan: the volatile field is read without a lock. Only
            // the first concurrent reader builds the map, and the others wait and then reuse it.
            return value as? Map<String, Any?> ?: synchronized(loan) {
                value as? Map<String, Any?> ?: loan
                    .buildSerializedMap()
                    .also { value = it }
            }
        }
        operator fun setValue(loan: AbstractLoan, property: KProperty<*>, json: Map<String, Any?>) {
            value = json
        }
        val isInitialized get() = value !== Uninitialized

        override fun toString() = if (isInitialized) value.toString() else "Serialized map not initialized yet."
    }

    private val serializedMapHolder = SerializedMapDelegate()

    var serializedMap: Map<String, Any?> by serializedMapHolder

    override fun key(): String {
        return loanInfo.guid
    }

    abstract val loanInfo: LoanReference

    val loanType: LoanEntityType
        get() = loanInfo.loanType

    abstract val createdAt: String?
    abstract val updatedAt: String
    abstract val isAllowCreditOrder: Boolean
    abstract val hasCreditReports: Boolean
    abstract val hasLoanDocs: Boolean
    abstract val prequalLetterSent: Boolean
    abstract val preApprovalLetterSent: Boolean
    abstract val appUser: Contact.AppUserContact?
    abstract val loanDocFolders: List<Folder>?
    abstract val displayName: String
    abstract val title: String
    abstract val fieldNames: Set<String>
    open val orderIndex: Int get() = 0

    abstract fun getStepTitle(index: Int?): String

    abstract fun buildSerializedMap(): Map<String, Any?>

    fun refreshSerializedMap() {
        serializedMap = buildSerializedMap()
    }

    fun toJsonString() = serializedMap.mapToJsonString()
}
