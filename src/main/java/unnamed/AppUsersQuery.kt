/*
 * Defines a GraphQL query that fetches one page of app users, filtered by optional search, order
 * and search-field inputs, along with each user's loans, loan applications, servicer profile,
 * borrower phone numbers, partner and email. The query object holds the variables. Its Variables
 * object turns them into a map for the request body, and composeRequestBody passes the query, its
 * document and its id to OperationRequestBodyComposer. Responses are read from the top down:
 * Data.invoke reads app_users, which reads PageInfo and the list of Node, and each Node reads its
 * nested objects the same way through their companion invoke functions. Every nested class keeps a
 * FIELDS array, and its invoke reader and its marshaller index into that array by the same
 * positions, so reading and writing stay symmetric.
 */
package unnamed

import app.fragments.LoanMilestoneFragment
import app.fragments.LoanPropertyFragment
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import java.util.Date
import okio.ByteString
import apollo.OperationDefaults

/**
 * Holds the six variables of one request. first, after and servicerProfileGuid are plain values
 * that are always sent, while search, order and search_fields are Input wrappers that can be left
 * undefined. Data is both the raw and the wrapped type parameter for Query and OperationDefaults,
 * so the parsed response reaches callers without conversion.
 */
data class AppUsersQuery(
  val first: Int,
  val after: String,
  val search: Input<String>,
  val order: Input<String>,
  val search_fields: Input<kotlin.collections.List<String>>,
  val servicerProfileGuid: String
) : Query<AppUsersQuery.Data, AppUsersQuery.Data, Operation.Variables>, OperationDefaults<AppUsersQuery.Data, AppUsersQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call from the constructor properties, in the order first, after,
    // search, order, search_fields, servicerProfileGuid, and mutableMapOf keeps that insertion
    // order. Example: first = 20, after = "c1", search defined as "smith", order and search_fields
    // undefined, servicerProfileGuid = "p7" gives {first=20, after=c1, search=smith,
    // servicerProfileGuid=p7}.
    override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any?> {
      val result = mutableMapOf<kotlin.String,
          kotlin.Any?>()
      result["first"] = first
      result["after"] = after
      // Optional inputs are only sent when they were explicitly set.
      if (search.defined) {
        // A search that is defined with a null value still reaches this line, so the map holds an
        // explicit null under "search", which is not the same as leaving the key out.
        result["search"] = search.value
      }
      if (order.defined) {
        // Same rule as search: an undefined order adds no key, and a defined null adds a null
        // value.
        result["order"] = order.value
      }
      if (search_fields.defined) {
        // Only defined is checked, so a defined empty list is sent as an empty list and is not
        // dropped.
        result["search_fields"] = search_fields.value
      }
      // servicerProfileGuid is not an argument of app_users. The document uses it only as the
      // servicer_profile_guid argument of each node's loans field.
      result["servicerProfileGuid"] = servicerProfileGuid
      return result
    }

    // Passes the enclosing query, not this Variables object, to AppUsersQueryVariablesWriter, and
    // a new writer is created on every call.
    override fun marshaller(): InputFieldMarshaller = AppUsersQueryVariablesWriter(this@AppUsersQuery)
  }

  /**
   * Returns the same Variables instance on every call, but its map and marshaller are rebuilt each
   * time they are requested.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Creates a new AppUsersQueryResponseFieldMapper on every call, typed to produce Data.
   */
  override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> =
      AppUsersQueryResponseFieldMapper()

  /**
   * Forwards this query and the three settings unchanged. The composer takes the variables,
   * document, name and id from this query's own methods, so changing any of those changes the
   * request body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean,
      withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Returns the document built once in the companion object, so every instance shares the same
   * string.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the shared name object, whose name "appUsers" matches the operation name written in
   * the document.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * A fixed string. Nothing here derives it from QUERY_DOCUMENT, so editing the document leaves
   * this value unchanged.
   */
  override fun operationId(): String =
      "d2d63812fb8f33f7b70d54606ddcae313e6b5e8c2d88f2d8ae3ef23e3ade86d6"

  /**
   * Returns its argument unchanged, including null, because Data serves as both the raw and the
   * wrapped type.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the parsed response. app_users is nullable because its ResponseField is built with
   * optional set to true.
   */
  data class Data(val app_users: App_users?) : Operation.Data {
    /**
     * Writes app_users through the same FIELDS[0] entry the reader uses. A null app_users is
     * written as a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(FIELDS[0], app_users?.marshaller())
      }
    }

    companion object {
      /**
       * The single app_users field carries five arguments, each given as kind Variable and
       * pointing to a query variable by name, so the field's arguments follow whatever values the
       * variables hold. servicerProfileGuid is not among them because only the loans field takes
       * it.
       */
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forObject("app_users", "app_users", mapOf<kotlin.String,
          kotlin.Any>(Pair("first", mapOf<kotlin.String, kotlin.String>(Pair("kind", "Variable"),
          Pair("variableName", "first"))), Pair("after", mapOf<kotlin.String, kotlin.String>(Pair("kind",
          "Variable"), Pair("variableName", "after"))), Pair("search", mapOf<kotlin.String,
          kotlin.String>(Pair("kind", "Variable"), Pair("variableName", "search"))), Pair("order",
          mapOf<kotlin.String, kotlin.String>(Pair("kind", "Variable"), Pair("variableName",
          "order"))), Pair("search_fields", mapOf<kotlin.String, kotlin.String>(Pair("kind",
          "Variable"), Pair("variableName", "search_fields")))), true,
          null))

      /**
       * Opens a nested reader for the app_users object and hands it to App_users.invoke, which
       * parses the fields inside it.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject<App_users>(FIELDS[0]) {
          reader ->
            App_users.invoke(reader)
        })
    }
  }

  /**
   * One page of results. __typename, pageInfo and filteredTotal are required, while nodes and each
   * of its entries may be null.
   */
  data class App_users(
    val __typename: String,
    val pageInfo: PageInfo,
    val filteredTotal: Int,
    val nodes: kotlin.collections.List<Node?>?
  ) {
    /**
     * Writes the four fields in FIELDS order. The list lambda does nothing for a null nodes list,
     * and a null entry goes to writeObject as a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeObject(FIELDS[1], pageInfo.marshaller())
        writer.writeInt(FIELDS[2], filteredTotal)
        writer.writeList(FIELDS[3], nodes) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * Only nodes is marked optional (fourth argument true). The other three fields are required,
       * which is why invoke applies !! to them.
       */
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false,
          null), ResponseField.forInt("filteredTotal", "filteredTotal",
          null, false, null), ResponseField.forList("nodes", "nodes",
          null, true, null))

      /**
       * Each !! throws NullPointerException when the response has null for a required field, so
       * parsing fails rather than returning a page without pageInfo or filteredTotal. The nodes
       * list is read item by item, and each item is parsed through its own nested object reader.
       */
      operator fun invoke(reader: ResponseReader): App_users =
        App_users(__typename =  reader.readString(FIELDS[0])!!,
            pageInfo =  reader.readObject<PageInfo>(FIELDS[1]) {
            reader2 ->
                PageInfo.invoke(reader2)
          }!!,
            filteredTotal =  reader.readInt(FIELDS[2])!!,
            nodes =  reader.readList<Node>(FIELDS[3]) {
            // The outer lambda receives a list item reader and the inner one an object reader.
            // Both are named reader and shadow the outer name, so each level reads only its own
            // value.
            reader ->
                reader.readObject<Node> {
              reader ->
                  Node.invoke(reader)
            }
          }
        )
    }
  }

  /**
   * One user on the page. Only __typename, id and guid are required, and every other field,
   * including the nested lists and objects, may be null.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val guid: String,
    val first_name: String?,
    val last_name: String?,
    val unformatted_phone: String?,
    val allow_loan_app_access: Boolean?,
    val last_activity_at: Date?,
    val default_loan_guid: String?,
    val loans: kotlin.collections.List<Loan?>?,
    val user_loan_apps: kotlin.collections.List<User_loan_app?>?,
    val servicer_profile: Servicer_profile?,
    val loan_borrower: Loan_borrower?,
    val partner: Partner?,
    val user: User?
  ) {
    /**
     * Positions 1, 2, 7 and 8 are the entries built with forCustomType, and only they may be cast
     * to CustomTypeField. Writing them through writeCustom keeps them going through the scalar
     * type of each field.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
        writer.writeString(FIELDS[3], first_name)
        writer.writeString(FIELDS[4], last_name)
        writer.writeString(FIELDS[5], unformatted_phone)
        writer.writeBoolean(FIELDS[6], allow_loan_app_access)
        writer.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, last_activity_at)
        writer.writeCustom(FIELDS[8] as ResponseField.CustomTypeField, default_loan_guid)
        writer.writeList(FIELDS[9], loans) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
        writer.writeList(FIELDS[10], user_loan_apps) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
        writer.writeObject(FIELDS[11], servicer_profile?.marshaller())
        writer.writeObject(FIELDS[12], loan_borrower?.marshaller())
        writer.writeObject(FIELDS[13], partner?.marshaller())
        writer.writeObject(FIELDS[14], user?.marshaller())
      }
    }

    companion object {
      /**
       * Fifteen entries at fixed positions. The marshaller and invoke both index into them, so
       * adding or reordering a field means changing all three together. The loans entry at
       * position 9 maps the servicerProfileGuid variable to its servicer_profile_guid argument.
       */
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID,
          null), ResponseField.forCustomType("guid", "guid", null, false,
          CustomScalar.ID, null),
          ResponseField.forString("first_name", "first_name", null, true,
          null), ResponseField.forString("last_name", "last_name", null,
          true, null), ResponseField.forString("unformatted_phone",
          "unformatted_phone", null, true, null),
          ResponseField.forBoolean("allow_loan_app_access", "allow_loan_app_access", null, true,
          null), ResponseField.forCustomType("last_activity_at",
          "last_activity_at", null, true, CustomScalar.ISO8601DATETIME,
          null), ResponseField.forCustomType("default_loan_guid",
          "default_loan_guid", null, true, CustomScalar.ID, null),
          ResponseField.forList("loans", "loans", mapOf<kotlin.String, kotlin.Any>(Pair("servicer_profile_guid",
           mapOf<kotlin.String, kotlin.String>(Pair("kind", "Variable"), Pair("variableName",
          "servicerProfileGuid")))), true, null),
          ResponseField.forList("user_loan_apps", "user_loan_apps", null, true,
          null), ResponseField.forObject("servicer_profile",
          "servicer_profile", null, true, null),
          ResponseField.forObject("loan_borrower", "loan_borrower", null, true,
          null), ResponseField.forObject("partner", "partner", null,
          true, null), ResponseField.forObject("user", "user", null, true,
          null))

      /**
       * id, guid and default_loan_guid are ID scalars read as String. last_activity_at is read as
       * Date through whatever adapter the scalar type adapters supply for ISO8601DATETIME. Only
       * __typename, id and guid use !!, so a null in any other field stays null instead of failing
       * the node.
       */
      operator fun invoke(reader: ResponseReader): Node =
        Node(
          __typename =  reader.readString(FIELDS[0])!!,
          id =  reader.readCustomType<kotlin.String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
          guid =  reader.readCustomType<kotlin.String>(FIELDS[2] as ResponseField.CustomTypeField)!!,
                first_name = reader.readString(FIELDS[3]),
                last_name = reader.readString(FIELDS[4]),
                unformatted_phone = reader.readString(FIELDS[5]),
                allow_loan_app_access = reader.readBoolean(FIELDS[6]),
                last_activity_at = reader.readCustomType<Date>(FIELDS[7] as ResponseField.CustomTypeField),
                default_loan_guid = reader.readCustomType<kotlin.String>(FIELDS[8] as ResponseField.CustomTypeField),
                loans = reader.readList<Loan>(FIELDS[9]) {
                  // Each loan entry is read through a nested object reader. A null entry stays
                  // null in the list instead of reaching Loan.invoke.
                  reader ->
                      reader.readObject<Loan> {
                    reader ->
                        Loan.invoke(reader)
                  }
                },
                user_loan_apps = reader.readList<User_loan_app>(FIELDS[10]) {
                  // Same two-level pattern as loans: a list item reader first, then an object
                  // reader for each application.
                  reader ->
                      reader.readObject<User_loan_app> {
                    reader ->
                        User_loan_app.invoke(reader)
                  }
                },
                servicer_profile = reader.readObject<Servicer_profile>(FIELDS[11]) {
                  // The remaining four objects are single nested reads, each of which may yield
                  // null.
                  reader ->
                      Servicer_profile.invoke(reader)
                },
                loan_borrower = reader.readObject<Loan_borrower>(FIELDS[12]) {
                  reader ->
                      Loan_borrower.invoke(reader)
                },
                partner = reader.readObject<Partner>(FIELDS[13]) {
                  reader ->
                      Partner.invoke(reader)
                },
                user = reader.readObject<User>(FIELDS[14]) {
                  reader ->
                      User.invoke(reader)
                })
    }
  }

  /**
   * A partner with required __typename, id and guid. The whole partner object may still be null on
   * its Node.
   */
  data class Partner(
    val __typename: String,
    val id: String,
    val guid: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
      }
    }

    companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID,
          null), ResponseField.forCustomType("guid", "guid", null, false,
          CustomScalar.ID, null))

      /**
       * All three reads use !!, so a partner object that has a null in any of them makes parsing
       * throw.
       */
      operator fun invoke(reader: ResponseReader): Partner =
        Partner(__typename =  reader.readString(FIELDS[0])!!,
            id =  reader.readCustomType<kotlin.String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
            guid =  reader.readCustomType<kotlin.String>(FIELDS[2] as ResponseField.CustomTypeField)!!)
    }
  }

  /**
   * Login data for the node. Only email is optional.
   */
  data class User(val __typename: String, val email: String?) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], email)
      }
    }

    companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forString("email", "email", null, true, null))

      operator fun invoke(reader: ResponseReader): User =
        User(
          __typename =  reader.readString(FIELDS[0])!!,
          email =  reader.readString(FIELDS[1])
        )
    }
  }

  /**
   * Three optional phone numbers, each of which may be null independently of the others.
   */
  data class Loan_borrower(
    val __typename: String,
    val home_phone: String?,
    val cell_phone: String?,
    val work_phone: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], home_phone)
        writer.writeString(FIELDS[2], cell_phone)
        writer.writeString(FIELDS[3], work_phone)
      }
    }

    companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forString("home_phone", "home_phone", null, true,
          null), ResponseField.forString("cell_phone", "cell_phone", null,
          true, null), ResponseField.forString("work_phone",
          "work_phone", null, true, null))

      /**
       * Only __typename is forced with !!. Each phone number is passed through as read.
       */
      operator fun invoke(reader: ResponseReader): Loan_borrower =
        Loan_borrower(
          __typename =  reader.readString(FIELDS[0])!!,
          home_phone =  reader.readString(FIELDS[1]),
          cell_phone =  reader.readString(FIELDS[2]),
          work_phone =  reader.readString(FIELDS[3])
        )
    }
  }

  /**
   * Holds only the profile guid, an ID scalar that is read as String.
   */
  data class Servicer_profile(
    val __typename: String,
    val guid: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, guid)
      }
    }

    companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID,
          null))

      /**
       * Both fields are required, so a profile object with a null guid makes parsing throw.
       */
      operator fun invoke(reader: ResponseReader): Servicer_profile =
        Servicer_profile(__typename =  reader.readString(FIELDS[0])!!,
            guid =  reader.readCustomType<kotlin.String>(FIELDS[1] as ResponseField.CustomTypeField)!!)
    }
  }

  /**
   * A loan application. Besides __typename and guid, the only required fields are total_phases and
   * phases_complete. Both counters are kept exactly as sent: total_phases = 5 and phases_complete
   * = 3 are stored as 5 and 3, and no ratio is computed here.
   */
  data class User_loan_app(
    val __typename: String,
    val guid: String,
    val loan_id: String?,
    val submitted: Boolean?,
    val submitted_at: Date?,
    val created_at: Date?,
    val created_at_index: Int?,
    val updated_at: Date?,
    val total_phases: Int,
    val phases_complete: Int
  ) {
    /**
     * writeInt takes the nullable created_at_index and the non-null counters alike. The three
     * timestamps and loan_id go through writeCustom with their scalar types.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, guid)
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, loan_id)
        writer.writeBoolean(FIELDS[3], submitted)
        writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, submitted_at)
        writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, created_at)
        writer.writeInt(FIELDS[6], created_at_index)
        writer.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, updated_at)
        writer.writeInt(FIELDS[8], total_phases)
        writer.writeInt(FIELDS[9], phases_complete)
      }
    }

    companion object {
      /**
       * Ten entries. loan_id is an optional ID scalar, and submitted_at, created_at and updated_at
       * are optional ISO8601DATETIME scalars that invoke reads as Date.
       */
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID,
          null), ResponseField.forCustomType("loan_id", "loan_id", null,
          true, CustomScalar.ID, null),
          ResponseField.forBoolean("submitted", "submitted", null, true,
          null), ResponseField.forCustomType("submitted_at",
          "submitted_at", null, true, CustomScalar.ISO8601DATETIME, null),
          ResponseField.forCustomType("created_at", "created_at", null, true,
          CustomScalar.ISO8601DATETIME, null),
          ResponseField.forInt("created_at_index", "created_at_index", null, true,
          null), ResponseField.forCustomType("updated_at", "updated_at",
          null, true, CustomScalar.ISO8601DATETIME, null),
          ResponseField.forInt("total_phases", "total_phases", null, false,
          null), ResponseField.forInt("phases_complete",
          "phases_complete", null, false, null))

      /**
       * Only __typename, guid, total_phases and phases_complete use !!. A null created_at_index or
       * timestamp stays null.
       */
      operator fun invoke(reader: ResponseReader): User_loan_app =
        User_loan_app(__typename =  reader.readString(FIELDS[0])!!,
            guid =  reader.readCustomType<kotlin.String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
            loan_id =  reader.readCustomType<kotlin.String>(FIELDS[2] as ResponseField.CustomTypeField),
            submitted =  reader.readBoolean(FIELDS[3]),
            submitted_at =  reader.readCustomType<Date>(FIELDS[4] as ResponseField.CustomTypeField),
            created_at =  reader.readCustomType<Date>(FIELDS[5] as ResponseField.CustomTypeField),
            created_at_index =  reader.readInt(FIELDS[6]),
            updated_at =  reader.readCustomType<Date>(FIELDS[7] as ResponseField.CustomTypeField),
            total_phases =  reader.readInt(FIELDS[8])!!,
            phases_complete =  reader.readInt(FIELDS[9])!!)
    }
  }

  /**
   * One loan of the user. Unlike the dates on a loan application, created_at and updated_at are
   * required here, and loan_milestones is a required list whose entries may still be null.
   */
  data class Loan(
    val __typename: String,
    val guid: String,
    val remote_id: String?,
    val loan_amount: Double?,
    val created_at: Date,
    val updated_at: Date,
    val active: Boolean?,
    val loan_number: String?,
    val loan_property: Loan_property?,
    val loan_milestones: kotlin.collections.List<Loan_milestone?>
  ) {
    /**
     * loan_property writes a null object when absent. Each milestone goes through Loan_milestone's
     * marshaller, which also writes its fragment fields.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, guid)
        writer.writeString(FIELDS[2], remote_id)
        writer.writeDouble(FIELDS[3], loan_amount)
        writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, created_at)
        writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, updated_at)
        writer.writeBoolean(FIELDS[6], active)
        writer.writeString(FIELDS[7], loan_number)
        writer.writeObject(FIELDS[8], loan_property?.marshaller())
        writer.writeList(FIELDS[9], loan_milestones) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * remote_id and loan_number are plain Strings rather than ID scalars, so they are read with
       * readString instead of readCustomType. loan_amount is read as Double.
       */
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID,
          null), ResponseField.forString("remote_id", "remote_id", null,
          true, null), ResponseField.forDouble("loan_amount",
          "loan_amount", null, true, null),
          ResponseField.forCustomType("created_at", "created_at", null, false,
          CustomScalar.ISO8601DATETIME, null),
          ResponseField.forCustomType("updated_at", "updated_at", null, false,
          CustomScalar.ISO8601DATETIME, null),
          ResponseField.forBoolean("active", "active", null, true, null),
          ResponseField.forString("loan_number", "loan_number", null, true,
          null), ResponseField.forObject("loan_property",
          "loan_property", null, true, null),
          ResponseField.forList("loan_milestones", "loan_milestones", null, false,
          null))

      /**
       * The !! after readList makes a null loan_milestones list fail parsing, while an empty list
       * parses to an empty List. The two dates also fail parsing when null.
       */
      operator fun invoke(reader: ResponseReader): Loan =
        Loan(__typename =  reader.readString(FIELDS[0])!!,
            guid =  reader.readCustomType<kotlin.String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
            remote_id =  reader.readString(FIELDS[2]),
            loan_amount =  reader.readDouble(FIELDS[3]),
            created_at =  reader.readCustomType<Date>(FIELDS[4] as ResponseField.CustomTypeField)!!,
            updated_at =  reader.readCustomType<Date>(FIELDS[5] as ResponseField.CustomTypeField)!!,
                active =  reader.readBoolean(FIELDS[6]),
                loan_number =  reader.readString(FIELDS[7]),
                loan_property =  reader.readObject<Loan_property>(FIELDS[8]) {
            reader ->
                Loan_property.invoke(reader)
          },
                loan_milestones =  reader.readList<Loan_milestone>(FIELDS[9]) {
            reader ->
                reader.readObject<Loan_milestone> {
              reader ->
                  Loan_milestone.invoke(reader)
            }
          }!!
            )
    }
  }

  /**
   * Carries __typename plus the fields selected by LoanPropertyFragment, which are held in
   * fragments rather than as properties of this class.
   */
  data class Loan_property(val __typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        // The fragment is written into the same writer, so its fields sit beside __typename in one
        // object rather than in a nested one.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Wraps the LoanPropertyFragment selection so that the property's fields are parsed and
     * written by that fragment type.
     */
    data class Fragments(val loanPropertyFragment: LoanPropertyFragment) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(loanPropertyFragment.marshaller())
        }
      }

      companion object {
        /**
         * A single fragment entry keyed on __typename, with a null conditions list.
         */
        internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        // The fragment is read from the same object as the enclosing field.
        operator fun invoke(reader: ResponseReader): Fragments =
          Fragments(loanPropertyFragment =  reader.readFragment<LoanPropertyFragment>(FIELDS[0]) {
              reader ->
                  LoanPropertyFragment.map(reader)
            }!!)
      }
    }

    companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false,
          null))

      /**
       * Reads __typename first and then passes the same reader to Fragments.invoke. No nested
       * reader is opened, which matches how the marshaller writes the fragment inline.
       */
      operator fun invoke(reader: ResponseReader): Loan_property =
        Loan_property(
          __typename =  reader.readString(FIELDS[0])!!,
          fragments =  Fragments.invoke(reader)
        )
    }
  }

  /**
   * Same shape as Loan_property, with the milestone fields held by LoanMilestoneFragment.
   */
  data class Loan_milestone(val __typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        // Writes the milestone's fragment fields into the same object as __typename.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(val loanMilestoneFragment: LoanMilestoneFragment) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(loanMilestoneFragment.marshaller())
        }
      }

      companion object {
        internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        /**
         * Builds the fragment by calling LoanMilestoneFragment with the reader. A null result from
         * readFragment fails on !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
          Fragments(loanMilestoneFragment =  reader.readFragment<LoanMilestoneFragment>(FIELDS[0]) {
              reader ->
                  LoanMilestoneFragment(reader)
            }!!)
      }
    }

    companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false,
          null))

      /**
       * Reads __typename and then the fragment from the same reader, in that order.
       */
      operator fun invoke(reader: ResponseReader): Loan_milestone =
        Loan_milestone(
          __typename =  reader.readString(FIELDS[0])!!,
          fragments =  Fragments.invoke(reader)
        )
    }
  }

  /**
   * Paging data for app_users. hasNextPage and hasPreviousPage are required, while either cursor
   * may be null.
   */
  data class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
    val hasPreviousPage: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeBoolean(FIELDS[1], hasNextPage)
        writer.writeString(FIELDS[2], startCursor)
        writer.writeString(FIELDS[3], endCursor)
        writer.writeBoolean(FIELDS[4], hasPreviousPage)
      }
    }

    companion object {
      internal val FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false,
          null), ResponseField.forString("startCursor", "startCursor",
          null, true, null),
          ResponseField.forString("endCursor", "endCursor", null, true,
          null), ResponseField.forBoolean("hasPreviousPage",
          "hasPreviousPage", null, false, null))

      /**
       * The two booleans use !!, so a null in either makes parsing throw. The cursors are passed
       * through as read.
       */
      operator fun invoke(reader: ResponseReader): PageInfo =
        PageInfo(__typename =  reader.readString(FIELDS[0])!!,
            hasNextPage =  reader.readBoolean(FIELDS[1])!!,
            startCursor =  reader.readString(FIELDS[2]),
            endCursor =  reader.readString(FIELDS[3]),
            hasPreviousPage =  reader.readBoolean(FIELDS[4])!!
        )
    }
  }

  /**
   * Shared by all instances and built once. The document declares $first, $after and
   * $servicerProfileGuid as non-null and the other three variables as nullable, which matches the
   * plain and Input-typed constructor properties. The two fragments defined at its end are spread
   * inside loan_property and loan_milestones, and the \$ escapes keep Kotlin from treating the
   * variable names as string templates.
   */
  companion object {
    // Minified GraphQL document sent with the request.
    private val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
        "query appUsers(\$first: Int!, \$after: String!, \$search: String, \$order: String, \$search_fields: [String!], \$servicerProfileGuid: ID!) {\n"
            +
        "  app_users(first: \$first, after: \$after, search: \$search, order: \$order, search_fields: \$search_fields) {\n"
            +
        "    __typename\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      hasNextPage\n" +
        "      startCursor\n" +
        "      endCursor\n" +
        "      hasPreviousPage\n" +
        "    }\n" +
        "    filteredTotal\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      id\n" +
        "      guid\n" +
        "      first_name\n" +
        "      last_name\n" +
        "      unformatted_phone\n" +
        "      allow_loan_app_access\n" +
        "      last_activity_at\n" +
        "      default_loan_guid\n" +
        "      loans(servicer_profile_guid: \$servicerProfileGuid) {\n" +
        "        __typename\n" +
        "        guid\n" +
        "        remote_id\n" +
        "        loan_amount\n" +
        "        created_at\n" +
        "        updated_at\n" +
        "        active\n" +
        "        loan_number\n" +
        "        loan_property {\n" +
        "          __typename\n" +
        "          ...LoanPropertyFragment\n" +
        "        }\n" +
        "        loan_milestones {\n" +
        "          __typename\n" +
        "          ...LoanMilestoneFragment\n" +
        "        }\n" +
        "      }\n" +
        "      user_loan_apps {\n" +
        "        __typename\n" +
        "        guid\n" +
        "        loan_id\n" +
        "        submitted\n" +
        "        submitted_at\n" +
        "        created_at\n" +
        "        created_at_index\n" +
        "        updated_at\n" +
        "        total_phases\n" +
        "        phases_complete\n" +
        "      }\n" +
        "      servicer_profile {\n" +
        "        __typename\n" +
        "        guid\n" +
        "      }\n" +
        "      loan_borrower {\n" +
        "        __typename\n" +
        "        home_phone\n" +
        "        cell_phone\n" +
        "        work_phone\n" +
        "      }\n" +
        "      partner {\n" +
        "        __typename\n" +
        "        id\n" +
        "        guid\n" +
        "      }\n" +
        "      user {\n" +
        "        __typename\n" +
        "        email\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment LoanPropertyFragment on LoanProperty {\n" +
        "  __typename\n" +
        "  street\n" +
        "  city\n" +
        "  state\n" +
        "  zip\n" +
        "}\n" +
        "fragment LoanMilestoneFragment on LoanMilestone {\n" +
        "  __typename\n" +
        "  completed\n" +
        "  isCurrentMilestone\n" +
        "  notes\n" +
        "  status\n" +
        "  status_time\n" +
        "  loan_milestone_definition {\n" +
        "    __typename\n" +
        "    step\n" +
        "    name\n" +
        "    description\n" +
        "    client_msg\n" +
        "    partner_msg\n" +
        "    originator_msg\n" +
        "  }\n" +
        "}")

    /**
     * A single name object returned by name() for every instance. Its name "appUsers" has to match
     * the operation name in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "appUsers"
        }
  }
}
