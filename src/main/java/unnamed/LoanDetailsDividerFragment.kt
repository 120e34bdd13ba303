package unnamed

import app.hermes.types.CustomScalar

/**
 * Query for the newest verification order of either a loan or a loan application, picked by isLoan
 * and isLoanApp; ownerGuid is the guid of whichever is requested. Setting both flags fetches both.
 */
data class LoanDetailsDividerFragment(
  val isLoan: Boolean,
  val isLoanApp: Boolean,
  val ownerGuid: String
) : f6.o_2<LoanDetailsDividerFragment.Data, LoanDetailsDividerFragment.Data, f6.m_2.c_2> {
  override fun e(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: f6.s_2
  ): okio.f_2 = h6.h_2.a(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Same name as the operation in QUERY_DOCUMENT.
   */
  override fun name(): f6.n_2 = OPERATION_NAME

  override fun a(): String = "bdad2a6c26d3c5985c7a8434a15b42a344f824c231c5350283d64c5e9bf9d572"

  override fun c(): String = QUERY_DOCUMENT

  /**
   * Kept out of serialized state; it is derived from the three constructor values.
   */
  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2() {
    override fun c(): Map<String, Any> {
      // Keys must match the $ variable names in QUERY_DOCUMENT exactly; a renamed key leaves that
      // variable unset in the request.
      val map = mutableMapOf<String, Any>() 
      map.put("isLoan", isLoan)
      map.put("isLoanApp", isLoanApp)
      map.put("ownerGuid", ownerGuid)
      return map
    }

    override fun b(): h6.f_2 = LoanInfoWriter(this@LoanDetailsDividerFragment)
  }

  override fun f(): f6.m_2.c_2 = variables

  override fun b(): h6.m_2<Data> = ResponseMapper()

  /**
   * The response data is passed through unchanged.
   */
  override fun d(`data`: Data): Data = data

  override fun toString(): String =
      "FetchVerificationOrderGuidQuery(isLoan=$isLoan, isLoanApp=$isLoanApp, ownerGuid=$ownerGuid)"

  data class Data(
    val loan: Loan?,
    val user_loan_app: UserLoanApp?
  ) : f6.m_2.b_2 {
    override fun a(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          // A field skipped by its @include flag is written back as null.
          writer.a(Data.FIELDS[0], if(loan == null) null else loan.marshaller())
          writer.a(Data.FIELDS[1], if(user_loan_app == null) null else user_loan_app.marshaller())
        }
      }
    }

    companion object {
      /**
       * Order matters: parse and the marshaller read these by index, 0 for loan and 1 for
       * user_loan_app. Each field is skipped unless its Boolean variable is true, so a skipped
       * field parses as null. Both look up the same ownerGuid.
       */
      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.h("loan", "loan", mapOf<String, Any>(
          "guid" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "ownerGuid"
        )), true,
        listOf<f6.q_2.c_2>(f6.q_2.c_2.a("isLoan", false))),
        f6.q_2.h("user_loan_app", "user_loan_app", mapOf<String, Any>(
          "guid" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "ownerGuid"
        )), true,
        listOf<f6.q_2.c_2>(f6.q_2.c_2.a("isLoanApp", false)))
      )

      fun parse(reader: h6.o_2): Data {
        // Returns null when the field was skipped or came back null.
        val loan = reader.i<Loan>(Data.Companion.FIELDS[0]) { objectReader -> Loan.Companion.parse(objectReader) }
        val userLoanApp = reader.i<UserLoanApp>(Data.Companion.FIELDS[1]) { objectReader -> UserLoanApp.Companion.parse(objectReader) }
        return Data(loan, userLoanApp)
      }
    }
  }

  data class Loan(
    val __typename: String,
    val verification_orders: List<VerificationOrder?>?
  ) {
    fun marshaller() = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(Loan.FIELDS[0], __typename)
        // Null items are written as null entries, keeping list positions. A null list leaves the
        // lambda with nothing to write.
        writer.b(Loan.FIELDS[1], verification_orders) { list, listItemWriter ->
          list?.forEach { listItemWriter.c(it?.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * With limit 1 and newest-first order, the list holds at most one order, the most recently
       * created, or is empty when there are none.
       */
      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename",
        null, false, null),
        f6.q_2.g("verification_orders", "verification_orders", mapOf<String, Any>(
          "limit" to "1",
          "order" to "created_at DESC"
        ), true, null)
      )

      fun parse(reader: h6.o_2): Loan {
        // __typename is declared non-null, so a missing value throws here instead of building a
        // Loan.
        val __typename = reader.a(Loan.Companion.FIELDS[0])!!
        val verification_orders = reader.j<VerificationOrder>(Loan.Companion.FIELDS[1]) { listItemReader -> listItemReader.c<VerificationOrder>( { objectReader -> VerificationOrder.Companion.parse(objectReader) }) }
        return Loan(__typename, verification_orders)
      }
    }
  }

  data class VerificationOrder(
    val __typename: String,
    val guid: String
  ) {
    fun marshaller(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.h(VerificationOrder.FIELDS[0], __typename)
          // Written through the same ID scalar it was read with, so the round trip keeps the
          // adapter's format.
          writer.i(VerificationOrder.FIELDS[1] as f6.q_2.d_2, guid)
        }
      }
    }

    override fun toString(): String = "Verification_order(__typename=$__typename, guid=$guid)"

    companion object {
      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename",
        null, false, null),
        f6.q_2.b("guid", "guid", null, false,
        CustomScalar.ID, null)
      )

      fun parse(reader: h6.o_2): VerificationOrder {
        val __typename = reader.a(VerificationOrder.Companion.FIELDS[0])!!
        // guid is read through the ID custom scalar, which needs the custom-field cast; a null
        // guid throws.
        val guid = reader.c<String>(VerificationOrder.Companion.FIELDS[1] as f6.q_2.d_2)!!
        return VerificationOrder(__typename, guid)
      }
    }
  }

  data class UserLoanApp(
    val __typename: String,
    val verification_orders: List<Verification_order1?>?
  ) {
    fun marshaller() = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(UserLoanApp.FIELDS[0], __typename)
        writer.b(UserLoanApp.FIELDS[1], verification_orders) { list, listItemWriter ->
          list?.forEach { listItemWriter.c(it?.marshaller()) }
        }
      }
    }

    override fun toString(): String =
        "User_loan_app(__typename=$__typename, verification_orders=$verification_orders)"

    companion object {
      /**
       * Same arguments as on Loan, so both branches yield at most the newest verification order.
       */
      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename",
        null, false, null),
        f6.q_2.g("verification_orders", "verification_orders", mapOf<String, Any>(
          "limit" to "1",
          "order" to "created_at DESC"
        ), true, null)
      )

      fun parse(reader: h6.o_2): UserLoanApp {
        val __typename = reader.a(UserLoanApp.Companion.FIELDS[0])!!
        val verification_orders = reader.j<Verification_order1>(UserLoanApp.Companion.FIELDS[1]) { listItemReader -> listItemReader.c<Verification_order1>( { objectReader -> Verification_order1.Companion.parse(objectReader) }) }
        return UserLoanApp(__typename, verification_orders)
      }
    }
  }

  data class Verification_order1(
    val __typename: String,
    val guid: String
  ) {
    fun marshaller(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.h(Verification_order1.FIELDS[0], __typename)
          writer.i(Verification_order1.FIELDS[1] as f6.q_2.d_2, guid)
        }
      }
    }

    companion object {
      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename",
        null, false, null),
        f6.q_2.b("guid", "guid", null, false,
        CustomScalar.ID, null)
      )

      fun parse(reader: h6.o_2): Verification_order1 {
        val __typename = reader.a(Verification_order1.Companion.FIELDS[0])!!
        val guid = reader.c<String>(Verification_order1.Companion.FIELDS[1] as f6.q_2.d_2)!!
        return Verification_order1(__typename, guid)
      }
    }
  }

  class ResponseMapper : h6.m_2<Data> {
    override fun a(responseReader: h6.o_2): Data = Data.Companion.parse(responseReader)
  }

  companion object {
    private val QUERY_DOCUMENT: String = h6.k_2.a("query fetchVerificationOrderGuid(\$isLoan: Boolean!, \$isLoanApp: Boolean!, \$ownerGuid: ID!) {\n  loan(guid: \$ownerGuid) @include(if: \$isLoan) {\n    __typename\n    verification_orders(limit: 1, order: \"created_at DESC\") {\n      __typename\n      guid\n    }\n  }\n  user_loan_app(guid: \$ownerGuid) @include(if: \$isLoanApp) {\n    __typename\n    verification_orders(limit: 1, order: \"created_at DESC\") {\n      __typename\n      guid\n    }\n  }\n}")

    private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      override fun name(): String = "fetchVerificationOrderGuid"
    }
  }
}
