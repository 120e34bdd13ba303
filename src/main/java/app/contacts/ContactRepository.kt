/*
 * Resolves contacts by reference, reading the local cache first and falling back to a per-type
 * remote lookup over REST or GraphQL whose results are saved into the cache. It also builds paged,
 * searchable contact lists per contact group; each group gets a boundary object, created on first
 * use and kept in a map guarded by the instance lock. Search text is pushed to every existing
 * boundary. Deletes go to the remote service before the cache, and clearing a group wipes both its
 * paging metadata and its cached contacts on the IO scheduler.
 */
package app.contacts

import unnamed.AppUserQuery
import unnamed.LoanApp
import unnamed.GetHermesContactQuery
import unnamed.GetPartnerQuery
import unnamed.GetTeamMemberQuery
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api.ServiceManager
import app.auth.SessionStorage
import app.contacts2.ContactsLoader
import app.contacts3.Contact
import app.contacts3.ContactProfile
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.PagedContactsResult
import app.contacts4.ProfileRepository
import app.fragments.HermesContactFragment
import app.loans3.LoanRepository
import share.ContactGroup
import app.stats.AnalyticsTracker
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.LinkedHashMap

class ContactRepository(
    private val app: GlobalApplication,
        private val snServiceProvider: ServiceManager,
        private val cache: ContactsRepository,
        private val pagedContactsHistory: ContactsMetaStore,
        private val loansPuller: LoanRepository,
    private val phoneContactsPuller: ContactsLoader,
        private val profileProvider: ProfileRepository,
        private val logUtils: AnalyticsTracker,
        private val sessionStorage: SessionStorage
) {

  /**
   * One boundary per group, reused across searches; every read and write of this map happens
   * inside synchronized(this).
   */
  private val sourceCaches = LinkedHashMap<ContactGroup, ContactsSearchBoundary>()

  /**
   * The response data is cast unchecked to the partner query's data; a missing partner or fragment
   * hands null to the parser rather than stopping the chain.
   */
  private fun toPartnerContact(it: Response<*>) = Contact.PartnerContact
    .syncParser(
      (it.data
        as GetPartnerQuery.Data?)
              ?.partner
              ?.fragments
              ?.partnerFragment
    )

  private fun toAppUserContact(it: Response<*>) = Contact.AppUserContact
    .contactParser(
      (it.data
        as AppUserQuery.Data?)
              ?.app_user
              ?.fragments
              ?.loanAppUserFragment
    )

  /**
   * Only the first contact edge of the loan-app response is used; when there is none this returns
   * null, which fetchRemote turns into an empty Maybe.
   */
  private fun toExternalContact(it: Response<*>) = (it.data as LoanApp.Data?)
      ?.contacts
      ?.edges
      ?.firstOrNull()
      ?.node
      ?.asContact
      ?.let { Contact.ExternalContact.webhookParser(it) }

  private fun toHermesContact(it: Response<*>): HermesContactFragment? {
    return (it.data as GetHermesContactQuery.Data?)?.hermesContactQuery?.fragments?.hermesContactFragment
  }

  /**
   * Called from getCache while the lock is already held, which works because JVM monitors are
   * reentrant.
   */
  private fun getOrCreateCache(source: ContactGroup) : ContactsSearchBoundary {
    synchronized(this) {
      var s = sourceCaches.get(source)
      if(s != null) return s
      s = ContactsSearchBoundary(
              source, snServiceProvider, this.cache, phoneContactsPuller, pagedContactsHistory, loansPuller,
              profileProvider, logUtils, "")
      sourceCaches.put(source, s)
      return s
    }
  }

  private fun getCache(source: ContactGroup): ContactsSearchBoundary {
    synchronized(this) {
      var s = sourceCaches.get(source)
      if(s != null) return s
      return getOrCreateCache(source)
    }
  }

  /**
   * Borrower, phone and prospect references have no remote lookup, so they resolve only from the
   * cache. Partner is queried by id, the rest by guid, and each GraphQL call keeps only the first
   * response it emits.
   */
  private fun fetchRemote(contactRef: ContactRef): Maybe<out Contact> {
    return when(contactRef.contactType) {
      ContactType.BORROWER -> Maybe.empty<Contact>()
      ContactType.PHONE_CONTACT -> Maybe.empty<Contact>()
      ContactType.PROSPECT -> Maybe.empty<Contact>()
      ContactType.SERVICER ->
        snServiceProvider.service.getServicerContact(contactRef.guid)
      ContactType.PARTNER -> {
        Rx2Apollo.from(snServiceProvider.graphqlClient.query(GetPartnerQuery(contactRef.id)))
          .firstElement()
          .map(::toPartnerContact)
      }

      ContactType.APP_USER -> {
        Rx2Apollo.from(snServiceProvider.graphqlClient.query(AppUserQuery(contactRef.guid)))
          .firstElement()
          .map(::toAppUserContact)
      }

      ContactType.EXTERNAL -> {
        Rx2Apollo.from(snServiceProvider.graphqlClient.query(LoanApp(guid = Input.fromNullable(contactRef.guid))))
          .firstElement()
          .flatMap { r -> toExternalContact(r)?.let { Maybe.just(it) } ?: Maybe.empty() }
      }
      // The fragment is extracted first so a missing one completes the lookup empty instead of
      // failing the cast chain.
      ContactType.HERMES -> {
        Rx2Apollo.from(snServiceProvider.graphqlClient.query(GetHermesContactQuery(contactRef.guid)))
          .firstElement()
          .flatMap { r -> toHermesContact(r)?.let { Maybe.just(it) } ?: Maybe.empty() }
          .map { Contact.HermesContact.syncParser(it) }
      }
      ContactType.TEAM_MEMBER -> {
        // This lookup ignores the reference's guid and queries with the signed-in contact's guid
        // from the session storage.
        Rx2Apollo.from(snServiceProvider.graphqlClient.query(GetTeamMemberQuery(Input.optional(sessionStorage.getContact().guid))))
          .firstElement()
          .flatMap { r -> r.data?.appUser?.teamMembers?.let { Maybe.just(it) } ?: Maybe.empty() }
          .map { Contact.TeamMemberContact.syncParser(it) }
      }
    }
  }


  /**
   * The partner returned by the server, not the argument, is what gets saved to the cache and
   * emitted.
   */
  fun savePartnerContact(partner: Contact.PartnerContact) =
    snServiceProvider.service.createPartnerContact(partner)
      .flatMap { cache.saveContact(it) }

  /**
   * The cache supplies pages matching the query and the group's types; the group's boundary is
   * attached to load more when the cached pages run out.
   */
  fun searchContacts(source: ContactGroup, query: String): PagedContactsResult {
    return buildSourceResult(
      cache.searchContactsPagesByTypes(query, source.types),
      source
    )
  }

  fun setSearch(search: String) {
    synchronized(this) {
      for ((key, value) in sourceCaches) {
        value.setSearch(search)
      }
    }
  }

  /**
   * The cache delete runs only after the remote delete completes, so a failed remote call leaves
   * the cached contact in place.
   */
  fun deleteContact(contactID: ContactRef) =
    snServiceProvider.service
      .deletePartnerContact(contactID.guid)
      .andThen(cache.deleteContact(contactID))

  // Hands the search text to every source's boundary, so each pages its remote results by it.
  fun filterSources(query: String) = synchronized(this) {
    sourceCaches.values.forEach { it.setSearch(query) }
  }

  fun deleteSource(source: ContactGroup) =
    Completable.create {
      clearSource(source)
      it.onComplete()
    }
      .subscribeOn(Schedulers.io())

  fun getContacts(requestList: List<ContactRef>, forceReload: Boolean) =
    Observable.fromIterable(requestList).flatMap {
        loadContact(this@ContactRepository, forceReload, it)
    }.toList()

  fun getContact(contactID: ContactRef, forceReload: Boolean): Maybe<ContactProfile> {
    // A blank guid yields empty without touching the cache or the network. Otherwise concat
    // subscribes to the remote lookup only if the cache part completes empty, since firstElement
    // stops after one result. Example: forceReload true and online skips the cache, fetches
    // remotely and saves.
    return (if (contactID.guid.isBlank()) {
      Maybe.empty<Contact>()
    } else {
      // Local cache first (skipped on a forced reload while online), then the remote source.
      Maybe.concat(
        Maybe.just(contactID)
          .filter(ReloadFilter(forceReload, this))
          .flatMap(cache::observeContact),
        fetchRemote(contactID).flatMap(InsertIntoCacheMapper(this)))
        .filter(AcceptAllResultsAlt)
        .cast(Contact::class.java)
        .firstElement()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }).cast(ContactProfile::class.java).observeOn(AndroidSchedulers.mainThread())
  }

  fun resetSource(contactSource: ContactGroup) {
    synchronized(this) {
      sourceCaches.get(contactSource)?.reload()
    }
  }

  /**
   * Paging metadata is cleared per type before the cached contacts of those types are deleted.
   */
  private fun clearSource(source: ContactGroup) {
    val types: List<ContactType> = source.types
    types.forEach({
      pagedContactsHistory.clearMeta(it)
    })
    cache.deleteContactTypes(source.types)
  }


  /**
   * Same cache-then-remote lookup as getContact, but returned as an ObservableSource so
   * getContacts can flatMap over it.
   */
  private fun loadContact(thisRef: ContactRepository, forceReload: Boolean, contactRef: ContactRef): ObservableSource<Contact> {
    val result = (if (contactRef.guid.isBlank()) {
      Maybe.empty<Contact>()
    } else {
      Maybe.concat(
        Maybe.just(contactRef)
          .filter(ReloadFilter(forceReload, thisRef))
          .flatMap(thisRef.cache::observeContact),
        thisRef.fetchRemote(contactRef).flatMap(InsertIntoCacheMapper(thisRef)))
        .filter(AcceptAllResults)
        .cast(Contact::class.java)
        .firstElement()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    })
    return result.toObservable()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
            )
  }

  class ReloadFilter(private val forceReload: Boolean, private val thisRef: ContactRepository) : Predicate<ContactRef> {
    /**
     * True means read the cache: forceReload false gives true; forceReload true gives true only
     * when the network is unavailable.
     */
    override fun test(it: ContactRef): Boolean {
      return !forceReload || !thisRef.app.isNetworkAvailable()
    }
  }

  class InsertIntoCacheMapper(private val thisRef: ContactRepository) : Function<Contact, MaybeSource<out Contact>> {
    /**
     * Emits whatever saveContact emits, so callers get the cached version of the fetched contact.
     */
    override fun apply(it: Contact): MaybeSource<out Contact> {
      return thisRef.cache.saveContact(it)
    }
  }

  object AcceptAllResults : Predicate<Contact> {
    override fun test(it: Contact) = true
  }

  object AcceptAllResultsAlt : Predicate<Contact> {
    override fun test(t: Contact): Boolean {
      return true
    }
  }

  /**
   * Pages of 15 with placeholders enabled; the group's boundary serves as the boundary callback,
   * and its errors and loading state travel with the list.
   */
  private fun buildSourceResult(contactPages: DataSource.Factory<Int, Contact>, source: ContactGroup): PagedContactsResult {

    val withCache = getCache(source)
    val errors = withCache.errors

    val config = PagedList.Config.Builder()
            .setPageSize(15)
            .setEnablePlaceholders(true)
            .build()
    return PagedContactsResult(
      source,
      LivePagedListBuilder(contactPages, config).setBoundaryCallback(withCache).build(),
            errors,
            withCache.loading)
  }

  companion object
}
