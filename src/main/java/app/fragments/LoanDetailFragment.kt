/*
 * Converts one GraphQL response object between a Apollo `ResponseReader` and typed Kotlin data,
 * and back through a `ResponseFieldMarshaller`. Reading starts in the outer companion `map`, which
 * reads each field by its slot in `RESPONSE_FIELDS`. For `section_loan` and each `section_value`
 * entry, it hands a reader to the nested `map`, which reads `__typename` and then passes that same
 * reader to `Fragments.map` to pull the spread fragment. Each `marshaller` mirrors this path in
 * the same slot order, so the reading and writing sides must keep their indices aligned.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only `__typename` and `section_identifier` are non-null; the nullable properties match the
 * fields marked `optional = true` in `RESPONSE_FIELDS`.
 */
data class LoanDetailFragment(
  val __typename: String,
  val section_identifier: String,
  val section_label: String?,
  val section_loan: SectionLoan?,
  val section_type: String?,
  val section_value: List<SectionValue?>?
) {
  /**
   * Writes fields in the same index order that `map` reads them, and writes null values as they
   * are, so a mapped object written back keeps its nulls.
   */
  fun marshaller() = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], __typename)
    it.writeString(RESPONSE_FIELDS[1], section_identifier)
    it.writeString(RESPONSE_FIELDS[2], section_label)
    it.writeObject(RESPONSE_FIELDS[3], section_loan?.marshaller())
    it.writeString(RESPONSE_FIELDS[4], section_type)
    // A null item still produces a `writeObject(null)` call, so the list keeps both its length and
    // the positions of its null entries.
    it.writeList(RESPONSE_FIELDS[5], section_value) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeObject(item?.marshaller())
      }
    }
  }

  /**
   * Holds the nested `section_loan` object: its own `__typename` plus the data of the spread
   * `LoanDetailLoanSectionFragment`.
   */
  data class SectionLoan(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment is written into the same writer rather than into a nested object, so its
      // fields sit beside `__typename` in one response object.
      fragments.marshaller().marshal(it)
    }

    override fun toString(): String =
      "Section_loan(__typename=" + __typename + ", fragments=" + fragments + ")"

    data class Fragments(
      val loanDetailLoanSectionFragment: LoanDetailLoanSectionFragment
    ) {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeFragment(loanDetailLoanSectionFragment.marshaller())
      }

      companion object {
        /**
         * Uses a single fragment descriptor keyed on `__typename`; `map` and `marshaller` both
         * read and write the spread through it.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        /**
         * If `readFragment` yields null, the `!!` throws a `NullPointerException`, so the whole
         * `section_loan` read fails instead of producing a partial value.
         */
        fun map(reader: ResponseReader): Fragments {
          val loanDetailLoanSectionFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
            LoanDetailLoanSectionFragment.invoke(it)
          }!!
          return Fragments(
            loanDetailLoanSectionFragment = loanDetailLoanSectionFragment
          )
        }
      }
    }

    companion object {
      /**
       * `map` reads only slot 0 of this array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * The same reader serves both the `__typename` read and `Fragments.map`, because the
       * fragment fields come from this same response object.
       */
      fun map(reader: ResponseReader): SectionLoan {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.map(reader)
        return SectionLoan(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Has the same shape as `SectionLoan`, but each element of the `section_value` list carries a
   * `LoanDetailSectionFragment`.
   */
  data class SectionValue(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    override fun toString(): String =
      "Section_value(__typename=" + __typename + ", fragments=" + fragments + ")"

    data class Fragments(
      val loanDetailSectionFragment: LoanDetailSectionFragment
    ) {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeFragment(loanDetailSectionFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        /**
         * As in `SectionLoan.Fragments`, a null fragment result makes the `!!` throw.
         */
        fun map(reader: ResponseReader): Fragments {
          val loanDetailSectionFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
            LoanDetailSectionFragment.map(it)
          }!!
          return Fragments(
            loanDetailSectionFragment = loanDetailSectionFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * Reads `__typename` from slot 0 and then delegates the fragment read to the same reader.
       */
      fun map(reader: ResponseReader): SectionValue {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.map(reader)
        return SectionValue(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * Array order fixes the indices that `map` and `marshaller` use (0 `__typename` through 5
     * `section_value`), so reordering entries means updating both methods.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(
        responseName = "__typename",
        fieldName = "__typename",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "section_identifier",
        fieldName = "section_identifier",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "section_label",
        fieldName = "section_label",
        arguments = null,
        optional = true,
        conditions = null
      ),
      ResponseField.forObject(
        responseName = "section_loan",
        fieldName = "section_loan",
        arguments = null,
        optional = true,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "section_type",
        fieldName = "section_type",
        arguments = null,
        optional = true,
        conditions = null
      ),
      ResponseField.forList(
        responseName = "section_value",
        fieldName = "section_value",
        arguments = null,
        optional = true,
        conditions = null
      )
    )

    /**
     * The GraphQL selection that these fields mirror; each `...` spread corresponds to one of the
     * nested `Fragments` classes.
     */
    private const val FRAGMENT_DEFINITION: String = "fragment LoanDetailFragment on LoanDetail {\n" +
        "  __typename\n" +
        "  section_identifier\n" +
        "  section_label\n" +
        "  section_loan {\n" +
        "    __typename\n" +
        "    ...LoanDetailLoanSectionFragment\n" +
        "  }\n" +
        "  section_type\n" +
        "  section_value {\n" +
        "    __typename\n" +
        "    ...LoanDetailSectionFragment\n" +
        "  }\n" +
        "}"

    /**
     * A missing `__typename` or `section_identifier` makes the `!!` throw, while the four optional
     * fields are kept as null.
     */
    fun map(reader: ResponseReader): LoanDetailFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val section_identifier = reader.readString(RESPONSE_FIELDS[1])!!
      val section_label = reader.readString(RESPONSE_FIELDS[2])
      // When `section_loan` is null in the response, this result is null and `SectionLoan.map` is
      // not needed.
      val section_loan: SectionLoan? = reader.readObject(RESPONSE_FIELDS[3]) {
        SectionLoan.map(it)
      }
      val section_type = reader.readString(RESPONSE_FIELDS[4])
      // Each list element is read as an object; a null element stays null at its position, and a
      // null list leaves `section_value` null.
      val section_value: List<SectionValue?>? = reader.readList<SectionValue>(RESPONSE_FIELDS[5]) {
        it.readObject<SectionValue> { itemReader ->
          SectionValue.map(itemReader)
        }
      }
      return LoanDetailFragment(
        __typename = __typename,
        section_identifier = section_identifier,
        section_label = section_label,
        section_loan = section_loan,
        section_type = section_type,
        section_value = section_value
      )
    }
  }
}
