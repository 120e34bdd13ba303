/*
 * Defines a GraphQL mutation that sends one Boolean, optIn, as the enabled argument of
 * enable_contextual_chat and reads back a typed result. The optIn value goes into a variables
 * object that both lists it by name and writes it through an input writer. composeRequestBody then
 * hands the whole operation to the Apollo body composer. Responses take the reverse path:
 * responseFieldMapper calls Data.parse, which calls Enable_contextual_chat.parse, and each
 * marshaller writes the same fields back by the same field-table index.
 */
package unnamed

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
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import apollo.OperationDefaults

data class EnableChatMutation(
  val optIn: Boolean,
) : Mutation<EnableChatMutation.Data, EnableChatMutation.Data, Operation.Variables>, OperationDefaults<EnableChatMutation.Data, EnableChatMutation.Data, Operation.Variables> {  /* isArray: false, isOptional: false */
  /**
   * Built once per instance from the constructor value and marked transient, so it is left out of
   * Java serialization of this object. Both valueMap and marshaller read optIn under the name
   * "optIn", which must match the $optIn variable in QUERY_DOCUMENT.
   */
  @Transient
  private val variables_: Operation.Variables
       = object: Operation.Variables() {
        override fun valueMap() : Map<String, Any>  {
           return mutableMapOf(
              "optIn" to optIn,
           )
        }
        override fun marshaller() : InputFieldMarshaller {
           return InputFieldMarshaller.invoke { writer : InputFieldWriter->
              writer.writeBoolean("optIn", optIn)
           }
        }
     }
  
  override fun variables() : Operation.Variables {
     return variables_
  }
  
  override fun responseFieldMapper() : ResponseFieldMapper<EnableChatMutation.Data> {
     return ResponseFieldMapper.invoke { _reader ->
              EnableChatMutation.Data.parse(_reader)
           }
  }
  
  override fun name() : OperationName {
     return OPERATION_NAME
     
     
  }
  
  override fun operationId() : String {
     return OPERATION_ID
     
     
  }
  
  override fun queryDocument() : String {
     return QUERY_DOCUMENT
     
     
  }
  
  /**
   * Function which maps GraphQlResponse.Data to required format, here same data will be return
   */
  override fun wrapData(data : EnableChatMutation.Data?) : EnableChatMutation.Data?  {
     return data
  }
  
  
  /**
   * Passes this operation and the three options unchanged to the library composer, so the body
   * reflects whatever name, id, document and variables this instance reports.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) : ByteString  {
     return OperationRequestBodyComposer.compose(this,autoPersistQueries,withQueryDocument,scalarTypeAdapters)
  }
  
  /**
   * Implementation of GraphQlResponse.Data required by graphql framework.
   */
  data class Data(
    val enable_contextual_chat: Enable_contextual_chat?,
  ) : Operation.Data {  /* isArray: false, isOptional: true */
    override fun marshaller() : ResponseFieldMarshaller {
       return ResponseFieldMarshaller.invoke { _writer : ResponseWriter->
          
          _writer.writeObject(RESPONSE_FIELDS[0],enable_contextual_chat?.marshaller())
       }
    }
    
    /**
     * The argument map binds the field's enabled argument to the operation variable optIn,
     * mirroring enable_contextual_chat(enabled: $optIn) in QUERY_DOCUMENT. The true flag marks the
     * object optional, matching the nullable property.
     */
    companion object {
       
       
       /**
        * Defines response fields.
        */
       private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
          ResponseField.forObject("enable_contextual_chat", "enable_contextual_chat", mapOf<String, Any>(
                "enabled" to mapOf<String, Any>(
                   "kind" to "Variable", 
                    "variableName" to "optIn", 
                ), 
             ), true , null)
       )
    
       /**
        * Creates Data object from response using Reader
        */
       fun parse(reader: ResponseReader) : Data {
          // The nested parse runs only for a present object, so a null field in the response
          // leaves enable_contextual_chat null.
          return Data(
             reader.readObject(RESPONSE_FIELDS[0]) { reader1 ->
      		        Enable_contextual_chat.parse(reader1)
      		    },
          )
       }
    }
    
  }
  
  /**
   * Implementation of GraphQlResponse.Data.Enable_contextual_chat required by graphql framework.
   */
  data class Enable_contextual_chat(
    val __typename: String,
    val success: Boolean,
    val enabled: Boolean,
  val error_message: String?  /* isArray: false, isOptional: true */
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order. Index 3 is the only optional one, so only
     * error_message may be written as null.
     */
    fun marshaller() : ResponseFieldMarshaller {
       return ResponseFieldMarshaller.invoke { _writer : ResponseWriter->
          
          _writer.writeString(RESPONSE_FIELDS[0],__typename)
          _writer.writeBoolean(RESPONSE_FIELDS[1],success)
          _writer.writeBoolean(RESPONSE_FIELDS[2],enabled)
          _writer.writeString(RESPONSE_FIELDS[3],error_message)
       }
    }
    
    companion object {
       
       
       /**
        * Defines response fields.
        */
       private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false , null),
          ResponseField.forBoolean("success", "success", null, false , null),
          ResponseField.forBoolean("enabled", "enabled", null, false , null),
          ResponseField.forString("error_message", "error_message", null, true , null)
       )
    
       /**
        * Creates Enable_contextual_chat object from response using reader
        */
       fun parse(reader: ResponseReader) : Enable_contextual_chat {
          // The first three reads are forced with !!, so a response lacking __typename, success or
          // enabled throws NullPointerException here. Only error_message may be absent, and it
          // then stays null.
          return Enable_contextual_chat(
             reader.readString(RESPONSE_FIELDS[0])!!,
             reader.readBoolean(RESPONSE_FIELDS[1])!!,
             reader.readBoolean(RESPONSE_FIELDS[2])!!,
             reader.readString(RESPONSE_FIELDS[3]),
          )
       }
    }
    
  }
  
  /**
   * QUERY_DOCUMENT is minified once when the companion is initialized, so every instance shares
   * one string.
   */
  companion object {
     /**
      * Document with the query to be executed.
      */
     val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation enableChat(\$optIn: Boolean!) {\n"
       + "  enable_contextual_chat(enabled: \$optIn) {\n"
       + "    __typename\n"
       + "    success\n"
       + "    enabled\n"
       + "    error_message\n"
       + "  }\n"
       + "}")
  
     /**
      * The type of operation to be performed.
      */
     val OPERATION_NAME: OperationName = object : OperationName {
        // This name, enableChat, matches the operation name declared inside QUERY_DOCUMENT.
        override fun name() : String {
           return "enableChat"
        }
     }
  
     /**
      * The operation id.
      */
     val OPERATION_ID: String = "ff64f084bd5a6197daba8a6173462309969385ea91fa347ff4ecad4d5ed8feff"
  }
  
}
