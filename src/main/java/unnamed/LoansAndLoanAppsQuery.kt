/*
 * Defines an Apollo GraphQL query that fetches the current user's app user together with its
 * active loans, optionally filtered by a display flag, and its unlinked loan apps ordered by
 * creation time. The client takes the id, document, name and variables from LoansAndLoanAppsQuery,
 * then passes the response reader to responseFieldMapper. That mapper walks Data, then User, then
 * AppUser, then the Loan and LoanApp lists. Each of those reads __typename and hands the rest of
 * the object to a Fragments holder wrapping LoanFragment or LoanAppFragment. Every nested type
 * reads its fields in the order of its FIELDS array and has a marshaller that writes them back in
 * that order.
 */
package unnamed

import com.apollographql.apollo.api.Input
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
import app.fragments.LoanAppFragment
import app.fragments.LoanFragment
import okio.ByteString
import apollo.OperationDefaults

/**
 * When display is left absent it is left out of the variables, so the default declared in the
 * query document applies; a defined value, even a defined null, is sent.
 */
class LoansAndLoanAppsQuery(
  val display: Input<Boolean> = Input.absent()
) : Query<LoansAndLoanAppsQuery.Data, LoansAndLoanAppsQuery.Data, Operation.Variables>, OperationDefaults<LoansAndLoanAppsQuery.Data, LoansAndLoanAppsQuery.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips this anonymous object; it reads display from the
   * enclosing query on every call rather than capturing its value.
   */
  @Transient
  private val variablesWrapper: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?>  {
      val result = mutableMapOf<String, Any?>()
      // Only defined inputs become keys: LoansAndLoanAppsQuery() yields an empty map, while
      // LoansAndLoanAppsQuery(Input.optional(true)) yields {"display": true}.
      if (display.defined) {
        result["display"] = display.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller  {
      // Writes the same keys as valueMap under the same condition, so both views of the variables
      // agree; a new variable must be added to both.
      return InputFieldMarshaller.invoke { writer ->
        if (display.defined) {
          writer.writeBoolean("display", display.value)
        }
      }
    }
  }

  open override fun operationId(): String  {
    return OPERATION_ID
  }

  open override fun queryDocument(): String  {
    return QUERY_DOCUMENT
  }

  open override fun name(): OperationName = OPERATION_NAME

  /**
   *   The response data is returned as-is.
   */
  open override fun wrapData(`data`: Data?): Data?  {
    return data
  }

  /**
   * The reader starts at the response root, and Data.read drives the whole nested parse from
   * there.
   */
  open override fun responseFieldMapper(): ResponseFieldMapper<Data>  {
    return ResponseFieldMapper.invoke { reader ->
      Data.read(reader)
    }
  }

  /**
   * Returns the same wrapper instance on every call; its contents follow the current display
   * input.
   */
  open override fun variables(): Operation.Variables  {
    return variablesWrapper
  }

  /**
   *   Composes a JSON document of the request, including any variable values.
   */
  open override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString  = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Equality depends only on display, so two queries built with the same input are
   * interchangeable.
   */
  override fun equals(other: Any?): Boolean  {
    if (this === other) {
      return true
    }

    if (other !is LoansAndLoanAppsQuery) {
      return false
    }

    if (display != other.display) {
      return false
    }

    return true
  }

  override fun hashCode(): Int  = display.hashCode()

  override fun toString(): String  = "LoansAndLoanAppsQuery(display=$display)"

  /**
   * One element of the loans list; all fields except __typename come from the LoanFragment held in
   * fragments.
   */
  class Loan(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields are written into the same object right after __typename, keeping the
     * response flat as in the query.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean  {
      if (this === other) {
        return true
      }

      if (other !is Loan) {
        return false
      }

      if (__typename != other.__typename) {
        return false
      }

      if (fragments != other.fragments) {
        return false
      }

      return true
    }

    override fun hashCode(): Int  {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String  = "Loan(__typename=$__typename, fragments=$fragments)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun read(reader: ResponseReader): Loan  {
        // The field is declared non-optional, so a missing or null __typename makes !! throw a
        // NullPointerException.
        val __typename = reader.readString(FIELDS[0])!!
        // The same reader is passed on because the fragment's fields sit at the same level as
        // __typename.
        val fragments = Fragments.read(reader)
        return Loan(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Wraps the typed fragment so a fragment spread can be read and written as one unit.
     */
    class Fragments(
      val loanFragment: LoanFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(loanFragment.marshaller())
      }

      override fun equals(other: Any?): Boolean  {
        if (this === other) {
          return true
        }

        if (other !is Fragments) {
          return false
        }

        if (loanFragment != other.loanFragment) {
          return false
        }

        return true
      }

      override fun hashCode(): Int  = loanFragment.hashCode()

      override fun toString(): String  = "Fragments(loanFragment=$loanFragment)"

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun read(reader: ResponseReader): Fragments  {
          // Reads the fragment from the current object; if the reader yields null instead of a
          // LoanFragment, !! throws.
          val loanFragment = reader.readFragment(FIELDS[0]) { reader ->
            LoanFragment(reader)
          }!!
          return Fragments(
            loanFragment = loanFragment
          )
        }
      }
    }
  }

  /**
   * Same shape as Loan but for the aliased loanApps list, with its fields carried by
   * LoanAppFragment.
   */
  class LoanApp(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean  {
      if (this === other) {
        return true
      }

      if (other !is LoanApp) {
        return false
      }

      if (__typename != other.__typename) {
        return false
      }

      if (fragments != other.fragments) {
        return false
      }

      return true
    }

    override fun hashCode(): Int  {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String  = "LoanApp(__typename=$__typename, fragments=$fragments)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun read(reader: ResponseReader): LoanApp  {
        // Fails with a NullPointerException when __typename is missing, as in Loan.read.
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.read(reader)
        return LoanApp(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    class Fragments(
      val loanAppFragment: LoanAppFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(loanAppFragment.marshaller())
      }

      override fun equals(other: Any?): Boolean  {
        if (this === other) {
          return true
        }

        if (other !is Fragments) {
          return false
        }

        if (loanAppFragment != other.loanAppFragment) {
          return false
        }

        return true
      }

      override fun hashCode(): Int  = loanAppFragment.hashCode()

      override fun toString(): String  = "Fragments(loanAppFragment=$loanAppFragment)"

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun read(reader: ResponseReader): Fragments  {
          // Builds the fragment through LoanAppFragment.map, whereas Loan builds its fragment
          // through the LoanFragment constructor.
          val loanAppFragment = reader.readFragment(FIELDS[0]) { reader ->
            LoanAppFragment.map(reader)
          }!!
          return Fragments(
            loanAppFragment = loanAppFragment
          )
        }
      }
    }
  }

  /**
   * Both lists may be null, and so may any element, matching the nullable list types in the
   * response.
   */
  class AppUser(
    val __typename: String,
    val loans: List<Loan?>?,
    val loanApps: List<LoanApp?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      // A null list is passed to the writer as null, and the forEach is skipped; a null element is
      // written as a null object.
      writer.writeList(FIELDS[1], loans) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeList(FIELDS[2], loanApps) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    override fun equals(other: Any?): Boolean  {
      if (this === other) {
        return true
      }

      if (other !is AppUser) {
        return false
      }

      if (__typename != other.__typename) {
        return false
      }

      if (loans != other.loans) {
        return false
      }

      if (loanApps != other.loanApps) {
        return false
      }

      return true
    }

    override fun hashCode(): Int  {
      var result = __typename.hashCode()
      // Kotlin's hashCode on a null reference returns 0, so a null loans list adds nothing beyond
      // the multiply by 31.
      result = 31 * result + loans.hashCode()
      result = 31 * result + loanApps.hashCode()
      return result
    }

    override fun toString(): String  = "App_user(__typename=$__typename, loans=$loans, loanApps=$loanApps)"

    companion object {
      /**
       * The loans entry passes active as a fixed value and display as a variable reference filled
       * from the operation variables at request time. The loanApps entry has response name
       * loanApps but server field unlinked_user_loan_apps, which is how the alias in the document
       * is read back.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("loans", "loans", mapOf("filters" to
            mapOf("active" to "true", "display" to
            mapOf("kind" to "Variable", "variableName" to "display"))), true,
            null),
        ResponseField.forList("loanApps", "unlinked_user_loan_apps", mapOf("order" to "created_at ASC"), true,
            null)
      )

      fun read(reader: ResponseReader): AppUser  {
        val __typename = reader.readString(FIELDS[0])!!
        // readList returns null for a null field; otherwise each item goes through readObject,
        // which yields null for a null element and Loan.read for an object.
        val loans = reader.readList(FIELDS[1]) { listItemReader ->
          listItemReader.readObject { reader ->
            Loan.read(reader)
          }
        }
        val loanApps = reader.readList(FIELDS[2]) { listItemReader ->
          listItemReader.readObject { reader ->
            LoanApp.read(reader)
          }
        }
        return AppUser(
          __typename = __typename,
          loans = loans,
          loanApps = loanApps
        )
      }
    }
  }

  /**
   * The user returned at the top of the response; app_user is optional and may be null.
   */
  class User(
    val __typename: String,
    val app_user: AppUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      // Passing a null marshaller writes app_user as null.
      writer.writeObject(FIELDS[1], app_user?.marshaller())
    }

    override fun equals(other: Any?): Boolean  {
      if (this === other) {
        return true
      }

      if (other !is User) {
        return false
      }

      if (__typename != other.__typename) {
        return false
      }

      if (app_user != other.app_user) {
        return false
      }

      return true
    }

    override fun hashCode(): Int  {
      var result = __typename.hashCode()
      // A null app_user hashes to 0, so two users that differ only in an absent app_user hash
      // alike.
      result = 31 * result + app_user.hashCode()
      return result
    }

    override fun toString(): String  = "User(__typename=$__typename, app_user=$app_user)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("app_user", "app_user", null, true, null)
      )

      fun read(reader: ResponseReader): User  {
        val __typename = reader.readString(FIELDS[0])!!
        // readObject calls the block only for a non-null object and returns null otherwise.
        val app_user = reader.readObject(FIELDS[1]) { reader ->
          AppUser.read(reader)
        }
        return User(
          __typename = __typename,
          app_user = app_user
        )
      }
    }
  }

  /**
   * Root of the response model returned to callers; wrapData hands it back unchanged.
   */
  class Data(
    val user: User?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], user?.marshaller())
    }

    override fun equals(other: Any?): Boolean  {
      if (this === other) {
        return true
      }

      if (other !is Data) {
        return false
      }

      if (user != other.user) {
        return false
      }

      return true
    }

    override fun hashCode(): Int  = user.hashCode()

    override fun toString(): String  = "Data(user=$user)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("user", "user", null, true, null)
      )

      fun read(reader: ResponseReader): Data  {
        // A null user at the root stops the parse here and gives Data(user = null).
        val user = reader.readObject(FIELDS[0]) { reader ->
          User.read(reader)
        }
        return Data(
          user = user
        )
      }
    }
  }

  companion object {
    /**
     * Sent by composeRequestBody when automatic persisted queries are enabled, so the server can
     * find the document without receiving its text.
     */
    const val OPERATION_ID: String = "8d4a2a278836f81d6706ef28d672444aa7846a73a54cf1fff7abcd31d39b9354"

    /**
     * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string template.
     * The document includes both fragment definitions, and its selections must match the FIELDS
     * arrays and fragment readers, or the reads above will fail. It is minified once, when the
     * companion is initialized.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query loansAndLoanApps(${'$'}display: Boolean = null) {\n  user {\n    __typename\n    app_user {\n      __typename\n      loans(filters: {active: true, display: ${'$'}display}) {\n        __typename\n        ...LoanFragment\n      }\n      loanApps: unlinked_user_loan_apps(order: \"created_at ASC\") {\n        __typename\n        ...LoanAppFragment\n      }\n    }\n  }\n}\nfragment LoanFragment on Loan {\n  __typename\n  id\n  created_at\n  loan_app_guid\n  loan_guid\n  loan_number\n  loan_amount\n  has_disclosure_packages\n  disclosure_alert_count\n  loan_property {\n    __typename\n    street\n  }\n}\nfragment LoanAppFragment on UserLoanApp {\n  __typename\n  id\n  guid\n  created_at_index\n  created_at\n  embedded_url\n  submitted\n}")

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String  = "loansAndLoanApps"
    }
  }
}
