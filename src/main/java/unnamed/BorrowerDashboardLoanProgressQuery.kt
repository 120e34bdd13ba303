/*
 * Defines a GraphQL query that fetches a borrower's dashboard progress items for up to three
 * optional IDs and turns the JSON response into typed objects. The outer class gives the Apollo
 * runtime the operation's id, text, name and variables, which it uses to build the request body
 * through composeRequestBody. Apollo later hands a ResponseReader to responseFieldMapper. Parsing
 * runs top-down: Data reads the dashboardProgress list, each DashboardProgress reads its
 * __typename and then its Fragments from the same reader, and Fragments delegates the item fields
 * to BorrowerDashboardItemsFragment. The marshaller methods walk the same path in reverse to write
 * the objects back out.
 */
package unnamed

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
import app.fragments.BorrowerDashboardItemsFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Each constructor argument defaults to Input.absent(), so an argument left out is omitted from
 * the variables entirely rather than sent as null. An Input that is defined with a null value is
 * still written, as an explicit null. Equality and hashing depend only on these three inputs.
 */
class BorrowerDashboardLoanProgressQuery(
    val loanGuid: Input<String> = Input.absent(),
    val loanAppGuid: Input<String> = Input.absent(),
    val appUserGuid: Input<String> = Input.absent()
) : Query<BorrowerDashboardLoanProgressQuery.Data, BorrowerDashboardLoanProgressQuery.Data, Operation.Variables>, OperationDefaults<BorrowerDashboardLoanProgressQuery.Data, BorrowerDashboardLoanProgressQuery.Data, Operation.Variables> {

    /**
     * These three come from companion constants that are built once per class load and shared by
     * every instance.
     */
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Delegates to Apollo's composer, which reads this object's name, variables and query document
     * or id. The two flags and the scalar adapters are passed through unchanged, and the adapters
     * are what encode the ID-typed variables.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Data is both the raw and the wrapped type in the Query signature, so the parsed value is
     * returned as is, and null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Marked transient so Java serialization skips it. The anonymous object reads the outer
     * query's three properties each time one of its methods runs, instead of keeping copies.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds the map from only the inputs whose defined flag is set, and the LinkedHashMap
        // keeps the order loanGuid, loanAppGuid, appUserGuid. For example, with only loanGuid
        // given as "L1" the result is {loanGuid=L1}, and with nothing given it is empty.
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = LinkedHashMap()
            if (this@BorrowerDashboardLoanProgressQuery.loanGuid.defined) {
                result["loanGuid"] = this@BorrowerDashboardLoanProgressQuery.loanGuid.value
            }
            if (this@BorrowerDashboardLoanProgressQuery.loanAppGuid.defined) {
                result["loanAppGuid"] = this@BorrowerDashboardLoanProgressQuery.loanAppGuid.value
            }
            if (this@BorrowerDashboardLoanProgressQuery.appUserGuid.defined) {
                result["appUserGuid"] = this@BorrowerDashboardLoanProgressQuery.appUserGuid.value
            }
            return result
        }

        // Writes the same defined inputs as valueMap, in the same order, through writeCustom with
        // CustomScalar.ID. Each value therefore goes through the ID scalar handling, which matches
        // the ID type of the three variables declared in the query text. Undefined inputs produce
        // no key at all.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                if (this@BorrowerDashboardLoanProgressQuery.loanGuid.defined) {
                    writer.writeCustom("loanGuid", CustomScalar.ID, this@BorrowerDashboardLoanProgressQuery.loanGuid.value)
                }

                if (this@BorrowerDashboardLoanProgressQuery.loanAppGuid.defined) {
                    writer.writeCustom("loanAppGuid", CustomScalar.ID, this@BorrowerDashboardLoanProgressQuery.loanAppGuid.value)
                }

                if (this@BorrowerDashboardLoanProgressQuery.appUserGuid.defined) {
                    writer.writeCustom("appUserGuid", CustomScalar.ID, this@BorrowerDashboardLoanProgressQuery.appUserGuid.value)
                }
            }
        }
    }

    /**
     * Returns the single variables instance created with this query, so repeated calls share it.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Apollo calls this with a reader at the response's data object, and parsing continues in
     * Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { reader ->
            BorrowerDashboardLoanProgressQuery.Data.invoke(reader)
        }
    }

    override fun toString(): String {
        return "BorrowerDashboardLoanProgressQuery(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, appUserGuid=$appUserGuid)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any other class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as BorrowerDashboardLoanProgressQuery

        if (loanGuid != other.loanGuid) return false
        if (loanAppGuid != other.loanAppGuid) return false
        if (appUserGuid != other.appUserGuid) return false

        return true
    }

    /**
     * Combines the three Input hashes in the same field order as equals, using the multiplier 31.
     * For hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026, so equal queries always hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = loanGuid.hashCode()
        result = 31 * result + loanAppGuid.hashCode()
        result = 31 * result + appUserGuid.hashCode()
        return result
    }

    /**
     * Root of the parsed response; dashboardProgress holds non-null items in the order the server
     * returned them.
     */
    data class Data(val dashboardProgress: List<DashboardProgress>) : Operation.Data {

        /**
         * Writes the list under the dashboardProgress field, and each item writes itself as a
         * nested object through its own marshaller. A null list writes no items.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { WRITER ->
                WRITER.writeList(RESPONSE_FIELDS[0], this.dashboardProgress) { LIST, LIST_ITEM_WRITER ->
                    LIST?.forEach { LIST_ITEM_WRITER.writeObject(it.marshaller()) }
                }
            }
        }

        companion object Companion {
            /**
             * Reads the dashboardProgress field as a list of objects and builds each item with
             * DashboardProgress.invoke. A null list, or a null item inside it, fails here with a
             * NullPointerException from the !! operators instead of producing a partial Data.
             */
            fun invoke(reader: ResponseReader): BorrowerDashboardLoanProgressQuery.Data {
                val response: List<BorrowerDashboardLoanProgressQuery.DashboardProgress> = reader.readList(
                    RESPONSE_FIELDS[0]) { LR: ResponseReader.ListItemReader ->
                    LR.readObject { LR1: ResponseReader -> BorrowerDashboardLoanProgressQuery.DashboardProgress.Companion.invoke(LR1) }
                }!!.map { it!! }
                return BorrowerDashboardLoanProgressQuery.Data(response)
            }

            /**
             * Describes the single dashboardProgress field, whose response name and field name are
             * the same. Each of the three arguments is a reference of kind Variable to the
             * like-named query variable rather than a literal value. The false marks the field as
             * not optional, and null means no include or skip conditions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList(
                    "dashboardProgress",
                    "dashboardProgress",
                    mapOf<String, Map<String, String>>(
                        Pair(
                            "loanGuid",
                            mapOf("kind" to "Variable", "variableName" to "loanGuid")
                        ),
                        Pair(
                            "loanAppGuid",
                            mapOf("kind" to "Variable", "variableName" to "loanAppGuid")
                        ),
                        Pair(
                            "appUserGuid",
                            mapOf("kind" to "Variable", "variableName" to "appUserGuid")
                        )
                    ),
                    false,
                    null
                )
            )
        }
    }

    /**
     * One dashboard item: its concrete GraphQL type name plus the fragment data read from the same
     * JSON object.
     */
    data class DashboardProgress(val __typename: String, val fragments: Fragments) {

        /**
         * Writes __typename first and then lets the fragments write their fields into the same
         * writer, so the item comes out as one flat object rather than a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { WRITER ->
                WRITER.writeString(RESPONSE_FIELDS[0], this.__typename)
                this.fragments.marshaller().marshal(WRITER)
            }
        }

        companion object Companion {
            /**
             * Reads __typename, which must not be null or the !! throws. It then passes the same
             * reader to Fragments.invoke so the fragment fields are taken from this same object
             * level.
             */
            fun invoke(reader: ResponseReader): BorrowerDashboardLoanProgressQuery.DashboardProgress {
                val response: String = reader.readString(RESPONSE_FIELDS[0])!!
                return BorrowerDashboardLoanProgressQuery.DashboardProgress(
                    response,
                    BorrowerDashboardLoanProgressQuery.DashboardProgress.Fragments.Companion.invoke(reader)
                )
            }

            /**
             * Only the first entry is read or written by the methods above.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )
        }

        /**
         * Holds the fragment view of one item; the fragment's own code parses and writes the
         * item's fields.
         */
        data class Fragments(
            val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment
        ) {

            /**
             * writeFragment hands the writer to the fragment's marshaller, which writes its fields
             * into the enclosing item object.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { WRITER ->
                    WRITER.writeFragment(this.borrowerDashboardItemsFragment.marshaller())
                }
            }

            companion object Companion {
                /**
                 * Reads the fragment through a __typename-keyed fragment field created with null
                 * conditions, so no type condition is attached to it.
                 * BorrowerDashboardItemsFragment.fromReader builds the value from the reader
                 * passed into the lambda, whose parameter shadows the outer one. A null result
                 * throws at !!, so every item must yield the fragment.
                 */
                operator fun invoke(reader: ResponseReader): BorrowerDashboardLoanProgressQuery.DashboardProgress.Fragments {

                    val response = reader.readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                        BorrowerDashboardItemsFragment.fromReader(reader)
                    }!!

                    return BorrowerDashboardLoanProgressQuery.DashboardProgress.Fragments(
                        borrowerDashboardItemsFragment = response
                    )

                }

                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Fixed constant returned unchanged by operationId().
         */
        @JvmStatic
        private val OPERATION_ID = "ad16c1cfe3ffc13b0b1b28542f8481267438234188749035b48a003138030b4a"

        /**
         * Full query text, with every fragment it spreads, directly or through other fragments,
         * defined in the same string, since GraphQL requires each spread fragment to be defined in
         * the request document. The three variables are declared as nullable ID, which fits the
         * optional Input arguments. QueryDocumentMinifier collapses the whitespace once, when the
         * companion is initialized.
         */
        @JvmStatic
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query borrowerDashboardLoanProgress(\$loanGuid: ID, \$loanAppGuid: ID, \$appUserGuid: ID) {\n" +
                    "  dashboardProgress(loanGuid:\$loanGuid, loanAppGuid:\$loanAppGuid, appUserGuid: \$appUserGuid) {\n" +
                    "    __typename\n" +
                    "    ...BorrowerDashboardItemsFragment\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion {\n" +
                    "  __typename\n" +
                    "  ...TaskCardFragment\n" +
                    "  ...TasklistGroupFragment\n" +
                    "  ...ZeroStateCardFragment\n" +
                    "  ...SmallButtonFragment\n" +
                    "  ...TitleFragment\n" +
                    "  ...SpacerFragment\n" +
                    "  ...ExpansionPanelFragment\n" +
                    "  ...AddDocPaneFragment\n" +
                    "  ...FolderHeaderFragment\n" +
                    "  ...DocumentFragment\n" +
                    "  ...DocumentDraftsFragment\n" +
                    "  ...QuickLinkCardFragment\n" +
                    "}\n" +
                    "fragment TaskCardFragment on TaskCard {\n" +
                    "  __typename\n" +
                    "  title\n" +
                    "  subtitle\n" +
                    "  taskCardFragmentIcon: icon\n" +
                    "  accentColor\n" +
                    "  action\n" +
                    "  taskCardFragmentActionIcon: actionIcon\n" +
                    "  guid\n" +
                    "  guidType\n" +
                    "  activationRoute\n" +
                    "  taskDetail {\n" +
                    "    __typename\n" +
                    "    ...LoanDetailsDisclosuresFragment\n" +
                    "  }\n" +
                    "  unactionableText\n" +
                    "}\n" +
                    "fragment TasklistGroupFragment on TaskGroup {\n" +
                    "  __typename\n" +
                    "  incompleteTasksTitle\n" +
                    "  completeTasksTitle\n" +
                    "  incompleteTasks {\n" +
                    "    __typename\n" +
                    "    ...TaskCardFragment\n" +
                    "    ...ZeroStateCardFragment\n" +
                    "    ...SpacerFragment\n" +
                    "  }\n" +
                    "  completeTasks {\n" +
                    "    __typename\n" +
                    "    ...TaskCardFragment\n" +
                    "    ...ZeroStateCardFragment\n" +
                    "    ...SpacerFragment\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment ZeroStateCardFragment on ZeroStateCard {\n" +
                    "  __typename\n" +
                    "  title\n" +
                    "  subtitle\n" +
                    "  primaryColor\n" +
                    "  image\n" +
                    "}\n" +
                    "fragment SmallButtonFragment on SmallButton {\n" +
                    "  __typename\n" +
                    "  title\n" +
                    "  icon\n" +
                    "  action\n" +
                    "  actionIcon\n" +
                    "  wrapInCard\n" +
                    "  style\n" +
                    "  cardColor\n" +
                    "}\n" +
                    "fragment TitleFragment on Title {\n" +
                    "  __typename\n" +
                    "  title\n" +
                    "  headingLevel\n" +
                    "  count\n" +
                    "  countColor\n" +
                    "}\n" +
                    "fragment SpacerFragment on Spacer {\n" +
                    "  __typename\n" +
                    "  space\n" +
                    "}\n" +
                    "fragment ExpansionPanelFragment on ExpansionPanel {\n" +
                    "  __typename\n" +
                    "  style\n" +
                    "  panelTitle {\n" +
                    "    __typename\n" +
                    "    ...TitleFragment\n" +
                    "  }\n" +
                    "  cards {\n" +
                    "    __typename\n" +
                    "    ...ExpansionCardFragment\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment AddDocPaneFragment on AddDocPane {\n" +
                    "  __typename\n" +
                    "  addDocPaneIcon: icon\n" +
                    "  text\n" +
                    "  action\n" +
                    "}\n" +
                    "fragment FolderHeaderFragment on FolderHeader {\n" +
                    "  __typename\n" +
                    "  docUploadHeaderTitle: title\n" +
                    "  subtitle\n" +
                    "  subtitleColor\n" +
                    "  description\n" +
                    "}\n" +
                    "fragment DocumentFragment on Document {\n" +
                    "  __typename\n" +
                    "  documentGuid: guid\n" +
                    "  documentTitle: title\n" +
                    "  status\n" +
                    "  accentColor\n" +
                    "  documentAction: action\n" +
                    "  actionIcon\n" +
                    "  url\n" +
                    "}\n" +
                    "fragment DocumentDraftsFragment on DocumentDrafts {\n" +
                    "  __typename\n" +
                    "}\n" +
                    "fragment QuickLinkCardFragment on QuickLinkCard {\n" +
                    "  __typename\n" +
                    "  quickLinks {\n" +
                    "    __typename\n" +
                    "    title\n" +
                    "    action\n" +
                    "    actionUrl\n" +
                    "    launchBrowser\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion {\n" +
                    "  __typename\n" +
                    "  ... on DisclosureAssignment {\n" +
                    "    disclosuresGuid: guid\n" +
                    "    disclosuresName: name\n" +
                    "    disclosuresCompleted: completed\n" +
                    "    disclosuresActionType: action_type\n" +
                    "    disclosuresSublabel: sub_label\n" +
                    "    disclosuresDueAt: due_at\n" +
                    "    disclosuresCompletedAt: completed_at\n" +
                    "    disclosuresStartedAt: started_at\n" +
                    "    disclosureStatus: status\n" +
                    "    disclosuresPackage: disclosure_package {\n" +
                    "      __typename\n" +
                    "      disclosurePackageLoanGuid: loan_guid\n" +
                    "    }\n" +
                    "    disclosuresUserAssignments: user_assignments {\n" +
                    "      __typename\n" +
                    "      assignmentType: type\n" +
                    "      assignmentLabel: label\n" +
                    "      assignmentStyle: style\n" +
                    "    }\n" +
                    "    assignee {\n" +
                    "      __typename\n" +
                    "      assigneeContactType: contact_type\n" +
                    "      assigneefullName: full_name\n" +
                    "      assigneePhone: phone\n" +
                    "      assigneeEmail: email\n" +
                    "      assigneeGuid: guid\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment ExpansionCardFragment on ExpansionCard {\n" +
                    "  __typename\n" +
                    "  cardTitle {\n" +
                    "    __typename\n" +
                    "    ...TitleFragment\n" +
                    "  }\n" +
                    "  items {\n" +
                    "    __typename\n" +
                    "    ...CardContentItemsFragment\n" +
                    "  }\n" +
                    "  footerAction\n" +
                    "  footerText\n" +
                    "}\n" +
                    "fragment CardContentItemsFragment on CardContentUnion {\n" +
                    "  __typename\n" +
                    "  ...TidbitFragment\n" +
                    "  ...DividerFragment\n" +
                    "  ...TitleFragment\n" +
                    "  ...MilestoneFragment\n" +
                    "  ...ZeroStateCardFragment\n" +
                    "}\n" +
                    "fragment TidbitFragment on Tidbit {\n" +
                    "  __typename\n" +
                    "  key\n" +
                    "  value\n" +
                    "  size\n" +
                    "}\n" +
                    "fragment DividerFragment on Divider {\n" +
                    "  __typename\n" +
                    "  show\n" +
                    "}\n" +
                    "fragment MilestoneFragment on Milestone {\n" +
                    "  __typename\n" +
                    "  stepNumber\n" +
                    "  totalSteps\n" +
                    "  currentStep\n" +
                    "  complete\n" +
                    "  title\n" +
                    "  subtitle\n" +
                    "}"
        )

        /**
         * Returns the same name the query text declares, borrowerDashboardLoanProgress, and the
         * composer sends it as the operation name, so the two must stay in step.
         */
        @JvmStatic
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "borrowerDashboardLoanProgress"
            }
        }
    }

}
