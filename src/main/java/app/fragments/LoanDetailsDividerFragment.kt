/*
 * Models a fragment on a union: __typename is always read, while placeholder is read only when the
 * object's type is LoanDetailsDivider. map reads __typename with the outer RESPONSE_FIELDS and
 * then asks the reader for a conditional fragment, which AsLoanDetailsDivider.map fills from the
 * same object. marshaller writes __typename and then the nested value's own marshaller. The outer
 * and nested companions each keep a private RESPONSE_FIELDS, so the indices in each class refer
 * only to their own array.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LoanDetailsDividerFragment(
  val __typename: String,
  public val asLoanDetailsDivider: AsLoanDetailsDivider?,
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // When the object was not a LoanDetailsDivider, asLoanDetailsDivider is null, and the
            // safe call passes null to writeFragment.
            writer.writeFragment(asLoanDetailsDivider?.marshaller())
        }
    }

    /**
     * Type-specific view of the same response object, carrying its own copy of __typename
     * alongside placeholder.
     */
    data class AsLoanDetailsDivider(
        val __typename: String,
        val placeholder: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], placeholder)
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
                    responseName = "placeholder",
                    fieldName = "placeholder",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )

            /**
             * placeholder is optional and not asserted, so a missing or null value maps to null;
             * for example, {__typename: LoanDetailsDivider, placeholder: null} becomes
             * AsLoanDetailsDivider("LoanDetailsDivider", null).
             */
            fun map(reader: ResponseReader): AsLoanDetailsDivider = AsLoanDetailsDivider(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                placeholder = reader.readString(RESPONSE_FIELDS[1])
            )
        }
    }

    companion object {
        private const val FRAGMENT_DEFINITION: String =
                "fragment LoanDetailsDividerFragment on LoanDetailsUnion {\n  " + 
                "__typename" + 
                "\n  " + 
                "... on LoanDetailsDivider {" + "\n    placeholder\n  }\n}"

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = null,
                optional = false,
                conditions = null
            ), 
            ResponseField.forFragment(
                responseName = "__typename",
                fieldName = "__typename",
                conditions = listOf(
                    ResponseField.Condition.typeCondition(
                        arrayOf("LoanDetailsDivider")
                    )
                )
            )
        )

        /**
         * The reader checks the type condition on RESPONSE_FIELDS[1] against the object's
         * __typename. The lambda therefore runs only for a LoanDetailsDivider, and
         * asLoanDetailsDivider is null for any other member of the union.
         */
        fun map(reader: ResponseReader): LoanDetailsDividerFragment = LoanDetailsDividerFragment(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            asLoanDetailsDivider = reader.readFragment<AsLoanDetailsDivider>(RESPONSE_FIELDS[1]) { reader ->
                AsLoanDetailsDivider.map(reader)
            }
        )
    }
}
