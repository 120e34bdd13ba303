/*
 * Describes a GraphQL query that fetches dashboard details for a loan, a loan application and an
 * app user, with each of the three arguments optional. It also maps the JSON response into nested
 * data classes. The query hands the Apollo runtime its document text, operation name,
 * persisted-query id and variables, and OperationRequestBodyComposer turns these into the request
 * body. Reading goes top down through Data.map: each list element becomes a DashboardDetail, and
 * each content element becomes a Content, whose fragment data is read by
 * BorrowerDashboardItemsFragment. The marshallers go the other way and write the same objects back
 * through a ResponseWriter, using the same RESPONSE_FIELDS tables that the map functions read
 * from.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import app.fragments.BorrowerDashboardItemsFragment
import okio.ByteString
import apollo.OperationDefaults

/** Borrower Dashboard Query **/
data class BorrowerDashboardQuery(
    val loanGuid: Input<String> = Input.absent(),
    val loanAppGuid: Input<String> = Input.absent(),
    val appUserGuid: Input<String> = Input.absent()
) : Query<BorrowerDashboardQuery.Data, BorrowerDashboardQuery.Data, Operation.Variables>, OperationDefaults<BorrowerDashboardQuery.Data, BorrowerDashboardQuery.Data, Operation.Variables> {
    /**
     * The document is minified once in the companion and shared by all instances, so this call
     * does no string work.
     */
    override fun queryDocument(): String = queryDocument

    override fun name(): OperationName = operationName

    /**
     * Returned as the id for persisted-query requests and paired with queryDocument, so editing
     * the document text without changing this value leaves the two out of step.
     */
    override fun operationId(): String = "3bee9163db5ede4fd8155b9a673f3d1f8ad15329fc252f9589b554351d2484d1"

    /**
     * Apollo's composer uses autoPersistQueries and withQueryDocument to decide whether the id,
     * the document text or both go into the body, and uses scalarTypeAdapters to serialize the
     * variables.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )

    /**
     * This is the entry point the runtime uses to turn a response into Data, and a new mapper is
     * created on each call.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = BorrowerDashboardQueryResponseMapper()

    // Built once per query instance and only carries the inputs that were explicitly defined
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // LinkedHashMap keeps the variables in declaration order. An absent Input is left out
        // entirely, while a defined Input holding null is put with a null value. For example,
        // loanGuid = Input.fromNullable("x") with the other two left absent yields {loanGuid=x},
        // and Input.fromNullable(null) would yield {loanGuid=null}.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            if (loanGuid.defined) put("loanGuid", loanGuid.value)
            if (loanAppGuid.defined) put("loanAppGuid", loanAppGuid.value)
            if (appUserGuid.defined) put("appUserGuid", appUserGuid.value)
        }

        // Writing the variables is delegated to OptionalVariablesWriter, which repeats the same
        // defined checks so that the written variables match valueMap.
        override fun marshaller(): InputFieldMarshaller = OptionalVariablesWriter(this@BorrowerDashboardQuery)
    }

    /**
     * Returns the single object built when the query was constructed.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The wire data type and the exposed data type are both Data, so wrapping is the identity.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val dashboardDetails: List<DashboardDetail>
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes under RESPONSE_FIELDS[0], the same descriptor that map reads, and writes
                // each detail as a nested object through its own marshaller.
                writer.writeList(RESPONSE_FIELDS[0], dashboardDetails) { list, listItemWriter ->
                    list?.forEach { value ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
            }
        }

        companion object Companion {
            /**
             * A single descriptor: the non-nullable dashboardDetails list, whose three arguments
             * are bound to the query variables of the same names, with no conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "dashboardDetails", "dashboardDetails",
                    mapOf(
                        "loanGuid" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "loanGuid"
                        ),
                        "loanAppGuid" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "loanAppGuid"
                        ),
                        "appUserGuid" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "appUserGuid"
                        )
                    ), false, null
                )
            )

            /**
             * Each list element is read as an object and handed to DashboardDetail.map. The first
             * !! throws a NullPointerException if the list is null or missing. The !! inside map
             * also throws if any element is null, so null elements are never silently dropped.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                    dashboardDetails = reader.readList(
                        RESPONSE_FIELDS[0],
                        { reader1 ->
                            reader1.readObject {
                                DashboardDetail.map(
                                    reader = it
                                )
                            }
                        })!!.map {
                    it!!
                }
                )
            }
        }
    }

    /**
     * One entry of dashboardDetails; unlike the outer list, its content list may be null.
     */
    data class DashboardDetail(
        val __typename: String,
        val content: List<Content>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes in the same order as RESPONSE_FIELDS: __typename at index 0, then content
                // at index 1.
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], content) { list, listItemWriter ->
                    list?.forEach { value ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
            }
        }

        companion object Companion {
            /**
             * __typename is declared non-nullable (false) and content nullable (true), matching
             * the Kotlin property types.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("content", "content", null, true, null)
            )

            /**
             * A null __typename throws through !!. A null content list stays null through ?.map,
             * but a null element inside a present list throws through it!!.
             */
            fun map(reader: ResponseReader): DashboardDetail {
                return DashboardDetail(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    content = reader.readList(
                        RESPONSE_FIELDS[1],
                        { reader1 ->
                            reader1.readObject { Content.map(it) }
                        })?.map { it!! }
                )
            }
        }
    }

    /**
     * A single item in a detail's content list, made of its __typename plus the fragment data read
     * from the same response object.
     */
    data class Content(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields are written into this same writer, so they end up
                // flattened onto this object rather than nested under a key.
                this@Content.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // writeFragment merges the fragment marshaller's output into the current
                    // object.
                    writer.writeFragment(this@Fragments.borrowerDashboardItemsFragment.marshaller())
                }
            }

            companion object Companion {
                /**
                 * The fragment is keyed by __typename and passes no condition list.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * The !! makes a null fragment result throw instead of producing a Content without
                 * item data.
                 */
                fun map(reader: ResponseReader): Fragments {
                    return Fragments(
                        borrowerDashboardItemsFragment =
                        reader.readFragment(RESPONSE_FIELDS[0]) {
                            BorrowerDashboardItemsFragment.fromReader(it)
                        }!!
                    )
                }
            }
        }

        companion object Companion {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then passes the same reader to Fragments.map, so the fragment
             * fields come from this same object, not a nested one.
             */
            fun map(reader: ResponseReader): Content {
                return Content(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments =
                    Fragments.map(reader)
                )
            }
        }
    }

    companion object Companion {
        /**
         * Holds the query together with every fragment it spreads, including fragments spread
         * inside other fragments, so all definitions are sent in one text. The \$ escapes stop
         * Kotlin from treating the variables as string templates.
         */
        private val queryDocument: String = QueryDocumentMinifier.minify(
            "query borrowerDashboard(\$loanGuid: ID, \$loanAppGuid: ID, \$appUserGuid: ID) {\n  dashboardDetails(loanGuid:\$loanGuid, loanAppGuid:\$loanAppGuid, appUserGuid: \$appUserGuid) {\n    __typename\n    content {\n      __typename\n      ...BorrowerDashboardItemsFragment\n    }\n  }\n}\nfragment BorrowerDashboardItemsFragment on DashboardDetailsUnion {\n  __typename\n  ...TaskCardFragment\n  ...TasklistGroupFragment\n  ...ZeroStateCardFragment\n  ...SmallButtonFragment\n  ...TitleFragment\n  ...SpacerFragment\n  ...ExpansionPanelFragment\n  ...AddDocPaneFragment\n  ...FolderHeaderFragment\n  ...DocumentFragment\n  ...DocumentDraftsFragment\n  ...QuickLinkCardFragment\n}\nfragment TaskCardFragment on TaskCard {\n  __typename\n  title\n  subtitle\n  taskCardFragmentIcon: icon\n  accentColor\n  action\n  taskCardFragmentActionIcon: actionIcon\n  guid\n  guidType\n  activationRoute\n  taskDetail {\n    __typename\n    ...LoanDetailsDisclosuresFragment\n  }\n  unactionableText\n}\nfragment TasklistGroupFragment on TaskGroup {\n  __typename\n  incompleteTasksTitle\n  completeTasksTitle\n  incompleteTasks {\n    __typename\n    ...TaskCardFragment\n    ...ZeroStateCardFragment\n    ...SpacerFragment\n  }\n  completeTasks {\n    __typename\n    ...TaskCardFragment\n    ...ZeroStateCardFragment\n    ...SpacerFragment\n  }\n}\nfragment ZeroStateCardFragment on ZeroStateCard {\n  __typename\n  title\n  subtitle\n  primaryColor\n  image\n}\nfragment SmallButtonFragment on SmallButton {\n  __typename\n  title\n  icon\n  action\n  actionIcon\n  wrapInCard\n  style\n  cardColor\n}\nfragment TitleFragment on Title {\n  __typename\n  title\n  headingLevel\n  count\n  countColor\n}\nfragment SpacerFragment on Spacer {\n  __typename\n  space\n}\nfragment ExpansionPanelFragment on ExpansionPanel {\n  __typename\n  style\n  panelTitle {\n    __typename\n    ...TitleFragment\n  }\n  cards {\n    __typename\n    ...ExpansionCardFragment\n  }\n}\nfragment AddDocPaneFragment on AddDocPane {\n  __typename\n  addDocPaneIcon: icon\n  text\n  action\n}\nfragment FolderHeaderFragment on FolderHeader {\n  __typename\n  docUploadHeaderTitle: title\n  subtitle\n  subtitleColor\n  description\n}\nfragment DocumentFragment on Document {\n  __typename\n  documentGuid: guid\n  documentTitle: title\n  status\n  accentColor\n  documentAction: action\n  actionIcon\n  url\n}\nfragment DocumentDraftsFragment on DocumentDrafts {\n  __typename\n}\nfragment QuickLinkCardFragment on QuickLinkCard {\n  __typename\n  quickLinks {\n    __typename\n    title\n    action\n    actionUrl\n    launchBrowser\n  }\n}\nfragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion {\n  __typename\n  ... on DisclosureAssignment {\n    disclosuresGuid: guid\n    disclosuresName: name\n    disclosuresCompleted: completed\n    disclosuresActionType: action_type\n    disclosuresSublabel: sub_label\n    disclosuresDueAt: due_at\n    disclosuresCompletedAt: completed_at\n    disclosuresStartedAt: started_at\n    disclosureStatus: status\n    disclosuresPackage: disclosure_package {\n      __typename\n      disclosurePackageLoanGuid: loan_guid\n    }\n    disclosuresUserAssignments: user_assignments {\n      __typename\n      assignmentType: type\n      assignmentLabel: label\n      assignmentStyle: style\n    }\n    assignee {\n      __typename\n      assigneeContactType: contact_type\n      assigneefullName: full_name\n      assigneePhone: phone\n      assigneeEmail: email\n      assigneeGuid: guid\n    }\n  }\n}\nfragment ExpansionCardFragment on ExpansionCard {\n  __typename\n  cardTitle {\n    __typename\n    ...TitleFragment\n  }\n  items {\n    __typename\n    ...CardContentItemsFragment\n  }\n  footerAction\n  footerText\n}\nfragment CardContentItemsFragment on CardContentUnion {\n  __typename\n  ...TidbitFragment\n  ...DividerFragment\n  ...TitleFragment\n  ...MilestoneFragment\n  ...ZeroStateCardFragment\n}\nfragment TidbitFragment on Tidbit {\n  __typename\n  key\n  value\n  size\n}\nfragment DividerFragment on Divider {\n  __typename\n  show\n}\nfragment MilestoneFragment on Milestone {\n  __typename\n  stepNumber\n  totalSteps\n  currentStep\n  complete\n  title\n  subtitle\n}"
        )

        /**
         * The name matches the operation name declared in the query document.
         */
        private val operationName: OperationName = object : OperationName {
            override fun name(): String = "borrowerDashboard"
        }
    }
}
