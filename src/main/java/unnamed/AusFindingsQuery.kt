/*
 * Defines the ausFindings GraphQL query for Apollo. The constructor takes two optional IDs and a
 * required provider, the variables object writes them into the request, and composeRequestBody
 * hands the whole operation to Apollo's composer. On a response, responseFieldMapper calls
 * Data.read, which reads the getListQuery list and builds each item through GetListQuery.read and
 * then Fragments.read. The AusFindingLite fragment is therefore mapped from the same object that
 * supplied __typename. The marshaller properties walk the same tree in reverse.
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
import app.fragments.AusFindingLite
import okio.ByteString
import app.hermes.types.AusSystem
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

data class AusFindingsQuery(
    val loanAppGuid: Input<String>,
    val loanGuid: Input<String>,
    val provider: AusSystem
) : Query<AusFindingsQuery.Data, AusFindingsQuery.Data, Operation.Variables>, OperationDefaults<AusFindingsQuery.Data, AusFindingsQuery.Data, Operation.Variables> {
	@Transient private val variables: Operation.Variables = object : Operation.Variables() {
		override fun marshaller(): InputFieldMarshaller {
			// An Input that is not defined is left out of the request entirely, while a defined
			// one is written even when its value is null.
			return InputFieldMarshaller { writer ->
				if (loanAppGuid.defined) writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
				if (loanGuid.defined) writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
				// provider is required (ProviderEnum! in the document), so it is written with no
				// defined check, as its raw string value.
				writer.writeString("provider", provider.rawValue)
			}
		}
		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
			if (loanAppGuid.defined) result["loanAppGuid"] = loanAppGuid.value
			if (loanGuid.defined) result["loanGuid"] = loanGuid.value
			// The map stores the enum object itself, whereas the marshaller writes its rawValue.
			result["provider"] = provider
			return result
		}
	}

	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return ResponseFieldMapper { reader ->
			Data.read(reader)
		}
	}
	override fun queryDocument(): String = OPERATION_DOCUMENT
	override fun operationId(): String = "63027de42195dcf8fb2abd8042f2d4206b7f933ac084a57d878a627f5b0e6468"
	override fun variables(): Operation.Variables = variables
	override fun name(): OperationName = OPERATION_NAME
	/**
	 * Operation data and wrapped data are the same type here, so the data is returned as is.
	 */
	override fun wrapData(data: Data?): Data? = data
	
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}

	data class Data(
		val getListQuery: List<GetListQuery>
	) : Operation.Data {		
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeList(FIELDS[0], getListQuery) { value, listItemWriter ->
					value?.forEach {
						// Each item writes itself through its own marshaller, which in turn writes
						// its fragment.
						listItemWriter.writeObject(it.marshaller)
					}
				}
			}
		}

		companion object {
			/**
			 * Each argument refers to an operation variable by name, so it resolves to the
			 * matching value from the variables. The false flag marks the list as non-optional.
			 */
			private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forList(
					"getListQuery", "getListQuery",
					mapOf(
						"loanAppGuid" to mapOf(
							"kind" to "Variable",
							"variableName" to "loanAppGuid"
						),
						"loanGuid" to mapOf(
							"kind" to "Variable",
							"variableName" to "loanGuid"
						),
						"provider" to mapOf(
							"kind" to "Variable",
							"variableName" to "provider"
						)
					),
					false,
					null
				)
			)
			
			/**
			 * A missing list and any null item are both forced with !!, so either case throws a
			 * NullPointerException rather than yielding a shorter list.
			 */
			fun read(reader: ResponseReader): Data {
				return Data(
					getListQuery = reader.readList(FIELDS[0]) {
						it.readObject {
							GetListQuery.read(it)
						}
					}!!.map { it!! }
				)
			}
		}
	}

	data class GetListQuery(
		val __typename: String,
		val fragments: Fragments
	) {	
		val marshaller: ResponseFieldMarshaller
			get() {
				return ResponseFieldMarshaller { writer ->
					writer.writeString(FIELDS[0], __typename)
					fragments.marshaller.marshal(writer)
				}
			}

		companion object {
			private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			fun read(reader: ResponseReader): GetListQuery {
				// __typename must be present; a null value throws here.
				val typename = reader.readString(FIELDS[0])!!
				// Fragments reads from the same reader, so the fragment fields come from the same
				// response object as __typename.
				val fragments = Fragments.read(reader)

				return GetListQuery(
					__typename = typename,
					fragments = fragments
				)
			}
		}

		data class Fragments(
			val ausFindingLite: AusFindingLite
		) {		
			val marshaller: ResponseFieldMarshaller
				get() {
					return ResponseFieldMarshaller { writer ->
						writer.writeFragment(ausFindingLite.marshaller())
					}
				}

			companion object {
				private val FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)		
				
				fun read(reader: ResponseReader): Fragments {
					return Fragments(
						ausFindingLite = reader.readFragment(FIELDS[0]) {
							AusFindingLite.map(it)
						}!!
					)
				}
			}
		}
	}

	companion object {
    	/**
    	 * trimMargin strips everything up to each |, and minify compacts the whitespace. The
    	 * fragment definition is included so the document is complete on its own.
    	 */
    	private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
			|query ausFindings(${'$'}loanAppGuid: ID, ${'$'}loanGuid: ID, ${'$'}provider: ProviderEnum!) {
			|  getListQuery(loanAppGuid: ${'$'}loanAppGuid, loanGuid: ${'$'}loanGuid, provider: ${'$'}provider) {
			|    __typename
			|    ...AusFindingLite
			|  }
			|}
			|fragment AusFindingLite on AusFindingRecord {
			|  __typename
			|  guid
			|  riskAssessment
			|  loanType
			|  submissionAt
			|}""".trimMargin()
		)
    	private val OPERATION_NAME: OperationName = object : OperationName { override fun name(): String = "ausFindings" }
	}
}
