/*
 * Defines an Apollo GraphQL query that fetches one verification order by its guid and maps the
 * JSON response into nested data classes. The constructor's guid becomes the only operation
 * variable. Responses flow through responseFieldMapper into Data, then into the nullable
 * Verification_order, whose shared fields are read by the VoaFields fragment. The marshallers walk
 * the same tree in the opposite direction to write data back out. composeRequestBody hands the
 * whole operation to the library composer, which also uses operationId and queryDocument.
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
import app.fragments.VoaFields
import okio.ByteString
import apollo.OperationDefaults

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "NestedLambdaShadowedImplicitParameter")
data class ActivityFeedVOAQuery(
	val guid: String
) : Query<ActivityFeedVOAQuery.Data, ActivityFeedVOAQuery.Data, Operation.Variables>, OperationDefaults<ActivityFeedVOAQuery.Data, ActivityFeedVOAQuery.Data, Operation.Variables> {
	/**
	 * Marked transient so Java serialization skips it. It is not a constructor property, so
	 * data-class equality and hashing depend on guid alone.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// The key "guid" must match the $guid variable declared in QUERY_DOCUMENT, or the server
		// sees no value for it.
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
			put("guid", this@ActivityFeedVOAQuery.guid)
		}

		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
			writer.writeString("guid", this@ActivityFeedVOAQuery.guid)
		}
	}
	
	override fun operationId(): String = OPERATION_ID
	
	override fun queryDocument(): String = QUERY_DOCUMENT
	
	override fun wrapData(data: Data?): Data? = data
	
	override fun variables(): Operation.Variables = variables
	
	/**
	 * Each mapping call reads the top-level Data from the supplied reader; nested readers are
	 * created by the library for sub-objects.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
		Data.fromReader(responseReader)
	}
	
	override fun name(): OperationName = OPERATION_NAME
	
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	
	data class Verification_order(
		val __typename: String,
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(FIELDS[0], this@Verification_order.__typename)
			// Fragment fields are written into the same writer rather than a nested object,
			// because a fragment spread adds its fields to the parent selection.
			this@Verification_order.fragments.marshaller().marshal(writer)
		}
		
		companion object {
			private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)
			
			fun fromReader(reader: ResponseReader): Verification_order {
				// The field is declared non-optional, so the !! turns a missing __typename into a
				// NullPointerException instead of a null property.
				val __typename = reader.readString(FIELDS[0])!!
				val fragments = Fragments.fromReader(reader)
				return Verification_order(__typename, fragments)
			}
		}
		
		data class Fragments(
			val voaFields: VoaFields
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
				writer.writeFragment(this@Fragments.voaFields.marshaller())
			}
			
			companion object {
				private val FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)
				
				fun fromReader(reader: ResponseReader): Fragments {
					// The !! makes a null fragment result fail immediately, because voaFields is
					// non-nullable.
					val voaFields = reader.readFragment<VoaFields>(FIELDS[0]) { reader ->
						VoaFields.invoke(reader)
					}!!
					return Fragments(voaFields)
				}
			}
		}
	}
	
	/**
	 * verification_order is null when the server returns null for that guid.
	 */
	data class Data(val verification_order: Verification_order?) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeObject(FIELDS[0], this@Data.verification_order?.marshaller())
			}
		}
		
		companion object {
			private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("verification_order", "verification_order", mapOf(
					"guid" to mapOf(
						"kind" to "Variable",
						"variableName" to "guid"
					)
				), true, null)
			)
			
			fun fromReader(reader: ResponseReader): Data {
				// The lambda runs only when the object is present; otherwise readObject yields
				// null.
				val verification_order = reader.readObject<Verification_order>(FIELDS[0]) { reader ->
					Verification_order.fromReader(reader)
				}
				return Data(verification_order)
			}
		}
	}
	
	companion object {
		private const val OPERATION_ID = "dace38d8ac19bc61da210d1748e6f4b203f2fa931247f5a4806993f3a151b4c5"
		/**
		 * Dollar signs are escaped so Kotlin does not interpolate them. The voaFields selection
		 * must stay in step with what VoaFields reads.
		 */
		private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ActivityFeedVOA(\$guid:String!) {\n  verification_order(guid: \$guid) {\n    __typename\n    ...voaFields\n  }\n}\nfragment voaFields on VerificationOrder {\n  __typename\n  id\n  guid\n  allow_refresh\n  report_is_refreshable\n  account_report {\n    __typename\n    accounts {\n      __typename\n      account_error\n      available_balance\n      balance\n      id\n      institution\n      name\n      nsf_count\n      number\n      owner\n      sixty_day_average_balance\n      transactions {\n        __typename\n        amount\n        date\n        description\n      }\n      type\n    }\n    errors\n    status\n    voa_type\n  }\n  report_refreshed_at\n  report_ready_at\n  report_ready\n  report_approved\n  voa_type\n}")
		private val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
				// Must match the operation name written in QUERY_DOCUMENT.
				return "ActivityFeedVOA"
			}
		}
	}
}
