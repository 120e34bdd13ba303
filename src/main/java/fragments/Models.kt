package fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.hermes.types.CustomScalar
import java.util.Date

// Nested argument types with their field lists, marshallers, mappers and value semantics.
class Models(private val target: ActivityTarget) {

    /**
     * Value type for one loan argument: two instances are equal when typename, className and guid
     * all match, and hashCode folds the same three fields so equal objects hash alike.
     */
    class ArgumentLoan(
            val typename: String,
            val className: String?,
            val guid: String
    ) {
        /**
         * Writes in the same index order as the fields array, so the field list, map and this
         * marshaller must change together or values land under the wrong keys.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], typename)
            writer.writeString(fields[1], className)
            // fields[2] is declared with forCustomType, so the cast holds; writeCustom takes only
            // a CustomTypeField, and the CustomScalar.ID adapter turns the String into the wire
            // value.
            writer.writeCustom(fields[2] as ResponseField.CustomTypeField, guid)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ArgumentLoan) return false
            if (typename != other.typename) return false
            if (className != other.className) return false
            if (guid != other.guid) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // A null className adds 0, so null and a string whose hash is 0 only differ through
            // equals, never through the hash.
            result = 31 * result + (className?.hashCode() ?: 0)
            result = 31 * result + guid.hashCode()
            return result
        }

        override fun toString(): String {
            // The label says AsLoan while the class is ArgumentLoan, so log output does not match
            // the class name.
            return "AsLoan(__typename=$typename, className=$className, guid=$guid)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("className", "className", null, true, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
            )

            /**
             * Non-null fields (__typename, guid) are force-unwrapped, so a response missing either
             * throws a NullPointerException here instead of building a partial object; className
             * alone may come back null.
             */
            fun map(reader: ResponseReader): ArgumentLoan {
                return ArgumentLoan(
                        reader.readString(fields[0])!!,
                        reader.readString(fields[1]),
                        reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    /**
     * Same shape and field list as ArgumentLoan, but equals checks `is ArgumentRemoteLoan`, so a
     * loan and a remote loan with identical values are never equal.
     */
    class ArgumentRemoteLoan(
            val typename: String,
            val className: String?,
            val guid: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], typename)
            writer.writeString(fields[1], className)
            writer.writeCustom(fields[2] as ResponseField.CustomTypeField, guid)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ArgumentRemoteLoan) return false
            if (typename != other.typename) return false
            if (className != other.className) return false
            if (guid != other.guid) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (className?.hashCode() ?: 0)
            result = 31 * result + guid.hashCode()
            return result
        }

        override fun toString(): String {
            return "AsRemoteLoan(__typename=$typename, className=$className, guid=$guid)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("className", "className", null, true, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
            )

