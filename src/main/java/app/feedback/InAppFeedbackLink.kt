/*
 * Turns the optional feedback-link result of InAppFeedbackLinksQuery into an immutable value whose
 * defaults describe a hidden link with empty texts.
 */
package app.feedback

import unnamed.InAppFeedbackLinksQuery

/** The feedback link the side menu offers (InAppFeedbackLinksQuery): its page and whether to show it. */
data class InAppFeedbackLink(
    val enabled: Boolean = false,
    val linkURL: String = "",
    val linkText: String = "",
    val pageTitle: String = "",
    val showNewPill: Boolean = false,
) {
    /**
     * mapper fills each missing field on its own, so a partly filled link keeps the values it has
     * and gets false or an empty string for the rest.
     */
    companion object {
        /** A missing link is a disabled one. */
        fun mapper(link: InAppFeedbackLinksQuery.In_app_feedback_link_all?): InAppFeedbackLink =
            if (link == null) InAppFeedbackLink()
            else InAppFeedbackLink(
                enabled = link.enabled ?: false,
                linkURL = link.link_url ?: "",
                linkText = link.link_text ?: "",
                pageTitle = link.page_title ?: "",
                showNewPill = link.show_new_pill ?: false,
            )
    }
}
