/*
 * Maps a GraphQL response for a TaskInterface value to and from a Kotlin object, keeping the
 * inline-fragment fields of EvidenceOfInsuranceTask in a nested class. The outer fromReader reads
 * __typename and hands the reader to AsEvidenceOfInsuranceTask.fromReader through readFragment,
 * while marshaller writes __typename and then delegates to the nested marshaller. Each class reads
 * and writes its values by index into its own private fields array, so the positions there, the
 * read order and the write order must all agree.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class EvidenceOfInsuranceTaskFragment(
        val __typename: String,
        val asEvidenceOfInsuranceTask: AsEvidenceOfInsuranceTask?) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], __typename)
            // When the task was some other TaskInterface type this property is null, and that null
            // marshaller is passed on as is.
            writer.writeFragment(asEvidenceOfInsuranceTask?.marshaller())
        }
    }

    companion object {
        fun fromReader(reader: ResponseReader): EvidenceOfInsuranceTaskFragment = with(reader) {
            // The !! makes parsing fail with a NullPointerException if the response lacks
            // __typename, which matches the non-nullable flag (false) given to fields[0].
            val __typename = readString(fields[0])!!
            val asEvidenceOfInsuranceTask = readFragment<AsEvidenceOfInsuranceTask>(fields[1]) { reader ->
              AsEvidenceOfInsuranceTask.fromReader(reader)
            }

            EvidenceOfInsuranceTaskFragment(__typename, asEvidenceOfInsuranceTask)
            }
        // The second field is the inline fragment, read only when __typename is EvidenceOfInsuranceTask
        private val fields: Array<ResponseField> = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("EvidenceOfInsuranceTask")))))
        /**
         * GraphQL text of the fragment; the guid, completed and activationRoute entries in the
         * nested fields array mirror its inline selection.
         */
        private val fragmentDefinition: String = "fragment EvidenceOfInsuranceTaskFragment on TaskInterface {\n" +
                "  __typename\n" +
                "  ... on EvidenceOfInsuranceTask {\n" +
                "    guid\n" +
                "    completed\n" +
                "    activationRoute\n" +
                "  }\n" +
                "}"
    }

    data class AsEvidenceOfInsuranceTask(
            val __typename: String,
            val guid: String,
            val completed: Boolean,
            val activationRoute: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeCustom(fields[1] as ResponseField.CustomTypeField, guid)
                writer.writeBoolean(fields[2], completed)
                writer.writeString(fields[3], activationRoute)
            }
        }

        companion object {
            fun fromReader(reader: ResponseReader): AsEvidenceOfInsuranceTask = with(reader) {
                // Every field of the nested class is declared non-nullable, so each read ends in
                // !! and a missing value throws instead of building a partial object.
                val __typename = readString(fields[0])!!
                // guid is read through the CustomScalar.ID adapter, so the cast must stay in step
                // with forCustomType in the field array.
                val guid = readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                val completed = readBoolean(fields[2])!!
                val activationRoute = readString(fields[3])!!

                AsEvidenceOfInsuranceTask(__typename, guid, completed, activationRoute)
            }

            private val fields: Array<ResponseField> = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                    ResponseField.Companion.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                    ResponseField.Companion.forBoolean("completed", "completed", null, false, null),
                    ResponseField.Companion.forString("activationRoute", "activationRoute", null, false, null))
        }
    }
}
