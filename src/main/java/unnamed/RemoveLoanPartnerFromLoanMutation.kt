/*
 * Defines a GraphQL mutation that sends one loan_partner input and parses the returned loan into
 * nested Kotlin data classes: the loan's buyer agent, seller agent and partner list. The top-level
 * class gives the Apollo runtime the operation name, the id, the minified query text and the
 * variables, and the runtime builds the request body through composeRequestBody. Responses flow
 * down through the companion Mapper objects: Data.map reads remove_loan_partner, which reads loan,
 * which fans out to the two agents and each Partner, then to User and Company. Each marshaller
 * walks the same tree back into a ResponseWriter, and each fields index must match both the map
 * and the marshal code of its class.
 */
package unnamed

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.fragments.LoanAgent
import java.util.LinkedHashMap
import okio.ByteString
import app.hermes.types.CustomScalar
import app.hermes.types.LoanPartnerUpdateType
import apollo.OperationDefaults

/**
 * The single constructor argument is the only variable the mutation sends, and because this is a
 * data class, two mutations with equal loan_partner values compare equal.
 */
data class RemoveLoanPartnerFromLoanMutation(val loan_partner: LoanPartnerUpdateType) :
    Mutation<RemoveLoanPartnerFromLoanMutation.Data, RemoveLoanPartnerFromLoanMutation.Data, Operation.Variables>, OperationDefaults<RemoveLoanPartnerFromLoanMutation.Data, RemoveLoanPartnerFromLoanMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // The key must match the $loan_partner variable in QUERY_DOCUMENT and the variableName in
      // the Data field arguments, or the value would not be bound to the mutation argument.
      val map = LinkedHashMap<String, Any?>()
      map["loan_partner"] = loan_partner
      return map
    }

    // Writes the loan_partner input object into the request variables.
    override fun marshaller(): InputFieldMarshaller = LoanPartnerWriter(this@RemoveLoanPartnerFromLoanMutation)
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String =
    "36f72239078f8f4e6807086f23d55907188f0e23daeb5ecbdf04a47a192d8fcd"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the response type and the wrapped type, so wrapping returns its argument
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = RemoveLoanPartnerFromLoanMutationResponseParser()

  /**
   * Passes this operation to Apollo's composer, which reads the name, operationId, variables and
   * query text from it; the two flags are passed through unchanged and decide whether
   * persisted-query data and the document text go into the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(val remove_loan_partner: Remove_loan_partner?) : Operation.Data {
    override fun marshaller() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // When remove_loan_partner is null, the safe call passes a null marshaller, so the writer
        // records a null object for this field.
        writer.writeObject(fields[0], remove_loan_partner?.marshaller())
      }
    }

    companion object Mapper {
      /**
       * The arguments map tells the runtime to fill loan_partner from the operation variable of
       * that name rather than from a literal value, and the final true marks the field as
       * nullable.
       */
      private val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forObject("remove_loan_partner", "remove_loan_partner",
            mapOf("loan_partner" to mapOf("kind" to "Variable", "variableName" to "loan_partner")), true, null)
      )

      /**
       * readObject calls the lambda only for an object that is present, so a null
       * remove_loan_partner in the response yields Data(null).
       */
      fun map(reader: ResponseReader): Data = Data(reader.readObject(fields[0]) { Remove_loan_partner.map(it) })
    }
  }

  data class Remove_loan_partner(val __typename: String, val loan: Loan?) {
    fun marshaller() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], loan?.marshaller())
      }
    }

    companion object Mapper {
      private val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("loan", "loan", null, true, null)
      )

      /**
       * __typename is declared non-null, and the !! throws a NullPointerException if the reader
       * returns null for it; loan may be absent and then stays null.
       */
      fun map(reader: ResponseReader): Remove_loan_partner = Remove_loan_partner(reader.readString(fields[0])!!,
          reader.readObject(fields[1]) { Loan.map(it) })
    }
  }

  data class Loan(
    val __typename: String,
    val buyer_agent: Buyer_agent?,
    val seller_agent: Seller_agent?,
    val partners: List<Partner?>?
  ) {
    fun marshaller() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], buyer_agent?.marshaller())
        writer.writeObject(fields[2], seller_agent?.marshaller())
        // A null partners list reaches the lambda as null values, so forEach is skipped; null
        // entries inside the list are written as null objects, which keeps the list positions.
        writer.writeList(fields[3], partners) { values, listItemWriter ->
          values?.forEach { partner ->
            listItemWriter.writeObject(partner?.marshaller())
          }
        }
      }
    }

    companion object Mapper {
      private val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("buyer_agent", "buyer_agent", null, true, null),
        ResponseField.forObject("seller_agent", "seller_agent", null, true, null),
        ResponseField.forList("partners", "partners", null, true, null)
      )

      /**
       * Arguments are read in fields order: __typename, buyer_agent, seller_agent, then partners,
       * where Partner.map maps each list element inside listItemReader.readObject.
       */
      fun map(reader: ResponseReader): Loan = Loan(reader.readString(fields[0])!!, reader.readObject(fields[1]) {
          Buyer_agent.map(it) }, reader.readObject(fields[2]) { Seller_agent.map(it) },
          reader.readList(fields[3]) { listItemReader -> listItemReader.readObject { Partner.map(it) } })
    }
  }

  /**
   * Holds the agent data only inside fragments.loanAgent; its own property is just __typename.
   */
  data class Buyer_agent(val __typename: String, val fragments: Fragments) {
    fun marshaller() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        // The fragment writes into the same writer as this object, so its fields sit beside
        // __typename rather than in a nested object.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(val loanAgent: LoanAgent) {
      fun marshaller() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(loanAgent.marshaller())
        }
      }

      companion object Mapper {
        private val fields: kotlin.Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is read at the same reader level as the enclosing agent, and the !! throws
         * if the reader yields no LoanAgent, so every Buyer_agent that is built holds one.
         */
        fun map(reader: ResponseReader): Fragments = Fragments(reader.readFragment<LoanAgent>(fields[0]) {
            LoanAgent(it) }!!)
      }
    }

    companion object Mapper {
      private val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * After reading __typename, the same reader goes to Fragments.map, so both reads come from
       * one response object.
       */
      fun map(reader: ResponseReader): Buyer_agent = Buyer_agent(reader.readString(fields[0])!!,
          Fragments.map(reader))
    }
  }

  /**
   * id and guid are non-null and use the ID custom scalar, while the six contact strings and user
   * may be null.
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
    fun marshaller() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        // fields[1] and fields[2] were built with forCustomType, so the cast to CustomTypeField
        // holds, and the ID values go through the scalar adapters that the runtime supplies.
        writer.writeCustom(fields[1] as CustomTypeField, id)
        writer.writeCustom(fields[2] as CustomTypeField, guid)
        writer.writeString(fields[3], full_name)
        writer.writeString(fields[4], profile_img_url)
        writer.writeString(fields[5], phone)
        writer.writeString(fields[6], unformatted_phone)
        writer.writeString(fields[7], unformatted_office_phone)
        writer.writeString(fields[8], email)
        writer.writeObject(fields[9], user?.marshaller())
      }
    }

    companion object Mapper {
      private val fields: kotlin.Array<ResponseField> = arrayOf(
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
       * Each argument is read at the same index the marshaller writes; a missing __typename, id or
       * guid makes the !! throw, while the six string fields and user come back null when absent.
       */
      fun map(reader: ResponseReader): Partner = Partner(
        reader.readString(fields[0])!!,
        reader.readCustomType<String>(fields[1] as CustomTypeField)!!,
        reader.readCustomType<String>(fields[2] as CustomTypeField)!!,
        reader.readString(fields[3]),
        reader.readString(fields[4]),
        reader.readString(fields[5]),
        reader.readString(fields[6]),
        reader.readString(fields[7]),
        reader.readString(fields[8]),
        reader.readObject(fields[9]) { User.map(it) }
      )
    }
  }

  data class User(val __typename: String, val company: Company?) {
    fun marshaller() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], company?.marshaller())
      }
    }

    companion object Mapper {
      private val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("company", "company", null, true, null)
      )

      /**
       * A null company leaves User.company null, but Company.map needs both __typename and name
       * and throws if either is null.
       */
      fun map(reader: ResponseReader): User = User(reader.readString(fields[0])!!,
          reader.readObject(fields[1]) { Company.map(it) })
    }
  }

  data class Company(val __typename: String, val name: String) {
    fun marshaller() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], name)
      }
    }

    companion object Mapper {
      private val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      fun map(reader: ResponseReader): Company = Company(reader.readString(fields[0])!!,
          reader.readString(fields[1])!!)
    }
  }

  /**
   * Matches Buyer_agent field for field, with its own nested Fragments class, so the two agent
   * roles are separate Kotlin types even though both spread the same loanAgent fragment.
   */
  data class Seller_agent(val __typename: String, val fragments: Fragments) {
    fun marshaller() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(val loanAgent: LoanAgent) {
      fun marshaller() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(loanAgent.marshaller())
        }
      }

      companion object Mapper {
        private val fields: kotlin.Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments = Fragments(reader.readFragment<LoanAgent>(fields[0]) {
            LoanAgent(it) }!!)
      }
    }

    companion object Mapper {
      private val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): Seller_agent = Seller_agent(reader.readString(fields[0])!!,
          Fragments.map(reader))
    }
  }

  /**
   * Both constants are created once, when the class is first loaded, and every mutation instance
   * shares them.
   */
  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      // name() returns this string, which matches the operation name written in QUERY_DOCUMENT.
      override fun name() = "removeLoanPartnerFromLoan"
    }

    /**
     * The minifier collapses this text's whitespace once. The selection set must include every
     * field the Mapper objects read, or their !! reads on required fields would throw. The
     * loanAgent fragment definition is appended because both agent selections spread it, and the
     * server needs it to resolve those spreads.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation removeLoanPartnerFromLoan(\$loan_partner: LoanPartnerUpdateType!) {\n"
        + "  remove_loan_partner(loan_partner: \$loan_partner) {\n"
        + "    __typename\n"
        + "    loan {\n"
        + "      __typename\n"
        + "      buyer_agent {\n"
        + "        __typename\n"
        + "        ...loanAgent\n"
        + "      }\n"
        + "      seller_agent {\n"
        + "        __typename\n"
        + "        ...loanAgent\n"
        + "      }\n"
        + "      partners {\n"
        + "        __typename\n"
        + "        id\n"
        + "        guid\n"
        + "        full_name\n"
        + "        profile_img_url\n"
        + "        phone\n"
        + "        unformatted_phone\n"
        + "        unformatted_office_phone\n"
        + "        email\n"
        + "        user {\n"
        + "          __typename\n"
        + "          company {\n"
        + "            __typename\n"
        + "            name\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment loanAgent on LoanPartner {\n"
        + "  __typename\n"
        + "  id\n"
        + "  full_name\n"
        + "  partner {\n"
        + "    __typename\n"
        + "    id\n"
        + "    guid\n"
        + "    full_name\n"
        + "    profile_img_url\n"
        + "    phone\n"
        + "    unformatted_phone\n"
        + "    unformatted_office_phone\n"
        + "    email\n"
        + "    user {\n"
        + "      __typename\n"
        + "      company {\n"
        + "        __typename\n"
        + "        name\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}")
  }
}
