/*
 * Defines one Apollo GraphQL query that takes up to three optional ID variables and decodes one
 * nullable contextPickerContext object. A variable is sent only when its Input is defined, and
 * both the value map and QueryVariablesWriter apply this check. Responses go through DataMapper
 * into Data.decode, which reads the single object field and passes the nested fields to
 * ContextPickerContext.decode. Each marshaller writes fields back in the same FIELDS order that
 * decode reads them. Equality and hashing depend only on the three inputs.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import kotlin.jvm.Transient
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

class BorrowerContextCheckQuery(
  val appUserGuid: Input<String> = Input.absent(),
  val loanGuid: Input<String> = Input.absent(),
  val loanAppGuid: Input<String> = Input.absent()
) : Query<BorrowerContextCheckQuery.Data, BorrowerContextCheckQuery.Data, Operation.Variables>, OperationDefaults<BorrowerContextCheckQuery.Data, BorrowerContextCheckQuery.Data, Operation.Variables> {
  /**
   * A fixed identifier for this operation, returned as-is and never computed at runtime.
   */
  override fun operationId(): String = "c4469cc143be82d5ba7098d4340f97008d901507af939152b1b6743b8385ecff"

  override fun queryDocument(): String = OPERATION_STRING

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call. For example, if only loanGuid is defined, the result is
    // {"loanGuid": value}. An Input.absent() variable gets no key at all, and is not written as a
    // null entry.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (appUserGuid.defined) {
        result["appUserGuid"] = appUserGuid.value
      }
      if (loanGuid.defined) {
        result["loanGuid"] = loanGuid.value
      }
      if (loanAppGuid.defined) {
        result["loanAppGuid"] = loanAppGuid.value
      }

      return result
    }

    // Hands marshalling to QueryVariablesWriter, which applies the same defined checks and types
    // each value as CustomScalar.ID.
    override fun marshaller(): InputFieldMarshaller = QueryVariablesWriter(this@BorrowerContextCheckQuery)
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  /**
   * The raw and wrapped data types are both Data, so the decoded value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Two queries are equal when their three Input wrappers are equal under Input.equals. hashCode
   * combines the same three inputs with the usual 31 multiplier, so equal queries hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BorrowerContextCheckQuery) return false

    if (appUserGuid != other.appUserGuid) return false
    if (loanGuid != other.loanGuid) return false
    if (loanAppGuid != other.loanAppGuid) return false

    return true
  }

  override fun hashCode(): Int {
    var result = appUserGuid.hashCode()
    result = 31 * result + loanGuid.hashCode()
    result = 31 * result + loanAppGuid.hashCode()
    return result
  }

  override fun toString(): String {
    return "BorrowerContextCheckQuery(appUserGuid=$appUserGuid, loanGuid=$loanGuid, loanAppGuid=$loanAppGuid)";
  }

  /**
   * The only field is contextPickerContext. It is nullable because FIELDS[0] declares the field
   * optional.
   */
  data class Data(val contextPickerContext: ContextPickerContext?) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // A null context gives writeObject a null marshaller, so the field is written as null.
        writer.writeObject(FIELDS[0], this@Data.contextPickerContext?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map binds each server argument to the query variable of the same name. The
       * true flag marks the field optional.
       */
      private val FIELDS = arrayOf(
        ResponseField.forObject(
          "contextPickerContext",
          "contextPickerContext",
          mapOf(
            "appUserGuid" to mapOf(
              "kind" to "Variable", "variableName" to "appUserGuid"
            ),
            "loanGuid" to mapOf(
              "kind" to "Variable", "variableName" to "loanGuid"
            ),
            "loanAppGuid" to mapOf(
              "kind" to "Variable", "variableName" to "loanAppGuid"
            )
          ), true, null
        )
      )

      /**
       * The lambda decodes the nested object's fields through ContextPickerContext.decode.
       */
      fun decode(reader: ResponseReader): Data {
        val res = reader.readObject<ContextPickerContext>(FIELDS[0]) { r ->
          ContextPickerContext.decode(r)
        };

        return Data(res);
      }
    }
  }

  class DataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.decode(responseReader)

  }

  /**
   * The first constructor property is the only non-null one; the server may send any of the other
   * properties as null.
   */
  data class ContextPickerContext(
    val __typename: String,
    val sideMenuTitle: String?,
    val sideMenuSubtitle: String?,
    val appUserGuid: String?,
    val loanGuid: String?,
    val loanAppGuid: String?,
    val showSwitchLoan: Boolean?
  ) {

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], sideMenuTitle)
        writer.writeString(FIELDS[2], sideMenuSubtitle)
        // The three ID fields use the CustomScalar.ID type. The cast is needed because FIELDS is a
        // plain ResponseField array, while writeCustom takes a CustomTypeField.
        writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, appUserGuid)
        writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, loanGuid)
        writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, loanAppGuid)
        writer.writeBoolean(FIELDS[6], showSwitchLoan)
      }
    }

    companion object {
      /**
       * Array positions are shared by marshaller and decode. For example, index 3 is appUserGuid
       * in both, so reordering or inserting an entry here without changing both users misaligns
       * every later field.
       */
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("sideMenuTitle", "sideMenuTitle", null, true, null),
        ResponseField.forString("sideMenuSubtitle", "sideMenuSubtitle", null, true, null),
        ResponseField.forCustomType("appUserGuid", "appUserGuid", null, true, CustomScalar.ID, null),
        ResponseField.forCustomType("loanGuid", "loanGuid", null, true, CustomScalar.ID, null),
        ResponseField.forCustomType("loanAppGuid", "loanAppGuid", null, true, CustomScalar.ID, null),
        ResponseField.forBoolean("showSwitchLoan", "showSwitchLoan", null, true, null)
      )

      fun decode(reader: ResponseReader): ContextPickerContext {
        return ContextPickerContext(
          reader.readString(FIELDS[0])!!,
          reader.readString(FIELDS[1]),
          reader.readString(FIELDS[2]),
          reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField),
          reader.readCustomType<String>(FIELDS[4] as ResponseField.CustomTypeField),
          reader.readCustomType<String>(FIELDS[5] as ResponseField.CustomTypeField),
          reader.readBoolean(FIELDS[6])
        )
      }
    }
  }

  // Writes only the variables that were explicitly defined on the query.
  class QueryVariablesWriter(val query: BorrowerContextCheckQuery): InputFieldMarshaller {
    /**
     * Writes only the defined inputs. For example, if appUserGuid alone is defined, exactly one
     * entry named appUserGuid is written as an ID, and the two loan variables are omitted.
     */
    override fun marshal(writer: InputFieldWriter) {
      if (query.appUserGuid.defined) {
        writer.writeCustom("appUserGuid", CustomScalar.ID, query.appUserGuid.value)
      }
      if (query.loanGuid.defined) {
        writer.writeCustom("loanGuid", CustomScalar.ID, query.loanGuid.value)
      }
      if (query.loanAppGuid.defined) {
        writer.writeCustom("loanAppGuid", CustomScalar.ID, query.loanAppGuid.value)
      }
    }
  }

  companion object {
    /**
     * The variable names in this document must match the keys used in valueMap, in
     * QueryVariablesWriter and in the FIELDS[0] argument references. The document is minified
     * once, when the companion is initialised.
     */
    private val OPERATION_STRING = QueryDocumentMinifier.minify("query borrowerContextCheck(\$appUserGuid: ID, \$loanGuid: ID, \$loanAppGuid: ID) {\n  contextPickerContext(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) {\n    __typename\n    sideMenuTitle\n    sideMenuSubtitle\n    appUserGuid\n    loanGuid\n    loanAppGuid\n    showSwitchLoan\n  }\n}")

    /**
     * Returns the same name that the query document declares after the query keyword.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "borrowerContextCheck"
      }

    }
  }
}
