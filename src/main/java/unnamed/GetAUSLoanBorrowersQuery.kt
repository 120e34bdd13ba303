/*
 * Builds a GraphQL query that fetches one loan by its guid, along with its number, purpose and the
 * name fields of its borrower and co-borrower through a shared fragment. On the request side, the
 * variables object supplies loanGuid both as a plain map and as an ID custom scalar, and
 * composeRequestBody hands the operation to OperationRequestBodyComposer. On the response side,
 * DataFieldMapper starts a chain of companion invoke readers: Data reads Loan, Loan reads Borrower
 * and Co_borrower, and each of those reads its Fragments. Each marshaller walks the same chain in
 * reverse, writing fields by index into its type's RESPONSE_FIELDS array, so array order and read
 * and write order must stay aligned.
 */
package unnamed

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
import app.fragments.AUSLoanBorrowerFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Being a data class, equality, hashCode and copy depend only on loanGuid, because the variables
 * object is declared in the body rather than in the constructor.
 */
data class GetAUSLoanBorrowersQuery(
  val loanGuid: String
) : Query<GetAUSLoanBorrowersQuery.Data, GetAUSLoanBorrowersQuery.Data, Operation.Variables>, OperationDefaults<GetAUSLoanBorrowersQuery.Data, GetAUSLoanBorrowersQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call with the single loanGuid entry; the key must match the
    // $loanGuid variable in the document.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("loanGuid", loanGuid)
    }

    // Writing through CustomScalar.ID lets whatever adapter is registered for ID in
    // scalarTypeAdapters decide how the string is encoded.
    override fun marshaller() = InputFieldMarshaller { writer ->
      writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid)
    }
  }

  /**
   * A constant identifier for this operation, returned unchanged for every loanGuid.
   */
  override fun operationId(): String =
      "56f567a742384acc82c1faa1a7920d468dca88e8ef82f5f1d7574e2d747e5c3e"

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * autoPersistQueries and withQueryDocument are passed straight through, so the composer decides
   * whether the id, the document text or both go into the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: GetAUSLoanBorrowersQuery.Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataFieldMapper()

  data class Data(
    val loan: Loan?
  ) : Operation.Data {
    // A null loan is written as a null object under the "loan" field.
    override fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], loan?.marshaller())
    }

    companion object {
      /**
       * The guid argument is stored as a reference to the loanGuid variable rather than a literal
       * value, so the field resolves against the variables of the query instance being read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("loan", "loan", mapOf<String, Any>(
              "guid" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "loanGuid"
              )
          ), true, null)
      )

      /**
       * Because the field is declared optional, readObject may give null, and Data then holds a
       * null loan.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val loan = reader.readObject<Loan>(RESPONSE_FIELDS[0]) { loanReader -> Loan(loanReader) }
        return Data(loan)
      }
    }
  }

  data class Loan(
    val __typename: String,
    val loan_number: String?,
    val loan_purpose: String?,
    val borrower: Borrower?,
    val co_borrower: Co_borrower?
  ) {

    /**
     * The writes go through indexes 0 to 4 in the same order that invoke reads them.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], loan_number)
      writer.writeString(RESPONSE_FIELDS[2], loan_purpose)
      writer.writeObject(RESPONSE_FIELDS[3], borrower?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], co_borrower?.marshaller())
    }

    companion object {
      /**
       * Only __typename is declared non-optional (false); the other four fields accept null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("loan_number", "loan_number", null, true, null),
          ResponseField.forString("loan_purpose", "loan_purpose", null, true, null),
          ResponseField.forObject("borrower", "borrower", null, true, null),
          ResponseField.forObject("co_borrower", "co_borrower", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Loan {
        // The !! turns a missing __typename into a NullPointerException instead of a partly built
        // Loan.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val loan_number = reader.readString(RESPONSE_FIELDS[1])
        val loan_purpose = reader.readString(RESPONSE_FIELDS[2])
        val borrower = reader.readObject<Borrower>(RESPONSE_FIELDS[3]) { borrowerReader ->
          Borrower(borrowerReader)
        }
        val co_borrower = reader.readObject<Co_borrower>(RESPONSE_FIELDS[4]) { coBorrowerReader ->
          Co_borrower(coBorrowerReader)
        }
        return Loan(__typename, loan_number, loan_purpose, borrower, co_borrower)
      }
    }
  }

  /**
   * Borrower keeps __typename apart from the fragment data, which sits in Fragments.
   */
  data class Borrower(
    val __typename: String,
    val fragments: Fragments
  ) {

    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into this same writer, so they land inside the borrower
      // object rather than under a nested key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Borrower {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment spread is read from the same response object
        val fragments = Fragments(reader)
        return Borrower(__typename, fragments)
      }
    }

    data class Fragments(
      val aUSLoanBorrowerFragment: AUSLoanBorrowerFragment
    ) {

      fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeFragment(aUSLoanBorrowerFragment.marshaller())
      }

      companion object {
        /**
         * The fragment entry is keyed on __typename, which the reader uses to decide whether the
         * spread applies to the object's concrete type.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a fragment that does not match, such as an object whose type is not
          // LoanBorrower, fail with a NullPointerException.
          val aUSLoanBorrowerFragment = reader.readFragment<AUSLoanBorrowerFragment>(
              RESPONSE_FIELDS[0]) { fragmentReader -> AUSLoanBorrowerFragment(fragmentReader) }!!
          return Fragments(aUSLoanBorrowerFragment)
        }
      }
    }
  }

  /**
   * Mirrors Borrower field for field, but it has its own nested Fragments type, so values of the
   * two classes cannot be swapped even though their shapes match.
   */
  data class Co_borrower(
    val __typename: String,
    val fragments: Fragments
  ) {

    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Co_borrower {
        // As in Borrower, a missing __typename throws here before the fragment is read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment spread is read from the same response object
        val fragments = Fragments(reader)
        return Co_borrower(__typename, fragments)
      }
    }

    data class Fragments(
      val aUSLoanBorrowerFragment: AUSLoanBorrowerFragment
    ) {

      fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeFragment(aUSLoanBorrowerFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the fragment from the co_borrower object using the same rules as
         * Borrower.Fragments.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val aUSLoanBorrowerFragment = reader.readFragment<AUSLoanBorrowerFragment>(
              RESPONSE_FIELDS[0]) { fragmentReader -> AUSLoanBorrowerFragment(fragmentReader) }!!
          return Fragments(aUSLoanBorrowerFragment)
        }
      }
    }
  }

  /**
   * The root of response parsing: map receives the top-level reader and delegates to Data's
   * invoke.
   */
  class DataFieldMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader) = Data(responseReader)
  }

  companion object {
    /**
     * The returned name must equal the operation name in OPERATION_DOCUMENT, getAUSLoanBorrowers.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getAUSLoanBorrowers"
    }

    /**
     * The margin-stripped text is minified once at class load. Its fragment definition must stay
     * in sync with AUSLoanBorrowerFragment's parser, which reads first_name and last_name.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query getAUSLoanBorrowers(${'$'}loanGuid: ID!) {
        |  loan(guid: ${'$'}loanGuid) {
        |    __typename
        |    loan_number
        |    loan_purpose
        |    borrower {
        |      __typename
        |      ...AUSLoanBorrowerFragment
        |    }
        |    co_borrower {
        |      __typename
        |      ...AUSLoanBorrowerFragment
        |    }
        |  }
        |}
        |fragment AUSLoanBorrowerFragment on LoanBorrower {
        |  __typename
        |  first_name
        |  last_name
        |}
    """.trimMargin())
  }
}
