/*
 * Converts a LoanDetailSection response object between GraphQL and Kotlin: a required __typename
 * and nullable key, value and value_type strings. map reads the four fields by index from
 * responseFields, and marshaller writes them back at the same indices. That shared order is all
 * that ties each property to its response field.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class LoanDetailSectionFragment(
  val __typename: String,
  val key: String?,
  val `value`: String?,
  val value_type: String?
) {

  fun marshaller(): ResponseFieldMarshaller {
    return object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Indices 0 to 3 must match the order of responseFields and the reads in map; swapping
        // entries would silently exchange values between fields.
        writer.writeString(responseFields[0], __typename)
        writer.writeString(responseFields[1], key)
        writer.writeString(responseFields[2], `value`)
        writer.writeString(responseFields[3], value_type)
      }
    }
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is LoanDetailSectionFragment) return false
    if (__typename != other.__typename) return false
    if (key != other.key) return false
    if (`value` != other.`value`) return false
    if (value_type != other.value_type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Each null property adds 0. With __typename "A" (hash 65) and all other fields null, the
    // steps give 2015, then 62465, then 1936415.
    result = result * 31 + (key?.hashCode() ?: 0)
    result = result * 31 + (`value`?.hashCode() ?: 0)
    result = result * 31 + (value_type?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LoanDetailSectionFragment(__typename=${__typename}, key=${key}, value=${`value`}, value_type=${value_type})"
  }

  companion object  {
    private val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("key", "key", null, true, null),
      ResponseField.forString("value", "value", null, true, null),
      ResponseField.forString("value_type", "value_type", null, true, null)
    )

    // GraphQL source of this fragment
    private const val fragmentDefinition: kotlin.String = "fragment LoanDetailSectionFragment on LoanDetailSection {\n  __typename\n  key\n  value\n  value_type\n}"

    fun map(reader: ResponseReader): LoanDetailSectionFragment {
      // Only __typename is forced non-null; a missing one throws a NullPointerException, while the
      // three nullable fields simply stay null.
      val typename: String = reader.readString(responseFields[0])!!
      val key: String? = reader.readString(responseFields[1])
      // The local name avoids the backticked value property name; it is passed third, in the
      // constructor's parameter order.
      val sectionValue: String? = reader.readString(responseFields[2])
      val valueType: String? = reader.readString(responseFields[3])
      return LoanDetailSectionFragment(typename, key, sectionValue, valueType)
    }
  }
}
