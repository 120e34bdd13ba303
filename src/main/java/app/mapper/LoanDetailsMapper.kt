/*
 * Turns Apollo GraphQL loan-details responses into a flat list of LoanDetailItem view models. Each
 * page function reads a shared context (loan, loan-app, folder and user GUIDs) and a row list from
 * the response, then hands every row to mapSectionItem. That function dispatches on the row's
 * GraphQL typename to one small mapper per row kind, and passes the context down to the mappers
 * that need GUIDs. Group rows recurse once through mapGroupItems, which tags every child with an
 * id. Null branches in the data show up as null entries in the lists rather than being dropped.
 */
package app.mapper

import app.contacts3.Contact
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.fragments.LoanDetailsAddLoanTaskFragment
import app.fragments.LoanDetailsBorrowerTasksFragment
import app.fragments.LoanDetailsButtonFragment
import app.fragments.LoanDetailsContextFragment
import app.fragments.LoanDetailsCustomFormRequestFragment
import app.fragments.LoanDetailsDisclosuresFragment
import app.fragments.LoanDetailsDividerFragment
import app.fragments.LoanDetailsGrantOrRevokeAccessFragment
import app.fragments.LoanDetailsGroupFragment
import app.fragments.LoanDetailsHeaderFragment
import app.fragments.LoanDetailsKeyValuesFragment
import app.fragments.LoanDetailsLoanApplicationStatusFragment
import app.fragments.LoanDetailsLoanDocFolderFragment
import app.fragments.LoanDetailsLoanDocFragment
import app.fragments.LoanDetailsLoanProgressFragment
import app.fragments.LoanDetailsLoanTaskFragment
import app.fragments.LoanDetailsRequestInfoFragment
import app.fragments.LoanDetailsRowsFragment
import app.fragments.LoanDetailsUploadButtonsFragment
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.DocumentStatus
import app.loan.LoanDetailItem
import app.loan.LoanDoc
import app.loan.LoanEntityType
import app.loan.LoanReference
import unnamed.LoanDetailsLoanDocFolderQuery
import unnamed.LoanDetailsLoanDocumentsQuery
import unnamed.LoanDetailsLoanProgressQuery
import unnamed.LoanDetailsQuery
import com.apollographql.apollo.api.Response
import java.util.Calendar

/**
 * Emits one LoanDetailKeyValue per entry, in the order the server sent them, so a row with three
 * pairs adds three items to the page. The raw type string is turned into a KeyValueType by
 * fromKey.
 */
fun LoanDetailsKeyValuesFragment.AsLoanDetailsKeyValues.mapKeyValues(): List<LoanDetailItem> {
    val items = mutableListOf<LoanDetailItem>()

    for(kv in keyValues) {
        val item = LoanDetailItem.LoanDetailKeyValue(
            kv.key,
            kv.value,
            LoanDetailItem.LoanDetailKeyValue.KeyValueType.fromKey(kv.type)
        )

        items.add(item)
    }

    return items
}

/**
 * Maps one top-level row into zero or more items, chosen by the row's typename. Most branches add
 * exactly one entry, and that entry is null when the matching as-fragment is null. The key-values
 * branch can add several items, or none when its fragment is absent. An unknown typename still
 * yields one item, an empty LoanDetailKeyValue, so the list always grows by at least one entry
 * except in that key-values case.
 */
