/*
 * Models a LoanDetailsLoanTaskUnion result whose extra fields exist only for the
 * LoanDetailsContinueLoanApp member. The companion's invoke reads __typename and hands the inline
 * fragment to AsLoanDetailsContinueLoanApp's own invoke. Writing mirrors this: it emits __typename
 * and then delegates to the nested marshaller. The outer and nested classes each keep a private
 * fields array, indexed by position in both directions.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class LoanDetailsContinueLoanAppFragment(
    val __typename: String,
    val asLoanDetailsContinueLoanApp: AsLoanDetailsContinueLoanApp?
) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            // When asLoanDetailsContinueLoanApp is null, the safe call gives writeFragment a null
            // marshaller instead of building one.
            writer.writeFragment(asLoanDetailsContinueLoanApp?.marshaller())
        }
    }

    companion object {
        private val fragmentDefinition: String =
            "fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion {\n" + "  __typename\n" + "  ... on LoanDetailsContinueLoanApp {\n" + "    title\n" + "    description: subtitle\n" + "    guid: loanAppGuid\n" + "  }\n" + "}"

        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            // Inline fragment, present only when __typename is LoanDetailsContinueLoanApp
            ResponseField.forFragment(
                "__typename",
                "__typename",
                listOf(ResponseField.Condition.typeCondition(arrayOf("LoanDetailsContinueLoanApp")))
            )
        )

        /**
         * The lambda builds the nested object only when readFragment yields a reader for the
         * fragment; otherwise asLoanDetailsContinueLoanApp stays null.
         */
        operator fun invoke(reader: ResponseReader): LoanDetailsContinueLoanAppFragment = LoanDetailsContinueLoanAppFragment(
            __typename = reader.readString(fields[0])!!,
            asLoanDetailsContinueLoanApp = reader.readFragment(fields[1]) { AsLoanDetailsContinueLoanApp(it) }
        )
    }

    /**
     * Carries the fields selected inside the inline fragment. All four are non-nullable, so a
     * response missing any of them fails in invoke with a NullPointerException rather than
     * producing a partial object.
     */
    data class AsLoanDetailsContinueLoanApp(
        val __typename: String,
        val title: String,
        val description: String,
        val guid: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(fields[0], __typename)
                writer.writeString(fields[1], title)
                writer.writeString(fields[2], description)
                // fields[3] was built with forCustomType, so this cast holds; moving that entry to
                // another index would make this cast and the one in invoke throw
                // ClassCastException.
                writer.writeCustom(fields[3] as ResponseField.CustomTypeField, guid)
            }
        }

        companion object {
            /**
             * Two response names differ from their schema names: description is read from subtitle
             * and guid from loanAppGuid, matching the aliases in the outer fragmentDefinition.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("description", "subtitle", null, false, null),
                ResponseField.forCustomType("guid", "loanAppGuid", null, false, CustomScalar.ID, null)
            )

            operator fun invoke(reader: ResponseReader): AsLoanDetailsContinueLoanApp = AsLoanDetailsContinueLoanApp(
                __typename = reader.readString(fields[0])!!,
                title = reader.readString(fields[1])!!,
                description = reader.readString(fields[2])!!,
                guid = reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField)!!
            )
        }
    }
}
