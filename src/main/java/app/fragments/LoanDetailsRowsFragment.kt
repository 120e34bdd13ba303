/*
 * Models a GraphQL result object that holds a type name and a list of rows, where every row
 * carries twelve fragment views parsed from the same response object. Reading starts in the outer
 * companion invoke, which goes through readList into LoanDetailsRow's invoke; that reads the row's
 * __typename and then hands the very same reader to Fragments' invoke. Writing mirrors this:
 * marshaller emits __typename, then each row's __typename followed by its twelve fragments into
 * one writer. Each level has its own private FIELDS array that invoke and marshaller index by
 * position, so the arrays, readers and writers must stay aligned.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Immutable holder built by the companion invoke from a ResponseReader. Both properties are
 * non-null, and an empty loanDetailsRows is a valid value that round-trips as an empty list.
 */
class LoanDetailsRowsFragment(
  val __typename: String,
  val loanDetailsRows: List<LoanDetailsRow>
) {

  /**
   * Each call returns a new anonymous marshaller that reads this instance's properties only when
   * marshal runs, so creating the marshaller writes nothing.
   */
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      // FIELDS[0] is the non-null __typename string, the same entry the companion invoke reads
      // first, so the write order matches the read order.
      writer.writeString(FIELDS[0], __typename)
      // An empty list is written as an empty list. The null-safe forEach writes nothing for a null
      // value, although loanDetailsRows itself is non-null.
      writer.writeList(FIELDS[1], loanDetailsRows) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }
  }

  /**
   * Value equality over both properties: the identity check short-circuits a comparison with
   * itself, and null or any other type is never equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Kotlin classes are final by default, so this is check admits only LoanDetailsRowsFragment
    // instances.
    if (other !is LoanDetailsRowsFragment) return false

    if (__typename != other.__typename) return false
    // List equality compares the rows pairwise in order, using LoanDetailsRow.equals, so the same rows in a
    // different order are not equal.
    if (loanDetailsRows != other.loanDetailsRows) return false

    return true
  }

  override fun hashCode(): Int  {
    // For example, with a __typename hash of 5 and a list hash of 7, the result is 31 * 5 + 7 =
    // 162; larger values wrap as ordinary Int overflow.
    var result = __typename.hashCode()
    // This uses the standard 31-multiplier combination, which keeps hashCode consistent with
    // equals: two equal objects hash the same.
    result = 31 * result + loanDetailsRows.hashCode()
    return result
  }

  /**
   * The label reads "LoanDetailsRowsFragment" and not the class name, so log output will not show
   * "LoanDetailsRowsFragment".
   */
  override fun toString(): String  =
    "LoanDetailsRowsFragment(__typename=$__typename, loanDetailsRows=$loanDetailsRows)"

  /**
   * Its invoke operator lets callers parse with LoanDetailsRowsFragment(reader), reading the same
   * two FIELDS entries that marshaller writes.
   */
  companion object LoanDetailsRowsFragmentCompanion {
    /**
     * FIELDS[0] and FIELDS[1] are used by both invoke and the marshaller. Reordering this array
     * changes which field each index names on both the read side and the write side.
     */
    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("loanDetailsRows", "loanDetailsRows", null, false, null)
    )

    /**
     * The fragment text lists twelve spreads inside loanDetailsRows, in the same order as
     * LoanDetailsRow.Fragments. QUERY_TEXT is private and is not referenced elsewhere in this file.
     */
    private const val QUERY_TEXT: String =
        "fragment LoanDetailsRowsFragment on LoanDetailsResult {\n  __typename\n  loanDetailsRows {\n    __typename\n    ...LoanDetailsBorrowerTasksFragment\n    ...LoanDetailsDividerFragment\n    ...LoanDetailsGrantOrRevokeAccessFragment\n    ...LoanDetailsGroupFragment\n    ...LoanDetailsHeaderFragment\n    ...LoanDetailsKeyValuesFragment\n    ...LoanDetailsLoanApplicationStatusFragment\n    ...LoanDetailsLoanProgressFragment\n    ...LoanDetailsLoanTaskFragment\n    ...LoanDetailsUploadButtonsFragment\n    ...LoanDetailsRequestInfoFragment\n    ...LoanDetailsButtonFragment\n  }\n}"

    /**
     * Nothing is caught here, so any exception from a missing field or a failing row parse
     * propagates to the caller and no partial fragment is returned.
     */
    operator fun invoke(reader: ResponseReader): LoanDetailsRowsFragment {
      // Throws if __typename is absent, since the field is declared non-null.
      val __typename = reader.readString(FIELDS[0])!!
      // Reads the row list, building each element through LoanDetailsRow(reader). The !! after the list and
      // the map { it!! } over its elements both throw on a null, so a row that comes back null
      // fails the whole parse instead of being dropped.
      val loanDetailsRows = reader.readList(FIELDS[1]) { reader ->
        reader.readObject { reader ->
          LoanDetailsRow(reader)
        }
      }!!.map { it!! }
      return LoanDetailsRowsFragment(
        __typename = __typename,
        loanDetailsRows = loanDetailsRows
      )
    }
  }

  /**
   * One element of loanDetailsRows. It holds the row object's own __typename and a Fragments
   * holder parsed from that same object rather than from a nested one.
   */
  class LoanDetailsRow(
    val __typename: String,
    val fragments: Fragments
  ) {

    /**
     * Like the outer marshaller, each call builds a fresh object whose marshal writes this row
     * into whatever writer the list item writer supplies.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // FIELDS here resolves to LoanDetailsRowCompanion's array, not the outer class's, because
        // a nested class's own companion is searched first. Both arrays start with a __typename
        // string entry.
        writer.writeString(FIELDS[0], __typename)
        // The row's own __typename is written first, then every fragment's fields go through the
        // same writer. As a result, the row's fields and all twelve fragments end up in one flat
        // object.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Rows are equal when their __typename strings match and their Fragments holders compare equal
     * field by field.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanDetailsRow) return false

      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int  {
      // This is the same 31-based fold as the outer class, so equal rows always produce equal
      // hashes.
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String =
      "LoanDetailsRow(__typename=$__typename, fragments=$fragments)"

    /**
     * Groups the twelve fragment views of one row, all non-null. The companion invoke builds them
     * from the row's reader, and marshaller writes them back in declaration order. That order also
     * fixes the order used by equals, hashCode and toString.
     */
    class Fragments(
      val loanDetailsBorrowerTasksFragment: LoanDetailsBorrowerTasksFragment,
      val loanDetailsDividerFragment: LoanDetailsDividerFragment,
      val loanDetailsGrantOrRevokeAccessFragment: LoanDetailsGrantOrRevokeAccessFragment,
      val loanDetailsGroupFragment: LoanDetailsGroupFragment,
      val loanDetailsHeaderFragment: LoanDetailsHeaderFragment,
      val loanDetailsKeyValuesFragment: LoanDetailsKeyValuesFragment,
      val loanDetailsLoanApplicationStatusFragment: LoanDetailsLoanApplicationStatusFragment,
      val loanDetailsLoanProgressFragment: LoanDetailsLoanProgressFragment,
      val loanDetailsLoanTaskFragment: LoanDetailsLoanTaskFragment,
      val loanDetailsUploadButtonsFragment: LoanDetailsUploadButtonsFragment,
      val loanDetailsRequestInfoFragment: LoanDetailsRequestInfoFragment,
      val loanDetailsButtonFragment: LoanDetailsButtonFragment
    ) {

      /**
       * The returned marshaller writes no __typename of its own; LoanDetailsRow.marshaller writes
       * the row's type name just before delegating here.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // The twelve writer.f calls run in the same order as the constructor parameters and
            // the spreads in QUERY_TEXT. When adding or removing a fragment, keep the constructor,
            // this block, equals, hashCode, toString and the invoke reader in step.
            writer.writeFragment(loanDetailsBorrowerTasksFragment.marshaller())
            writer.writeFragment(loanDetailsDividerFragment.marshaller())
            writer.writeFragment(loanDetailsGrantOrRevokeAccessFragment.marshaller())
            writer.writeFragment(loanDetailsGroupFragment.marshaller())
            writer.writeFragment(loanDetailsHeaderFragment.marshaller())
            writer.writeFragment(loanDetailsKeyValuesFragment.marshaller())
            writer.writeFragment(loanDetailsLoanApplicationStatusFragment.marshaller())
            writer.writeFragment(loanDetailsLoanProgressFragment.marshaller())
            writer.writeFragment(loanDetailsLoanTaskFragment.marshaller())
            writer.writeFragment(loanDetailsUploadButtonsFragment.marshaller())
            writer.writeFragment(loanDetailsRequestInfoFragment.marshaller())
            writer.writeFragment(loanDetailsButtonFragment.marshaller())
          }
        }
      }

      /**
       * Two rows are equal only if all twelve fragment objects are equal one by one.
       */
      override fun equals(other: Any?): Boolean {
        // After the identity check, each of the twelve fields is compared with its own equals, and
        // comparison stops at the first difference.
        if (this === other) return true
        if (other !is Fragments) return false

        if (loanDetailsBorrowerTasksFragment != other.loanDetailsBorrowerTasksFragment) return false
        if (loanDetailsDividerFragment != other.loanDetailsDividerFragment) return false
        if (loanDetailsGrantOrRevokeAccessFragment != other.loanDetailsGrantOrRevokeAccessFragment) return false
        if (loanDetailsGroupFragment != other.loanDetailsGroupFragment) return false
        if (loanDetailsHeaderFragment != other.loanDetailsHeaderFragment) return false
        if (loanDetailsKeyValuesFragment != other.loanDetailsKeyValuesFragment) return false
        if (loanDetailsLoanApplicationStatusFragment != other.loanDetailsLoanApplicationStatusFragment) return false
        if (loanDetailsLoanProgressFragment != other.loanDetailsLoanProgressFragment) return false
        if (loanDetailsLoanTaskFragment != other.loanDetailsLoanTaskFragment) return false
        if (loanDetailsUploadButtonsFragment != other.loanDetailsUploadButtonsFragment) return false
        if (loanDetailsRequestInfoFragment != other.loanDetailsRequestInfoFragment) return false
        if (loanDetailsButtonFragment != other.loanDetailsButtonFragment) return false

        return true
      }

      /**
       * Each field is folded in with a multiplier of 31, in the same order equals checks them.
       * Overflow wraps as ordinary Int arithmetic.
       */
      override fun hashCode(): Int  {
        // The fold starts from the first fragment's hash with no seed value.
        var result = loanDetailsBorrowerTasksFragment.hashCode()
        // For instance, if the first two hashes are 2 and 3, result is 31 * 2 + 3 = 65 after this
        // line, and each later line multiplies the running value by 31 again.
        result = 31 * result + loanDetailsDividerFragment.hashCode()
        result = 31 * result + loanDetailsGrantOrRevokeAccessFragment.hashCode()
        result = 31 * result + loanDetailsGroupFragment.hashCode()
        result = 31 * result + loanDetailsHeaderFragment.hashCode()
        result = 31 * result + loanDetailsKeyValuesFragment.hashCode()
        result = 31 * result + loanDetailsLoanApplicationStatusFragment.hashCode()
        result = 31 * result + loanDetailsLoanProgressFragment.hashCode()
        result = 31 * result + loanDetailsLoanTaskFragment.hashCode()
        result = 31 * result + loanDetailsUploadButtonsFragment.hashCode()
        result = 31 * result + loanDetailsRequestInfoFragment.hashCode()
        result = 31 * result + loanDetailsButtonFragment.hashCode()
        return result
      }

      /**
       * Embeds each fragment's own toString output, so the string grows with the content of all
       * twelve fragments.
       */
      override fun toString(): String =
        "Fragments(loanDetailsBorrowerTasksFragment=$loanDetailsBorrowerTasksFragment, loanDetailsDividerFragment=$loanDetailsDividerFragment, loanDetailsGrantOrRevokeAccessFragment=$loanDetailsGrantOrRevokeAccessFragment, loanDetailsGroupFragment=$loanDetailsGroupFragment, loanDetailsHeaderFragment=$loanDetailsHeaderFragment, loanDetailsKeyValuesFragment=$loanDetailsKeyValuesFragment, loanDetailsLoanApplicationStatusFragment=$loanDetailsLoanApplicationStatusFragment, loanDetailsLoanProgressFragment=$loanDetailsLoanProgressFragment, loanDetailsLoanTaskFragment=$loanDetailsLoanTaskFragment, loanDetailsUploadButtonsFragment=$loanDetailsUploadButtonsFragment, loanDetailsRequestInfoFragment=$loanDetailsRequestInfoFragment, loanDetailsButtonFragment=$loanDetailsButtonFragment)"

      /**
       * Its invoke operator lets LoanDetailsRow's companion write Fragments(reader) to build all
       * twelve views in one call.
       */
      companion object FragmentsCompanion {
        /**
         * Twelve identical "__typename" entries, one per fragment, indexed 0 to 11 in the same
         * order as the constructor parameters. The index passed to reader.k in invoke picks the
         * entry for each fragment, so a new fragment needs a new entry at the matching position.
         */
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds all twelve fragment objects from the same row reader. Each reader.k result is
         * cast to a non-null type, so a null result for any of the twelve ends in an exception
         * rather than a null property.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
          Fragments(
            loanDetailsBorrowerTasksFragment = reader.readFragment(FIELDS[0]) { reader -> 
              LoanDetailsBorrowerTasksFragment.map(reader)
            } as LoanDetailsBorrowerTasksFragment,
            loanDetailsDividerFragment = reader.readFragment(FIELDS[1]) { reader -> 
              LoanDetailsDividerFragment.map(reader)
            } as LoanDetailsDividerFragment,
            loanDetailsGrantOrRevokeAccessFragment = reader.readFragment(FIELDS[2]) { reader -> 
              LoanDetailsGrantOrRevokeAccessFragment.map(reader)
            } as LoanDetailsGrantOrRevokeAccessFragment,
            loanDetailsGroupFragment = reader.readFragment(FIELDS[3]) { reader -> 
              LoanDetailsGroupFragment.invoke(reader)
            } as LoanDetailsGroupFragment,
            loanDetailsHeaderFragment = reader.readFragment(FIELDS[4]) { reader -> 
              LoanDetailsHeaderFragment.fromReader(reader)
            } as LoanDetailsHeaderFragment,
            loanDetailsKeyValuesFragment = reader.readFragment(FIELDS[5]) { reader -> 
              LoanDetailsKeyValuesFragment.invoke(reader)
            } as LoanDetailsKeyValuesFragment,
            loanDetailsLoanApplicationStatusFragment = reader.readFragment(FIELDS[6]) { reader -> 
              LoanDetailsLoanApplicationStatusFragment.map(reader)
            } as LoanDetailsLoanApplicationStatusFragment,
            loanDetailsLoanProgressFragment = reader.readFragment(FIELDS[7]) { reader -> 
              LoanDetailsLoanProgressFragment.invoke(reader)
            } as LoanDetailsLoanProgressFragment,
            loanDetailsLoanTaskFragment = reader.readFragment(FIELDS[8]) { reader -> 
              LoanDetailsLoanTaskFragment.map(reader)
            } as LoanDetailsLoanTaskFragment,
            loanDetailsUploadButtonsFragment = reader.readFragment(FIELDS[9]) { reader -> 
              LoanDetailsUploadButtonsFragment.map(reader)
            } as LoanDetailsUploadButtonsFragment,
            loanDetailsRequestInfoFragment = reader.readFragment(FIELDS[10]) { reader -> 
              LoanDetailsRequestInfoFragment.invoke(reader)
            } as LoanDetailsRequestInfoFragment,
            loanDetailsButtonFragment = reader.readFragment(FIELDS[11]) { reader -> 
              LoanDetailsButtonFragment.parse(reader)
            } as LoanDetailsButtonFragment
          )
      }
    }

    /**
     * Parses one row. Its FIELDS array is separate from both the outer class's array and the
     * Fragments array, though index 0 is again the non-null __typename string.
     */
    companion object LoanDetailsRowCompanion {
      /**
       * Only FIELDS[0] is read in invoke. The second entry is never referenced in this companion.
       */
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename before handing the reader to Fragments, the same order in which
       * marshaller writes them.
       */
      operator fun invoke(reader: ResponseReader): LoanDetailsRow {
        // The !! turns an absent row __typename into an exception, which aborts the outer readList
        // call and with it the whole fragment parse.
        val __typename = reader.readString(FIELDS[0])!!
        // Fragments is built from the same reader as the row, not from a nested one, because the
        // fragment fields sit on the row object itself.
        val fragments = Fragments(reader)
        return LoanDetailsRow(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }
}
