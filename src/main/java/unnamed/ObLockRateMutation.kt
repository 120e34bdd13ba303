/*
 * Describes one GraphQL mutation that locks a rate for a loan and maps the reply into typed Kotlin
 * objects for the Apollo runtime. The constructor values feed one shared `variables` object, which
 * turns them into a plain map and also writes them with their GraphQL types when the request body
 * is built. `QUERY_DOCUMENT`, `OPERATION_ID` and `OPERATION_NAME` are built once per class and
 * give the request its text and identity. Replies are parsed top-down: `Data.invoke` reads
 * `ob_lock_rate` through `ObLockRate.invoke`, which reads `error` through `Error.invoke`, and that
 * passes the same reader on to `Fragments.invoke` for the `obError` fragment. Each nested
 * `marshaller()` walks the same fields in the same order to write a parsed object back out.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.ObError
import okio.ByteString
import app.hermes.types.CustomScalar
import app.hermes.types.LockStatus
import java.util.Date
import apollo.OperationDefaults

data class ObLockRateMutation(
			val search_id: kotlin.String,
			val product_id: kotlin.String,
			val loan_guid: kotlin.String,
			val rate: kotlin.Double,
			val price: kotlin.Double,
			val lock_period: kotlin.Int,
			val pull_loan: Input<kotlin.Boolean>
			) : Mutation<ObLockRateMutation.Data, ObLockRateMutation.Data, Operation.Variables>, OperationDefaults<ObLockRateMutation.Data, ObLockRateMutation.Data, Operation.Variables> {
			
	/**
	 * Both type parameters are `Data`, so the parsed data is returned unchanged.
	 */
	override fun wrapData(data: ObLockRateMutation.Data?): ObLockRateMutation.Data? = data
	
	/**
	 * Passes this operation itself, so the composer takes the document, id, name and variables
	 * from the methods below.
	 */
	override fun composeRequestBody(autoPersistQueries: kotlin.Boolean, withQueryDocument: kotlin.Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	
	override fun queryDocument(): kotlin.String = QUERY_DOCUMENT
	
	override fun operationId(): kotlin.String = OPERATION_ID
	
	override fun name(): OperationName = OPERATION_NAME
	
	/**
	 * Builds a new mapper object on each call; all parsing happens in `Data.invoke`.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<ObLockRateMutation.Data> = object : ResponseFieldMapper<ObLockRateMutation.Data> {
		override fun map(reader: ResponseReader): ObLockRateMutation.Data =
		Data.invoke(reader)
	}
	
	override fun variables(): Operation.Variables = variables
	
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Builds a fresh map on each call, putting keys in the order the document declares its
		// variables.
		override fun valueMap(): Map<kotlin.String, Any?> = mutableMapOf<kotlin.String, Any?>().apply {
				put("search_id", search_id)
				put("product_id", product_id)
				put("loan_guid", loan_guid)
				put("rate", rate)
				put("price", price)
				put("lock_period", lock_period)
				// An absent `Input` leaves the key out, so the server sees no `pull_loan` at all.
				// A defined `Input` holding null adds the key with a null value. For example,
				// `Input.absent()` gives six keys and `Input.fromNullable(null)` gives seven.
				if (pull_loan.defined) {
					put("pull_loan", pull_loan.value)
				}
				
		}

		// Writes the same values as `valueMap`, but typed: the three ids go through the `ID`
		// custom scalar adapter, and the numbers are written as Double or Int.
		override fun marshaller(): InputFieldMarshaller =
		object : InputFieldMarshaller {
			override fun marshal(writer: InputFieldWriter) {
				writer.writeCustom("search_id", CustomScalar.ID, search_id)
				writer.writeCustom("product_id", CustomScalar.ID, product_id)
				writer.writeCustom("loan_guid", CustomScalar.ID, loan_guid)
				writer.writeDouble("rate", rate)
				writer.writeDouble("price", price)
				writer.writeInt("lock_period", lock_period)
				// Same rule as in `valueMap`: an undefined `Input` writes nothing, so the nullable
				// `$pull_loan` variable is simply omitted.
				if (pull_loan.defined) {
					writer.writeBoolean("pull_loan", pull_loan.value)
				}
				
			}
		}
	}
	
	companion object {
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): kotlin.String = "obLockRate"
			
		}
		
		/**
		 * `$pull_loan` is the only variable without `!`, which matches it being the only
		 * `Input`-wrapped property. The `obError` fragment is appended to the document so that
		 * `...obError` resolves.
		 */
		val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify("mutation obLockRate(\$search_id: ID!, \$product_id: ID!, \$loan_guid: ID!, \$rate: Float!, \$price: Float!, \$lock_period: Int!, \$pull_loan: Boolean) {\n"+
				"  ob_lock_rate(priceLockParams: {searchId: \$search_id, productId: \$product_id, loanGuid: \$loan_guid, rate: \$rate, price: \$price, lockPeriod: \$lock_period}, pullLoan: \$pull_loan) {\n"+
				"    __typename\n"+
				"    success\n"+
				"    lock_period\n"+
				"    lock_status\n"+
				"    lock_expiration_date\n"+
				"    error {\n"+
				"      __typename\n"+
				"      ...obError\n"+
				"    }\n"+
				"  }\n"+
				"}\n"+
				"fragment obError on ObActionableError {\n"+
				"  __typename\n"+
				"  message\n"+
				"  label\n"+
				"  type\n"+
				"}")
		
		val OPERATION_ID: kotlin.String = "d38ada79f3b08920ff96763c51610c137a8ad1491de4eb34e4d9f346a8777821"
	}
	
	/**
	 * Mirrors the `ob_lock_rate` selection. Only `__typename` and `success` are non-null, matching
	 * the fields whose optional flag is false in `FIELDS`.
	 */
	class ObLockRate(
			    val __typename: kotlin.String,
			    val success: kotlin.Boolean,
			    val lock_period: kotlin.Int?,
			    val lock_status: LockStatus?,
			    val lock_expiration_date: Date?,
			    val error: Error?
			) {
				
		/**
		 * `lock_status` is written as its raw string, and `lock_expiration_date` goes through the
		 * `ISO8601DATETIME` scalar adapter named in `FIELDS[4]`.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(FIELDS[0], __typename)
			writer.writeBoolean(FIELDS[1], success)
			writer.writeInt(FIELDS[2], lock_period)
			writer.writeString(FIELDS[3], lock_status?.rawValue)
			writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, lock_expiration_date)
			writer.writeObject(FIELDS[5], error?.marshaller())
			}
		
		companion object {
			/**
			 * The array positions are shared by `marshaller` and `invoke`, so the two must use the
			 * same indices. The fourth argument marks whether a field may be null.
			 */
			val FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forString("__typename", "__typename", null, false, null) ,
						ResponseField.forBoolean("success", "success", null, false, null) ,
						ResponseField.forInt("lock_period", "lock_period", null, true, null) ,
						ResponseField.forEnum("lock_status", "lock_status", null, true, null) ,
						ResponseField.forCustomType("lock_expiration_date", "lock_expiration_date", null, true, CustomScalar.ISO8601DATETIME, null) ,
						ResponseField.forObject("error", "error", null, true, null) 
					)

			/**
			 * The `!!` on `__typename` and `success` throws `NullPointerException` if the reply
			 * lacks them. A `lock_status` string goes through `LockStatus.toLockStatus`, and
			 * `error` is parsed only when the object is present.
			 */
			operator fun invoke(reader: ResponseReader): ObLockRate {
					return ObLockRate(
						__typename = reader.readString(FIELDS[0])!!,
						success = reader.readBoolean(FIELDS[1])!!,
						lock_period = reader.readInt(FIELDS[2]),
						lock_status = reader.readString(FIELDS[3])?.let { LockStatus.toLockStatus(it) },
						lock_expiration_date = reader.readCustomType<Date>(FIELDS[4] as ResponseField.CustomTypeField),
						error = reader.readObject<Error>(FIELDS[5]) { error ->
							Error.invoke(error)
						}
					)
				}
		}
		
		override fun equals(other: kotlin.Any?): kotlin.Boolean {
			if (this === other) return true
		  if (other !is ObLockRate) return false
			return this.__typename == other.__typename &&
						this.success == other.success &&
						this.lock_period == other.lock_period &&
						this.lock_status == other.lock_status &&
						this.lock_expiration_date == other.lock_expiration_date &&
						this.error == other.error
				}
				
		/**
		 * Uses the 31-multiplier scheme. The nullable fields use Kotlin's `Any?.hashCode()`, which
		 * gives 0 for null, and `success` adds 1 or 0.
		 */
		override fun hashCode(): kotlin.Int {
			var result = __typename.hashCode()
			result = 31 * result + (if (success) 1 else 0)
			result = 31 * result + lock_period.hashCode()
			result = 31 * result + lock_status.hashCode()
			result = 31 * result + lock_expiration_date.hashCode()
			result = 31 * result + error.hashCode()
			return result
		}
		
		override fun toString(): kotlin.String {
			return "Ob_lock_rate("+
			 "__typename=${this.__typename}, "+
			 "success=${this.success}, "+
			 "lock_period=${this.lock_period}, "+
			 "lock_status=${this.lock_status}, "+
			 "lock_expiration_date=${this.lock_expiration_date}, "+
			 "error=${this.error}"+
			 ")"
		}
				
			}
			
	/**
	 * Holds the error object's typename plus its fragment data, both read from the same object.
	 */
	class Error(
			    val __typename: kotlin.String,
			    val fragments: Fragments
			) {
				
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(FIELDS[0], __typename)
			// Writes the fragment's fields into the same writer, so they land beside `__typename`
			// in one flat object.
			fragments.marshaller().marshal(writer)
			}
		
		companion object {
			val FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forString("__typename", "__typename", null, false, null) ,
						ResponseField.forString("__typename", "__typename", null, false, null) 
					)

			/**
			 * `Fragments.invoke` is given this same reader, so the fragment fields are read from
			 * the error object itself, not from a nested object.
			 */
			operator fun invoke(reader: ResponseReader): Error {
					return Error(
						__typename = reader.readString(FIELDS[0])!!,
						fragments = Fragments.invoke(reader))
				}
		}
		
		override fun equals(other: kotlin.Any?): kotlin.Boolean {
			if (this === other) return true
		  if (other !is Error) return false
			return this.__typename == other.__typename &&
						this.fragments == other.fragments
				}
				
		override fun hashCode(): kotlin.Int {
			var result = __typename.hashCode()
			result = 31 * result + fragments.hashCode()
			return result
		}
		
		override fun toString(): kotlin.String {
			return "Error("+
			 "__typename=${this.__typename}, "+
			 "fragments=${this.fragments}"+
			 ")"
		}
				
		/**
		 * Groups the named fragments spread into the error selection; `obError` is the only one.
		 */
		class Fragments(
				    
				    val obError: ObError
				) {
					
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.writeFragment(obError.marshaller())
				}
			
			companion object {
				/**
				 * The fragment entry passes no type conditions.
				 */
				val FIELDS: Array<ResponseField> = arrayOf(
							ResponseField.forFragment("__typename", "__typename", null) 
						)

				/**
				 * `readFragment` may return null, and the `!!` turns that into an exception
				 * instead of a null `obError`.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
						return Fragments(
							obError = reader.readFragment<ObError>(FIELDS[0]) {
									reader -> ObError.invoke(reader)
								}!!)
					}
			}
			
			override fun equals(other: kotlin.Any?): kotlin.Boolean {
				if (this === other) return true
			  if (other !is Fragments) return false
				return this.obError == other.obError
					}
					
			override fun hashCode(): kotlin.Int {
				return obError.hashCode()
			}
			
			override fun toString(): kotlin.String {
				return "Fragments("+
				 "obError=${this.obError}"+
				 ")"
			}
					
				}
				
			}
			
	/**
	 * The root of the reply; `ob_lock_rate` may be null, matching its optional flag in `FIELDS`.
	 */
	class Data(
			    val ob_lock_rate: ObLockRate?
			) : Operation.Data {
				
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(FIELDS[0], ob_lock_rate?.marshaller())
			}
		
		companion object {
			/**
			 * The argument map copies the document's argument shape: each value is a map of kind
			 * `Variable` and a variable name, with six of them nested under `priceLockParams`.
			 * This lets the runtime resolve the arguments from `variables()`, for example when it
			 * builds cache keys.
			 */
			val FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forObject("ob_lock_rate", "ob_lock_rate", mapOf<String, Any?>(
									    "priceLockParams" to mapOf<String, Any>(
									        "searchId" to mapOf<String, Any>(
									            "kind" to "Variable",
									            "variableName" to "search_id"
									        ),
									        "productId" to mapOf<String, Any>(
									            "kind" to "Variable",
									            "variableName" to "product_id"
									        ),
									        "loanGuid" to mapOf<String, Any>(
									            "kind" to "Variable",
									            "variableName" to "loan_guid"
									        ),
									        "rate" to mapOf<String, Any>(
									            "kind" to "Variable",
									            "variableName" to "rate"
									        ),
									        "price" to mapOf<String, Any>(
									            "kind" to "Variable",
									            "variableName" to "price"
									        ),
									        "lockPeriod" to mapOf<String, Any>(
									            "kind" to "Variable",
									            "variableName" to "lock_period"
									        )
									    ),
									    "pullLoan" to mapOf<String, Any>(
									        "kind" to "Variable",
									        "variableName" to "pull_loan"
									    )
									
									)
							, true, null) 
					)

			/**
			 * `readObject` hands the lambda a reader scoped to the nested object. If
			 * `ob_lock_rate` is null, the lambda is skipped and the field stays null.
			 */
			operator fun invoke(reader: ResponseReader): Data {
					return Data(
						ob_lock_rate = reader.readObject<ObLockRate>(FIELDS[0]) {
									reader -> ObLockRate.invoke(reader)
								})
				}
		}
		
		override fun equals(other: kotlin.Any?): kotlin.Boolean {
			if (this === other) return true
		  if (other !is Data) return false
			return this.ob_lock_rate == other.ob_lock_rate
				}
				
		override fun hashCode(): kotlin.Int {
			// A null `ob_lock_rate` hashes to 0 through Kotlin's nullable `hashCode()`.
			return ob_lock_rate.hashCode()
		}
		
		override fun toString(): kotlin.String {
			return "Data("+
			 "ob_lock_rate=${this.ob_lock_rate}"+
			 ")"
		}
				
			}
			
}
