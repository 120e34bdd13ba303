/*
 * Binds the chat and inbox parts. It builds two Room stores once, exposes their DAOs as
 * ChatRepository and PageStore, and feeds that PageStore into the app-wide MessagesViewModel. It
 * also provides the notification channels and the ActionHandler. The unscoped bindings here are
 * built anew on every injection.
 */
package app.di.parts

import actions.ActionHandler
import actions.CalculatorFactory
import actions.CalculatorInjector
import android.app.Application
import androidx.room.Room
import app.api.ServiceManager
import app.auth.PasscodeManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.chat.db.ChatRepository
import app.loans.LoanRepository
import app.menu.AppMessenger
import app.messages.FormServiceFactory
import app.messages.MessagesViewModel
import app.messages.NotificationChannels
import app.payload.PageStore
import app.prefs.Preferences
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatDatabase
import com.ralmetia.messages.data.MessagesDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** Bindings of this part for what has no @Inject constructor (see app.di.AppInjector). */
@Module
object FeedChatModule {

    /**
     * The chat store: Room finds the hand-kept ChatDatabase_Impl next to ChatDatabase. Main-thread queries are allowed: the
     * sign-out (SessionChangeListener) clears the signed-out user's messages on the main thread.
     */
    @Provides
    @Singleton
    fun chatDatabase(application: Application): ChatDatabase =
        Room.databaseBuilder(application, ChatDatabase::class.java, "chat.db").allowMainThreadQueries().build()

    /**
     * The DAO itself is bound as ChatRepository; because the binding is unscoped, it asks the
     * singleton ChatDatabase each time.
     */
    @Provides
    fun chatRepository(database: ChatDatabase): ChatRepository = database.chatDao()

    /**
     * The notifications inbox store (MessagesDatabase_Impl is kept next to MessagesDatabase). Main-thread queries are allowed:
     * the sign-out (SessionChangeListener) clears the signed-out user's inbox on the main thread.
     */
    @Provides
    @Singleton
    fun messagesDatabase(application: Application): MessagesDatabase =
        Room.databaseBuilder(application, MessagesDatabase::class.java, "messages.db").allowMainThreadQueries().build()

    /**
     * The inbox DAO serves as PageStore, and messagesViewModel below consumes it.
     */
    @Provides
    fun pageStore(database: MessagesDatabase): PageStore = database.messageDao()

    /** One inbox state for the app: the unread counts it publishes feed the home page and menus. */
    @Provides
    @Singleton
    fun messagesViewModel(
        application: GlobalApplication,
        serviceManager: ServiceManager,
        sessionStorage: SessionStorage,
        pageStore: PageStore,
        prefs: Preferences,
        analyticsTracker: AnalyticsTracker
    ): MessagesViewModel = FormServiceFactory.createService(application, serviceManager, sessionStorage, pageStore, prefs, analyticsTracker)

    /** The app's notification channels (created at the start by RalmeTiaMain). */
    @Provides
    fun notificationChannels(application: GlobalApplication): NotificationChannels = NotificationChannels(application)

    /**
     * Unscoped: every injection builds a new handler through CalculatorFactory. It then runs
     * injectFeedback on that handler with Preferences, which provideCalculator does not take, and
     * .also hands back the same instance. LoanRepository here is the app.loans type, not the
     * app.loans3 one.
     */
    @Provides
    fun actionHandler(
        analyticsTracker: AnalyticsTracker,
        messenger: AppMessenger,
        permissionChecker: PermissionChecker,
        loanRepository: LoanRepository,
        serviceManager: ServiceManager,
        passcodeManager: PasscodeManager,
        prefs: Preferences
    ): ActionHandler =
        CalculatorFactory.provideCalculator(analyticsTracker, messenger, permissionChecker, loanRepository, serviceManager, passcodeManager)
            .also { CalculatorInjector.injectFeedback(it, prefs) }
}
