/*
 * Builds and decodes a GraphQL query that fetches an app user's team members by an optional user
 * guid. The query object gives Apollo the minified document, the operation name, a fixed id and
 * the variables, and composeRequestBody passes them all to OperationRequestBodyComposer. On a
 * response, DataResponseMapper starts the read. Data.map reads app_user through AppUser.map, which
 * reads team_members through TeamMember.map, and each level reads its fields in the order of its
 * own FIELDS array. Each model's marshaller writes the same fields back in the same order, so a
 * model can be written out in the shape it was read from.
 */
package unnamed

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

/**
 * An absent appUserGuid is left out of the variables entirely, while a defined one is written even
 * if its value is null.
 */
data class GetTeamMemberQuery(
  val appUserGuid: Input<String> = Input.absent()
) : Query<GetTeamMemberQuery.Data, GetTeamMemberQuery.Data, Operation.Variables>, OperationDefaults<GetTeamMemberQuery.Data, GetTeamMemberQuery.Data, Operation.Variables> {
  override fun operationId(): String = "a01d3fc30c41be51e7af3eda9426b28ebef0daaa0b9965f2dc6ba5e44baaea8b"

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataResponseMapper()

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        if (appUserGuid.defined) {
          // Writing through CustomScalar.ID sends the value through the ID scalar adapter,
          // matching the $appUserGuid: ID declaration in the query document.
          writer.writeCustom("appUserGuid", CustomScalar.ID, appUserGuid.value)
        }
      }
    }

    // Must stay in step with marshal above: both use the key appUserGuid and the same defined
    // check.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (appUserGuid.defined) {
        result["appUserGuid"] = appUserGuid.value
      }
      return result
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both the raw and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  class Data(
    val appUser: AppUser?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // A null appUser passes a null marshaller, which FIELDS[0] allows because it marks
          // app_user as nullable.
          writer.writeObject(FIELDS[0],
              appUser?.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (appUser != other.appUser) return false

      return true
    }

    override fun hashCode(): Int = appUser?.hashCode() ?: 0

    override fun toString(): String {
      return "Data(app_user=$appUser)"
    }

    companion object {
      fun map(reader: ResponseReader): Data = with(reader) {
        val appUser = readObject(FIELDS[0]) { AppUser.map(it) }

        Data(appUser)
      }

      /**
       * The argument map marks guid as a reference to the variable appUserGuid rather than a
       * literal, so its value comes from variables(). The variable name must match the key the
       * marshaller writes.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("app_user", "app_user",
            mapOf(
                "guid" to mapOf(
                "kind" to "Variable",
                "variableName" to "appUserGuid")),
            true, null)
      )
    }
  }

  class AppUser(
    val typename: String,
    val teamMembers: TeamMember?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          writer.writeObject(FIELDS[1],
              teamMembers?.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AppUser) return false

      if (typename != other.typename) return false
      if (teamMembers != other.teamMembers) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      // Uses the usual 31-multiplier combination, and a null teamMembers contributes 0, so equal
      // objects hash alike.
      result = 31 * result + (teamMembers?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "App_user(__typename=$typename, team_members=$teamMembers)"
    }

    companion object {
      fun map(reader: ResponseReader): AppUser = with(reader) {
        // __typename is declared non-null, so a null from the reader throws NullPointerException
        // instead of building an AppUser.
        val typename = readString(FIELDS[0])!!
        val teamMembers = readObject(FIELDS[1]) { TeamMember.map(it) }

        AppUser(typename, teamMembers)
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("team_members", "team_members", null, true, null)
      )
    }
  }

  class TeamMember(
    val typename: String,
    val guid: String,
    val fullName: String?,
    val lastName: String?,
    val unformattedPhone: String?,
    val email: String?,
    val profileUrl: String,
    val roleType: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          // The cast is needed because FIELDS is typed Array<ResponseField>. It holds only while
          // index 1 stays the entry built with forCustomType.
          writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, guid)
          writer.writeString(FIELDS[2], fullName)
          writer.writeString(FIELDS[3], lastName)
          writer.writeString(FIELDS[4], unformattedPhone)
          writer.writeString(FIELDS[5], email)
          writer.writeString(FIELDS[6], profileUrl)
          writer.writeString(FIELDS[7], roleType)
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TeamMember) return false

      if (typename != other.typename) return false
      if (guid != other.guid) return false
      if (fullName != other.fullName) return false
      if (lastName != other.lastName) return false
      if (unformattedPhone != other.unformattedPhone) return false
      if (email != other.email) return false
      if (profileUrl != other.profileUrl) return false
      if (roleType != other.roleType) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + guid.hashCode()
      result = 31 * result + (fullName?.hashCode() ?: 0)
      result = 31 * result + (lastName?.hashCode() ?: 0)
      result = 31 * result + (unformattedPhone?.hashCode() ?: 0)
      result = 31 * result + (email?.hashCode() ?: 0)
      result = 31 * result + profileUrl.hashCode()
      result = 31 * result + (roleType?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Team_members(__typename=$typename, guid=$guid, full_name=$fullName, " +
          "last_name=$lastName, unformatted_phone=$unformattedPhone, email=$email, " +
          "profile_url=$profileUrl, role_type=$roleType)"
    }

    companion object {
      fun map(reader: ResponseReader): TeamMember = with(reader) {
        val typename = readString(FIELDS[0])!!
        // guid is decoded through the ID adapter as a String, and !! rejects a null because the
        // field is declared non-null.
        val guid = readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        val fullName = readString(FIELDS[2])
        val lastName = readString(FIELDS[3])
        val unformattedPhone = readString(FIELDS[4])
        val email = readString(FIELDS[5])
        // Apart from typename and guid, profile_url is the only non-null field, so a missing value
        // throws here.
        val profileUrl = readString(FIELDS[6])!!
        val roleType = readString(FIELDS[7])

        TeamMember(typename, guid, fullName, lastName, unformattedPhone, email, profileUrl,
            roleType)
      }

      /**
       * Array order must match the indices used in map and marshaller. The fourth argument is the
       * nullable flag, and the entries marked false are exactly those read with !! in map.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
        ResponseField.forString("full_name", "full_name", null, true, null),
        ResponseField.forString("last_name", "last_name", null, true, null),
        ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forString("profile_url", "profile_url", null, false, null),
        ResponseField.forString("role_type", "role_type", null, true, null)
      )
    }
  }

  class DataResponseMapper : ResponseFieldMapper<Data> {
    /**
     * Delegates straight to Data.map, which recurses into the nested models.
     */
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  companion object {
    const val SIZE: Int = 8

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getTeamMember"
    }

    /**
     * Minified once when the companion is initialized. The \$ escapes stop Kotlin from treating
     * $appUserGuid as a string template, and the selected fields must match the FIELDS arrays
     * above.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query getTeamMember(\$appUserGuid: ID) {\n" +
        "  app_user(guid: \$appUserGuid) {\n" +
        "    __typename\n" +
        "    team_members {\n" +
        "      __typename\n" +
        "      guid\n" +
        "      full_name\n" +
        "      last_name\n" +
        "      unformatted_phone\n" +
        "      email\n" +
        "      profile_url\n" +
        "      role_type\n" +
        "    }\n" +
        "  }\n" +
        "}"
    )
  }
}
