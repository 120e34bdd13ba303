/*
 * Defines a GraphQL query for loan details limited to milestones, for an optional app user ID and
 * an optional loan ID, and maps the reply into typed Kotlin objects. To build a request,
 * composeRequestBody passes the query itself to the library composer, which reads the document,
 * operation ID and variables back through the other overrides. Replies are read top-down: Data
 * reads the loanDetails object, LoanDetails reads __typename and then builds Fragments from the
 * same reader, and Fragments hands that reader to LoanDetailsFragment2.map. The marshallers write
 * the same structure back in the same order, and equality and hashing compare values throughout.
 */
package unnamed

import app.fragments.LoanDetailsFragment2
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

/**
 * Each of the two IDs is wrapped in Input, which defaults to Input.absent(). Whether a value is
 * sent depends on the wrapper's .b flag, not on the value being null.
 */
class LoanDetailsLoanProgressQuery(
  val appUserGuid: Input<String> = Input.absent(),
  val loanGuid: Input<String> = Input.absent()
) : Query<LoanDetailsLoanProgressQuery.Data, LoanDetailsLoanProgressQuery.Data, Operation.Variables>, OperationDefaults<LoanDetailsLoanProgressQuery.Data, LoanDetailsLoanProgressQuery.Data, Operation.Variables> {
  /**
   * Builds no JSON here; the composer calls back into queryDocument, operationId, name and
   * variables, so the flags only choose which of those end up in the body.
   */
  override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Returns data unchanged, because the query's data type and its wrapped type are the same Data
     * class.
     */
    override fun wrapData(data: Data?): Data? = data

	/**
	 * Returns the text minified once in the companion object, so repeated calls do no string work.
	 */
	override fun queryDocument(): String = QUERY_DOCUMENT


  override fun name(): OperationName = OPERATION_NAME

  /**
   * This fixed string is not derived from QUERY_DOCUMENT in this code, so editing the document
   * text leaves this value as it is.
   */
  override fun operationId(): String =
      "0186a691657c196a8a54d3b29d9691dbbdb272ff6c5534718c94fbb9b4c52064"

  /**
   * Returns the single variables object built when the query is constructed, not a fresh one per
   * call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * A new mapper is created on each call; it keeps no state and only forwards the reader to
   * Data.fromResponse.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.fromResponse(responseReader)
  }

  /**
   * Kept out of Java serialization; it holds no data of its own and reads appUserGuid and loanGuid
   * each time it is used.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // An absent Input leaves the variable out of the request entirely, while a defined Input
        // is written under its name even when its value is null, as the ID custom scalar.
        if (appUserGuid.defined) {
          writer.writeCustom("appUserGuid", CustomScalar.ID, appUserGuid.value)
        }
        if (loanGuid.defined) {
          writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
        }
      }
    }

    // Applies the same defined checks as the marshaller, so both views carry the same keys; for
    // example appUserGuid defined as "a" and loanGuid absent gives a map holding only appUserGuid
    // to "a".
    override fun valueMap(): Map<String, Any?> {
      val valueMap = mutableMapOf<String, Any?>()
      if (appUserGuid.defined) {
        valueMap.put("appUserGuid", appUserGuid.value)
      }
      if (loanGuid.defined) {
        valueMap.put("loanGuid", loanGuid.value)
      }
      return valueMap
    }
  }

  /**
   * Compares only the two Input wrappers; the variables object is derived from them, so it does
   * not need comparing.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDetailsLoanProgressQuery) return false

    return appUserGuid == other.appUserGuid && loanGuid == other.loanGuid
  }

  /**
   * Combines the same two fields that equals compares, with the usual multiplier of 31, so equal
   * queries give equal hashes.
   */
  override fun hashCode(): Int {
		var result = appUserGuid.hashCode()
result = 31 * result + loanGuid.hashCode()
return result

	}

  override fun toString(): String = "LoanDetailsLoanProgressQuery(appUserGuid=" + appUserGuid + ", loanGuid=" + loanGuid + ")"


  /**
   * Root of the reply; loanDetails is non-null, so a reply without that object cannot become a
   * Data.
   */
  class Data(val loanDetails: LoanDetails) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Writes with the same ResponseField that fromResponse reads, so the response name and
        // arguments match in both directions.
        writer.writeObject(RESPONSE_FIELDS[0], loanDetails.marshaller())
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
       * The arguments refer to the query variables by name, and onlyMilestones is fixed to the
       * literal "true", matching the document; the false flag marks the field as required.
       */
      @JvmStatic val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          "loanDetails", "loanDetails", mapOf<String, Any?>(
          "appUserGuid" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "appUserGuid"), 
          "loanGuid" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "loanGuid"), 
          "onlyMilestones" to "true"), false, null)
      )

      fun fromResponse(reader: ResponseReader): Data {
        // The !! throws a NullPointerException when the reply holds null for loanDetails, instead
        // of returning a Data with a missing field.
        val loanDetails = reader.readObject(RESPONSE_FIELDS[0]) {
				LoanDetails.fromResponse(it)
			}!!

        return Data(loanDetails)
      }
    }
  }

  /**
   * Holds the object's __typename next to its fragment data; both are read from the same JSON
   * object, not from nested ones.
   */
  class LoanDetails(val typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // The typename is written first and then the fragment fields go into the same writer, so
        // they land at the same level as __typename.
        writer.writeString(RESPONSE_FIELDS[0], typename)
        fragments.marshaller().marshal(writer)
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
      @JvmStatic val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          "__typename", "__typename", null, false, null),
          ResponseField.forString(
          "__typename", "__typename", null, false, null)
      )

      fun fromResponse(reader: ResponseReader): LoanDetails {
        // Throws a NullPointerException when __typename is missing or null.
        val typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reuses the reader positioned on the loanDetails object, so the fragment fields are read
        // from the same object as the typename.
        val fragments = Fragments.fromResponse(reader)

        return LoanDetails(typename, fragments)
      }
    }

    /**
     * Wraps the fragment data so that LoanDetails can hold it as a single value with its own
     * equality.
     */
    class Fragments(val loanDetailsFragment: LoanDetailsFragment2) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // writeFragment merges the fragment's own fields into the current object instead of
          // creating a nested one.
          writer.writeFragment(loanDetailsFragment.marshaller())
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
        /**
         * The fragment entry uses the __typename key and no conditions are attached here.
         */
        @JvmStatic val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
            "__typename", "__typename", null)
        )

        fun fromResponse(reader: ResponseReader): Fragments {
          // The !! throws a NullPointerException when the reader yields no fragment, so a
          // Fragments instance always carries a LoanDetailsFragment2.
          val loanDetailsFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
					LoanDetailsFragment2.map(it)
				}!!

          return Fragments(loanDetailsFragment)
        }
      }
    }
  }

  companion object {
    /**
     * The document carries every fragment it spreads, down to the nested task and row fragments,
     * so it can be sent as one self-contained string. Aliases such as grantOrRevokeLoanGuid and
     * headerLoanGuid give same-named fields on different union members distinct response keys,
     * because GraphQL rejects selections that share a response key but differ in type.
     */
    private val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("query loanDetailsLoanProgress(\$appUserGuid: ID, \$loanGuid: ID) {\n  loanDetails(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, onlyMilestones: true) {\n    __typename\n    ...LoanDetailsFragment\n  }\n}\nfragment LoanDetailsFragment on LoanDetailsResult {\n  __typename\n  ...LoanDetailsContextFragment\n  ...LoanDetailsRowsFragment\n}\nfragment LoanDetailsContextFragment on LoanDetailsResult {\n  __typename\n  loanDetailsContext {\n    __typename\n    appUserGuid\n    loanGuid\n    loanAppGuid\n    loanDocFolderGuid\n    canUploadDocs\n  }\n}\nfragment LoanDetailsRowsFragment on LoanDetailsResult {\n  __typename\n  loanDetailsRows {\n    __typename\n    ...LoanDetailsBorrowerTasksFragment\n    ...LoanDetailsDividerFragment\n    ...LoanDetailsGrantOrRevokeAccessFragment\n    ...LoanDetailsGroupFragment\n    ...LoanDetailsHeaderFragment\n    ...LoanDetailsKeyValuesFragment\n    ...LoanDetailsLoanApplicationStatusFragment\n    ...LoanDetailsLoanProgressFragment\n    ...LoanDetailsLoanTaskFragment\n    ...LoanDetailsUploadButtonsFragment\n    ...LoanDetailsRequestInfoFragment\n    ...LoanDetailsButtonFragment\n  }\n}\nfragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsBorrowerTask {\n    task {\n      __typename\n      ...EvidenceOfInsuranceTaskFragment\n    }\n  }\n}\nfragment LoanDetailsDividerFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsDivider {\n    placeholder\n  }\n}\nfragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsGrantOrRevokeAccess {\n    partnerHasAccess\n    title\n    actionText\n    grantOrRevokeLoanGuid: loanGuid\n  }\n}\nfragment LoanDetailsGroupFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsGroup {\n    title\n    rows {\n      __typename\n      ...LoanDetailsBorrowerTasksFragment\n      ...LoanDetailsDividerFragment\n      ...LoanDetailsGrantOrRevokeAccessFragment\n      ...LoanDetailsHeaderFragment\n      ...LoanDetailsKeyValuesFragment\n      ...LoanDetailsLoanApplicationStatusFragment\n      ...LoanDetailsLoanProgressFragment\n      ...LoanDetailsLoanTaskFragment\n      ...LoanDetailsUploadButtonsFragment\n      ...LoanDetailsRequestInfoFragment\n      ...LoanDetailsButtonFragment\n    }\n  }\n}\nfragment LoanDetailsHeaderFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsHeader {\n    title\n    type\n    headerLoanGuid: loanGuid\n    loanAppGuid\n    badgeCount\n  }\n}\nfragment LoanDetailsKeyValuesFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsKeyValues {\n    keyValues {\n      __typename\n      key\n      value\n      type\n    }\n  }\n}\nfragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanApplicationStatus {\n    title\n    description\n    buttonText\n    useEmbedded\n    allowChanges\n    loanAppGuid\n  }\n}\nfragment LoanDetailsLoanProgressFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanProgress {\n    displaySmaller\n    displayAccessory\n    totalMilestoneCount\n    loanGuid\n    milestone {\n      __typename\n      status\n      completed\n      loan_id\n      isCurrentMilestone\n      loan_milestone_definition {\n        __typename\n        name\n        description\n        step\n      }\n    }\n  }\n}\nfragment LoanDetailsLoanTaskFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanTask {\n    task {\n      __typename\n      ...LoanDetailsAddLoanTaskFragment\n      ...LoanDetailsCustomFormRequestFragment\n      ...LoanDetailsDisclosuresFragment\n      ...LoanDetailsContinueLoanAppFragment\n      ...LoanDetailsLoanDocFolderFragment\n      ...LoanDetailsLoanDocFragment\n    }\n  }\n}\nfragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsUploadButtons {\n    disabled\n    disabledMessage\n  }\n}\nfragment LoanDetailsRequestInfoFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsRequestInfo {\n    title\n    buttonText\n    requestInfoLoanGuid: loanGuid\n  }\n}\nfragment LoanDetailsButtonFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsButton {\n    title\n    action\n    icon\n  }\n}\nfragment EvidenceOfInsuranceTaskFragment on TaskInterface {\n  __typename\n  ... on EvidenceOfInsuranceTask {\n    guid\n    completed\n    activationRoute\n  }\n}\nfragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDetailsAddLoanTask {\n    title\n    loanGuid\n    loanAppGuid\n    borrowerId\n  }\n}\nfragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on CustomFormRequest {\n    formRequestGuid: guid\n    formRequestName: name\n    formRequestIsAccepted: accepted\n    formRequestIsCompleted: completed\n    formRequestCompletedAt: completed_at\n    formRequestCompletedLoanDoc: completed_loan_doc {\n      __typename\n      id\n    }\n  }\n}\nfragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on DisclosureAssignment {\n    disclosuresGuid: guid\n    disclosuresName: name\n    disclosuresCompleted: completed\n    disclosuresActionType: action_type\n    disclosuresSublabel: sub_label\n    disclosuresDueAt: due_at\n    disclosuresCompletedAt: completed_at\n    disclosuresStartedAt: started_at\n    disclosureStatus: status\n    disclosuresPackage: disclosure_package {\n      __typename\n      disclosurePackageLoanGuid: loan_guid\n    }\n    disclosuresUserAssignments: user_assignments {\n      __typename\n      assignmentType: type\n      assignmentLabel: label\n      assignmentStyle: style\n    }\n    assignee {\n      __typename\n      assigneeContactType: contact_type\n      assigneefullName: full_name\n      assigneePhone: phone\n      assigneeEmail: email\n      assigneeGuid: guid\n    }\n  }\n}\nfragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDetailsContinueLoanApp {\n    title\n    description: subtitle\n    guid: loanAppGuid\n  }\n}\nfragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDocFolder {\n    folderGuid: guid\n    folderName: name\n    folderStatus: status\n    status_message\n    owning_loan_guid\n    owning_user_loan_app_guid\n    owning_app_user_guid\n  }\n}\nfragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDoc {\n    loanDocId: id\n    loanDocGuid: guid\n    loanDocName: name\n    status\n    can_view\n    image_url\n    notes\n  }\n}")

    /**
     * The name returned here matches the operation name written in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "loanDetailsLoanProgress"
    }
  }

}
