/*
 * Describes one GraphQL read of a loan by its identifier and turns the JSON reply into typed
 * objects. The query's loanGuid is sent as the ID variable "loanGuid", and the loan field binds
 * that variable to its guid argument. The reply flows from responseFieldMapper into Data.parse,
 * then Loan.parse, which hands borrower and co_borrower each to its own parse and then to a
 * Fragments parse that builds a VOIELoanBorrowerFragment. Each marshaller walks the same tree
 * back, writing __typename before the fragment fields. Equality and hashing compare values at
 * every level, so two queries with the same loanGuid are equal.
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
import app.fragments.VOIELoanBorrowerFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * loanGuid is the only state: variables, equality, hashing and toString are all derived from it.
 */
class GetVOIELoanDetailsQuery(
  val loanGuid: String
) : Query<GetVOIELoanDetailsQuery.Data, GetVOIELoanDetailsQuery.Data, Operation.Variables>, OperationDefaults<GetVOIELoanDetailsQuery.Data, GetVOIELoanDetailsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // The name must match $loanGuid in the query text and the variableName in Data's argument
      // map, and renaming only one of them breaks the binding. Writing it through the ID custom
      // scalar lets the configured scalar adapters decide its wire form.
      return InputFieldMarshaller.invoke { writer ->
        writer.writeCustom("loanGuid", CustomScalar.ID, this@GetVOIELoanDetailsQuery.loanGuid)
      }
    }

    // Builds a fresh map on each call with one entry under the same key the marshaller writes,
    // e.g. loanGuid "abc" gives {loanGuid=abc}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["loanGuid"] = loanGuid
      return result
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Parsing starts at the root Data, and every nested object is read from there downward.
    return ResponseFieldMapper.invoke { Data.parse(it) }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * A fixed string that composeRequestBody can send in place of, or beside, the query text,
   * depending on its two flags.
   */
  override fun operationId(): String = "56992728491de5de50e1225e0129e0e30665cc59d70d1faef9b57386ae6a3a6e"

  /**
   * Delegates entirely to the library composer with this operation, so the body is built from
   * variables(), name() and, as the flags choose, operationId() and queryDocument().
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(operation=this, autoPersistQueries=autoPersistQueries,
      withQueryDocument=withQueryDocument, scalarTypeAdapters=scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is already the type callers receive, so it is returned unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Equality rests on loanGuid alone, which matches hashCode, so two queries for the same loan
   * count as the same key.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetVOIELoanDetailsQuery) {
      return false
    }
    if (loanGuid != other.loanGuid) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return loanGuid.hashCode()
  }

  override fun toString(): String = "GetVOIELoanDetailsQuery(loanGuid=${loanGuid})"

  /**
   * The co_borrower object of a loan: its __typename plus the borrower fragment fields read from
   * that same JSON object.
   */
  class CoBorrower(
    val __typename: String,
    val `fragments`: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes into this same writer, not into a nested object, because its fields
        // sit flat beside __typename.
        fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is CoBorrower) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (fragments != other.fragments) {
        return false
      }
      return true
    }

    /**
     * With a __typename hash h and a fragments hash f, the result is 31*h + f.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        "Co_borrower(__typename=$__typename, fragments=$fragments)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename" ,null, false, null))

      fun parse(reader: ResponseReader): CoBorrower {
        // The !! throws a NullPointerException when the reply has no __typename, because the field
        // is declared non-null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments.parse receives the same reader, so the fragment's fields come from this
        // co_borrower object rather than from a child.
        val fragments = Fragments.parse(reader)
        return CoBorrower(
          __typename=__typename,
          fragments=fragments
        )
      }
    }

    class Fragments(
      val vOIELoanBorrowerFragment: VOIELoanBorrowerFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(vOIELoanBorrowerFragment.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        if (vOIELoanBorrowerFragment != other.vOIELoanBorrowerFragment) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return vOIELoanBorrowerFragment.hashCode()
      }

      override fun toString(): String = "Fragments(vOIELoanBorrowerFragment=$vOIELoanBorrowerFragment)"

      companion object {
        /**
         * The one entry is a fragment field keyed by __typename, with no type conditions given.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              null))

        fun parse(reader: ResponseReader): Fragments {
          // The !! makes a null result from readFragment throw, so a Fragments object is never
          // built without its data.
          val vOIELoanBorrowerFragment = reader.readFragment<VOIELoanBorrowerFragment>(RESPONSE_FIELDS[0]) {
              VOIELoanBorrowerFragment.map(it) }!!
          return Fragments(
            vOIELoanBorrowerFragment=vOIELoanBorrowerFragment
          )
        }
      }
    }
  }

  /**
   * borrower and co_borrower are nullable and stay null when the reply gives null for them.
   */
  class Loan(
    val __typename: String,
    val borrower: Borrower?,
    val co_borrower: CoBorrower?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null borrower or co_borrower hands writeObject a null marshaller for that field.
        writer.writeObject(RESPONSE_FIELDS[1], borrower?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], co_borrower?.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Loan) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (borrower != other.borrower) {
        return false
      }
      if (co_borrower != other.co_borrower) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null member adds 0, so with both members null the result is 31*31*h, or 961*h, where h
      // is the __typename hash.
      result = 31 * result + (borrower?.hashCode() ?: 0)
      result = 31 * result + (co_borrower?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Loan(__typename=$__typename, borrower=$borrower, co_borrower=$co_borrower)"

    companion object {
      /**
       * The order here fixes the indexes used by parse and marshaller: 0 is __typename, 1 is
       * borrower and 2 is co_borrower. The last two are marked optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("borrower", "borrower", null, true, null),
        ResponseField.forObject("co_borrower", "co_borrower", null, true, null))

      fun parse(reader: ResponseReader): Loan {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // readObject runs the lambda only for an object that is present, so Borrower.parse never
        // sees a null borrower.
        val borrower = reader.readObject<Borrower>(RESPONSE_FIELDS[1]) { Borrower.parse(it) }
        val co_borrower = reader.readObject<CoBorrower>(RESPONSE_FIELDS[2]) { CoBorrower.parse(it) }
        return Loan(
          __typename=__typename,
          borrower=borrower,
          co_borrower=co_borrower
        )
      }
    }
  }

  /**
   * The borrower object of a loan, laid out, parsed and written exactly as CoBorrower is.
   */
  class Borrower(
    val __typename: String,
    val `fragments`: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Borrower) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (fragments != other.fragments) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Borrower(__typename=$__typename, fragments=$fragments)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename" , null, false, null))

      fun parse(reader: ResponseReader): Borrower {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on again, so the fragment reads its fields from this borrower
        // object.
        val fragments = Fragments.parse(reader)
        return Borrower(
          __typename=__typename,
          fragments=fragments
        )
      }
    }

    /**
     * Same shape as CoBorrower.Fragments but a separate type, so its equals never matches an
     * instance of that class.
     */
    class Fragments(
      val vOIELoanBorrowerFragment: VOIELoanBorrowerFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(vOIELoanBorrowerFragment.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        if (vOIELoanBorrowerFragment != other.vOIELoanBorrowerFragment) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return vOIELoanBorrowerFragment.hashCode()
      }

      override fun toString(): String = "Fragments(vOIELoanBorrowerFragment=$vOIELoanBorrowerFragment)"

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              null))

        fun parse(reader: ResponseReader): Fragments {
          // As in CoBorrower, a null fragment result throws at the !! instead of being stored.
          val vOIELoanBorrowerFragment = reader.readFragment<VOIELoanBorrowerFragment>(RESPONSE_FIELDS[0]) {
              VOIELoanBorrowerFragment.map(it) }!!
          return Fragments(
            vOIELoanBorrowerFragment=vOIELoanBorrowerFragment
          )
        }
      }
    }
  }

  /**
   * Root of the reply; loan is null when the reply's loan field is null.
   */
  class Data(
    val loan: Loan?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer -> writer.writeObject(RESPONSE_FIELDS[0], loan?.marshaller()) }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (loan != other.loan) {
        return false
      }
      return true
    }

    /**
     * A null loan hashes to 0, so every Data with no loan has the same hash and compares equal.
     */
    override fun hashCode(): Int {
      return loan?.hashCode() ?: 0
    }

    override fun toString(): String = "Data(loan=$loan)"

    companion object {
      /**
       * The argument map binds the field's guid argument to the variable loanGuid.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("loan","loan",
            mapOf("guid" to mapOf("kind" to "Variable", "variableName" to "loanGuid")), true, null))

      fun parse(reader: ResponseReader): Data {
        val loan = reader.readObject<Loan>(RESPONSE_FIELDS[0]) { Loan.parse(it) }
        return Data(
          loan=loan
        )
      }
    }
  }

  companion object QueryCompanion {
    /**
     * Minified once when the companion is initialized. It requests the loan's __typename plus
     * borrower and co_borrower, each expanded through the VOIELoanBorrowerFragment on
     * LoanBorrower. The parse methods read exactly these fields, so a field added here also needs
     * a matching RESPONSE_FIELDS entry and a parse step.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getVOIELoanDetails(\$loanGuid: ID!) {\n  loan(guid: \$loanGuid) {\n    __typename\n    borrower {\n      __typename\n      ...VOIELoanBorrowerFragment\n    }\n    co_borrower {\n      __typename\n      ...VOIELoanBorrowerFragment\n    }\n  }\n}\nfragment VOIELoanBorrowerFragment on LoanBorrower {\n  __typename\n  first_name\n  last_name\n  email\n  home_phone\n  cell_phone\n  work_phone\n}")

    /**
     * Supplies the same operation name that appears in the query text.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getVOIELoanDetails"
    }
  }
}
