/*
 * Adapts the Android Application to the app's types. It yields a GlobalApplication by a cast,
 * which throws ClassCastException if the running Application is another class, and gets the
 * borrower context repository and FirebaseAnalytics from their own factories.
 */
package app.di.parts

import android.app.Application
import app.borrower.BorrowerContextRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralmetia.GlobalApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** Bindings of this part for what has no @Inject constructor (see app.di.AppInjector). */
@Module
object ShellModule {

    /** The app's Application is always the GlobalApplication (the manifest names it). */
    @Provides
    fun globalApplication(application: Application): GlobalApplication = application as GlobalApplication

    /** The one repository of the borrower's loan context (it keeps its own instance). */
    @Provides
    fun borrowerContextRepository(application: Application): BorrowerContextRepository =
        BorrowerContextRepository.getRepository(application)

    @Provides
    @Singleton
    fun firebaseAnalytics(application: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)
}
