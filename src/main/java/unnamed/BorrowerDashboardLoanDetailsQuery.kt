/*
 * Describes one GraphQL query that fetches the dashboard items for a single loan, identified by
 * loanGuid, and turns the JSON response into typed objects. The Apollo runtime gets the query
 * text, the operation name and the variables from the query object, then uses responseFieldMapper
 * to build Data. Data.map reads the dashboardLoanDetails list and hands each element to
 * DashboardLoanDetail.map, which reads __typename and then Fragments.map on the same reader. The
 * marshaller methods walk the same tree in the other direction and write each object back through
 * a ResponseWriter.
 */
package unnamed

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
import com.apollographql.apollo.api.internal.ResponseWriter
import app.fragments.BorrowerDashboardItemsFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults
/**
 * Each instance is one request bound to a single loanGuid, which is sent as the non-null ID
 * variable $loanGuid that the query document declares.
 */
class BorrowerDashboardLoanDetailsQuery(val loanGuid: String) : Query<BorrowerDashboardLoanDetailsQuery.Data, BorrowerDashboardLoanDetailsQuery.Data, Operation.Variables>, OperationDefaults<BorrowerDashboardLoanDetailsQuery.Data, BorrowerDashboardLoanDetailsQuery.Data, Operation.Variables> {
    /**
     * Returns a fixed identifier for this exact query text; it must change whenever QUERY_DOCUMENT
     * changes, or a server that looks queries up by id will run a different document.
     */
    override fun operationId(): String = "a0ac96f26b9ea904a15ff6ab8546c7184112afe5204c519e341500b5e65583ab"
    override fun name(): OperationName = OPERATION_NAME
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * Returns the private variables object below rather than building a new one, so every call
     * shares the same loanGuid binding.
     */
    override fun variables() = variables
    /**
     * The data type and the wrapped type are both Data, so the parsed result is passed through
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data
    /**
     * Builds a new mapper on each call that hands the root reader straight to Data.map, so any
     * parse failure there surfaces from map().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data.map(responseReader)
    }

    /**
     * Hands this query and the flags to the library composer, which reads operationId,
     * queryDocument and the variables marshaller to build the HTTP body; with autoPersistQueries
     * set, the composer can send the id and leave the document out.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Equality depends only on loanGuid, so two queries for the same loan compare equal and match
     * the hashCode below.
     */
    override fun equals(other: Any?): Boolean =
      (this === other) || ((other is BorrowerDashboardLoanDetailsQuery)
          && loanGuid == other.loanGuid)

    override fun hashCode(): Int = loanGuid.hashCode()

    override fun toString(): String = "BorrowerDashboardLoanDetailsQuery(loanGuid=$loanGuid)"

