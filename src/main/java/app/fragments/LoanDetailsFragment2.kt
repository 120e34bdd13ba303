/*
 * Combines two spread fragments, LoanDetailsContextFragment and LoanDetailsRowsFragment, under one
 * __typename for a LoanDetailsResult object. map reads __typename and hands the same reader to
 * Fragments.map, so both fragments are read from the fields of this object rather than from a
 * nested one. marshaller writes __typename and then delegates to Fragments, whose marshaller
 * writes the context fragment before the rows fragment. Both nested fragments are required: a null
 * from either read throws.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LoanDetailsFragment2(
  val __typename: String,
  public val fragments: Fragments,
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Marshals directly into the same writer, so the fragments' fields sit beside
            // __typename instead of under a separate key.
            this.fragments.marshaller().marshal(writer)
        }
    }

    // Reported under the GraphQL fragment's name.
    override fun toString(): String =
        "LoanDetailsFragment(__typename=" + __typename + ", fragments=" + fragments + ")"

    /**
     * Wrapper for the two spread fragments; its RESPONSE_FIELDS entries carry no type conditions,
     * so both fragments are read whatever the object's type.
     */
    data class Fragments(
        val loanDetailsContextFragment: LoanDetailsContextFragment,
        val loanDetailsRowsFragment: LoanDetailsRowsFragment,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeFragment(this.loanDetailsContextFragment.marshaller)
                writer.writeFragment(this.loanDetailsRowsFragment.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment(
                    responseName = "__typename",
                    fieldName = "__typename",
                    conditions = null
                ), 
                ResponseField.forFragment(
                    responseName = "__typename",
                    fieldName = "__typename",
                    conditions = null
                )
            )

            /**
             * Each readFragment result is asserted with !!, so map throws if the reader yields
             * null for either fragment; the context fragment is read first, then the rows
             * fragment.
             */
            fun map(reader: ResponseReader): Fragments = Fragments(
                loanDetailsContextFragment = reader.readFragment<LoanDetailsContextFragment>(RESPONSE_FIELDS[0]) { reader ->
                    LoanDetailsContextFragment.read(reader)
                }!!,
                loanDetailsRowsFragment = reader.readFragment<LoanDetailsRowsFragment>(RESPONSE_FIELDS[1]) { reader ->
                    LoanDetailsRowsFragment(reader)
                }!!
            )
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

        private const val FRAGMENT_DEFINITION: String =
            "fragment LoanDetailsFragment on LoanDetailsResult {\n  " +
            "__typename" +
            "\n" +
            "  ...LoanDetailsContextFragment" +
            "\n" +
            "  ...LoanDetailsRowsFragment" +
            "\n}"

        /**
         * Passes this reader, not a child reader, to Fragments.map; only index 0 of this
         * companion's RESPONSE_FIELDS is read here.
         */
        fun map(reader: ResponseReader): LoanDetailsFragment2 = LoanDetailsFragment2(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.Companion.map(reader)
        )
    }
}
