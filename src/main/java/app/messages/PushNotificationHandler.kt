/*
 * Turns incoming push payloads into user-visible notifications and side effects for a signed-in
 * user. handlePush is the single entry point: a device-info command uploads a DeviceSnapshot and
 * stops, a "refresh" key triggers a background data refresh, and all other payloads go on, after
 * the current profile loads, to showNotification. showNotification picks the activity the
 * notification opens from the payload's flags and "cmd", loads the profile image as the large
 * icon, and posts through NotificationHelper. A VOA review payload also reloads a loan or loan app
 * and then broadcasts a reload request.
 */
package app.messages

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.api.ServiceManager
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.contacts3.LoProfile
import app.contacts4.ProfileRepository
import app.device.DeviceSnapshot
import app.json2.hasValue
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loans.DashboardRouter
import app.loans.LetterRepository
import app.loans.RedirectingImageLoader
import app.loans.RxWrapper
import app.loans.Updater
import app.loans3.LoanAppsRepository
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.stats.AnalyticsTracker
import chat.ChatUtils

import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.underwriting.views.AUSActivity

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject

import java.io.IOException
import java.util.Calendar
import java.util.HashMap

import logging.Logger

class PushNotificationHandler @Inject constructor(private val application: GlobalApplication,
                              private val prefs: Preferences,
                              private val picassoUtils: RedirectingImageLoader,
                              private val profileProvider: ProfileRepository,
                              private val updater: Lazy<Updater>,
                              private val sessionStorage: SessionStorage,
                              private val serviceProvider: ServiceManager,
                              private val logUtils: AnalyticsTracker,
                              private val userPermissions: PermissionChecker,
                              private val chatUtils: ChatUtils,
                              private val loanUtils: LetterRepository,
                              private val loanAppRepository: LoanAppsRepository,
                              private val snChatServiceProvider: SNChatServiceProvider,
                              private val myLoanActivityResolver: DashboardRouter) {


    /**
     * Entry point for a raw push payload; Rx results are not kept because each chain is
     * fire-and-forget with its own error handler.
     */
    @SuppressLint("CheckResult")
    fun handlePush(data: MutableMap<String, String>) {
        // Payloads arriving while logged out are dropped entirely, with no notification and no
        // refresh.
        if (!userPermissions.isLoggedIn()) return

        // The "appy_snappy" command is a silent request: it reports device and session details to
        // the server and returns before any notification is built.
        if (data["cmd"] == "appy_snappy") {

            // Every session field falls back to an empty string when absent; the five count fields
            // are sent as -1 rather than real counts. deviceUUID reads the "push_token" entry that
            // PushTokenRepository saves after registering.
            val deviceInfo = DeviceSnapshot(
                    osType = "Android",
                    osVersion = Build.VERSION.RELEASE,
                    deviceVersion = "${Build.MANUFACTURER} ${Build.MODEL}",
                    emailClient = getEmailAppPackage(application),
                    activationCode = sessionStorage.getString("default_activation_code").orEmpty(),
                    deviceUUID = sessionStorage.getString("push_token").orEmpty(),
                    userEmail = sessionStorage.getString("user_email").orEmpty(),
                    userId = sessionStorage.getInt("user_id")?.toString().orEmpty(),
                    userFirstName = sessionStorage.getString("first_name").orEmpty(),
                    userLastName = sessionStorage.getString("last_name").orEmpty(),
                    bundleID = application.packageName,
                    userAccountType = sessionStorage.getString("account_type").orEmpty(),
                    userIsActive = sessionStorage.getBoolean("active"),
                    userAccountLocked = sessionStorage.getBoolean("accountLocked"),
                    userPermissions = buildPermissionMap(),
                    userLoansCount = -1,
                    loanAppCount = -1,
                    appUserCount = -1,
                    partnerCount = -1,
                    servicerCount = -1,
                    authToken = sessionStorage.getString("token").orEmpty()
            )

            // Wrapping the snapshot in a Maybe lets the upload run as a Completable whose failure
            // is only logged.
            Maybe
                    .just(deviceInfo)
                    .flatMapCompletable { sendDeviceInfo(it) }
                    .subscribe({ doNothing() }, { logSendError(it) })
            // Stops here so a device-info request never shows a notification.
            return
        }

        // A "refresh" key triggers a full refresh but does not end handling, so the same payload
        // still produces a notification below.
        if (data.containsKey("refresh")) {
            // The refresh runs only when an activation code is stored; without one the key is
            // ignored.
            val token = prefs.getString(AppPrefKey.ACTIVATION_CODE)
            if (token != null) {
                // The Updater is injected lazily, so it is only created on the first push that
                // needs a refresh.
                val apiUpdater = updater.get()
                apiUpdater.refreshAll()
                        .subscribe(
                                { doNothing() },
                                { logTokenError(it) })
            }
        }

        // Dumps every payload key and value at debug level between a top and a bottom border line.
        Logger.debug("\u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
        data.keys.forEach {
            Logger.debug("│ \"$it\" → \"${data[it]}\"")
        }
        Logger.debug("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")

        // The notification waits for the current profile because the title fallback and the large
        // icon both come from it; if loading fails, nothing is shown and the error is reported.
        profileProvider.getCurrentProfile(false)
                .subscribe(
                        { profile ->
                            showNotification(data, profile)
                        },
                        { logNotificationError(it) })
    }

    /**
     * Reports to analytics and also prints the stack trace; showNotification's VOA catch block
     * uses it too.
     */
    private fun logNotificationError(throwable: Throwable) {
        logUtils.reportError(throwable)
        throwable.printStackTrace()
    }

    /**
     * Empty success callback for the fire-and-forget subscriptions.
     */
    private fun doNothing() {

    }

    /**
     * Error path for the refresh started by a "refresh" payload.
     */
    private fun logTokenError(throwable: Throwable) {
        logUtils.reportError(throwable)
        throwable.printStackTrace()
    }

    /**
     * Builds one notification from the payload, chooses its tap target, posts it asynchronously,
     * and then handles a VOA review flag if present.
     */
    private fun showNotification(data: Map<String, String>, profile: LoProfile) {

        // The effective profile supplies the fallback title and the large-icon URL.
        val effectiveProfile = profile.effectiveProfile

        // The title is the payload "title", or the profile's full name when absent; "msg" is the
        // body. Auto-cancel removes it on tap, and the group matches the summary that
        // NotificationHelper posts.
        val notificationBuilder = NotificationCompat.Builder(application, "sn_main_channel")
                .setSmallIcon(R.drawable.notification_img)
                .setContentTitle(data["title"] ?: effectiveProfile.fullName)
                .setContentText(data["msg"])
                .setAutoCancel(true)
                .setGroup("com.ralmetia.STANDARD_NOTIFICATIONS")
                .setStyle(NotificationCompat.BigTextStyle())

        // Stays null unless a branch below picks a target; null later falls back to
        // MessagesActivity.
        var intent: Intent? = null

        // A loan-task push takes priority over any "cmd" and opens the activity feed on fragment
        // 1.
        if (data.containsKey("sent_for_loan_task") && data["sent_for_loan_task"] == "true") {
            intent = Intent(application, ActivityFeedActivity::class.java)
            intent.putExtra("fragmentNumber", 1)
        } else if (data.containsKey("cmd")) {
            when (val pushCmd = data["cmd"]) {
                "chat_message_action" -> {
                    // A chat push is handed to chatUtils only when snChatServiceProvider.wsSubject
                    // is null; missing fields become empty strings.
                    if (snChatServiceProvider.wsSubject == null) {
                        val messageGuid = data["chat_message_guid"] ?: ""
                        val channelGuid = data["chat_channel_guid"] ?: ""
                        val fromUserGuid = data["from_user_guid"] ?: ""
                        val message = data["msg"] ?: ""
                        chatUtils.handlePushMessage(messageGuid, channelGuid, fromUserGuid, message)
                    }
                    // Chat pushes return in every case, so they never post a system notification,
                    // send the "sn_message" broadcast or run the VOA handling.
                    return
                }
                else -> {
                    // Targets that open loan screens are chosen only for users with the
                    // "user_has_myloan" permission or MyLoan access; anyone else keeps a null
                    // intent and gets MessagesActivity.
                    if (userPermissions.hasPermission("user_has_myloan") || userPermissions.canAccessMyLoan()) {
                        // A non-blank loan_guid makes the target a LOAN, otherwise a LOAN_APP.
                        val entityType = if (data["loan_guid"]?.let { !it.isBlank() } == true) LoanEntityType.LOAN else LoanEntityType.LOAN_APP
                        // Prefers a non-blank loan_guid, then loan_app_guid, then "". For example,
                        // loan_guid "" and loan_app_guid "a1" give LOAN_APP with "a1", and with
                        // neither key the guid is blank and no borrower_context is attached.
                        val guidString = data["loan_guid"]?.takeIf { !it.isBlank() } ?: data["loan_app_guid"] ?: ""
                        when (pushCmd) {
                            "view_loan_app",
                            "view_documents",
                            "view_milestones" -> {
                                // Loan-app, document and milestone pushes all open the MyLoan
                                // screen with a forced reload.
                                intent = Intent(application, myLoanActivityResolver.activityClass())
                                intent.putExtra("force_loan_reload", true)
                                if (!guidString.isBlank()) {
                                    intent.putExtra("borrower_context", LoanReference(entityType, guidString))
                                }
                            }
                            "view_disclosure_package" -> {
                                // App users open the disclosure inside MyLoan by assignment guid;
                                // other account types open RequestedDocsActivity for the loan.
                                if (sessionStorage.getString("account_type") == "app_user") {
                                    intent = Intent(application, myLoanActivityResolver.activityClass())
                                    intent.putExtra("force_loan_reload", true)
                                    intent.putExtra("open_disclosure", data["disclosure_assignment_guid"])
                                } else {
                                    intent = Intent(application, RequestedDocsActivity::class.java)
                                    // Always typed LOAN from loan_guid alone; a missing loan_guid
                                    // yields an empty id.
                                    val loanId = LoanReference(LoanEntityType.LOAN, data["loan_guid"]
                                            ?: "")
                                    intent.putExtra("abstract_loan_id", loanId)
                                    intent.putExtra("force_loan_reload", true)
                                    intent.putExtra("FOR_CURRENT_USER_PARAM", true)
                                }

                                // Runs after either disclosure branch, so both screens receive
                                // borrower_context when a guid is present.
                                if (!guidString.isBlank()) {
                                    intent.putExtra("borrower_context", LoanReference(entityType, guidString))
                                }
                            }
                            "view_custom_form" -> {
                                intent = Intent(application, myLoanActivityResolver.activityClass())
                                intent.putExtra("force_loan_reload", true)

                                if (!guidString.isBlank()) {
                                    intent.putExtra("borrower_context", LoanReference(entityType, guidString))
                                }
                            }
                            "view_du_findings" -> {
                                // DU findings take the loan guid from "detail" rather than from
                                // loan_guid.
                                intent = Intent(application, AUSActivity::class.java)
                                intent.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
                                intent.putExtra("LOAN_GUID", data["detail"])
                                intent.putExtra("CAN_REQUEST_DU", true)
                            }
                        }
                    }
                    // Sent for every non-chat command, whether or not a target was chosen or the
                    // permission check passed, so that listeners for "sn_message" can refresh.
                    val refreshIntent = Intent("sn_message")
                    refreshIntent.putExtra("refresh", true)
                    LocalBroadcastManager.getInstance(application).sendBroadcast(refreshIntent)
                }
            }
        }

        // Default target for unmatched commands, missing "cmd" or users without MyLoan access.
        if (intent == null) {
            intent = Intent(application, MessagesActivity::class.java)
            intent.putExtra("FROM_PUSH", true)
        }
        // The intent is started from a notification outside any activity, so it needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_MUTABLE states the mutability that Android 12 and later require for a
        // PendingIntent.
        val pi = PendingIntent.getActivity(application, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        notificationBuilder.setContentIntent(pi)

        // Loads the profile image on the Maybe's subscription path with a blocking get(); an
        // IOException turns into the error callback.
        RxWrapper.createMaybe<Bitmap> {
            try {
                // The image only decorates the notification: on success it becomes the large icon,
                // and on failure the same builder is posted without it, so the notification
                // appears either way.
                val image = picassoUtils.loadUrl(effectiveProfile.profileImgUrl).get()
                it.onSuccess(image)
            } catch (e: IOException) {
                it.onError(e)
            }
        }.subscribe(
                { showNotificationWithIcon(notificationBuilder, it) },
                { showNotificationWithoutIcon(notificationBuilder, it) }
        )

        // A VOA review push reloads the owning loan or loan app
        if (data["review_voa"]?.toBoolean().hasValue()) {
            // A missing owner_guid or owner_type, or an unknown owner_type, is reported as an
            // error after the notification has been requested.
            try {
            // A missing owner_guid throws into the catch below instead of loading an empty
            // reference.
            val ownerGuid = data["owner_guid"]
                    ?: throw NullPointerException(application.getString(R.string.review_voa_owner_guid_null))
            // "UserLoanApp" reloads the loan app and "Loan" refetches loan letters, both forcing a
            // reload; each success sends the same reload broadcast.
            when (data["owner_type"]) {
                "UserLoanApp" -> loanAppRepository.loadLoanApp(LoanReference(LoanEntityType.LOAN_APP, id = ownerGuid), true)
                        .subscribe({ reloadAfterLoanAppVoa(it) }, { logLoanAppVoaError(it) })
                "Loan" -> loanUtils.fetchLetters(LoanReference(LoanEntityType.LOAN, id = ownerGuid), true)
                        .subscribe({ reloadAfterLoanVoa(it) }, { logLoanVoaError(it) })
                // A null owner_type and an unrecognized one throw different messages, but both are
                // caught and reported the same way.
                null -> throw NullPointerException(application.getString(R.string.review_voa_owner_null))
                else -> throw Exception(application.getString(R.string.invalid_code))
            }
            } catch (e: Exception) {
                // Stops any VOA failure from escaping handlePush; the notification has already
                // been requested.
                logNotificationError(e)
            }

        }
    }

    /**
     * Adds the downloaded bitmap as the large icon before posting.
     */
    private fun showNotificationWithIcon(builder: NotificationCompat.Builder, it: Bitmap) {
        val iconNotification = builder
                .setLargeIcon(it)

        NotificationHelper.postNotification(application, iconNotification)
    }

    /**
     * Posts the notification without a large icon after an image load failure.
     */
    private fun showNotificationWithoutIcon(builder: NotificationCompat.Builder, throwable: Throwable) {
        throwable.printStackTrace()
        NotificationHelper.postNotification(application, builder)
    }

    /**
     * Both VOA success paths ignore the loaded object and only trigger the reload broadcast.
     */
    private fun reloadAfterLoanAppVoa(loanApp: LoanApp) = sendReloadBroadcast()

    private fun reloadAfterLoanVoa(loan: Loan) = sendReloadBroadcast()

    private fun logLoanAppVoaError(throwable: Throwable) = logUtils.reportError(throwable)

    private fun logLoanVoaError(throwable: Throwable) = logUtils.reportError(throwable)

    /**
     * Asks in-process receivers of the reload action to reload, with the extra set to false.
     */
    private fun sendReloadBroadcast() {
        val lbm = LocalBroadcastManager.getInstance(application)
        val intent = Intent("RELOAD_REQUEST_BROADCAST_RECEIVER")
        intent.putExtra("RELOAD the bottom sheet?", false)
        lbm.sendBroadcast(intent)
    }

    /**
     * Error path for the device-snapshot upload.
     */
    private fun logSendError(it: Throwable) {
        it.printStackTrace()
        logUtils.reportError(it)
    }

    /**
     * Uploads the snapshot through the API service.
     */
    private fun sendDeviceInfo(deviceSnapshot: DeviceSnapshot): Completable {
        return serviceProvider.service
                .sendDeviceSnapshot(deviceSnapshot)
    }

    /**
     * Maps display labels to session permission flags for the device snapshot; a key missing from
     * the session yields whatever sessionStorage.getBoolean returns for it.
     */
    private fun buildPermissionMap(): MutableMap<String, Boolean> {
        return HashMap<String, Boolean>().apply {
            put("Has 1003", sessionStorage.getBoolean("user_has_1003"))
            put("Allow Unassociated Prequal", sessionStorage.getBoolean("user_has_unassociated_prequal"))
            put("Require Passcode", sessionStorage.getBoolean("company_requires_authentication"))
            put("Has Education", sessionStorage.getBoolean("user_has_education"))
            put("Allow Loan App Access", sessionStorage.getBoolean("user_has_loan_app_access"))
            put("Allow Loan App Create", sessionStorage.getBoolean("user_has_loan_app_create"))
            put("Has Pre Approval", sessionStorage.getBoolean("user_has_pre_approval"))
            put("Has Scanner", sessionStorage.getBoolean("user_has_scanner"))
            put("Has Prequal", sessionStorage.getBoolean("user_has_prequal"))
            put("Has Calculator", sessionStorage.getBoolean("user_has_calculator"))
            put("Cobrand Permission", sessionStorage.getBoolean("user_has_cobrand"))
            put("Allow Create Partner", sessionStorage.getBoolean("allowCreatePartner"))
            put("Allow OB Search", sessionStorage.getBoolean("user_has_ob_search"))
            put("Has MMG", sessionStorage.getBoolean("user_has_mmg"))
            put("Has VOA", sessionStorage.getBoolean("hasVoa"))
            put("Has My Loan", sessionStorage.getBoolean("user_has_myloan"))
            put("Has App Users", sessionStorage.getBoolean("user_has_app_users"))
        }
    }

    /**
     * Resolves the activity that handles the email-app category and returns its package, or ""
     * when nothing matches.
     */
    private fun getEmailAppPackage(context: Context): String {
        val emailIntent = Intent(Intent.ACTION_MAIN)
        emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
        return context.packageManager.resolveActivity(emailIntent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName ?: ""
    }

    /**
     * Posts each notification together with a group summary so that the system can bundle them
     * under one group.
     */
    companion object NotificationHelper {
        /**
         * The default id is the current time in milliseconds cut to an Int, so separate posts
         * usually get separate ids and do not replace each other.
         */
        fun postNotification(context: Context, builder: NotificationCompat.Builder, i: Int = Calendar.getInstance().timeInMillis.toInt()) {
            val notificationManager = NotificationManagerCompat.from(context)
            val mapCancel = NotificationCompat.Builder(context, "sn_main_channel")
                    .setSmallIcon(R.drawable.notification_img)
                    .setGroup("com.ralmetia.STANDARD_NOTIFICATIONS")
                    .setGroupSummary(true)
                    .setStyle(NotificationCompat.BigTextStyle())
                    .setAutoCancel(true)
            // The summary always uses the fixed id Int.MAX_VALUE, so reposting it updates a single
            // summary instead of stacking copies.
            notificationManager.notify(Int.MAX_VALUE, mapCancel.build())
            notificationManager.notify(i, builder.build())
        }
    }
}
