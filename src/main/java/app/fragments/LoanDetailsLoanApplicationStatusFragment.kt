/*
 * Turns a GraphQL response object for the LoanDetailsUnion into a data class, and writes it back
 * out, through Apollo's reader and marshaller interfaces. The companion map reads __typename
 * first. It then hands the reader to AsLoanDetailsLoanApplicationStatus.map through a
 * type-conditioned fragment field, so the nested status is present only for that union member and
 * null otherwise. marshaller reverses this by writing __typename and then delegating to the nested
 * marshaller. Each class keeps its own FIELDS array, and its map and marshaller address fields by
 * the same indices, so reordering an array means changing both methods.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LoanDetailsLoanApplicationStatusFragment(
    val __typename: String,
    val asLoanDetailsLoanApplicationStatus: AsLoanDetailsLoanApplicationStatus?
) {
    companion object {
        private const val fragmentDefinition = "fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsLoanApplicationStatus {\n    title\n    description\n    buttonText\n    useEmbedded\n    allowChanges\n    loanAppGuid\n  }\n}"

        // The nested status is only read when the union member is a LoanDetailsLoanApplicationStatus
        private val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forFragment(
                "__typename",
                "__typename",
                listOf(
                    ResponseField.Condition.typeCondition(arrayOf("LoanDetailsLoanApplicationStatus"))
                )
            )
        )

        fun map(reader: ResponseReader): LoanDetailsLoanApplicationStatusFragment {
            // The !! throws a NullPointerException if the response has no __typename, because the
            // field is declared non-null.
            val __typename = reader.readString(FIELDS[0])!!
            val asLoanDetailsLoanApplicationStatus = reader.readFragment(FIELDS[1]) { reader ->
                AsLoanDetailsLoanApplicationStatus.map(
                    reader
                )
            }
            return LoanDetailsLoanApplicationStatusFragment(__typename, asLoanDetailsLoanApplicationStatus)
        }
    }

    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // For any other union member the safe call passes null instead of a nested marshaller.
            writer.writeFragment(asLoanDetailsLoanApplicationStatus?.marshaller())
        }
    }

    /**
     * Holds the fields selected inside the LoanDetailsLoanApplicationStatus block; only
     * loanAppGuid may be null.
     */
    data class AsLoanDetailsLoanApplicationStatus(
        val __typename: String,
        val title: String,
        val description: String,
        val buttonText: String,
        val useEmbedded: Boolean,
        val allowChanges: Boolean,
        val loanAppGuid: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeString(FIELDS[1], title)
                writer.writeString(FIELDS[2], description)
                writer.writeString(FIELDS[3], buttonText)
                writer.writeBoolean(FIELDS[4], useEmbedded)
                writer.writeBoolean(FIELDS[5], allowChanges)
                // The cast holds because FIELDS[6] is built with forCustomType, so loanAppGuid is
                // written as the ID custom scalar and may be null.
                writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, loanAppGuid)
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forString("buttonText", "buttonText", null, false, null),
                ResponseField.forBoolean("useEmbedded", "useEmbedded", null, false, null),
                ResponseField.forBoolean("allowChanges", "allowChanges", null, false, null),
                ResponseField.forCustomType("loanAppGuid", "loanAppGuid", null, true, CustomScalar.ID,
                    null)
            )

            /**
             * Fields are read in FIELDS order, and each required one uses !!, so a missing title,
             * flag or other required value throws rather than producing a partial object.
             */
            fun map(reader: ResponseReader): AsLoanDetailsLoanApplicationStatus {
                val __typename = reader.readString(FIELDS[0])!!
                val title = reader.readString(FIELDS[1])!!
                val description = reader.readString(FIELDS[2])!!
                val buttonText = reader.readString(FIELDS[3])!!
                val useEmbedded = reader.readBoolean(FIELDS[4])!!
                val allowChanges = reader.readBoolean(FIELDS[5])!!
                // No !! here because the field is declared optional, and the ID scalar is read as
                // a String.
                val loanAppGuid = reader.readCustomType<String>(FIELDS[6] as ResponseField.CustomTypeField)
                return AsLoanDetailsLoanApplicationStatus(__typename, title, description,
                    buttonText, useEmbedded, allowChanges, loanAppGuid)
            }
        }
    }

}
