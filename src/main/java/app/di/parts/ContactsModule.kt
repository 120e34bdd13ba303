/*
 * Binds the contacts part: the RSS store, the contact tables and their repositories, phone
 * contacts, profiles, links, sharing and credit orders. @Singleton bindings are built once per
 * component. The others (feedDao, profileRepository, contactsDao, contactActivityProvider,
 * contactPhotoService and profileListPresenter) are built again for every injection. Dagger builds
 * in dependency order: ContactsDao feeds ContactsRepository, which feeds ContactsLoader and
 * ContactRepository. ProfileProvider, bound as ProfileRepository, and LinksStore, through
 * LinksRepository, both feed ContactSharer.
 */
package app.di.parts

import android.app.Application
import androidx.room.Room
import app.api.ServiceManager
import app.auth.SessionStorage
import app.cache.SessionCache
import app.contacts.ContactRepository
import app.contacts.ContactsDao
import app.contacts.ContactsMetaStore
import app.contacts.ContactsRepository
import app.contacts.factory.CreditOrderController
import app.contacts2.ContactsLoader
import app.contacts4.ContactActivityProvider
import app.contacts4.ContactCache
import app.contacts4.ContactPhotoService
import app.contacts4.ContactSharer
import app.contacts4.LinksRepository
import app.contacts4.LinksStore
import app.contacts4.ProfileListPresenter
import app.contacts4.ProfileProvider
import app.contacts4.ProfileRepository
import app.belnevik.BelneVikStore
import app.loans.LetterRepository
import app.loans.RedirectingImageLoader
import app.loans3.LoanRepository
import app.loans3.LoanRepository2
import app.auth.PermissionChecker
import app.prefs.Preferences
import app.rss2.FeedDao
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.core.data.SNDatabase
import com.ralmetia.rss.data.RssDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** Bindings of this part for what has no @Inject constructor (see app.di.AppInjector). */
@Module
object ContactsModule {

    /** The RSS item cache: Room finds the hand-kept RssDatabase_Impl next to RssDatabase. */
    @Provides
    @Singleton
    fun rssDatabase(application: Application): RssDatabase =
        Room.databaseBuilder(application, RssDatabase::class.java, "rss.db").build()

    /**
     * Unscoped: asks the single RssDatabase for its DAO on every injection.
     */
    @Provides
    fun feedDao(database: RssDatabase): FeedDao = database.feedDao()

    /** The signed-in user's profile (loan officer, partner, borrower's officer). */
    @Provides
    fun profileRepository(provider: ProfileProvider): ProfileRepository = provider

    /**
     * The contacts DAO comes from the shared SNDatabase rather than from a Room file of its own.
     */
    @Provides
    fun contactsDao(database: SNDatabase): ContactsDao = database.getContactsDao()

    @Provides
    @Singleton
    fun contactsRepository(contactsDao: ContactsDao) = ContactsRepository(contactsDao)

    @Provides
    @Singleton
    fun contactsMetaStore(prefs: Preferences) = ContactsMetaStore(prefs)

    /**
     * This loader is what contactRepository receives as phoneContacts.
     */
    @Provides
    @Singleton
    fun contactsLoader(app: GlobalApplication, contacts: ContactsRepository, logUtils: AnalyticsTracker) =
        ContactsLoader(app, contacts, logUtils)

    /**
     * LoanRepository here is the app.loans3 type, while FeedChatModule takes the app.loans type,
     * so the import decides which binding is required.
     */
    @Provides
    @Singleton
    fun contactRepository(
        app: GlobalApplication,
        serviceManager: ServiceManager,
        contacts: ContactsRepository,
        metaStore: ContactsMetaStore,
        loans: LoanRepository,
        phoneContacts: ContactsLoader,
        profiles: ProfileRepository,
        logUtils: AnalyticsTracker,
        sessionStorage: SessionStorage
    ) = ContactRepository(app, serviceManager, contacts, metaStore, loans, phoneContacts, profiles, logUtils, sessionStorage)

    @Provides
    @Singleton
    fun contactCache(prefs: Preferences) = ContactCache(prefs)

    /**
     * Unscoped: every injection gets a new provider over the same SessionStorage.
     */
    @Provides
    fun contactActivityProvider(sessionStorage: SessionStorage) = ContactActivityProvider(sessionStorage)

    @Provides
    @Singleton
    fun linksStore(app: GlobalApplication) = LinksStore(app)

    @Provides
    @Singleton
    fun linksRepository(
        prefs: Preferences,
        store: LinksStore,
        serviceManager: ServiceManager,
        sessionStorage: SessionStorage,
        app: GlobalApplication
    ) = LinksRepository(prefs, store, serviceManager, sessionStorage, app)

    /** The share texts read per contact, kept for the session. */
    @Provides
    @Singleton
    fun sharingContentCache() = SessionCache()

    /**
     * The SessionCache it receives is the singleton from sharingContentCache, so cached share
     * texts last as long as the component.
     */
    @Provides
    @Singleton
    fun contactSharer(
        app: GlobalApplication,
        serviceManager: ServiceManager,
        profiles: ProfileRepository,
        logUtils: AnalyticsTracker,
        links: LinksRepository,
        cache: SessionCache
    ) = ContactSharer(app, serviceManager, profiles, logUtils, links, cache)

    @Provides
    fun contactPhotoService(serviceManager: ServiceManager, sessionStorage: SessionStorage, contacts: ContactsRepository) =
        ContactPhotoService(serviceManager, sessionStorage, contacts)

    /**
     * Unscoped: every injection builds a new presenter from these four dependencies.
     */
    @Provides
    fun profileListPresenter(
        picassoUtils: RedirectingImageLoader,
        permissions: PermissionChecker,
        customResources: BelneVikStore,
        prefs: Preferences
    ) = ProfileListPresenter(picassoUtils, permissions, customResources, prefs)

    /**
     * Takes LoanRepository2 from app.loans3 together with LetterRepository; both have to be bound
     * somewhere in the component.
     */
    @Provides
    @Singleton
    fun creditOrderController(
        serviceManager: ServiceManager,
        logUtils: AnalyticsTracker,
        loans: LoanRepository2,
        letters: LetterRepository,
        app: GlobalApplication
    ) = CreditOrderController(serviceManager, logUtils, loans, letters, app)
}
