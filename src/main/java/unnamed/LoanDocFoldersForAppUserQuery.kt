/*
 * Defines a GraphQL query, built on Apollo, that fetches an app user's loan document folders,
 * optionally filtered by a user guid, and maps the JSON reply into nested data classes. Apollo
 * gets the minified document, the operation id, the name and a variables object from the query,
 * and calls composeRequestBody to build the request. It parses the reply through
 * responseFieldMapper: Data.parse reads app_user, App_user.parse reads each folder, and
 * Loan_doc_folder.parse passes the same reader on to Fragments.parse. Each marshaller walks the
 * same SELECTIONS arrays to write the data back out.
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
import app.fragments.LoanDocFolderFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

data class LoanDocFoldersForAppUserQuery(
    val appUserGuid: Input<String> = Input.absent()
) : Query<LoanDocFoldersForAppUserQuery.Data, LoanDocFoldersForAppUserQuery.Data, Operation.Variables>, OperationDefaults<LoanDocFoldersForAppUserQuery.Data, LoanDocFoldersForAppUserQuery.Data, Operation.Variables> {
    /**
     * Transient, so any serialization of the query skips this object; it only reads appUserGuid
     * and holds no state of its own.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // Only a defined Input adds the key: Input.absent() leaves the map empty so the
            // variable is omitted, while Input.fromNullable(null) sends an explicit null.
            if (appUserGuid.defined) {
                this["appUserGuid"] = appUserGuid.value
            }
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            if (appUserGuid.defined) {
                // Written as the ID custom scalar so the registered adapter formats it, matching
                // the $appUserGuid: ID declaration in QUERY_DOCUMENT.
                it.writeCustom("appUserGuid", CustomScalar.ID, appUserGuid.value)
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.parse(it)
    }

    /**
     * Fixed id that Apollo sends in place of the document when queries are persisted, so it must
     * change whenever QUERY_DOCUMENT does.
     */
    override fun operationId(): String =
        "3723c4c53e6e0af014cd2e83d020159ae97831ed3bfa0f938b5e3b83586ba2a7"

    /**
     * The two flags decide whether the body carries the operation id, the full query text, or
     * both.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is both the response type and the wrapped type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val app_user: App_user?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // A null app_user writes a null object rather than skipping the field.
            it.writeObject(SELECTIONS[0], app_user?.marshaller())
        }

        companion object Companion {
            /**
             * The guid argument is bound to the appUserGuid variable by name, and the field is
             * nullable, so a missing user parses as null instead of failing.
             */
            private val SELECTIONS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forObject("app_user", "app_user", mapOf("guid" to mapOf("kind" to "Variable",
                    "variableName" to "appUserGuid")), true, null)
            )

            fun parse(reader: ResponseReader) = this.run {
                Data(
                    app_user = reader.readObject<App_user>(SELECTIONS[0]) { userReader ->
                        App_user.parse(userReader)
                    }
                )
            }
        }
    }

    data class App_user(
        val __typename: String,
        val loan_doc_folders: List<Loan_doc_folder?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(SELECTIONS[0], __typename)
            // A null list writes null, and null entries are written as null objects, keeping list
            // positions intact.
            it.writeList(SELECTIONS[1], loan_doc_folders) { folders, listItemWriter ->
                folders?.forEach {
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
        }

        companion object Companion {
            /**
             * __typename is non-null, hence the !! in parse, which throws if the server omits it;
             * loan_doc_folders may be null.
             */
            private val SELECTIONS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forList("loan_doc_folders", "loan_doc_folders", null, true, null)
            )

            fun parse(reader: ResponseReader) = this.run {
                App_user(
                    __typename = reader.readString(SELECTIONS[0])!!,
                    loan_doc_folders = reader.readList<Loan_doc_folder>(SELECTIONS[1]) {
                        // Each entry is read as an object; a null JSON entry stays null in the
                        // resulting list.
                        it.readObject<Loan_doc_folder> { folderReader ->
                            Loan_doc_folder.parse(folderReader)
                        }
                    }
                )
            }
        }
    }

    data class Loan_doc_folder(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(SELECTIONS[0], __typename)
            // Fragment fields go to the same writer after __typename, so they land flat in the
            // folder object, not nested under a key.
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val loanDocFolderFragment: LoanDocFolderFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(loanDocFolderFragment.marshaller())
            }

            companion object Companion {
                /**
                 * Fragment reads are keyed on __typename; the !! below makes a missing fragment
                 * throw rather than yield a folder without its fields.
                 */
                private val SELECTIONS: Array<ResponseField> = arrayOf(
                    ResponseField.Companion.forFragment("__typename", "__typename", null)
                )

                fun parse(reader: ResponseReader) =
                    Fragments(
                        loanDocFolderFragment = reader.readFragment<LoanDocFolderFragment>(SELECTIONS[0]) { fragmentReader ->
                            LoanDocFolderFragment.parse(fragmentReader)
                        }!!
                    )
            }
        }

        companion object Companion {
            private val SELECTIONS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments.parse reuses this reader because fragment fields are siblings of
             * __typename in the folder's JSON object.
             */
            fun parse(reader: ResponseReader) = this.run {
                Loan_doc_folder(
                    __typename = reader.readString(SELECTIONS[0])!!,
                    fragments = Fragments.parse(reader)
                )
            }
        }
    }

    companion object {
        /**
         * Minified once when the class loads; both fragment definitions are included because
         * LoanDocFolderFragment selects loan_docs through LoanDocFragment, and the server rejects
         * any undefined fragment.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query loanDocFoldersForAppUser(\$appUserGuid: ID) {\n"
                + "  app_user(guid: \$appUserGuid) {\n"
                + "    __typename\n"
                + "    loan_doc_folders {\n"
                + "      __typename\n"
                + "      ...LoanDocFolderFragment\n"
                + "    }\n"
                + "  }\n"
                + "}\n"
                + "fragment LoanDocFolderFragment on LoanDocFolder {\n"
                + "  __typename\n"
                + "  guid\n"
                + "  name\n"
                + "  status\n"
                + "  status_message\n"
                + "  borrower_complete_count\n"
                + "  borrower_marked_completed_at\n"
                + "  loan_docs {\n"
                + "    __typename\n"
                + "    ...LoanDocFragment\n"
                + "  }\n"
                + "}\n"
                + "fragment LoanDocFragment on LoanDoc {\n"
                + "  __typename\n"
                + "  id\n"
                + "  guid\n"
                + "  borrower_completed_at\n"
                + "  image_url\n"
                + "  name\n"
                + "  status\n"
                + "  notes\n"
                + "  can_view\n"
                + "}")

        private val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name declared in QUERY_DOCUMENT.
            override fun name(): String = "loanDocFoldersForAppUser"
        }
    }
}
