/*
 * Holds the email and SMS texts used to share a contact's app link, plus a separate partner set
 * chosen by share type. Instances are built either from string resources and a contact profile via
 * createSharingContent, or from a JSON object through fromJson. Callers then read each text
 * through a getter that takes the share type.
 */
package share

import app.contacts3.ContactProfile
import app.json.jsonResponseConverter
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R
import org.json.JSONObject

data class SharingContent(
    private val emailSharingSubject: String = "",
    private val emailSharingBody: String = "",
    val emailSharingDisclaimer: String = "",
    private val smsSharing: String = "",
    private val partnerEmailSharingSubject: String = emailSharingSubject,
    private val partnerEmailSharingBody: String = emailSharingBody,
    private val partnerSmsSharing: String = smsSharing
) {
    /**
     * Any share type other than PARTNER, including null, yields the regular subject; the body and
     * SMS getters below follow the same rule.
     */
    fun getEmailSharingSubject(shareType: ShareType?): String {
        return if (shareType == ShareType.PARTNER) {
            partnerEmailSharingSubject
        } else {
            emailSharingSubject
        }
    }

    fun getEmailSharingBody(shareType: ShareType?): String {
        return if (shareType == ShareType.PARTNER) {
            partnerEmailSharingBody
        } else {
            emailSharingBody
        }
    }

    fun getSmsSharing(shareType: ShareType?): String {
        return if (shareType == ShareType.PARTNER) {
            partnerSmsSharing
        } else {
            smsSharing
        }
    }

    companion object {
        fun createSharingContent(
            app: GlobalApplication,
            profile: ContactProfile
        ): SharingContent {
            // The disclaimer stays empty and the three partner texts are omitted, so their
            // constructor defaults copy the regular subject, body and SMS.
            return SharingContent(
                emailSharingSubject = app.getString(R.string.contact_share_by_email_default_subject),
                emailSharingBody = buildShareHtml(profile),
                smsSharing = app.getString(
                    R.string.contact_share_by_text_default_message,
                    profile.fullName,
                    profile.shortUrl
                )
            )
        }

        /**
         * trimMargin strips each line's indentation up to and including the bar, leaving the HTML
         * lines flush left.
         */
        private fun buildShareHtml(profile: ContactProfile): String = """
            |<html>
            |   <body>
            |       <p>Hi!</p>
            |       <p>Take a look at ${profile.fullName}'s mobile mortgage loan app. Available for FREE on Android and iPhone, you can install it by going to:
            |       <br/><br/>
            |       <a href="${profile.shortUrl}">${profile.shortUrl}</a></p>
            |       <p>Enjoy!</p>
            |   </body>
            |</html>
        """.trimMargin()

        /**
         * optString gives an empty string for a missing key, and every partner key is passed
         * explicitly. An absent partner text therefore becomes empty rather than falling back to
         * the regular one.
         */
        private val FROM_JSON: (JSONObject) -> SharingContent = {
            SharingContent(
                emailSharingSubject = it.optString("emailSharingSubject"),
                emailSharingBody = it.optString("emailSharingBody"),
                emailSharingDisclaimer = it.optString("emailSharingDisclaimer"),
                smsSharing = it.optString("smsSharing"),
                partnerEmailSharingSubject = it.optString("partnerEmailSharingSubject"),
                partnerEmailSharingBody = it.optString("partnerEmailSharingBody"),
                partnerSmsSharing = it.optString("partnerSmsSharing")
            )
        }

        val fromJson = jsonResponseConverter(FROM_JSON)
    }
}
