/*
 * Defines a GraphQL mutation that records a user's recent activity, and turns the server's reply
 * into typed objects. The caller supplies the guid, the contact_type and, optionally, a timestamp.
 * The Apollo runtime then reads the document, the operation ID and the variables from this class
 * to build the request body. On the reply, ResponseMapper hands the reader to Data.invoke, which
 * reads the nested update_recent_activity object through UpdateRecentActivity.invoke. Both the
 * variable map and the variable marshaller read the same three constructor values and leave out
 * the timestamp when it is absent.
 */
package unnamed

import com.apollographql.apollo.api.Input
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
import java.util.Date
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * When timestamp is left at Input.absent(), the $timestamp variable is not sent at all. Passing
 * Input.fromNullable(null) instead gives a defined input whose value is null.
 */
class UpdateUserRecentActivityMutation(
    val guid: String,
    val contact_type: String,
    val timestamp: Input<Date> = Input.absent()
) : Mutation<UpdateUserRecentActivityMutation.Data, UpdateUserRecentActivityMutation.Data, Operation.Variables>, OperationDefaults<UpdateUserRecentActivityMutation.Data, UpdateUserRecentActivityMutation.Data, Operation.Variables> {
  override fun name(): OperationName = operationName

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The operation's data type and its wrapped result type are both Data, so the parsed value is
   * returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()

  /**
   * The body is built by the Apollo composer from this operation's name, ID, document and
   * variables marshaller. The two flags are passed through unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["guid"] = guid
      result["contact_type"] = contact_type
      // A defined input whose value is null still puts the key in the map with a null value. Only
      // an absent input leaves the key out.
      if (timestamp.defined) {
        result["timestamp"] = timestamp.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller({ writer ->
      writer.writeCustom("guid", CustomScalar.ID, guid)
      writer.writeString("contact_type", contact_type)
      if (timestamp.defined) {
        // The Date is converted by whatever adapter is registered for ISO8601DATETIME in the
        // scalarTypeAdapters handed to the composer.
        writer.writeCustom("timestamp", CustomScalar.ISO8601DATETIME, timestamp.value)
      }
    })
  }

  /**
   * Two mutations are equal when all three arguments match. The timestamp comparison relies on
   * Input's own equals, so an absent input and a defined null input are compared by that class's
   * rules.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateUserRecentActivityMutation) return false

    if (guid != other.guid) return false
    if (contact_type != other.contact_type) return false
    if (timestamp != other.timestamp) return false

    return true
  }

  override fun hashCode(): Int {
    var result = guid.hashCode()
    result = 31 * result + contact_type.hashCode()
    result = 31 * result + timestamp.hashCode()

    return result
  }

  override fun toString(): String =
      "UpdateUserRecentActivityMutation(guid=$guid, contact_type=$contact_type, timestamp=$timestamp)"

  class Data(
    val update_recent_activity: UpdateRecentActivity?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
        writer.writeObject(FIELDS[0], update_recent_activity?.marshaller())
    })

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (update_recent_activity != other.update_recent_activity) return false

      return true
    }

    override fun hashCode(): Int = update_recent_activity.hashCode()

    override fun toString(): String = "Data(update_recent_activity=$update_recent_activity)"

    companion object {
      /**
       * The server argument is named time but is bound to the $timestamp variable. The field is
       * optional, so a null result is allowed.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "update_recent_activity",
          fieldName = "update_recent_activity",
          arguments = mapOf(
            "guid" to mapOf(
              "kind" to "Variable",
              "variableName" to "guid"
            ),
            "contact_type" to mapOf(
              "kind" to "Variable",
              "variableName" to "contact_type"
            ),
            "time" to mapOf(
              "kind" to "Variable",
              "variableName" to "timestamp"
            )
          ),
          optional = true,
          conditions = null
        )
      )

      /**
       * If the server returns null for update_recent_activity, readObject skips the lambda and
       * Data holds null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            update_recent_activity = reader.readObject(FIELDS[0]) {
                UpdateRecentActivity.invoke(it)
            }
        )
      }
    }
  }

  class UpdateRecentActivity(
    val __typename: String,
    val success: Boolean,
    val msg: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
        writer.writeString(FIELDS[0], __typename)
		// The writer uses the same FIELDS indices as invoke, so the order here must stay in step
		// with the FIELDS array.
		writer.writeBoolean(FIELDS[1], success)
		writer.writeString(FIELDS[2], msg)
    })

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateRecentActivity) return false

      if (__typename != other.__typename) return false
      if (success != other.success) return false
      if (msg != other.msg) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // The hash folds success in as 1 or 0 and a null msg as 0. For example, with a typename hash
      // of h, success true and msg null, the result is (31*h+1)*31.
      result = 31 * result + (if (success) 1 else 0)
      result = 31 * result + (msg?.hashCode() ?: 0)

      return result
    }

    override fun toString(): String = "Update_recent_activity(__typename=$__typename, success=$success, msg=$msg)"

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forBoolean(
          responseName = "success",
          fieldName = "success",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "msg",
          fieldName = "msg",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      /**
       * __typename and success are declared non-optional, and !! throws if the reader returns null
       * for either one. msg may legitimately be null.
       */
      operator fun invoke(reader: ResponseReader): UpdateRecentActivity {
        return UpdateRecentActivity(
            __typename = reader.readString(FIELDS[0])!!,
            success = reader.readBoolean(FIELDS[1])!!,
            msg = reader.readString(FIELDS[2])
        )
      }
    }
  }

  /**
   * This is the mapper returned by responseFieldMapper(). A new instance is created on each call.
   */
  private class ResponseMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  companion object {
    /**
     * This string is returned by operationId() and used when the request body identifies the
     * operation by ID.
     */
    const val OPERATION_ID: String =
        "aead931ee1462377387eb0c6a116390e59d6da113750b507294383c7347051d6"

    /**
     * The minified document is computed once, when the companion object is initialised, and reused
     * by every queryDocument() call.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation updateUserRecentActivity(\$guid: ID!, \$contact_type: String!, \$timestamp: ISO8601DateTime) {\n" +
          "  update_recent_activity(guid: \$guid, contact_type: \$contact_type, time: \$timestamp) {\n" +
          "    __typename\n" +
          "    success\n" +
          "    msg\n" +
          "  }\n" +
          "}"
    )

    /**
     * The name given here must match the operation name written in QUERY_DOCUMENT.
     */
    val operationName: OperationName = object : OperationName {
      override fun name(): String = "updateUserRecentActivity"
    }
  }
}