    companion object {
        /**
         * The operation name must match the name after the query keyword in QUERY_DOCUMENT
         * (borrowerDashboardLoanDetails).
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "borrowerDashboardLoanDetails"
            }
        }

        /**
         * The document uses fragments, and each one it reaches must be defined here, including
         * nested ones such as ExpansionCardFragment and CardContentItemsFragment, or the server
         * rejects it. The ${'$'} escape puts a literal dollar sign into the Kotlin string, and
         * minify strips the whitespace once, when the companion object loads. Aliases such as
         * taskCardFragmentIcon: icon or documentGuid: guid rename keys in the response, so the
         * fragment readers must look up the alias, not the schema field name.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query borrowerDashboardLoanDetails(${'$'}loanGuid: ID!) {\n"
              + "  dashboardLoanDetails(loanGuid:${'$'}loanGuid) {\n"
              + "    __typename\n"
              + "    ...BorrowerDashboardItemsFragment\n"
              + "  }\n"
              + "}\n"
              + "fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion {\n"
              + "  __typename\n"
              + "  ...TaskCardFragment\n"
              + "  ...TasklistGroupFragment\n"
              + "  ...ZeroStateCardFragment\n"
              + "  ...SmallButtonFragment\n"
              + "  ...TitleFragment\n"
              + "  ...SpacerFragment\n"
              + "  ...ExpansionPanelFragment\n"
              + "  ...AddDocPaneFragment\n"
              + "  ...FolderHeaderFragment\n"
              + "  ...DocumentFragment\n"
              + "  ...DocumentDraftsFragment\n"
              + "  ...QuickLinkCardFragment\n"
              + "}\n"
              + "fragment TaskCardFragment on TaskCard {\n"
              + "  __typename\n"
              + "  title\n"
              + "  subtitle\n"
              + "  taskCardFragmentIcon: icon\n"
              + "  accentColor\n"
              + "  action\n"
              + "  taskCardFragmentActionIcon: actionIcon\n"
              + "  guid\n"
              + "  guidType\n"
              + "  activationRoute\n"
              + "  taskDetail {\n"
              + "    __typename\n"
              + "    ...LoanDetailsDisclosuresFragment\n"
              + "  }\n"
              + "  unactionableText\n"
              + "}\n"
              + "fragment TasklistGroupFragment on TaskGroup {\n"
              + "  __typename\n"
              + "  incompleteTasksTitle\n"
              + "  completeTasksTitle\n"
              + "  incompleteTasks {\n"
              + "    __typename\n"
              + "    ...TaskCardFragment\n"
              + "    ...ZeroStateCardFragment\n"
              + "    ...SpacerFragment\n"
              + "  }\n"
              + "  completeTasks {\n"
              + "    __typename\n"
              + "    ...TaskCardFragment\n"
              + "    ...ZeroStateCardFragment\n"
              + "    ...SpacerFragment\n"
              + "  }\n"
              + "}\n"
              + "fragment ZeroStateCardFragment on ZeroStateCard {\n"
              + "  __typename\n"
              + "  title\n"
              + "  subtitle\n"
              + "  primaryColor\n"
              + "  image\n"
              + "}\n"
              + "fragment SmallButtonFragment on SmallButton {\n"
              + "  __typename\n"
              + "  title\n"
              + "  icon\n"
              + "  action\n"
              + "  actionIcon\n"
              + "  wrapInCard\n"
              + "  style\n"
              + "  cardColor\n"
              + "}\n"
              + "fragment TitleFragment on Title {\n"
              + "  __typename\n"
              + "  title\n"
              + "  headingLevel\n"
              + "  count\n"
              + "  countColor\n"
              + "}\n"
              + "fragment SpacerFragment on Spacer {\n"
              + "  __typename\n"
              + "  space\n"
              + "}\n"
              + "fragment ExpansionPanelFragment on ExpansionPanel {\n"
              + "  __typename\n"
              + "  style\n"
              + "  panelTitle {\n"
              + "    __typename\n"
              + "    ...TitleFragment\n"
              + "  }\n"
              + "  cards {\n"
              + "    __typename\n"
              + "    ...ExpansionCardFragment\n"
              + "  }\n"
              + "}\n"
              + "fragment AddDocPaneFragment on AddDocPane {\n"
              + "  __typename\n"
              + "  addDocPaneIcon: icon\n"
              + "  text\n"
              + "  action\n"
              + "}\n"
              + "fragment FolderHeaderFragment on FolderHeader {\n"
              + "  __typename\n"
              + "  docUploadHeaderTitle: title\n"
              + "  subtitle\n"
              + "  subtitleColor\n"
              + "  description\n"
              + "}\n"
              + "fragment DocumentFragment on Document {\n"
              + "  __typename\n"
              + "  documentGuid: guid\n"
              + "  documentTitle: title\n"
              + "  status\n"
              + "  accentColor\n"
              + "  documentAction: action\n"
              + "  actionIcon\n"
              + "  url\n"
              + "}\n"
              + "fragment DocumentDraftsFragment on DocumentDrafts {\n"
              + "  __typename\n"
              + "}\n"
              + "fragment QuickLinkCardFragment on QuickLinkCard {\n"
              + "  __typename\n"
              + "  quickLinks {\n"
              + "    __typename\n"
              + "    title\n"
              + "    action\n"
              + "    actionUrl\n"
              + "    launchBrowser\n"
              + "  }\n"
              + "}\n"
              + "fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion {\n"
              + "  __typename\n"
              + "  ... on DisclosureAssignment {\n"
              + "    disclosuresGuid: guid\n"
              + "    disclosuresName: name\n"
              + "    disclosuresCompleted: completed\n"
              + "    disclosuresActionType: action_type\n"
              + "    disclosuresSublabel: sub_label\n"
              + "    disclosuresDueAt: due_at\n"
              + "    disclosuresCompletedAt: completed_at\n"
              + "    disclosuresStartedAt: started_at\n"
              + "    disclosureStatus: status\n"
              + "    disclosuresPackage: disclosure_package {\n"
              + "      __typename\n"
              + "      disclosurePackageLoanGuid: loan_guid\n"
              + "    }\n"
              + "    disclosuresUserAssignments: user_assignments {\n"
              + "      __typename\n"
              + "      assignmentType: type\n"
              + "      assignmentLabel: label\n"
              + "      assignmentStyle: style\n"
              + "    }\n"
              + "    assignee {\n"
              + "      __typename\n"
              + "      assigneeContactType: contact_type\n"
              + "      assigneefullName: full_name\n"
              + "      assigneePhone: phone\n"
              + "      assigneeEmail: email\n"
              + "      assigneeGuid: guid\n"
              + "    }\n"
              + "  }\n"
              + "}\n"
              + "fragment ExpansionCardFragment on ExpansionCard {\n"
              + "  __typename\n"
              + "  cardTitle {\n"
              + "    __typename\n"
              + "    ...TitleFragment\n"
              + "  }\n"
              + "  items {\n"
              + "    __typename\n"
              + "    ...CardContentItemsFragment\n"
              + "  }\n"
              + "  footerAction\n"
              + "  footerText\n"
              + "}\n"
              + "fragment CardContentItemsFragment on CardContentUnion {\n"
              + "  __typename\n"
              + "  ...TidbitFragment\n"
              + "  ...DividerFragment\n"
              + "  ...TitleFragment\n"
              + "  ...MilestoneFragment\n"
              + "  ...ZeroStateCardFragment\n"
              + "}\n"
              + "fragment TidbitFragment on Tidbit {\n"
              + "  __typename\n"
              + "  key\n"
              + "  value\n"
              + "  size\n"
              + "}\n"
              + "fragment DividerFragment on Divider {\n"
              + "  __typename\n"
              + "  show\n"
              + "}\n"
              + "fragment MilestoneFragment on Milestone {\n"
              + "  __typename\n"
              + "  stepNumber\n"
              + "  totalSteps\n"
              + "  currentStep\n"
              + "  complete\n"
              + "  title\n"
              + "  subtitle\n"
              + "}"
        )
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new mutable map on each call, so a caller that changes it does not affect the
        // query; loanGuid is the only key.
        override fun valueMap(): Map<String, Any?> = mutableMapOf(
                "loanGuid" to loanGuid
                )

        // The returned marshaller writes the same single value as valueMap, but typed, so the
        // request JSON carries it as an ID scalar.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Passes CustomScalar.ID so the scalar adapters given to composeRequestBody
                    // decide how the string is encoded; the name must match $loanGuid in the
                    // document.
                    writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid)
                }
            }
        }
    }

    /**
     * One element of dashboardLoanDetails: the concrete GraphQL type name plus the fields that
     * BorrowerDashboardItemsFragment selects on that same object.
     */
    class DashboardLoanDetail(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                /**
                 * __typename is written first, then the fragment writes its own fields into the
                 * same writer, so both end up on one flat JSON object as the response had them.
                 */
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        /**
         * Combines both properties with the usual 31 multiplier, matching equals, which compares
         * the same two.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean =
          (this === other) || ((other is DashboardLoanDetail)
              && __typename == other.__typename
              && fragments == other.fragments)

        override fun toString(): String = "DashboardLoanDetail(__typename=$__typename, fragments=$fragments)"

        /**
         * Wraps the one fragment spread on this object so that it can be read and written as a
         * unit, separate from __typename.
         */
        class Fragments(val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // writeFragment merges the fragment's fields into the enclosing object
                        // instead of nesting them under a key.
                        writer.writeFragment(borrowerDashboardItemsFragment.marshaller())
                    }
                }
            }

