/*
 * Defines a GraphQL query that fetches the guid of the newest verification order for one owner
 * guid, either under a loan or under a user loan app. The constructor values become the request
 * variables, and the booleans pick the root fields through @include. composeRequestBody hands the
 * operation to Apollo's composer, which reads the operation id, the minified document and the
 * variables. A response flows from ResponseMapper into Data.parse, then into Loan or UserLoanApp,
 * and then into their order classes. Each parse reads its fields in the order of its FIELDS array,
 * and each marshaller writes them back in that same order, so the FIELDS arrays and QUERY_DOCUMENT
 * must change together.
 */
package unnamed

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

/**
 * The three constructor properties are the whole query input and the only part of equals and
 * hashCode, so two instances with equal inputs compare equal.
 */
data class LoanDetailsDividerFragment(
  val isLoan: Boolean,
  val isLoanApp: Boolean,
  val ownerGuid: String
) : Query<LoanDetailsDividerFragment.Data, LoanDetailsDividerFragment.Data, Operation.Variables>, OperationDefaults<LoanDetailsDividerFragment.Data, LoanDetailsDividerFragment.Data, Operation.Variables> {
  /**
   * The flags pass through unchanged, and the composer pulls everything else from this instance
   * through name, operationId, queryDocument and variables.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This fixed string is the same for every instance, whatever the variables are.
   */
  override fun operationId(): String = "bdad2a6c26d3c5985c7a8434a15b42a344f824c231c5350283d64c5e9bf9d572"

  override fun queryDocument(): String = QUERY_DOCUMENT

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // The keys must match the $-variables in QUERY_DOCUMENT and the variable names in
      // Data.FIELDS, or the server and the conditions see no value.
      val map = mutableMapOf<String, Any>() 
      map.put("isLoan", isLoan)
      map.put("isLoanApp", isLoanApp)
      map.put("ownerGuid", ownerGuid)
      return map
    }

    // The marshaller receives the enclosing query instance, not this Variables object.
    override fun marshaller(): InputFieldMarshaller = LoanInfoWriter(this@LoanDetailsDividerFragment)
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()

  /**
   * The response data and the wrapped data are the same type, so the parsed Data is returned as
   * is.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun toString(): String =
      "FetchVerificationOrderGuidQuery(isLoan=$isLoan, isLoanApp=$isLoanApp, ownerGuid=$ownerGuid)"

  data class Data(
    val loan: Loan?,
    val user_loan_app: UserLoanApp?
  ) : Operation.Data {
    val userLoanApp: UserLoanApp? get() = user_loan_app

    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // A missing object is written as an explicit null under its field, not left out.
          writer.writeObject(Data.FIELDS[0], if(loan == null) null else loan.marshaller())
          writer.writeObject(Data.FIELDS[1], if(user_loan_app == null) null else user_loan_app.marshaller())
        }
      }
    }

    companion object {
      /**
       * Index 0 is loan and index 1 is user_loan_app, and both parse and marshal depend on this
       * order. booleanCondition with inverted=false means each field is expected only when its
       * flag is true. The guid argument is resolved from the ownerGuid variable.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("loan", "loan", mapOf<String, Any>(
          "guid" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "ownerGuid"
        )), true,
        listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("isLoan", false))),
        ResponseField.forObject("user_loan_app", "user_loan_app", mapOf<String, Any>(
          "guid" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "ownerGuid"
        )), true,
        listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("isLoanApp", false)))
      )

      fun parse(reader: ResponseReader): Data {
        // A null or excluded field yields null here, so Data can hold neither, one or both
        // objects.
        val loan = reader.readObject<Loan>(Data.Companion.FIELDS[0]) { objectReader -> Loan.Companion.parse(objectReader) }
        val userLoanApp = reader.readObject<UserLoanApp>(Data.Companion.FIELDS[1]) { objectReader -> UserLoanApp.Companion.parse(objectReader) }
        return Data(loan, userLoanApp)
      }
    }
  }

  /**
   * Holds the loan's selection, whose list has at most one order because of the limit argument.
   */
  data class Loan(
    val __typename: String,
    val verification_orders: List<VerificationOrder?>?
  ) {
    val verificationOrders: List<VerificationOrder?>? get() = verification_orders

    fun marshaller() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(Loan.FIELDS[0], __typename)
        // A null list is passed to the writer as is. Null items inside the list are written as
        // null objects.
        writer.writeList(Loan.FIELDS[1], verification_orders) { list, listItemWriter ->
          list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
        null, false, null),
        ResponseField.forList("verification_orders", "verification_orders", mapOf<String, Any>(
          "limit" to "1",
          "order" to "created_at DESC"
        ), true, null)
      )

      fun parse(reader: ResponseReader): Loan {
        // __typename is declared non-optional, so a missing value throws a NullPointerException
        // here instead of building a Loan.
        val __typename = reader.readString(Loan.Companion.FIELDS[0])!!
        // Each list element is read as an object through VerificationOrder.parse, and null
        // elements are kept as null entries.
        val verification_orders = reader.readList<VerificationOrder>(Loan.Companion.FIELDS[1]) { listItemReader -> listItemReader.readObject<VerificationOrder>( { objectReader -> VerificationOrder.Companion.parse(objectReader) }) }
        return Loan(__typename, verification_orders)
      }
    }
  }

  /**
   * One order inside a loan. guid is the only value the query really asks for.
   */
  data class VerificationOrder(
    val __typename: String,
    val guid: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(VerificationOrder.FIELDS[0], __typename)
          // The cast is needed because writeCustom takes a CustomTypeField. The guid is written
          // through the scalar adapter registered for CustomScalar.ID.
          writer.writeCustom(VerificationOrder.FIELDS[1] as ResponseField.CustomTypeField, guid)
        }
      }
    }

    override fun toString(): String = "Verification_order(__typename=$__typename, guid=$guid)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
        null, false, null),
        ResponseField.forCustomType("guid", "guid", null, false,
        CustomScalar.ID, null)
      )

      fun parse(reader: ResponseReader): VerificationOrder {
        val __typename = reader.readString(VerificationOrder.Companion.FIELDS[0])!!
        // The guid is read through the adapter for CustomScalar.ID, and the !! turns a missing
        // guid into a NullPointerException.
        val guid = reader.readCustomType<String>(VerificationOrder.Companion.FIELDS[1] as ResponseField.CustomTypeField)!!
        return VerificationOrder(__typename, guid)
      }
    }
  }

  /**
   * Has the same shape as Loan but is its own class because it comes from the user_loan_app
   * selection. Its orders use Verification_order1.
   */
  data class UserLoanApp(
    val __typename: String,
    val verification_orders: List<Verification_order1?>?
  ) {
    val verificationOrders: List<Verification_order1?>? get() = verification_orders

    fun marshaller() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(UserLoanApp.FIELDS[0], __typename)
        writer.writeList(UserLoanApp.FIELDS[1], verification_orders) { list, listItemWriter ->
          list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      }
    }

    override fun toString(): String =
        "User_loan_app(__typename=$__typename, verification_orders=$verification_orders)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
        null, false, null),
        ResponseField.forList("verification_orders", "verification_orders", mapOf<String, Any>(
          "limit" to "1",
          "order" to "created_at DESC"
        ), true, null)
      )

      fun parse(reader: ResponseReader): UserLoanApp {
        val __typename = reader.readString(UserLoanApp.Companion.FIELDS[0])!!
        // This parses the list the same way Loan.parse does, with the same nullability of the list
        // and its items.
        val verification_orders = reader.readList<Verification_order1>(UserLoanApp.Companion.FIELDS[1]) { listItemReader -> listItemReader.readObject<Verification_order1>( { objectReader -> Verification_order1.Companion.parse(objectReader) }) }
        return UserLoanApp(__typename, verification_orders)
      }
    }
  }

  /**
   * Has the same fields, parsing and marshalling as VerificationOrder, but serves the orders
   * nested under user_loan_app.
   */
  data class Verification_order1(
    val __typename: String,
    val guid: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(Verification_order1.FIELDS[0], __typename)
          writer.writeCustom(Verification_order1.FIELDS[1] as ResponseField.CustomTypeField, guid)
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
        null, false, null),
        ResponseField.forCustomType("guid", "guid", null, false,
        CustomScalar.ID, null)
      )

      fun parse(reader: ResponseReader): Verification_order1 {
        val __typename = reader.readString(Verification_order1.Companion.FIELDS[0])!!
        val guid = reader.readCustomType<String>(Verification_order1.Companion.FIELDS[1] as ResponseField.CustomTypeField)!!
        return Verification_order1(__typename, guid)
      }
    }
  }

  /**
   * A new instance is made on each responseFieldMapper call. It holds no state and only starts the
   * parse chain at Data.
   */
  class ResponseMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.Companion.parse(responseReader)
  }

  companion object {
    /**
     * Minifying strips the document's whitespace once, when the class loads. The escaped dollar
     * signs keep Kotlin from treating the GraphQL variables as string templates.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query fetchVerificationOrderGuid(\$isLoan: Boolean!, \$isLoanApp: Boolean!, \$ownerGuid: ID!) {\n  loan(guid: \$ownerGuid) @include(if: \$isLoan) {\n    __typename\n    verification_orders(limit: 1, order: \"created_at DESC\") {\n      __typename\n      guid\n    }\n  }\n  user_loan_app(guid: \$ownerGuid) @include(if: \$isLoanApp) {\n    __typename\n    verification_orders(limit: 1, order: \"created_at DESC\") {\n      __typename\n      guid\n    }\n  }\n}")

    /**
     * The name must match the operation name in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "fetchVerificationOrderGuid"
    }
  }
}
