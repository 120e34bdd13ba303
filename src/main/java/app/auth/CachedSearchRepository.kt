/*
 * Searches for an expert list, answering from an in-memory copy when there is one and otherwise
 * from the network. search puts the cached value ahead of a network Maybe and takes the first
 * element, so the network source is only subscribed when nothing is cached. A successful network
 * result passes through cacheResult, which keeps it only when the component has an id and the list
 * is non-empty.
 */
package app.auth

import app.api.ServiceManager
import app.json2.maybeOrNot
import auth.ExpertList
import auth.ExpertRequest
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CachedSearchRepository @Inject constructor(
    private val application: GlobalApplication,
    private val serviceProvider: ServiceManager
) {
    private var cachedResult: ExpertList? = null

    private fun fetchFromNetwork(query: String?): Maybe<ExpertList> {
        if (!application.isNetworkAvailable()) {
            return Maybe.error(NotConnectedException())
        }

        // An id takes precedence over the query, so the group list is fetched even when a query is
        // given; with no id and a null or blank query, the Maybe completes empty.
        return when {
            application.lazyComponent.hasId -> {
                serviceProvider
                    .service
                    .getGroupExpertList(
                        application.lazyComponent.effectiveId,
                        application.lazyComponent.effectiveId,
                        application.lazyComponent.versionName,
                        application.lazyComponent.appId
                    )
            }

            !query.isNullOrBlank() -> serviceProvider.service.lookupExperts(ExpertRequest(query))

            else -> Maybe.empty()
        }
    }

    private fun cacheResult(result: ExpertList) {
        if (application.lazyComponent.hasId && result.experts.isNotEmpty()) {
            cachedResult = result
        }
    }

    fun search(query: String?): Maybe<ExpertList> {
        // fetchFromNetwork is called, and its connectivity check made, each time search runs, but
        // its error or request only reaches the caller when the cache yields nothing.
        return Maybe.concat(
            maybeOrNot(cachedResult),
            fetchFromNetwork(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    cacheResult(it)
                }
        ).firstElement()
    }
}
