/*
 * Defines a GraphQL query that fetches a loan application's borrower and optional co-borrower by
 * the loanAppGuid it is built with, and turns the response into nested immutable data classes. The
 * query supplies its variables, minified document and constant operation id to
 * OperationRequestBodyComposer when the request body is built. A response flows through
 * responseFieldMapper into Data.invoke, which reads user_loan_app, which reads Borrower and
 * Co_borrower, each handing its name fields to AUSLoanAppBorrowerFragment. Each nested class's
 * marshaller writes the same fields back in the order of its RESPONSE_FIELDS array, so reading and
 * writing stay aligned by index.
 */
package unnamed

import app.fragments.AUSLoanAppBorrowerFragment
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

data class GetAUSLoanAppBorrowersQuery(val loanAppGuid: String) : Query<GetAUSLoanAppBorrowersQuery.Data, GetAUSLoanAppBorrowersQuery.Data, Operation.Variables>, OperationDefaults<GetAUSLoanAppBorrowersQuery.Data, GetAUSLoanAppBorrowersQuery.Data, Operation.Variables> {
    /**
     * Kotlin's Transient marks the backing field transient on the JVM, so Java serialization of
     * the query skips this anonymous object.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The single key must match the $loanAppGuid variable name declared in OPERATION_DOCUMENT,
        // or the server will not bind the argument.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("loanAppGuid", loanAppGuid)
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
            // Written as the custom ID scalar, so the ScalarTypeAdapters passed to
            // composeRequestBody decide its wire form, matching the ID! type in the document.
            it.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid)
        }
    }

    /**
     * Depending on autoPersistQueries and withQueryDocument, composeRequestBody can send this id
     * alongside or instead of the full document text.
     */
    override fun operationId(): String {
        return "97f196e7a83139f9af7b0d4eefe7c63d48eb0931fb024ca21eacfcecd951200c"
    }

    override fun queryDocument(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Parsing starts at the root, so the reader is handed straight to Data.invoke, which reads
     * user_loan_app.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.invoke(responseReader)
    }

    /**
     * Data is both the raw and the wrapped type here, so no conversion takes place.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(val user_loan_app: User_loan_app?): Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeObject(RESPONSE_FIELDS[0], user_loan_app?.marshaller())
        }

        companion object {
            /**
             * The argument map tells Apollo that guid takes its value from the loanAppGuid
             * variable, mirroring user_loan_app(guid: $loanAppGuid). The true flag marks the field
             * nullable, so a null result gives Data(null).
             */
            internal val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("user_loan_app", "user_loan_app", mapOf<String, Any>("guid" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "loanAppGuid"
                )), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject(RESPONSE_FIELDS[0]) { User_loan_app(it) }
            )
        }
    }

    data class User_loan_app(val __typename: String, val borrower: Borrower, val co_borrower: Co_borrower?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], borrower.marshaller())
            it.writeObject(RESPONSE_FIELDS[2], co_borrower?.marshaller())
        }

        companion object {
            /**
             * Field order matters: invoke and marshaller both use these indexes. __typename and
             * borrower are flagged non-null and co_borrower nullable, and invoke enforces this
             * with !!, so a missing borrower throws.
             */
            internal val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("borrower", "borrower", null, false, null),
            ResponseField.forObject("co_borrower", "co_borrower", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): User_loan_app = User_loan_app(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { Borrower(it) }!!,
                reader.readObject(RESPONSE_FIELDS[2]) { Co_borrower(it) }
            )
        }
    }

    data class Borrower(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields are written into the same writer as __typename, not as a
            // nested object, because the fragment's fields sit at the borrower's own level.
            fragments.marshaller().marshal(it)
        }

        companion object {
            /**
             * Only index 0 is used by invoke and marshaller; Fragments reads through its own
             * array.
             */
            internal val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read first, then the same reader goes to Fragments, so the fragment
             * reads from the borrower object itself.
             */
            operator fun invoke(reader: ResponseReader): Borrower = Borrower(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments(reader)
            )
        }
        
        data class Fragments(val aUSLoanAppBorrowerFragment: AUSLoanAppBorrowerFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
                it.writeFragment(aUSLoanAppBorrowerFragment.marshaller())
            }

            companion object {
                internal val RESPONSE_FIELDS = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment(RESPONSE_FIELDS[0]) { AUSLoanAppBorrowerFragment.map(it) }!!
                )
            }
        }
    }
    /**
     * Same shape as Borrower. It is only built when the response has a non-null co_borrower, since
     * User_loan_app reads this field without !!.
     */
    data class Co_borrower(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        companion object {
            internal val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Co_borrower = Co_borrower(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments(reader)
            )
        }
        
        data class Fragments(val aUSLoanAppBorrowerFragment: AUSLoanAppBorrowerFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
                it.writeFragment(aUSLoanAppBorrowerFragment.marshaller())
            }

            companion object {
                internal val RESPONSE_FIELDS = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment(RESPONSE_FIELDS[0]) { AUSLoanAppBorrowerFragment.map(it) }!!
                )
            }
        }
    }

    companion object {
        const val DEFAULT_SIZE = 8

        /**
         * Minified once, when the companion object is initialized. The fragment definition must
         * travel with the query so the server can resolve ...AUSLoanAppBorrowerFragment, and
         * ${'$'} puts a literal dollar sign into the raw string.
         */
        private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
        query getAUSLoanAppBorrowers(${'$'}loanAppGuid: ID!) {
          user_loan_app(guid: ${'$'}loanAppGuid) {
            __typename
            borrower {
              __typename
              ...AUSLoanAppBorrowerFragment
            }
            co_borrower {
              __typename
              ...AUSLoanAppBorrowerFragment
            }
          }
        }
        fragment AUSLoanAppBorrowerFragment on UserLoanAppBorrower {
          __typename
          first_name
          last_name
        }
        """.trimIndent())

        private val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name declared in OPERATION_DOCUMENT.
            override fun name(): String = "getAUSLoanAppBorrowers"
        }
    }
}
