/*
 * Maps one GraphQL fragment result, a group of loan-detail rows, between a response reader and a
 * writer. Reading starts at the top-level invoke, which reads __typename and then, through a
 * type-conditioned fragment field, an AsLoanDetailsGroup holding a title and a list of Row
 * objects. Each Row reads its own __typename and then all eleven nested row fragments from that
 * same reader. Writing mirrors this path: each marshaller writes its scalar fields, then hands off
 * to the marshaller one level down. Each class indexes only the fields array in its own companion
 * object.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Top-level value: __typename is always required, while asLoanDetailsGroup is nullable because its
 * fragment field carries a type condition on LoanDetailsGroup.
 */
data class LoanDetailsGroupFragment(
  val __typename: String,
  val asLoanDetailsGroup: AsLoanDetailsGroup?
) {
  fun marshaller(): ResponseFieldMarshaller {
    // Writes __typename first, then the inner group; when asLoanDetailsGroup is null, null is
    // passed to writeFragment rather than the call being skipped.
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(field = fields[0], value = __typename)
      writer.writeFragment(asLoanDetailsGroup?.marshaller())
    }
  }

  /**
   * Holds the fields that apply when the union value is a LoanDetailsGroup.
   */
  data class AsLoanDetailsGroup(
    val __typename: String,
    val title: String,
    val rows: List<Row>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(field = fields[0], value = __typename)
        writer.writeString(field = fields[1], value = title)
        // Each row is written as a nested object through its own marshaller, and the value?. guard
        // covers a null list handed to the callback.
        writer.writeList(field = fields[2], values = rows) { value, listItemWriter ->
          value?.forEach { it -> listItemWriter.writeObject(it.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * invoke and marshaller address these entries by index: 0 is the type name, 1 the title and
       * 2 the rows list, so the order must not change.
       */
      private val fields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forList(
          "rows",
          "rows",
          null,
          false,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): AsLoanDetailsGroup {
        // The !! makes a missing __typename or title throw NullPointerException instead of
        // producing a partial object.
        val __typename = reader.readString(field = fields[0])!!
        val title = reader.readString(field = fields[1])!!
        // Both the list and every element must be non-null. A null list fails at !!, and a null
        // row fails at map { it!! }, while an empty rows array reads as an empty list.
        val rows = reader
            .readList<Row>(fields[2]) { listItemReader ->
              listItemReader.readObject<Row> { reader ->
                Row(reader)
              }
            }!!.map { it!! }
        return AsLoanDetailsGroup(__typename, title, rows)
      }
    }
  }

  /**
   * One row of the group; its content lives in Fragments, which are read from the same response
   * object as the row's __typename.
   */
  data class Row(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(field = fields[0], value = __typename)
        // Fragments write into this same writer rather than a nested object, matching how
        // Row.invoke passes its own reader to Fragments.invoke.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds all eleven row fragments at once, and each one is non-null.
     */
    data class Fragments(
      val loanDetailsBorrowerTasksFragment: LoanDetailsBorrowerTasksFragment,
      val loanDetailsDividerFragment: LoanDetailsDividerFragment,
      val loanDetailsGrantOrRevokeAccessFragment: LoanDetailsGrantOrRevokeAccessFragment,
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
       * Writes the fragments in the same order that invoke reads them. Keep this order in step
       * with invoke and the fields array when adding or removing a fragment.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(loanDetailsBorrowerTasksFragment.marshaller())
          writer.writeFragment(loanDetailsDividerFragment.marshaller())
          writer.writeFragment(loanDetailsGrantOrRevokeAccessFragment.marshaller())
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

      companion object {
        /**
         * One entry per fragment, all named __typename with no type conditions. invoke reads them
         * by index 0 through 10, in the declaration order of the Fragments properties.
         */
        private val fields = arrayOf(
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
         * Every read ends in !!, so a null from the reader for any one of the eleven fragments
         * fails the whole row with NullPointerException. Each lambda hands the reader to that
         * fragment type's own factory, whose name varies by type (map, fromReader, invoke, parse).
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val loanDetailsBorrowerTasksFragment = reader.readFragment<LoanDetailsBorrowerTasksFragment>(fields[0]) { reader ->
            LoanDetailsBorrowerTasksFragment.map(reader)
          }!!
          val loanDetailsDividerFragment = reader.readFragment<LoanDetailsDividerFragment>(fields[1]) { reader ->
            LoanDetailsDividerFragment.map(reader)
          }!!
          val loanDetailsGrantOrRevokeAccessFragment = reader.readFragment<LoanDetailsGrantOrRevokeAccessFragment>(fields[2]) { reader ->
            LoanDetailsGrantOrRevokeAccessFragment.map(reader)
          }!!
          val loanDetailsHeaderFragment = reader.readFragment<LoanDetailsHeaderFragment>(fields[3]) { reader ->
            LoanDetailsHeaderFragment.fromReader(reader)
          }!!
          val loanDetailsKeyValuesFragment = reader.readFragment<LoanDetailsKeyValuesFragment>(fields[4]) { reader ->
            LoanDetailsKeyValuesFragment.invoke(reader)
          }!!
          val loanDetailsLoanApplicationStatusFragment = reader.readFragment<LoanDetailsLoanApplicationStatusFragment>(fields[5]) { reader ->
            LoanDetailsLoanApplicationStatusFragment.map(reader)
          }!!
          val loanDetailsLoanProgressFragment = reader.readFragment<LoanDetailsLoanProgressFragment>(fields[6]) { reader ->
            LoanDetailsLoanProgressFragment.invoke(reader)
          }!!
          val loanDetailsLoanTaskFragment = reader.readFragment<LoanDetailsLoanTaskFragment>(fields[7]) { reader ->
            LoanDetailsLoanTaskFragment.map(reader)
          }!!
          val loanDetailsUploadButtonsFragment = reader.readFragment<LoanDetailsUploadButtonsFragment>(fields[8]) { reader ->
            LoanDetailsUploadButtonsFragment.map(reader)
          }!!
          val loanDetailsRequestInfoFragment = reader.readFragment<LoanDetailsRequestInfoFragment>(fields[9]) { reader ->
            LoanDetailsRequestInfoFragment.invoke(reader)
          }!!
          // Index 10 is the last entry of fields. Adding a fragment needs a new entry there, a new
          // read here, a new constructor property and a new writeFragment call in marshaller.
          val loanDetailsButtonFragment = reader.readFragment<LoanDetailsButtonFragment>(fields[10]) { reader ->
            LoanDetailsButtonFragment.parse(reader)
          }!!
          return Fragments(
            loanDetailsBorrowerTasksFragment,
            loanDetailsDividerFragment,
            loanDetailsGrantOrRevokeAccessFragment,
            loanDetailsHeaderFragment,
            loanDetailsKeyValuesFragment,
            loanDetailsLoanApplicationStatusFragment,
            loanDetailsLoanProgressFragment,
            loanDetailsLoanTaskFragment,
            loanDetailsUploadButtonsFragment,
            loanDetailsRequestInfoFragment,
            loanDetailsButtonFragment
          )
        }
      }
    }

    companion object {
      private val fields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Row {
        val __typename = reader.readString(field = fields[0])!!
        // The row's reader is passed on unchanged, so the fragments come from the same response
        // object as __typename and not from a nested field.
        val fragments = Fragments.invoke(reader)
        return Row(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * fields[0] is the required type name. fields[1] carries the type condition on
     * LoanDetailsGroup, which governs whether the inner group is read.
     */
    private val fields = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename",
        listOf(ResponseField.Condition.typeCondition(arrayOf("LoanDetailsGroup")))
      )
    )

    // GraphQL source of this fragment
    private val fragmentDefinition: String = "fragment LoanDetailsGroupFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsGroup {\n    title\n    rows {\n      __typename\n      ...LoanDetailsBorrowerTasksFragment\n      ...LoanDetailsDividerFragment\n      ...LoanDetailsGrantOrRevokeAccessFragment\n      ...LoanDetailsHeaderFragment\n      ...LoanDetailsKeyValuesFragment\n      ...LoanDetailsLoanApplicationStatusFragment\n      ...LoanDetailsLoanProgressFragment\n      ...LoanDetailsLoanTaskFragment\n      ...LoanDetailsUploadButtonsFragment\n      ...LoanDetailsRequestInfoFragment\n      ...LoanDetailsButtonFragment\n    }\n  }\n}"

    operator fun invoke(reader: ResponseReader): LoanDetailsGroupFragment {
      // __typename is required for every union member; a null value throws before the group is
      // read.
      val __typename = reader.readString(field = fields[0])!!
      // Unlike the nested readers, this call has no !!. A null result from readFragment, such as
      // for a union value of another type, still yields a LoanDetailsGroupFragment, with
      // asLoanDetailsGroup set to null.
      val asLoanDetailsGroup = reader
          .readFragment<AsLoanDetailsGroup>(fields[1]) { reader ->
            AsLoanDetailsGroup(reader)
          }
      return LoanDetailsGroupFragment(__typename, asLoanDetailsGroup)
    }
  }
}
