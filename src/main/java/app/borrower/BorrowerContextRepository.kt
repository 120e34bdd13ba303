/*
 * Keeps one BorrowerContext in a file-backed DataStore and exposes it as a Flow. Callers read
 * through borrowerContextFlow and write through updateBorrowerContext or clearBorrowerContext.
 * getRepository shares one instance built on the application's base context.
 */
package app.borrower

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class BorrowerContextRepository(private val context: Context) {
    private val Context.borrowerContextDataStore: DataStore<BorrowerContext> by dataStore(
        fileName = "borrower_context_prefs.pb",
        serializer = BorrowerContextDataSerializer,
    )

    // Read failures fall back to an empty context; anything else propagates.
    val borrowerContextFlow: Flow<BorrowerContext> =
        context.borrowerContextDataStore.data.catch { exception ->
            if (exception is IOException) {
                emit(BorrowerContext())
            } else {
                throw exception
            }
        }

    fun clearBorrowerContext() {
        // The reset is launched on GlobalScope, so the caller returns before the write completes
        // and cannot await or cancel it.
        GlobalScope.launch {
            context.borrowerContextDataStore.updateData { BorrowerContext() }
        }
    }

    suspend fun updateBorrowerContext(borrowerContext: BorrowerContext) {
        // Every field is copied from the argument, so the stored value ends up equal to
        // borrowerContext; updateData suspends until the write is persisted.
        context.borrowerContextDataStore.updateData { currentBorrowerContext ->
            currentBorrowerContext.copy(
                title = borrowerContext.title,
                subtitle = borrowerContext.subtitle,
                guid = borrowerContext.guid,
                contextType = borrowerContext.contextType,
                showSwitchLoan = borrowerContext.showSwitchLoan,
            )
        }
    }

    companion object {
        @Volatile
        private var instance: BorrowerContextRepository? = null

        fun getRepository(app: Application): BorrowerContextRepository =
            instance ?: synchronized(this) {
                // The second null check inside synchronized stops two racing callers from each
                // building a repository; @Volatile makes the stored instance visible across
                // threads.
                instance ?: BorrowerContextRepository(app.baseContext).also { instance = it }
            }
    }
}
