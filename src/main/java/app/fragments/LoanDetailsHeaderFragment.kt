/*
 * Converts a LoanDetailsUnion value in a GraphQL response to and from a Kotlin object, holding the
 * LoanDetailsHeader inline-fragment fields in a nested class. fromReader reads __typename and
 * passes the reader to AsLoanDetailsHeader.fromReader via readFragment; marshaller writes
 * __typename and then the nested marshaller's output. Within each class, reads and writes go by
 * position in a private fields array, so reordering that array without changing the indices breaks
 * both directions.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LoanDetailsHeaderFragment(
        val __typename: String,
        val asLoanDetailsHeader: AsLoanDetailsHeader?) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeFragment(asLoanDetailsHeader?.marshaller())
        }
    }

    companion object {
        fun fromReader(reader: ResponseReader): LoanDetailsHeaderFragment = with(reader) {
            val __typename = readString(fields[0])!!
            // For a response whose __typename is "LoanDetailsHeader" this yields an
            // AsLoanDetailsHeader; for any other union member it yields null.
            val asLoanDetailsHeader = readFragment<AsLoanDetailsHeader>(fields[1]) { reader ->
              AsLoanDetailsHeader.fromReader(reader)
            }

            LoanDetailsHeaderFragment(__typename, asLoanDetailsHeader)
            }
        // The second field is the inline fragment, read only when __typename is LoanDetailsHeader
        private val fields: Array<ResponseField> = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("LoanDetailsHeader")))))
        /**
         * GraphQL text of the fragment, whose inline selection the nested fields array mirrors
         * entry by entry.
         */
        private val fragmentDefinition: String = "fragment LoanDetailsHeaderFragment on LoanDetailsUnion {\n" +
                "  __typename\n" +
                "  ... on LoanDetailsHeader {\n" +
                "    title\n" +
                "    type\n" +
                "    headerLoanGuid: loanGuid\n" +
                "    loanAppGuid\n" +
                "    badgeCount\n" +
                "  }\n" +
                "}"
    }

    data class AsLoanDetailsHeader(
            val __typename: String,
            val title: String,
            val type: String,
            val headerLoanGuid: String?,
            val loanAppGuid: String?,
            val badgeCount: Int?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeString(fields[1], title)
                writer.writeString(fields[2], type)
                // The cast lets the CustomScalar.ID adapter handle the nullable GUIDs; it only
                // holds because fields[3] and fields[4] are built with forCustomType.
                writer.writeCustom(fields[3] as ResponseField.CustomTypeField, headerLoanGuid)
                writer.writeCustom(fields[4] as ResponseField.CustomTypeField, loanAppGuid)
                writer.writeInt(fields[5], badgeCount)
            }
        }

        companion object {
            fun fromReader(reader: ResponseReader): AsLoanDetailsHeader = with(reader) {
                val __typename = readString(fields[0])!!
                val title = readString(fields[1])!!
                val type = readString(fields[2])!!
                // Unlike title and type, the last three fields are declared nullable (true), so
                // they are read without !! and may stay null.
                val headerLoanGuid = readCustomType<String>(fields[3] as ResponseField.CustomTypeField)
                val loanAppGuid = readCustomType<String>(fields[4] as ResponseField.CustomTypeField)
                val badgeCount = readInt(fields[5])

                AsLoanDetailsHeader(__typename, title, type, headerLoanGuid, loanAppGuid, badgeCount)
            }

            /**
             * Index 3 takes headerLoanGuid as its response name and loanGuid as its field name, so
             * the value is looked up in the response under the alias key from the fragment text,
             * not under loanGuid.
             */
            private val fields: Array<ResponseField> = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forString("title", "title", null, false, null),
                    ResponseField.Companion.forString("type", "type", null, false, null),
                    ResponseField.Companion.forCustomType("headerLoanGuid", "loanGuid", null, true, CustomScalar.ID, null),
                    ResponseField.Companion.forCustomType("loanAppGuid", "loanAppGuid", null, true, CustomScalar.ID, null),
                    ResponseField.Companion.forInt("badgeCount", "badgeCount", null, true, null))
        }
    }
}
