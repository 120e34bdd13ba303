/*
 * Loads, stores and caches link data for contacts in three layers: an in-memory LRU cache, the
 * local LinksStore and the remote service. Every service response is saved to linksDb and then
 * written to the memory cache under its request before it is emitted. loadLinks picks the source.
 * When a reload is not forced and the last network load was recent, or when the device is offline,
 * it tries memory, then the store, then the network, and keeps the first result. Otherwise it goes
 * straight to the network. The time of each network load is kept in prefs under the request's hash
 * code.
 */
package app.contacts4

import android.util.LruCache
import app.api.ServiceManager
import app.auth.SessionStorage
import app.contacts3.ContactRef
import app.contacts3.Contact
import app.contacts3.DeleteLinksRequest
import app.contacts3.GetLinksRequest
import app.contacts3.Link
import app.contacts3.LinkType
import app.contacts3.LinksResponse
import app.contacts3.ServicerHolder
import app.contacts3.UpdateLinksRequest
import app.json2.maybe
import app.prefs.AppPrefKey
import app.prefs.CacheGroup
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LinksRepository(
    private val prefs: Preferences,
    private val linksDb: LinksStore,
    private val serviceProvider: ServiceManager,
    private val sessionStorage: SessionStorage,
    private val app: GlobalApplication
) {
    /**
     * Holds at most CACHE_SIZE responses keyed by request, since sizeOf counts each entry as one;
     * clearCache empties it.
     */
    private val linkCache = LinkCache()

    fun getLinksForContact(
        links: List<Link>,
        abstractContact: Contact
    ): Single<List<Link>> {
        return updateContactLinks(links, abstractContact.contactId)
    }

    fun clearCache() {
        linkCache.evictAll()
        // Store clearing starts on this subscription with errors swallowed by onErrorComplete, so
        // the caller gets no signal of success or failure.
        linksDb.clear().onErrorComplete().subscribe()
    }

    /**
     * Saves the response to the store and then the memory cache, in that order, before emitting
     * its links; an empty Maybe at any step becomes an empty list through toSingle.
     */
    fun updateContactLinks(
        links: List<Link>,
        contactID: ContactRef
    ): Single<List<Link>> {
        val request = UpdateLinksRequest(links, contactID)
        return serviceProvider.service.createLinks(request)
            .flatMap {
                linksDb.saveLink(request, it)
            }
            .flatMap {
                cache(request, it)
            }
            .map {
                it.links
            }
            .toSingle(listOf())

    }

    fun fetchLinksByIds(
        contactID: ContactRef,
        linkIds: List<String>
    ): Maybe<LinksResponse> {
        // Sends the ids to the service's deleteLinks call with a false flag, then saves and caches
        // the response under this request like the other write paths.
        val request = DeleteLinksRequest(linkIds, contactID, false)
        return serviceProvider.service.deleteLinks(request)
            .flatMap {
                linksDb.saveLink(request, it)
            }.flatMap {
                cache(request, it)
            }
    }

    /**
     * An empty response Maybe yields an empty list, not an error.
     */
    fun getLinks(forceReload: Boolean): Single<List<LinkType>> {
        return getLinksResponse(forceReload)
            .map {
                it.linkTypes
            }.toSingle(listOf())
    }

    fun getLinksResponse(
        forceReload: Boolean
    ): Maybe<LinksResponse> {
        // The request is keyed to the contact currently held in session storage.
        return loadLinks(
            GetLinksRequest(sessionStorage.getContact()),
            forceReload
        )
    }

    fun loadLinks(
        request: ServicerHolder,
        forceReload: Boolean
    ): Maybe<LinksResponse> {
        // Emits only when a reload is not forced and the memory cache already holds this request.
        val oldLinks = maybe(request)
            .filter { !forceReload }
            .flatMap { maybe(linkCache[it]) }
        // Store responses with no items are dropped so that the concat below falls through to the
        // network; a store hit is also copied into the memory cache.
        val cached = maybe(request)
            .filter { !forceReload }
            .flatMap { linksDb.getLink(it) }
            .filter { it.hasAnyItems() }
            .flatMap { cache(request, it) }
        // The returned Maybe is not subscribed.
        serviceProvider.service
            .getContactLinks(
                request.servicerId?.contactType?.key ?: "",
                request.servicerId?.guid ?: "",
                !request.hasServicer(),
                prefs.getString(AppPrefKey.ACTIVATION_CODE).orEmpty()
            )
        // Runs on the IO scheduler; a missing servicerId sends empty strings, and the third
        // argument is true when the request has no servicer.
        val fromNetwork: Maybe<LinksResponse> =
            serviceProvider.service
                .getContactLinks(
                    request.servicerId?.contactType?.key ?: "",
                    request.servicerId?.guid ?: "",
                    !request.hasServicer(),
                    prefs.getString(AppPrefKey.ACTIVATION_CODE).orEmpty()
                )
                .subscribeOn(Schedulers.io())
                .flatMap { linksDb.saveLink(request, it) }
                .flatMap { cache(request, it) }
                .doOnSuccess {
                    prefs.setPrefixedString(
                        CacheGroup.LAST_LINKS_UPDATE,
                        request.hashCode().toString(),
                        System.currentTimeMillis().toString()
                    )
                }
        // With no stored time this defaults to 0, which forces the network branch when online.
        val lastUpdate = prefs
            .getPrefixedString(
                CacheGroup.LAST_LINKS_UPDATE,
                request.hashCode().toString()
            )
            ?.toLong()
            ?: 0L
        // 86400000 ms is 24 hours: a load 2 hours old uses memory, then store, then network and
        // stops at the first emission, while a load 25 hours old goes straight to the network when
        // online; offline always takes the concat path, but a forced reload then still skips
        // memory and store.
        return (if ((!forceReload && lastUpdate >= System.currentTimeMillis() - 86400000L) || !app.isNetworkAvailable) {
            Maybe.concat(oldLinks, cached,
                fromNetwork)
                .firstElement()
        } else fromNetwork)
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun cache(
        request: ServicerHolder,
        response: LinksResponse
    ): Maybe<LinksResponse> {
        // The write is a side effect, so every flatMap chain that calls this also fills the memory
        // cache.
        linkCache[request] = response
        return maybe(response)
    }

    private class LinkCache {
        private val store: LinkLruCache = LinkLruCache()

        fun evictAll() {
            store.evictAll()
        }

        operator fun get(key: ServicerHolder): LinksResponse? {
            return store[key]
        }

        operator fun set(key: ServicerHolder, value: LinksResponse) {
            store.put(key, value)
        }

        private class LinkLruCache : LruCache<app.contacts3.ServicerHolder, app.contacts3.LinksResponse>(
            CACHE_SIZE
        ) {
            /**
             * A constant size of one makes CACHE_SIZE a count of entries.
             */
            override fun sizeOf(
                key: app.contacts3.ServicerHolder,
                value: app.contacts3.LinksResponse
            ): Int {
                return 1
            }
        }
    }

    companion object {
        private const val CACHE_SIZE = 5
    }
}
