/*
 * Defines a GraphQL mutation that sends one LoanPartnerUpdateType value and maps the returned
 * loan, with its buyer agent, seller agent and partner list, into nested immutable data classes.
 * On the request side, variables() exposes loan_partner and composeRequestBody hands the whole
 * operation to Apollo's composer. On the response side, Data.map reads update_loan_partners and
 * calls each nested type's map in turn, down through Loan to Partner, User and Company. The agent
 * types hand the same reader to the LoanAgent fragment. Each type also has a marshaller that
 * writes its fields back through the same companion fields array, so the indexes used in map and
 * in marshal must stay aligned.
 */
package unnamed

import app.fragments.LoanAgent
import app.hermes.types.CustomScalar
import app.hermes.types.LoanPartnerUpdateType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import apollo.OperationDefaults

/**
 * Holds the single input the mutation sends. Because this is a data class, two instances with
 * equal loan_partner values compare equal and share a hash code.
 */
data class UpdateLoanPartnerMutation(
    val loan_partner: LoanPartnerUpdateType
):
  Mutation<UpdateLoanPartnerMutation.Data, UpdateLoanPartnerMutation.Data, Operation.Variables>, OperationDefaults<UpdateLoanPartnerMutation.Data, UpdateLoanPartnerMutation.Data, Operation.Variables> {
  companion object {
    /**
     * Minified once, when the companion is initialized. The loanAgent fragment definition is
     * appended because the selection spreads ...loanAgent twice, and the type
     * LoanPartnerUpdateType! marks the variable as required.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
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

    /**
     * Must stay equal to the operation name declared in the document text above.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "updateLoanPartner"
    }

  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call. The key matches the $loan_partner variable in the document,
    // and the value is the constructor property itself.
    override fun valueMap(): Map<String, Any?> {
      return mutableMapOf("loan_partner" to loan_partner)
    }

    // Writing the input object into the request body is delegated to LoanPartnerVariablesWriter,
    // which receives the whole mutation rather than this value map.
    override fun marshaller(): InputFieldMarshaller = LoanPartnerVariablesWriter(this@UpdateLoanPartnerMutation)
  }


  /**
   * A new mapper is created on each call; the client uses it to turn a response into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapperK()

  /**
   * Returns a fixed identifier. Because it is a constant, editing the document above does not
   * change it.
   */
  override fun operationId(): String = "9db00384614191724ca566cf09eb4025b9383321003627a33f64c550884281d6"

  override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * Passes this operation and the three flags straight to Apollo's composer, which reads the name,
   * document, id and variables through the methods of this class.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Returns the one Variables object created with this mutation, so repeated calls share it, while
   * its valueMap is rebuilt on each call.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data needs no wrapping here, so the parsed Data, or null, is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response. update_loan_partners is nullable, so a null result maps to Data(null)
   * instead of failing.
   */
  data class Data(val update_loan_partners: Update_loan_partners?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // When update_loan_partners is null, null is passed in place of a marshaller and the field
        // is written as null.
        writer.writeObject(fields[0], update_loan_partners?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map names the variable instead of holding a value, so the value is resolved
       * from variables(). The true flag makes the field optional, matching the nullable property.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("update_loan_partners", "update_loan_partners",
          mapOf(
            "loan_partner" to mapOf(
              "kind" to "Variable",
              "variableName" to "loan_partner")
          ), true, null)
      )
      /**
       * Reads only fields[0]. The lambda runs only when the object is present, and
       * Update_loan_partners.map then drives the rest of the tree.
       */
      fun map(reader: ResponseReader): Data {
        return Data(
          update_loan_partners = reader.readObject(fields[0]) { reader ->
            Update_loan_partners.map(reader)
          }
        )
      }
    }
  }

  data class Update_loan_partners(val __typename: String, val loan: Loan?) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], loan?.marshaller())
      }
    }

    companion object {
      /**
       * Index order here is the order that map and marshaller use: 0 is the required __typename
       * and 1 is the optional loan.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("loan", "loan", null, true, null)
      )
      /**
       * readString(...)!! throws NullPointerException if the response lacks __typename, since that
       * field is declared non-optional.
       */
      fun map(reader: ResponseReader): Update_loan_partners {
        return Update_loan_partners(
          __typename = reader.readString(fields[0])!!,
          loan = reader.readObject(fields[1]) { reader ->
            Loan.map(reader)
          }
        )
      }
    }
  }

  /**
   * Each agent and the partners list may be absent independently, and entries inside partners may
   * also be null.
   */
  data class Loan(
    val __typename: String,
    val buyer_agent: Buyer_agent?,
    val seller_agent: Seller_agent?,
    val partners: List<Partner?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], buyer_agent?.marshaller())
        writer.writeObject(fields[2], seller_agent?.marshaller())
        // A null partners list skips the loop through value?.forEach. A null entry is written as a
        // null object, so list positions are kept.
        writer.writeList(fields[3], partners) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("buyer_agent", "buyer_agent", null, true, null),
        ResponseField.forObject("seller_agent", "seller_agent", null, true, null),
        ResponseField.forList("partners", "partners", null, true, null)
      )
      /**
       * For partners, readList visits each element and readObject maps it with Partner.map; a null
       * element stays null in the resulting list.
       */
      fun map(reader: ResponseReader): Loan {
        return Loan(
          __typename = reader.readString(fields[0])!!,
          buyer_agent = reader.readObject(fields[1]) { reader ->
            Buyer_agent.map(reader)
          },
          seller_agent = reader.readObject(fields[2]) { reader ->
            Seller_agent.map(reader)
          },
          partners = reader.readList(fields[3]) { reader ->
            reader.readObject { reader ->
              Partner.map(reader)
            }
          }
        )
      }
    }
  }

  /**
   * Carries only __typename itself; all other agent fields live in fragments.loanAgent, which is
   * read from the same object.
   */
  data class Seller_agent(val __typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        // The fragment writes into this same writer rather than a nested object, matching the flat
        // shape in which spread fields arrive.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      fun map(reader: ResponseReader): Seller_agent {
        return Seller_agent(
          __typename = reader.readString(fields[0])!!,
          // The fragment is read from the same reader as the enclosing object
          fragments = Fragments.map(reader)
        )
      }
    }

    /**
     * Wraps the single loanAgent fragment spread into the seller_agent selection.
     */
    data class Fragments(val loanAgent: LoanAgent) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(loanAgent.marshaller())
        }
      }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        /**
         * The reader is handed to LoanAgent.invoke, and the !! makes a null fragment result throw
         * NullPointerException.
         */
        fun map(reader: ResponseReader): Fragments {
          return Fragments(
            loanAgent = reader.readFragment(fields[0]) { reader -> LoanAgent.invoke(reader) }!!
          )
        }
      }
    }
  }

  /**
   * id and guid are required, while every contact field and user are optional.
   */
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
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        // id and guid are declared as ID custom scalars, so they go through the scalar-typed write
        // path and the casts to ResponseField.CustomTypeField must match how fields[1] and fields[2] are built.
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(fields[2] as ResponseField.CustomTypeField, guid)
        writer.writeString(fields[3], full_name)
        writer.writeString(fields[4], profile_img_url)
        writer.writeString(fields[5], phone)
        writer.writeString(fields[6], unformatted_phone)
        writer.writeString(fields[7], unformatted_office_phone)
        writer.writeString(fields[8], email)
        writer.writeObject(fields[9], user?.marshaller())
      }
    }

    companion object {
      /**
       * Positions are 0 __typename, 1 id, 2 guid, 3 to 8 the contact strings and 9 user. Adding a
       * field in the middle means shifting every later index in both map and marshaller.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
        ResponseField.forString("full_name", "full_name", null, true, null),
        ResponseField.forString("profile_img_url", "profile_img_url", null, true, null),
        ResponseField.forString("phone", "phone", null, true, null),
        ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
        ResponseField.forString("unformatted_office_phone", "unformatted_office_phone", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forObject("user", "user", null, true, null)
      )
      /**
       * id and guid are read as ID custom scalars with String as the target type, and !! throws if
       * either is null. The remaining strings come through as null when absent.
       */
      fun map(reader: ResponseReader): Partner {
        return Partner(
          __typename = reader.readString(fields[0])!!,
          id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
          guid = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!,
          full_name = reader.readString(fields[3]),
          profile_img_url = reader.readString(fields[4]),
          phone = reader.readString(fields[5]),
          unformatted_phone = reader.readString(fields[6]),
          unformatted_office_phone = reader.readString(fields[7]),
          email = reader.readString(fields[8]),
          user = reader.readObject(fields[9]) { reader ->
            User.map(reader)
          }
        )
      }
    }
  }

  /**
   * company is nullable, so a user without one maps to company = null.
   */
  data class User(val __typename: String, val company: Company?) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], company?.marshaller())
      }
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("company", "company", null, true, null)
      )
      fun map(reader: ResponseReader): User {
        return User(
          __typename = reader.readString(fields[0])!!,
          company = reader.readObject(fields[1]) { reader ->
            Company.map(reader)
          }
        )
      }
    }
  }

  /**
   * Both fields are required; a null name throws at the !! in map.
   */
  data class Company(val __typename: String, val name: String) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], name)
      }
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )
      /**
       * Reads in fields order: 0 is __typename and 1 is name.
       */
      fun map(reader: ResponseReader): Company {
        return Company(
          __typename = reader.readString(fields[0])!!,
          name = reader.readString(fields[1])!!
        )
      }
    }
  }

  /**
   * Same shape as Seller_agent: map reads __typename, then passes the same reader on to
   * Fragments.map.
   */
  data class Buyer_agent(val __typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        // The fragment's fields are written into this writer, not into a nested object.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      fun map(reader: ResponseReader): Buyer_agent {
        return Buyer_agent(
          __typename = reader.readString(fields[0])!!,
          // The fragment is read from the same reader as the enclosing object
          fragments = Fragments.map(reader)
        )
      }
    }

    /**
     * Wraps the single loanAgent fragment spread into the buyer_agent selection.
     */
    data class Fragments(val loanAgent: LoanAgent) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(loanAgent.marshaller())
        }
      }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        /**
         * As with the seller agent, the !! throws NullPointerException if readFragment yields
         * null.
         */
        fun map(reader: ResponseReader): Fragments {
          return Fragments(
            loanAgent = reader.readFragment(fields[0]) { reader -> LoanAgent.invoke(reader) }!!
          )
        }
      }
    }
  }
}