fun LoanDetailsRowsFragment.LoanDetailsRow.mapSectionItem(context: LoanDetailsContextFragment.LoanDetailsContext?): List<LoanDetailItem?> {
    val items = mutableListOf<LoanDetailItem?>()

    when(typename) {
        "LoanDetailsLoanApplicationStatus" -> {
            val loanStatus =
                this.fragments.loanDetailsLoanApplicationStatusFragment.asLoanDetailsLoanApplicationStatus?.mapLoanApplicationStatus(
                    context
                )
            items.add(loanStatus)
        }
        "LoanDetailsDivider" -> {
            val divider =
                this.fragments.loanDetailsDividerFragment.asLoanDetailsDivider?.mapDivider()
            items.add(divider)
        }
        "LoanDetailsBorrowerTask" -> {
            val borrowerTask = this.fragments.loanDetailsBorrowerTasksFragment.mapBorrowerTask()
            items.add(borrowerTask)
        }
        "LoanDetailsKeyValues" -> {
            val keyValues = this.fragments.loanDetailsKeyValuesFragment.asLoanDetailsKeyValues?.mapKeyValues()
            // Skipped on null so that a missing key-values fragment adds nothing, unlike the other
            // branches, which add a null entry.
            if (keyValues != null) {
                items.addAll(keyValues)
            }
        }
        "LoanDetailsLoanTask" -> {
            val loanTask = this.fragments.loanDetailsLoanTaskFragment.asLoanDetailsLoanTask?.mapLoanTask(context)
            items.add(loanTask)
        }
        "LoanDetailsGrantOrRevokeAccess" -> {
            val grantOrRevoke = this.fragments.loanDetailsGrantOrRevokeAccessFragment.asLoanDetailsGrantOrRevokeAccess?.mapGrantOrRevokeAccess()
            items.add(grantOrRevoke)
        }
        "LoanDetailsLoanProgress" -> {
            val progress = this.fragments.loanDetailsLoanProgressFragment.asLoanDetailsLoanProgress?.mapLoanProgress()
            items.add(progress)
        }
        "LoanDetailsUploadButtons" -> {
            val upload = this.fragments.loanDetailsUploadButtonsFragment.asLoanDetailsUploadButtons?.mapUploadButtons(context)
            items.add(upload)
        }
        "LoanDetailsButton" -> {
            val button = this.fragments.loanDetailsButtonFragment.asLoanDetailsButton?.mapButton()
            items.add(button)
        }
        "LoanDetailsHeader" -> {
            val header = this.fragments.loanDetailsHeaderFragment.asLoanDetailsHeader?.mapHeader()
            items.add(header)
        }
        "LoanDetailsRequestInfo" -> {
            val request = this.fragments.loanDetailsRequestInfoFragment.asLoanDetailsRequestInfo?.mapRequestInfo(context)
            items.add(request)
        }
        "LoanDetailsGroup" -> {
            // Only top-level rows reach mapGroup; mapGroupItems has no group branch, so groups are
            // at most one level deep.
            val group = this.fragments.loanDetailsGroupFragment.asLoanDetailsGroup?.mapGroup(context)
            items.add(group)
        }
        else -> {
            // Placeholder for typenames this mapper does not know, so the page still gets an entry
            // for the row.
            items.add(LoanDetailItem.LoanDetailKeyValue())
        }
    }

    return items
}

/**
 * Builds the full loan-details page. If data, the row list or any fragment on the path is null,
 * the result is an empty list. The context may be null on its own; the mappers then leave GUID
 * fields null or empty. Rows are flattened in order, so each row's items follow the previous row's
 * items.
 */
fun Response<LoanDetailsQuery.QueryData>.mapLoanDetailsPage(): List<LoanDetailItem?> {
    val items = mutableListOf<LoanDetailItem?>()
    val context =  this.data?.loanDetails?.fragments?.loanDetailsFragment?.fragments?.loanDetailsContextFragment?.loanDetailsContext
    val allRows = this.data?.loanDetails?.fragments?.loanDetailsFragment?.fragments?.loanDetailsRowsFragment?.loanDetailsRows

    // map is used only for its side effect of filling items; the list it returns is discarded.
    allRows?.map { loanDetailsRow ->
        items.addAll(loanDetailsRow.mapSectionItem(context))
    }

    // toList returns a read-only copy, so callers cannot add to the builder list.
    return items.toList()
}