            override fun hashCode(): Int = borrowerDashboardItemsFragment.hashCode()

            override fun equals(other: Any?): Boolean =
              (this === other) || ((other is Fragments)
                  && borrowerDashboardItemsFragment == other.borrowerDashboardItemsFragment)

            override fun toString(): String = "Fragments(borrowerDashboardItemsFragment=$borrowerDashboardItemsFragment)"

            companion object {
                /**
                 * A fragment field with no type conditions (the null argument); readFragment uses
                 * it to read the fragment's fields from the current object rather than a child.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads from the same reader as the parent object, so the fragment sees the
                 * sibling fields of __typename.
                 */
                fun map(reader: ResponseReader): Fragments {
                    // The !! turns a null fragment result into a NullPointerException, which
                    // aborts parsing of the whole response.
                    val borrowerDashboardItemsFragment = reader.readFragment<BorrowerDashboardItemsFragment>(RESPONSE_FIELDS[0]) { reader ->
                        BorrowerDashboardItemsFragment.fromReader(reader)
                    }!!

                    return borrowerDashboardItemsFragment.let {
                        Fragments(it)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Order matters only for readability here: __typename comes from RESPONSE_FIELDS[0],
             * then the fragment is read from the same object. A missing or null __typename fails
             * on !!, because the field is declared as not optional.
             */
            fun map(reader: ResponseReader): DashboardLoanDetail {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.map(reader)

                return DashboardLoanDetail(__typename, fragments)
            }
        }
    }

    /**
     * Root of the response; the list may be empty, but neither the list nor its elements can be
     * null once map has succeeded.
     */
    class Data(val dashboardLoanDetails: List<DashboardLoanDetail>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The lambda is called with the list; the value?.forEach guard writes no
                    // elements when it gets null, and each element writes itself as a nested
                    // object through its marshaller.
                    writer.writeList(RESPONSE_FIELDS[0], dashboardLoanDetails) { value, listItemWriter ->
                        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
                    }
                }
            }
        }

        override fun hashCode(): Int = dashboardLoanDetails.hashCode()

        override fun equals(other: Any?): Boolean = (this === other) || ((other is Data) && dashboardLoanDetails == other.dashboardLoanDetails)

        override fun toString(): String = "Data(dashboardLoanDetails=$dashboardLoanDetails)"

        companion object {
            /**
             * The arguments map binds the loanGuid argument to the query variable (kind Variable)
             * rather than a literal, so the runtime replaces it with the actual loanGuid, for
             * example when it builds cache keys for this field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forList(
                    "dashboardLoanDetails", "dashboardLoanDetails", mapOf("loanGuid" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "loanGuid"
)), false, null)
            )

            /**
             * readList calls the lambda once for each JSON element, and readObject gives
             * DashboardLoanDetail.map a reader scoped to that element. For a response holding two
             * detail objects, the result is a Data with a two-element list in response order.
             */
            fun map(reader: ResponseReader): Data {
                val dashboardLoanDetails = reader.readList<DashboardLoanDetail>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<DashboardLoanDetail> { reader ->
                        DashboardLoanDetail.map(reader)
                    }
                }!!.map { it!! }

                return dashboardLoanDetails.let {
                    Data(it)
                }
            }
        }
    }
}
