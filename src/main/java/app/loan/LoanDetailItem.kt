/*
 * Defines the closed set of row models a loan detail screen is built from, each a data class under
 * one sealed parent, so a `when` over an item can be exhaustive. Several types carry enums whose
 * string keys are matched against incoming text by fromKey, which returns null for unknown keys.
 * The companion's factory functions take the argument names the mapper produces and rename them
 * onto the fields, leaving the rest at their defaults. Groups nest other items in a mutable list,
 * so a tree of items can be built and later changed in place.
 */
package app.loan

import app.contacts3.LoProfile
import app.loans.RedirectingImageLoader
import app.stats.AnalyticsTracker

/**
 * id is a mutable property of the parent and is not a constructor parameter of any subclass, so
 * every item starts with id null and it must be set afterwards. Because it sits outside the data
 * class constructors, it takes no part in the subclasses' equals, hashCode or copy.
 */
sealed class LoanDetailItem(var id: String? = null) {

  data class LoanDetailHeader(val title: String? = null, val type: HeaderType? = null, val badgeCount: Int = 0, val loanAppGuid: String? = null, val loanGuid: String? = null) : LoanDetailItem() {
    enum class HeaderType(val key: String) {
      TITLE("title"),
      HEADER("header"),
      HTML("html");

      companion object {
        /**
         * Linear, case-sensitive search over the three entries: "html" gives HTML, while "HTML" or
         * any unknown key gives null, so callers must handle a missing type.
         */
        fun fromKey(key: String): HeaderType? {
          return LoanDetailHeader.HeaderType.values().firstOrNull {
            it.key == key
          }
        }
      }
    }
  }

  data class LoanDetailKeyValue(val key: String? = null, val value: String? = null, val valueType: KeyValueType? = null) : LoanDetailItem() {
    enum class KeyValueType(val key: String) {
      ADDRESS("address"),
      TEXT("text"),
      EMAIL("email"),
      PHONE("phone"),
      TIMESTAMP("timestamp"),
      VIEW_DOC_ACTION("view_doc_action"),
      FORM_REQUEST_ACTION("form_request_action"),
      FORM_COMPLETE_ACTION("form_complete_action"),
      ACTION_TEXT("action_text"),
      DESCRIPTION("description"),
      PARTNER_HAS_ACCESS("partner_has_access");

      companion object {
        /**
         * Uses the same exact match as HeaderType.fromKey, over the eleven keys: "view_doc_action"
         * gives VIEW_DOC_ACTION, and any other spelling yields null.
         */
        fun fromKey(key: String): KeyValueType? {
          return LoanDetailKeyValue.KeyValueType.values().firstOrNull {
            it.key == key
          }
        }
      }
    }
  }

  data class LoanDetailDivider(val showDivider: Boolean = false) : LoanDetailItem()

  data class LoanDetailLoanProgress(val displaySmaller: Boolean = false, val displayAccessory: Boolean = false, val totalMileStoneCount: Int? = null, val status: String? = null, val completed: Boolean = false, val isCurrentMilestone: Boolean = false, var loanGuid: String? = null, val name: String? = null, val description: String? = null, val step: Int? = null) : LoanDetailItem()

  /**
   * list and expanded are both mutable constructor properties. Adding rows or toggling expanded
   * therefore changes the group's equals and hashCode, so a group must not be changed while it is
   * held in a hash-based collection.
   */
  data class LoanDetailGroup(val title: String? = null, val list: MutableList<LoanDetailItem> = mutableListOf(), var expanded: Boolean = false) : LoanDetailItem()

