package unnamed

import app.hermes.types.CustomScalar

data class GetTeamMemberQuery(
  val appUserGuid: f6.j_2<String> = f6.j_2.c.a()
) : f6.o_2<GetTeamMemberQuery.Data, GetTeamMemberQuery.Data, f6.m_2.c_2> {
  /**
   * Fixed operation id; it must stay paired with QUERY_DOCUMENT, so editing the query text without
   * replacing this value leaves the two out of step.
   */
  override fun a(): String = "a01d3fc30c41be51e7af3eda9426b28ebef0daaa0b9965f2dc6ba5e44baaea8b"

  override fun b(): h6.m_2<Data> = DataResponseMapper()

  override fun c(): String = QUERY_DOCUMENT

  override fun e(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: f6.s_2
  ): okio.f_2 = h6.h_2.a(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: f6.m_2.c_2 = object : f6.m_2.c_2() {
    override fun b(): h6.f_2 = object : h6.f_2 {
      override fun a(writer: h6.g_2) {
        // The variable is written only when its wrapper flag is set, so an unset appUserGuid is
        // left out of the request instead of being sent as null.
        if (appUserGuid.b) {
          writer.f("appUserGuid", CustomScalar.ID, appUserGuid.a)
        }
      }
    }

    override fun c(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // Mirrors the writer above: the map holds appUserGuid only when its flag is set, so an unset
      // value yields an empty map.
      if (appUserGuid.b) {
        result["appUserGuid"] = appUserGuid.a
      }
      return result
    }
  }

  override fun f(): f6.m_2.c_2 = variables

  override fun name(): f6.n_2 = OPERATION_NAME

  override fun d(data: Data?): Data? = data

  class Data(
    val appUser: AppUser?
  ) : f6.m_2.b_2 {
    override fun a(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.a(FIELDS[0],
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
      fun map(reader: h6.o_2): Data = with(reader) {
        val appUser = i(FIELDS[0]) { AppUser.map(it) }

        Data(appUser)
      }

      /**
       * The argument map binds the app_user "guid" argument to the appUserGuid variable by name;
       * renaming the variable in one place only breaks the binding.
       */
      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.g.h("app_user", "app_user",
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
    fun marshaller(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.h(FIELDS[0], typename)
          writer.a(FIELDS[1],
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
      result = 31 * result + (teamMembers?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "App_user(__typename=$typename, team_members=$teamMembers)"
    }

    companion object {
      fun map(reader: h6.o_2): AppUser = with(reader) {
        // __typename is declared non-nullable, so a missing value throws here rather than building
        // a partial AppUser.
        val typename = a(FIELDS[0])!!
        val teamMembers = i(FIELDS[1]) { TeamMember.map(it) }

        AppUser(typename, teamMembers)
      }

      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.g.i("__typename", "__typename", null, false, null),
        f6.q_2.g.h("team_members", "team_members", null, true, null)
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
    fun marshaller(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(writer: h6.p_2) {
          writer.h(FIELDS[0], typename)
          // guid is a CustomScalar.ID field, so it goes through the custom-scalar writer and needs
          // the cast; the plain string writer is not used for it.
          writer.i(FIELDS[1] as f6.q_2.d_2, guid)
          writer.h(FIELDS[2], fullName)
          writer.h(FIELDS[3], lastName)
          writer.h(FIELDS[4], unformattedPhone)
          writer.h(FIELDS[5], email)
          writer.h(FIELDS[6], profileUrl)
          writer.h(FIELDS[7], roleType)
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
      fun map(reader: h6.o_2): TeamMember = with(reader) {
        val typename = a(FIELDS[0])!!
        // guid and profile_url are declared non-nullable in FIELDS; a null in the response throws
        // at the !! instead of producing a TeamMember with missing ids.
        val guid = c<String>(FIELDS[1] as f6.q_2.d_2)!!
        val fullName = a(FIELDS[2])
        val lastName = a(FIELDS[3])
        val unformattedPhone = a(FIELDS[4])
        val email = a(FIELDS[5])
        val profileUrl = a(FIELDS[6])!!
        val roleType = a(FIELDS[7])

        TeamMember(typename, guid, fullName, lastName, unformattedPhone, email, profileUrl,
            roleType)
      }

      /**
       * Order matters: map and marshaller index this array by position, so inserting a field
       * shifts every later index in both.
       */
      private val FIELDS: Array<f6.q_2> = arrayOf(
        f6.q_2.g.i("__typename", "__typename", null, false, null),
        f6.q_2.g.b("guid", "guid", null, false, CustomScalar.ID, null),
        f6.q_2.g.i("full_name", "full_name", null, true, null),
        f6.q_2.g.i("last_name", "last_name", null, true, null),
        f6.q_2.g.i("unformatted_phone", "unformatted_phone", null, true, null),
        f6.q_2.g.i("email", "email", null, true, null),
        f6.q_2.g.i("profile_url", "profile_url", null, false, null),
        f6.q_2.g.i("role_type", "role_type", null, true, null)
      )
    }
  }

  class DataResponseMapper : h6.m_2<Data> {
    override fun a(responseReader: h6.o_2): Data = Data.map(responseReader)
  }

  companion object {
    /**
     * Equals the number of fields selected under team_members.
     */
    const val SIZE: Int = 8

    private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      override fun name(): String = "getTeamMember"
    }

    /**
     * The text must match the field names and nesting declared in each FIELDS array, or the reader
     * looks up names the response does not contain.
     */
    private val QUERY_DOCUMENT: String = h6.k_2.a(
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
