/*
 * Defines a GraphQL query that fetches one AUS finding record by its GUID and maps the response
 * into typed Kotlin objects. The GUID is the query's only variable. It is sent as an ID scalar
 * along with a minified query document and a fixed operation name. Responses are read from the top
 * down: Data reads the nullable record object, AusFindingRecord reads its __typename, and
 * Fragments then hands the same reader to AusFinding.parse. Each class's marshaller writes those
 * fields back in the same order.
 */
package unnamed

import app.fragments.AusFinding
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.internal.*
import okio.ByteString
import apollo.OperationDefaults

data class AusFindingQuery(
	val ausFindingGuid: String
) : Query<AusFindingQuery.Data, AusFindingQuery.Data, Operation.Variables>, OperationDefaults<AusFindingQuery.Data, AusFindingQuery.Data, Operation.Variables> {
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun valueMap() = mutableMapOf<String, Any?>(
			"ausFindingGuid" to ausFindingGuid
		)
		
		// The GUID is written through the ID custom scalar, so the ScalarTypeAdapters in use
		// decide its JSON form, matching the ID! type declared in the query document.
		override fun marshaller() = InputFieldMarshaller.invoke { writer -> 
			
			writer.writeCustom("ausFindingGuid", CustomScalar.ID, ausFindingGuid)
		}
	}
	
	override fun operationId(): String = "406c3b927d420b4e994c4f3f71488989c7e92f1909a9dacbb56413bdc81a4101"
	
	override fun queryDocument(): String = QUERY_DOCUMENT
	
	override fun wrapData(data: Data?): Data? = data
	
	override fun variables(): Operation.Variables = variables
	
	override fun name() : OperationName = OPERATION_NAME
	
	/**
	 * Body building is left to the Apollo composer, and both flags are passed through unchanged to
	 * decide what the request body carries.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}
	
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
		Data.invoke(responseReader)
	}
	
	companion object {
		/**
		 * Minified once, when the companion object is initialised; each ${'$'} yields a literal
		 * dollar sign for the GraphQL variable reference.
		 */
		private val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify(
			"""
			query ausFinding(${'$'}ausFindingGuid: ID!) {
			  ausFindingRecord(ausFindingGuid: ${'$'}ausFindingGuid) {
			    __typename
			    ...AusFinding
			  }
			}
			fragment AusFinding on AusFindingRecord {
			  __typename
			  guid
			  riskAssessment
			  loanType
			  purchasePrice
			  loanAmount
			  loanToValueRatio
			  combinedLoanToValueRatio
			  highTotalLoanToValueRatio
			  paymentInterestTaxInsurance
			  liabilities
			  frontendDebtToIncomeRatio
			  backendDebtToIncomeRatio
			  assetsRequired
			  assetsVerified
			  propertyWaiver
			  status
			  submissionAt
			  recommendations {
			    __typename
			    ...AusRecommendation
			  }
			}
			fragment AusRecommendation on AusRecommendation {
			  __typename
			  message
			}
			""".trimIndent()
		)
		
	
		private val OPERATION_NAME: OperationName = object : OperationName {
			override fun name() = "ausFinding"
		}
	}
	
	data class AusFindingRecord(
		 val __typename : String,
		 val fragments : Fragments
	)  {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer -> 
			writer.writeString(RESPONSE_FIELDS[0], this.__typename)
			this.fragments.marshaller().marshal(writer) }
	
		companion object {
			private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)
			
			/**
			 * Throws if the response carries no __typename, because !! rejects a null read; the
			 * fragment is then parsed from the same reader.
			 */
			operator fun invoke(reader: ResponseReader): AusFindingRecord {
				
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!

				
				val fragments = Fragments.invoke(reader)
				
				return AusFindingRecord(
					__typename = __typename, fragments = fragments
				)
			}
		}
		
		data class Fragments(
			 val ausFinding : AusFinding
		)  {
			fun marshaller() = ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(this.ausFinding.marshaller) }
		
			companion object {
				private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)
				
				operator fun invoke(reader: ResponseReader): Fragments {
					
					// The fragment entry is keyed on __typename, and a null result from
					// readFragment fails with an exception because of !!.
					val ausFinding = reader.readFragment<AusFinding>(RESPONSE_FIELDS[0]) { reader ->
						AusFinding.parse(reader)
					}!!
					
					return Fragments(
						ausFinding = ausFinding
					)
				}
			}
			
			
			
		}
		
		
	}
	
	data class Data(
		
		val ausFindingRecord: AusFindingRecord?
	) : Operation.Data {
		override fun marshaller() = ResponseFieldMarshaller.invoke { writer -> 			
			writer.writeObject(RESPONSE_FIELDS[0], ausFindingRecord?.marshaller()) 
		}
	
		companion object {
			/**
			 * The argument map tells the reader that ausFindingRecord takes ausFindingGuid from
			 * the operation variable, and the true flag marks the field as optional.
			 */
			private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
				ResponseField.forObject("ausFindingRecord", "ausFindingRecord", mapOf<String, Any>(
				"ausFindingGuid" to mapOf<String, Any>(
				"kind" to "Variable",
				"variableName" to "ausFindingGuid"
				)
				), true, null)
			)
	
			/**
			 * readObject yields null when the server returns null for the record, so Data then
			 * holds a null ausFindingRecord instead of failing.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				
				val ausFindingRecord = reader.readObject<AusFindingRecord>(RESPONSE_FIELDS[0]) { reader -> AusFindingRecord.invoke(reader) }
				
				return Data(
					ausFindingRecord = ausFindingRecord
				)
			}
		}
		
		
	}

}
