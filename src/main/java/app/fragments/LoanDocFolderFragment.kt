/*
 * Models one loan document folder from a GraphQL response and converts it to and from Apollo's
 * reader and writer. The companion's parse reads each property from the FIELDS entry at the same
 * index, and marshaller writes each property back to that same entry. Each loan_docs element is a
 * LoanDoc, which reads its __typename and then hands the same reader to LoanDocFragments so
 * LoanDocFragment can read the remaining fields. Equality and hashing compare values, with nested
 * lists compared element by element.
 */
package app.fragments

import app.hermes.types.CustomScalar
import fragments.LoanDocFragment
import java.util.Date
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * __typename and guid are non-null because parse reads them with !!; every other property may be
 * null when the response omits it.
 */
class LoanDocFolderFragment(
  val __typename: String,
  val guid: String,
  val name: String?,
  val status: String?,
  val status_message: String?,
  val borrower_complete_count: Int?,
  val borrower_marked_completed_at: Date?,
  val loan_docs: List<LoanDoc?>?
) {
  /**
   * Each property is written to the FIELDS entry with the same index that parse reads it from, so
   * reordering FIELDS means updating both methods.
   */
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(FIELDS[0], this@LoanDocFolderFragment.__typename)
      // The cast holds only because FIELDS[1] and FIELDS[6] are built with forCustomType; the ID
      // and ISO8601DATETIME scalar types decide how guid and the Date are encoded.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@LoanDocFolderFragment.guid)
      writer.writeString(FIELDS[2], this@LoanDocFolderFragment.name)
      writer.writeString(FIELDS[3], this@LoanDocFolderFragment.status)
      writer.writeString(FIELDS[4], this@LoanDocFolderFragment.status_message)
      writer.writeInt(FIELDS[5], this@LoanDocFolderFragment.borrower_complete_count)
      writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField,
          this@LoanDocFolderFragment.borrower_marked_completed_at)
      // A null loan_docs list skips the loop, and a null element passes a null marshaller to
      // writeObject in its position.
      writer.writeList(FIELDS[7], this@LoanDocFolderFragment.loan_docs, { list,
          listItemWriter ->
        list?.forEach({
          listItemWriter.writeObject(it?.marshaller())
        })
      })
    }
  }

  /**
   * Holds one loan_docs element: its __typename plus a LoanDocFragments holder with the document's
   * fragment fields.
   */
  class LoanDoc(
    val __typename: String,
    val fragments: LoanDocFragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], this@LoanDoc.__typename)
        // The fragment writes into the same writer right after __typename, so its fields are
        // written at this object's level, not as a nested object.
        this@LoanDoc.fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanDoc) return false

      if (this.__typename != other.__typename) return false
      if (this.fragments != other.fragments) return false

      return true
    }

    /**
     * Combines the same two fields that equals compares, so equal LoanDoc values hash alike.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        "Loan_doc(__typename=" + __typename + ", fragments=" + fragments + ")"

    companion object LoanDocParser {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          "__typename", "__typename", null, false, null),
          ResponseField.forString(
          "__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename first and then passes the same reader on; !! throws NullPointerException
       * if __typename is absent.
       */
      fun parse(reader: ResponseReader): LoanDoc {
        val __typename: String = reader.readString(FIELDS[0])!!
        val fragments: LoanDocFragments =
            LoanDocFragments.parse(reader)
        return LoanDoc(
            __typename = __typename,
            fragments = fragments
        )
      }
    }

    class LoanDocFragments(
      val loanDocFragment: LoanDocFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(this@LoanDocFragments.loanDocFragment.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanDocFragments) return false

        if (this.loanDocFragment != other.loanDocFragment) return false

        return true
      }

      override fun hashCode(): Int {
        return loanDocFragment.hashCode()
      }

      override fun toString(): String = "Fragments(loanDocFragment=" + loanDocFragment + ")"

      companion object LoanDocFragmentsParser {
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds LoanDocFragment from the reader passed to the readFragment callback; !! throws if
         * readFragment returns null.
         */
        fun parse(reader: ResponseReader): LoanDocFragments {
          val loanDocFragment: LoanDocFragment =
              reader.readFragment<LoanDocFragment>(FIELDS[0], { reader ->
                LoanDocFragment(reader)
              })!!
          return LoanDocFragments(
              loanDocFragment = loanDocFragment
          )
        }
      }
    }
  }

  /**
   * loan_docs uses List equality, which calls LoanDoc.equals on each element pair in order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDocFolderFragment) return false

    if (this.__typename != other.__typename) return false
    if (this.guid != other.guid) return false
    if (this.name != other.name) return false
    if (this.status != other.status) return false
    if (this.status_message != other.status_message) return false
    if (this.borrower_complete_count != other.borrower_complete_count) return false
    if (this.borrower_marked_completed_at != other.borrower_marked_completed_at) return false
    if (this.loan_docs != other.loan_docs) return false

    return true
  }

  /**
   * Each null property adds 0. For example, if only __typename and guid are set, the result is
   * (31*h(__typename) + h(guid)) * 31^6, and Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + guid.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (status?.hashCode() ?: 0)
    result = 31 * result + (status_message?.hashCode() ?: 0)
    result = 31 * result + (borrower_complete_count?.hashCode() ?: 0)
    result = 31 * result + (borrower_marked_completed_at?.hashCode() ?: 0)
    result = 31 * result + (loan_docs?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "LoanDocFolderFragment(__typename=" + __typename + ", guid=" + guid + ", name=" + name +
      ", status=" + status + ", status_message=" + status_message + ", borrower_complete_count=" +
      borrower_complete_count + ", borrower_marked_completed_at=" + borrower_marked_completed_at +
      ", loan_docs=" + loan_docs + ")"

  companion object LoanDocFolderParser {
    /**
     * The fourth argument marks a field optional. It is false only for __typename and guid, which
     * matches the !! reads in parse.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
        "__typename", "__typename", null, false, null),
        ResponseField.forCustomType(
        "guid", "guid", null, false, CustomScalar.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("status", "status", null, true, null),
        ResponseField.forString("status_message", "status_message", null, true, null),
        ResponseField.forInt("borrower_complete_count", "borrower_complete_count", null, true,
        null),
        ResponseField.forCustomType(
        "borrower_marked_completed_at", "borrower_marked_completed_at", null, true,
        CustomScalar.ISO8601DATETIME, null),
        ResponseField.forList("loan_docs", "loan_docs", null, true, null)
        )

    /**
     * GraphQL definition of this fragment.
     */
    private val QUERY_DOCUMENT: String = ("fragment LoanDocFolderFragment on LoanDocFolder {\n"
        + "  __typename\n"
        + "  guid\n"
        + "  name\n"
        + "  status\n"
        + "  status_message\n"
        + "  borrower_complete_count\n"
        + "  borrower_marked_completed_at\n"
        + "  loan_docs {\n"
        + "    __typename\n"
        + "    ...LoanDocFragment\n"
        + "  }\n"
        + "}")

    /**
     * Reads the fields in index order. Each loan_docs item is read as an object and parsed by
     * LoanDoc.parse, and a missing __typename or guid throws NullPointerException.
     */
    fun parse(reader: ResponseReader): LoanDocFolderFragment {
      val __typename: String = reader.readString(FIELDS[0])!!
      val guid: String = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      val name: String? = reader.readString(FIELDS[2])
      val status: String? = reader.readString(FIELDS[3])
      val status_message: String? = reader.readString(FIELDS[4])
      val borrower_complete_count: Int? = reader.readInt(FIELDS[5])
      val borrower_marked_completed_at: Date? =
          reader.readCustomType<Date>(FIELDS[6] as ResponseField.CustomTypeField)
      val loan_docs: List<LoanDoc?>? = reader.readList<LoanDoc>(FIELDS[7], { reader ->
        reader.readObject<LoanDoc>({ reader ->
          LoanDoc.parse(reader)
        })
      })
      return LoanDocFolderFragment(
          __typename = __typename,
          guid = guid,
          name = name,
          status = status,
          status_message = status_message,
          borrower_complete_count = borrower_complete_count,
          borrower_marked_completed_at = borrower_marked_completed_at,
          loan_docs = loan_docs
      )
    }
  }
}
