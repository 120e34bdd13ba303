/*
 * Turns a GraphQL fragment on the LoanDetailsLoanTaskUnion union into Kotlin objects and back. The
 * companion invoke reads __typename first, then the inline LoanDoc fragment, which AsLoanDoc's
 * companion builds from the same reader. Each marshaller writes fields in the same index order as
 * its selections array. Constructor parameters, selections entries and read/write calls must stay
 * aligned index by index. Equality and hashing compare every field by value.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.hermes.types.CustomScalar
/**
 * asLoanDoc is nullable because the union value may be a member other than LoanDoc, whose fields
 * the inline fragment does not select.
 */
class LoanDetailsLoanDocFragment(
  val __typename: String,
  val asLoanDoc: AsLoanDoc?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(selections[0], __typename)
      // The nested marshaller writes the LoanDoc fields next to __typename, not under a child key.
      // When asLoanDoc is null, a null marshaller is passed.
      writer.writeFragment(asLoanDoc?.marshaller())
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDetailsLoanDocFragment) return false

    if (__typename != other.__typename) return false
    if (asLoanDoc != other.asLoanDoc) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null asLoanDoc adds 0, so a typename hash h with no LoanDoc gives 31 * h.
    result = 31 * result + (asLoanDoc?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LoanDetailsLoanDocFragment(__typename=$__typename," +
        " asLoanDoc=$asLoanDoc" +
        ")"
  }

  class AsLoanDoc(
    val __typename: String,
    val loanDocId: String,
    val loanDocGuid: String,
    val loanDocName: String?,
    val status: String?,
    val can_view: Boolean?,
    val image_url: String?,
    val notes: String?
  ) {
    /**
     * Here selections resolves to AsLoanDoc's own companion array, whose eight entries match the
     * constructor order.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(selections[0], __typename)
        // Both ids are CustomScalar.ID fields, so they go through writeCustom and the custom-type
        // cast instead of writeString.
        writer.writeCustom(selections[1] as ResponseField.CustomTypeField, loanDocId)
        writer.writeCustom(selections[2] as ResponseField.CustomTypeField, loanDocGuid)
        writer.writeString(selections[3], loanDocName)
        writer.writeString(selections[4], status)
        writer.writeBoolean(selections[5], can_view)
        writer.writeString(selections[6], image_url)
        writer.writeString(selections[7], notes)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsLoanDoc) return false

      if (__typename != other.__typename) return false
      if (loanDocId != other.loanDocId) return false
      if (loanDocGuid != other.loanDocGuid) return false
      if (loanDocName != other.loanDocName) return false
      if (status != other.status) return false
      if (can_view != other.can_view) return false
      if (image_url != other.image_url) return false
      if (notes != other.notes) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + loanDocId.hashCode()
      result = 31 * result + loanDocGuid.hashCode()
      result = 31 * result + (loanDocName?.hashCode() ?: 0)
      result = 31 * result + (status?.hashCode() ?: 0)
      result = 31 * result + (can_view?.hashCode() ?: 0)
      result = 31 * result + (image_url?.hashCode() ?: 0)
      result = 31 * result + (notes?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "AsLoanDoc(__typename=$__typename," +
          " loanDocId=$loanDocId," +
          " loanDocGuid=$loanDocGuid," +
          " loanDocName=$loanDocName," +
          " status=$status," +
          " can_view=$can_view," +
          " image_url=$image_url," +
          " notes=$notes" +
          ")"
    }

    companion object {
      /**
       * Each entry pairs a response name with a schema field name; for example, loanDocId is read
       * from id. Only the first three are declared non-null, which is why invoke applies !! to
       * exactly those.
       */
      private val selections: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("loanDocId", "id", null, false, CustomScalar.ID, null),
          ResponseField.forCustomType("loanDocGuid", "guid", null, false, CustomScalar.ID, null),
          ResponseField.forString("loanDocName", "name", null, true, null),
          ResponseField.forString("status", "status", null, true, null),
          ResponseField.forBoolean("can_view", "can_view", null, true, null),
          ResponseField.forString("image_url", "image_url", null, true, null),
          ResponseField.forString("notes", "notes", null, true, null)
      )

      /**
       * Reads in the same index order the marshaller writes. A missing __typename, id or guid
       * makes !! throw NullPointerException instead of building a partial object.
       */
      operator fun invoke(reader: ResponseReader): AsLoanDoc {
        return AsLoanDoc(
            reader.readString(selections[0])!!,
            reader.readCustomType(selections[1] as ResponseField.CustomTypeField)!!,
            reader.readCustomType(selections[2] as ResponseField.CustomTypeField)!!,
            reader.readString(selections[3]),
            reader.readString(selections[4]),
            reader.readBoolean(selections[5]),
            reader.readString(selections[6]),
            reader.readString(selections[7])
        )
      }
    }
  }

  companion object {
    /**
     * trimMargin drops everything up to and including each leading |. The result is fragment
     * source whose aliases match the response names in AsLoanDoc.selections.
     */
    private val fragmentText: String = """fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion {
    |  __typename
    |  ... on LoanDoc {
    |    loanDocId: id
    |    loanDocGuid: guid
    |    loanDocName: name
    |    status
    |    can_view
    |    image_url
    |    notes
    |  }
    |}""".trimMargin()

    private val selections: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        // Inline fragment, only read when the union member is a LoanDoc
        ResponseField.forFragment("__typename",
            "__typename",
            listOf(
            	ResponseField.Condition.typeCondition(arrayOf("LoanDoc"))
            )
        )
    )

    /**
     * The lambda's reader parameter shadows the outer one and is passed to AsLoanDoc's companion
     * invoke, so both levels read the same response object.
     */
    operator fun invoke(reader: ResponseReader): LoanDetailsLoanDocFragment {
      return LoanDetailsLoanDocFragment(
          reader.readString(selections[0])!!,
          reader.readFragment(selections[1]) { reader ->
            AsLoanDoc(reader)
          }
      )
    }
  }
}
