/*
 * Defines a GraphQL query with no variables that asks the server for the ws_server object and its
 * connection_url. The query text is minified once and, with the fixed operation id, turned into a
 * request body by OperationRequestBodyComposer. Replies are read by responseFieldMapper into Data,
 * which reads the nested Ws_server. Each marshaller writes its fields back in the order of its
 * RESPONSE_FIELDS array.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import apollo.OperationDefaults

/**
 * Query to get the WebSocket server connection url
 */
class GetWsUrlQuery : Query<GetWsUrlQuery.Data, GetWsUrlQuery.Data, Operation.Variables>, OperationDefaults<GetWsUrlQuery.Data, GetWsUrlQuery.Data, Operation.Variables> {
	override fun queryDocument(): String = QUERY_DOCUMENT
	
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	
	override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
	
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
		override fun map(responseReader: ResponseReader): Data = Data.fromResponse(responseReader)
	}
	
	override fun name() = OPERATION_NAME
	
	override fun operationId(): String = "4922c59484592ecd237a3a171410bca721957750545cd9f1a4c4e59921db36d2"
	
	/**
	 * Data serves as both the operation data and the wrapped type, so it is passed through
	 * unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data
	
	data class Data(
		val ws_server: Ws_server?
	) : Operation.Data {
		/**
		 * Index 0 is the only declared field; a null ws_server writes a null object.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], ws_server?.marshaller()) }
		
		companion object {
			/**
			 * Field representing the JSON structure of this object
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("ws_server", "ws_server", null, true, null)
			)
			
			fun fromResponse(reader: ResponseReader): Data {
				// ws_server is declared optional, so a missing or null field leaves Data.ws_server
				// null.
				val ws_server = reader.readObject(RESPONSE_FIELDS[0]) { reader1 ->
					Ws_server.fromResponse(reader1)
				}
				return Data(ws_server)
			}
		}
	}
	
	data class Ws_server(
		val __typename: String,
		val connection_url: String
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeString(RESPONSE_FIELDS[1], connection_url)
		}
		
		companion object {
			/**
			 * Field representing the JSON structure of this object
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("connection_url", "connection_url", null, false, null)
			)
			
			fun fromResponse(reader: ResponseReader): Ws_server {
				// Both fields are declared non-optional, and a missing or null value makes !!
				// throw a NullPointerException instead of producing a partial Ws_server.
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				val connection_url = reader.readString(RESPONSE_FIELDS[1])!!
				return Ws_server(__typename, connection_url)
			}
		}
	}
	
	companion object {
		private val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "getWsUrl"
		}
		
		/**
		 * Built once in the companion and shared by every instance through queryDocument.
		 */
		private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"""
			query getWsUrl {
			  ws_server {
			    __typename
			    connection_url
			  }
			}
			""".trimIndent()
		)
	}
}
