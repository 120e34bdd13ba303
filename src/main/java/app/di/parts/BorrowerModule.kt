package app.di.parts

import app.api.ServiceManager
import app.auth.SessionStorage
import app.cache.GroupCache
import app.forms.FormRequestDatabase
import app.forms.FormRequestRepository
import app.stats.AnalyticsTracker
import com.ralmetia.core.data.SNDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** Bindings of this part for what has no @Inject constructor (see app.di.AppInjector). */
@Module
object BorrowerModule {

    /** The stored form requests (a table of the app's database). */
    @Provides
    fun formRequestDatabase(database: SNDatabase): FormRequestDatabase = database.getFormRequestDatabase()

    /** The form requests kept in memory. */
    @Provides
    @Singleton
    fun formRequestCache(): GroupCache = GroupCache()

    @Provides
    @Singleton
    fun formRequestRepository(
        cache: GroupCache,
        database: FormRequestDatabase,
        serviceManager: ServiceManager,
        sessionStorage: SessionStorage,
        analyticsTracker: AnalyticsTracker,
    ): FormRequestRepository = FormRequestRepository(cache, database, serviceManager, sessionStorage, analyticsTracker)
}
