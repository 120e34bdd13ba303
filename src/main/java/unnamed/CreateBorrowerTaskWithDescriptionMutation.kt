/*
 * Sends a GraphQL mutation that calls create_loan_doc_folder with up to six caller-supplied
 * variables, and reads back the created folder's __typename and guid. The constructor values
 * become request variables through the variables object's marshaller and valueMap.
 * composeRequestBody bundles those variables with OPERATION_DOCUMENT and operationId. The response
 * is parsed top-down: responseFieldMapper calls Data.invoke, which calls
 * CreateLoanDocFolder.invoke, which calls LoanDocFolder.invoke. Each level has a marshaller that
 * writes the same fields back in the same order as its FIELDS array.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Only taskName is a plain String, matching the non-null String! in the document. The other five
 * are Inputs, so a caller can leave any of them out of the request entirely rather than send them
 * as null.
 */
class CreateBorrowerTaskWithDescriptionMutation(
        val loanGuid: Input<String>,
        val taskName: String,
        val appUserGuid: Input<String>,
        val loanAppGuid: Input<String>,
        val borrowerID: Input<String>,
        val taskDescription: Input<String>
) : Mutation<CreateBorrowerTaskWithDescriptionMutation.Data, CreateBorrowerTaskWithDescriptionMutation.Data, Operation.Variables>, OperationDefaults<CreateBorrowerTaskWithDescriptionMutation.Data, CreateBorrowerTaskWithDescriptionMutation.Data, Operation.Variables> {

    companion object {
        /**
         * The ID-typed variables are sent through the CustomScalar.ID adapter in the variables
         * marshaller. send_email and send_notification are fixed literals here, so every request
         * built from this class asks for both, and no constructor argument can turn them off.
         */
        private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("mutation createBorrowerTaskWithDescription(\$loanGuid: ID, \$taskName: String!, \$appUserGuid: ID, \$loanAppGuid: ID, \$borrowerID: ID, \$taskDescription: String) {\n" +
                "  create_loan_doc_folder(loan_guid: \$loanGuid, task_name: \$taskName, app_user_guid: \$appUserGuid, loan_app_guid: \$loanAppGuid, borrower_id: \$borrowerID, task_description: \$taskDescription, send_email: true, send_notification: true) {\n" +
                "    __typename\n" +
                "    loan_doc_folder {\n" +
                "      __typename\n" +
                "      guid\n" +
                "    }\n" +
                "  }\n" +
                "}")

        /**
         * name() returns this shared instance; the string must match the operation name inside
         * OPERATION_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "createBorrowerTaskWithDescription"
        }
    }

    /**
     * createLoanDocFolder is null when the response carries null for create_loan_doc_folder, which
     * FIELDS[0] allows by marking the field optional.
     */
    class Data(
            val createLoanDocFolder: CreateLoanDocFolder?
    ): Operation.Data {

        /**
         *  Field marshaller to be used to write data
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // A null createLoanDocFolder is written as a null object instead of being skipped,
                // so the written shape keeps the field.
                it.writeObject(FIELDS[0], this.createLoanDocFolder?.marshaller)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return createLoanDocFolder == other.createLoanDocFolder
        }

        override fun hashCode(): Int {
            // Null maps to 0, so two Data objects that are both empty still compare equal and hash
            // alike.
            return createLoanDocFolder?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(create_loan_doc_folder=$createLoanDocFolder)"
        }

        companion object {
            /**
             * The argument map mirrors the arguments in OPERATION_DOCUMENT. Each variableName must
             * match a key that valueMap produces, and the two literal flags are stored as the
             * string "true".
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            "create_loan_doc_folder", "create_loan_doc_folder",
                            mapOf(
                                    "loan_guid" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "loanGuid"
                                    ),
                                    "task_name" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "taskName"
                                    ),
                                    "app_user_guid" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "appUserGuid"
                                    ),
                                    "loan_app_guid" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "loanAppGuid"
                                    ),
                                    "borrower_id" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "borrowerID"
                                    ),
                                    "task_description" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "taskDescription"
                                    ),
                                    "send_email" to "true",
                                    "send_notification" to "true"
                            ),
                            true,
                            null
                    )
            )

            /**
             * Reads the single root field and hands the nested reader to
             * CreateLoanDocFolder.invoke; if the field is null, the result holds null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        createLoanDocFolder = reader.readObject(FIELDS[0]) { reader -> CreateLoanDocFolder.invoke(reader) }
                )
            }
        }
    }

    /**
     * Mirrors the create_loan_doc_folder selection; loanDocFolder may be null, but typename is
     * always present.
     */
    class CreateLoanDocFolder(
            val typename: String,
            val loanDocFolder: LoanDocFolder?
    ) {
        /**
         * A new marshaller is built on each access. It writes typename and loanDocFolder through
         * FIELDS[0] and FIELDS[1], in the same order they are read.
         */
        val marshaller: ResponseFieldMarshaller
            /**
             *  Field marshaller to be used to write data
             */
            get() = ResponseFieldMarshaller {
                it.writeString(FIELDS[0], this.typename)
                it.writeObject(FIELDS[1], this.loanDocFolder?.marshaller)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateLoanDocFolder) return false
            if (typename != other.typename) return false
            return loanDocFolder == other.loanDocFolder
        }

        override fun hashCode(): Int {
            // With typename hashing to 7 and a null folder, the result is 7 * 31 + 0 = 217.
            return typename.hashCode() * 31 + (loanDocFolder?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Create_loan_doc_folder(__typename=$typename, loan_doc_folder=$loanDocFolder)"
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("loan_doc_folder", "loan_doc_folder", null, true, null)
            )

            /**
             * The `!!` throws if __typename comes back null, which is consistent with FIELDS[0]
             * declaring it non-optional.
             */
            operator fun invoke(reader: ResponseReader): CreateLoanDocFolder {
                return CreateLoanDocFolder(
                        typename = reader.readString(FIELDS[0])!!,
                        loanDocFolder = reader.readObject(FIELDS[1], LoanDocFolderFactory)
                )
            }

            /**
             * A stateless function object handed to readObject; it only forwards to
             * LoanDocFolder.invoke.
             */
            private object LoanDocFolderFactory : Function1<ResponseReader, LoanDocFolder> {
                override fun invoke(reader: ResponseReader): LoanDocFolder {
                    return LoanDocFolder.invoke(reader)
                }
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // An Input counts as defined when the caller supplied it, even with a null value.
        // Undefined inputs are left out of the request, and defined-but-null ones are written as
        // null.
        public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            if (loanGuid.defined) {
                writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
            }
            // taskName is written unconditionally because the document declares it String!.
            writer.writeString("taskName", this@CreateBorrowerTaskWithDescriptionMutation.taskName)
            if (appUserGuid.defined) {
                writer.writeCustom("appUserGuid", CustomScalar.ID, appUserGuid.value)
            }
            if (loanAppGuid.defined) {
                writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
            }
            if (borrowerID.defined) {
                writer.writeCustom("borrowerID", CustomScalar.ID, borrowerID.value)
            }
            if (taskDescription.defined) {
                // taskDescription uses writeString rather than the ID adapter, matching its String
                // type in the document.
                writer.writeString("taskDescription", taskDescription.value)
            }
        }

        // Builds the same key set as marshaller under the same defined checks, so both views of
        // the variables agree. For example, with only taskName given, the map holds that single
        // entry.
        public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().run {
            if (loanGuid.defined) {
                put("loanGuid", loanGuid.value)
            }
            put("taskName", taskName)
            if (appUserGuid.defined) {
                put("appUserGuid", appUserGuid.value)
            }
            if (loanAppGuid.defined) {
                put("loanAppGuid", loanAppGuid.value)
            }
            if (borrowerID.defined) {
                put("borrowerID", borrowerID.value)
            }
            if (taskDescription.defined) {
                put("taskDescription", taskDescription.value)
            }
            // run returns the filled map as the valueMap result.
            this
        }
    }

    /**
     * Returns the one variables instance built at construction, so it reflects the constructor
     * values.
     */
    public override fun variables(): Operation.Variables = variables

    /**
     * Each parse goes through Data.invoke, starting the nested read chain.
     */
    public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Data serves as both the raw and wrapped type, so the value passes through unchanged.
     */
    public override fun wrapData(data: Data?): Data? = data

    public override fun queryDocument(): String = OPERATION_DOCUMENT

    /**
     * Passes this operation to the composer, which reads the document, name, operationId and
     * variables. The two flags decide whether the document text and the persisted-query id are put
     * into the body.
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

    public override fun name(): OperationName = OPERATION_NAME

    /**
     * A fixed identifier that the composer uses when automatic persisted queries are requested.
     */
    public override fun operationId(): String =
            "d5839287ff4d32458e2fe943d13720ed070feb7eb5a7b814823d69809936c5fa"

    /**
     * Compares all six constructor values; Inputs compare by both their defined state and their
     * value.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateBorrowerTaskWithDescriptionMutation) return false
        if (loanGuid != other.loanGuid) return false
        if (taskName != other.taskName) return false
        if (appUserGuid != other.appUserGuid) return false
        return (loanAppGuid == other.loanAppGuid) && (borrowerID == other.borrowerID) && (taskDescription == other.taskDescription)
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding, so the field order affects the hash. Swapping
        // the values of loanGuid and appUserGuid would generally change it.
        var hash: Int = loanGuid.hashCode()
        hash = hash * 31 + taskName.hashCode()
        hash = hash * 31 + appUserGuid.hashCode()
        hash = hash * 31 + loanAppGuid.hashCode()
        hash = hash * 31 + borrowerID.hashCode()
        hash = hash * 31 + taskDescription.hashCode()
        return hash
    }

    override fun toString(): String {
        return "CreateBorrowerTaskWithDescriptionMutation(" +
                "loanGuid=$loanGuid, " +
                "taskName=$taskName, " +
                "appUserGuid=$appUserGuid, " +
                "loanAppGuid=$loanAppGuid, " +
                "borrowerID=$borrowerID, " +
                "taskDescription=$taskDescription" +
                ")"
    }

    /**
     * Mirrors the loan_doc_folder selection; both fields are non-null, and guid travels as the ID
     * custom scalar.
     */
    class LoanDocFolder(
            val typename: String,
            val guid: String
    ) {
        val marshaller: ResponseFieldMarshaller
            /**
             *  Field marshaller to be used to write data
             */
            get() = ResponseFieldMarshaller {
                it.writeString(FIELDS[0], this.typename)
                // The cast holds because FIELDS[1] is built with forCustomType, and writeCustom
                // needs that field type to find the ID adapter.
                it.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this.guid)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoanDocFolder) return false
            if (typename != other.typename) return false
            return guid == other.guid
        }

        override fun hashCode(): Int {
            return typename.hashCode() * 31 + guid.hashCode()
        }

        override fun toString(): String {
            return "Loan_doc_folder(__typename=$typename, guid=$guid)"
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
            )

            /**
             * Both reads end in `!!`, so a response missing __typename or guid throws instead of
             * producing a half-filled folder.
             */
            operator fun invoke(reader: ResponseReader): LoanDocFolder {
                return LoanDocFolder(
                        typename = reader.readString(FIELDS[0])!!,
                        guid = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }
}
