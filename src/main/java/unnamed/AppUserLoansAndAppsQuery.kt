/*
 * Defines a GraphQL query that fetches one app user, chosen by the appUserGuid variable, with that
 * user's active displayed loans and unlinked loan applications ordered by creation time. The query
 * object gives the Apollo runtime the minified document text, the operation name and id, and the
 * variables. OperationRequestBodyComposer builds the request body from these. Responses are parsed
 * top-down: Data reads app_user, App_user reads its two lists, and each Loan or LoanApp reads its
 * __typename and then passes the same reader to its Fragments. Each marshaller walks the same tree
 * to write the data back out.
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
import app.fragments.LoanAppFragment
import app.fragments.LoanFragment
import okio.ByteString
import apollo.OperationDefaults

/**
 * Holds only the user guid, and equality, hash and toString all come from it, so two queries built
 * for the same guid compare equal and hash alike.
 */
class AppUserLoansAndAppsQuery(
  val appUserGuid: String
) : Query<AppUserLoansAndAppsQuery.Data, AppUserLoansAndAppsQuery.Data, Operation.Variables>, OperationDefaults<AppUserLoansAndAppsQuery.Data, AppUserLoansAndAppsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Variable writing is delegated to AppUserLoansAndAppsQueryVariablesWriter, which is given the
    // enclosing query rather than this variables object.
    override fun marshaller(): InputFieldMarshaller = AppUserLoansAndAppsQueryVariablesWriter(this@AppUserLoansAndAppsQuery)

    // Builds a new map on each call with one entry, keyed by the same name the query document
    // declares as its appUserGuid variable.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
      it["appUserGuid"] = appUserGuid
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = AppUserLoansAndAppsQueryDataReader()

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Delegates the whole request body to OperationRequestBodyComposer, passing this operation, both
   * flags and the scalar adapters unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String =
      "48fbf9e37055168c4b8e2bb671ce142c77f48382bdac95a5555d73fcd31c7813"

  /**
   * Returns data unchanged, since the raw and wrapped data types are the same class here.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun equals(other: Any?): Boolean = this === other || other is AppUserLoansAndAppsQuery &&
      appUserGuid == other.appUserGuid

  override fun hashCode(): Int = appUserGuid.hashCode()

  override fun toString(): String = "AppUserLoansAndAppsQuery(appUserGuid=$appUserGuid)"

  companion object {
    /**
     * The raw text uses margin pipes, which trimMargin strips before minify compacts the text. The
     * ${'$'} form is needed because a bare dollar sign would start a Kotlin string template.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """query appUserLoansAndApps(${'$'}appUserGuid: ID!) {
      |  app_user(guid: ${'$'}appUserGuid) {
      |    __typename
      |    loans(filters: {active: true, display: true}) {
      |      __typename
      |      ...LoanFragment
      |    }
      |    loanApps: unlinked_user_loan_apps(order: "created_at ASC") {
      |      __typename
      |      ...LoanAppFragment
      |    }
      |  }
      |}
      |fragment LoanFragment on Loan {
      |  __typename
      |  id
      |  created_at
      |  loan_app_guid
      |  loan_guid
      |  loan_number
      |  loan_amount
      |  has_disclosure_packages
      |  disclosure_alert_count
      |  loan_property {
      |    __typename
      |    street
      |  }
      |}
      |fragment LoanAppFragment on UserLoanApp {
      |  __typename
      |  id
      |  guid
      |  created_at_index
      |  created_at
      |  embedded_url
      |  submitted
      |}"""
        .trimMargin()
    )

    /**
     * Its name matches the operation name written in the query text.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "appUserLoansAndApps"
    }
  }

  /**
   * Root of the response tree, where app_user is null if the response has no user for the guid.
   */
  data class Data(
    val app_user: App_user?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], app_user?.marshaller())
    }

    companion object {
      /**
       * app_user is declared nullable by the true flag. Its guid argument is a variable reference
       * filled from appUserGuid, not a literal value.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "app_user", "app_user",
              mapOf<String, Any?>(
                  "guid" to mapOf<String, Any?>(
                      "kind" to "Variable",
                      "variableName" to "appUserGuid"
                  )
              ),
              true, null)
      )

      /**
       * Reads the app_user object and hands the nested reader to App_user.invoke, so a null object
       * gives a Data with a null app_user.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(app_user = readObject<App_user>(RESPONSE_FIELDS[0]) { reader ->
          App_user.invoke(reader)
        })
      }
    }
  }

  data class App_user(
    val __typename: String,
    val loans: List<Loan?>?,
    val loanApps: List<LoanApp?>?
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order and passes a null list through. A null item inside a
     * list is written as a null object, because value?.marshaller() yields null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], loans) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      it.writeList(RESPONSE_FIELDS[2], loanApps) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * loans is read under its own name with filter arguments. loanApps is the response alias of
       * the unlinked_user_loan_apps field. Both lists are nullable.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("loans", "loans",
              mapOf<String, Any?>(
                  "filters" to mapOf<String, Any?>(
                      "active" to "true",
                      "display" to "true"
                  )
              ),
              true, null),
          ResponseField.forList("loanApps", "unlinked_user_loan_apps",
              mapOf<String, Any?>(
                  "order" to "created_at ASC"
              ),
              true, null)
      )

      operator fun invoke(reader: ResponseReader): App_user = reader.run {
        // __typename is required, and the !! throws if it is missing. Each list item is read as an
        // object and built by Loan or LoanApp from its nested reader.
        App_user(__typename = readString(RESPONSE_FIELDS[0])!!,
            loans = readList<Loan>(RESPONSE_FIELDS[1]) { reader ->
              reader.readObject<Loan> { reader ->
                Loan(reader)
              }
            }, loanApps = readList<LoanApp>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<LoanApp> { reader ->
            LoanApp(reader)
          }
        })
      }
    }
  }

  data class Loan(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then has Fragments write LoanFragment's fields into the same writer. The
     * fragment fields therefore sit flat beside __typename, in the same shape as the response.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the same reader to Fragments, because the fragment's fields come from this object
       * and not from a nested one.
       */
      operator fun invoke(reader: ResponseReader): Loan = reader.run {
        Loan(__typename = readString(RESPONSE_FIELDS[0])!!,
            fragments = `Fragments`(reader))
      }
    }

    data class Fragments(
      val loanFragment: LoanFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(loanFragment.marshaller())
      }

      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Reads through a forFragment field that has no type conditions.
          val loanFragment = reader.readFragment<LoanFragment>(RESPONSE_FIELDS[0]) { reader ->
            LoanFragment(reader)
          }
          // The !! throws if the mapper yields null, so every Loan built here holds a
          // LoanFragment.
          Fragments(loanFragment = loanFragment!!)
        }
      }
    }
  }

  data class LoanApp(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Uses the same layout as Loan: __typename first, then LoanAppFragment's fields written flat
     * into this object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): LoanApp = reader.run {
        // As in Loan, the same reader goes to Fragments for the fragment's fields.
        LoanApp(__typename = readString(RESPONSE_FIELDS[0])!!,
            fragments = `Fragments`(reader))
      }
    }

    data class Fragments(
      val loanAppFragment: LoanAppFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(loanAppFragment.marshaller())
      }

      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Builds LoanAppFragment through its map function rather than an invoke operator.
          val loanAppFragment = reader.readFragment<LoanAppFragment>(RESPONSE_FIELDS[0]) { reader ->
            LoanAppFragment.map(reader)
          }
          // The !! throws if no fragment was produced, so every LoanApp holds a LoanAppFragment.
          Fragments(loanAppFragment = loanAppFragment!!)
        }
      }
    }
  }
}
