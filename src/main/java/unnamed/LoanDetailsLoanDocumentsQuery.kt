/*
 * Defines a GraphQL query for the Apollo client that asks for `loanDetails` with `onlyDocs` set to
 * true, taking two optional ID variables. To build a request, the client takes the variables from
 * `variables()` and the body from `composeRequestBody`. A response goes through
 * `responseFieldMapper` to `Data.invoke`. That reads the required `loanDetails` object, which
 * reads its `__typename` and hands the same reader to `Fragments`, which builds a
 * `LoanDetailsFragment2`. The marshallers walk the same chain in reverse, writing `Data`, then
 * `LoanDetails`, then the fragment's fields.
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
import kotlin.jvm.Transient
import okio.ByteString
import apollo.OperationDefaults

/**
 * Both variables default to `Input.absent()`, so a query built with no arguments sends neither
 * one. Equality and hashing as a data class depend only on these two inputs.
 */
data class LoanDetailsLoanDocumentsQuery(
  val appUserGuid: Input<String> = Input.absent(),
  val loanGuid: Input<String> = Input.absent(),
) : Query<LoanDetailsLoanDocumentsQuery.Data, LoanDetailsLoanDocumentsQuery.Data, Operation.Variables>, OperationDefaults<LoanDetailsLoanDocumentsQuery.Data, LoanDetailsLoanDocumentsQuery.Data, Operation.Variables> {
  /**
   * A fixed identifier string returned for this operation; it is the same whatever the variable
   * values are.
   */
  override fun operationId(): String = "9fbfede063498a8a5aba1212106ce286aece7ad39c0b47198bfc844b2147019f"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Apollo's composer, passing this operation, so the body holds the variables from
   * `variables()`. The two flags decide whether the persisted-query form is used and whether the
   * `QUERY_DOCUMENT` text is included.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * The parsed and wrapped data types are both `Data`, so the parsed value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Each response object is parsed by `Data.invoke` with the reader Apollo supplies.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes each variable only when its Input is defined, typed as the ID custom scalar. A
    // defined Input whose value is null is still passed to `writeCustom`; an absent one is skipped
    // entirely.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      if (appUserGuid.defined) {
        it.writeCustom("appUserGuid", CustomScalar.ID, appUserGuid.value)
      }
      if (loanGuid.defined) {
        it.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
      }
    }

    // Mirrors the marshaller with the same keys and conditions. For example, if only `loanGuid` is
    // defined, the map holds the single entry `loanGuid`.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also { result ->
      if (appUserGuid.defined) {
        result["appUserGuid"] = appUserGuid.value
      }
      if (loanGuid.defined) {
        result["loanGuid"] = loanGuid.value
      }
    }
  }

  /**
   * The root of the response, holding only the `loanDetails` object, which is declared non-null.
   */
  data class Data(
    val loanDetails: LoanDetails
  ) : Operation.Data {
    /**
     * Writes `loanDetails` under the one response field that `invoke` reads it from, so writing
     * and reading use the same key and arguments.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], loanDetails.marshaller())
    }

    companion object {
      /**
       * The arguments map points `appUserGuid` and `loanGuid` at the operation variables and fixes
       * `onlyDocs` to the literal "true". The `false` flag marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("loanDetails", "loanDetails", mapOf<String, Any?>(
          "appUserGuid" to mapOf("kind" to "Variable",
              "variableName" to "appUserGuid"),
          "loanGuid" to mapOf("kind" to "Variable",
              "variableName" to "loanGuid"),
          "onlyDocs" to "true"),
        false, null)
      )

      /**
       * The `!!` turns a null `loanDetails` in the response into a NullPointerException rather
       * than a `Data` with a missing object.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val loanDetails = reader.readObject<LoanDetails>(RESPONSE_FIELDS[0]) { reader ->
          LoanDetails(reader)
        }!!
        return Data(loanDetails)
      }
    }
  }

  /**
   * Pairs the object's `__typename` with the fragment data that `Fragments` reads from the same
   * JSON object.
   */
  data class LoanDetails(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * The typename is written first, then the fragment marshaller writes into the same writer. The
     * fragment's fields therefore sit beside `__typename` at one level, not nested under a
     * separate key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    /**
     * Wraps the single `LoanDetailsFragment2` selected on this object.
     */
    data class Fragments(
      val loanDetailsFragment: LoanDetailsFragment2
    ) {
      /**
       * `writeFragment` merges the fragment's own fields into the current object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(loanDetailsFragment.marshaller())
      }

      companion object {
        /**
         * A fragment field keyed on `__typename` with null conditions, so no type conditions are
         * attached when the fragment is read.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Parsing is delegated to `LoanDetailsFragment2.map`. The `!!` throws if the reader yields
         * no fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val loanDetailsFragment = reader.readFragment<LoanDetailsFragment2>(FIELDS[0]) { reader ->
            LoanDetailsFragment2.map(reader)
          }!!
          return Fragments(loanDetailsFragment)
        }
      }
    }

    companion object {
      /**
       * Both entries describe a required `__typename` string; `invoke` and `marshaller` use only
       * index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The typename is read first, and the same reader is then passed to `Fragments`, so both
       * work on one response object.
       */
      operator fun invoke(reader: ResponseReader): LoanDetails {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return LoanDetails(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * The name returned here matches the operation name declared in `QUERY_DOCUMENT`.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "loanDetailsLoanDocuments"
    }

    /**
     * Minified once, when the class is first loaded. The document declares both variables as
     * nullable ID and includes every fragment the selection depends on, down to the task
     * fragments, so it stands alone. Aliases such as `headerLoanGuid`, `grantOrRevokeLoanGuid` and
     * `requestInfoLoanGuid` give `loanGuid` from different row types their own response keys. Any
     * change to this text must be matched by the response classes, `RESPONSE_FIELDS` and
     * `LoanDetailsFragment2`, or parsing will not match the server's reply.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query loanDetailsLoanDocuments(\$appUserGuid: ID, \$loanGuid: ID) {\n  loanDetails(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, onlyDocs: true) {\n    __typename\n    ...LoanDetailsFragment\n  }\n}\nfragment LoanDetailsFragment on LoanDetailsResult {\n  __typename\n  ...LoanDetailsContextFragment\n  ...LoanDetailsRowsFragment\n}\nfragment LoanDetailsContextFragment on LoanDetailsResult {\n  __typename\n  loanDetailsContext {\n    __typename\n    appUserGuid\n    loanGuid\n    loanAppGuid\n    loanDocFolderGuid\n    canUploadDocs\n  }\n}\nfragment LoanDetailsRowsFragment on LoanDetailsResult {\n  __typename\n  loanDetailsRows {\n    __typename\n    ...LoanDetailsBorrowerTasksFragment\n    ...LoanDetailsDividerFragment\n    ...LoanDetailsGrantOrRevokeAccessFragment\n    ...LoanDetailsGroupFragment\n    ...LoanDetailsHeaderFragment\n    ...LoanDetailsKeyValuesFragment\n    ...LoanDetailsLoanApplicationStatusFragment\n    ...LoanDetailsLoanProgressFragment\n    ...LoanDetailsLoanTaskFragment\n    ...LoanDetailsUploadButtonsFragment\n    ...LoanDetailsRequestInfoFragment\n    ...LoanDetailsButtonFragment\n  }\n}\nfragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsBorrowerTask {\n    task {\n      __typename\n      ...EvidenceOfInsuranceTaskFragment\n    }\n  }\n}\nfragment LoanDetailsDividerFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsDivider {\n    placeholder\n  }\n}\nfragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsGrantOrRevokeAccess {\n    partnerHasAccess\n    title\n    actionText\n    grantOrRevokeLoanGuid: loanGuid\n  }\n}\nfragment LoanDetailsGroupFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsGroup {\n    title\n    rows {\n      __typename\n      ...LoanDetailsBorrowerTasksFragment\n      ...LoanDetailsDividerFragment\n      ...LoanDetailsGrantOrRevokeAccessFragment\n      ...LoanDetailsHeaderFragment\n      ...LoanDetailsKeyValuesFragment\n      ...LoanDetailsLoanApplicationStatusFragment\n      ...LoanDetailsLoanProgressFragment\n      ...LoanDetailsLoanTaskFragment\n      ...LoanDetailsUploadButtonsFragment\n      ...LoanDetailsRequestInfoFragment\n      ...LoanDetailsButtonFragment\n    }\n  }\n}\nfragment LoanDetailsHeaderFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsHeader {\n    title\n    type\n    headerLoanGuid: loanGuid\n    loanAppGuid\n    badgeCount\n  }\n}\nfragment LoanDetailsKeyValuesFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsKeyValues {\n    keyValues {\n      __typename\n      key\n      value\n      type\n    }\n  }\n}\nfragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanApplicationStatus {\n    title\n    description\n    buttonText\n    useEmbedded\n    allowChanges\n    loanAppGuid\n  }\n}\nfragment LoanDetailsLoanProgressFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanProgress {\n    displaySmaller\n    displayAccessory\n    totalMilestoneCount\n    loanGuid\n    milestone {\n      __typename\n      status\n      completed\n      loan_id\n      isCurrentMilestone\n      loan_milestone_definition {\n        __typename\n        name\n        description\n        step\n      }\n    }\n  }\n}\nfragment LoanDetailsLoanTaskFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanTask {\n    task {\n      __typename\n      ...LoanDetailsAddLoanTaskFragment\n      ...LoanDetailsCustomFormRequestFragment\n      ...LoanDetailsDisclosuresFragment\n      ...LoanDetailsContinueLoanAppFragment\n      ...LoanDetailsLoanDocFolderFragment\n      ...LoanDetailsLoanDocFragment\n    }\n  }\n}\nfragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsUploadButtons {\n    disabled\n    disabledMessage\n  }\n}\nfragment LoanDetailsRequestInfoFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsRequestInfo {\n    title\n    buttonText\n    requestInfoLoanGuid: loanGuid\n  }\n}\nfragment LoanDetailsButtonFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsButton {\n    title\n    action\n    icon\n  }\n}\nfragment EvidenceOfInsuranceTaskFragment on TaskInterface {\n  __typename\n  ... on EvidenceOfInsuranceTask {\n    guid\n    completed\n    activationRoute\n  }\n}\nfragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDetailsAddLoanTask {\n    title\n    loanGuid\n    loanAppGuid\n    borrowerId\n  }\n}\nfragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on CustomFormRequest {\n    formRequestGuid: guid\n    formRequestName: name\n    formRequestIsAccepted: accepted\n    formRequestIsCompleted: completed\n    formRequestCompletedAt: completed_at\n    formRequestCompletedLoanDoc: completed_loan_doc {\n      __typename\n      id\n    }\n  }\n}\nfragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on DisclosureAssignment {\n    disclosuresGuid: guid\n    disclosuresName: name\n    disclosuresCompleted: completed\n    disclosuresActionType: action_type\n    disclosuresSublabel: sub_label\n    disclosuresDueAt: due_at\n    disclosuresCompletedAt: completed_at\n    disclosuresStartedAt: started_at\n    disclosureStatus: status\n    disclosuresPackage: disclosure_package {\n      __typename\n      disclosurePackageLoanGuid: loan_guid\n    }\n    disclosuresUserAssignments: user_assignments {\n      __typename\n      assignmentType: type\n      assignmentLabel: label\n      assignmentStyle: style\n    }\n    assignee {\n      __typename\n      assigneeContactType: contact_type\n      assigneefullName: full_name\n      assigneePhone: phone\n      assigneeEmail: email\n      assigneeGuid: guid\n    }\n  }\n}\nfragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDetailsContinueLoanApp {\n    title\n    description: subtitle\n    guid: loanAppGuid\n  }\n}\nfragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDocFolder {\n    folderGuid: guid\n    folderName: name\n    folderStatus: status\n    status_message\n    owning_loan_guid\n    owning_user_loan_app_guid\n    owning_app_user_guid\n  }\n}\nfragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on LoanDoc {\n    loanDocId: id\n    loanDocGuid: guid\n    loanDocName: name\n    status\n    can_view\n    image_url\n    notes\n  }\n}")
  }
}
