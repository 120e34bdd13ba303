/*
 * Defines a GraphQL query that fetches a list of context-picker items for one app user and parses
 * the response into typed objects. The query class carries the single `appUserGuid` variable and
 * hands Apollo its document, name, request body and response mapper. Parsing runs `Data.map`, then
 * `ContextPicker.map` for each list item, then `Fragments.map`. That last step fills whichever
 * fragment matches the item's `__typename`. The marshallers walk the same tree in reverse, writing
 * each item's typename and then its fragments.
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
import app.fragments.ContextGroupFragment
import app.fragments.PropertyCardFragment
import app.fragments.SmallButtonFragment
import app.fragments.SpacerFragment
import app.fragments.TitleFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Identity rests only on `appUserGuid`, which is also the sole input to the variables, the request
 * body and `equals`/`hashCode`.
 */
class BorrowerContextPickerQuery(val appUserGuid: String) : Query<BorrowerContextPickerQuery.Data, BorrowerContextPickerQuery.Data, Operation.Variables>, OperationDefaults<BorrowerContextPickerQuery.Data, BorrowerContextPickerQuery.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips it; its values are read from `appUserGuid` each
   * time they are requested.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call, so it always reflects the current `appUserGuid`.
    override fun valueMap(): Map<String, Any> {
      return mutableMapOf<String, Any>().apply {
        this["appUserGuid"] = this@BorrowerContextPickerQuery.appUserGuid
      }
    }

    // Writes the variable through the `ID` custom scalar, so the configured scalar adapters decide
    // how the string is encoded.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("appUserGuid", CustomScalar.ID, this@BorrowerContextPickerQuery.appUserGuid)
      }
    }
  }

  /**
   * Returns a fixed identifier string for this operation; it does not depend on the variables.
   */
  override fun operationId(): String {
    return "a5800cd944eb1b0b1d7adde6b4b9cdcc63e847e71c5dea62ca3e331bd71162ec"
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Delegates entirely to Apollo. The two flags control whether persisted-query data and the
    // full document text go into the body.
    return OperationRequestBodyComposer.compose(this,
        autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  /**
   * Entry point for parsing a response; every read starts at `Data.map` with the root reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader ->
      Data.map(responseReader)
    }
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * Compares only `appUserGuid`, matching `hashCode` below, so two instances for the same user are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is BorrowerContextPickerQuery) {
      return false
    }
    if (!appUserGuid.equals(other.appUserGuid)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return appUserGuid.hashCode()
  }

  override fun toString(): String {
    return "BorrowerContextPickerQuery(appUserGuid=${appUserGuid})"
  }

  companion object {
    /**
     * Minified once when the companion is initialised. `ContextGroupFragment` selects `rows` using
     * every other fragment but not itself, so groups nest exactly one level deep.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query borrowerContextPicker(\$appUserGuid: ID!) {\n  contextPicker(appUserGuid: \$appUserGuid) {\n    __typename\n    ...PropertyCardFragment\n    ...TitleFragment\n    ...SmallButtonFragment\n    ...ContextGroupFragment\n    ...SpacerFragment\n  }\n}\nfragment PropertyCardFragment on PropertyCard {\n  __typename\n  title\n  subtitle\n  description\n  alertCount\n  accentColor\n  guid\n  guidType\n  sac\n}\nfragment TitleFragment on Title {\n  __typename\n  title\n  headingLevel\n  count\n  countColor\n}\nfragment SmallButtonFragment on SmallButton {\n  __typename\n  title\n  icon\n  action\n  actionIcon\n  wrapInCard\n  style\n  cardColor\n}\nfragment ContextGroupFragment on ContextGroup {\n  __typename\n  title\n  rows {\n    __typename\n    ...PropertyCardFragment\n    ...TitleFragment\n    ...SmallButtonFragment\n    ...SpacerFragment\n  }\n}\nfragment SpacerFragment on Spacer {\n  __typename\n  space\n}")

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "borrowerContextPicker"
      }
    }
  }

  data class Data(
    val contextPicker: List<ContextPicker>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // Writes each item's own marshaller into the list. The null check guards the lambda's
      // nullable parameter even though `contextPicker` is non-null.
      return ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], contextPicker) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }}
      }
    }

    companion object {
      /**
       * The `appUserGuid` argument is recorded as a reference to the query variable, not a literal
       * value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("contextPicker", "contextPicker", mapOf<String, Any>(
  "appUserGuid" to mapOf(
    "kind" to "Variable", 
    "variableName" to "appUserGuid"
  )
), false, null)
      )

      fun map(reader: ResponseReader): Data {
        // The `!!` operators make parsing throw if the list itself or any element in it is null;
        // an empty list yields an empty `contextPicker`.
        val contextPicker = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<ContextPicker> { reader ->
            ContextPicker.map(reader)
          }
        }!!.map { it!! }
        return Data(
          contextPicker = contextPicker
        )
      }
    }
  }

  data class ContextPicker(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * The typename is written before the fragments, mirroring the read order in `map`.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): ContextPicker {
        // Throws if `__typename` is missing. The value is kept so callers can tell which fragment
        // field is populated.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader as the typename, because the fragment fields sit inline on
        // the item, not under a nested key.
        val fragments = Fragments.map(reader)
        return ContextPicker(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Holds one nullable slot per possible item type. Since each type condition names a different
     * type, at most one slot is non-null for a given typename.
     */
    data class Fragments(
      val propertyCardFragment: PropertyCardFragment?,
      val titleFragment: TitleFragment?,
      val smallButtonFragment: SmallButtonFragment?,
      val contextGroupFragment: ContextGroupFragment?,
      val spacerFragment: SpacerFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        // Each absent fragment passes a null marshaller, so only the populated fragment
        // contributes fields.
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(propertyCardFragment?.marshaller())
          writer.writeFragment(titleFragment?.marshaller())
          writer.writeFragment(smallButtonFragment?.marshaller)
          writer.writeFragment(contextGroupFragment?.marshaller)
          writer.writeFragment(spacerFragment?.marshaller())
        }
      }

      companion object {
        /**
         * Entries are matched by index in `map`: 0 PropertyCard, 1 Title, 2 SmallButton, 3
         * ContextGroup, 4 Spacer. Reordering them breaks parsing.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
    ResponseField.Condition.typeCondition(arrayOf("PropertyCard"))
  )),
          ResponseField.forFragment("__typename", "__typename", listOf(
    ResponseField.Condition.typeCondition(arrayOf("Title"))
  )),
          ResponseField.forFragment("__typename", "__typename", listOf(
    ResponseField.Condition.typeCondition(arrayOf("SmallButton"))
  )),
          ResponseField.forFragment("__typename", "__typename", listOf(
    ResponseField.Condition.typeCondition(arrayOf("ContextGroup"))
  )),
          ResponseField.forFragment("__typename", "__typename", listOf(
    ResponseField.Condition.typeCondition(arrayOf("Spacer"))
  ))
        )

        fun map(reader: ResponseReader): Fragments {
          // Apollo's `readFragment` skips the mapper and returns null when the item's typename
          // does not meet the field's type condition. For example, `__typename` "Spacer" leaves
          // this slot null and fills only `spacerFragment`.
          val propertyCardFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            PropertyCardFragment.map(reader)
          }
          val titleFragment = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
            TitleFragment.read(reader)
          }
          val smallButtonFragment = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
            SmallButtonFragment.invoke(reader)
          }
          val contextGroupFragment = reader.readFragment(RESPONSE_FIELDS[3]) { reader ->
            ContextGroupFragment.read(reader)
          }
          val spacerFragment = reader.readFragment(RESPONSE_FIELDS[4]) { reader ->
            SpacerFragment.invoke(reader)
          }
          // An item whose typename matches none of the five conditions produces a `Fragments` with
          // every slot null rather than an error.
          return Fragments(
            propertyCardFragment = propertyCardFragment,
            titleFragment = titleFragment,
            smallButtonFragment = smallButtonFragment,
            contextGroupFragment = contextGroupFragment,
            spacerFragment = spacerFragment
          )
        }
      }
    }
  }
}
