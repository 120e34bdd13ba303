/*
 * Defines a GraphQL read operation that asks for one loan-details result using up to three
 * optional ID arguments, and turns the JSON reply into nested Kotlin objects. The query object
 * supplies the minified document, a constant operation id, the name and the variables, and
 * composeRequestBody hands all of these to the Apollo request composer. On the way back,
 * responseFieldMapper passes the reader to QueryData, which reads loanDetails. LoanDetails then
 * reads __typename and lets Fragments pass the same reader to LoanDetailsFragment2.map. The
 * marshaller methods walk the same tree in the same order to write data back out, and all objects
 * compare by value.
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
import app.fragments.LoanDetailsFragment2
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Each argument defaults to Input.absent(), which keeps it out of both the variable map and the
 * serialized variables. Any mix of the three may be defined, including none, because the document
 * declares all three as nullable ID.
 */
class LoanDetailsQuery(
        val appUserGuid: Input<String?> = Input.absent(),
        val loanGuid: Input<String?> = Input.absent(),
        val loanAppGuid: Input<String?> = Input.absent()
    ) : Query<LoanDetailsQuery.QueryData, LoanDetailsQuery.QueryData, Operation.Variables>, OperationDefaults<LoanDetailsQuery.QueryData, LoanDetailsQuery.QueryData, Operation.Variables> {
        /**
         * The transient marker keeps this field out of Java serialization. The anonymous object
         * reads the three constructor properties on every call instead of copying them, so its
         * output always follows the current query's arguments.
         */
        @Transient
        private val variables: Operation.Variables = object : Operation.Variables() {
            // Builds a map of only the defined inputs. For example, appUserGuid defined as "u1"
            // with the other two absent gives {appUserGuid=u1}. A defined input whose value is
            // null still adds its key, with null as the value.
            override fun valueMap(): Map<String, Any?> {
                val result = mutableMapOf<String, Any?>()
                if (appUserGuid.defined) {
                    result["appUserGuid"] = appUserGuid.value
                }
                if (loanGuid.defined) {
                    result["loanGuid"] = loanGuid.value
                }
                if (loanAppGuid.defined) {
                    result["loanAppGuid"] = loanAppGuid.value
                }

                // When no input is defined, the result is an empty map.
                return result
            }

            // Writes the same defined-only set as valueMap, but through the writer. valueMap and
            // this marshaller must test the same inputs, or the map and the request body would
            // disagree.
            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller.invoke { writer ->
                    if (appUserGuid.defined) {
                        // Each value is written as CustomScalar.ID, so the scalar type adapters
                        // given to composeRequestBody decide how it is encoded. This matches the
                        // ID type that the document declares for all three variables.
                        writer.writeCustom("appUserGuid", CustomScalar.ID, appUserGuid.value)
                    }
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
         * Returns a fixed string. Nothing in this class derives it from QUERY_DOCUMENT, so editing
         * the document leaves it unchanged.
         */
        override fun operationId(): String {
            return "be0f1677345d8906e07d69531cc2e9c4285c5c14ce00924cd40fbdcb567a14aa"
        }

        /**
         * Returns the string that was minified once, when the companion object was initialized, so
         * repeated calls share one instance.
         */
        override fun queryDocument(): String {
            return QUERY_DOCUMENT
        }

        /**
         * Passes this query to the Apollo composer, which can then call name(), variables(),
         * operationId() and queryDocument(). The two flags are passed through unchanged and decide
         * in the composer which of those parts go into the body.
         */
        override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
        ): ByteString {
            return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
            )
        }

        /**
         * Wraps the QueryData companion's invoke so that every parse starts at the response root.
         * That call reads loanDetails and everything beneath it.
         */
        override fun responseFieldMapper(): ResponseFieldMapper<QueryData> {
            return ResponseFieldMapper.invoke(QueryData.Companion::invoke)
        }

        /**
         * Returns its argument unchanged, because the raw data type and the type handed to callers
         * are both QueryData. A null argument gives null.
         */
        override fun wrapData(data: QueryData?): QueryData? {
            return data
        }

        /**
         * Returns the shared OPERATION_NAME from the companion rather than building a new object
         * on each call.
         */
        override fun name(): OperationName {
            return OPERATION_NAME
        }

        /**
         * Returns the single variables object created with this query. It reflects the arguments
         * at the moment it is read.
         */
        override fun variables(): Operation.Variables {
            return variables
        }

        /**
         * Equality depends only on the three Input arguments, compared with Input's own equals.
         * The variables object is not compared because it only reads those same arguments.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LoanDetailsQuery) {
                return false
            }
            val query = other
            if (appUserGuid != query.appUserGuid) {
                return false
            }
            if (loanGuid != query.loanGuid) {
                return false
            }
            if (loanAppGuid != query.loanAppGuid) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Combines the three argument hashes in the order that equals checks them, so equal
            // queries hash alike. For example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026. Large
            // values wrap around in Int arithmetic without raising an error.
            return (appUserGuid.hashCode() * 31 + loanGuid.hashCode()) * 31 + loanAppGuid.hashCode()
        }

        /**
         * Each Input is printed through its own toString, so absent and defined arguments look
         * however that class renders them.
         */
        override fun toString(): String {
            return "LoanDetailsQuery(appUserGuid=" + appUserGuid + ", loanGuid=" + loanGuid + ", loanAppGuid=" + loanAppGuid + ")"
        }

        /**
         * Root of the parsed response. loanDetails cannot be null here: the field is declared
         * non-optional and the reader forces it with !!.
         */
        class QueryData(
            val loanDetails: LoanDetails
        ) : Operation.Data {

            /**
             * Writes loanDetails under the same field descriptor used for reading, so marshalled
             * data has the shape that invoke expects.
             */
            override fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeObject(RESPONSE_FIELDS[0], loanDetails.marshaller())
                }
            }

            /**
             * Two results are equal when their loanDetails are equal, which in turn compares
             * __typename and the fragment data.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is QueryData) {
                    return false
                }
                val data = other
                if (loanDetails != data.loanDetails) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return loanDetails.hashCode()
            }

            override fun toString(): String {
                return "Data(loanDetails=" + loanDetails + ")"
            }

            companion object {
                /**
                 * Describes the single root field. Each argument is a variable reference that
                 * names an operation variable rather than a literal value, so it is resolved
                 * against variables() whenever the field's arguments are needed. The false marks
                 * the field as not optional, and the null attaches no conditions.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                        "loanDetails",
                        "loanDetails",
                        mapOf<String, Any>(
                            "appUserGuid" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "appUserGuid"
                            ),
                            "loanGuid" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "loanGuid"
                            ),
                            "loanAppGuid" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "loanAppGuid"
                            )
                        ),
                        false,
                        null
                    )
                )

                /**
                 * Reads loanDetails with a nested reader and builds LoanDetails from it. If the
                 * reply holds null for loanDetails, the !! throws a NullPointerException, so a
                 * missing result fails the whole parse instead of giving empty data.
                 */
                operator fun invoke(reader: ResponseReader): QueryData {
                    return QueryData(
                        loanDetails = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                            LoanDetails(reader)
                        }!!
                    )
                }
            }
        }

        /**
         * Holds the object returned for loanDetails: its GraphQL type name, plus the fragment data
         * read from that same JSON object.
         */
        class LoanDetails(
            val __typename: String,
            val fragments: Fragments
        ) {

            /**
             * Writes __typename first and then lets Fragments write into the same writer. The
             * fragment's fields therefore sit beside __typename in one object rather than in a
             * child object.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Fragments are written after __typename, and invoke reads them in the same
                    // order.
                    fragments.marshaller().marshal(writer)
                }
            }

            /**
             * Both the type name and the fragment data must match for two LoanDetails to be equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is LoanDetails) {
                    return false
                }
                val details = other
                if (__typename != details.__typename) {
                    return false
                }
                if (fragments != details.fragments) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                // Follows the field order used in equals. For example, if __typename hashes to 5
                // and fragments to 7, the result is 5*31+7 = 162.
                return __typename.hashCode() * 31 + fragments.hashCode()
            }

            override fun toString(): String {
                return "LoanDetails(__typename=" + __typename + ", fragments=" + fragments + ")"
            }

            companion object {
                /**
                 * __typename is described as a required string field with no arguments and no
                 * conditions.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )

                /**
                 * Reads __typename and throws through !! if it is null. It then builds Fragments
                 * from the same reader, so the fragment mapper sees the fields of this object, not
                 * those of a nested one.
                 */
                operator fun invoke(reader: ResponseReader): LoanDetails {
                    return LoanDetails(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(reader)
                    )
                }
            }

            /**
             * Wraps the mapped LoanDetailsFragment2 so its data can be compared, printed and
             * marshalled as part of LoanDetails.
             */
            class Fragments(
                val loanDetailsFragment: LoanDetailsFragment2
            ) {

                /**
                 * writeFragment merges the fragment marshaller's output into the current object
                 * instead of adding a named field.
                 */
                fun marshaller(): ResponseFieldMarshaller {
                    return ResponseFieldMarshaller.invoke { writer ->
                        writer.writeFragment(loanDetailsFragment.marshaller())
                    }
                }

                /**
                 * Equality delegates to LoanDetailsFragment2's own equals.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is Fragments) {
                        return false
                    }
                    val fragments = other
                    if (loanDetailsFragment != fragments.loanDetailsFragment) {
                        return false
                    }
                    return true
                }

                /**
                 * Uses only the fragment's hash, which keeps it consistent with equals.
                 */
                override fun hashCode(): Int {
                    return loanDetailsFragment.hashCode()
                }

                override fun toString(): String {
                    return "Fragments(loanDetailsFragment=" + loanDetailsFragment + ")"
                }

                companion object {
                    /**
                     * Describes the fragment read, with no type conditions attached.
                     */
                    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                    )

                    /**
                     * Passes the current reader to LoanDetailsFragment2.map. The !! turns a null
                     * result into a NullPointerException, so every Fragments built here carries
                     * fragment data.
                     */
                    operator fun invoke(reader: ResponseReader): Fragments {
                        return Fragments(
                            loanDetailsFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                                LoanDetailsFragment2.map(
                                    reader = reader
                                )
                            }!!
                        )
                    }
                }
            }
        }

        /**
         * Constants shared by every LoanDetailsQuery instance, created once when the class is
         * initialized.
         */
        companion object {
            /**
             * The query passes its three nullable ID variables straight to loanDetails and spreads
             * LoanDetailsFragment. That fragment splits into a context block and a loanDetailsRows
             * union that uses twelve row fragments. LoanDetailsGroupFragment repeats eleven of
             * them for its nested rows but leaves itself out, so a group inside a group comes back
             * with only __typename. Aliases such as headerLoanGuid and grantOrRevokeLoanGuid give
             * the union members that select loanGuid separate response keys. This class reads
             * nothing beyond __typename, so fields added here reach Kotlin only through
             * LoanDetailsFragment2.map.
             */
            private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query loanDetails(\$appUserGuid: ID, \$loanGuid: ID, \$loanAppGuid: ID) {\n" +
                        "  loanDetails(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) {\n" +
                        "    __typename\n" +
                        "    ...LoanDetailsFragment\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsFragment on LoanDetailsResult {\n" +
                        "  __typename\n" +
                        "  ...LoanDetailsContextFragment\n" +
                        "  ...LoanDetailsRowsFragment\n" +
                        "}\n" +
                        "fragment LoanDetailsContextFragment on LoanDetailsResult {\n" +
                        "  __typename\n" +
                        "  loanDetailsContext {\n" +
                        "    __typename\n" +
                        "    appUserGuid\n" +
                        "    loanGuid\n" +
                        "    loanAppGuid\n" +
                        "    loanDocFolderGuid\n" +
                        "    canUploadDocs\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsRowsFragment on LoanDetailsResult {\n" +
                        "  __typename\n" +
                        "  loanDetailsRows {\n" +
                        "    __typename\n" +
                        "    ...LoanDetailsBorrowerTasksFragment\n" +
                        "    ...LoanDetailsDividerFragment\n" +
                        "    ...LoanDetailsGrantOrRevokeAccessFragment\n" +
                        "    ...LoanDetailsGroupFragment\n" +
                        "    ...LoanDetailsHeaderFragment\n" +
                        "    ...LoanDetailsKeyValuesFragment\n" +
                        "    ...LoanDetailsLoanApplicationStatusFragment\n" +
                        "    ...LoanDetailsLoanProgressFragment\n" +
                        "    ...LoanDetailsLoanTaskFragment\n" +
                        "    ...LoanDetailsUploadButtonsFragment\n" +
                        "    ...LoanDetailsRequestInfoFragment\n" +
                        "    ...LoanDetailsButtonFragment\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsBorrowerTask {\n" +
                        "    task {\n" +
                        "      __typename\n" +
                        "      ...EvidenceOfInsuranceTaskFragment\n" +
                        "    }\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsDividerFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsDivider {\n" +
                        "    placeholder\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsGrantOrRevokeAccess {\n" +
                        "    partnerHasAccess\n" +
                        "    title\n" +
                        "    actionText\n" +
                        "    grantOrRevokeLoanGuid: loanGuid\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsGroupFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsGroup {\n" +
                        "    title\n" +
                        "    rows {\n" +
                        "      __typename\n" +
                        "      ...LoanDetailsBorrowerTasksFragment\n" +
                        "      ...LoanDetailsDividerFragment\n" +
                        "      ...LoanDetailsGrantOrRevokeAccessFragment\n" +
                        "      ...LoanDetailsHeaderFragment\n" +
                        "      ...LoanDetailsKeyValuesFragment\n" +
                        "      ...LoanDetailsLoanApplicationStatusFragment\n" +
                        "      ...LoanDetailsLoanProgressFragment\n" +
                        "      ...LoanDetailsLoanTaskFragment\n" +
                        "      ...LoanDetailsUploadButtonsFragment\n" +
                        "      ...LoanDetailsRequestInfoFragment\n" +
                        "      ...LoanDetailsButtonFragment\n" +
                        "    }\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsHeaderFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsHeader {\n" +
                        "    title\n" +
                        "    type\n" +
                        "    headerLoanGuid: loanGuid\n" +
                        "    loanAppGuid\n" +
                        "    badgeCount\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsKeyValues {\n" +
                        "    keyValues {\n" +
                        "      __typename\n" +
                        "      key\n" +
                        "      value\n" +
                        "      type\n" +
                        "    }\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsLoanApplicationStatus {\n" +
                        "    title\n" +
                        "    description\n" +
                        "    buttonText\n" +
                        "    useEmbedded\n" +
                        "    allowChanges\n" +
                        "    loanAppGuid\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsLoanProgress {\n" +
                        "    displaySmaller\n" +
                        "    displayAccessory\n" +
                        "    totalMilestoneCount\n" +
                        "    loanGuid\n" +
                        "    milestone {\n" +
                        "      __typename\n" +
                        "      status\n" +
                        "      completed\n" +
                        "      loan_id\n" +
                        "      isCurrentMilestone\n" +
                        "      loan_milestone_definition {\n" +
                        "        __typename\n" +
                        "        name\n" +
                        "        description\n" +
                        "        step\n" +
                        "      }\n" +
                        "    }\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsLoanTask {\n" +
                        "    task {\n" +
                        "      __typename\n" +
                        "      ...LoanDetailsAddLoanTaskFragment\n" +
                        "      ...LoanDetailsCustomFormRequestFragment\n" +
                        "      ...LoanDetailsDisclosuresFragment\n" +
                        "      ...LoanDetailsContinueLoanAppFragment\n" +
                        "      ...LoanDetailsLoanDocFolderFragment\n" +
                        "      ...LoanDetailsLoanDocFragment\n" +
                        "    }\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsUploadButtons {\n" +
                        "    disabled\n" +
                        "    disabledMessage\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsRequestInfo {\n" +
                        "    title\n" +
                        "    buttonText\n" +
                        "    requestInfoLoanGuid: loanGuid\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsButtonFragment on LoanDetailsUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsButton {\n" +
                        "    title\n" +
                        "    action\n" +
                        "    icon\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment EvidenceOfInsuranceTaskFragment on TaskInterface {\n" +
                        "  __typename\n" +
                        "  ... on EvidenceOfInsuranceTask {\n" +
                        "    guid\n" +
                        "    completed\n" +
                        "    activationRoute\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsAddLoanTask {\n" +
                        "    title\n" +
                        "    loanGuid\n" +
                        "    loanAppGuid\n" +
                        "    borrowerId\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion {\n" +
                        "  __typename\n" +
                        "  ... on CustomFormRequest {\n" +
                        "    formRequestGuid: guid\n" +
                        "    formRequestName: name\n" +
                        "    formRequestIsAccepted: accepted\n" +
                        "    formRequestIsCompleted: completed\n" +
                        "    formRequestCompletedAt: completed_at\n" +
                        "    formRequestCompletedLoanDoc: completed_loan_doc {\n" +
                        "      __typename\n" +
                        "      id\n" +
                        "    }\n" +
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
                        "fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDetailsContinueLoanApp {\n" +
                        "    title\n" +
                        "    description: subtitle\n" +
                        "    guid: loanAppGuid\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDocFolder {\n" +
                        "    folderGuid: guid\n" +
                        "    folderName: name\n" +
                        "    folderStatus: status\n" +
                        "    status_message\n" +
                        "    owning_loan_guid\n" +
                        "    owning_user_loan_app_guid\n" +
                        "    owning_app_user_guid\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion {\n" +
                        "  __typename\n" +
                        "  ... on LoanDoc {\n" +
                        "    loanDocId: id\n" +
                        "    loanDocGuid: guid\n" +
                        "    loanDocName: name\n" +
                        "    status\n" +
                        "    can_view\n" +
                        "    image_url\n" +
                        "    notes\n" +
                        "  }\n" +
                        "}"
            )

            /**
             * Fixed name returned by name(). It matches the operation name written at the start of
             * QUERY_DOCUMENT.
             */
            private val OPERATION_NAME: OperationName = object : OperationName {
                override fun name(): String {
                    return "loanDetails"
                }
            }
        }
    }
