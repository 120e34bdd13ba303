package app.di.parts

import app.api.ServiceManager
import app.prefs.Preferences
import com.ralmetia.pricing.utils.OBUtils
import dagger.Module
import dagger.Provides

/** Bindings of this part for what has no @Inject constructor (see app.di.AppInjector). */
@Module
object UnderwritingModule {

    /** The pricing helper: the ServiceManager goes into the constructor, the preferences into quoteRequest. */
    @Provides
    fun provideUtils(config: ServiceManager, prefs: Preferences): OBUtils =
        OBUtils(config).apply { quoteRequest = prefs }
}