  /**
   * canView defaults to true, unlike the other flags, and the companion factory never sets it, so
   * tasks built through it are always viewable. imageUrl is filled by that factory from the doc's
   * image_url, so it is null when no doc is passed.
   */
  data class LoanDetailLoanTask(val type: LoanTaskType? = null, val guid: String? = null, val name: String? = null, val status: String? = null, val sublabel: String? = null, val canView: Boolean = true, val statusMessage: String? = null, val rejected: Boolean = false, val hasViewableLoanDoc: Boolean = false, val loanGuid: String? = null, val loanAppGuid: String? = null, val borrowerID: String? = null, val imageUrl: String? = null, val assignment: Assignment? = null, val doc: LoanDoc? = null, val completed: Boolean = false) : LoanDetailItem() {
    /**
     * key is private and the companion is empty, so this enum offers no lookup from a string; the
     * keys are only stored.
     */
    enum class LoanTaskType(private val key: String) {
      DISCLOSURE_ASSIGNMENT("disclosure"),
      CUSTOM_FORM_REQUEST("custom_form"),
      LOAN_DOC_FOLDER("loan_doc_folder"),
      LOAN_DOC("loan_doc"),
      ADD_TASK("add_task"),
      CONTINUE_LOAN_APP("continue_loan_app");

      companion object
    }
  }

  data class LoanDetailBorrowerTask(val type: BorrowerTaskType? = null, val guid: String? = null, val completed: Boolean = false, val label: String? = null, val subLabel: String? = null, val activationRoute: String? = null) : LoanDetailItem() {
    enum class BorrowerTaskType(private val key: String) {
      EVIDENCE_OF_INSURANCE("evidence_of_insurance");
    }
  }

  data class LoanDetailRequestInfo(val title: String? = null, val buttonText: String? = null, val loanGuid: String? = null) : LoanDetailItem()

  data class LoanDetailLoanAppStatus(val title: String? = null, val description: String? = null, val buttonText: String? = null, val useEmbedded: Boolean = false, val allowChanges: Boolean = false, var loanAppGuid: String? = null) : LoanDetailItem()

  data class LoanDetailButton(val title: String? = null, val icon: String? = null, val action: ButtonAction? = null) : LoanDetailItem() {
    enum class ButtonAction(private val key: String) {
      CREATE_NEW_LOAN_APP("create_new_loan_app");
    }

    /** The button actions under the name the loan details mapper uses. */
    object ButtonType {
      val CREATE_NEW_LOAN_APP = ButtonAction.CREATE_NEW_LOAN_APP
    }
  }

  /**
   * Holds service objects alongside the profile. As data class properties they take part in equals
   * and hashCode, so two footers are equal only when those objects are equal too.
   */
  data class LoanDetailComplianceFooter(
      val loProfile: LoProfile,
      val picassoUtils: RedirectingImageLoader,
      val logUtils: AnalyticsTracker,
      val inverted: Boolean = false
  ) : LoanDetailItem()

  data class LoanDetailGrantOrRevokeAccess(
      val partnerHasAccess: Boolean = false,
      val title: String? = null,
      val actionText: String? = null,
      val loanGuid: String? = null
  ) : LoanDetailItem()

  /**
   * scan and upload are vars defaulting to false, and no factory here sets them, so they can only
   * be switched on after construction.
   */
  data class LoanDetailUploadButtons(
      val disabled: Boolean = false,
      val disabledMessage: String? = null,
      val folderGuid: String? = null,
      val loanGuid: String? = null,
      val loanAppGuid: String? = null,
      val appUserGuid: String? = null,
      var scan: Boolean = false,
      var upload: Boolean = false
  ) : LoanDetailItem()