/**
 * Same dispatch as mapSectionItem but for rows inside a group, and with no "LoanDetailsGroup"
 * branch. A nested group therefore falls into else and becomes an empty key-value item. After
 * mapping, every non-null child gets groupId as its itemId, which ties the children to the group
 * that mapGroup creates.
 */
fun List<LoanDetailsGroupFragment.Row>.mapGroupItems(context: LoanDetailsContextFragment.LoanDetailsContext?, groupId: String) : List<LoanDetailItem?>{
    val groupItems = mutableListOf<LoanDetailItem?>()

    this.forEach { row ->
        when(row.typename) {
            "LoanDetailsLoanApplicationStatus" -> {
                val loanApplicationItem = row.fragments.loanDetailsLoanApplicationStatusFragment.asLoanDetailsLoanApplicationStatus?.mapLoanApplicationStatus(context)
                groupItems.add(loanApplicationItem)
            }
            "LoanDetailsDivider" -> {
                val dividerItem = row.fragments.loanDetailsDividerFragment.asLoanDetailsDivider?.mapDivider()
                groupItems.add(dividerItem)
            }
            "LoanDetailsBorrowerTask" -> {
                val taskItem = row.fragments.loanDetailsBorrowerTasksFragment.mapBorrowerTask()
                groupItems.add(taskItem)
            }
            "LoanDetailsKeyValues" -> {
                val keyValueItems = row.fragments.loanDetailsKeyValuesFragment.asLoanDetailsKeyValues?.mapKeyValues()
                if (keyValueItems != null) {
                    groupItems.addAll(keyValueItems)
                }
            }
            "LoanDetailsLoanTask" -> {
                val taskItem = row.fragments.loanDetailsLoanTaskFragment.asLoanDetailsLoanTask?.mapLoanTask(context)
                groupItems.add(taskItem)
            }
            "LoanDetailsGrantOrRevokeAccess" -> {
                val grantOrRevoke = row.fragments.loanDetailsGrantOrRevokeAccessFragment.asLoanDetailsGrantOrRevokeAccess?.mapGrantOrRevokeAccess()
                groupItems.add(grantOrRevoke)
            }
            "LoanDetailsLoanProgress" -> {
                val progress = row.fragments.loanDetailsLoanProgressFragment.asLoanDetailsLoanProgress?.mapLoanProgress()
                groupItems.add(progress)
            }
            "LoanDetailsUploadButtons" -> {
                val upload = row.fragments.loanDetailsUploadButtonsFragment.asLoanDetailsUploadButtons?.mapUploadButtons(context)
                groupItems.add(upload)
            }
            "LoanDetailsButton" -> {
                val button = row.fragments.loanDetailsButtonFragment.asLoanDetailsButton?.mapButton()
                groupItems.add(button)
            }
            "LoanDetailsHeader" -> {
                val header = row.fragments.loanDetailsHeaderFragment.asLoanDetailsHeader?.mapHeader()
                groupItems.add(header)
            }
            "LoanDetailsRequestInfo" -> {
                val request = row.fragments.loanDetailsRequestInfoFragment.asLoanDetailsRequestInfo?.mapRequestInfo(context)
                groupItems.add(request)
            }
            else -> {
                groupItems.add(LoanDetailItem.LoanDetailKeyValue())
            }
        }
    }

    // Runs after all rows are mapped, so key-value items added through addAll are tagged as well;
    // null entries are skipped by the safe call.
    groupItems.forEach { item ->
        item?.itemId = groupId
    }

    return groupItems
}

/**
 * Builds an ADD_TASK loan task. The label and borrowerId come from the add-task fragment and are
 * null when that fragment is absent; the loan and loan-app GUIDs come from the page context.
 */
