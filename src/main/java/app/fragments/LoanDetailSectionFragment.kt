package app.fragments

import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2

class LoanDetailSectionFragment(
  val __typename: String,
  val key: String?,
  val `value`: String?,
  val value_type: String?
) {

  fun marshaller(): n_2 {
    return object: n_2 {
      override fun a(writer: p_2) {
        writer.h(responseFields[0], __typename)
        writer.h(responseFields[1], key)
        // Backticks keep the field name value as it appears in the GraphQL selection.
        writer.h(responseFields[2], `value`)
        writer.h(responseFields[3], value_type)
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
    result = result * 31 + (key?.hashCode() ?: 0)
    result = result * 31 + (`value`?.hashCode() ?: 0)
    result = result * 31 + (value_type?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LoanDetailSectionFragment(__typename=${__typename}, key=${key}, value=${`value`}, value_type=${value_type})"
  }

  companion object  {
    /**
     * All three data fields are nullable, so map() passes through nulls without throwing; only
     * __typename is required.
     */
    private val responseFields: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.i("key", "key", null, true, null),
      q_2.g.i("value", "value", null, true, null),
      q_2.g.i("value_type", "value_type", null, true, null)
    )

    // GraphQL source of this fragment
    private const val fragmentDefinition: kotlin.String = "fragment LoanDetailSectionFragment on LoanDetailSection {\n  __typename\n  key\n  value\n  value_type\n}"

    fun map(reader: o_2): LoanDetailSectionFragment {
      val typename: String = reader.a(responseFields[0])!!
      val key: String? = reader.a(responseFields[1])
      // Named sectionValue because value is written with backticks in the constructor; it is still
      // passed third, in the value slot.
      val sectionValue: String? = reader.a(responseFields[2])
      val valueType: String? = reader.a(responseFields[3])
      // Argument order must match the constructor: key, value, value_type. All three are Strings,
      // so a swap would still compile.
      return LoanDetailSectionFragment(typename, key, sectionValue, valueType)
    }
  }
}
