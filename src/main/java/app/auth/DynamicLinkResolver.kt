/*
 * Turns a stored deep-link request into the Intent for the screen the app should open. A caller
 * first hands the parsed link to setLinkRequest, and this singleton keeps it. resolveIntent later
 * branches on the request's type, using the session's account type and the user's permissions.
 * Disclosure and form links may also switch the borrower's loan context, and activation-code links
 * fetch a code over GraphQL into preferences. Both run in coroutines that the returned Intent does
 * not wait for.
 */
package app.auth

import android.content.Context
import android.content.Intent
import app.api.ServiceManager
import auth.LinkRequest
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import com.apollographql.apollo.api.toInput
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.stats.AnalyticsTracker
import javax.inject.Inject
import javax.inject.Singleton
import unnamed.ServicerActivationCodeQuery

@Singleton
class DynamicLinkResolver @Inject constructor(private val logUtils: AnalyticsTracker, private val sessionStorage: SessionStorage, private val permissions: PermissionChecker, private val prefs: Preferences, private val snServiceProvider: ServiceManager, private val application: GlobalApplication) {

    /**
     * This is shared by all callers because the class is a singleton. Only the SAC branch clears
     * it, so a disclosure or form request resolves to the same screen on every call until it is
     * replaced.
     */
    private var pendingLinkRequest: LinkRequest? = null

    fun setLinkRequest(linkRequest: LinkRequest) {
        this.pendingLinkRequest = linkRequest
    }

    /**
     * When nothing is pending, showLoanPicker decides whether users with loan_context go to the
     * picker. For example, with hasActivityFeed granted, the feed opens whatever the flag is.
     */
    fun resolveIntent(context: Context, showLoanPicker: Boolean = false): Intent {
        return when (val request = pendingLinkRequest) {
            is LinkRequest.DisclosureRequest -> {
                logUtils.logEvent(DISCLOSURE_OPEN_FROM_LINK)
                // App users get the loan screen, which is forced to reload. Every other account
                // type goes to the requested-docs screen for the linked loan.
                if (sessionStorage.getString("account_type") == "app_user") {
                    if (permissions.isAppUser() && permissions.hasPermission("loan_context")) {
                        // Switches the stored borrower context to the linked loan, and a null
                        // loanGuid is stored as an empty guid. The launch is not awaited, so the
                        // loan screen may start before the new context is saved.
                        GlobalScope.launch {
                            BorrowerContextRepository.getRepository(application)
                                .updateBorrowerContext(
                                    BorrowerContext(
                                        guid = request.loanGuid ?: "",
                                        contextType = BorrowerContext.ContextType.LOAN
                                    )
                                )
                        }
                    }
                    Intent(context, NewMyLoanActivity::class.java).apply {
                        putExtra("force_loan_reload", true)
                    }
                } else {
                    Intent(context, RequestedDocsActivity::class.java).apply {
                        // Passes the loan as a LOAN-typed LoanReference, with a null guid turned
                        // into an empty one. It also sets flags to force a reload and to scope the
                        // documents to the current user.
                        putExtra(
                            "abstract_loan_id",
                            LoanReference(
                                LoanEntityType.LOAN,
                                request.loanGuid ?: ""
                            )
                        )
                        putExtra(
                            "force_loan_reload",
                            true
                        )
                        putExtra(
                            "FOR_CURRENT_USER_PARAM",
                            true
                        )
                    }
                }
            }
            is LinkRequest.CustomFormRequest -> {
                logUtils.logEvent(FORM_REQUEST_OPEN_FROM_LINK)
                // This uses the same account-type split as disclosures, but other account types
                // land on the form request screen keyed by the form request guid.
                if (sessionStorage.getString("account_type") == "app_user") {
                    if (permissions.isAppUser() && permissions.hasPermission("loan_context")) {
                        GlobalScope.launch {
                            BorrowerContextRepository.getRepository(application)
                                .updateBorrowerContext(
                                    BorrowerContext(
                                        guid = request.loanGuid ?: "",
                                        contextType = BorrowerContext.ContextType.LOAN
                                    )
                                )
                        }
                    }

                    Intent(context, NewMyLoanActivity::class.java).apply {
                        putExtra("force_loan_reload", true)
                    }
                } else {
                    Intent(context, CustomFormRequestActivity::class.java).apply {
                        putExtra(
                            "REQUEST_GUID",
                            request.customFormRequestGuid
                        )
                    }
                }
            }
            is LinkRequest.SacRequest -> {
                // The code is fetched only when no session token is stored. With a token, the link
                // just opens the main screen.
                if (!sessionStorage.hasToken()) {
                    // The query runs in the background and the main screen starts at once, so the
                    // stored code may not be there yet when it reads preferences. A failed query
                    // (e.g. offline) keeps the stored code.
                    GlobalScope.launch {
                        try {
                            prefs.putString(AppPrefKey.ACTIVATION_CODE, resolveSac(request.sacCode))
                        } catch (e: ApolloException) {
                        }
                    }
                }
                // The request is cleared before returning, so a later call falls through to the
                // default destinations instead of repeating the lookup.
                this.pendingLinkRequest = null
                Intent(context, RalmeTiaMain::class.java)
            }
            else -> {
                // This branch covers a null pending request and any other request type. The checks
                // run in order: activity feed first, then the picker only when asked for and
                // permitted, and home otherwise.
                when {
                    permissions.hasPermission("hasActivityFeed") -> Intent(context, ActivityFeedActivity::class.java)
                    permissions.hasPermission("loan_context") && showLoanPicker -> Intent(context, BorrowerContextPickerActivity::class.java)
                    else -> Intent(context, HomeActivity::class.java)
                }
            }
        }
    }

    // Looks up the activation code for the given SAC code, empty when none is returned
    private suspend fun resolveSac(sacCode: String): String {
        // A null at any level of the response yields the empty string. An ApolloException
        // propagates to the launch in resolveIntent, which ignores it.
        return snServiceProvider
            .graphqlClient
            .query(
                ServicerActivationCodeQuery(
                    sacCode.toInput()
                )
            )
            .await()
            .data?.publicResult?.servicerActivationCode?.code ?: ""
    }

    /**
     * Analytics event names logged when a disclosure or form request link opens the app.
     */
    companion object {
        private const val DISCLOSURE_OPEN_FROM_LINK = "DISCLOSURES_open_app_from_link"
        private const val FORM_REQUEST_OPEN_FROM_LINK = "FORM_REQUEST_open_app_from_link"
    }

}
