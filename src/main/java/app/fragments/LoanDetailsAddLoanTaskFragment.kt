/*
 * Converts a LoanDetailsLoanTaskUnion object between an Apollo response and Kotlin. map reads
 * __typename and, for a LoanDetailsAddLoanTask, the nested task fields. marshaller writes them
 * back. Both directions index the companion-private fields arrays by position, so each array's
 * order must match its reads and writes.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LoanDetailsAddLoanTaskFragment(
        val __typename: String,
        val asLoanDetailsAddLoanTask: AsLoanDetailsAddLoanTask?
) {
    /**
     * Holds the task values: title is required, while the three ID values may be null.
     */
    data class AsLoanDetailsAddLoanTask(
            val __typename: String,
            val title: String,
            val loanGuid: String?,
            val loanAppGuid: String?,
            val borrowerId: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeString(fields[1], title)
                // These casts hold because entries 2 to 4 were built with forCustomType;
                // reordering fields would make them fail at runtime.
                writer.writeCustom(fields[2] as ResponseField.CustomTypeField, loanGuid)
                writer.writeCustom(fields[3] as ResponseField.CustomTypeField, loanAppGuid)
                writer.writeCustom(fields[4] as ResponseField.CustomTypeField, borrowerId)
            }
        }

        companion object {
            /**
             * The !! calls throw a NullPointerException if __typename or title is absent, since
             * both are declared non-null in fields.
             */
            fun map(reader: ResponseReader): AsLoanDetailsAddLoanTask {
                return AsLoanDetailsAddLoanTask(
                        __typename = reader.readString(fields[0])!!,
                        title = reader.readString(fields[1])!!,
                        loanGuid = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField),
                        loanAppGuid = reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField),
                        borrowerId = reader.readCustomType<String>(fields[4] as ResponseField.CustomTypeField)
                )
            }

            /**
             * The boolean argument marks optionality: false for __typename and title, true for the
             * ID-typed custom scalars, which are read as String.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forCustomType("loanGuid", "loanGuid", null, true, CustomScalar.ID, null),
                    ResponseField.forCustomType("loanAppGuid", "loanAppGuid", null, true, CustomScalar.ID, null),
                    ResponseField.forCustomType("borrowerId", "borrowerId", null, true, CustomScalar.ID, null)
            )
        }
    }

    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            val `$asLoanDetailsAddLoanTask`: AsLoanDetailsAddLoanTask? = asLoanDetailsAddLoanTask
            // The nested marshaller writes into this same writer, so the task fields sit beside
            // __typename; for any other union member this passes null.
            writer.writeFragment(`$asLoanDetailsAddLoanTask`?.marshaller())
        }
    }

    companion object {
        /**
         * readFragment applies the type condition in fields[1], so AsLoanDetailsAddLoanTask.map
         * builds the nested value only for LoanDetailsAddLoanTask objects.
         */
        fun map(reader: ResponseReader): LoanDetailsAddLoanTaskFragment {
            return LoanDetailsAddLoanTaskFragment(
                    __typename = reader.readString(fields[0])!!,
                    asLoanDetailsAddLoanTask = reader.readFragment(fields[1], AsLoanDetailsAddLoanTask::map)
            )
        }

        private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("LoanDetailsAddLoanTask"))
                ))
        )

        /**
         * GraphQL text of the fragment, whose selections match the entries of both fields arrays.
         */
        private const val document: String = "fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion {\n" +
                "  __typename\n" +
                "  ... on LoanDetailsAddLoanTask {\n" +
                "    title\n" +
                "    loanGuid\n" +
                "    loanAppGuid\n" +
                "    borrowerId\n" +
                "  }\n" +
                "}"
    }
}