fun LoanDetailsAddLoanTaskFragment.mapAddLoanTask(context: LoanDetailsContextFragment.LoanDetailsContext?): LoanDetailItem {
    val addLoanTask = this

    return LoanDetailItem.LoanDetailLoanTask(loanTaskType = LoanDetailItem.LoanDetailLoanTask.LoanTaskType.ADD_TASK,
        label = addLoanTask.asLoanDetailsAddLoanTask?.title,
        loanGuid = context?.loanGuid,
        loanApplicationGuid = context?.loanAppGuid,
        borrowerId = addLoanTask.asLoanDetailsAddLoanTask?.borrowerId)
}

/**
 * Only a task whose typename is "EvidenceOfInsuranceTask" produces a filled EVIDENCE_OF_INSURANCE
 * item. Every other task, or a missing one, gives a default LoanDetailBorrowerTask. completed
 * falls back to false when the insurance fragment or its flag is null.
 */
fun LoanDetailsBorrowerTasksFragment.mapBorrowerTask(): LoanDetailItem {
    val borrowerTaskItem = this
    val evidenceOfInsuranceTaskItem = borrowerTaskItem.asLoanDetailsBorrowerTask?.task?.fragments?.evidenceOfInsuranceTaskFragment?.asEvidenceOfInsuranceTask

    var tasks = if (borrowerTaskItem.asLoanDetailsBorrowerTask?.task?.typename == "EvidenceOfInsuranceTask") {
        LoanDetailItem.LoanDetailBorrowerTask(
            borrowerTaskType = LoanDetailItem.LoanDetailBorrowerTask.BorrowerTaskType.EVIDENCE_OF_INSURANCE,
            taskGuid = evidenceOfInsuranceTaskItem?.guid,
            completed = evidenceOfInsuranceTaskItem?.completed ?: false,
            activationRoute = evidenceOfInsuranceTaskItem?.activationRoute,

        )
    } else {
        LoanDetailItem.LoanDetailBorrowerTask()
    }

    return tasks
}

fun LoanDetailsButtonFragment.AsLoanDetailsButton.mapButton(): LoanDetailItem? {

    // Only the "createNewLoanApp" action yields a typed button; any other action string gives a
    // default LoanDetailButton. The icon value is passed as the sublabel, and the button type is
    // given positionally as the third argument.
    val button = if (this.action == "createNewLoanApp") {
        LoanDetailItem.LoanDetailButton(
            title = this.title,
            sublabel = this.icon,
            LoanDetailItem.LoanDetailButton.ButtonType.CREATE_NEW_LOAN_APP
        )
    } else {
        LoanDetailItem.LoanDetailButton()
    }

    return button
}

/**
 * Maps a custom form request into a CUSTOM_FORM_REQUEST loan task. The form GUID goes into
 * repeatable and the form name into label.
 */
fun LoanDetailsCustomFormRequestFragment.mapCustomFormRequest(): LoanDetailItem {
    val customFormRequestItem = this.asCustomFormRequest
    val repeatable = customFormRequestItem?.formRequestGuid
    val loanTaskInfo = customFormRequestItem?.formRequestName
    val completed = customFormRequestItem?.formRequestIsCompleted ?: false
    // True whenever a completed loan doc object is present, whatever its content.
    val hasCompletedLoanDoc = customFormRequestItem?.formRequestCompletedLoanDoc != null
    // Review is needed only when the form is completed and its accepted flag is exactly false. For
    // example, completed=true with accepted=false gives true; completed=true with accepted=null
    // gives false; completed=false gives false.
    val acceptable = customFormRequestItem?.formRequestIsCompleted == true && customFormRequestItem.formRequestIsAccepted == false

    val customFormRequest = LoanDetailItem.LoanDetailLoanTask(
        loanTaskType = LoanDetailItem.LoanDetailLoanTask.LoanTaskType.CUSTOM_FORM_REQUEST,
        repeatable = repeatable,
        label = loanTaskInfo,
        requiresReview = acceptable,
        hasCompletedLoanDoc = hasCompletedLoanDoc,
        completed = completed
    )

    return customFormRequest
}

