package app.loan

import app.cache.Keyed
import app.contacts3.Contact
import app.json.mapToJsonString
import kotlin.reflect.KProperty

abstract class AbstractLoan: Keyed {
    private class SerializedMapDelegate {
        private object Uninitialized

        @Volatile private var value: Any? = Uninitialized

        operator fun getValue(loan: AbstractLoan, property: KProperty<*>): Map<String, Any?> {
            // Double-checked lazy build: a lock on the loan stops two threads from building the
            // map at once, and the volatile field lets later reads skip the lock.
            return value as? Map<String, Any?> ?: synchronized(loan) {
                value as? Map<String, Any?> ?: loan
                    .buildSerializedMap()
                    .also { value = it }
            }
        }
        /**
         * A set value replaces the cached map outright and is never rebuilt until
         * refreshSerializedMap is called.
         */
        operator fun setValue(loan: AbstractLoan, property: KProperty<*>, json: Map<String, Any?>) {
            value = json
        }
        /**
         * Uses identity against the sentinel, because a real map could still compare equal in
         * value.
         */
        val isInitialized get() = value !== Uninitialized

        override fun toString() = if (isInitialized) value.toString() else "Serialized map not initialized yet."
    }

    private val serializedMapHolder = SerializedMapDelegate()

    var serializedMap: Map<String, Any?> by serializedMapHolder

    /**
     * The cache key is the loan guid, so two loans with the same guid share one cache entry.
     */
    override fun key(): String {
        return getLoanInfo().guid
    }

    abstract fun getLoanInfo(): LoanReference

    abstract fun getFormConfig(): Contact.AppUserContact

    abstract fun getStepTitle(index: Int?): String

    fun getLoanType(): LoanEntityType {
        return getLoanInfo().loanType
    }

    abstract fun getDisplayName(): String

    abstract fun getLoanNumber(): String

    abstract fun getDocuments(): List<Folder>

    abstract fun getFieldNames(): Set<String?>

    abstract fun getApplicationId(): String

    abstract fun buildSerializedMap(): Map<String, Any?>

    /**
     * Call after changing loan state; otherwise serializedMap and toJsonString keep returning the
     * first built map.
     */
    fun refreshSerializedMap() {
        serializedMap = buildSerializedMap()
    }

    fun toJsonString() = serializedMap.mapToJsonString()
    abstract fun getIsSubmitted(): Boolean
    abstract fun getIsEditable(): Boolean
}
