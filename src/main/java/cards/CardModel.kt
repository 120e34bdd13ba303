/*
 * A sealed hierarchy of data holders, one per kind of card in a list. TaskListGroup, ExpansionCard
 * and QuickLinkCard hold other models, so a list can nest cards inside cards. Every property has a
 * default, so any card can be built with no arguments. Document is the card most built to change:
 * most of its fields are var, and its submitStatus LiveData lets observers follow a submission in
 * progress.
 */
package cards

import androidx.lifecycle.MutableLiveData

/**
 * Models the cards shown in a list; each subclass is one kind of card.
 */
sealed class CardModel {
    /**
     * With no argument the spacer has a space of 0.0.
     */
    data class Spacer(val space: Double = 0.0) : CardModel()
    data class TaskCard(
        val title: String? = null,
        val subtitle: String? = null,
        val icon: String? = null,
        val accentColor: String? = null,
        val action: String? = null,
        val actionIcon: String? = null,
        val guid: String? = null,
        val guidType: String? = null,
        val activationRoute: String? = null,
        val assignment: app.loan.Assignment? = null,
        val unactionableText: String? = null
    ) : CardModel()
    /**
     * Incomplete and complete tasks are kept in separate lists, each with its own title. Both are
     * typed as CardModel, so they may hold any kind of card.
     */
    data class TaskListGroup(val incompleteTasksTitle: String? = null, val completeTasksTitle: String? = null, val incompleteTasks: List<CardModel> = emptyList(), val completeTasks: List<CardModel> = emptyList()) : CardModel()
    /**
     * Nothing checks how stepNumber relates to totalSteps; for example, stepNumber 7 with
     * totalSteps 5 is accepted as is.
     */
    data class Milestone(val stepNumber: Int = 0, val totalSteps: Int = 0, val currentStep: Boolean = false, val complete: Boolean = false, val title: String? = null, val subtitle: String? = null) : CardModel()
    data class Divider(val show: Boolean = false) : CardModel()
    data class Tidbit(val key: String? = null, val value: String? = null, val size: String? = null) : CardModel()
    data class ZeroStateCard(val title: String? = null, val subtitle: String? = null, val primaryColor: String? = null, val image: String? = null) : CardModel()
    /**
     * Because clickable is a var constructor property, it can be toggled after creation, and it
     * still counts in equals and copy.
     */
    data class SmallButton(
        val title: String? = null,
        val icon: String? = null,
        val action: String? = null,
        val actionIcon: String? = null,
        val wrapInCard: Boolean = true,
        val style: String? = null,
        val cardColor: String? = null,
        val loanAppGuid: String? = null,
        val loanGuid: String? = null,
        var clickable: Boolean = true
    ) : CardModel()
    data class Title(val title: String? = null, val headingLevel: String? = null, val count: Int = 0, val countColor: String? = null) : CardModel()
    /**
     * The default items list is created anew for each instance, so separate cards never share one
     * list.
     */
    data class ExpansionCard(val title: Title? = null, val items: MutableList<CardModel> = mutableListOf(), val footerAction: String? = null, val footerText: String? = null) : CardModel()
    data class QuickLinkCard(val links: MutableList<QuickLink> = mutableListOf()) : CardModel()
    data class QuickLink(val title: String? = null, val action: String? = null, val actionUrl: String? = null, val launchBrowser: Boolean = false) : CardModel()
    /**
     * folderGuid and folderName are var, so a folder can be attached after the pane is built.
     */
    data class AddDocPane(
        val icon: String? = null,
        val text: String? = null,
        val action: String? = null,
        var folderGuid: String? = null,
        var folderName: String? = null,
        val loanAppGuid: String? = null,
        val loanGuid: String? = null
    ) : CardModel()
    data class FolderHeaderFragment(val title: String? = null, val subtitle: String? = null, val subtitleColor: String? = null, val description: String? = null) : CardModel()
    data class DocumentDrafts(val show: Boolean = false) : CardModel()
     /**
      * copy() is shallow, so a copied Document shares the same submitStatus LiveData and the same
      * docData object as the one it came from.
      */
     data class Document(
         var guid: String? = null,
         var title: String? = null,
         var status: String? = null,
         var accentColor: String? = null,
         var action: String? = null,
         var actionIcon: String? = null,
         val url: String? = null,
         var isDraft: Boolean = false,
         var loanGuid: String? = null,
         var loanAppGuid: String? = null,
         var docData: docs.Document? = null,
         var replacingRejectedDoc: Boolean = false,
         var submitStatus: MutableLiveData<SubmitStatus> = MutableLiveData(),
         var clickable: Boolean = true
    ) : CardModel() {
        // Starts from the all-default constructor, then overwrites fields to mark the card as a
        // draft ready to submit. url, loanGuid and loanAppGuid stay null, and submitStatus starts
        // as a new LiveData with no value.
        constructor(data: docs.Document) : this() {
            guid = data.loanDocGuid
            title = data.name
            status = "Ready to submit"
            accentColor = "#EC7000"
            action = "editDocument"
            actionIcon = "sn-icon-menu-dots-vertical"
            isDraft = true
            docData = data
            replacingRejectedDoc = false
        }

        // Each submission state carries its own lowercase string key.
        enum class SubmitStatus(private val key: String) {
            SUBMITTING("submitting"),
            SUBMITTED("submitted"),
            FAILED("failed")
        }
    }
}
