/*
 * Models on-screen building blocks as a closed set of data classes, so code that renders them can
 * match every variant with `when`. Most variants are immutable holders whose defaults let any
 * field be omitted. DocumentCardButton is the exception: its fields are mutable, a secondary
 * constructor fills them from a Document, and it carries a LiveData for submit progress.
 * CardSlider groups DocumentFolderCard items.
 */
package ui.component

import androidx.lifecycle.MutableLiveData
import app.document.Document
import app.json2.DateFormats
import app.json2.DateParser

sealed class Component {

    data class Title(val title: String? = null, val headingLevel: String? = null, val count: Int = 0, val countColor: String? = null) : Component()

    data class Spacer(val space: Double = 0.0) : Component()

    data class SmallButton(val title: String? = null, val icon: String? = null, val action: String? = null, val actionIcon: String? = null, val wrapInCard: Boolean = true, val style: String? = null, val cardColor: String? = null) : Component()

    data class HeroBanner(val title: String? = null, val subtitle: String? = null, val image: String? = null, val fullScreen: Boolean = false, val wrapInCard: Boolean = false) : Component()

    /**
     * Fields are var so the secondary constructor can assign them after delegating to this() with
     * all defaults; url stays null on that path.
     */
    data class DocumentCardButton(var title: String? = null, var subTitle: String? = null, var icon: String? = null, var iconColor: String? = null, var actionIcon: String? = null, var documentType: String? = null, var documentGuid: String? = null, val url: String? = null, var docData: Document? = null, var submitStatus: MutableLiveData<SubmitStatus> = MutableLiveData()) : Component() {
        // Builds a draft card from a locally stored document
        constructor(doc: Document) : this() {
            title = doc.name
            // A timestamp that DateParser cannot parse yields null, leaving the card without a
            // subtitle.
            subTitle = DateParser.parse(doc.formattedTimestamp)?.let { DateFormats.format(it) }
            icon = "sn-icon-upload"
            iconColor = "#EC7000"
            actionIcon = "sn-icon-menu-dots-vertical"
            documentType = "draft"
            documentGuid = doc.loanDocGuid
            docData = doc
        }

        /**
         * Each card's default MutableLiveData starts with no value, so none of these states
         * applies until one is posted.
         */
        enum class SubmitStatus(private val key: String) {
            SUBMITTING("submitting"),
            SUBMITTED("submitted"),
            FAILED("failed")
        }
    }

    data class DocumentFolderCard(val title: String? = null, var subtitle: String? = null, val image: String? = null, val guid: String? = null) : Component()

    /**
     * Each instance gets its own empty list by default.
     */
    data class CardSlider(val cards: List<DocumentFolderCard> = ArrayList()) : Component()
}
