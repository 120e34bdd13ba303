package app.di.parts

import app.cache.ListCache
import app.cache.NodeCache
import app.api.ServiceManager
import app.cache.RecordCache
import app.disclosure.DisclosureRepository
import app.loans3.LoanDao
import com.ralmetia.core.data.SNDatabase
import dagger.Module
import dagger.Provides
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

    @Provides
    fun loanDao(database: SNDatabase): LoanDao = database.getLoanDao()

    /** The loans' disclosure packages (app.loans.LoanRepository reads them), kept in the app database. */
    @Provides
    @Singleton
    fun disclosureRepository(database: SNDatabase, serviceManager: ServiceManager): DisclosureRepository =
        DisclosureRepository(database.getDisclosurePackageStore(), serviceManager)

}