            /**
             * Throws on a missing __typename or guid, as in ArgumentLoan.map; only className is
             * optional.
             */
            fun map(reader: ResponseReader): ArgumentRemoteLoan {
                return ArgumentRemoteLoan(
                        reader.readString(fields[0])!!,
                        reader.readString(fields[1]),
                        reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    /**
     * Unlike the two loan types, text is a plain string field, so it is read and written with
     * readString/writeString and passes through no custom scalar adapter.
     */
    class ArgumentActionText(
            val typename: String,
            val className: String?,
            val text: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], typename)
            writer.writeString(fields[1], className)
            writer.writeString(fields[2], text)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ArgumentActionText) return false
            if (typename != other.typename) return false
            if (className != other.className) return false
            if (text != other.text) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (className?.hashCode() ?: 0)
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "AsActionArgumentText(__typename=$typename, className=$className, text=$text)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("className", "className", null, true, null),
                    ResponseField.forString("text", "text", null, false, null)
            )

            /**
             * text is declared non-nullable, so a null text in the response fails at the
             * force-unwrap rather than yielding an empty value.
             */
            fun map(reader: ResponseReader): ArgumentActionText {
                return ArgumentActionText(
                        reader.readString(fields[0])!!,
                        reader.readString(fields[1]),
                        reader.readString(fields[2])!!
                )
            }
        }
    }

    /**
     * Eleven fields, each at a fixed index: id and guid (0-based 2 and 5) are ID scalars,
     * borrowerCompletedAt (9) is an ISO8601 date-time and canView (10) a boolean; the rest are
     * strings. Only typename, id and guid are required.
     */
    class ArgumentLoanDoc(
            val typename: String,
            val className: String?,
            val id: String,
            val status: String?,
            val name: String?,
            val guid: String,
            val title: String?,
            val notes: String?,
            val imageUrl: String?,
            val borrowerCompletedAt: Date?,
            val canView: Boolean?
    ) {
        /**
         * borrowerCompletedAt is written through the ISO8601DATETIME adapter, so it leaves as that
         * scalar's string form rather than the Date's toString.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], typename)
            writer.writeString(fields[1], className)
            writer.writeCustom(fields[2] as ResponseField.CustomTypeField, id)
            writer.writeString(fields[3], status)
            writer.writeString(fields[4], name)
            writer.writeCustom(fields[5] as ResponseField.CustomTypeField, guid)
            writer.writeString(fields[6], title)
            writer.writeString(fields[7], notes)
            writer.writeString(fields[8], imageUrl)
            writer.writeCustom(fields[9] as ResponseField.CustomTypeField, borrowerCompletedAt)
            writer.writeBoolean(fields[10], canView)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ArgumentLoanDoc) return false
            if (typename != other.typename) return false
            if (className != other.className) return false
            if (id != other.id) return false
            if (status != other.status) return false
            if (name != other.name) return false
            if (guid != other.guid) return false
            if (title != other.title) return false
            if (notes != other.notes) return false
            if (imageUrl != other.imageUrl) return false
            // Date equality compares the instant in milliseconds, so two dates that print alike
            // but differ in milliseconds are unequal.
            if (borrowerCompletedAt != other.borrowerCompletedAt) return false
            if (canView != other.canView) return false
            return true
        }

        /**
         * The hash follows the declared field order; each step is result*31 plus the field hash,
         * with 0 for a null field. With only typename set to hash h and all else null or 0, the
         * result is h times 31 to the tenth power, wrapping in Int.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (className?.hashCode() ?: 0)
            result = 31 * result + id.hashCode()
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + guid.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (notes?.hashCode() ?: 0)
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (borrowerCompletedAt?.hashCode() ?: 0)
            result = 31 * result + (canView?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Uses the snake_case wire names for image_url, borrower_completed_at and can_view,
            // unlike the camelCase properties.
            return "AsLoanDoc(__typename=$typename, className=$className, id=$id, status=$status, name=$name, guid=$guid, title=$title, notes=$notes, image_url=$imageUrl, borrower_completed_at=$borrowerCompletedAt, can_view=$canView)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("className", "className", null, true, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                    ResponseField.forString("status", "status", null, true, null),
                    ResponseField.forString("name", "name", null, true, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                    ResponseField.forString("title", "title", null, true, null),
                    ResponseField.forString("notes", "notes", null, true, null),
                    ResponseField.forString("image_url", "image_url", null, true, null),
                    ResponseField.forCustomType("borrower_completed_at", "borrower_completed_at", null, true, CustomScalar.ISO8601DATETIME, null),
                    ResponseField.forBoolean("can_view", "can_view", null, true, null)
            )

            /**
             * The argument order must match the constructor. The date is read without a type
             * parameter and cast, so a custom adapter that returns a non-Date would throw
             * ClassCastException here; a null date passes through as null.
             */
            fun map(reader: ResponseReader): ArgumentLoanDoc {
                return ArgumentLoanDoc(
                        reader.readString(fields[0])!!,
                        reader.readString(fields[1]),
                        reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!,
                        reader.readString(fields[3]),
                        reader.readString(fields[4]),
                        reader.readCustomType<String>(fields[5] as ResponseField.CustomTypeField)!!,
                        reader.readString(fields[6]),
                        reader.readString(fields[7]),
                        reader.readString(fields[8]),
                        reader.readCustomType(fields[9] as ResponseField.CustomTypeField) as Date?,
                        reader.readBoolean(fields[10])
                )
            }
        }
    }

    /**
     * Only typename and guid are present; both are required, so map throws if either is missing.
     */
    class ServicerProfile(
            val typename: String,
            val guid: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, guid)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServicerProfile) return false
            if (typename != other.typename) return false
            if (guid != other.guid) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + guid.hashCode()
            return result
        }

        override fun toString(): String {
            return "Servicer_profile(__typename=$typename, guid=$guid)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
            )

            fun map(reader: ResponseReader): ServicerProfile {
                return ServicerProfile(
                        reader.readString(fields[0])!!,
                        reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    /**
     * Carries both id and guid as separate ID scalars; equals and hashCode use both, so two
     * partners with the same guid but different id are distinct.
     */
    class Partner(
            val typename: String,
            val id: String,
            val guid: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(fields[2] as ResponseField.CustomTypeField, guid)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Partner) return false
            if (typename != other.typename) return false
            if (id != other.id) return false
            if (guid != other.guid) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + guid.hashCode()
            return result
        }

        override fun toString(): String {
            return "Partner(__typename=$typename, id=$id, guid=$guid)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
            )

            /**
             * Both identifiers are force-unwrapped, so a partner lacking either id or guid fails
             * during mapping.
             */
            fun map(reader: ResponseReader): Partner {
                return Partner(
                        reader.readString(fields[0])!!,
                        reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                        reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }
}
