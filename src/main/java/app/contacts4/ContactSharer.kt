/*
 * Loads, fetches and shares a contact's sharing content and profile, and sends messages to
 * contacts. Sharing text comes from the memory cache, the network or a locally built default. The
 * default fills in any blank SMS text or email subject and, in the email path, an empty body. The
 * share methods turn that content into an SMS, email or generic send intent, start it, and report
 * the share to analytics. Network work runs on the IO scheduler where one is set, and results are
 * observed on the main thread.
 */
package app.contacts4

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony

import androidx.core.content.FileProvider

import app.api.ServiceManager
import app.cache.SessionCache
import app.contacts3.ContactMessage
import app.contacts3.ContactProfile
import app.contacts3.ContactRef
import app.contacts3.LinksResponse
import app.contacts3.LoProfile
import app.json2.hardFormat
import app.json2.observableOrEmpty
import app.json2.showLongToast
import app.stats.AnalyticsTracker
import share.ShareType
import share.SharingContent

import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.exceptions.NotConnectedException
import com.ralmetia.loans.client.brand.R

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * Keeps no mutable state of its own; cached sharing content lives in the injected session cache,
 * keyed by contact guid.
 */
class ContactSharer(
    private val app: GlobalApplication,
    private val serviceProvider: ServiceManager,
    private val profileProvider: ProfileRepository,
    private val logUtils: AnalyticsTracker,
    private val linkUtils: LinksRepository,
    private val sharingContentCache: SessionCache
) {
    companion object

    fun loadSharingContent(profile: ContactProfile): Observable<SharingContent> {
        // A cached entry for this guid becomes the first source, and the network call below writes
        // each result it emits back into the same cache.
        val memory = observableOrEmpty(sharingContentCache.get(profile.contactID.guid))
        val network = serviceProvider.service
            .getSharingContent(profile.contactID.contactType.key, profile.contactID.guid).toObservable()
            .doOnNext { content -> sharingContentCache.put(profile.contactID.guid, content) }
        // Built at most once per call and only when needed, so the empty fallback and the error
        // fallback share one instance.
        val defaultSharingContent by lazy {
            SharingContent.createSharingContent(app, profile)
        }
        // fromCallable defers building the default until this fallback is actually subscribed.
        val backupWhenNothingFound = Observable.fromCallable { defaultSharingContent }
        // Memory cache first, then network, then the built-in default only when neither emitted.
        // Concat only subscribes to a source after the one before it completes, so a cache hit
        // emits first and the network result can still follow.
        return Observable.concat(memory, network)
            .switchIfEmpty(backupWhenNothingFound)
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // A network error after a cache hit still ends the stream with the default, so a
                // subscriber can receive the cached value and then the default.
                defaultSharingContent
            }
    }

    /**
     * Network only: it neither reads nor writes the cache and sets no schedulers, so the caller
     * chooses threads.
     */
    fun fetchSharingContent(profile: ContactProfile): Observable<SharingContent> = serviceProvider.service
        .getSharingContent(profile.contactID.contactType.key, profile.contactID.guid).toObservable()

    /**
     * Same network call keyed by a raw type key and guid, for callers that have no profile object.
     */
    fun fetchSharingContentByGuid(type:String,guid:String): Observable<SharingContent> = serviceProvider.service.getSharingContent(type,guid).toObservable()

    /**
     * Races the network profile against the current profile. ambWith keeps whichever source emits
     * first and disposes the other, so for a different contact the never-emitting branch leaves
     * the network to win.
     */
    fun fetchProfileForContact(contactID: ContactRef): Observable<LoProfile> {
        return serviceProvider.service
            .getProfile(contactID.guid)
            .ambWith(profileProvider
                .getCurrentProfile(true)
                .flatMapObservable { profile ->
                    // Only the contact's own profile may answer for it; another profile never wins.
                    if (profile.contactID.guid != contactID.guid) Observable.never<LoProfile>() else
                    linkUtils.getLinksResponse(true).flatMapObservable {
                        // Emits the current profile only after the links response has arrived,
                        // which delays this branch in the race.
                        justProfile(profile, it)
                    }
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    private fun justProfile(profile: LoProfile, links: LinksResponse): ObservableSource<LoProfile> =
        Observable.just(profile)


    /**
     * Input checks run before any network work and come back as failed Completables rather than
     * thrown exceptions; a whitespace-only message passes the empty check.
     */
    fun sendMessage(contactID: ContactRef, message: String): Completable {
        if (message.isEmpty()) {
            return Completable.error(IllegalArgumentException("Message cannot be empty"))
        }
        if (!app.isNetworkAvailable()) {
            return Completable.error(NotConnectedException())
        }
        return serviceProvider.service
            .sendMessage(ContactMessage(contactID, message))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                it.printStackTrace()
                logUtils.logException(it)
            }
    }

    /**
     * Builds one share intent and, if no app can take it, calls itself again with less content. It
     * drops the file first, then the email, then the phone, and shows an error toast once nothing
     * is left to drop. For example, with a file, email and phone all set and no handler, it makes
     * up to three retries before the toast. Each retry removes one input, so the recursion ends.
     */
    fun shareContent(
        context: SNAppCompatActivity,
        profile: ContactProfile,
        sharingContent: SharingContent,
        shareType: ShareType?,
        toEmail: String,
        toPhone: String,
        resource: File?,
        isMessage: Boolean
    ) {
        val deviceSMS = sharingContent

        val defaultSMS by lazy {
            SharingContent.createSharingContent(app, profile)
        }

        val intent = Intent()
        // SENDTO with an smsto: URI targets SMS apps directly, while SEND offers a generic share.
        intent.action = if (isMessage) {
            Intent.ACTION_SENDTO
        } else {
            Intent.ACTION_SEND
        }

        if (isMessage) {
            intent.data = Uri.parse("smsto:$toPhone")
        }

        var uri: Uri? = null

        if (resource != null) {
            // The file is exposed as a content URI from the configured FileProvider so other apps
            // can read it.
            uri = FileProvider.getUriForFile(
                context.baseContext,
                "com.ralmetia.loans.client.sn_file_provider.s__27013",
                resource
            )
            intent.putExtra(Intent.EXTRA_STREAM, uri)

            if (isMessage) {
                intent.setPackage(Telephony.Sms.getDefaultSmsPackage(context))
            }

            // The message intent is started directly, not through a chooser, so read access is
            // granted explicitly to each matching app; the send path relies on the grant flag
            // instead.
            if (isMessage) {
                val resInfoList =
                    context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    context.grantUriPermission(
                        packageName,
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            } else {
                intent.type = "image/png"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } else if (!isMessage) {
            // A text-only generic share needs a MIME type, while a message intent carries its
            // smsto: data instead.
            intent.type = "text/plain"
        }

        // Blank or missing device text falls back to the locally built default.
        var message: String? = deviceSMS.getSmsSharing(shareType)
        if (message.isNullOrBlank()) {
            message = defaultSMS.getSmsSharing(shareType)
        }

        intent.putExtra(Intent.EXTRA_TEXT, message)

        // The recipient and body are repeated under extra keys that SMS apps read besides
        // EXTRA_TEXT.
        if (toPhone.isNotBlank()) {
            intent.putExtra("sms_to", toPhone)
            intent.putExtra("address", toPhone)
            intent.putExtra("sms_body", message)
        }

        // The email recipient and subject apply only to the generic send path.
        if (toEmail.isNotBlank() && !isMessage) {
            var subject: String? = deviceSMS.getEmailSharingSubject(shareType)
            if (subject.isNullOrBlank()) {
                subject = defaultSMS.getEmailSharingSubject(shareType)
            }
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }

        var shouldUseDefaultContent = false

        try {
            // Message intents need NEW_TASK and go straight to the SMS app; all other intents open
            // an untitled chooser.
            val titleIntent = if (isMessage) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent
            } else {
                Intent.createChooser(intent, "")
            }
            // The resolve check runs on the inner intent, so the chooser is shown only when some
            // app matches it.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(titleIntent)

                // Analytics are sent only after a successful launch. For example, a message to
                // phone 555 records destination sms and value 555.
                val contentMap = mutableMapOf<String, String>()

                if (isMessage) {
                    contentMap += ("destination" to "sms")
                } else {
                    contentMap += ("destination" to "email")
                }

                if (isMessage && toPhone.isNotBlank()) {
                    contentMap += ("value" to toPhone)
                } else if (!isMessage && toEmail.isNotBlank()) {
                    contentMap += ("value" to toEmail)
                }

                logUtils.trackStatMessage("shared_app", contentMap)
                // with_screenshot records whether a file was attached on this attempt.
                logUtils.logEventBundle( "SHARE_sent_from_phone", Bundle()
                    .apply { putBoolean("with_screenshot", resource != null) })
            } else {
                shouldUseDefaultContent = true
            }
        } catch (anfe: android.content.ActivityNotFoundException) {
            // A start failure is treated the same as having no matching app.
            shouldUseDefaultContent = true
        }

        // Retry with less content until a target can handle the intent
        if (shouldUseDefaultContent) {
            if (resource != null) {
                shareContent(context, profile, sharingContent, shareType, toEmail, toPhone, null, isMessage)
            } else if (toEmail.isNotBlank()) {
                shareContent(context, profile, sharingContent, shareType, "", toPhone, null, isMessage)
            } else if (toPhone.isNotBlank()) {
                shareContent(context, profile, sharingContent, shareType, "", "", null, isMessage)
            } else {
                context.baseContext.showLongToast(app.getString(R.string.contact_share_by_text_error))
            }
        }
    }


    /**
     * Opens an email chooser with an HTML body. Unlike shareContent, it makes no retry, and
     * analytics are recorded even when the chooser fails to open.
     */
    fun shareByEmail(context: Context, profile: ContactProfile, sharingContent: SharingContent, shareType: ShareType?) {
        val deviceEmail = sharingContent

        val defaultEmail by lazy {
            SharingContent.createSharingContent(app, profile)
        }

        val installLink = profile.shortUrl
        val subject = deviceEmail.getEmailSharingSubject(shareType).let {
            if (it.isNullOrBlank()) {
                defaultEmail.getEmailSharingSubject(shareType)
            } else {
                it
            }
        }

        // A custom body is wrapped in html and body tags unless it already contains a body tag,
        // and is then followed by the disclaimer. For example, Hi becomes
        // <html><body>Hi<br/><br/>disclaimer</body></html>. The default body is used as is,
        // without the disclaimer.
        val emailMessage = StringBuilder()

        (deviceEmail.getEmailSharingBody(shareType)).let { message ->
            if (message.isNullOrBlank()) {
                emailMessage.append(defaultEmail.getEmailSharingBody(shareType))
            } else {
                val containsBodyTag = message.contains("<body>")

                if (!containsBodyTag) emailMessage.append("<html><body>")
                emailMessage.append(message)
                emailMessage.append("<br/><br/>")
                // Append disclaimer
                emailMessage.append(deviceEmail.emailSharingDisclaimer)
                emailMessage.append("")
                if (!containsBodyTag) emailMessage.append("</body></html>")
            }
        }

        var emailText = emailMessage.toString()
        // Placeholders are replaced with the profile's link and details after the body is
        // assembled, so they are filled in for both device and default text.
        emailText = emailText.replace(".INSTALL_LINK.".toRegex(), "<a href='$installLink'>$installLink</a>")
        emailText = emailText.replace(".SERVICER_NAME.".toRegex(), profile.fullName)
        emailText = emailText.replace(".SERVICER_NMLS_ID.".toRegex(), profile.license)
        emailText = emailText.replace(".SERVICER_PHONE.".toRegex(), profile.formattedPhone)
        emailText = emailText.replace(".SERVICER_EMAIL.".toRegex(), profile.email)

        // A mailto: URI with SENDTO limits the choice to email apps, and no recipient is set.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText.hardFormat())

        try {
            val title = app.getString(R.string.contact_share_by_email_intent_chooser_title)
            context.startActivity(Intent.createChooser(emailIntent, title))
        } catch (e: Exception) {
            app.showLongToast(app.getString(R.string.contact_share_by_email_error))
        }

        logUtils.trackStatMessage("shared_app", mapOf("destination" to "email"))
        logUtils.logEventBundle( "share_app_by_email", Bundle().apply { putBoolean("with_screenshot", false) })
    }

    /**
     * Shares only the SMS text through a generic chooser. If no app matches, nothing opens and no
     * toast is shown, yet analytics are still recorded.
     */
    fun shareByText(context: Context, profile: ContactProfile, sharingContent: SharingContent, shareType: ShareType?) {
        val deviceSMS = sharingContent

        val defaultSMS by lazy {
            SharingContent.createSharingContent(app, profile)
        }

        val text = deviceSMS.getSmsSharing(shareType).let {
            if (it.isNullOrBlank()) {
                defaultSMS.getSmsSharing(shareType)
            } else {
                it
            }
        }

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)

        try {
            val title = Intent.createChooser(intent, "")
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(title)
            }
        } catch (anfe: android.content.ActivityNotFoundException) {
            app.showLongToast(app.getString(R.string.contact_share_by_text_error))
        }

        logUtils.trackStatMessage("shared_app", mapOf("destination" to "sms"))

        logUtils.logEventBundle( "share_app_by_text", Bundle().apply { putBoolean("with_screenshot", false) })
    }
}
