/*
 * Turns the borrower dashboard's GraphQL query responses into flat lists of CardModel items for
 * display. Each top-level mapper walks its query's nested section lists and hands every item
 * fragment to mapLoanDetails. That function picks the first fragment type present and sends it to
 * a per-type mapper, which copies fields into a CardModel and fills defaults for missing values.
 * Expansion panels and cards go one level deeper through mapParties and mapCollection, and task
 * cards pull an Assignment out of their disclosure detail. LoanMapper exposes the five entry
 * points, and the loan GUIDs only reach the button, add-document and document cards.
 */
package app.loan.mapping2

import app.contacts3.Contact
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.fragments.AddDocPaneFragment
import app.fragments.BorrowerDashboardItemsFragment
import app.fragments.DividerFragment
import app.fragments.DocumentDraftsFragment
import app.fragments.DocumentFragment
import app.fragments.ExpansionCardFragment
import app.fragments.ExpansionPanelFragment
import app.fragments.FolderHeaderFragment
import app.fragments.MilestoneFragment
import app.fragments.QuickLinkCardFragment
import app.fragments.SmallButtonFragment
import app.fragments.SpacerFragment
import app.fragments.TaskCardFragment
import app.fragments.TasklistGroupFragment
import app.fragments.TidbitFragment
import app.fragments.TitleFragment
import app.fragments.ZeroStateCardFragment
import app.loan.ActionOption
import app.loan.Assignment
import cards.CardModel
import com.apollographql.apollo.api.Response
import unnamed.BorrowerDashboardCompletedTasksQuery
import unnamed.BorrowerDashboardFolderQuery
import unnamed.BorrowerDashboardLoanDetailsQuery
import unnamed.BorrowerDashboardLoanProgressQuery
import unnamed.BorrowerDashboardQuery

/**
 * Flattens dashboardDetails, then each entry's content, into one list in response order; a
 * response with no data or no details yields an empty list rather than failing.
 */
fun Response<BorrowerDashboardQuery.Data>.mapOffers(
    loanAppGuid: String?,
    loanGuid: String?,
): List<CardModel> {
    val cards = mutableListOf<CardModel>()

    val list = data?.dashboardDetails

    list?.forEach { list ->
        val content = list.content
        content?.forEach { content ->
            val section = content.fragments.borrowerDashboardItemsFragment.fragments
            cards.addAll(section.mapLoanDetails(loanAppGuid, loanGuid))
        }
    }
    return cards
}

/**
 * Same walk as mapOffers but over dashboardDocFolder, so folder items also get the loan GUIDs for
 * their document and add-document cards.
 */
fun Response<BorrowerDashboardFolderQuery.Data>.mapSection(
    loanAppGuid: String?,
    loanGuid: String?,
): List<CardModel> {
    val cards = mutableListOf<CardModel>()

    val list = data?.dashboardDocFolder

    list?.forEach { list ->
        val content = list.content
        content?.forEach { content ->
            val section = content.fragments.borrowerDashboardItemsFragment.fragments
            cards.addAll(section.mapLoanDetails(loanAppGuid, loanGuid))
        }
    }
    return cards
}

/**
 * Here the items fragment may be null, and such entries are skipped; no GUIDs are passed, so
 * mapLoanDetails falls back to its null defaults.
 */
fun Response<BorrowerDashboardCompletedTasksQuery.Data>.mapSectionB(): List<CardModel> {
    val cards = mutableListOf<CardModel>()

    val list = data?.dashboardTasklist

    list?.forEach { list ->
        val content = list
        content.fragments.borrowerDashboardItemsFragment?.fragments?.let{ it->
            cards.addAll(it.mapLoanDetails())
        }
    }
    return cards
}
/**
 * The items fragment is non-null in this query, so every entry in dashboardLoanDetails contributes
 * its cards.
 */
fun Response<BorrowerDashboardLoanDetailsQuery.Data>.mapSectionD(
): List<CardModel> {
    val cards = mutableListOf<CardModel>()
    val list = data?.dashboardLoanDetails

    list?.forEach { list ->
        val content = list
        content.fragments.borrowerDashboardItemsFragment.fragments.let{ it->
            cards.addAll(it.mapLoanDetails())
        }

    }
    return cards
}

/**
 * Mirrors mapSectionD for dashboardProgress, again without loan GUIDs.
 */
