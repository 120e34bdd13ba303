/*
 * Loads the incomplete-assignments list from the remote service and fetches redirect details for a
 * single assignment. getAssignments keeps each successful list response in a shared cache under
 * the "incomplete" key, so a later call that does not force a reload can answer from it.
 * clearCache empties that cache. Results are delivered on the Android main thread.
 */
package app.loans

import app.api.ServiceManager
import app.cache.NodeCache
import app.json2.maybeOrNot as maybe
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import com.ralmetia.GlobalApplication
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AssignmentRepository @Inject constructor(
    private val application: GlobalApplication,
    private val serviceProvider: ServiceManager,
    private val assignmentsCache: NodeCache,
    private val scannerUtils: ScannerUtils) {

    companion object

    fun clearCache() = assignmentsCache.clear()

    fun fetchAssignmentDetails(assignment: Assignment): Maybe<AssignmentRedirectResponse> =
        serviceProvider.service.getAssignmentRedirect(assignment.guid)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * With forceReload false, concat subscribes to the network call only when the cached source
     * ends empty; for example, a cached response holding zero assignments still triggers a fetch.
     */
    fun getAssignments(forceReload: Boolean): Maybe<List<Assignment>> {
        val cached = maybe(assignmentsCache["incomplete"])
            .filter { it.assignments.isNotEmpty() }
        val response = serviceProvider.service.getIncompleteAssignments()
            .doOnSuccess { assignmentsCache.put("incomplete", it) }
        // Non-empty cached assignments win unless a reload is forced
        return (if (!forceReload) Maybe.concat(cached, response).firstElement() else response)
            .map { it.assignments }
            .observeOn(AndroidSchedulers.mainThread())
    }

}
