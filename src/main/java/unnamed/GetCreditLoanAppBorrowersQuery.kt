/*
 * Declares a query with one ID variable, loanAppGuid, that reads a loan application's borrower and
 * co-borrower. The response tree runs from Data to UserLoanApp to Applicant. Each Applicant's
 * fields come from CreditLoanAppBorrowerFragment, read at the same level rather than as a nested
 * object. The document carries the fragment definition next to the query so that both spreads
 * resolve.
 */
package unnamed

import app.fragments.CreditLoanAppBorrowerFragment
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

/**
 * The borrower and co-borrower of a loan application with the fields the credit order needs
 * (CreditLoanAppBorrowerFragment); the loan-application counterpart of GetCreditLoanBorrowersQuery.
 */
data class GetCreditLoanAppBorrowersQuery(val loanAppGuid: String) : Query<GetCreditLoanAppBorrowersQuery.Data, GetCreditLoanAppBorrowersQuery.Data, Operation.Variables>, OperationDefaults<GetCreditLoanAppBorrowersQuery.Data, GetCreditLoanAppBorrowersQuery.Data, Operation.Variables> {
    /**
     * Transient keeps the anonymous variables object out of Java serialization. Because it is
     * declared in the body, it is also left out of the data class's equals, hashCode and copy,
     * which use only loanAppGuid.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A fresh map is built on every call; its single key matches the marshaller's.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("loanAppGuid", loanAppGuid)
        }

        // Writes loanAppGuid as an ID scalar under the variable name the document declares.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
            it.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid)
        }
    }

    /**
     * A readable name, not a hash, with the same text as the operation name.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = OPERATION_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Every parse starts at the root Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.invoke(responseReader)
    }

    /**
     * The parsed and wrapped types are the same, so data passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * userLoanApp is null when the server returns null for user_loan_app.
     */
    data class Data(val userLoanApp: UserLoanApp?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeObject(RESPONSE_FIELDS[0], userLoanApp?.marshaller())
        }

        companion object {
            /**
             * The guid argument of user_loan_app is bound to the loanAppGuid variable.
             */
            internal val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("user_loan_app", "user_loan_app", mapOf<String, Any>("guid" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "loanAppGuid"
                )), true, null)
            )

            /**
             * readObject gives UserLoanApp a reader scoped to user_loan_app and yields null for a
             * null object.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject(RESPONSE_FIELDS[0]) { UserLoanApp(it) }
            )
        }
    }

    /**
     * borrower and coBorrower are nullable independently, so an application without a co-borrower
     * still parses.
     */
    data class UserLoanApp(val __typename: String, val borrower: Applicant?, val coBorrower: Applicant?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], borrower?.marshaller())
            it.writeObject(RESPONSE_FIELDS[2], coBorrower?.marshaller())
        }

        companion object {
            internal val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("borrower", "borrower", null, true, null),
                ResponseField.forObject("co_borrower", "co_borrower", null, true, null)
            )

            /**
             * A missing __typename makes the !! throw and fails the parse, while a missing
             * borrower or co-borrower becomes null.
             */
            operator fun invoke(reader: ResponseReader): UserLoanApp = UserLoanApp(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { Applicant(it) },
                reader.readObject(RESPONSE_FIELDS[2]) { Applicant(it) }
            )
        }
    }

    /** A borrower or co-borrower of the application, read through its fragment. */
    data class Applicant(val __typename: String, val fragments: Fragments) {
        /**
         * After __typename, the fragment's marshaller writes its fields into this same writer, so
         * they sit beside __typename rather than in a child object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        companion object {
            internal val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments receives the same reader, so the fragment reads its fields at this
             * object's level.
             */
            operator fun invoke(reader: ResponseReader): Applicant = Applicant(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments(reader)
            )
        }

        /**
         * Holds the one fragment this type spreads; its marshaller is the fragment's own.
         */
        data class Fragments(val creditLoanAppBorrowerFragment: CreditLoanAppBorrowerFragment) {
            fun marshaller(): ResponseFieldMarshaller = creditLoanAppBorrowerFragment.marshaller()

            companion object {
                // A fragment descriptor keyed on __typename with no type conditions.
                internal val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                // readFragment builds the fragment from the current reader. The !! turns a null
                // result into a NullPointerException rather than an Applicant without data.
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment(RESPONSE_FIELDS[0]) { CreditLoanAppBorrowerFragment(it) }!!
                )
            }
        }
    }

    companion object {
        private const val OPERATION_ID = "getCreditLoanAppBorrowers"

        /**
         * The fragment definition travels with the query text, and removing it would leave both
         * spreads undefined. trimIndent and then minify strip the layout before the text is sent.
         */
        private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
        query getCreditLoanAppBorrowers(${'$'}loanAppGuid: ID!) {
          user_loan_app(guid: ${'$'}loanAppGuid) {
            __typename
            borrower {
              __typename
              ...CreditLoanAppBorrowerFragment
            }
            co_borrower {
              __typename
              ...CreditLoanAppBorrowerFragment
            }
          }
        }
        fragment CreditLoanAppBorrowerFragment on UserLoanAppBorrower {
          __typename
          first_name
          last_name
          dob
          ssn
        }
        """.trimIndent())

        /**
         * Matches the operation name in OPERATION_DOCUMENT and the text of OPERATION_ID.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getCreditLoanAppBorrowers"
        }
    }
}