/**
 * Maps a disclosure assignment into a DISCLOSURE_ASSIGNMENT loan task that carries an Assignment
 * with the contact and the available action options.
 */
fun LoanDetailsDisclosuresFragment.mapDisclosureAssignment(): LoanDetailItem {

    val disclosureAssignmentItem = this.asDisclosureAssignment
    val assignee = disclosureAssignmentItem?.assignee

    val assignmentContact = if (assignee != null) {
        // The server value "loan_borrower" is renamed to "borrower" before lookup. Every other
        // value passes through unchanged, and a null type becomes "" for fromKey.
        val loanTaskContactRefType = when (assignee.assigneeContactType) {
            "loan_borrower" -> "borrower"
            else -> assignee.assigneeContactType
        }

        // The third constructor argument is always an empty string here; the name, phone and email
        // fall back to "" when missing.
        Contact.AssignmentContact(ContactRef(
            contactType = ContactType.fromKey(
                key = loanTaskContactRefType ?: ""
            )), assignee.assigneefullName ?: "", "", assignee.assigneePhone ?: "", assignee.assigneeEmail ?: "")
    } else {
        // With no assignee, the contact is an APP_USER reference with every text field empty.
        Contact.AssignmentContact(ContactRef(
            contactType = ContactType.APP_USER
        ), "", "", "", "")
    }

    var completed = disclosureAssignmentItem?.disclosuresCompleted ?: false
    // The GUID is kept twice: non-null with a "" fallback for the Assignment id, and nullable for
    // the task's repeatable field.
    var repeatable = disclosureAssignmentItem?.disclosuresGuid ?: ""
    var loanTaskGuid = disclosureAssignmentItem?.disclosuresGuid
    var label = disclosureAssignmentItem?.disclosuresName
    var sublabel = disclosureAssignmentItem?.disclosuresSublabel

    // priority receives the due date's text form. actionOptions has one entry per user assignment,
    // with "" for each null field, and is an empty list when there are none.
    val assignment = Assignment(id = repeatable,
        label = disclosureAssignmentItem?.disclosuresName ?: "",
        status = disclosureAssignmentItem?.disclosureStatus ?: "",
        priority = disclosureAssignmentItem?.disclosuresDueAt.toString(),
        assignmentContact = assignmentContact,
        actionOptions = disclosureAssignmentItem?.disclosuresUserAssignments?.map { actionOption ->
            ActionOption(
               id = actionOption?.assignmentLabel ?: "", label = actionOption?.assignmentType  ?: "", style = actionOption?.assignmentStyle  ?: ""
            )
        } ?: listOf()
    )

    val disclosuresItem = LoanDetailItem.LoanDetailLoanTask(
        loanTaskType = LoanDetailItem.LoanDetailLoanTask.LoanTaskType.DISCLOSURE_ASSIGNMENT,
        repeatable = loanTaskGuid,
        label = label,
        status = sublabel,
        completed = completed,
        assignment = assignment
    )

    return disclosuresItem
}

/**
 * Always a divider with the flag set to true; nothing from the fragment is read.
 */
fun LoanDetailsDividerFragment.AsLoanDetailsDivider.mapDivider(): LoanDetailItem {
    return LoanDetailItem.LoanDetailDivider(true)
}

fun LoanDetailsGrantOrRevokeAccessFragment.AsLoanDetailsGrantOrRevokeAccess.mapGrantOrRevokeAccess(): LoanDetailItem {
    val grantOrRevokeItem = this
    return LoanDetailItem.LoanDetailGrantOrRevokeAccess(partnerHasAccess = grantOrRevokeItem.partnerHasAccess,
    title = grantOrRevokeItem.title,
    actionText = grantOrRevokeItem.actionText,
    loanGuid = grantOrRevokeItem.grantOrRevokeLoanGuid
    )
}

