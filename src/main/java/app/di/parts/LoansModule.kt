/*
 * Provides the loan part's objects that Dagger can't build from an @Inject constructor: three
 * app-wide in-memory caches, the loan DAO and disclosure repository from the Room database, and
 * the LoanRepository. The repository is not a plain singleton; SignedInSession keeps one per
 * stored token and rebuilds it when the token changes.
 */
package app.di.parts

import app.cache.ListCache
import app.cache.NodeCache
import app.api.ServiceManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.cache.RecordCache
import app.contacts.ContactsMetaStore
import app.contacts.ContactsRepository
import app.disclosure.DisclosureRepository
import app.loans3.LoanCache
import app.loans3.LoanDao
import app.loans3.LoanMetaStore
import app.loans3.LoanRepository
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import com.ralmetia.core.data.SNDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/** Bindings of this part for what has no @Inject constructor (see app.di.AppInjector). */
@Module
object LoansModule {

    /** The loan forms kept in memory, by loan guid. */
    @Provides
    @Singleton
    fun formCache(): ListCache = ListCache()

    /** The loans and loan apps kept in memory, by key. */
    @Provides
    @Singleton
    fun loanCache(): RecordCache = RecordCache()

    /** The incomplete-assignments responses kept in memory. */
    @Provides
    @Singleton
    fun assignmentsCache(): NodeCache = NodeCache()

    /**
     * Unscoped, so each injection asks the singleton database for its DAO again.
     */
    @Provides
    fun loanDao(database: SNDatabase): LoanDao = database.getLoanDao()

    /** The loans' disclosure packages (app.loans.LoanRepository reads them), kept in the app database. */
    @Provides
    @Singleton
    fun disclosureRepository(database: SNDatabase, serviceManager: ServiceManager): DisclosureRepository =
        DisclosureRepository(database.getDisclosurePackageStore(), serviceManager)

    /**
     * The pipeline's syncing (LoanRepository) for the signed-in user: its syncers read the account type once, when they are
     * made, so it is made for each session (after the sign-in, again when another user signs in), not at the app's start.
     */
    @Provides
    fun loanRepository(
        session: SignedInSession,
        pagedLoansHistory: Provider<LoanMetaStore>,
        pagedContactsHistory: Provider<ContactsMetaStore>,
        serviceManager: Provider<ServiceManager>,
        cache: Provider<LoanCache>,
        contactsCache: Provider<ContactsRepository>,
        permissionChecker: Provider<PermissionChecker>,
        inMemoryLoanCache: Provider<RecordCache>,
        prefs: Provider<Preferences>,
        app: Provider<GlobalApplication>
    ): LoanRepository = session.get(LoanRepository::class.java) {
        // The Provider.get calls sit inside the lambda, so the nine dependencies are fetched only
        // when SignedInSession has no repository for the current token; a reused repository keeps
        // the ones it was made with.
        LoanRepository(pagedLoansHistory.get(), pagedContactsHistory.get(), serviceManager.get(), cache.get(), contactsCache.get(),
            permissionChecker.get(), inMemoryLoanCache.get(), prefs.get(), app.get())
    }
}

/** What is made for the signed-in session (its token) and kept until another session starts. */
@Singleton
class SignedInSession @Inject constructor(private val sessionStorage: SessionStorage) {

    private var token: String? = null
    private val made = HashMap<Class<*>, Any>()

    @Synchronized
    fun <T : Any> get(type: Class<T>, make: () -> T): T {
        // Any change of the stored token, including to or from null, empties made before the
        // lookup, so an object of the earlier session is not returned. E.g. after a signs in and
        // then b, the first call that sees b's token drops a's LoanRepository and builds a new
        // one.
        val current = sessionStorage.getString("token")
        if (current != token) {
            made.clear()
            token = current
        }
        // getOrPut runs make only when the type is absent, and the lock keeps two threads from
        // both running it for one session; make runs while the lock is held.
        return type.cast(made.getOrPut(type, make))!!
    }
}
