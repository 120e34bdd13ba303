/*
 * Models a fragment on the LoanDetailsUnion union, where only the LoanDetailsUploadButtons member
 * adds fields. map always reads __typename, then hands the same reader to
 * AsLoanDetailsUploadButtons.map for the conditional part. marshaller writes __typename, then the
 * nested variant's fields when that variant is present. For every other union member,
 * asLoanDetailsUploadButtons is null.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LoanDetailsUploadButtonsFragment(
    val __typename: String, val asLoanDetailsUploadButtons: AsLoanDetailsUploadButtons?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        // For other union members the safe call yields null, and that null is passed on, so no
        // variant fields are written.
        val fragmentMarshaller = asLoanDetailsUploadButtons?.marshaller()
        writer.writeFragment(fragmentMarshaller)
    }

    companion object {
        private val QUERY_DOCUMENT: kotlin.String =
            "fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsUploadButtons {\n    disabled\n    disabledMessage\n  }\n}"
        // The second field is only filled when the union resolves to LoanDetailsUploadButtons
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("LoanDetailsUploadButtons"))),), )

        fun map(responseReader: ResponseReader): LoanDetailsUploadButtonsFragment {
            val __typename = responseReader.readString(LoanDetailsUploadButtonsFragment.FIELDS[0])!!
            // readFragment runs the lambda only when the type condition in FIELDS[1] matches the
            // resolved __typename. Otherwise the constructor receives null.
            return LoanDetailsUploadButtonsFragment(__typename,
                responseReader.readFragment(LoanDetailsUploadButtonsFragment.FIELDS[1]) { responseReader ->
                    LoanDetailsUploadButtonsFragment.AsLoanDetailsUploadButtons.map(
                        responseReader
                    )
                })
        } }

    data class AsLoanDetailsUploadButtons(
        val __typename: String, val disabled: Boolean, val disabledMessage: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeBoolean(FIELDS[1], disabled)
            writer.writeString(FIELDS[2], disabledMessage)
        }

        companion object {
            /**
             * disabled is flagged required and disabledMessage optional, which is why only
             * disabledMessage is nullable in the nested class.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("disabled", "disabled", null, false, null), ResponseField.forString("disabledMessage", "disabledMessage", null, true, null), )

            fun map(responseReader: ResponseReader): AsLoanDetailsUploadButtons {
                // Reads in FIELDS order. A missing disabled value fails at !! with
                // NullPointerException, while a missing disabledMessage stays null.
                return AsLoanDetailsUploadButtons(
                    responseReader.readString(FIELDS[0])!!,
                    responseReader.readBoolean(FIELDS[1])!!,
                    responseReader.readString(FIELDS[2]))
            } }
    }
}