/**
 * Creates a group and its children. One Calendar reading supplies both ids. The children receive
 * the date's plain toString text as their itemId, while the group's own itemId is "group" followed
 * by that same text. Two groups mapped within the same millisecond get the same text.
 */
fun LoanDetailsGroupFragment.AsLoanDetailsGroup.mapGroup(context: LoanDetailsContextFragment.LoanDetailsContext?): LoanDetailItem {
    val groupItem = this
    val currentDate = Calendar.getInstance()
    val groupRows = groupItem.rows.mapGroupItems(context, currentDate.time.toString())

    val groupId = "group${currentDate.time}" 

    val newLoanItem = LoanDetailItem.LoanDetailGroup(
        title = groupItem.title,
        currentDayRows = groupRows
    ).apply { itemId = groupId }


    return newLoanItem
}

fun LoanDetailsHeaderFragment.AsLoanDetailsHeader.mapHeader(): LoanDetailItem {
    val headerItem = this
    return LoanDetailItem.LoanDetailHeader(
        title = headerItem.title,
        headerType = LoanDetailItem.LoanDetailHeader.HeaderType.fromKey(key = headerItem.type),
        badgeCount = headerItem.badgeCount ?: 0,
        loanAppGuid = headerItem.loanAppGuid,
        loanGuid = headerItem.headerLoanGuid
    )
}

/**
 * The loan-app GUID comes from the page context, not from the status fragment, so it is null when
 * the context is missing.
 */
fun LoanDetailsLoanApplicationStatusFragment.AsLoanDetailsLoanApplicationStatus.mapLoanApplicationStatus(context: LoanDetailsContextFragment.LoanDetailsContext?): LoanDetailItem {
    val loanApp = this
    val loanAppStatus = LoanDetailItem.LoanDetailLoanAppStatus(
                title = loanApp.title,
                description = loanApp.description,
                buttonText = loanApp.buttonText,
                useEmbeddedLoanApp = loanApp.useEmbedded,
                allowChanges = loanApp.allowChanges,
                loanAppGuid = context?.loanAppGuid
            )



    return loanAppStatus
}

/**
 * Maps a document folder into a LOAN_DOC_FOLDER task. The folder GUID goes into repeatable, the
 * folder status into status and the status message into value. Folder fields are null when the
 * folder fragment is absent.
 */
fun LoanDetailsLoanDocFolderFragment.mapLoanDocFolder(context: LoanDetailsContextFragment.LoanDetailsContext?): LoanDetailItem {
    val docFolderItem = this.asLoanDocFolder

    val loanDocFolderItem = LoanDetailItem.LoanDetailLoanTask(
            loanTaskType =  LoanDetailItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC_FOLDER,
            loanGuid = context?.loanGuid,
            loanApplicationGuid = context?.loanAppGuid,
            repeatable = docFolderItem?.folderGuid,
            label = docFolderItem?.folderName,
            status = docFolderItem?.folderStatus,
            value = docFolderItem?.statusMessage
        )

    return loanDocFolderItem
}

/**
 * Builds a LoanDoc and wraps it in a LOAN_DOC task. Missing text fields become "" and canView
 * becomes false. The same name fills both name and originalFileName.
 */
