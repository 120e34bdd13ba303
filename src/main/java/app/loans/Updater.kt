/*
 * Refreshes a set of cached user data and settings as one Completable. refreshAll first runs an
 * optional session check, then merges the profile, resource, message, county, link, disclosure,
 * settings and loan-app updates so they run together. A private Bundle holds two flags that the
 * chained skip/include methods set and that refreshSession and updateProfile read. Callers
 * therefore configure the instance before calling refreshAll.
 */
package app.loans

import android.os.Bundle
import app.auth.PermissionChecker
import app.auth.SessionUtils
import app.contacts4.LinksRepository
import app.contacts4.ProfileRepository
import app.belnevik.BelneVikStore
import app.loans3.LoanAppsRepository
import app.menu.SettingsSyncer
import app.messages.MessagesViewModel
import app.prefs.Preferences
import app.scan.RecommendationRepository
import app.stats.AnalyticsTracker
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable
import logging.Logger
import javax.inject.Inject

/**
 * Update a bunch of stuff (user data, overrides, etc)
 */
class Updater @Inject constructor(
        private val profileProvider: ProfileRepository,
        private val userPermissions: PermissionChecker,
        private val logUtils: AnalyticsTracker,
        private val loanUtils: LetterRepository,
        private val loanAppsRepository: LoanAppsRepository,
        private val countyDatabase: LoanLimitRepository,
        private val linkUtils: LinksRepository,
        private val docRecommendationProvider: RecommendationRepository,
        private val customResources: BelneVikStore,
        private val messageUtils: MessagesViewModel,
        private val assignmentProvider: AssignmentRepository,
        private val featureUtils: SettingsSyncer,
        private val prefs: Preferences) {

    /**
     * setup the bundle to control all the updates
     */
    private val bundle = Bundle()

    /**
     * make sure the user is still logged in still
     */
    private fun refreshSession(sessionUtils: SessionUtils?): Completable {
        // Runs only when a SessionUtils is passed and exclude_session_refresh is unset. A missing
        // key reads as false, so by default the check runs, and its emitted value is discarded.
        return if (sessionUtils != null && bundle.getBoolean("exclude_session_refresh", false).not()) {
            Logger.log("REFRESHING SESSION")
            sessionUtils.checkLoggedIn(true).ignoreElement()
        } else {
            Completable.complete()
        }
    }

    private fun updateDisclosures(): Completable {
        // Assignments are force-reloaded only for servicers who also hold the user_has_disclosures
        // permission.
        return if (userPermissions.isServicer() && userPermissions.hasPermission("user_has_disclosures")) {
            assignmentProvider.getAssignments(forceReload = true).ignoreElement()
        } else {
            Completable.complete()
        }
    }

    private fun updateCounties(): Completable {
        // County errors are printed and reported inside the inner subscriber. They are handled
        // there rather than passed to the merged Completable in refreshAll.
        return RxWrapper.toCompletable {
            countyDatabase.updateCounties().subscribe({ Logger.log("UPDATE_LOG UPDATING COUNTIES COMPLETE") }, {
                it.printStackTrace()
                logUtils.reportError(it)
            })
        }
    }

    private fun updateCustomResources(): Completable {
        return customResources.loadBelneVik()
    }

    private fun updateFeatures(): Completable {
        return featureUtils.syncSettings()
    }

    private fun updateLinks(): Completable {
        // Forces a reload and discards the response, keeping only completion or error.
        return linkUtils.getLinksResponse(forceReload = true).flatMapCompletable { Completable.complete() }
    }

    private fun updateMetaData(): Completable {
        // refreshUnseen runs at subscription time, not when this Completable is built.
        return Completable.fromAction { messageUtils.refreshUnseen() }
    }

    private fun updateMultiLoanLoanApps(): Completable {
        // rxCompletable runs the suspend call only when subscribed. Users who are not app users,
        // or who already have loan_context, skip it.
        return if (userPermissions.isAppUser() && userPermissions.hasPermission("loan_context").not()) {
            rxCompletable { loanAppsRepository.getMultiLoanApps() }
        } else {
            Completable.complete()
        }
    }

    private fun updateFeatureOverrides(): Completable {
        return featureUtils.syncPricing()
    }

    private fun updateProfile(): Completable {
        // exclude_profile_refresh defaults to false, so the profile is fetched from the server
        // unless the flag is true.
        return when (bundle.getBoolean("exclude_profile_refresh", false)) {
            true -> Completable.complete()
            false -> profileProvider.getProfile(refreshFromServer = true)
                    .toSingle().ignoreElement()
        }
    }

    /**
     * The flag methods mutate this instance's bundle and return it for chaining. The settings
     * persist across later refreshAll calls on the same instance.
     */
    fun skipSessionRefresh(): Updater {
        bundle.putBoolean("exclude_session_refresh", true)
        return this
    }

    fun includeProfileRefresh(): Updater {
        bundle.putBoolean("exclude_profile_refresh", false)
        return this
    }

    fun includeSessionRefresh(): Updater {
        bundle.putBoolean("exclude_session_refresh", false)
        return this
    }

    companion object UpdaterCompanion

    fun refreshAll(sessionUtils: SessionUtils? = null): Completable {
        // Each update method is called while the list is built, so role checks such as isServicer
        // run when refreshAll is invoked, before the session check. Completable.merge subscribes
        // to all sources together and completes once every one completes, and an error from any of
        // them ends the merge with that error. listOfNotNull drops the null left for
        // non-servicers.
        return refreshSession(sessionUtils).andThen(Completable.merge(
                listOfNotNull(
                        updateCustomResources(),
                        updateMetaData(),
                        updateProfile(),
                        updateCounties(),
                        updateLinks(),
                        updateDisclosures(),
                        updateFeatures(),
                        if (userPermissions.isServicer()) updateFeatureOverrides() else null,
                        updateMultiLoanLoanApps()
            )
        ))
    }
}
