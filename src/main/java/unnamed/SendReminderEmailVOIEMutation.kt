/*
 * Defines the sendReminderEmailVOIE GraphQL mutation for Apollo, which takes one required order ID
 * and returns a success flag. The variables object writes orderGuid as an ID, and
 * composeRequestBody passes the operation to Apollo's composer. responseFieldMapper hands the
 * reply to Data.read, which reads the nullable verificationVoieSendConnectEmail object through
 * VerificationVoieSendConnectEmail.read. The marshaller properties write the same tree back out.
 * The document binds the variable orderGuid to the field argument voieOrderGuid, and the FIELDS
 * argument map records that same pairing.
 */
package unnamed

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

data class SendReminderEmailVOIEMutation(
    val orderGuid: String
) : Mutation<SendReminderEmailVOIEMutation.Data, SendReminderEmailVOIEMutation.Data, Operation.Variables>, OperationDefaults<SendReminderEmailVOIEMutation.Data, SendReminderEmailVOIEMutation.Data, Operation.Variables> {
	/**
	 * orderGuid is a plain non-null String and the document declares ID!, so it is always written,
	 * with no defined check as used for Input variables.
	 */
	@Transient private val variables: Operation.Variables = object : Operation.Variables() {
		override fun marshaller(): InputFieldMarshaller {
			return InputFieldMarshaller { writer ->
				writer.writeCustom("orderGuid", CustomScalar.ID, orderGuid)
			}
		}
		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
    		result["orderGuid"] = orderGuid
			return result
		}
	}

	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return ResponseFieldMapper { reader ->
			Data.read(reader)
		}
	}
	override fun queryDocument(): String = OPERATION_DOCUMENT
	override fun operationId(): String = "f0e37dc4a8ce0453aa8c559602c5756eecb66c1a2c78ad391f50e4d1cc877fd0"
	override fun variables(): Operation.Variables = variables
	override fun name(): OperationName = OPERATION_NAME
	override fun wrapData(data: Data?): Data? = data
	
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}

	/**
	 * Result object of the mutation, holding its __typename and a required success flag.
	 */
	data class VerificationVoieSendConnectEmail(
		val __typename: String,
		val success: Boolean
	) {	
		val marshaller: ResponseFieldMarshaller
			get() {
				return ResponseFieldMarshaller { writer ->
					writer.writeString(FIELDS[0], __typename)
					writer.writeBoolean(FIELDS[1], success)
				}
			}

		companion object {
			private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forBoolean("success", "success", null, false, null)
			)

			fun read(reader: ResponseReader): VerificationVoieSendConnectEmail {
				val typename = reader.readString(FIELDS[0])!!
				// Once the object exists, both fields must be present; a null __typename or
				// success throws a NullPointerException.
				val success = reader.readBoolean(FIELDS[1])!!

				return VerificationVoieSendConnectEmail(
					__typename = typename,
					success = success
				)
			}
		}
	}

	data class Data(
		val verificationVoieSendConnectEmail: VerificationVoieSendConnectEmail?
	) : Operation.Data {		
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeObject(FIELDS[0], verificationVoieSendConnectEmail?.marshaller)
			}
		}

		companion object {
			/**
			 * The true flag marks the object as optional, matching the nullable property. The
			 * argument map binds voieOrderGuid to the orderGuid variable.
			 */
			private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject(
					"verificationVoieSendConnectEmail", "verificationVoieSendConnectEmail",
					mapOf(
						"voieOrderGuid" to mapOf(
							"kind" to "Variable",
							"variableName" to "orderGuid"
						)
					),
					true,
					null
				)
			)
			
			fun read(reader: ResponseReader): Data {
				return Data(
					verificationVoieSendConnectEmail = reader.readObject(FIELDS[0]) {
						VerificationVoieSendConnectEmail.read(it)
					}
				)
			}
		}
	}
	
	companion object {
		/**
		 * The text is margin-trimmed and minified before use as the request document.
		 */
		private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
			|mutation sendReminderEmailVOIE(${'$'}orderGuid: ID!) {
			|  verificationVoieSendConnectEmail(voieOrderGuid: ${'$'}orderGuid) {
			|    __typename
			|    success
			|  }
			|}""".trimMargin()
		)
		/**
		 * Returns the same name the document gives the mutation.
		 */
		private val OPERATION_NAME: OperationName = object : OperationName { override fun name(): String = "sendReminderEmailVOIE" }
	}
}
