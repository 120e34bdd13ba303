/*
 * Describes one GraphQL mutation that creates a loan application for the user given by
 * appUserGuid, and maps the server's reply into typed Kotlin objects. The Apollo client builds the
 * request body from the minified query document, the operation id and the variables held here. On
 * reply it calls responseFieldMapper, where Data.read descends into CreateUserLoanApp.read and
 * then UserLoanApp.read, each walking its own private FIELDS array. The marshaller methods walk
 * the same arrays the other way, writing objects back out through a ResponseWriter. Index
 * positions must therefore stay in step between each FIELDS array, its read and its marshaller.
 */
package unnamed

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

class CreateUserLoanAppMutation(
  val appUserGuid: String
): Mutation<CreateUserLoanAppMutation.Data, CreateUserLoanAppMutation.Data, Operation.Variables>, OperationDefaults<CreateUserLoanAppMutation.Data, CreateUserLoanAppMutation.Data, Operation.Variables> {
  @Transient

  private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map from appUserGuid on each call; the key must match the $appUserGuid
        // name declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> {
          val result = mutableMapOf<String, Any>()
		  result["appUserGuid"] = appUserGuid
          return result
        }
    // Writes the guid as the ID custom scalar, so the configured ScalarTypeAdapters decide its
    // JSON form instead of plain string writing.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
          it.writeCustom("appUserGuid", CustomScalar.ID,
        appUserGuid)

        }
      }

  /**
   * Entry point for parsing: the client passes the root reader here, and Data.read takes over from
   * there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data.read(responseReader)
      }

  override fun queryDocument() = QUERY_DOCUMENT

  override fun operationId() = OPERATION_ID

  /**
   * Delegates to Apollo's composer, which reads the query document, operation id, name and
   * variables from this instance; the two flags choose which of these go into the body.
   */
  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the parsed and the wrapped type, so the result passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Equality and hashCode use only appUserGuid, so two mutations for the same user compare equal
   * whichever code built them.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true 
    }
    
    if (other !is CreateUserLoanAppMutation) {
      return false 
    }
    
    val that = other
    return this.appUserGuid == that.appUserGuid
  }

  override fun hashCode(): Int {
    return this.appUserGuid.hashCode()
  }

  override fun toString(): String =
      "CreateUserLoanAppMutation(appUserGuid=${this.appUserGuid})"

  /**
   * Root of the response; create_user_loan_app is null when the server returns null for that
   * field.
   */
  data class Data constructor(
    val create_user_loan_app: CreateUserLoanApp?
  ): Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(FIELDS[0], create_user_loan_app?.marshaller())
          }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true 
      }
      
      if (other !is Data) {
        return false 
      }
      
      val that = other
      return this.create_user_loan_app == that.create_user_loan_app
    }

    override fun hashCode(): Int {
      // Kotlin's hashCode on a nullable value gives 0 for null, so a Data with no payload hashes
      // to 0.
      return this.create_user_loan_app.hashCode()      
    }

    override fun toString(): String =
        "Data(create_user_loan_app=${this.create_user_loan_app})"

    companion object {
      /**
       * The arguments map binds the field's app_user_guid argument to the operation variable
       * appUserGuid rather than to a literal value; the true flag marks the field optional, which
       * matches the nullable property.
       */
      private val FIELDS = arrayOf(
          ResponseField.forObject("create_user_loan_app", "create_user_loan_app",
        mapOf(
          "app_user_guid" to
          mapOf(
          "kind" to "Variable",
        "variableName" to "appUserGuid")
        ),
        true, null)
          )

      fun read(reader: ResponseReader): Data {
        // The lambda's reader parameter shadows the outer one, so CreateUserLoanApp.read sees only
        // the nested object.
        return Data(reader.readObject(FIELDS[0]) { reader ->
          CreateUserLoanApp.read(reader)
        })
      }
    }
  }

  data class CreateUserLoanApp constructor(
    val __typename: String,

    val errors: List<String>?,

    val user_loan_app: UserLoanApp?
  ) {
    /**
     * Writes in FIELDS order; when errors is null, the safe call skips the loop and no items are
     * written.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(FIELDS[0], __typename) 
            writer.writeList(FIELDS[1], errors) { value: List<String>?, listItemWriter: ResponseWriter.ListItemWriter ->
              value?.forEach { listItemWriter.writeString(it)}
            }
            writer.writeObject(FIELDS[2], user_loan_app?.marshaller())
          }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true 
      }
      
      if (other !is CreateUserLoanApp) {
        return false 
      }
      
      val that = other
      return this.__typename == that.__typename &&
          this.errors == that.errors &&
          this.user_loan_app == that.user_loan_app
    }

    override fun hashCode(): Int {
      // Combines the three hashes as (a*31 + b)*31 + c, with 0 for a null property; with hashes 1,
      // null and 2 this gives (31 + 0)*31 + 2 = 963.
      return (this.__typename.hashCode()*31 +
          this.errors.hashCode())*31 +
          this.user_loan_app.hashCode()      
    }

    override fun toString(): String =
        "Create_user_loan_app(__typename=${this.__typename}, errors=${this.errors}, user_loan_app=${this.user_loan_app})"

    companion object {
      private val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename",
        null, false, null),
          ResponseField.forList("errors", "errors",
        null, true, null),
          ResponseField.forObject("user_loan_app", "user_loan_app",
        null, true, null)
          )
      /**
       * __typename is required, so !! throws if the reader yields null; errors may be null as a
       * whole, but map forces each item non-null, so a list holding a null entry throws.
       */
      fun read(reader: ResponseReader): CreateUserLoanApp {
        return CreateUserLoanApp(
                  __typename = reader.readString(FIELDS[0])!!,

                  errors = reader.readList<String>(FIELDS[1]) { reader ->
                    reader.readString()
                  }?.map { it!! },

                  user_loan_app = reader.readObject(FIELDS[2]) { reader ->
                    UserLoanApp.read(reader)
                  }
                  )
      }
    }
  }

  data class UserLoanApp constructor(
    val __typename: String,

    val guid: String,

    val embedded_url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(FIELDS[0], __typename) 
            // guid is declared with forCustomType in FIELDS, so the cast holds, and the ID adapter
            // serializes the value.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, guid) 
            writer.writeString(FIELDS[2], embedded_url) 
          }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true 
      }
      
      if (other !is UserLoanApp) {
        return false 
      }
      
      val that = other
      return this.__typename == that.__typename &&
          this.guid == that.guid &&
          this.embedded_url == that.embedded_url
    }

    override fun hashCode(): Int {
      return ((this.__typename.hashCode()*31 +
          this.guid.hashCode())*31 +
          this.embedded_url.hashCode())      
    }

    override fun toString(): String =
        "User_loan_app(__typename=${this.__typename}, guid=${this.guid}, embedded_url=${this.embedded_url})"

    companion object {
      private val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename",
        null, false, null),
          ResponseField.forCustomType("guid", "guid",
        null, false, CustomScalar.ID, null),
          ResponseField.forString("embedded_url", "embedded_url",
        null, false, null)
          )

      /**
       * All three fields are required; a missing value in the reply throws a NullPointerException
       * through !! rather than producing a partial object.
       */
      fun read(reader: ResponseReader): UserLoanApp {
        return UserLoanApp(
                  __typename = reader.readString(FIELDS[0])!!,

                  guid = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,

                  embedded_url = reader.readString(FIELDS[2])!!
                  )
      }
    }
  }

  companion object {
    /**
     * Identifier the composer can send with the request alongside or instead of the query text; it
     * must stay paired with QUERY_DOCUMENT.
     */
    private const val OPERATION_ID: String = "b979ee67f85519eb2c97568d81a59747d8389a2ee93d8150e9fc5ef05fbc3dc6"

    /**
     * ${'$'} puts a literal dollar sign inside the raw string, trimMargin strips each line up to
     * its |, and minify collapses the whitespace before the text is sent.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation CreateUserLoanApp(${'$'}appUserGuid: ID!) {
          |  create_user_loan_app(app_user_guid: ${'$'}appUserGuid) {
          |    __typename
          |    errors
          |    user_loan_app {
          |      __typename
          |      guid
          |      embedded_url
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The name returned here matches the one after the mutation keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "CreateUserLoanApp"
    }
  }
}
