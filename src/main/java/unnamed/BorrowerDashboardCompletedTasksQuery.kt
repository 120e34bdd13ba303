/*
 * Defines a GraphQL query, run through Apollo, that fetches the "complete" dashboard task list for
 * a loan, filtered by two optional ID variables. Apollo asks the query object for its variables,
 * document, operation id and name to build the request body, then hands the response to
 * Data.invoke. Data.invoke reads the dashboardTasklist array, and each element becomes a
 * DashboardTasklist holding its __typename and a Fragments wrapper that parses
 * BorrowerDashboardItemsFragment. The marshaller methods walk the same tree in the other direction
 * and write the parsed values back in the order they were read.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.BorrowerDashboardItemsFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Both inputs default to absent, so a query built with no arguments sends no variables. Because
 * this is a data class, two queries are equal only when both Input wrappers are equal.
 */
data class BorrowerDashboardCompletedTasksQuery(
  val loanGuid: Input<String> = Input.absent(),
  val loanAppGuid: Input<String> = Input.absent()
) : Query<BorrowerDashboardCompletedTasksQuery.Data, BorrowerDashboardCompletedTasksQuery.Data,
    Operation.Variables>, OperationDefaults<BorrowerDashboardCompletedTasksQuery.Data, BorrowerDashboardCompletedTasksQuery.Data,
    Operation.Variables> {
  /**
   * Marked transient so Java serialization skips this anonymous object. Its methods read loanGuid
   * and loanAppGuid from the enclosing query each time they are called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on every call. An absent input leaves out its key altogether. An input
    // that is defined but holds null is still put in, as an explicit null entry.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (loanGuid.defined) {
        result["loanGuid"] = loanGuid.value
      }
      if (loanAppGuid.defined) {
        result["loanAppGuid"] = loanAppGuid.value
      }
      return result
    }

    // Uses the same definedness checks as valueMap, so the written variables match the map key for
    // key. Both values are written as the ID custom scalar, which matches the ID type declared for
    // them in OPERATION_DEFINITION.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        if (loanGuid.defined) {
          writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
        }
        if (loanAppGuid.defined) {
          writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
        }
      }
    }
  }

  /**
   * Returns a fixed identifier string that is passed unchanged to Apollo together with the
   * document.
   */
  override fun operationId(): String = "f40bddfc7124ebf532b4241232b176fb2dbc6e009c9d783ec3aa57843781fbd6"

  override fun queryDocument(): String = OPERATION_DEFINITION

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The query's result type and wrapped type are both Data, so wrapping passes the value through
   * as is.
   */
  override fun wrapData(data: BorrowerDashboardCompletedTasksQuery.Data?): BorrowerDashboardCompletedTasksQuery.Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Each call returns a new stateless mapper that hands all parsing to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * The two flags are passed straight to Apollo's composer, which decides from them whether the
   * operation id, the full document or both go into the body. The scalar adapters serialize the ID
   * variables.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * The list is non-null and its elements are non-null, which Data.invoke enforces while reading.
   */
  data class Data(
    val dashboardTasklist: List<DashboardTasklist>
  ) : Operation.Data {
    // A null list is skipped by the safe call. Each item writes itself through its own marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeList(RESPONSE_FIELDS[0], dashboardTasklist) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }
    }

    companion object {
      /**
       * The arguments map binds loanGuid and loanAppGuid to the query variables of the same names
       * and fixes listType to the literal "complete". The false argument marks the field as not
       * optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("dashboardTasklist", "dashboardTasklist", mapOf("loanGuid" to
              mapOf("kind" to "Variable", "variableName" to "loanGuid"), "loanAppGuid" to
              mapOf("kind" to "Variable", "variableName" to "loanAppGuid"), "listType" to "complete"), false, null)
      )

      /**
       * Both !! operators throw a NullPointerException if the list itself or any element comes
       * back null, so a partly null response fails instead of producing a shorter list. For
       * example, a response list [item, null] throws at the second element.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readList(RESPONSE_FIELDS[0]) {
        it.readObject<DashboardTasklist> {
          DashboardTasklist.invoke(it)
        }
      }!!.map { it!! })
    }
  }

  /**
   * Holds one dashboard entry: the concrete GraphQL type name plus whatever fragment data matched
   * that type.
   */
  data class DashboardTasklist(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then the fragment fields into the same writer, mirroring the
     * read order in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The __typename is read before the fragments, and !! throws if it is missing.
       * Fragments.invoke then reads from the same reader.
       */
      operator fun invoke(reader: ResponseReader): DashboardTasklist = DashboardTasklist(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments.invoke(reader)
      )
    }

    /**
     * The fragment is nullable because it is only filled in when the entry's type matches one of
     * the listed type conditions.
     */
    data class Fragments(
      val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment?
    ) {
      /**
       * Passes null to writeFragment when no fragment was parsed, so nothing extra is written.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(borrowerDashboardItemsFragment?.marshaller())
      }

      companion object {
        /**
         * The type condition limits fragment parsing to these fourteen concrete type names. An
         * entry whose __typename is "TaskCard" is parsed, while a type name outside the list
         * leaves borrowerDashboardItemsFragment null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
                ResponseField.Condition.typeCondition(arrayOf("AddDocPane", "DisclaimersGrouping",
                    "Document", "DocumentDrafts", "ExpansionPanel", "FolderHeader", "HeavyButton",
                    "QuickLinkCard", "SmallButton", "Spacer", "TaskCard", "TaskGroup", "Title",
                    "ZeroStateCard"))))
        )

        /**
         * The lambda runs only when the type condition matches, and it builds the fragment from
         * the nested reader.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment(RESPONSE_FIELDS[0]) {
              BorrowerDashboardItemsFragment.fromReader(it)
            }
        )
      }
    }
  }

  companion object {
    /**
     * The ${'$'} form puts a literal dollar sign into the text so Kotlin does not treat the
     * variable names as string templates. trimMargin removes each leading margin up to the |
     * character, and the minifier then squeezes the whitespace. Every fragment reached from
     * BorrowerDashboardItemsFragment, directly or through nesting, is defined here, so this string
     * alone describes the full selection the response parsers expect.
     */
    val OPERATION_DEFINITION: String = QueryDocumentMinifier.minify(
        """query borrowerDashboardCompletedTasks(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) {
        |  dashboardTasklist(loanGuid:${'$'}loanGuid, loanAppGuid:${'$'}loanAppGuid, listType: "complete") {
        |    __typename
        |    ...BorrowerDashboardItemsFragment
        |  }
        |}
        |fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion {
        |  __typename
        |  ...TaskCardFragment
        |  ...TasklistGroupFragment
        |  ...ZeroStateCardFragment
        |  ...SmallButtonFragment
        |  ...TitleFragment
        |  ...SpacerFragment
        |  ...ExpansionPanelFragment
        |  ...AddDocPaneFragment
        |  ...FolderHeaderFragment
        |  ...DocumentFragment
        |  ...DocumentDraftsFragment
        |  ...QuickLinkCardFragment
        |}
        |fragment TaskCardFragment on TaskCard {
        |  __typename
        |  title
        |  subtitle
        |  taskCardFragmentIcon: icon
        |  accentColor
        |  action
        |  taskCardFragmentActionIcon: actionIcon
        |  guid
        |  guidType
        |  activationRoute
        |  taskDetail {
        |    __typename
        |    ...LoanDetailsDisclosuresFragment
        |  }
        |  unactionableText
        |}
        |fragment TasklistGroupFragment on TaskGroup {
        |  __typename
        |  incompleteTasksTitle
        |  completeTasksTitle
        |  incompleteTasks {
        |    __typename
        |    ...TaskCardFragment
        |    ...ZeroStateCardFragment
        |    ...SpacerFragment
        |  }
        |  completeTasks {
        |    __typename
        |    ...TaskCardFragment
        |    ...ZeroStateCardFragment
        |    ...SpacerFragment
        |  }
        |}
        |fragment ZeroStateCardFragment on ZeroStateCard {
        |  __typename
        |  title
        |  subtitle
        |  primaryColor
        |  image
        |}
        |fragment SmallButtonFragment on SmallButton {
        |  __typename
        |  title
        |  icon
        |  action
        |  actionIcon
        |  wrapInCard
        |  style
        |  cardColor
        |}
        |fragment TitleFragment on Title {
        |  __typename
        |  title
        |  headingLevel
        |  count
        |  countColor
        |}
        |fragment SpacerFragment on Spacer {
        |  __typename
        |  space
        |}
        |fragment ExpansionPanelFragment on ExpansionPanel {
        |  __typename
        |  style
        |  panelTitle {
        |    __typename
        |    ...TitleFragment
        |  }
        |  cards {
        |    __typename
        |    ...ExpansionCardFragment
        |  }
        |}
        |fragment AddDocPaneFragment on AddDocPane {
        |  __typename
        |  addDocPaneIcon: icon
        |  text
        |  action
        |}
        |fragment FolderHeaderFragment on FolderHeader {
        |  __typename
        |  docUploadHeaderTitle: title
        |  subtitle
        |  subtitleColor
        |  description
        |}
        |fragment DocumentFragment on Document {
        |  __typename
        |  documentGuid: guid
        |  documentTitle: title
        |  status
        |  accentColor
        |  documentAction: action
        |  actionIcon
        |  url
        |}
        |fragment DocumentDraftsFragment on DocumentDrafts {
        |  __typename
        |}
        |fragment QuickLinkCardFragment on QuickLinkCard {
        |  __typename
        |  quickLinks {
        |    __typename
        |    title
        |    action
        |    actionUrl
        |    launchBrowser
        |  }
        |}
        |fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion {
        |  __typename
        |  ... on DisclosureAssignment {
        |    disclosuresGuid: guid
        |    disclosuresName: name
        |    disclosuresCompleted: completed
        |    disclosuresActionType: action_type
        |    disclosuresSublabel: sub_label
        |    disclosuresDueAt: due_at
        |    disclosuresCompletedAt: completed_at
        |    disclosuresStartedAt: started_at
        |    disclosureStatus: status
        |    disclosuresPackage: disclosure_package {
        |      __typename
        |      disclosurePackageLoanGuid: loan_guid
        |    }
        |    disclosuresUserAssignments: user_assignments {
        |      __typename
        |      assignmentType: type
        |      assignmentLabel: label
        |      assignmentStyle: style
        |    }
        |    assignee {
        |      __typename
        |      assigneeContactType: contact_type
        |      assigneefullName: full_name
        |      assigneePhone: phone
        |      assigneeEmail: email
        |      assigneeGuid: guid
        |    }
        |  }
        |}
        |fragment ExpansionCardFragment on ExpansionCard {
        |  __typename
        |  cardTitle {
        |    __typename
        |    ...TitleFragment
        |  }
        |  items {
        |    __typename
        |    ...CardContentItemsFragment
        |  }
        |  footerAction
        |  footerText
        |}
        |fragment CardContentItemsFragment on CardContentUnion {
        |  __typename
        |  ...TidbitFragment
        |  ...DividerFragment
        |  ...TitleFragment
        |  ...MilestoneFragment
        |  ...ZeroStateCardFragment
        |}
        |fragment TidbitFragment on Tidbit {
        |  __typename
        |  key
        |  value
        |  size
        |}
        |fragment DividerFragment on Divider {
        |  __typename
        |  show
        |}
        |fragment MilestoneFragment on Milestone {
        |  __typename
        |  stepNumber
        |  totalSteps
        |  currentStep
        |  complete
        |  title
        |  subtitle
        |}""".trimMargin())

    /**
     * The returned name matches the operation name written after "query" in OPERATION_DEFINITION.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "borrowerDashboardCompletedTasks"
    }
  }
}