fun Response<BorrowerDashboardLoanProgressQuery.Data>.mapSectionE(
): List<CardModel> {
    val cards = mutableListOf<CardModel>()
    val list = data?.dashboardProgress

    list?.forEach { list ->
        val content = list
        content.fragments.borrowerDashboardItemsFragment.fragments.let{ it->
            cards.addAll(it.mapLoanDetails())
        }

    }
    return cards
}

//Secondary Mappers Start Here
fun BorrowerDashboardItemsFragment.Fragments.mapLoanDetails(
    loanAppGuid: String? = null,
    loanGuid: String? = null,
): List<CardModel> {
    // Only the first non-null fragment in this chain is mapped, so an item carrying several
    // fragment types yields just one of them. For example, an item with both a title and a spacer
    // becomes a Title card only. Only the expansion panel branch can add more or fewer than one
    // card.
    val cards = mutableListOf<CardModel>()

    if (smallButtonFragment != null) {
        cards.add(
            smallButtonFragment.mapLoan(loanAppGuid, loanGuid)
        )
    }
    else if (titleFragment != null) {
        cards.add(
            titleFragment.mapAmount()
        )
    }
    else if (spacerFragment != null) {
        cards.add(
            spacerFragment.mapSummary()
        )
    }
    else if (zeroStateCardFragment != null) {
        cards.add(
            zeroStateCardFragment.mapRecord()
        )
    }
    else if (taskCardFragment != null) {
        cards.add(
            taskCardFragment.mapStatement()
        )
    }
    else if (tasklistGroupFragment != null) {
        cards.add(
            tasklistGroupFragment.emptyRecord()
        )
    }
    else if (expansionPanelFragment != null) {
        cards.addAll(
            expansionPanelFragment.mapParties()
        )
    }
    else if (addDocPaneFragment != null) {
        cards.add(
            addDocPaneFragment.mapAccount(loanAppGuid, loanGuid)
        )
    }
    else if (folderHeaderFragment != null) {
        cards.add(
            folderHeaderFragment.mapDocument()
        )
    }
    else if (documentFragment != null) {
        cards.add(
            documentFragment.mapCard(loanAppGuid, loanGuid)
        )
    }
    else if (documentDraftsFragment != null) {
        cards.add(
            documentDraftsFragment.mapEnabledFlag()
        )
    }
    else if (quickLinkCardFragment != null) {
        cards.add(
            quickLinkCardFragment.mapSchedule()
        )
    }
    else {
        // An item with none of the known fragments still produces one default Title card, so the
        // output keeps a card for each item.
        cards.add(CardModel.Title())
    }
    return cards
}

/**
 * A missing count becomes 0, so a later reader never sees a null count.
 */
fun TitleFragment.mapAmount(): CardModel {
    return CardModel.Title(
        title = title,
        headingLevel = headingLevel,
        count = count ?: 0,
        countColor = countColor,
    )
}

fun SmallButtonFragment.mapLoan(
    loanAppGuid: String?,
    loanGuid: String?,
): CardModel {
    // wrapInCard defaults to true when the response leaves it out.
    return CardModel.SmallButton(
        title = title,
        icon = icon,
        action = action,
        actionIcon = actionIcon,
        wrapInCard = wrapInCard ?: true,
        style = style,
        cardColor = cardColor,
        loanAppGuid = loanAppGuid,
        loanGuid = loanGuid,
    )
}

fun ZeroStateCardFragment.mapRecord(): CardModel {
    return CardModel.ZeroStateCard(
        title = title,
        subtitle = subtitle,
        primaryColor = primaryColor,
        image = image,
    )
}

/**
 * The assignment is null when the task has no detail or the detail is not a disclosure assignment
 * (see mapBorrowerInfo).
 */
fun TaskCardFragment.mapStatement(): CardModel {
    return CardModel.TaskCard(
        title = title,
        subtitle = subtitle,
        icon = taskCardFragmentIcon,
        accentColor = accentColor,
        action = action,
        actionIcon = taskCardFragmentActionIcon,
        guid = guid,
        guidType = guidType,
        activationRoute = activationRoute,
        assignment = taskDetail?.mapBorrowerInfo(),
        unactionableText = unactionableText,
    )
}

/**
 * None of the fragment's fields are read; every task list group maps to the same default
 * TaskListGroup.
 */
fun TasklistGroupFragment.emptyRecord(): CardModel {
    return CardModel.TaskListGroup()
}

