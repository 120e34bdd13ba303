/*
 * Describes one GraphQL mutation for the Apollo client. The constructor arguments become request
 * variables, and the companion holds the minified query text, the operation id and the operation
 * name. The nested Data, CreateLoanDocFolder, LoanDocFolder and Fragments classes turn the
 * response back into objects. On send, composeRequestBody hands this operation to
 * OperationRequestBodyComposer, which reads variables() and, depending on its flags,
 * queryDocument() and operationId(). On receipt, responseFieldMapper() starts Data.map, which
 * passes each nested object's reader down to the next class's map, ending in
 * LoanDocFolderFragment.parse, while the marshaller methods walk the same tree the other way to
 * write a parsed response back out.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import app.fragments.LoanDocFolderFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Only taskName is a plain required String; every other argument is an Input, so the caller
 * decides, argument by argument, whether it is sent at all.
 */
data class CreateBorrowerTaskMutation(
    val loanGuid: Input<String>,
    val taskName: String,
    val appUserGuid: Input<String>,
    val loanAppGuid: Input<String>,
    val borrowerID: Input<String>,
    val eventMessage: Input<String>,
    val sendEmail: Input<Boolean>,
    val sendNotification: Input<Boolean>
) : Mutation<CreateBorrowerTaskMutation.Data, CreateBorrowerTaskMutation.Data, Operation.Variables>, OperationDefaults<CreateBorrowerTaskMutation.Data, CreateBorrowerTaskMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            // An Input that is not defined produces no key at all, while a defined Input whose
            // value is null is still written, as an explicit null. ID-typed variables go through
            // writeCustom with CustomScalar.ID, so the scalar adapters registered for ID decide
            // how they are encoded.
            override fun marshal(writer: InputFieldWriter) {
                if (loanGuid.defined) {
                    writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
                }
                // The query declares taskName as String!, so it is written unconditionally.
                writer.writeString("taskName", taskName)
                if (appUserGuid.defined) {
                    writer.writeCustom("appUserGuid", CustomScalar.ID, appUserGuid.value)
                }
                if (loanAppGuid.defined) {
                    writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
                }
                if (borrowerID.defined) {
                    writer.writeCustom("borrowerID", CustomScalar.ID, borrowerID.value)
                }
                if (eventMessage.defined) {
                    writer.writeString("eventMessage", eventMessage.value)
                }
                if (sendEmail.defined) {
                    writer.writeBoolean("sendEmail", sendEmail.value)
                }
                if (sendNotification.defined) {
                    writer.writeBoolean("sendNotification", sendNotification.value)
                }
            }
        }

        // Mirrors the marshaller key for key, with the same names and the same defined checks, so
        // both views of the variables agree. For example, with only sendEmail defined besides
        // taskName, the map holds exactly two entries, taskName and sendEmail.
        override fun valueMap(): Map<kotlin.String, kotlin.Any?> {
            val map = mutableMapOf<kotlin.String, kotlin.Any?>()
            if (loanGuid.defined) {
                map["loanGuid"] = loanGuid.value
            }
            map["taskName"] = taskName
            if (appUserGuid.defined) {
                map["appUserGuid"] = appUserGuid.value
            }
            if (loanAppGuid.defined) {
                map["loanAppGuid"] = loanAppGuid.value
            }
            if (borrowerID.defined) {
                map["borrowerID"] = borrowerID.value
            }
            if (eventMessage.defined) {
                map["eventMessage"] = eventMessage.value
            }
            if (sendEmail.defined) {
                map["sendEmail"] = sendEmail.value
            }
            if (sendNotification.defined) {
                map["sendNotification"] = sendNotification.value
            }
            return map
        }
    }

    /**
     * Hands the companion's fixed id to the request composer, which uses it when it builds a
     * persisted-query request.
     */
    override fun operationId(): kotlin.String = OPERATION_ID

    override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

    /**
     * Response data needs no wrapping, so the parsed Data is returned as is, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * autoPersistQueries and withQueryDocument decide whether the body carries the operation id,
     * the query text or both; the scalar adapters encode the ID variables.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters)

    override fun variables(): Operation.Variables = variables

    /**
     * Each call creates a new mapper, which delegates straight to Data.map with the reader handed
     * in for the response's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.map(
            reader = responseReader)
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The root field create_loan_doc_folder is nullable, so Data can hold null when the server
     * returns no result for it.
     */
    data class Data(
        val createLoanDocFolder: CreateLoanDocFolder?
    ) : Operation.Data {
        /**
         * Uses the GraphQL field name rather than the Kotlin property name.
         */
        override fun toString(): kotlin.String = "Data(create_loan_doc_folder=$createLoanDocFolder)"

        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null createLoanDocFolder makes writeObject receive a null marshaller, so the
                // field is written as null.
                val createField = RESPONSE_FIELDS[0]
                writer.writeObject(createField, createLoanDocFolder?.marshaller())
            }
        }

        companion object {
            /**
             * Each argument entry links a GraphQL argument name to the Kotlin variable it takes
             * its value from, matching the arguments in QUERY_DOCUMENT. The true flag marks the
             * field as optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("create_loan_doc_folder", "create_loan_doc_folder",
                    mapOf("loan_guid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"),
                            "task_name" to mapOf("kind" to "Variable", "variableName" to "taskName"),
                            "app_user_guid" to mapOf("kind" to "Variable", "variableName" to "appUserGuid"),
                            "loan_app_guid" to mapOf("kind" to "Variable", "variableName" to "loanAppGuid"),
                            "borrower_id" to mapOf("kind" to "Variable", "variableName" to "borrowerID"), "event_message" to mapOf("kind" to "Variable", "variableName" to "eventMessage"), "send_email" to mapOf("kind" to "Variable", "variableName" to "sendEmail"), "send_notification" to mapOf("kind" to "Variable", "variableName" to "sendNotification")), true, null))

            fun map(reader: ResponseReader): Data {
                // readObject runs the lambda only when the field holds an object, giving it a
                // reader scoped to that object; a null field yields null here.
                val create_loan_doc_folder = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    CreateLoanDocFolder.map(reader = reader)
                }
                return Data(create_loan_doc_folder)
            }
        }
    }

    data class CreateLoanDocFolder(
        val typename: kotlin.String,
        val loanDocFolder: LoanDocFolder?
    ) {
        override fun toString(): kotlin.String =
            "Create_loan_doc_folder(__typename=$typename, loan_doc_folder=$loanDocFolder)"

        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Fields are written in RESPONSE_FIELDS order: __typename first, then the nullable
                // loan_doc_folder.
                writer.writeString(RESPONSE_FIELDS[0], typename)
                val loanDocFolderField = RESPONSE_FIELDS[1]
                writer.writeObject(loanDocFolderField, loanDocFolder?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false,
                    null),
                ResponseField.forObject("loan_doc_folder", "loan_doc_folder", null, true,
                    null))

            fun map(reader: ResponseReader): CreateLoanDocFolder {
                // __typename is declared non-null, so the !! throws a NullPointerException when a
                // response lacks it.
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                val loan_doc_folder = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                    LoanDocFolder.map(reader = reader)
                }
                return CreateLoanDocFolder(typename, loan_doc_folder)
            }
        }
    }

    data class LoanDocFolder(
        val typename: kotlin.String,
        val fragments: Fragments
    ) {
        override fun toString(): kotlin.String =
            "Loan_doc_folder(__typename=$typename, fragments=$fragments)"

        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], typename)
                // The fragment writes its fields into this same writer, so they sit beside
                // __typename instead of being nested under a key of their own.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false,
                    null),
                ResponseField.forString("__typename", "__typename", null, false,
                    null))

            fun map(reader: ResponseReader): LoanDocFolder {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The fragment is read with the same reader as this object, since its fields live
                // at the same level as __typename.
                val fragments = Fragments.map(reader = reader)
                return LoanDocFolder(typename, fragments)
            }
        }

        data class Fragments(
            val loanDocFolderFragment: LoanDocFolderFragment
        ) {
            override fun toString(): kotlin.String = "Fragments(loanDocFolderFragment=$loanDocFolderFragment)"

            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(loanDocFolderFragment.marshaller())
                }
            }

            companion object {
                /**
                 * Passing no type conditions means the fragment is read whatever the typename is.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null))

                fun map(reader: ResponseReader): Fragments {
                    // The !! throws if readFragment returns null, so a response the fragment
                    // cannot be read from fails here instead of yielding an empty Fragments.
                    val loanDocFolderFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        LoanDocFolderFragment.parse(reader = reader)
                    }!!
                    return Fragments(loanDocFolderFragment)
                }
            }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId(), for the request composer to send beside or in place
         * of the query text.
         */
        private val OPERATION_ID: kotlin.String =
            "fa6db3e39649edbd921ea4498f67823e276f19f755bd2ea6dc03cf319d8da7e0"

        /**
         * The text is minified once, when the companion is initialized. ${'$'} puts a literal
         * dollar sign into the raw string, so the GraphQL variable names survive Kotlin string
         * templates. The two fragment definitions after the mutation supply what the
         * ...LoanDocFolderFragment spread expands to, so they must travel with it.
         */
        private val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
            """
            mutation createBorrowerTask(${'$'}loanGuid: ID, ${'$'}taskName: String!, ${'$'}appUserGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerID: ID, ${'$'}eventMessage: String, ${'$'}sendEmail: Boolean, ${'$'}sendNotification: Boolean) {
              create_loan_doc_folder(loan_guid: ${'$'}loanGuid, task_name: ${'$'}taskName, app_user_guid: ${'$'}appUserGuid, loan_app_guid: ${'$'}loanAppGuid, borrower_id: ${'$'}borrowerID, event_message: ${'$'}eventMessage, send_email: ${'$'}sendEmail, send_notification: ${'$'}sendNotification) {
                __typename
                loan_doc_folder {
                  __typename
                  ...LoanDocFolderFragment
                }
              }
            }
            fragment LoanDocFolderFragment on LoanDocFolder {
              __typename
              guid
              name
              status
              status_message
              borrower_complete_count
              borrower_marked_completed_at
              loan_docs {
                __typename
                ...LoanDocFragment
              }
            }
            fragment LoanDocFragment on LoanDoc {
              __typename
              id
              guid
              borrower_completed_at
              image_url
              name
              status
              notes
              can_view
            }
            """.trimIndent())

        /**
         * Returned by name(); it is the name declared in the mutation text, which differs from the
         * root field name create_loan_doc_folder.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): kotlin.String = "createBorrowerTask"
        }
    }
}
