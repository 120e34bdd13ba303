/*
 * Defines a GraphQL query for the Apollo client that fetches the partners of one loan, chosen by
 * the guid given to the constructor. The client takes the document text, name, operation id and
 * variables from this object to build a request, then parses the response through
 * responseFieldMapper, which hands the reader to Data and from there down to Loan, Partner, User
 * and Company. Each nested class keeps a private array of ResponseField descriptors that its
 * invoke and marshaller both index by position, so those positions must follow the array order.
 * Each marshaller writes its fields back out in that same order.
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
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults
data class GetPartnersThroughLoanQuery (
  val guid: String
) : Query<GetPartnersThroughLoanQuery.Data, GetPartnersThroughLoanQuery.Data, Operation.Variables>, OperationDefaults<GetPartnersThroughLoanQuery.Data, GetPartnersThroughLoanQuery.Data, Operation.Variables> {

  /**
   * Marked transient so that Java serialization of the query skips this anonymous object, which
   * captures the enclosing query instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun marshaller(): InputFieldMarshaller {
          // Writing the input fields is left to a separate writer that receives this whole query
          // instance.
          return GetPartnersThroughLoanQueryGuidFieldWriter(this@GetPartnersThroughLoanQuery)
      }

      // The key "guid" must match the $guid variable in OPERATION_DOCUMENT and the variableName in
      // Data's loan argument; for example, guid "abc" yields the map {"guid": "abc"}.
      override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          this["guid"] = this@GetPartnersThroughLoanQuery.guid
      }
  }

  /**
   * Returned unchanged on every call; nothing here derives it from OPERATION_DOCUMENT, so editing
   * the query text leaves this value as it is.
   */
  override fun operationId(): String = 
        "008b7f7aa40c13fae498e7670219e49238b2df58b4e4ccaf24311c044c63df36"

  override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped result type, so data is passed through as is,
   * including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing of the response's root object starts here and goes through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data.invoke(responseReader)
  }

  /**
   * The two flags are passed on to OperationRequestBodyComposer together with this query, and they
   * decide what it puts into the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  companion object {
    /**
     * Minified once, when the companion is first initialized, and reused for every request. The
     * fields requested here must line up with the ResponseField arrays below, or the readers will
     * look for fields the server was never asked for.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier 
        .minify("query getPartnersThroughLoan(${'$'}guid: ID!) {\n"
        + "  loan(guid: ${'$'}guid) {\n"
        + "    __typename\n"
        + "    partners(through_loan: true) {\n"
        + "      __typename\n"
        + "      id\n"
        + "      guid\n"
        + "      full_name\n"
        + "      profile_img_url\n"
        + "      phone\n"
        + "      unformatted_phone\n"
        + "      unformatted_office_phone\n"
        + "      email\n"
        + "      user {\n"
        + "        __typename\n"
        + "        company {\n"
        + "          __typename\n"
        + "          name\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}")

    /**
     * The name must stay equal to the operation name written in OPERATION_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getPartnersThroughLoan"
    }
  }

  data class Data (
    val loan: Loan?
  ) : Operation.Data {
    /**
     * A null loan writes a null object instead of calling a marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(`$responseFields`[0], loan?.marshaller())
    }

    companion object {
      /**
       * The argument map binds loan's guid argument to the query variable named guid rather than
       * to a literal value. The trailing true marks loan as nullable.
       */
      private val `$responseFields`: Array<ResponseField> = arrayOf(
        ResponseField
            .forObject("loan", "loan", mapOf(
        "guid" to mapOf(
                "kind" to "Variable", "variableName" to "guid")), 
                true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject calls Loan.invoke only when the field holds an object, which is why Data.loan
        // can be null.
        return Data(loan = reader.readObject<Loan>(`$responseFields`[0]) { reader -> Loan.invoke(reader) })
      }
    }
  }

  data class Loan (
    val __typename: String,
    val partners: List<Partner?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(`$responseFields`[0], __typename)
        // Each partner is written as a separate list item, and a null partner writes a null item.
        // If the list itself is null, the safe call skips the loop.
        writer.writeList(`$responseFields`[1], partners) { list, listItemWriter -> list?.forEach { value-> listItemWriter.writeObject(value?.marshaller()) }
          }
    }

    companion object {
      /**
       * The through_loan argument is the string "true" and must match the literal argument in the
       * document.
       */
      private val `$responseFields`: Array<ResponseField> = arrayOf(
        ResponseField
            .forString("__typename", "__typename", null, 
                false, null),
        ResponseField
            .forList("partners", "partners", mapOf(
        "through_loan" to "true"), true, null)
      )

      operator fun invoke(reader: ResponseReader): Loan {
        // __typename is forced non-null, so a response without it throws a NullPointerException.
        // Both partners and its items may be null.
        return Loan(
            __typename = reader.readString(`$responseFields`[0])!!,
            partners = reader.readList<Partner>(`$responseFields`[1]) { reader ->
                reader.readObject<Partner> { reader ->
                    Partner.invoke(reader)
                }
            }
        )
      }
    }
  }

  data class Partner (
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
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(`$responseFields`[0], __typename)
        // The casts hold because entries 1 and 2 are built with forCustomType and CustomScalar.ID;
        // reordering the array would break them at runtime.
        writer.writeCustom(`$responseFields`[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(`$responseFields`[2] as ResponseField.CustomTypeField, guid)
        writer.writeString(`$responseFields`[3], full_name)
        writer.writeString(`$responseFields`[4], profile_img_url)
        writer.writeString(`$responseFields`[5], phone)
        writer.writeString(`$responseFields`[6], unformatted_phone)
        writer.writeString(`$responseFields`[7], unformatted_office_phone)
        writer.writeString(`$responseFields`[8], email)
        writer.writeObject(`$responseFields`[9], user?.marshaller())
    }

    companion object {
      /**
       * Indices 0 to 9 in invoke and marshaller refer to these entries in this order. Only entries
       * 0 to 2 are declared non-nullable.
       */
      private val `$responseFields`: Array<ResponseField> = arrayOf(
        ResponseField
            .forString("__typename", "__typename", null, 
                false, null),
        ResponseField
            .forCustomType("id", "id", null, 
                false, CustomScalar.ID, null),
        ResponseField
            .forCustomType("guid", "guid", null, 
                false, CustomScalar.ID, null),
        ResponseField
            .forString("full_name", "full_name", null, 
                true, null),
        ResponseField
            .forString("profile_img_url", "profile_img_url", null, 
                true, null),
        ResponseField
            .forString("phone", "phone", null, 
                true, null),
        ResponseField
            .forString("unformatted_phone", "unformatted_phone", null, 
                true, null),
        ResponseField
            .forString("unformatted_office_phone", "unformatted_office_phone", null, 
                true, null),
        ResponseField
            .forString("email", "email", null, 
                true, null),
        ResponseField
            .forObject("user", "user", null, 
                true, null)
      )

      /**
       * __typename, id and guid are forced non-null and throw if they are absent. id and guid are
       * read as String through the custom-type path. The remaining fields keep null when the
       * server sends none.
       */
      operator fun invoke(reader: ResponseReader): Partner {
        return Partner(
            __typename = reader.readString(`$responseFields`[0])!!,
            id = reader.readCustomType<String>(`$responseFields`[1] as ResponseField.CustomTypeField)!!,
            guid = reader.readCustomType<String>(`$responseFields`[2] as ResponseField.CustomTypeField)!!,
            full_name = reader.readString(`$responseFields`[3]),
            profile_img_url = reader.readString(`$responseFields`[4]),
            phone = reader.readString(`$responseFields`[5]),
            unformatted_phone = reader.readString(`$responseFields`[6]),
            unformatted_office_phone = reader.readString(`$responseFields`[7]),
            email = reader.readString(`$responseFields`[8]),
            user = reader.readObject<User>(`$responseFields`[9]) { reader -> User.invoke(reader) }
        )
      }
    }
  }

  data class User (
    val __typename: String,
    val company: Company?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(`$responseFields`[0], __typename)
        // A null company writes a null object, which mirrors the nullable flag on descriptor 1.
        writer.writeObject(`$responseFields`[1], company?.marshaller())
    }

    companion object {
      private val `$responseFields`: Array<ResponseField> = arrayOf(
        ResponseField
            .forString("__typename", "__typename", null, 
                false, null),
        ResponseField
            .forObject("company", "company", null, 
                true, null)
      )

      /**
       * Reads __typename strictly, and reads company only if the field holds an object.
       */
      operator fun invoke(reader: ResponseReader): User {
        return User(
            __typename = reader.readString(`$responseFields`[0])!!,
            company = reader.readObject<Company>(`$responseFields`[1]) { reader -> Company.invoke(reader) }
        )
      }
    }
  }

  data class Company (
    val __typename: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(`$responseFields`[0], __typename)
        writer.writeString(`$responseFields`[1], name)
    }

    companion object {
      /**
       * Both fields are declared non-nullable, which matches the !! used when they are read.
       */
      private val `$responseFields`: Array<ResponseField> = arrayOf(
        ResponseField
            .forString("__typename", "__typename", null, 
                false, null),
        ResponseField
            .forString("name", "name", null, 
                false, null)
      )

      operator fun invoke(reader: ResponseReader): Company {
        // A missing name throws a NullPointerException, so a company without a name fails the
        // parse of the whole response.
        return Company(
            __typename = reader.readString(`$responseFields`[0])!!,
            name = reader.readString(`$responseFields`[1])!!
        )
      }
    }
  }
}
