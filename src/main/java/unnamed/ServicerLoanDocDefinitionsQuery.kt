/*
 * Defines a GraphQL query that fetches one servicer profile by guid together with its effective
 * loan doc definitions, and maps the response into nested Kotlin data classes. The constructor
 * argument is the only variable: the variables object writes it as an ID custom scalar and also
 * exposes it as a plain map. Reading runs top-down, from responseFieldMapper to Data.map, then
 * Servicer_profile.map, then EffectiveLoanDocDefinitions.map, then Node.map for each list item,
 * and finally Fragments.map. Each class's marshaller writes the same fields back out in the same
 * order, indexing a private RESPONSE_FIELDS array whose positions must match its map function.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.PaginatedServicerLoanDocDefinitionFragment
import app.hermes.types.CustomScalar
import okio.ByteString
import apollo.OperationDefaults

/**
 * servicerProfileGuid is the only constructor property, so equals and hashCode compare just the
 * guid; the variables object in the body takes no part in them.
 */
data class ServicerLoanDocDefinitionsQuery(
  val servicerProfileGuid: String
) : Query<ServicerLoanDocDefinitionsQuery.Data, ServicerLoanDocDefinitionsQuery.Data, Operation.Variables>, OperationDefaults<ServicerLoanDocDefinitionsQuery.Data, ServicerLoanDocDefinitionsQuery.Data, Operation.Variables> {

  companion object {
    /**
     * The text holds both the operation and the fragment definition, because the nodes selection
     * spreads that fragment. The \$ escapes stop Kotlin from reading $servicerProfileGuid as a
     * string template. If a selection here changes, the matching RESPONSE_FIELDS array below must
     * change with it.
     */
    private val QUERY_TEXT: String = QueryDocumentMinifier.minify("query servicerLoanDocDefinitions(\$servicerProfileGuid: ID!) {\n  servicer_profile(guid: \$servicerProfileGuid) {\n    __typename\n    id\n    guid\n    effectiveLoanDocDefinitions {\n      __typename\n      filteredTotal\n      nodes {\n        __typename\n        ...paginatedServicerLoanDocDefinitionFragment\n      }\n    }\n  }\n}\nfragment paginatedServicerLoanDocDefinitionFragment on LoanDocDefinition {\n  __typename\n  id\n  name\n  description\n}")


    /**
     * The returned name matches the operation name declared in QUERY_TEXT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "servicerLoanDocDefinitions"
      }
    }
  }

  /**
   * The id is a constant, so it is the same whatever guid the query is built with.
   */
  override fun operationId(): String {
    return "e891c9b2d99326f4d32b6780e308858ab2453a4027302380c4b5182ec017dcc0"
  }

  override fun queryDocument(): String {
    return QUERY_TEXT
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // writeCustom with CustomScalar.ID routes the guid through the scalar adapter registered for
      // ID, not through plain string writing.
      return InputFieldMarshaller { writer -> writer.writeCustom("servicerProfileGuid",
      CustomScalar.ID, servicerProfileGuid)
      }}
      // Each call builds a new map with one entry, keyed by the same name as the
      // $servicerProfileGuid variable in the query text.
      override fun valueMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map.put("servicerProfileGuid", servicerProfileGuid)

        return map
      }
    }

  override fun variables(): Operation.Variables = variables

    override fun name(): OperationName {
      return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
      return ResponseFieldMapper { responseReader -> Data.map(responseReader) }
    }

    /**
     * Data is used for both the response type and the wrapped type, so wrapping passes the value
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The flags and adapters are passed on unchanged, and this query itself is handed to the
     * composer.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters): ByteString {
      return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
          scalarTypeAdapters)
    }

    /**
     * The servicer_profile field is declared nullable (the fourth forObject argument is true). A
     * null profile in the response therefore becomes a null property here instead of an error.
     */
    data class Data(
      val servicer_profile: Servicer_profile?
    ) : Operation.Data {
      override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], servicer_profile?.marshaller())
        }}

        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("servicer_profile", "servicer_profile", mapOf("guid" to mapOf("kind" to "Variable", "variableName" to "servicerProfileGuid")), true, null))

          fun map(reader: ResponseReader): Data {
            // readObject gives the lambda a reader scoped to the nested object, and
            // Servicer_profile.map reads its fields from that reader.
            val servicerProfile = reader.readObject<Servicer_profile>(RESPONSE_FIELDS[0]) { reader ->
              Servicer_profile.map(reader)
            }

            return Data(
                servicer_profile = servicerProfile
            )
          }
        }
      }

      data class Servicer_profile(
        val __typename: String,
        val id: String,
        val guid: String,
        val effectiveLoanDocDefinitions: EffectiveLoanDocDefinitions?
      ) {
        fun marshaller(): ResponseFieldMarshaller {
          return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The casts are needed because writeCustom takes a CustomTypeField. Indexes 1 and 2
            // were built with forCustomType, so the casts hold as long as the array order stays
            // the same.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
            writer.writeObject(RESPONSE_FIELDS[3], effectiveLoanDocDefinitions?.marshaller())
          }}

          companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forObject("effectiveLoanDocDefinitions", "effectiveLoanDocDefinitions",
                    null, true, null))

                fun map(reader: ResponseReader): Servicer_profile {
                  // __typename is declared non-null, so !! turns a missing value into a
                  // NullPointerException instead of a null in a non-null property.
                  val typename = reader.readString(RESPONSE_FIELDS[0])!!
                  // The value comes back typed as Any from the ID adapter. The String cast throws
                  // ClassCastException if that adapter yields anything other than a String.
                  val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String
                  val guid = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!! as String
                  val effectiveLoanDocDefinitions = reader.readObject<EffectiveLoanDocDefinitions>(RESPONSE_FIELDS[3]) { reader ->
                    EffectiveLoanDocDefinitions.map(reader)
                  }

                  return Servicer_profile(
                      __typename = typename,
                          id = id,
                      guid = guid,
                      effectiveLoanDocDefinitions = effectiveLoanDocDefinitions
                          )
                }
              }
            }

            /**
             * filteredTotal is required, while nodes may be null, and so may any single entry in
             * it.
             */
            data class EffectiveLoanDocDefinitions(
              val __typename: String,
              val filteredTotal: Int,
              val nodes: List<Node?>?
            ) {
              fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                  writer.writeString(RESPONSE_FIELDS[0], __typename)
                  writer.writeInt(RESPONSE_FIELDS[1], filteredTotal)
                  // A null nodes list reaches the lambda as null and writes nothing per item. A
                  // null entry inside the list is written as a null object.
                  writer.writeList(RESPONSE_FIELDS[2], nodes) { list, listItemWriter ->
                    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                  }
                }}

                companion object {
                  private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                      ResponseField.forString("__typename", "__typename", null, false, null),
                      ResponseField.forInt("filteredTotal", "filteredTotal", null, false, null),
                      ResponseField.forList("nodes", "nodes", null, true, null))

                      fun map(reader: ResponseReader): EffectiveLoanDocDefinitions {
                        val typename = reader.readString(RESPONSE_FIELDS[0])!!
                        // filteredTotal is declared non-null, so a missing value throws here
                        // rather than defaulting to 0.
                        val filteredTotal = reader.readInt(RESPONSE_FIELDS[1])!!
                        // Each list item gets its own reader, and readObject maps it with
                        // Node.map. Null items stay null in the resulting list.
                        val nodes = reader.readList<Node>(RESPONSE_FIELDS[2]) { reader ->
                          reader.readObject<Node> { reader ->
                            Node.map(reader)
                          }
                        }

                        return EffectiveLoanDocDefinitions(
                            __typename = typename,
                                filteredTotal = filteredTotal,
                            nodes = nodes
                                )
                      }
                    }
                  }

                  data class Node(
                    val __typename: String,
                    val fragments: Fragments
                  ) {
                    fun marshaller(): ResponseFieldMarshaller {
                      return ResponseFieldMarshaller { writer ->
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        // The fragment marshaller writes into this same writer, so the fragment's
                        // fields sit flat in the node's object rather than under a nested key.
                        fragments.marshaller().marshal(writer)
                      }}

                      companion object {
                        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                            ResponseField.forString("__typename", "__typename", null, false, null),
                            ResponseField.forString("__typename", "__typename", null, false, null))

                            /**
                             * The same reader is passed to Fragments.map, so the fragment is read
                             * from the node's own fields. For example, a node carrying __typename,
                             * id, name and description yields a Node holding that __typename plus
                             * a Fragments object built by
                             * PaginatedServicerLoanDocDefinitionFragment.map.
                             */
                            fun map(reader: ResponseReader): Node {
                              val typename = reader.readString(RESPONSE_FIELDS[0])!!
                              val fragments = Fragments.map(reader)

                              return Node(
                                  __typename = typename,
                                  fragments = fragments
                                      )
                            }
                          }

                          /**
                           * Holds the one fragment spread on a node. Its marshaller and map
                           * function must stay in step with the fragment selection in QUERY_TEXT.
                           */
                          data class Fragments(
                            val paginatedServicerLoanDocDefinitionFragment: PaginatedServicerLoanDocDefinitionFragment
                          ) {
                            fun marshaller(): ResponseFieldMarshaller {
                              return ResponseFieldMarshaller { writer ->
                                writer.writeFragment(paginatedServicerLoanDocDefinitionFragment.marshaller())
                              }}

                              companion object {
                                /**
                                 * The single fragment field is keyed on "__typename". readFragment
                                 * in map below uses it at index 0.
                                 */
                                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                                    ResponseField.forFragment("__typename", "__typename", null))

                                    fun map(reader: ResponseReader): Fragments {
                                      // readFragment gets the "__typename" fragment field, and
                                      // the lambda maps the node's fields into the fragment type.
                                      val _paginatedServicerLoanDocDefinitionFragment = reader.readFragment<PaginatedServicerLoanDocDefinitionFragment>(RESPONSE_FIELDS[0]) { reader ->
                                        PaginatedServicerLoanDocDefinitionFragment.map(reader)
                                      }
                                      // The fragment is declared on LoanDocDefinition, so every
                                      // node is expected to carry its fields. The !! turns a
                                      // missing fragment read into a NullPointerException
                                      // rather than leaving a null fragment in a non-null
                                      // property.
                                      val paginatedServicerLoanDocDefinitionFragment = _paginatedServicerLoanDocDefinitionFragment!!


                                      // Returned only after the !! check above, so callers always
                                      // get a non-null fragment.
                                      return Fragments(
                                          paginatedServicerLoanDocDefinitionFragment = paginatedServicerLoanDocDefinitionFragment
                                      )
                                    }
                                  }
                                }
                              }
                            }
