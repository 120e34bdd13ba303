/*
 * Models the LoanDetailsLoanTaskUnion fragment. Every value carries a __typename, and only members
 * of type LoanDocFolder also carry the folder fields held in the nested AsLoanDocFolder. The outer
 * companion reads __typename, then calls readFragment, which builds AsLoanDocFolder through the
 * nested mapper. The marshaller mirrors this: it writes __typename, then delegates to the nested
 * marshaller. The nested class keeps its own fieldDefs in its own companion, so outer and inner
 * indices are independent. Both classes define value equality and hashing over every property.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class LoanDetailsLoanDocFolderFragment(
    val typename: String,
    val asLoanDocFolder: AsLoanDocFolder?
) {
    val marshaller: ResponseFieldMarshaller
        get() {
            return object : ResponseFieldMarshaller {
                override fun marshal(responseWriter: ResponseWriter) {
                    responseWriter.writeString(fieldDefs[0], typename)
                    // A null asLoanDocFolder stands for a union member that was not a
                    // LoanDocFolder, so null is handed over in place of a nested marshaller.
                    responseWriter.writeFragment(if (asLoanDocFolder != null) asLoanDocFolder.marshaller else null)
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is LoanDetailsLoanDocFolderFragment)) return false
        if (this.typename != other.typename) return false
        if (this.asLoanDocFolder != other.asLoanDocFolder) return false
        return true
    }

    override fun hashCode(): Int {
        // A null asLoanDocFolder hashes to 0; for typename "A" (hash 65) the result is 65 * 31 + 0
        // = 2015.
        var result = typename.hashCode()
        result = 31 * result + asLoanDocFolder.hashCode()
        return result
    }

    override fun toString(): String =
        "LoanDetailsLoanDocFolderFragment(__typename=$typename, asLoanDocFolder=$asLoanDocFolder)"

    companion object LoanDocFolderFragmentMapper {
        /**
         * The aliases folderGuid: guid, folderName: name and folderStatus: status must match the
         * response and field names in AsLoanDocFolderMapper's fieldDefs. The other folder fields
         * are requested under their schema names.
         */
        @Suppress("SpellCheckingInspection")
        val fragmentDefinition = "fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion {\n" +
                "  __typename\n" +
                "  ... on LoanDocFolder {\n" +
                "    folderGuid: guid\n" +
                "    folderName: name\n" +
                "    folderStatus: status\n" +
                "    status_message\n" +
                "    owning_loan_guid\n" +
                "    owning_user_loan_app_guid\n" +
                "    owning_app_user_guid\n" +
                "  }\n" +
                "}"

        /**
         * __typename is read first with !!, so a missing typename throws. The lambda's parameter
         * shadows the outer reader and receives whatever reader readFragment supplies.
         */
        operator fun invoke(reader: ResponseReader): LoanDetailsLoanDocFolderFragment {
            return LoanDetailsLoanDocFolderFragment(
                reader.readString(fieldDefs[0])!!,
                reader.readFragment(fieldDefs[1]) { reader -> AsLoanDocFolder(reader) }
            )
        }

        /**
         * Entry 1 is named __typename and carries a type condition rather than a field of its own.
         * LoanDocFolder is the only type in its condition, so matching another union member would
         * mean adding it here as well as to the fragment text.
         */
        private val fieldDefs = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            // Inline fragment, only present when __typename is LoanDocFolder
            ResponseField.forFragment(
                "__typename",
                "__typename",
                listOf(
                    ResponseField.Condition.typeCondition(arrayOf("LoanDocFolder"))
                )
            )
        )
    }

    /**
     * Folder fields of the union member when it is a LoanDocFolder. Only typename and folderGuid
     * are non-null, in line with the false optional flags on their entries.
     */
    class AsLoanDocFolder(
        val typename: String,
        val folderGuid: String,
        val folderName: String?,
        val folderStatus: String?,
        val statusMessage: String?,
        val owningLoanGuid: String?,
        val owningUserLoanAppGuid: String?,
        val owningAppUserGuid: String?
    ) {
        @Suppress("SpellCheckingInspection")
        val marshaller: ResponseFieldMarshaller
            get() {
                return object : ResponseFieldMarshaller {
                    /**
                     * Inside this nested class, fieldDefs resolves to AsLoanDocFolderMapper's
                     * array, not the outer one, so these eight indices refer to the folder fields.
                     * Entries 1, 5, 6 and 7 are built with forCustomType, which is why the casts
                     * to CustomTypeField hold; reordering the array without moving the casts would
                     * throw ClassCastException.
                     */
                    override fun marshal(responseWriter: ResponseWriter) {
                        responseWriter.writeString(fieldDefs[0], typename)
                        responseWriter.writeCustom(fieldDefs[1] as ResponseField.CustomTypeField, folderGuid)
                        responseWriter.writeString(fieldDefs[2], folderName)
                        responseWriter.writeString(fieldDefs[3], folderStatus)
                        responseWriter.writeString(fieldDefs[4], statusMessage)
                        responseWriter.writeCustom(fieldDefs[5] as ResponseField.CustomTypeField, owningLoanGuid)
                        responseWriter.writeCustom(fieldDefs[6] as ResponseField.CustomTypeField, owningUserLoanAppGuid)
                        responseWriter.writeCustom(fieldDefs[7] as ResponseField.CustomTypeField, owningAppUserGuid)
                    }
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (!(other is AsLoanDocFolder)) return false
            if (this.typename != other.typename) return false
            if (this.folderGuid != other.folderGuid) return false
            if (this.folderName != other.folderName) return false
            if (this.folderStatus != other.folderStatus) return false
            if (this.statusMessage != other.statusMessage) return false
            if (this.owningLoanGuid != other.owningLoanGuid) return false
            if (this.owningUserLoanAppGuid != other.owningUserLoanAppGuid) return false
            if (this.owningAppUserGuid != other.owningAppUserGuid) return false
            return true
        }

        override fun hashCode(): Int {
            // Folds all eight properties in declaration order with multiplier 31; each null
            // optional property contributes 0.
            var result = typename.hashCode()
            result = 31 * result + folderGuid.hashCode()
            result = 31 * result + folderName.hashCode()
            result = 31 * result + folderStatus.hashCode()
            result = 31 * result + statusMessage.hashCode()
            result = 31 * result + owningLoanGuid.hashCode()
            result = 31 * result + owningUserLoanAppGuid.hashCode()
            result = 31 * result + owningAppUserGuid.hashCode()
            return result
        }

        override fun toString(): String =
            "AsLoanDocFolder(__typename=$typename, folderGuid=$folderGuid, folderName=$folderName, folderStatus=$folderStatus, status_message=$statusMessage, owning_loan_guid=$owningLoanGuid, owning_user_loan_app_guid=$owningUserLoanAppGuid, owning_app_user_guid=$owningAppUserGuid)"

        companion object AsLoanDocFolderMapper {
            /**
             * folderGuid is read with !! because its entry is not optional. The other three ID
             * fields come back as String? through readCustomType<String>, which expects the
             * CustomScalar.ID value to be a String.
             */
            operator fun invoke(reader: ResponseReader): AsLoanDocFolder {
                return AsLoanDocFolder(
                    reader.readString(fieldDefs[0])!!,
                    reader.readCustomType<String>(fieldDefs[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(fieldDefs[2]),
                    reader.readString(fieldDefs[3]),
                    reader.readString(fieldDefs[4]),
                    reader.readCustomType<String>(fieldDefs[5] as ResponseField.CustomTypeField),
                    reader.readCustomType<String>(fieldDefs[6] as ResponseField.CustomTypeField),
                    reader.readCustomType<String>(fieldDefs[7] as ResponseField.CustomTypeField)
                )
            }

            /**
             * The four custom-type entries name CustomScalar.ID as their scalar. The last three
             * keep the schema's snake_case as their response names, while folderGuid, folderName
             * and folderStatus are aliases of guid, name and status.
             */
            @Suppress("SpellCheckingInspection")
            private val fieldDefs = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("folderGuid", "guid", null, false, CustomScalar.ID, null),
                ResponseField.forString("folderName", "name", null, true, null),
                ResponseField.forString("folderStatus", "status", null, true, null),
                ResponseField.forString("status_message", "status_message", null, true, null),
                ResponseField.forCustomType("owning_loan_guid", "owning_loan_guid", null, true, CustomScalar.ID, null),
                ResponseField.forCustomType("owning_user_loan_app_guid", "owning_user_loan_app_guid", null, true, CustomScalar.ID, null),
                ResponseField.forCustomType("owning_app_user_guid", "owning_app_user_guid", null, true, CustomScalar.ID, null)
            )
        }
    }
}
