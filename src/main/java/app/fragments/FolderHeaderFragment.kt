/*
 * Holds the fields of a FolderHeader fragment from a GraphQL response and converts them both ways
 * with the Apollo runtime. The companion's invoke reads each field from a ResponseReader, and the
 * marshaller writes the fields back to a ResponseWriter. Both go through the same private
 * fieldDefs array, so each index must stay matched to the same property in both directions.
 * equals, hashCode and toString compare, hash and print all five properties.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class FolderHeaderFragment(
    val typename: String,
    val docUploadHeaderTitle: String,
    val subtitle: String,
    val subtitleColor: String,
    val description: String?
) {
    @Suppress("SpellCheckingInspection")
    val marshaller: ResponseFieldMarshaller
        get() {
            return object : ResponseFieldMarshaller {
                /**
                 * Writes the fields in fieldDefs order; only description may be null, matching the
                 * optional flag true on its entry, while the other four entries are declared
                 * non-optional.
                 */
                override fun marshal(responseWriter: ResponseWriter) {
                    responseWriter.writeString(fieldDefs[0], typename)
                    responseWriter.writeString(fieldDefs[1], docUploadHeaderTitle)
                    responseWriter.writeString(fieldDefs[2], subtitle)
                    responseWriter.writeString(fieldDefs[3], subtitleColor)
                    responseWriter.writeString(fieldDefs[4], description)
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is FolderHeaderFragment)) return false
        if (this.typename != other.typename) return false
        if (this.docUploadHeaderTitle != other.docUploadHeaderTitle) return false
        if (this.subtitle != other.subtitle) return false
        if (this.subtitleColor != other.subtitleColor) return false
        if (this.description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the five hashes with the multiplier 31; description is a String?, so a null
        // description contributes 0 through Kotlin's nullable hashCode.
        var result = typename.hashCode()
        result = 31 * result + docUploadHeaderTitle.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + subtitleColor.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String =
        "FolderHeaderFragment(__typename=$typename, docUploadHeaderTitle=$docUploadHeaderTitle, subtitle=$subtitle, subtitleColor=$subtitleColor, description=$description)"

    companion object FolderHeaderFragmentMapper {
        /**
         * The alias docUploadHeaderTitle: title matches fieldDefs[1], whose response name is
         * docUploadHeaderTitle and whose field name is title, so the value is read under the alias
         * key.
         */
        @Suppress("SpellCheckingInspection")
        val fragmentDefinition = "fragment FolderHeaderFragment on FolderHeader {\n" +
                "  __typename\n" +
                "  docUploadHeaderTitle: title\n" +
                "  subtitle\n" +
                "  subtitleColor\n" +
                "  description\n" +
                "}"

        /**
         * The !! on the first four reads throws NullPointerException if the response lacks a
         * non-null field, while a missing description passes through as null.
         */
        operator fun invoke(reader: ResponseReader): FolderHeaderFragment {
            return FolderHeaderFragment(
                reader.readString(fieldDefs[0])!!,
                reader.readString(fieldDefs[1])!!,
                reader.readString(fieldDefs[2])!!,
                reader.readString(fieldDefs[3])!!,
                reader.readString(fieldDefs[4])
            )
        }

        /**
         * Shared by invoke and the marshaller. Each entry gives, in the order forString takes
         * them, the response name, the schema field name, the arguments, whether the field is
         * optional, and the conditions.
         */
        @Suppress("SpellCheckingInspection")
        private val fieldDefs = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("docUploadHeaderTitle", "title", null, false, null),
            ResponseField.forString("subtitle", "subtitle", null, false, null),
            ResponseField.forString("subtitleColor", "subtitleColor", null, false, null),
            ResponseField.forString("description", "description", null, true, null)
        )
    }
}
