/*
 * Reads and writes a fragment over the LoanDetailsUnion type, where only one union member carries
 * data that this code keeps. map reads __typename, then asks the reader for the type-conditioned
 * fragment and builds the nested AsLoanDetailsGrantOrRevokeAccess only through that class's own
 * map. On write, marshaller emits __typename and hands the nested marshaller, or null, to
 * writeFragment. The outer and nested classes each keep a private FIELDS array, and each class's
 * methods index only their own array.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.hermes.types.CustomScalar

data class LoanDetailsGrantOrRevokeAccessFragment(
    val __typename: String,
    val asLoanDetailsGrantOrRevokeAccess: AsLoanDetailsGrantOrRevokeAccess?
) {
    fun marshaller() = ResponseFieldMarshaller {
        it.writeString(FIELDS[0], __typename)
        // The safe call passes null when the response held another union member, so no variant
        // fields are supplied.
        it.writeFragment(asLoanDetailsGrantOrRevokeAccess?.marshaller())
    }

    companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            // Only filled in when the union member is a LoanDetailsGrantOrRevokeAccess
            ResponseField.forFragment("__typename", "__typename", listOf(
                ResponseField.Condition.typeCondition(arrayOf("LoanDetailsGrantOrRevokeAccess"))
            ))
        )

        /**
         * The inline fragment selects the variant's four fields; grantOrRevokeLoanGuid: loanGuid
         * is the alias that the nested forCustomType entry reproduces as its responseName and
         * fieldName.
         */
        private val QUERY_DOCUMENT: String = """
    |fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion {
    |  __typename
    |  ... on LoanDetailsGrantOrRevokeAccess {
    |    partnerHasAccess
    |    title
    |    actionText
    |    grantOrRevokeLoanGuid: loanGuid
    |  }
    |}"""
            .trimMargin()

        fun map(reader: ResponseReader): LoanDetailsGrantOrRevokeAccessFragment {
            return LoanDetailsGrantOrRevokeAccessFragment(
                reader.readString(FIELDS[0])!!,
                reader.readFragment(FIELDS[1]) { AsLoanDetailsGrantOrRevokeAccess.map(it) }
            )
        }
    }

    /**
     * Every property is non-nullable, so an instance exists only when all four selected fields
     * arrived with values.
     */
    data class AsLoanDetailsGrantOrRevokeAccess(
        val __typename: String,
        val partnerHasAccess: Boolean,
        val title: String,
        val actionText: String,
        val grantOrRevokeLoanGuid: String
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            it.writeBoolean(FIELDS[1], partnerHasAccess)
            it.writeString(FIELDS[2], title)
            it.writeString(FIELDS[3], actionText)
            it.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, grantOrRevokeLoanGuid)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("partnerHasAccess", "partnerHasAccess", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("actionText", "actionText", null, false, null),
                ResponseField.forCustomType(
                    "grantOrRevokeLoanGuid",
                    "loanGuid",
                    null,
                    false,
                    CustomScalar.ID,
                    null
                )
            )

            /**
             * Each read is unwrapped with !!, so a null partnerHasAccess, title, actionText or
             * loanGuid throws NullPointerException instead of producing a partial object.
             */
            fun map(reader: ResponseReader): AsLoanDetailsGrantOrRevokeAccess {
                return AsLoanDetailsGrantOrRevokeAccess(
                    reader.readString(FIELDS[0])!!,
                    reader.readBoolean(FIELDS[1])!!,
                    reader.readString(FIELDS[2])!!,
                    reader.readString(FIELDS[3])!!,
                    reader.readCustomType<String>(FIELDS[4] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }
}
