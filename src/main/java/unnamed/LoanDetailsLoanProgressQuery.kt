package unnamed

import fragments.LoanDetailsFragment
import app.hermes.types.CustomScalar

/**
 * Each of the two IDs is wrapped in f6.j_2, which defaults to f6.j_2.c.a(). Whether a value is
 * sent depends on the wrapper's .b flag, not on the value being null.
 */
class LoanDetailsLoanProgressQuery(
  val appUserGuid: f6.j_2<String> = f6.j_2.c.a(),
  val loanGuid: f6.j_2<String> = f6.j_2.c.a()
) : f6.o_2<LoanDetailsLoanProgressQuery.Data, LoanDetailsLoanProgressQuery.Data, f6.m_2.c_2> {
  override fun e(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: f6.s_2
    ): okio.f_2 {
        return h6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The parsed data is returned unchanged; no wrapping or mapping happens here.
     */
    override fun d(data: Data?): Data? = data

	override fun c(): String = QUERY_DOCUMENT


  override fun name(): f6.n_2 = OPERATION_NAME

  /**
   * This fixed string identifies the query document, so it must be kept in step with
   * QUERY_DOCUMENT. If the document text changes and this string does not, any lookup keyed on it
   * will refer to a different query.
   */
  override fun a(): String =
      "0186a691657c196a8a54d3b29d9691dbbdb272ff6c5534718c94fbb9b4c52064"

  override fun f(): f6.m_2.c_2 = variables

  override fun b(): h6.m_2<Data> = object : h6.m_2<Data> {
    override fun a(responseReader: h6.o_2): Data = Data.fromResponse(responseReader)
  }

  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2() {
    override fun b(): h6.f_2 = object : h6.f_2 {
      override fun a(writer: h6.g_2) {
        // A variable is written only when its .b flag is set; otherwise it is left out of the
        // output entirely. With the default arguments neither flag is known to be set, so the
        // writer may emit no variables at all.
        if (appUserGuid.b) {
          writer.f("appUserGuid", CustomScalar.ID, appUserGuid.a)
        }
        if (loanGuid.b) {
          writer.f("loanGuid", CustomScalar.ID, loanGuid.a)
        }
      }
    }

    override fun c(): Map<String, Any?> {
      val valueMap = mutableMapOf<String, Any?>()
      // This follows the same rule as the writer above, so this map and the written variables
      // always hold the same keys. When both flags are unset, the map is empty.
      if (appUserGuid.b) {
        valueMap.put("appUserGuid", appUserGuid.a)
      }
      if (loanGuid.b) {
        valueMap.put("loanGuid", loanGuid.a)
      }
      return valueMap
    }
  }

  /**
   * Two queries are equal when their wrapped IDs are equal. variables is derived from those IDs,
   * so it is not compared.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDetailsLoanProgressQuery) return false

    return appUserGuid == other.appUserGuid && loanGuid == other.loanGuid
  }

  /**
   * Combines the two wrapped IDs with the usual 31 multiplier, matching equals.
   */
  override fun hashCode(): Int {
		var result = appUserGuid.hashCode()
result = 31 * result + loanGuid.hashCode()
return result

	}

  override fun toString(): String = "LoanDetailsLoanProgressQuery(appUserGuid=" + appUserGuid + ", loanGuid=" + loanGuid + ")"


  /**
   * Holds the single required "loanDetails" field. The marshaller writes it through
   * RESPONSE_FIELDS[0], the same entry that fromResponse reads.
   */
  class Data(val loanDetails: LoanDetails) : f6.m_2.b_2 {
    override fun a(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.a(RESPONSE_FIELDS[0], loanDetails.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return loanDetails == other.loanDetails
    }

    override fun hashCode(): Int{
		return loanDetails.hashCode()
	}

    override fun toString(): String = "Data(loanDetails=" + loanDetails + ")"

    companion object {
      /**
       * The arguments here must match the "loanDetails" call in QUERY_DOCUMENT. The two variables
       * are bound by name, and "onlyMilestones" is fixed to the string "true", just as the
       * document hard-codes it.
       */
      @JvmStatic val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
          f6.q_2.g.h(
          "loanDetails", "loanDetails", mapOf<String, Any?>(
          "appUserGuid" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "appUserGuid"), 
          "loanGuid" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "loanGuid"), 
          "onlyMilestones" to "true"), false, null)
      )

      /**
       * Builds Data from the reader. It throws if "loanDetails" is absent or null.
       */
      fun fromResponse(reader: h6.o_2): Data {
        // The !! makes a missing or null "loanDetails" field throw NullPointerException rather
        // than produce a Data with nothing in it.
        val loanDetails = reader.i(RESPONSE_FIELDS[0]) {
				LoanDetails.fromResponse(it)
			}!!

        return Data(loanDetails)
      }
    }
  }

  /**
   * Holds the result's "__typename" and the LoanDetailsFragment spread onto the same object.
   */
  class LoanDetails(val typename: String, val fragments: Fragments) {
    fun marshaller(): h6.n_2 = object: h6.n_2 {
      override fun a(writer: h6.p_2) {
        // "__typename" must be written first, before the fragment fields, to mirror the order in
        // which fromResponse reads them.
        writer.h(RESPONSE_FIELDS[0], typename)
        fragments.marshaller().a(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanDetails) return false

      return typename == other.typename && fragments == other.fragments
    }

    override fun hashCode(): Int {
		var result = typename.hashCode()
result = 31 * result + fragments.hashCode()
return result

	}
    override fun toString(): String = "LoanDetails(__typename=" + typename + ", fragments=" + fragments + ")"

    companion object {
      /**
       * Both entries describe the same "__typename" field. Only index 0 is read and written below,
       * so the second entry is never used by this class.
       */
      @JvmStatic val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
          f6.q_2.g.i(
          "__typename", "__typename", null, false, null),
          f6.q_2.g.i(
          "__typename", "__typename", null, false, null)
      )

      fun fromResponse(reader: h6.o_2): LoanDetails {
        // "__typename" is required here, and a null value throws NullPointerException. The
        // fragments are then read from the same reader, so no nested object is opened for them.
        val typename = reader.a(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.fromResponse(reader)

        return LoanDetails(typename, fragments)
      }
    }

    /**
     * Wraps the single spread LoanDetailsFragment, which is required; a null value makes
     * fromResponse throw.
     */
    class Fragments(val loanDetailsFragment: LoanDetailsFragment) {
      fun marshaller(): h6.n_2 = object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          // The fragment writes its own fields into the current writer, right after the
          // "__typename" written by the parent marshaller.
          writer.f(loanDetailsFragment.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        return loanDetailsFragment == other.loanDetailsFragment
      }

      override fun hashCode(): Int {
		return loanDetailsFragment.hashCode()
	}

      override fun toString(): String = "Fragments(loanDetailsFragment=" + loanDetailsFragment + ")"

      companion object {
        @JvmStatic val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
            f6.q_2.g.e(
            "__typename", "__typename", null)
        )

        fun fromResponse(reader: h6.o_2): Fragments {
          // The fragment is read from the same object as its parent. A null result throws
          // NullPointerException because of the !!.
          val loanDetailsFragment = reader.k(RESPONSE_FIELDS[0]) {
					LoanDetailsFragment.fromResponse(it)
				}!!

          return Fragments(loanDetailsFragment)
        }
      }
    }
  }

  companion object {
    /**
     * The full query text, including every fragment it spreads. Field aliases such as
     * headerLoanGuid and grantOrRevokeLoanGuid keep same-named "loanGuid" fields apart within a
     * single selection.
     */
    private val QUERY_DOCUMENT: String =
        h6.k_2.a("query loanDetailsLoanProgress(\$appUserGuid: ID, \$loanGuid: ID) {\n  loanDetails(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, onlyMilestones: true) {\n    __typename\n    ...LoanDetailsFragment\n  }\n}\nfragment LoanDetailsFragment on LoanDetailsResult {\n  __typename\n  ...LoanDetailsContextFragment\n  ...LoanDetailsRowsFragment\n}\nfragment LoanDetailsContextFragment on LoanDetailsResult {\n  __typename\n  loanDetailsContext {\n    __typename\n    appUserGuid\n    loanGuid\n    loanAppGuid\n    loanDocFolderGuid\n    canUploadDocs\n  }\n}\nfragment LoanDetailsRowsFragment on LoanDetailsResult {\n  __typename\n  loanDetailsRows {\n    __typename\n    ...LoanDetailsBorrowerTasksFragment\n    ...LoanDetailsDividerFragment\n    ...LoanDetailsGrantOrRevokeAccessFragment\n    ...LoanDetailsGroupFragment\n    ...LoanDetailsHeaderFragment\n    ...LoanDetailsKeyValuesFragment\n    ...LoanDetailsLoanApplicationStatusFragment\n    ...LoanDetailsLoanProgressFragment\n    ...LoanDetailsLoanTaskFragment\n    ...LoanDetailsUploadButtonsFragment\n    ...LoanDetailsRequestInfoFragment\n    ...LoanDetailsButtonFragment\n  }\n}\nfragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsBorrowerTask {\n    task {\n      __typename\n      ...EvidenceOfInsuranceTaskFragment\n    }\n  }\n}\nfragment LoanDetailsDividerFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsDivider {\n    placeholder\n  }\n}\nfragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsGrantOrRevokeAccess {\n    partnerHasAccess\n    title\n    actionText\n    grantOrRevokeLoanGuid: loanGuid\n  }\n}\nfragment LoanDetailsGroupFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsGroup {\n    title\n    rows {\n      __typename\n      ...LoanDetailsBorrowerTasksFragment\n      ...LoanDetailsDividerFragment\n      ...LoanDetailsGrantOrRevokeAccessFragment\n      ...LoanDetailsHeaderFragment\n      ...LoanDetailsKeyValuesFragment\n      ...LoanDetailsLoanApplicationStatusFragment\n      ...LoanDetailsLoanProgressFragment\n      ...LoanDetailsLoanTaskFragment\n      ...LoanDetailsUploadButtonsFragment\n      ...LoanDetailsRequestInfoFragment\n      ...LoanDetailsButtonFragment\n    }\n  }\n}\nfragment LoanDetailsHeaderFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsHeader {\n    title\n    type\n    headerLoanGuid: loanGuid\n    loanAppGuid\n    badgeCount\n  }\n}\nfragment LoanDetailsKeyValuesFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsKeyValues {\n    keyValues {\n      __typename\n      key\n      value\n      type\n    }\n  }\n}\nfragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanApplicationStatus {\n    title\n    description\n    buttonText\n    useEmbedded\n    allowChanges\n    loanAppGuid\n  }\n}\nfragment LoanDetailsLoanProgressFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanProgress {\n    displaySmaller\n    displayAccessory\n    totalMilestoneCount\n    loanGuid\n    milestone {\n      __typename\n      status\n      completed\n      loan_id\n      isCurrentMilestone\n      loan_milestone_definition {\n        __typename\n        name\n        description\n        step\n      }\n    }\n  }\n}\nfragment LoanDetailsLoanTaskFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanTask {\n    task {\n      __typename\n      ...LoanDetailsAddLoanTaskFragment\n      ...LoanDetailsCustomFormRequestFragment\n      ...LoanDetailsDisclosuresFragment\n      ...LoanDetailsContinueLoanAppFragment\n      ...LoanDetailsLoanDocFolderFragment\n      ...LoanDetailsLoanDocFragment\n    }\n  }\n}\nfragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsUploadButtons {\n    disabled\n    disabledMessage\n  }\n}\nfragment LoanDetailsRequestInfoFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsRequestInfo {\n    title\n    buttonText\n    requestInfoLoanGuid: loanGuid\n  }\n}\nfragment LoanDetailsButtonFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsButton {\n    title\n    action\n    icon\n  }\n}\nfragment EvidenceOfInsuranceTaskFragment on TaskInterface {\n  __typename\n  ... on EvidenceOfInsuranceTask {\n    guid\n    completed\n    activationRoute\n  }\n}\nfragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDetailsAddLoanTask {\n    title\n    loanGuid\n    loanAppGuid\n    borrowerId\n  }\n}\nfragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on CustomFormRequest {\n    formRequestGuid: guid\n    formRequestName: name\n    formRequestIsAccepted: accepted\n    formRequestIsCompleted: completed\n    formRequestCompletedAt: completed_at\n    formRequestCompletedLoanDoc: completed_loan_doc {\n      __typename\n      id\n    }\n  }\n}\nfragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on DisclosureAssignment {\n    disclosuresGuid: guid\n    disclosuresName: name\n    disclosuresCompleted: completed\n    disclosuresActionType: action_type\n    disclosuresSublabel: sub_label\n    disclosuresDueAt: due_at\n    disclosuresCompletedAt: completed_at\n    disclosuresStartedAt: started_at\n    disclosureStatus: status\n    disclosuresPackage: disclosure_package {\n      __typename\n      disclosurePackageLoanGuid: loan_guid\n    }\n    disclosuresUserAssignments: user_assignments {\n      __typename\n      assignmentType: type\n      assignmentLabel: label\n      assignmentStyle: style\n    }\n    assignee {\n      __typename\n      assigneeContactType: contact_type\n      assigneefullName: full_name\n      assigneePhone: phone\n      assigneeEmail: email\n      assigneeGuid: guid\n    }\n  }\n}\nfragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDetailsContinueLoanApp {\n    title\n    description: subtitle\n    guid: loanAppGuid\n  }\n}\nfragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDocFolder {\n    folderGuid: guid\n    folderName: name\n    folderStatus: status\n    status_message\n    owning_loan_guid\n    owning_user_loan_app_guid\n    owning_app_user_guid\n  }\n}\nfragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDoc {\n    loanDocId: id\n    loanDocGuid: guid\n    loanDocName: name\n    status\n    can_view\n    image_url\n    notes\n  }\n}")

    /**
     * Must match the operation name "loanDetailsLoanProgress" declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      override fun name(): String = "loanDetailsLoanProgress"
    }
  }

}