fun LoanDetailsLoanDocFragment.mapLoanDoc(context: LoanDetailsContextFragment.LoanDetailsContext?): LoanDetailItem {

    val loanDocItem = this.asLoanDoc
    val loanTaskStatus = loanDocItem?.status

    var loanDocId = loanDocItem?.loanDocId ?: ""
    var loanDocGuid = loanDocItem?.loanDocGuid ?: ""
    var loanDocName = loanDocItem?.loanDocName ?: ""
    var notes = loanDocItem?.notes ?: ""
    var imageUrl = loanDocItem?.imageUrl ?: ""
    var canView = loanDocItem?.canView ?: false

    val loanDoc = LoanDoc(
        id = loanDocId,
        name = loanDocName,
        imageUrl = imageUrl,
        originalFileName = loanDocName,
        guid = loanDocGuid,
        status = DocumentStatus.fromKey(loanTaskStatus) ?: DocumentStatus.UNDEFINED,
        notes = notes,
        canView = canView,
        loan = LoanReference(loanType = LoanEntityType.LOAN, guid = context?.loanGuid ?: ""),
        loanApp = LoanReference(loanType = LoanEntityType.LOAN_APP, guid = context?.loanAppGuid ?: "")
    )

    val loanDocTaskItem = LoanDetailItem.LoanDetailLoanTask(
        loanTaskType = LoanDetailItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC,
        loanDoc = loanDoc,
        value = loanTaskStatus
    )

    return loanDocTaskItem
}

/**
 * Reads the milestone straight from the fragment. name and description become "" and step becomes
 * -1 when the milestone definition is null. completed defaults to false. Although the return type
 * is nullable, this function always builds an item.
 */
fun LoanDetailsLoanProgressFragment.AsLoanDetailsLoanProgress.mapLoanProgress(): LoanDetailItem? {
    val loanProgress = this
    val loanProgressItem = LoanDetailItem.LoanDetailLoanProgress(
        displaySmaller = loanProgress.displaySmaller,
        displayAccessory = loanProgress.displayAccessory,
        totalMilestoneCount = loanProgress.totalMilestoneCount,
        status = loanProgress.milestone.status,
        completed = loanProgress.milestone.completed ?: false,
        isCurrentMilestone = loanProgress.milestone.isCurrentMilestone,
        loanGuid = loanProgress.loanGuid,
        name = loanProgress.milestone.loanMilestoneDefinition?.name ?: "",
        description = loanProgress.milestone.loanMilestoneDefinition?.description ?: "",
        step = loanProgress.milestone.loanMilestoneDefinition?.step ?: -1
    )

    return loanProgressItem
}

/**
 * Picks the loan-task mapper from the task's typename and returns its result directly. The five
 * named fragment types each go to their own mapper; continue-loan-app is built inline; an unknown
 * typename gives a default LoanDetailLoanTask.
 */
fun LoanDetailsLoanTaskFragment.AsLoanDetailsLoanTask.mapLoanTask(context: LoanDetailsContextFragment.LoanDetailsContext?): LoanDetailItem {
    val loanTaskItem = this.task

    when (loanTaskItem.typename) {
        "DisclosureAssignment" -> {
            return loanTaskItem.fragments.loanDetailsDisclosuresFragment.mapDisclosureAssignment()
        }
        "LoanDocFolder" -> {
            return loanTaskItem.fragments.loanDetailsLoanDocFolderFragment.mapLoanDocFolder(context)
        }
        "CustomFormRequest" -> {
            return loanTaskItem.fragments.loanDetailsCustomFormRequestFragment.mapCustomFormRequest()
        }
        "LoanDetailsAddLoanTask" -> {
            return loanTaskItem.fragments.loanDetailsAddLoanTaskFragment.mapAddLoanTask(context)
        }
        "LoanDoc" -> {
            return loanTaskItem.fragments.loanDetailsLoanDocFragment.mapLoanDoc(context)
        }
        "LoanDetailsContinueLoanApp" -> {

            // The continue-loan-app GUID is taken from this fragment, not from the page context,
            // and goes into loanApplicationGuid.
            val continueLoanAppItem = loanTaskItem.fragments.loanDetailsContinueLoanAppFragment.asLoanDetailsContinueLoanApp

            val continueLoanApp = LoanDetailItem.LoanDetailLoanTask(
                loanTaskType = LoanDetailItem.LoanDetailLoanTask.LoanTaskType.CONTINUE_LOAN_APP,
                label = continueLoanAppItem?.title,
                sublabel = continueLoanAppItem?.description,
                loanApplicationGuid = continueLoanAppItem?.guid
            )

            return continueLoanApp
        }
        else -> {
            return LoanDetailItem.LoanDetailLoanTask()
        }
    }
}

