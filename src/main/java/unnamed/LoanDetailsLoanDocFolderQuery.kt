/*
 * Builds an Apollo GraphQL query that asks the loanDetails field for document-only results, using
 * up to four optional ID variables, and turns the JSON reply into typed Kotlin objects. The outer
 * class holds the inputs and gives Apollo the variables object, the minified query text, the
 * operation name and a request-body composer. On the way back, responseFieldMapper starts a chain
 * of companion invoke functions: Data reads loanDetails, LoanDetails reads __typename and then
 * Fragments, and Fragments maps the same object through LoanDetailsFragment2. The marshaller
 * functions walk that chain again to write a parsed result back out.
 */
package unnamed

import app.fragments.LoanDetailsFragment2
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import apollo.OperationDefaults

/**
 * Each argument defaults to Input.absent(), so a caller passes only the identifiers it has. An
 * absent input is left out of the request, while an input defined with a null value is still sent
 * as null.
 */
class LoanDetailsLoanDocFolderQuery(
  val loanDocFolderGuid: Input<String> = Input.absent(),
  val appUserGuid: Input<String> = Input.absent(),
  val loanAppGuid: Input<String> = Input.absent(),
  val loanGuid: Input<String> = Input.absent()
) : Query<LoanDetailsLoanDocFolderQuery.Data, LoanDetailsLoanDocFolderQuery.Data, Operation.Variables>, OperationDefaults<LoanDetailsLoanDocFolderQuery.Data, LoanDetailsLoanDocFolderQuery.Data, Operation.Variables> {
  /**
   * Built once per query and marked transient so Java serialization skips the field. It reads the
   * four constructor inputs each time it is asked, so it keeps no copy of them.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Maps each defined input to its variable name. With all four absent the map is empty and the
    // query runs with no variables.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          // The defined flag, not a null check, decides inclusion, so a defined null still
          // produces an entry with a null value.
          if (loanDocFolderGuid.defined) {
            put("loanDocFolderGuid", loanDocFolderGuid.value)
          }
          if (appUserGuid.defined) {
            put("appUserGuid", appUserGuid.value)
          }
          if (loanAppGuid.defined) {
            put("loanAppGuid", loanAppGuid.value)
          }
          if (loanGuid.defined) {
            put("loanGuid", loanGuid.value)
          }
        }

    // Writes the same defined inputs into the JSON variables as the ID custom scalar, so the
    // scalar adapters registered for ID decide how each value is encoded. It must skip the same
    // absent inputs as valueMap so that both views of the variables agree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
          if (loanDocFolderGuid.defined) {
            writer.writeCustom("loanDocFolderGuid", CustomScalar.ID, loanDocFolderGuid.value)
          }
          if (appUserGuid.defined) {
            writer.writeCustom("appUserGuid", CustomScalar.ID, appUserGuid.value)
          }
          if (loanAppGuid.defined) {
            writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
          }
          if (loanGuid.defined) {
            writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
          }
        }
  }

  /**
   * Fixed operation id that Apollo attaches to this exact query document, for example when the
   * request body is built for automatic persisted queries, so it belongs with QUERY_DOCUMENT as
   * given.
   */
  override fun operationId(): String = "bccbede090038569b90d8bc77c11fb694b453ebdacd7eab982d7b203c23168dd"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the single instance built with the query, not a new one per call.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Apollo's composer. autoPersistQueries adds the operation id to the body,
   * withQueryDocument decides whether the full query text is included, and variables are encoded
   * through scalarTypeAdapters.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Entry point for parsing: Apollo calls this with a reader on the response data, and the lambda
   * passes it to Data's companion invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Data serves as both the raw and the wrapped result type, so it is returned unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Compares only the four inputs and leaves out the variables object, which is derived from them.
   */
  override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return if (other !is LoanDetailsLoanDocFolderQuery) {
                false
            } else loanDocFolderGuid == other.loanDocFolderGuid && appUserGuid == other.appUserGuid && loanAppGuid == other.loanAppGuid && loanGuid == other.loanGuid
        }

  /**
   * Combines the four input hashes in declaration order with the usual 31 multiplier, matching
   * equals so that equal queries give equal hashes.
   */
  override fun hashCode(): Int {
            var result = loanDocFolderGuid.hashCode()
            result = result * 31 + appUserGuid.hashCode()
            result = result * 31 + loanAppGuid.hashCode()
            result = result * 31 + loanGuid.hashCode()
            return result
        }

  override fun toString(): String {
            val result = StringBuilder("LoanDetailsLoanDocFolderQuery(loanDocFolderGuid=$loanDocFolderGuid, appUserGuid=$appUserGuid, loanAppGuid=$loanAppGuid, loanGuid=$loanGuid)")
            return result.toString()
        }

  /**
   * Top level of the reply, holding the single loanDetails object.
   */
  data class Data(
    val loanDetails: LoanDetails
  ) : Operation.Data {
    /**
     * Writes loanDetails back under the same descriptor used to read it, so a read followed by a
     * write keeps the response key and arguments.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], loanDetails.marshaller())
      }

    companion object {
      /**
       * Single descriptor for loanDetails whose argument map mirrors the query. Each variable
       * argument is a map with kind Variable and the variable's name, so the value can be looked
       * up in the current variables, while onlyDocs is a fixed literal. The false marks the field
       * as non-optional and the null means it has no skip or include conditions.
       */
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forObject("loanDetails", "loanDetails", mapOf<String, Any>(
            "loanDocFolderGuid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "loanDocFolderGuid"
            ),
            "appUserGuid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "appUserGuid"
            ),
            "loanAppGuid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "loanAppGuid"
            ),
            "loanGuid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "loanGuid"
            ),
            "onlyDocs" to "true"
          ), false, null))

      /**
       * Reads loanDetails as a nested object and builds LoanDetails from the nested reader. The !!
       * throws NullPointerException when the reply has no loanDetails object, rather than building
       * a Data with a null field.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
                    loanDetails = reader.readObject<LoanDetails>(RESPONSE_FIELDS[0]) {
                        LoanDetails(it)
                    }!!
            )
    }
  }

  /**
   * One loanDetails object: its GraphQL type name plus the fragment data read from the same JSON
   * object.
   */
  data class LoanDetails(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragments write into the same writer. As a result,
     * the fragment fields land flat beside __typename instead of under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], this@LoanDetails.__typename)
          this@LoanDetails.fragments.marshaller().marshal(writer)
        }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename",
            null, false, null), ResponseField.forString("__typename", "__typename", null, false, null),)

      /**
       * Reads __typename and throws NullPointerException if it is missing. It then hands the same
       * reader to Fragments, so the fragment fields come from this object, not from a child.
       */
      operator fun invoke(reader: ResponseReader): LoanDetails = LoanDetails(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
            )
    }

    /**
     * Holds the fragment spread from the query. Only LoanDetailsFragment is read here, mapped into
     * LoanDetailsFragment2.
     */
    data class Fragments(
      val loanDetailsFragment: LoanDetailsFragment2
    ) {
      /**
       * Delegates to the fragment's own marshaller through writeFragment, which keeps its fields
       * at this object's level.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(loanDetailsFragment.marshaller())
          }

      companion object {
        /**
         * Fragment descriptor keyed on __typename, with no type conditions attached.
         */
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        /**
         * Passes the reader for the current object to LoanDetailsFragment2.map. The !! throws if
         * the reader returns null for the fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                      loanDetailsFragment = reader.readFragment<LoanDetailsFragment2>(RESPONSE_FIELDS[0]) {
                          LoanDetailsFragment2.map(it)
                      }!!
              )
      }
    }
  }

  companion object {
    /**
     * Must match the operation name declared inside QUERY_DOCUMENT, since both describe the same
     * query.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "loanDetailsLoanDocFolder"
        }

    /**
     * Minified once, when the companion is initialized. The text declares the four variables as
     * nullable ID and passes onlyDocs: true as a literal. It also includes every fragment that the
     * LoanDetailsFragment spread pulls in, because GraphQL requires each referenced fragment to be
     * defined in the same document. Only the top-level spread is parsed in this class, through
     * LoanDetailsFragment2.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query loanDetailsLoanDocFolder(\$loanDocFolderGuid: ID, \$appUserGuid: ID, \$loanAppGuid: ID, \$loanGuid: ID) {\n  loanDetails(loanDocFolderGuid: \$loanDocFolderGuid, appUserGuid: \$appUserGuid, loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, onlyDocs: true) {\n    __typename\n    ...LoanDetailsFragment\n  }\n}\nfragment LoanDetailsFragment on LoanDetailsResult {\n  __typename\n  ...LoanDetailsContextFragment\n  ...LoanDetailsRowsFragment\n}\nfragment LoanDetailsContextFragment on LoanDetailsResult {\n  __typename\n  loanDetailsContext {\n    __typename\n    appUserGuid\n    loanGuid\n    loanAppGuid\n    loanDocFolderGuid\n    canUploadDocs\n  }\n}\nfragment LoanDetailsRowsFragment on LoanDetailsResult {\n  __typename\n  loanDetailsRows {\n    __typename\n    ...LoanDetailsBorrowerTasksFragment\n    ...LoanDetailsDividerFragment\n    ...LoanDetailsGrantOrRevokeAccessFragment\n    ...LoanDetailsGroupFragment\n    ...LoanDetailsHeaderFragment\n    ...LoanDetailsKeyValuesFragment\n    ...LoanDetailsLoanApplicationStatusFragment\n    ...LoanDetailsLoanProgressFragment\n    ...LoanDetailsLoanTaskFragment\n    ...LoanDetailsUploadButtonsFragment\n    ...LoanDetailsRequestInfoFragment\n    ...LoanDetailsButtonFragment\n  }\n}\nfragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsBorrowerTask {\n    task {\n      __typename\n      ...EvidenceOfInsuranceTaskFragment\n    }\n  }\n}\nfragment LoanDetailsDividerFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsDivider {\n    placeholder\n  }\n}\nfragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsGrantOrRevokeAccess {\n    partnerHasAccess\n    title\n    actionText\n    grantOrRevokeLoanGuid: loanGuid\n  }\n}\nfragment LoanDetailsGroupFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsGroup {\n    title\n    rows {\n      __typename\n      ...LoanDetailsBorrowerTasksFragment\n      ...LoanDetailsDividerFragment\n      ...LoanDetailsGrantOrRevokeAccessFragment\n      ...LoanDetailsHeaderFragment\n      ...LoanDetailsKeyValuesFragment\n      ...LoanDetailsLoanApplicationStatusFragment\n      ...LoanDetailsLoanProgressFragment\n      ...LoanDetailsLoanTaskFragment\n      ...LoanDetailsUploadButtonsFragment\n      ...LoanDetailsRequestInfoFragment\n      ...LoanDetailsButtonFragment\n    }\n  }\n}\nfragment LoanDetailsHeaderFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsHeader {\n    title\n    type\n    headerLoanGuid: loanGuid\n    loanAppGuid\n    badgeCount\n  }\n}\nfragment LoanDetailsKeyValuesFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsKeyValues {\n    keyValues {\n      __typename\n      key\n      value\n      type\n    }\n  }\n}\nfragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanApplicationStatus {\n    title\n    description\n    buttonText\n    useEmbedded\n    allowChanges\n    loanAppGuid\n  }\n}\nfragment LoanDetailsLoanProgressFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanProgress {\n    displaySmaller\n    displayAccessory\n    totalMilestoneCount\n    loanGuid\n    milestone {\n      __typename\n      status\n      completed\n      loan_id\n      isCurrentMilestone\n      loan_milestone_definition {\n        __typename\n        name\n        description\n        step\n      }\n    }\n  }\n}\nfragment LoanDetailsLoanTaskFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanTask {\n    task {\n      __typename\n      ...LoanDetailsAddLoanTaskFragment\n      ...LoanDetailsCustomFormRequestFragment\n      ...LoanDetailsDisclosuresFragment\n      ...LoanDetailsContinueLoanAppFragment\n      ...LoanDetailsLoanDocFolderFragment\n      ...LoanDetailsLoanDocFragment\n    }\n  }\n}\nfragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsUploadButtons {\n    disabled\n    disabledMessage\n  }\n}\nfragment LoanDetailsRequestInfoFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsRequestInfo {\n    title\n    buttonText\n    requestInfoLoanGuid: loanGuid\n  }\n}\nfragment LoanDetailsButtonFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsButton {\n    title\n    action\n    icon\n  }\n}\nfragment EvidenceOfInsuranceTaskFragment on TaskInterface {\n  __typename\n  ... on EvidenceOfInsuranceTask {\n    guid\n    completed\n    activationRoute\n  }\n}\nfragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDetailsAddLoanTask {\n    title\n    loanGuid\n    loanAppGuid\n    borrowerId\n  }\n}\nfragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on CustomFormRequest {\n    formRequestGuid: guid\n    formRequestName: name\n    formRequestIsAccepted: accepted\n    formRequestIsCompleted: completed\n    formRequestCompletedAt: completed_at\n    formRequestCompletedLoanDoc: completed_loan_doc {\n      __typename\n      id\n    }\n  }\n}\nfragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on DisclosureAssignment {\n    disclosuresGuid: guid\n    disclosuresName: name\n    disclosuresCompleted: completed\n    disclosuresActionType: action_type\n    disclosuresSublabel: sub_label\n    disclosuresDueAt: due_at\n    disclosuresCompletedAt: completed_at\n    disclosuresStartedAt: started_at\n    disclosureStatus: status\n    disclosuresPackage: disclosure_package {\n      __typename\n      disclosurePackageLoanGuid: loan_guid\n    }\n    disclosuresUserAssignments: user_assignments {\n      __typename\n      assignmentType: type\n      assignmentLabel: label\n      assignmentStyle: style\n    }\n    assignee {\n      __typename\n      assigneeContactType: contact_type\n      assigneefullName: full_name\n      assigneePhone: phone\n      assigneeEmail: email\n      assigneeGuid: guid\n    }\n  }\n}\nfragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDetailsContinueLoanApp {\n    title\n    description: subtitle\n    guid: loanAppGuid\n  }\n}\nfragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDocFolder {\n    folderGuid: guid\n    folderName: name\n    folderStatus: status\n    status_message\n    owning_loan_guid\n    owning_user_loan_app_guid\n    owning_app_user_guid\n  }\n}\nfragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDoc {\n    loanDocId: id\n    loanDocGuid: guid\n    loanDocName: name\n    status\n    can_view\n    image_url\n    notes\n  }\n}")
  }
}
