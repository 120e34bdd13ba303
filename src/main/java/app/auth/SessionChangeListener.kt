/*
 * Wipes cached user data and ends the server session when the user logs out, and starts push-token
 * registration when the user logs in. The constructor registers three handlers with
 * SessionChangeNotifier, one each for LOGGED_OUT, MANUAL_LOGGED_OUT and LOGGED_IN. Most
 * dependencies arrive as Providers and are resolved with get() only when a handler runs, so
 * building this singleton does not build them. The logout handler reads whether a token exists
 * before it invalidates session storage, and it clears system notifications last.
 */
package app.auth

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import app.api.ServiceManager
import app.borrower.BorrowerContextRepository
import app.chat.db.ChatRepository
import app.contacts.ContactsRepository
import app.contacts4.LinksRepository
import app.disclosure.DisclosureRepository
import app.forms.FormRequestRepository
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import app.json2.runAllSafely
import app.loans.AssignmentRepository
import app.loans.ConfigStore
import app.loans.LetterRepository
import app.loans.LoanLimitRepository
import app.loans.ScreenshotManager
import app.loans.Updater
import app.loans3.LoanAppsRepository
import app.messages.PushTokenRepository
import app.payload.PageStore
import app.prefs.Preferences
import app.rss2.RssCache
import app.stats.AnalyticsTracker
import chat.ChannelSummaryCache
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.pricing.utils.OBUtils
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@Singleton
class SessionChangeListener @Inject constructor(sessionChanges: SessionChangeNotifier,
                            loanUtils: Provider<LetterRepository>,
                            messagesDao: Provider<PageStore>,
                            contactsDatabase: Provider<ContactsRepository>,
                            passcodeStore: Provider<PasscodeStore>,
                            sessionStorage: Provider<SessionStorage>,
                            sessionUtils: Provider<SessionUtils>,
                            pushTokenUtils: Provider<PushTokenRepository>,
                            countyDatabase: Provider<LoanLimitRepository>,
                            serviceProvider: ServiceManager,
                            snChatServiceProvider: SNChatServiceProvider,
                            updater: Provider<Updater>,
                            prefs: Provider<Preferences>,
                            logUtils: Provider<AnalyticsTracker>,
                            scannerUtils: Provider<ScannerUtils>,
                            screenshotUtils: Provider<ScreenshotManager>,
                            obUtils: Provider<OBUtils>,
                            rssCache: Provider<RssCache>,
                            loanAppsRepository: Provider<LoanAppsRepository>,
                            disclosurePackageDAO: Provider<DisclosureRepository>,
                            assignmentProvider: Provider<AssignmentRepository>,
                            cfrRepo: Provider<FormRequestRepository>,
                            linkUtils: Provider<LinksRepository>,
                            loanAppStatusCache: Provider<ConfigStore>,
                            channelSummaryCache: Provider<ChannelSummaryCache>,
                            chatDao: Provider<ChatRepository>,
                            app: Provider<GlobalApplication>) {

    // All handlers are registered during construction, so they exist once this singleton has been
    // injected.
    init {
        // The borrower context is resolved once here and captured by the logout lambda rather than
        // fetched again on each logout.
        val borrowerContext = BorrowerContextRepository.getRepository(app.get() as Application)

        sessionChanges.registerListener(
            "LOGGED OUT HANDLER",
            true,
            SessionChangeNotifier.SessionChange.LOGGED_OUT) {
            // Read before sessionStorage is invalidated later in this handler, so loggedIn
            // reflects the session as it was when logout began.
            val loggedIn = sessionStorage.get().hasToken()

            if (loggedIn) logUtils.get().resetAppOpened()

            // The steps are passed in this order, so the server logout below still finds the push
            // token in session storage before invalidate runs. When there was no token, the last
            // argument is null. After these steps, every system notification of the app is
            // cancelled.
            runAllSafely(
                loanUtils.get()::refreshLoans,
                messagesDao.get()::clear,
                contactsDatabase.get()::deleteAllContacts,
                countyDatabase.get()::clearLimits,
                passcodeStore.get()::clearPasscode,
                screenshotUtils.get()::clearProfileScreenshots,
                prefs.get()::clearNonPersistent,
                obUtils.get()::clearCache,
                rssCache.get()::clear,
                loanAppsRepository.get()::resetEditableStream,
                disclosurePackageDAO.get()::clear,
                assignmentProvider.get()::clearCache,
                cfrRepo.get()::clearCache,
                linkUtils.get()::clearCache,
                loanAppStatusCache.get()::clear,
                channelSummaryCache.get()::clear,
                chatDao.get()::clear,
                { borrowerContext.clearBorrowerContext() },
                {
                    // The server logout needs a live session, so it runs only when a token
                    // existed.
                    if (loggedIn) {
                        snChatServiceProvider.disconnect()
                        // blockingAwait with a 500 ms timeout holds this handler for at most that
                        // long, whether or not the server answers. A missing push token is sent as
                        // an empty string.
                        serviceProvider.service.logout(
                            uid =  prefs.get().getOrCreateDeviceId(),
                            pushToken =  sessionStorage.get().getString("push_token") ?: ""
                        ).subscribeOn(Schedulers.io()).blockingAwait(500, TimeUnit.MILLISECONDS)
                    }
                },
                sessionStorage.get()::invalidate,
                if (loggedIn) sessionUtils.get()::purgeAuthStream else null
            )
            (app.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancelAll()
        }

        // Unlike the other handlers, the ScannerUtils provider is resolved here at registration,
        // so the instance is created during construction. Only a manual logout deletes the scanned
        // documents.
        sessionChanges.registerListener(
            "MANUAL LOGGED OUT HANDLER",
            false,
            SessionChangeNotifier.SessionChange.MANUAL_LOGGED_OUT,
            scannerUtils.get()::deleteAllDocs
        )

        // The push-token registration object receives providers, so the session storage and
        // repositories it uses are resolved only when it runs.
        sessionChanges.registerListener(
            "LOGGED IN HANDLER",
            true,
            SessionChangeNotifier.SessionChange.LOGGED_IN,
            PushTokenRegistration(sessionStorage, pushTokenUtils, updater,  logUtils)
        )
    }

    // SuppressLint silences the lint warning about calling android.util.Log directly. The method
    // only writes a fixed debug line under the SESSION_CHANGE_LISTENER tag.
    @SuppressLint("LogNotTimber")
    fun logRegistrationInsured() {
        Log.d("SESSION_CHANGE_LISTENER", "Registration Insured")
    }
}
