/*
 * Defines a GraphQL query that looks up one loan by its GUID and returns its borrower and
 * co-borrower, each shaped by CreditLoanBorrowerFragment. The query object holds the single
 * loanGuid variable, supplies the minified query text, name and operation ID, and hands the
 * response reader to Data.fromResponse. Parsing goes from Data to Loan to Borrower or Co_borrower
 * and then Fragments, with each level reading from its own RESPONSE_FIELDS array. The marshaller
 * methods walk the same tree and write the values back out in the same field order.
 */
package unnamed

import app.fragments.CreditLoanBorrowerFragment
import app.hermes.types.CustomScalar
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
import okio.ByteString
import apollo.OperationDefaults

class GetCreditLoanBorrowersQuery(val loanGuid: String) : Query<GetCreditLoanBorrowersQuery.Data, GetCreditLoanBorrowersQuery.Data, Operation.Variables>, OperationDefaults<GetCreditLoanBorrowersQuery.Data, GetCreditLoanBorrowersQuery.Data, Operation.Variables> {
    /**
     * Marked transient, so Java serialization of the query skips it. Both valueMap and marshaller
     * read loanGuid from the enclosing query at call time rather than keeping their own copy.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["loanGuid"] = loanGuid
            return result
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            // Written as the custom ID scalar to match the $loanGuid: ID! declaration in
            // OPERATION_DOCUMENT, so it is encoded through the adapter registered for ID in the
            // ScalarTypeAdapters.
            it.writeCustom("loanGuid", CustomScalar.ID, loanGuid)
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Parsing starts at the root Data and descends through the nested fromResponse functions.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.fromResponse(it)
    }

    override fun queryDocument(): String = OPERATION_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    /**
     * Equality rests only on loanGuid, and hashCode below hashes only that value. Two queries for
     * the same loan are therefore interchangeable as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCreditLoanBorrowersQuery) return false
        if (loanGuid != other.loanGuid) return false

        return true
    }

    /**
     * Data is both the raw response type and the result type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun hashCode(): Int {
        return loanGuid.hashCode()
    }

    override fun toString(): String {
        return "GetCreditLoanBorrowersQuery(loanGuid=$loanGuid)"
    }

    /**
     * Both flags are passed straight through to the composer, which decides from them whether the
     * body carries the operation ID, the query text or both, alongside the variables.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    public companion object {
        // Returned by operationId(). If the query text below changes, this constant is not
        // recomputed here, so the two must be edited together.
        const val OPERATION_ID: String = "d6c3c52ca7806c3b3f7a62988628a82cba6ca2124f68e441027776c917d5984d"

        // The fragment definition is appended after the query so the server can resolve the
        // ...CreditLoanBorrowerFragment spreads. Any field added to the fragment also needs
        // handling in that fragment's own mapper.
        val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("query getCreditLoanBorrowers(\$loanGuid: ID!) {\n  loan(guid: \$loanGuid) {\n    __typename\n    borrower {\n      __typename\n      ...CreditLoanBorrowerFragment\n    }\n    co_borrower {\n      __typename\n      ...CreditLoanBorrowerFragment\n    }\n  }\n}\nfragment CreditLoanBorrowerFragment on LoanBorrower {\n  __typename\n  first_name\n  last_name\n  dob\n  ssn\n  guid\n}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getCreditLoanBorrowers"
        }
    }

    data class Data(val loan: Loan?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], loan?.marshaller())
        }

        companion object {
            /**
             * The guid argument is bound to the operation variable loanGuid through the
             * kind/variableName map rather than a literal value. The nullable flag lets a null
             * loan be read as Data(null).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("loan", "loan", mapOf("guid" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "loanGuid"
                    )
                    ), true, null)
            )

            fun fromResponse(reader: ResponseReader) = reader.run {
                // The mapping lambda runs only for a non-null object; a null loan field yields
                // null here.
                val loanFieldValue = reader.readObject<Loan>(RESPONSE_FIELDS[0]) {
                    Loan.fromResponse(it)
                }
                Data(loanFieldValue)
            }
        }
    }

    data class Loan(
            val __typename: String,
            val borrower: Borrower?,
            val co_borrower: Co_borrower?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], borrower?.marshaller())
            it.writeObject(RESPONSE_FIELDS[2], co_borrower?.marshaller())
        }

        companion object {
            /**
             * The index order here is the order both marshaller and fromResponse use. __typename
             * is required, while borrower and co_borrower may each be null independently.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("borrower", "borrower", null, true, null),
                    ResponseField.forObject("co_borrower", "co_borrower", null, true, null)
            )

            fun fromResponse(reader: ResponseReader) = reader.run {
                // Throws NullPointerException if the response has no __typename, since the field
                // is declared non-null.
                val typenameFieldValue = reader.readString(RESPONSE_FIELDS[0])!!

                val borrowerFieldValue = reader.readObject<Borrower>(RESPONSE_FIELDS[1]) {
                    Borrower.fromResponse(it)
                }

                val coBorrowerFieldValue = reader.readObject<Co_borrower>(RESPONSE_FIELDS[2]) {
                    Co_borrower.fromResponse(it)
                }

                Loan(typenameFieldValue, borrowerFieldValue, coBorrowerFieldValue)
            }
        }
    }

    data class Borrower(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields are written into the same writer rather than a nested object,
            // matching how they sit beside __typename in the response.
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun fromResponse(reader: ResponseReader) = reader.run {
                val typenameFieldValue = reader.readString(RESPONSE_FIELDS[0])!!

                // Reads from the same reader, not a child one, because the fragment's fields share
                // this object's level.
                val fragmentsFieldValue = Fragments.fromResponse(reader)

                Borrower(typenameFieldValue, fragmentsFieldValue)
            }
        }

        data class Fragments(val creditLoanBorrowerFragment: CreditLoanBorrowerFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(creditLoanBorrowerFragment.marshaller())
            }

            companion object {
                /**
                 * No type conditions are given, so the fragment is read for every borrower object
                 * regardless of its __typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                fun fromResponse(reader: ResponseReader) = reader.run {
                    // Throws if readFragment returns null, so every borrower object must carry the
                    // fragment's fields.
                    val creditLoanBorrowerFragment = reader.readFragment<CreditLoanBorrowerFragment>(RESPONSE_FIELDS[0]) {
                        CreditLoanBorrowerFragment.map(it)
                    }!!

                    Fragments(creditLoanBorrowerFragment)
                }
            }
        }
    }

    /**
     * Same shape and parsing as Borrower, but a separate type for the co_borrower field. A change
     * to one class should be repeated in the other.
     */
    data class Co_borrower(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun fromResponse(reader: ResponseReader) = reader.run {
                val typenameFieldValue = reader.readString(RESPONSE_FIELDS[0])!!

                val fragmentsFieldValue = Fragments.fromResponse(reader)

                Co_borrower(typenameFieldValue, fragmentsFieldValue)
            }
        }

        data class Fragments(val creditLoanBorrowerFragment: CreditLoanBorrowerFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(creditLoanBorrowerFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Same unconditional read as Borrower.Fragments; a null result throws here as
                 * well.
                 */
                fun fromResponse(reader: ResponseReader) = reader.run {
                    val creditLoanBorrowerFragment = reader.readFragment<CreditLoanBorrowerFragment>(RESPONSE_FIELDS[0]) {
                        CreditLoanBorrowerFragment.map(it)
                    }!!

                    Fragments(creditLoanBorrowerFragment)
                }
            }
        }
    }
}
