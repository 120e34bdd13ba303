/*
 * Builds and decodes one GraphQL query that loads a loan application's borrower and optional
 * co-borrower by a single ID variable. The query object gives the Apollo runtime its variables,
 * minified document, operation id and name, and the runtime composes the request body from them.
 * Responses enter through Data.parse, which descends into UserLoanApp and then into Borrower and
 * CoBorrower. Each of those two reads its __typename and then passes the same reader to a
 * fragments parser that builds the shared VOIELoanAppBorrowerFragment. Every parsed class can
 * write itself back in the order of its FIELDS table and compares by value.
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
import app.fragments.VOIELoanAppBorrowerFragment
import app.hermes.types.CustomScalar
import okio.ByteString
import apollo.OperationDefaults

/**
 * The query's identity is its loanAppGuid alone: equals, hashCode and toString all use only this
 * one property.
 */
class GetVOIELoanAppDetailsQuery(val loanAppGuid: String):
  Query<GetVOIELoanAppDetailsQuery.Data, GetVOIELoanAppDetailsQuery.Data,
  Operation.Variables>, OperationDefaults<GetVOIELoanAppDetailsQuery.Data, GetVOIELoanAppDetailsQuery.Data,
  Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        // The name "loanAppGuid" must match the $loanAppGuid variable in QUERY_DOCUMENT and the
        // variableName in Data.FIELDS. Writing it through CustomScalar.ID lets the ID scalar
        // adapter decide how the string is encoded.
        it.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid)
      }
    }

    override fun valueMap(): Map<String, Any?> {
      // The map can hold non-null values only, which is enough because loanAppGuid is a non-null
      // String.
      val map = mutableMapOf<String, Any>()
      map["loanAppGuid"] = loanAppGuid
      return map
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Data.parse is the single entry point for reading a response, and every nested object is
    // parsed from inside it.
    return ResponseFieldMapper { Data.parse(it) }
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun composeRequestBody(autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // The flags are passed unchanged to the library composer, which takes the variables, document
    // and operation id from this object.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun operationId(): String {
    // The same constant id is returned on every call and is handed to the composer together with
    // the document.
    return "da8f205f062bcf2f9f273b0040fa4e317907271d75c15b8c0e3d6be0671d027e"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // This compares the same single property that hashCode uses, so equal queries always have
    // equal hashes.
    return if (other !is GetVOIELoanAppDetailsQuery) {
      false
    } else loanAppGuid == other.loanAppGuid
  }

  /**
   * Data is both the response type and the wrapped type of this query, so the value is returned
   * unchanged.
   */
  override fun wrapData(data: Data?):Data? = data;

  override fun hashCode(): Int {
    return loanAppGuid.hashCode()
  }

  override fun toString(): String {
    return "GetVOIELoanAppDetailsQuery(loanAppGuid=$loanAppGuid)"
  }

  /**
   * The query root.
   */
  class Data(
      val userLoanApp: UserLoanApp?
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        // When user_loan_app is absent, null is written in place of an object.
        it.writeObject(FIELDS[0],
            if (userLoanApp != null) userLoanApp.marshaller() else null)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return if (other !is Data) {
        false
      } else userLoanApp == other.userLoanApp
    }

    override fun hashCode(): Int {
      // A missing loan app hashes to 0.
      return userLoanApp?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(user_loan_app=" + userLoanApp + ")"
    }

    /** Parse the response from graphql*/
    companion object {
      /** Table of fields parsed from graphql response */
      val FIELDS = arrayOf(ResponseField.forObject("user_loan_app", "user_loan_app",
          mapOf("guid" to mapOf("kind" to "Variable", "variableName" to "loanAppGuid")),
          true, null))

      /**
       * Parse the response from graphql
       */
      fun parse(reader: ResponseReader): Data {
        // FIELDS[0] declares user_loan_app as optional and binds its guid argument to the
        // loanAppGuid variable. When the response holds null for that field, readObject yields
        // null and Data carries no loan app.
        val userLoanApp = reader.readObject(FIELDS[0]) { it -> UserLoanApp.parse(it) }
        return Data(userLoanApp)
      }
    }
  }

  /**
   * A single loan application.
   */
  class UserLoanApp(
      val typename: String,
      /**
       * Borrower
      */
      val borrower: Borrower,
      /**
       * Co_borrower
      */
      val coBorrower: CoBorrower?
  ) {

    /**
     * Fields are written in the same order as FIELDS: __typename first, then borrower, then
     * co_borrower.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], typename)
        writer.writeObject(FIELDS[1], borrower.marshaller())
        // The safe call writes null for a missing co-borrower instead of throwing.
        writer.writeObject(FIELDS[2],
          coBorrower?.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UserLoanApp) {
        return false
      }
      val that = other as UserLoanApp
      // All three properties must match. Two null co-borrowers count as equal.
      return typename == that.typename && borrower == that.borrower && coBorrower == that.coBorrower
    }

    override fun hashCode(): Int {
      // The hash is ((typename*31)+borrower)*31+coBorrower, using 0 for a null coBorrower. For
      // example, component hashes 1, 2 and null give (31+2)*31 = 1023.
      var hashCode = typename.hashCode()
      hashCode *= 31
      hashCode += borrower.hashCode()
      hashCode *= 31
      hashCode += coBorrower?.hashCode() ?: 0
      return hashCode
    }

    override fun toString(): String {
      return "User_loan_app(__typename=" + typename + ", borrower=" + borrower + ", co_borrower=" + coBorrower + ")"
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("borrower", "borrower", null, false, null),
          ResponseField.forObject("co_borrower", "co_borrower",
          null, true, null))

      fun parse(reader: ResponseReader): UserLoanApp {
        // __typename and borrower are declared non-optional, and !! makes a null from the reader
        // throw a NullPointerException instead of building a partial object. Only co_borrower is
        // allowed to come back null.
        val typename = reader.readString(FIELDS[0])!!
        // Parse Borrower
        val borrower = reader.readObject(FIELDS[1]) { it -> Borrower.parse(it) }!!
        // Parse Co-Borrower
        val coBorrower = reader.readObject(FIELDS[2]) { it -> CoBorrower.parse(it) }
        return UserLoanApp(typename, borrower, coBorrower)
      }
    }
  }

  /**
   * Required Borrower
   */
  class Borrower(
      val typename: String,
      val fragments: BorrowerFragments
  ) {

    /**
     * The fragment fields are written to the same writer right after __typename, so they sit at
     * the borrower's level rather than nested under a key.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], typename)
        fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Borrower) {
        return false
      }
      val that = other as Borrower
      return typename == that.typename && fragments == that.fragments
    }

    override fun hashCode(): Int {
      var hashCode = typename.hashCode()
      hashCode *= 31
      // For example, a typename hash of 5 and a fragments hash of 7 give 5*31+7 = 162.
      hashCode += fragments.hashCode()
      return hashCode
    }

    override fun toString(): String {
      return "Borrower(__typename=" + typename + ", fragments=" + fragments + ")"
    }

    /**
     * This holds the one fragment that the query spreads into borrower. CoBorrowerFragments wraps
     * the same fragment type for the co-borrower.
     */
    class BorrowerFragments(
      val vOIELoanAppBorrowerFragment: VOIELoanAppBorrowerFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          // writeFragment merges the fragment's own marshaller output into the current object.
          it.writeFragment(vOIELoanAppBorrowerFragment.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is BorrowerFragments) return false
        // Equality depends only on the wrapped fragment's own equals.
        return vOIELoanAppBorrowerFragment == other
            .vOIELoanAppBorrowerFragment
      }

      override fun hashCode(): Int {
        return vOIELoanAppBorrowerFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(vOIELoanAppBorrowerFragment=" + vOIELoanAppBorrowerFragment + ")"
      }

      companion object {
        val FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /** Parse the fragments object*/
        fun parse(reader: ResponseReader): BorrowerFragments {
          // The fragment is read from the same reader that just read __typename, and
          // VOIELoanAppBorrowerFragment.map builds it. The !! below throws if the reader yields no
          // fragment.
          var vOIELoanAppBorrowerFragment = reader.readFragment<VOIELoanAppBorrowerFragment>(FIELDS[0]) { reader ->
            VOIELoanAppBorrowerFragment.map(reader)
          }
          return BorrowerFragments(vOIELoanAppBorrowerFragment!!)
        }
      }
    }

    companion object {
      val FIELDS = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename",
          null, false, null),
          ResponseField.forString("__typename", "__typename",
          null, false, null)
      )

      fun parse(reader: ResponseReader): Borrower {
        // __typename must be read before the fragment parse, matching the order the marshaller
        // writes them in.
        val typename = reader.readString(FIELDS[0])!!
        val fragments = BorrowerFragments.parse(reader)
        return Borrower(typename, fragments)
      }
    }
  }

  /**
   * Co-Borrower
   */
  class CoBorrower(
    val typename: String,
    val fragments: CoBorrowerFragments
  ) {
    /**
     * This marshaller follows the same steps as Borrower's. The only difference is at the parent,
     * where a null CoBorrower is written as null.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], typename)
        fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is CoBorrower) {
        return false
      }
      val that = other as CoBorrower
      return typename == that.typename && fragments == that.fragments
    }

    override fun hashCode(): Int {
      var hashCode = typename.hashCode()
      hashCode *= 31
      hashCode += fragments.hashCode()
      return hashCode
    }

    override fun toString(): String {
      return "Co_borrower(__typename=" + typename + ", fragments=" + fragments + ")"
    }

    class CoBorrowerFragments(
      val vOIELoanAppBorrowerFragment: VOIELoanAppBorrowerFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          // The shared fragment marshaller writes the co-borrower's name, email and phone fields.
          it.writeFragment(vOIELoanAppBorrowerFragment.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }

        if (other !is CoBorrowerFragments) return false
        // Like BorrowerFragments, this compares only the wrapped fragment.
        return vOIELoanAppBorrowerFragment == other
          .vOIELoanAppBorrowerFragment
      }

      override fun hashCode(): Int {
        return vOIELoanAppBorrowerFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(vOIELoanAppBorrowerFragment=" + vOIELoanAppBorrowerFragment + ")"
      }

      companion object {
        val FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /** Parse the fragments object*/
        fun parse(reader: ResponseReader): CoBorrowerFragments {
          var vOIELoanAppBorrowerFragment =
            reader.readFragment<VOIELoanAppBorrowerFragment>(FIELDS[0]) { reader ->
              VOIELoanAppBorrowerFragment.map(reader)
            }
          // A co_borrower object that is present must carry the fragment, otherwise !! throws. A
          // null co_borrower never reaches this parser.
          return CoBorrowerFragments(vOIELoanAppBorrowerFragment!!)
        }
      }
    }

    companion object {

      val FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename",
          null, false, null),
        ResponseField.forString("__typename", "__typename",
          null, false, null)
      )

      /**
       * This parses a co-borrower the same way as a borrower. It is reached only when the
       * co_borrower object exists in the response.
       */
      fun parse(reader: ResponseReader): CoBorrower {
        // typename
        val typename = reader.readString(FIELDS[0])!!
        // fragment
        val fragments = CoBorrowerFragments.parse(reader)
        return CoBorrower(typename, fragments)
      }
    }
  }

  companion object {
    /**
     * The fragment definition is placed after the operation so that both borrower and co_borrower
     * can spread it. The \$ escapes keep Kotlin from treating $loanAppGuid as a string template.
     * Minifying happens once, when the companion object is initialized.
     */
    private val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getVOIELoanAppDetails(\$loanAppGuid: ID!) {\n" +
        "  user_loan_app(guid: \$loanAppGuid) {\n" +
        "    __typename\n" +
        "    borrower {\n" +
        "      __typename\n" +
        "      ...VOIELoanAppBorrowerFragment\n" +
        "    }\n" +
        "    co_borrower {\n" +
        "      __typename\n" +
        "      ...VOIELoanAppBorrowerFragment\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment VOIELoanAppBorrowerFragment on UserLoanAppBorrower {\n" +
        "  __typename\n" +
        "  first_name\n" +
        "  last_name\n" +
        "  email\n" +
        "  home_phone\n" +
        "  cell_phone\n" +
        "  work_phone\n" +
        "}")

    /**
     * The name returned here matches the operation name written in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "getVOIELoanAppDetails"
      }
    }
  }
}