/**
 * Produces the panel title first, if any, followed by one ExpansionCard per card in order. A panel
 * with neither gives an empty list, so mapLoanDetails adds nothing for that item.
 */
fun ExpansionPanelFragment.mapParties(): List<CardModel> {
    val cards = mutableListOf<CardModel>()
    if (panelTitle != null) {
        // The cast holds because mapAmount always builds a CardModel.Title.
        cards.add(
            panelTitle.fragments.titleFragment.mapAmount() as CardModel.Title
        )
    }
    // `this.cards` names the fragment's own card list, as distinct from the local `cards` being
    // filled.
    this.cards?.forEach { card ->
        cards.add(
            card.fragments.expansionCardFragment.mapCollection() as CardModel.ExpansionCard
        )
    }
    return cards
}

fun AddDocPaneFragment.mapAccount(
    loanAppGuid: String?,
    loanGuid: String?
): CardModel {
    return CardModel.AddDocPane(
        icon = addDocPaneIcon,
        text = text,
        action = action,
        loanAppGuid = loanAppGuid,
        loanGuid = loanGuid,
    )
}

fun FolderHeaderFragment.mapDocument(): CardModel {
    return CardModel.FolderHeaderFragment(
        title = docUploadHeaderTitle,
        subtitle = subtitle,
        subtitleColor = subtitleColor,
        description = description,
    )
}

fun DocumentFragment.mapCard(
    loanAppGuid: String?,
    loanGuid: String?
): CardModel {
    return CardModel.Document(
        guid = documentGuid,
        title = documentTitle,
        status = status,
        accentColor = accentColor,
        action = documentAction,
        actionIcon = actionIcon,
        url = url,
        loanGuid = loanGuid,
        loanAppGuid = loanAppGuid,
    )
}

/**
 * The fragment's content is not read; the drafts card is always built with show set to true.
 */
fun DocumentDraftsFragment.mapEnabledFlag(): CardModel {
    return CardModel.DocumentDrafts(
        show = true,
    )
}

fun QuickLinkCardFragment.mapSchedule(): CardModel {
    // Links keep the order of quickLinks, and a missing launchBrowser becomes false, so the link
    // opens in the app's own handling rather than the browser.
    var quickLinkList = mutableListOf<CardModel.QuickLink>()
    quickLinks.forEach { item ->
        quickLinkList.add(
            CardModel.QuickLink(
                title = item.title,
                action = item.action,
                actionUrl = item.actionUrl,
                launchBrowser = item.launchBrowser ?: false
            )
        )
    }
    return CardModel.QuickLinkCard(
        links = quickLinkList,
    )
}

/**
 * Each item is matched against divider, milestone, tidbit, title and zero-state in that order, and
 * only the first match is mapped. An item matching none of them is dropped silently, unlike
 * mapLoanDetails, which substitutes a default.
 */
fun ExpansionCardFragment.mapCollection(): CardModel {
    val cards = mutableListOf<CardModel>()
    //expansion
    items?.forEach { expansionItem ->
        if (expansionItem.fragments.cardContentItemsFragment.fragments.dividerFragment != null) {
            cards.add(
                expansionItem.fragments.cardContentItemsFragment.fragments.dividerFragment.mapBooleanFlag()
            )
        }
        else if (expansionItem.fragments.cardContentItemsFragment.fragments.milestoneFragment != null) {
            cards.add(
                expansionItem.fragments.cardContentItemsFragment.fragments.milestoneFragment.mapPayment()
            )
        }
        else if (expansionItem.fragments.cardContentItemsFragment.fragments.tidbitFragment != null) {
            cards.add(
                expansionItem.fragments.cardContentItemsFragment.fragments.tidbitFragment.mapReference()
            )
        }
        else if (expansionItem.fragments.cardContentItemsFragment.fragments.titleFragment != null) {
            cards.add(
                expansionItem.fragments.cardContentItemsFragment.fragments.titleFragment.mapAmount()
            )
        }
        else if (expansionItem.fragments.cardContentItemsFragment.fragments.zeroStateCardFragment != null) {
            cards.add(
                expansionItem.fragments.cardContentItemsFragment.fragments.zeroStateCardFragment.mapRecord()
            )
        }
    }
    // The title is null when cardTitle, its fragments or its titleFragment is absent; otherwise it
    // is the Title that mapAmount builds.
    val title = cardTitle
        ?.takeIf { it.fragments != null }
        ?.fragments
        ?.let { it.titleFragment }
        ?.mapAmount() as CardModel.Title?
    return CardModel.ExpansionCard(
        title = title,
        items = cards,
        footerAction = footerAction,
        footerText = footerText,
    )
}