  /**
   * The items built from the loan details GraphQL rows (LoanDetailsMapper), by the names the
   * mapper gives their fields.
   */
  companion object {
    /**
     * Passes headerType into the field named type; the other arguments keep their names.
     */
    fun LoanDetailHeader(title: String?, headerType: LoanDetailHeader.HeaderType?, badgeCount: Int, loanAppGuid: String?, loanGuid: String?) =
      LoanDetailItem.LoanDetailHeader(title = title, type = headerType, badgeCount = badgeCount, loanAppGuid = loanAppGuid, loanGuid = loanGuid)

    /**
     * Null rows are dropped and the rest copied into a fresh mutable list. For example, [a, null,
     * b] gives a group of two items, collapsed because expanded keeps its default of false.
     */
    fun LoanDetailGroup(title: String?, currentDayRows: List<LoanDetailItem?>) =
      LoanDetailItem.LoanDetailGroup(title = title, list = currentDayRows.filterNotNull().toMutableList())

    /**
     * useEmbeddedLoanApp is stored as useEmbedded; everything else passes straight through.
     */
    fun LoanDetailLoanAppStatus(title: String?, description: String?, buttonText: String?, useEmbeddedLoanApp: Boolean, allowChanges: Boolean, loanAppGuid: String?) =
      LoanDetailItem.LoanDetailLoanAppStatus(title = title, description = description, buttonText = buttonText, useEmbedded = useEmbeddedLoanApp, allowChanges = allowChanges, loanAppGuid = loanAppGuid)

    /**
     * Only renames totalMilestoneCount onto the field spelled totalMileStoneCount; every other
     * argument is passed unchanged.
     */
    fun LoanDetailLoanProgress(displaySmaller: Boolean, displayAccessory: Boolean, totalMilestoneCount: Int?, status: String?, completed: Boolean, isCurrentMilestone: Boolean, loanGuid: String?, name: String?, description: String?, step: Int?) =
      LoanDetailItem.LoanDetailLoanProgress(displaySmaller = displaySmaller, displayAccessory = displayAccessory, totalMileStoneCount = totalMilestoneCount, status = status, completed = completed, isCurrentMilestone = isCurrentMilestone, loanGuid = loanGuid, name = name, description = description, step = step)

    /**
     * Maps hideDragAndDrop to disabled, disclaimer to disabledMessage, loanApplicationGuid to
     * loanAppGuid and borrowerId to appUserGuid; scan and upload stay false.
     */
    fun LoanDetailUploadButtons(hideDragAndDrop: Boolean, disclaimer: String?, folderGuid: String?, loanGuid: String?, loanApplicationGuid: String?, borrowerId: String?) =
      LoanDetailItem.LoanDetailUploadButtons(disabled = hideDragAndDrop, disabledMessage = disclaimer, folderGuid = folderGuid, loanGuid = loanGuid, loanAppGuid = loanApplicationGuid, appUserGuid = borrowerId)

    /**
     * The sublabel argument is stored as the button's icon.
     */
    fun LoanDetailButton(title: String?, sublabel: String?, action: LoanDetailButton.ButtonAction?) =
      LoanDetailItem.LoanDetailButton(title = title, icon = sublabel, action = action)

    /**
     * label and subLabel are not parameters, so items built here always have both null.
     */
    fun LoanDetailBorrowerTask(borrowerTaskType: LoanDetailBorrowerTask.BorrowerTaskType?, taskGuid: String?, completed: Boolean = false, activationRoute: String? = null) =
      LoanDetailItem.LoanDetailBorrowerTask(type = borrowerTaskType, guid = taskGuid, completed = completed, activationRoute = activationRoute)

    /**
     * A loan task row: repeatable is the task's guid, label its name, value its status message,
     * requiresReview marks a completed form that was not accepted.
     */
    fun LoanDetailLoanTask(
      loanTaskType: LoanDetailLoanTask.LoanTaskType?,
      repeatable: String? = null,
      label: String? = null,
      status: String? = null,
      sublabel: String? = null,
      value: String? = null,
      loanGuid: String? = null,
      loanApplicationGuid: String? = null,
      borrowerId: String? = null,
      requiresReview: Boolean = false,
      hasCompletedLoanDoc: Boolean = false,
      completed: Boolean = false,
      assignment: Assignment? = null,
      loanDoc: LoanDoc? = null
    ) = LoanDetailItem.LoanDetailLoanTask(
      type = loanTaskType, guid = repeatable, name = label, status = status, sublabel = sublabel, statusMessage = value,
      rejected = requiresReview, hasViewableLoanDoc = hasCompletedLoanDoc, loanGuid = loanGuid, loanAppGuid = loanApplicationGuid,
      borrowerID = borrowerId, imageUrl = loanDoc?.image_url, assignment = assignment, doc = loanDoc, completed = completed
    )
  }
}
