package app.di.parts

import androidx.room.Room
import com.ralmetia.GlobalApplication
import com.ralmetia.core.data.SNDatabase
import dagger.Module
import dagger.Provides
import net.valsarex.SessionInterceptor
import okhttp3.OkHttpClient
import javax.inject.Singleton

/** Bindings of this part for what has no @Inject constructor (see app.di.AppInjector). */
@Module
object StartModule {

    /** The one HTTP client of the app: every REST and GraphQL call carries the session headers. */
    @Provides
    @Singleton
    fun httpClient(sessionInterceptor: SessionInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(sessionInterceptor).build()

    /**
     * The app's Room database (contacts, loans, forms and disclosure stores). Main-thread reads are allowed: the loan
     * cache is read on the subscribing thread (LoanRepository2.getLoan from EmbeddedLoanAppActivity.onCreate and others).
     */
    @Provides
    @Singleton
    fun snDatabase(application: GlobalApplication): SNDatabase =
        Room.databaseBuilder(application, SNDatabase::class.java, "sn_database").allowMainThreadQueries().build()
}
