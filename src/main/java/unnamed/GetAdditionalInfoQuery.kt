/*
 * Defines a no-variable GraphQL query that fetches a servicer profile, its company and the
 * company's terms-of-use link, and converts between the response and typed objects. When parsing,
 * the reader passed to responseFieldMapper goes to Data.map, which hands nested readers to
 * ServicerProfile.map and then to Company.map. The marshallers walk the same tree to write objects
 * back out. Each Mapper's RESPONSE_FIELDS array is shared by its map and marshaller, so the index
 * each uses must name the same field.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import apollo.OperationDefaults

class GetAdditionalInfoQuery : Query<GetAdditionalInfoQuery.Data, GetAdditionalInfoQuery.Data, Operation.Variables>, OperationDefaults<GetAdditionalInfoQuery.Data, GetAdditionalInfoQuery.Data, Operation.Variables> {

  /**
   * A fixed identifier string the request composer can send alongside or instead of
   * QUERY_DOCUMENT, depending on the flags given to composeRequestBody.
   */
  override fun operationId(): String {
    return "954dca16bce2e8be8d5fca778d334db1cfddd317c5cab982cc8aec8e199254c9"
  }

  
  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  
  /**
   * Data is both the raw and wrapped type, so parsed data passes through untouched.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  
  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader -> Data.map(responseReader) }
  }

  /**
   * The query document declares no arguments, so the shared empty variables object is returned.
   */
  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES;
  }

  /**
   * Delegates to the library composer, which reads this operation's id, document, name and
   * variables; the two flags choose whether the id and the document text go into the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  class Data(
    val servicerProfile: ServicerProfile?
  ) : Operation.Data {
    
    /**
     * A missing profile is written as a null object under the same descriptor the mapper reads.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], servicerProfile?.marshaller())
      }
    }
    
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is Data) {
        return this.servicerProfile == other.servicerProfile
      }
      return false
    }

    override fun hashCode(): Int {
      // Uses Kotlin's nullable hashCode extension, so a null profile hashes to 0 and stays
      // consistent with equals.
      return servicerProfile.hashCode()
    }

    override fun toString(): String {
      return "Data(servicer_profile=${servicerProfile.toString()})"
    }

    /**
     * Maps our response object into an instance of [Data]
     */
    companion object Mapper {
      /**
       * The true flag marks servicer_profile as nullable, matching the nullable constructor
       * parameter.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
        arrayOf(
          ResponseField.forObject("servicer_profile", "servicer_profile", null, true, null)
        )

      /**
       * The lambda builds the nested object from a reader scoped to servicer_profile; the result
       * may be null because the field is optional.
       */
      fun map(responseReader: ResponseReader): Data {
        val servicerProfile = responseReader.readObject(RESPONSE_FIELDS[0]) { userReader ->
          ServicerProfile.map(userReader)
        }
        return Data(servicerProfile = servicerProfile)
      }
    }
  }

  class ServicerProfile(
    val typename: String,
    val company: Company?
  ) {
    
    /**
     * Writes fields in RESPONSE_FIELDS order, with a null company written as a null object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@ServicerProfile.typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@ServicerProfile.company?.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is ServicerProfile) {
        return this.typename == other.typename && this.company == other.company
      }
      return false
    }

    override fun hashCode(): Int {
      // Null company contributes 0; for example, a typename hash of 5 and no company gives 155.
      return 31 * typename.hashCode() +
        company.hashCode()
    }

    override fun toString(): String {
      return "Servicer_profile(__typename=${typename}, company=${company.toString()})"
    }

    companion object Mapper {
      /**
       * __typename is declared non-null (false) and company nullable (true); map relies on this
       * split.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("company", "company", null, true, null)
        )

      fun map(responseReader: ResponseReader): ServicerProfile {
        // The non-null assertion throws if the response omits __typename, rather than building a
        // profile without one.
        val typename = responseReader.readString(RESPONSE_FIELDS[0])!!
        val company = responseReader.readObject(RESPONSE_FIELDS[1]) { reader ->
          Company.map(reader)
        }
        return ServicerProfile(typename = typename,company = company)
      }
    }
  }

  class Company(
    val typename: String,
    val termsOfUseLink: String?
  ) {
    
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Company.typename)
        // A null link is written as a null string, since the field is declared nullable.
        writer.writeString(RESPONSE_FIELDS[1], this@Company.termsOfUseLink)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is Company) {
        return this.typename == other.typename && this.termsOfUseLink == other.termsOfUseLink
      }
      return false
    }

    override fun hashCode(): Int {
      // A null link hashes to 0, so equal companies without a link still hash alike.
      return 31 * typename.hashCode() +
        termsOfUseLink.hashCode()
    }

    override fun toString(): String {
      return "Company(__typename=${typename}, terms_of_use_link=${termsOfUseLink.toString()})"
    }

    companion object Mapper {
      private val RESPONSE_FIELDS: Array<ResponseField> =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("terms_of_use_link", "terms_of_use_link", null, true, null)
        )

      fun map(responseReader: ResponseReader): Company {
        val typename = responseReader.readString(RESPONSE_FIELDS[0])!!
        // Read without an assertion because the link is optional and may be null.
        val termsOfUseLink = responseReader.readString(RESPONSE_FIELDS[1])
        return Company(typename = typename,termsOfUseLink = termsOfUseLink)
      }
    }
  }

  companion object {
    /**
     * Minified once when the class loads and reused by queryDocument on every request.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query getAdditionalInfo() {\n  servicer_profile {\n    __typename\n    company {\n      __typename\n      terms_of_use_link\n    }\n  }\n}"
    )

    
    /**
     * Exposes the operation name declared in QUERY_DOCUMENT, which name() returns.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "getAdditionalInfo"
      }
    }
  }
}
