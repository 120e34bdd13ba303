/*
 * Maps the LoanDetailsContextFragment GraphQL fragment between Apollo response readers and
 * writers. Its outer object has a typename and a required loanDetailsContext object, which holds
 * four optional ID values and a required upload flag. The companion read functions parse fields in
 * the order of their FIELDS arrays. The marshaller properties write them back in that same order,
 * and the outer marshaller nests the inner one as an object field.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.hermes.types.CustomScalar
data class LoanDetailsContextFragment(
    val __typename: String,
    val loanDetailsContext: LoanDetailsContext
) {

    companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("loanDetailsContext", "loanDetailsContext", null, false, null)
        )

        /**
         * GraphQL text of this fragment, selecting the same fields that the read functions and
         * marshallers handle.
         */
        private val QUERY_DOCUMENT =
            "fragment LoanDetailsContextFragment on LoanDetailsResult {\n" + "  __typename\n" + "  loanDetailsContext {\n" + "    __typename\n" + "    appUserGuid\n" + "    loanGuid\n" + "    loanAppGuid\n" + "    loanDocFolderGuid\n" + "    canUploadDocs\n" + "  }\n" + "}"

        /**
         * Throws NullPointerException through !! if either the typename or the loanDetailsContext
         * object is absent, since both fields are declared non-nullable.
         */
        fun read(reader: ResponseReader): LoanDetailsContextFragment {
            val __typename = reader.readString(FIELDS[0])!!
            val loanDetailsContext = reader.readObject(FIELDS[1]) { LoanDetailsContext.read(it) }!!
            return LoanDetailsContextFragment(__typename = __typename, loanDetailsContext = loanDetailsContext);
        }
    }

    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(FIELDS[0], __typename)
            // Writes the inner context as a nested object through its own marshaller.
            writer.writeObject(FIELDS[1], loanDetailsContext.marshaller)
        }

    /**
     * Holds the loan identifiers as nullable strings, declared as CustomScalar.ID in FIELDS, plus
     * a non-null canUploadDocs flag.
     */
    data class LoanDetailsContext(
        val __typename: String,
        val appUserGuid: String?,
        val loanGuid: String?,
        val loanAppGuid: String?,
        val loanDocFolderGuid: String?,
        val canUploadDocs: Boolean
    ) {

        companion object {
            /**
             * The cast to ResponseField.CustomTypeField in read and marshaller depends on indices 1 to 4 being built
             * with ResponseField.b and CustomScalar.ID. Reordering this array breaks those casts.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("appUserGuid", "appUserGuid", null, true, CustomScalar.ID, null),
                ResponseField.forCustomType("loanGuid", "loanGuid", null, true, CustomScalar.ID, null),
                ResponseField.forCustomType("loanAppGuid", "loanAppGuid", null, true, CustomScalar.ID, null),
                ResponseField.forCustomType("loanDocFolderGuid", "loanDocFolderGuid", null, true, CustomScalar.ID, null),
                ResponseField.forBoolean("canUploadDocs", "canUploadDocs", null, false, null)
            )

            /**
             * Reads the four ID fields through readCustomType and casts each result to String?. A
             * null ID stays null, while a non-null value that is not a String throws
             * ClassCastException. canUploadDocs is required, so a missing value throws
             * NullPointerException through !!.
             */
            fun read(reader: ResponseReader): LoanDetailsContext {
                val __typename = reader.readString(FIELDS[0])!!
                val appUserGuid = reader.readCustomType(FIELDS[1] as ResponseField.CustomTypeField) as String?
                val loanGuid = reader.readCustomType(FIELDS[2] as ResponseField.CustomTypeField) as String?
                val loanAppGuid = reader.readCustomType(FIELDS[3] as ResponseField.CustomTypeField) as String?
                val loanDocFolderGuid = reader.readCustomType(FIELDS[4] as ResponseField.CustomTypeField) as String?
                val canUploadDocs = reader.readBoolean(FIELDS[5])!!

                return LoanDetailsContext(
                    __typename = __typename,
                    appUserGuid = appUserGuid,
                    loanGuid = loanGuid,
                    loanAppGuid = loanAppGuid,
                    loanDocFolderGuid = loanDocFolderGuid,
                    canUploadDocs = canUploadDocs
                );
            }
        }

        /**
         * Writes each ID back with writeCustom, passing null through unchanged for absent IDs,
         * then writes the required flag; the indices must stay aligned with those used in read.
         */
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, appUserGuid)
                writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, loanGuid)
                writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, loanAppGuid)
                writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, loanDocFolderGuid)
                writer.writeBoolean(FIELDS[5], canUploadDocs)
            }
    }

}
