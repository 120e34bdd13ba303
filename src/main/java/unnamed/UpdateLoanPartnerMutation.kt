package unnamed

import app.fragments.LoanAgent
import app.hermes.types.CustomScalar
import app.hermes.types.LoanPartnerUpdateType

data class UpdateLoanPartnerMutation(
    val loan_partner: LoanPartnerUpdateType
):
  f6.l_2<UpdateLoanPartnerMutation.Data, UpdateLoanPartnerMutation.Data, f6.m_2.c_2> {
  companion object {
    /**
     * The buyer_agent and seller_agent selections depend on the loanAgent fragment defined at the
     * end of this document; both must be sent together.
     */
    private val OPERATION_DOCUMENT: String = h6.k_2.a(
      """
      |mutation updateLoanPartner(${'$'}loan_partner: LoanPartnerUpdateType!) {
      |  update_loan_partners(loan_partner: ${'$'}loan_partner) {
      |    __typename
      |    loan {
      |      __typename
      |      buyer_agent {
      |        __typename
      |        ...loanAgent
      |      }
      |      seller_agent {
      |        __typename
      |        ...loanAgent
      |      }
      |      partners {
      |        __typename
      |        id
      |        guid
      |        full_name
      |        profile_img_url
      |        phone
      |        unformatted_phone
      |        unformatted_office_phone
      |        email
      |        user {
      |          __typename
      |          company {
      |            __typename
      |            name
      |          }
      |        }
      |      }
      |    }
      |  }
      |}
      |fragment loanAgent on LoanPartner {
      |  __typename
      |  id
      |  full_name
      |  partner {
      |    __typename
      |    id
      |    guid
      |    full_name
      |    profile_img_url
      |    phone
      |    unformatted_phone
      |    unformatted_office_phone
      |    email
      |    user {
      |      __typename
      |      company {
      |        __typename
      |        name
      |      }
      |    }
      |  }
      |}
    """.trimMargin()
    )

    private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      override fun name(): String = "updateLoanPartner"
    }

  }

  /**
   * Marked transient so the anonymous variables object, which captures this mutation, is left out
   * when the mutation is serialized.
   */
  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2 {
    override fun c(): Map<String, Any?> {
      // The key must match the $loan_partner variable name in the operation document and in the
      // field arguments of Data.fields.
      return mutableMapOf("loan_partner" to loan_partner)
    }

    override fun b(): h6.f_2 = LoanPartnerVariablesWriter(this@UpdateLoanPartnerMutation)
  }


  override fun b(): h6.m_2<Data> = ResponseFieldMapperK()

  /**
   * This hash identifies the operation document for persisted queries, so it must change whenever
   * OPERATION_DOCUMENT changes.
   */
  override fun a(): String = "9db00384614191724ca566cf09eb4025b9383321003627a33f64c550884281d6"

  override fun c(): String = OPERATION_DOCUMENT

  override fun e(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: f6.s_2
  ): okio.f_2 = h6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun f(): f6.m_2.c_2 = variables

  override fun name(): f6.n_2 = OPERATION_NAME

  /**
   * The response data is returned unchanged; no wrapping into another type is done.
   */
  override fun d(data: Data?): Data? = data

  data class Data(val update_loan_partners: Update_loan_partners?) : f6.m_2.b_2 {
    override fun a(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.a(fields[0], update_loan_partners?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map binds the loan_partner field argument to the operation variable of the
       * same name rather than to a literal value.
       */
      val fields: Array<f6.q_2> = arrayOf(
        f6.q_2.g.h("update_loan_partners", "update_loan_partners",
          mapOf(
            "loan_partner" to mapOf(
              "kind" to "Variable",
              "variableName" to "loan_partner")
          ), true, null)
      )
      fun map(reader: h6.o_2): Data {
        return Data(
          update_loan_partners = reader.i(fields[0]) { reader ->
            Update_loan_partners.map(reader)
          }
        )
      }
    }
  }

  data class Update_loan_partners(val __typename: String, val loan: Loan?) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(fields[0], __typename)
        writer.a(fields[1], loan?.marshaller())
      }
    }

    companion object {
      val fields: Array<f6.q_2> = arrayOf(
        f6.q_2.g.i("__typename", "__typename", null, false, null),
        f6.q_2.g.h("loan", "loan", null, true, null)
      )
      fun map(reader: h6.o_2): Update_loan_partners {
        return Update_loan_partners(
          __typename = reader.a(fields[0])!!,
          loan = reader.i(fields[1]) { reader ->
            Loan.map(reader)
          }
        )
      }
    }
  }

  data class Loan(
    val __typename: String,
    val buyer_agent: Buyer_agent?,
    val seller_agent: Seller_agent?,
    val partners: List<Partner?>?
  ) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(fields[0], __typename)
        writer.a(fields[1], buyer_agent?.marshaller())
        writer.a(fields[2], seller_agent?.marshaller())
        // A null partners list is passed through as null, while null entries inside the list are
        // written as null items so positions are kept.
        writer.b(fields[3], partners) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.a(value?.marshaller())
          }
        }
      }
    }

    companion object {
      val fields: Array<f6.q_2> = arrayOf(
        f6.q_2.g.i("__typename", "__typename", null, false, null),
        f6.q_2.g.h("buyer_agent", "buyer_agent", null, true, null),
        f6.q_2.g.h("seller_agent", "seller_agent", null, true, null),
        f6.q_2.g.g("partners", "partners", null, true, null)
      )
      fun map(reader: h6.o_2): Loan {
        return Loan(
          __typename = reader.a(fields[0])!!,
          buyer_agent = reader.i(fields[1]) { reader ->
            Buyer_agent.map(reader)
          },
          seller_agent = reader.i(fields[2]) { reader ->
            Seller_agent.map(reader)
          },
          partners = reader.j(fields[3]) { reader ->
            reader.a { reader ->
              Partner.map(reader)
            }
          }
        )
      }
    }
  }

  data class Seller_agent(val __typename: String, val fragments: Fragments) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(fields[0], __typename)
        // The fragment's fields are written straight into the agent object's writer, not nested
        // under their own key, which mirrors how map reads them from the same reader.
        fragments.marshaller().a(writer)
      }
    }

    companion object {
      /**
       * Only fields[0] is read or written here; the second __typename entry is not used by map or
       * marshaller.
       */
      val fields: Array<f6.q_2> = arrayOf(
        f6.q_2.g.i("__typename", "__typename", null, false, null),
        f6.q_2.g.i("__typename", "__typename", null, false, null)
      )
      fun map(reader: h6.o_2): Seller_agent {
        return Seller_agent(
          __typename = reader.a(fields[0])!!,
          // The fragment is read from the same reader as the enclosing object
          fragments = Fragments.map(reader)
        )
      }
    }

    data class Fragments(val loanAgent: LoanAgent) {
      fun marshaller(): h6.n_2 = object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.f(loanAgent.marshaller())
        }
      }

      companion object {
        val fields: Array<f6.q_2> = arrayOf(
          f6.q_2.g.e("__typename", "__typename", null)
        )
        fun map(reader: h6.o_2): Fragments {
          return Fragments(
            loanAgent = reader.k(fields[0]) { reader -> LoanAgent.map(reader) }!!
          )
        }
      }
    }
  }

  data class Partner(
    val __typename: String,
    val id: String,
    val guid: String,
    val full_name: String?,
    val profile_img_url: String?,
    val phone: String?,
    val unformatted_phone: String?,
    val unformatted_office_phone: String?,
    val email: String?,
    val user: User?
  ) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(fields[0], __typename)
        // id and guid are declared as ID custom scalars, so they go through the scalar-typed write
        // path and the casts to f6.q_2.d_2 must match how fields[1] and fields[2] are built.
        writer.i(fields[1] as f6.q_2.d_2, id)
        writer.i(fields[2] as f6.q_2.d_2, guid)
        writer.h(fields[3], full_name)
        writer.h(fields[4], profile_img_url)
        writer.h(fields[5], phone)
        writer.h(fields[6], unformatted_phone)
        writer.h(fields[7], unformatted_office_phone)
        writer.h(fields[8], email)
        writer.a(fields[9], user?.marshaller())
      }
    }

    companion object {
      val fields: Array<f6.q_2> = arrayOf(
        f6.q_2.g.i("__typename", "__typename", null, false, null),
        f6.q_2.g.b("id", "id", null, false, CustomScalar.ID, null),
        f6.q_2.g.b("guid", "guid", null, false, CustomScalar.ID, null),
        f6.q_2.g.i("full_name", "full_name", null, true, null),
        f6.q_2.g.i("profile_img_url", "profile_img_url", null, true, null),
        f6.q_2.g.i("phone", "phone", null, true, null),
        f6.q_2.g.i("unformatted_phone", "unformatted_phone", null, true, null),
        f6.q_2.g.i("unformatted_office_phone", "unformatted_office_phone", null, true, null),
        f6.q_2.g.i("email", "email", null, true, null),
        f6.q_2.g.h("user", "user", null, true, null)
      )
      fun map(reader: h6.o_2): Partner {
        return Partner(
          __typename = reader.a(fields[0])!!,
          id = reader.c(fields[1] as f6.q_2.d_2)!! as String,
          guid = reader.c(fields[2] as f6.q_2.d_2)!! as String,
          full_name = reader.a(fields[3]),
          profile_img_url = reader.a(fields[4]),
          phone = reader.a(fields[5]),
          unformatted_phone = reader.a(fields[6]),
          unformatted_office_phone = reader.a(fields[7]),
          email = reader.a(fields[8]),
          user = reader.i(fields[9]) { reader ->
            User.map(reader)
          }
        )
      }
    }
  }

  data class User(val __typename: String, val company: Company?) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(fields[0], __typename)
        writer.a(fields[1], company?.marshaller())
      }
    }

    companion object {
      val fields: Array<f6.q_2> = arrayOf(
        f6.q_2.g.i("__typename", "__typename", null, false, null),
        f6.q_2.g.h("company", "company", null, true, null)
      )
      fun map(reader: h6.o_2): User {
        return User(
          __typename = reader.a(fields[0])!!,
          company = reader.i(fields[1]) { reader ->
            Company.map(reader)
          }
        )
      }
    }
  }

  data class Company(val __typename: String, val name: String) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(fields[0], __typename)
        writer.h(fields[1], name)
      }
    }

    companion object {
      val fields: Array<f6.q_2> = arrayOf(
        f6.q_2.g.i("__typename", "__typename", null, false, null),
        f6.q_2.g.i("name", "name", null, false, null)
      )
      fun map(reader: h6.o_2): Company {
        return Company(
          __typename = reader.a(fields[0])!!,
          name = reader.a(fields[1])!!
        )
      }
    }
  }

  data class Buyer_agent(val __typename: String, val fragments: Fragments) {
    fun marshaller(): h6.n_2 = object : h6.n_2 {
      override fun a(writer: h6.p_2) {
        writer.h(fields[0], __typename)
        // The fragment's fields are written straight into the agent object's writer, not nested
        // under their own key, which mirrors how map reads them from the same reader.
        fragments.marshaller().a(writer)
      }
    }

    companion object {
      val fields: Array<f6.q_2> = arrayOf(
        f6.q_2.g.i("__typename", "__typename", null, false, null),
        f6.q_2.g.i("__typename", "__typename", null, false, null)
      )
      fun map(reader: h6.o_2): Buyer_agent {
        return Buyer_agent(
          __typename = reader.a(fields[0])!!,
          // The fragment is read from the same reader as the enclosing object
          fragments = Fragments.map(reader)
        )
      }
    }

    data class Fragments(val loanAgent: LoanAgent) {
      fun marshaller(): h6.n_2 = object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.f(loanAgent.marshaller())
        }
      }

      companion object {
        val fields: Array<f6.q_2> = arrayOf(
          f6.q_2.g.e("__typename", "__typename", null)
        )
        fun map(reader: h6.o_2): Fragments {
          return Fragments(
            loanAgent = reader.k(fields[0]) { reader -> LoanAgent.map(reader) }!!
          )
        }
      }
    }
  }
}
