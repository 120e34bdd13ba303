/*
 * Builds a GraphQL mutation that creates loan-document folders from a list of task inputs, and
 * turns the server's reply back into typed objects. Variables are exposed twice: as a key/value
 * map and, through VariablesMarshaller, as written input fields; both use the same keys and both
 * leave out undefined optional IDs. Responses are read from the top down: Data.fromResponse, then
 * CreateLoanDocFolders, then each LoanDocFolder, then its Fragments, then
 * LoanDocFolderFragment.parse. Each class's marshaller writes the same fields back out in the same
 * order. The request body is composed by the Apollo library from this operation's name, id,
 * document and variables.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.fragments.LoanDocFolderFragment
import okio.ByteString
import app.hermes.types.CreateLoanDocType
import apollo.OperationDefaults

class CreateBorrowerTasksMutation(
    val loanGuid: Input<String>,
    val tasks: List<CreateLoanDocType>,
    val appUserGuid: Input<String>,
    val loanAppGuid: Input<String>,
    val borrowerID: Input<String>
) : Mutation<CreateBorrowerTasksMutation.Data, CreateBorrowerTasksMutation.Data, Operation.Variables>, OperationDefaults<CreateBorrowerTasksMutation.Data, CreateBorrowerTasksMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object: Operation.Variables() {
        // Writes the same variables as valueMap, but as typed input fields, with the IDs sent as
        // the ID custom scalar.
        override fun marshaller() = VariablesMarshaller(this@CreateBorrowerTasksMutation)

        // An undefined Input leaves its key out of the map entirely, while a defined one is put
        // even when its value is null, so omission and explicit null stay distinct.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            if (loanGuid.defined) {
                put("loanGuid", loanGuid.value)
            }
            // The document declares tasks as a non-null list, so the key is always present; an
            // empty list is sent as an empty list.
            put("tasks", tasks)
            if (appUserGuid.defined) {
                put("appUserGuid", appUserGuid.value)
            }
            if (loanAppGuid.defined) {
                put("loanAppGuid", loanAppGuid.value)
            }
            if (borrowerID.defined) {
                put("borrowerID", borrowerID.value)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = CreateBorrowerTasksMutationDataMapper()

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Passes the flags and adapters unchanged to the library composer, which reads this
     * operation's name, id, document and variables to build the body bytes.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Fixed identifier for this exact document, used when queries are persisted; it must stay
     * paired with QUERY_DOCUMENT if the document text changes.
     */
    override fun operationId(): String = "4eb0f65d3ef3376b56089120fceb8cd83b79210d2fb2046080e4875a21f34e7e"

    /**
     * Equal only when all five constructor values match; tasks uses List equality, so the same
     * tasks in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateBorrowerTasksMutation) return false
        if (loanGuid != other.loanGuid) return false
        if (tasks != other.tasks) return false
        if (appUserGuid != other.appUserGuid) return false
        if (loanAppGuid != other.loanAppGuid) return false
        if (borrowerID != other.borrowerID) return false
        return true
    }

    /**
     * Combines the same five fields as equals, with the usual 31 multiplier, so equal mutations
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = loanGuid.hashCode()
        result = 31 * result + tasks.hashCode()
        result = 31 * result + appUserGuid.hashCode()
        result = 31 * result + loanAppGuid.hashCode()
        result = 31 * result + borrowerID.hashCode()
        return result
    }

    /**
     * Data is both the raw and the wrapped type, so the value passes through unchanged and null
     * stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun toString(): String = "CreateBorrowerTasksMutation(loanGuid=$loanGuid, tasks=$tasks, appUserGuid=$appUserGuid, loanAppGuid=$loanAppGuid, borrowerID=$borrowerID)"

    /**
     * Root of the parsed response; createLoanDocFolders is nullable because its ResponseField is
     * declared optional.
     */
    class Data(
        val createLoanDocFolders: CreateLoanDocFolders?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null createLoanDocFolders is written as a null object rather than being
                // skipped.
                writer.writeObject(FIELDS[0], createLoanDocFolders?.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (createLoanDocFolders != other.createLoanDocFolders) return false
            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (createLoanDocFolders?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Data(create_loan_doc_folders=$createLoanDocFolders)"

        companion object {
            /**
             * The argument map links each server argument name to a client variable name, for
             * example loan_guid to loanGuid; the true flag marks the field as nullable.
             */
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject("create_loan_doc_folders", "create_loan_doc_folders", mapOf<String, Any>(
                        "loan_guid" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "loanGuid"
                        ),
                        "tasks" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "tasks"
                        ),
                        "app_user_guid" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "appUserGuid"
                        ),
                        "loan_app_guid" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "loanAppGuid"
                        ),
                        "borrower_id" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "borrowerID"
                        )
                ), true, null))
            /**
             * readObject yields null when the field is null in the response, and then the nested
             * parser is not called.
             */
            fun fromResponse(reader: ResponseReader): Data {
			   return Data(			      createLoanDocFolders = reader.readObject<CreateLoanDocFolders> (FIELDS[0]) { reader ->
			         CreateLoanDocFolders.fromResponse(reader)
                  }			   )
            }
        }
    }

    class CreateLoanDocFolders(
        val typename: String,
        val loanDocFolders: List<LoanDocFolder>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                // A null list is written as null; otherwise each folder writes itself through its
                // own marshaller, in list order.
                writer.writeList(FIELDS[1], loanDocFolders, { list, listItemWriter ->
                    list?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
                })
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateLoanDocFolders) return false
            if (typename != other.typename) return false
            if (loanDocFolders != other.loanDocFolders) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (loanDocFolders?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Create_loan_doc_folders(__typename=$typename, loan_doc_folders=$loanDocFolders)"

        companion object {
            /**
             * __typename is declared non-null (false), while the folder list is nullable (true).
             */
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("loan_doc_folders", "loan_doc_folders", null, true, null)
            )
            fun fromResponse(reader: ResponseReader): CreateLoanDocFolders {
			   // A missing __typename throws NullPointerException through the !!; a null list
			   // stays null, but any null element inside it throws through it!!.
			   return CreateLoanDocFolders(			      typename = reader.readString(FIELDS[0])!!,			      loanDocFolders = reader.readList<LoanDocFolder> (FIELDS[1]) { reader ->
                   reader.readObject<LoanDocFolder>(
                   ) { reader ->
                       LoanDocFolder.fromResponse(reader)
                   }
                  }?.map { it!! }			   )
            }
        }
    }

    class LoanDocFolder(
        val typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                // Fragment fields are written into this same object writer, not nested under a
                // key, which mirrors the flat fragment spread in the document.
                fragments.marshaller().marshal(writer)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoanDocFolder) return false
            if (typename != other.typename) return false
            if (fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = "Loan_doc_folder(__typename=$typename, fragments=$fragments)"

        companion object {
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * __typename is read first, and Fragments then reads its fields from the same reader,
             * because the fragment fields sit in the same JSON object.
             */
            fun fromResponse(reader: ResponseReader): LoanDocFolder {
			   return LoanDocFolder(			      typename = reader.readString(FIELDS[0])!!,			      fragments = Fragments.fromResponse(reader)			   )
            }
        }

        /**
         * Holds the fragment spread on this folder; the fragment carries the folder details.
         */
        class Fragments(
            val loanDocFolderFragment: LoanDocFolderFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(loanDocFolderFragment.marshaller())
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false
                if (loanDocFolderFragment != other.loanDocFolderFragment) return false
                return true
            }

            override fun hashCode(): Int {
                // The hash is the fragment's own hash, which stays consistent with equals
                // comparing only that one field.
                return loanDocFolderFragment.hashCode()
            }

            override fun toString(): String = "Fragments(loanDocFolderFragment=$loanDocFolderFragment)"

            companion object {
                val FIELDS = arrayOf<ResponseField>(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * readFragment uses a forFragment field keyed on __typename; a null result throws
                 * NullPointerException through the !! rather than building a Fragments with no
                 * fragment.
                 */
                fun fromResponse(reader: ResponseReader): Fragments {
                    return Fragments(
                        loanDocFolderFragment = reader.readFragment<LoanDocFolderFragment>(FIELDS[0]) { reader ->
                            LoanDocFolderFragment.parse(reader)
                        }!!
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "createBorrowerTasks"
        }

        /**
         * The ${'$'} escapes produce literal dollar signs for GraphQL variables, since a bare $
         * would start a Kotlin string template. The document defines LoanDocFolderFragment and,
         * nested inside it, LoanDocFragment, and both are reached through spreads. minify compacts
         * the whitespace before the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation createBorrowerTasks(${'$'}loanGuid: ID, ${'$'}tasks: [CreateLoanDocType!]!, ${'$'}appUserGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerID: ID) {\n  create_loan_doc_folders(loan_guid: ${'$'}loanGuid, tasks: ${'$'}tasks, app_user_guid: ${'$'}appUserGuid, loan_app_guid: ${'$'}loanAppGuid, borrower_id: ${'$'}borrowerID) {\n    __typename\n    loan_doc_folders {\n      __typename\n      ...LoanDocFolderFragment\n    }\n  }\n}\nfragment LoanDocFolderFragment on LoanDocFolder {\n  __typename\n  guid\n  name\n  status\n  status_message\n  borrower_complete_count\n  borrower_marked_completed_at\n  loan_docs {\n    __typename\n    ...LoanDocFragment\n  }\n}\nfragment LoanDocFragment on LoanDoc {\n  __typename\n  id\n  guid\n  borrower_completed_at\n  image_url\n  name\n  status\n  notes\n  can_view\n}")
    }
}