fun MilestoneFragment.mapPayment(): CardModel {
    return CardModel.Milestone(
        stepNumber = stepNumber,
        totalSteps = totalSteps,
        currentStep = currentStep,
        complete = complete,
        title = title,
        subtitle = subtitle,
    )
}

fun TidbitFragment.mapReference(): CardModel {
    return CardModel.Tidbit(
        key = key,
        value = value,
        size = size,
    )
}

/**
 * A divider whose show flag is missing is treated as hidden.
 */
fun DividerFragment.mapBooleanFlag(): CardModel {
    return CardModel.Divider(
        show = show ?: false,
    )
}

fun SpacerFragment.mapSummary(): CardModel {
    return CardModel.Spacer(
        space = space,
    )
}

/**
 * Returns null unless the detail is a disclosure assignment, which leaves the task card without an
 * assignment.
 */
fun TaskCardFragment.TaskDetail.mapBorrowerInfo(): Assignment? {
    return this.fragments.loanDetailsDisclosuresFragment.asDisclosureAssignment?.let {
        // An assignee without a GUID gets an empty alias, which is still used as the contact
        // reference's id.
        val alias = it.assignee?.assigneeGuid ?: ""
        // typeLabel is always empty here, and the assignee's full name goes into firstName with an
        // empty lastName.
        Assignment(
            guid = it.disclosuresGuid,
            label = it.disclosuresName ?: "",
            subLabel = it.disclosuresSublabel ?: "",
            typeLabel = "",
            dueDate = it.disclosuresDueAt.toString(),
            startedAt = it.disclosuresStartedAt.toString(),
            completedAt = it.disclosuresCompletedAt.toString(),
            assignee = it.assignee?.let {
                // The response's "loan_borrower" is rewritten to "borrower" before the key lookup;
                // any other value passes through unchanged, and a null type is looked up as an
                // empty key.
                val type = if (it.assigneeContactType == "loan_borrower") { "borrower" } else { it.assigneeContactType}
                Contact.AssignmentContact(
                    contactID = ContactRef(ContactType.fromKey(type ?: ""), alias),
                    firstName = it.assigneefullName ?: "",
                    lastName = "",
                    unformattedPhone = it.assigneePhone ?: "",
                    email = it.assigneeEmail ?: "",
                )
            } ?: Contact.AssignmentContact(
                contactID = ContactRef(ContactType.APP_USER),
                firstName = "",
                lastName = "",
                unformattedPhone = "",
                email = "",
            ),
            completed = it.disclosuresCompleted,
            actionOptions = it.disclosuresUserAssignments?.map { item ->
                ActionOption(
                    type = item?.assignmentType ?: "",
                    label = item?.assignmentLabel ?: "",
                    style = item?.assignmentStyle ?: "",
                )
            } ?: listOf()
        )
    }
}

/** The mappers of the borrower dashboard's queries, by the names its view model calls them. */
object LoanMapper {
    /**
     * Each entry point returns a fresh mutable copy of the mapped list, so callers may edit it
     * without affecting later mappings.
     */
    fun mapDashboard(response: Response<BorrowerDashboardQuery.Data>, loanAppGuid: String?, loanGuid: String?): MutableList<CardModel> =
        response.mapOffers(loanAppGuid, loanGuid).toMutableList()

    fun mapFolder(response: Response<BorrowerDashboardFolderQuery.Data>, loanAppGuid: String?, loanGuid: String?): MutableList<CardModel> =
        response.mapSection(loanAppGuid, loanGuid).toMutableList()

    fun mapCompletedTasks(response: Response<BorrowerDashboardCompletedTasksQuery.Data>): MutableList<CardModel> =
        response.mapSectionB().toMutableList()

    fun mapLoanDetails(response: Response<BorrowerDashboardLoanDetailsQuery.Data>): MutableList<CardModel> =
        response.mapSectionD().toMutableList()

    fun mapLoanProgress(response: Response<BorrowerDashboardLoanProgressQuery.Data>): MutableList<CardModel> =
        response.mapSectionE().toMutableList()
}