/**
 * The loan GUID comes only from the page context and is null without one.
 */
fun LoanDetailsRequestInfoFragment.AsLoanDetailsRequestInfo.mapRequestInfo(context: LoanDetailsContextFragment.LoanDetailsContext?): LoanDetailItem {
    val requestInfo = this
    return LoanDetailItem.LoanDetailRequestInfo(title = requestInfo.title, buttonText = requestInfo.buttonText, loanGuid = context?.loanGuid)
}

/**
 * A disabled upload section hides drag-and-drop and shows disabledMessage as the disclaimer. The
 * folder, loan and loan-app GUIDs come from the page context, and the context's app-user GUID is
 * passed as borrowerId.
 */
fun LoanDetailsUploadButtonsFragment.AsLoanDetailsUploadButtons.mapUploadButtons(context: LoanDetailsContextFragment.LoanDetailsContext?): LoanDetailItem {
    val uploadButtonItem = this
    val uploadButtons = LoanDetailItem.LoanDetailUploadButtons(
        hideDragAndDrop = uploadButtonItem.disabled,
        disclaimer = uploadButtonItem.disabledMessage,
        folderGuid = context?.loanDocFolderGuid,
        loanGuid = context?.loanGuid,
        loanApplicationGuid = context?.loanAppGuid,
        borrowerId = context?.appUserGuid
    )
    return uploadButtons
}

/**
 * Same flattening as mapLoanDetailsPage, applied to the loan-documents query. It returns an empty
 * list when the data or the row path is null.
 */
fun Response<LoanDetailsLoanDocumentsQuery.Data>.mapSectionPage(): List<LoanDetailItem?> {
    val items = mutableListOf<LoanDetailItem?>()
    val context =  this.data?.loanDetails?.fragments?.loanDetailsFragment?.fragments?.loanDetailsContextFragment?.loanDetailsContext
    val allRows = this.data?.loanDetails?.fragments?.loanDetailsFragment?.fragments?.loanDetailsRowsFragment?.loanDetailsRows

    allRows?.map { loanDetailsRow ->
        items.addAll(loanDetailsRow.mapSectionItem(context))
    }

    return items.toList()
}

/**
 * Same flattening as mapLoanDetailsPage, applied to the doc-folder query. Group rows in the result
 * still go through mapGroup, which sets their ids.
 */
fun Response<LoanDetailsLoanDocFolderQuery.Data>.mapGroupPage(): List<LoanDetailItem?> {
    val items = mutableListOf<LoanDetailItem?>()
    val context =  this.data?.loanDetails?.fragments?.loanDetailsFragment?.fragments?.loanDetailsContextFragment?.loanDetailsContext
    val allRows = this.data?.loanDetails?.fragments?.loanDetailsFragment?.fragments?.loanDetailsRowsFragment?.loanDetailsRows

    allRows?.map { loanDetailsRow ->
        items.addAll(loanDetailsRow.mapSectionItem(context))
    }

    return items.toList()
}

/**
 * Same flattening as mapLoanDetailsPage, applied to the loan-progress query. Every row kind is
 * handled, not only progress rows.
 */
fun Response<LoanDetailsLoanProgressQuery.Data>.mapCompactPage(): List<LoanDetailItem?> {
    val items = mutableListOf<LoanDetailItem?>()
    val context =  this.data?.loanDetails?.fragments?.loanDetailsFragment?.fragments?.loanDetailsContextFragment?.loanDetailsContext
    val allRows = this.data?.loanDetails?.fragments?.loanDetailsFragment?.fragments?.loanDetailsRowsFragment?.loanDetailsRows

    allRows?.map { loanDetailsRow ->
        items.addAll(loanDetailsRow.mapSectionItem(context))
    }

    return items.toList()
}
