package unnamed

import app.fragments.VOIEOrderFormDataFragment
import app.hermes.types.BorrowerRole
import app.hermes.types.CustomScalar

data class GetVOIEOrderFormDataQuery(
    val loanGuid: f6.j_2<String>,
    val loanAppGuid: f6.j_2<String>,
    val borrowerType: BorrowerRole
  ) : f6.o_2<GetVOIEOrderFormDataQuery.Data, GetVOIEOrderFormDataQuery.Data, f6.m_2.c_2> {
  
  /**
   * Fixed hash identifying QUERY_DOCUMENT for persisted queries; changing the query text without
   * changing this hash makes them disagree.
   */
  override fun a(): String {
    return "eb7a55a47fe1f1e4f5beaba8c4584f0f29df76de5994d32660bc16731a5f90d6"
  }

  override fun c(): String {
    return QUERY_DOCUMENT
  }

  override fun f(): f6.m_2.c_2 {
    return variables
  }

  override fun b(): h6.m_2<Data> {
    return h6.m_2 { Data(it) }
  }

  override fun d(data: Data?): Data? {
    return data
  }

  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2 {
    override fun c(): Map<String, Any?> {
      return mutableMapOf<String, Any?>().apply {
        // Absent optional inputs are left out of the map rather than sent as null, so the server
        // can tell "not given" from an explicit null; loanGuid and loanAppGuid are nullable ID in
        // the query text.
        if (loanGuid.b) {
          put("loanGuid", loanGuid.a)
        }
        if (loanAppGuid.b) {
          put("loanAppGuid", loanAppGuid.a)
        }
        // borrowerType is non-null in the query (BorrowerTypeEnum!), so it is always included.
        put("borrowerType", borrowerType)
      }
    }

    // Must write the same keys under the same conditions as the map above, or the two encodings of
    // the variables disagree.
    override fun b(): h6.f_2 {
      return h6.f_2 { writer ->
        if (loanGuid.b) {
          writer.f("loanGuid", CustomScalar.ID, loanGuid.a)
        }
        if (loanAppGuid.b) {
          writer.f("loanAppGuid", CustomScalar.ID, loanAppGuid.a)
        }
        // The enum goes over the wire as its rawValue, not its Kotlin name.
        writer.g("borrowerType", borrowerType.rawValue)
      }
    }
  }

  override fun name(): f6.n_2 = OPERATION_NAME

  override fun e(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: f6.s_2): okio.f_2 {
    return h6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  data class VerificationBorrower(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): h6.n_2 {
      return h6.n_2 { writer ->
        writer.h(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().a(writer)
      }
    }

    data class Fragments(
      val vOIEOrderFormDataFragment: VOIEOrderFormDataFragment
    ) {
      fun marshaller(): h6.n_2 {
        return h6.n_2 { writer ->
          writer.f(vOIEOrderFormDataFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
          f6.q_2.e("__typename", "__typename", null)
        )

        /**
         * The single "__typename" entry only positions the reader; the fragment constructor reads
         * its own fields from the same object, so a missing fragment throws at the not-null
         * assertion.
         */
        operator fun invoke(reader: h6.o_2): Fragments {
          val vOIEOrderFormDataFragment = reader.k<VOIEOrderFormDataFragment>(RESPONSE_FIELDS[0]) { reader ->
            VOIEOrderFormDataFragment(reader)
          }!!

          return Fragments(
            vOIEOrderFormDataFragment = vOIEOrderFormDataFragment
          )
        }
      }
    }

    companion object {
      /**
       * Both entries are "__typename": the first reads the object's type name, the second only
       * stands as the field slot the fragment spread is read against.
       */
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.i("__typename", "__typename", null, false, null),
        f6.q_2.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: h6.o_2): VerificationBorrower {
        val __typename = reader.a(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return VerificationBorrower(
          `__typename` = __typename,
          fragments = fragments
        )
      }
    }
  }

  data class Data(
    val verificationBorrower: VerificationBorrower
  ) : f6.m_2.b_2 {
    override fun a(): h6.n_2 {
      return h6.n_2 { writer ->
        writer.a(RESPONSE_FIELDS[0], verificationBorrower.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.h("verificationBorrower", "verificationBorrower",
          mapOf<String, Any>(
            "loanGuid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "loanGuid"
            ),
            "loanAppGuid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "loanAppGuid"
            ),
            "borrowerType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "borrowerType"
            )
          ), false, null)
      )

      operator fun invoke(reader: h6.o_2): Data {
        // verificationBorrower is declared non-null, so a null response field fails here instead
        // of yielding a Data with a missing borrower.
        val verificationBorrower = reader.i<VerificationBorrower>(RESPONSE_FIELDS[0]) { reader ->
          VerificationBorrower(reader)
        }!!

        return Data(
          verificationBorrower = verificationBorrower
        )
      }
    }
  }

  companion object {
    private val QUERY_DOCUMENT: String = h6.k_2.a(
      """
      |query getVOIEOrderFormData(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerType: BorrowerTypeEnum!) {
      |  verificationBorrower(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, borrowerType: ${'$'}borrowerType) {
      |    __typename
      |    ...VOIEOrderFormDataFragment
      |  }
      |}
      |fragment VOIEOrderFormDataFragment on VerificationBorrower {
      |  __typename
      |  dob
      |  email
      |  firstName
      |  lastName
      |  phone
      |  ssn
      |  street1
      |  street2
      |  city
      |  state
      |  zip
      |}
      """.trimMargin()
    )

    private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      override fun name(): String {
        return "getVOIEOrderFormData"
      }
    }
  }
}
