/*
 * Defines an Apollo GraphQL query that fetches one dashboard document folder for a given folder id
 * and drafts flag, then turns the response into nested data classes. The query class hands the
 * Apollo runtime its variables, the minified operation document, a fixed operation id and name,
 * and a mapper that builds Data from a ResponseReader. Data, DashboardDocFolder, Content and
 * Fragments each declare a companion FIELDS array. Their invoke operators read fields through it,
 * and their marshallers write them back in the same order, so reading and writing mirror each
 * other. The payload of each content item is handled entirely by BorrowerDashboardItemsFragment.
 */
package unnamed

import app.fragments.BorrowerDashboardItemsFragment
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

/**
 * Immutable query whose two constructor values are the whole request input. They drive the
 * variables, equality, hashing and toString.
 */
class BorrowerDashboardFolderQuery(
  val loanDocFolder: String,
  val hasDrafts: Boolean
) : Query<BorrowerDashboardFolderQuery.Data, BorrowerDashboardFolderQuery.Data, Operation.Variables>, OperationDefaults<BorrowerDashboardFolderQuery.Data, BorrowerDashboardFolderQuery.Data, Operation.Variables> {
  /**
   * Marked transient, so default Java serialization skips this field. The anonymous object reads
   * loanDocFolder and hasDrafts from the enclosing query each time it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Written as the ID custom scalar, so the scalar adapters supplied at request time decide
        // how the string is encoded.
        writer.writeCustom("loanDocFolder", CustomScalar.ID, loanDocFolder)
        writer.writeBoolean("hasDrafts", hasDrafts)
      }
    }

    // Keys must match the variable names declared in OPERATION_DOCUMENT ($loanDocFolder,
    // $hasDrafts), or the server would see unbound variables.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("loanDocFolder", loanDocFolder)
      put("hasDrafts", hasDrafts)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    // Parsing starts at the root Data, which recursively builds folders, content items and
    // fragments from the same reader.
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * Passes the flags through unchanged, and the composer decides from them whether the body
   * carries the document text, the operation id, or both.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Constant id returned as is, used by the composer when persisted queries are requested.
   */
  override fun operationId(): String = "4ebf01ba3679abdc0bed363130eaf4b01eb7570b86f9f94d883c8289d206a7b4"

  /**
   * Two queries are equal only when both the folder id and the drafts flag match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BorrowerDashboardFolderQuery) return false
    if (loanDocFolder != other.loanDocFolder) return false
    if (hasDrafts != other.hasDrafts) return false
    return true
  }

  override fun hashCode(): Int {
    var result = loanDocFolder.hashCode()
    // Mixes the flag in after multiplying by 31. If loanDocFolder.hashCode() were 5, the result is
    // 156 with drafts and 155 without, which stays consistent with equals.
    result = 31 * result + (if (hasDrafts) 1 else 0)
    return result
  }

  /**
   * Data is both the raw and the wrapped type, so it is returned untouched, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun toString(): String =
      "BorrowerDashboardFolderQuery(loanDocFolder=$loanDocFolder, hasDrafts=$hasDrafts)"

  @Suppress("USELESS_IS_CHECK")
  data class Data(
    val dashboardDocFolder: List<DashboardDocFolder>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // The list property is non-null, so the null check only satisfies the writer's lambda
        // signature. Each folder writes itself as a nested object.
        writer.writeList(FIELDS[0], dashboardDocFolder) { value, listItemWriter ->
          value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * The arguments bind loanDocFolderGuid to the $loanDocFolder variable and hasDrafts to
       * $hasDrafts. The false flag marks the list as non-optional.
       */
      private val FIELDS = arrayOf(
        ResponseField.forList("dashboardDocFolder", "dashboardDocFolder",
            mapOf<String, Any>("loanDocFolderGuid" to mapOf<String, Any>("kind" to "Variable", "variableName"
            to "loanDocFolder"), "hasDrafts" to mapOf<String, Any>("kind" to "Variable",
            "variableName" to "hasDrafts")), false, null)
      )

      /**
       * Both !! operators make parsing fail with a NullPointerException if the list or any folder
       * in it is null. A successful parse therefore always yields a fully populated list.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        dashboardDocFolder = reader.readList(FIELDS[0]) { listItemReader ->
          listItemReader.readObject { reader ->
            DashboardDocFolder.invoke(reader)
          }
        }!!.map { it!! }
      )
    }
  }

  data class DashboardDocFolder(
    val __typename: String,
    val content: List<Content>?
  ) {
    /**
     * Writes __typename first and then content, in the same order FIELDS declares them.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        // A null content list writes nothing inside the lambda. The writer still receives the null
        // value for the field.
        writer.writeList(FIELDS[1], content) { value, listItemWriter ->
          if (value != null) {
            value.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
          }
        }
      }
    }

    companion object {
      /**
       * The content field is declared optional (true), matching the nullable property.
       */
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("content", "content", null, true, null)
      )

      /**
       * The safe call keeps a missing content list as null, while !! still rejects a null item
       * inside a present list.
       */
      operator fun invoke(reader: ResponseReader): DashboardDocFolder = DashboardDocFolder(
        __typename = reader.readString(FIELDS[0])!!,
        content = reader.readList(FIELDS[1]) { listItemReader ->
          listItemReader.readObject { reader ->
            Content.invoke(reader)
          }
        }?.map { it!! }
      )
    }
  }

  data class Content(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Fragment fields are written into the same writer right after __typename, because the
        // fragment's fields sit at the same object level as the typename rather than in a nested
        // object.
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments receives the same reader, so the fragment reads its fields from the current
       * content object.
       */
      operator fun invoke(reader: ResponseReader): Content = Content(
        __typename = reader.readString(FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }

    /**
     * Wrapper holding the single fragment that describes each content item.
     */
    data class Fragments(
      val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // The fragment marshaller writes its own fields directly into this object.
          writer.writeFragment(borrowerDashboardItemsFragment.marshaller())
        }
      }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null result from readFragment fails with a NullPointerException, so every content item
         * must yield a BorrowerDashboardItemsFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          borrowerDashboardItemsFragment = reader.readFragment(FIELDS[0]) { reader ->
            BorrowerDashboardItemsFragment.fromReader(reader)
          }!!
        )
      }
    }
  }

  companion object {
    /**
     * Minified once, when the class is loaded. The declared variables and fragment names here must
     * stay in line with the variable marshaller and the fragment classes used to read the
     * response.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("query borrowerDashboardFolder(\$loanDocFolder: ID!, \$hasDrafts: Boolean!) {\n  dashboardDocFolder(loanDocFolderGuid:\$loanDocFolder, hasDrafts:\$hasDrafts) {\n    __typename\n    content {\n      __typename\n      ...BorrowerDashboardItemsFragment\n    }\n  }\n}\nfragment BorrowerDashboardItemsFragment on DashboardDetailsUnion {\n  __typename\n  ...TaskCardFragment\n  ...TasklistGroupFragment\n  ...ZeroStateCardFragment\n  ...SmallButtonFragment\n  ...TitleFragment\n  ...SpacerFragment\n  ...ExpansionPanelFragment\n  ...AddDocPaneFragment\n  ...FolderHeaderFragment\n  ...DocumentFragment\n  ...DocumentDraftsFragment\n  ...QuickLinkCardFragment\n}\nfragment TaskCardFragment on TaskCard {\n  __typename\n  title\n  subtitle\n  taskCardFragmentIcon: icon\n  accentColor\n  action\n  taskCardFragmentActionIcon: actionIcon\n  guid\n  guidType\n  activationRoute\n  taskDetail {\n    __typename\n    ...LoanDetailsDisclosuresFragment\n  }\n  unactionableText\n}\nfragment TasklistGroupFragment on TaskGroup {\n  __typename\n  incompleteTasksTitle\n  completeTasksTitle\n  incompleteTasks {\n    __typename\n    ...TaskCardFragment\n    ...ZeroStateCardFragment\n    ...SpacerFragment\n  }\n  completeTasks {\n    __typename\n    ...TaskCardFragment\n    ...ZeroStateCardFragment\n    ...SpacerFragment\n  }\n}\nfragment ZeroStateCardFragment on ZeroStateCard {\n  __typename\n  title\n  subtitle\n  primaryColor\n  image\n}\nfragment SmallButtonFragment on SmallButton {\n  __typename\n  title\n  icon\n  action\n  actionIcon\n  wrapInCard\n  style\n  cardColor\n}\nfragment TitleFragment on Title {\n  __typename\n  title\n  headingLevel\n  count\n  countColor\n}\nfragment SpacerFragment on Spacer {\n  __typename\n  space\n}\nfragment ExpansionPanelFragment on ExpansionPanel {\n  __typename\n  style\n  panelTitle {\n    __typename\n    ...TitleFragment\n  }\n  cards {\n    __typename\n    ...ExpansionCardFragment\n  }\n}\nfragment AddDocPaneFragment on AddDocPane {\n  __typename\n  addDocPaneIcon: icon\n  text\n  action\n}\nfragment FolderHeaderFragment on FolderHeader {\n  __typename\n  docUploadHeaderTitle: title\n  subtitle\n  subtitleColor\n  description\n}\nfragment DocumentFragment on Document {\n  __typename\n  documentGuid: guid\n  documentTitle: title\n  status\n  accentColor\n  documentAction: action\n  actionIcon\n  url\n}\nfragment DocumentDraftsFragment on DocumentDrafts {\n  __typename\n}\nfragment QuickLinkCardFragment on QuickLinkCard {\n  __typename\n  quickLinks {\n    __typename\n    title\n    action\n    actionUrl\n    launchBrowser\n  }\n}\nfragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on DisclosureAssignment {\n    disclosuresGuid: guid\n    disclosuresName: name\n    disclosuresCompleted: completed\n    disclosuresActionType: action_type\n    disclosuresSublabel: sub_label\n    disclosuresDueAt: due_at\n    disclosuresCompletedAt: completed_at\n    disclosuresStartedAt: started_at\n    disclosureStatus: status\n    disclosuresPackage: disclosure_package {\n      __typename\n      disclosurePackageLoanGuid: loan_guid\n    }\n    disclosuresUserAssignments: user_assignments {\n      __typename\n      assignmentType: type\n      assignmentLabel: label\n      assignmentStyle: style\n    }\n    assignee {\n      __typename\n      assigneeContactType: contact_type\n      assigneefullName: full_name\n      assigneePhone: phone\n      assigneeEmail: email\n      assigneeGuid: guid\n    }\n  }\n}\nfragment ExpansionCardFragment on ExpansionCard {\n  __typename\n  cardTitle {\n    __typename\n    ...TitleFragment\n  }\n  items {\n    __typename\n    ...CardContentItemsFragment\n  }\n  footerAction\n  footerText\n}\nfragment CardContentItemsFragment on CardContentUnion {\n  __typename\n  ...TidbitFragment\n  ...DividerFragment\n  ...TitleFragment\n  ...MilestoneFragment\n  ...ZeroStateCardFragment\n}\nfragment TidbitFragment on Tidbit {\n  __typename\n  key\n  value\n  size\n}\nfragment DividerFragment on Divider {\n  __typename\n  show\n}\nfragment MilestoneFragment on Milestone {\n  __typename\n  stepNumber\n  totalSteps\n  currentStep\n  complete\n  title\n  subtitle\n}")

    private val OPERATION_NAME: OperationName = object : OperationName {
      // Returns the same operation name that is declared in the query document.
      override fun name(): String = "borrowerDashboardFolder"
    }
  }
}
