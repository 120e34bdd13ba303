/*
 * Defines a GraphQL query that fetches one verification borrower and turns the response into typed
 * Kotlin objects. The borrower is chosen by optional loan and loan-application IDs plus a required
 * borrower role. The query class supplies the operation ID, the minified document and the
 * variables to Apollo's request machinery. Parsing runs top-down: Data reads verificationBorrower,
 * which reads its __typename and then its Fragments from the same reader. The marshallers write
 * the same shape back out in the same order.
 */
package unnamed

import app.fragments.VOIEOrderFormDataFragment
import app.hermes.types.BorrowerRole
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

/**
 * The two IDs are Input wrappers, so a caller can leave them out of the request entirely instead
 * of sending null, while borrowerType must always be given.
 */
data class GetVOIEOrderFormDataQuery(
    val loanGuid: Input<String>,
    val loanAppGuid: Input<String>,
    val borrowerType: BorrowerRole
  ) : Query<GetVOIEOrderFormDataQuery.Data, GetVOIEOrderFormDataQuery.Data, Operation.Variables>, OperationDefaults<GetVOIEOrderFormDataQuery.Data, GetVOIEOrderFormDataQuery.Data, Operation.Variables> {
  
  override fun operationId(): String {
    // Fixed identifier for this operation that the request body composer can send in place of or
    // alongside the query document.
    return "eb7a55a47fe1f1e4f5beaba8c4584f0f29df76de5994d32660bc16731a5f90d6"
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { Data(it) }
  }

  /**
   * Wrapped and raw data are the same type here, so the parsed Data is passed through unchanged,
   * null included.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      return mutableMapOf<String, Any?>().apply {
        // An absent Input adds no key at all, but a defined Input whose value is null still puts
        // an explicit null.
        if (loanGuid.defined) {
          put("loanGuid", loanGuid.value)
        }
        if (loanAppGuid.defined) {
          put("loanAppGuid", loanAppGuid.value)
        }
        put("borrowerType", borrowerType)
      }
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        if (loanGuid.defined) {
          // The ID is written through CustomScalar.ID, so the configured scalar type adapters
          // decide how it is encoded.
          writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
        }
        if (loanAppGuid.defined) {
          writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
        }
        // The enum is always written as its rawValue string, matching the non-null
        // BorrowerTypeEnum! variable in the document.
        writer.writeString("borrowerType", borrowerType.rawValue)
      }
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  data class VerificationBorrower(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written into the same writer, so they land beside __typename
        // in one flat object.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val vOIEOrderFormDataFragment: VOIEOrderFormDataFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(vOIEOrderFormDataFragment.marshaller())
        }
      }

      companion object {
        /**
         * A single fragment entry with no type conditions, so the fragment is read for every
         * borrower object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws if the reader yields no fragment, since Fragments cannot hold a null.
          val vOIEOrderFormDataFragment = reader.readFragment<VOIEOrderFormDataFragment>(RESPONSE_FIELDS[0]) { reader ->
            VOIEOrderFormDataFragment(reader)
          }!!

          return Fragments(
            vOIEOrderFormDataFragment = vOIEOrderFormDataFragment
          )
        }
      }
    }

    companion object {
      /**
       * Only index 0 is used, both by invoke and by the marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): VerificationBorrower {
        // __typename is declared non-null, so a missing value fails here with an exception rather
        // than producing a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader as __typename, because the fragment fields sit in the same
        // JSON object.
        val fragments = Fragments(reader)

        return VerificationBorrower(
          `__typename` = __typename,
          fragments = fragments
        )
      }
    }
  }

  data class Data(
    val verificationBorrower: VerificationBorrower
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], verificationBorrower.marshaller())
      }
    }

    companion object {
      /**
       * Each argument is a variable reference rather than a literal, so its value is resolved by
       * name from the operation's variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("verificationBorrower", "verificationBorrower",
          mapOf<String, Any>(
            "loanGuid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "loanGuid"
            ),
            "loanAppGuid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "loanAppGuid"
            ),
            "borrowerType" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "borrowerType"
            )
          ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // verificationBorrower is declared non-null (false above), so a null response field throws
        // here.
        val verificationBorrower = reader.readObject<VerificationBorrower>(RESPONSE_FIELDS[0]) { reader ->
          VerificationBorrower(reader)
        }!!

        return Data(
          verificationBorrower = verificationBorrower
        )
      }
    }
  }

  companion object {
    /**
     * Built once when the class loads; ${'$'} yields a literal $ inside the raw string, and
     * trimMargin strips everything up to each leading |.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query getVOIEOrderFormData(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerType: BorrowerTypeEnum!) {
      |  verificationBorrower(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, borrowerType: ${'$'}borrowerType) {
      |    __typename
      |    ...VOIEOrderFormDataFragment
      |  }
      |}
      |fragment VOIEOrderFormDataFragment on VerificationBorrower {
      |  __typename
      |  dob
      |  email
      |  firstName
      |  lastName
      |  phone
      |  ssn
      |  street1
      |  street2
      |  city
      |  state
      |  zip
      |}
      """.trimMargin()
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      // This name must match the query name in QUERY_DOCUMENT.
      override fun name(): String {
        return "getVOIEOrderFormData"
      }
    }
  }
}
