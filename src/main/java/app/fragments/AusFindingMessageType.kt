/*
 * Holds one AusFindingMessage GraphQL fragment result as an immutable tree of values that can be
 * read from an Apollo response and written back to one. Each class has a private FIELDS array, an
 * invoke(reader) factory and a marshaller(). The factory reads fields in FIELDS order and the
 * marshaller writes them at the same indexes, so the array is the single map between Kotlin
 * properties and wire names. Reading starts at the outer factory, which calls the
 * LenderMessageLine, LenderMessageTableRow and LenderParameter factories; each table row in turn
 * calls the Column factory. Marshalling walks the same tree downward, and equals and hashCode
 * compare every field structurally.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only typename is non-null, matching the one FIELDS entry built with optional set to false; every
 * other property is nullable because its FIELDS entry is optional.
 */
class AusFindingMessageType(
    val typename: String,
    val lenderMessageLine: LenderMessageLine?,
    val lenderMessageTableRow: List<LenderMessageTableRow>?,
    val lenderParameter: List<LenderParameter>?,
    val messageId: Int?,
    val messageName: String?,
    val messageType: String?,
    val messageSubType1: String?,
    val messageSubType2: String?,
    val messageStructure: String?
) {
    /**
     * Each property is written under the FIELDS entry with the matching index, so reordering
     * FIELDS without reordering these calls would put values under the wrong response names. A
     * null lenderMessageLine is passed to writeObject as null rather than as an empty object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], typename)
        writer.writeObject(FIELDS[1], lenderMessageLine?.marshaller())
        // When the list is null, value?.forEach does nothing, so no items are written. Otherwise
        // each element is written through its own marshaller in list order, which keeps row order
        // intact when the data is written back.
        writer.writeList(FIELDS[2], lenderMessageTableRow) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        writer.writeList(FIELDS[3], lenderParameter) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        writer.writeInt(FIELDS[4], messageId)
        writer.writeString(FIELDS[5], messageName)
        writer.writeString(FIELDS[6], messageType)
        writer.writeString(FIELDS[7], messageSubType1)
        writer.writeString(FIELDS[8], messageSubType2)
        writer.writeString(FIELDS[9], messageStructure)
    }

    /**
     * Nested objects and lists are compared with their own equals, and List equality is element by
     * element in order, so two messages with the same rows in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AusFindingMessageType) return false
        if (typename != other.typename) return false
        if (lenderMessageLine != other.lenderMessageLine) return false
        if (lenderMessageTableRow != other.lenderMessageTableRow) return false
        if (lenderParameter != other.lenderParameter) return false
        if (messageId != other.messageId) return false
        if (messageName != other.messageName) return false
        if (messageType != other.messageType) return false
        if (messageSubType1 != other.messageSubType1) return false
        if (messageSubType2 != other.messageSubType2) return false
        return messageStructure == other.messageStructure
    }

    /**
     * Uses the usual 31-multiplier fold, with 0 for each null field, so it stays consistent with
     * equals. For example, if only typename is set and its hash is h, the nine null fields each
     * multiply by 31 and add 0, giving h times 31 to the ninth power, with Int overflow wrapping
     * silently.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (lenderMessageLine?.hashCode() ?: 0)
        result = 31 * result + (lenderMessageTableRow?.hashCode() ?: 0)
        result = 31 * result + (lenderParameter?.hashCode() ?: 0)
        result = 31 * result + (messageId?.hashCode() ?: 0)
        result = 31 * result + (messageName?.hashCode() ?: 0)
        result = 31 * result + (messageType?.hashCode() ?: 0)
        result = 31 * result + (messageSubType1?.hashCode() ?: 0)
        result = 31 * result + (messageSubType2?.hashCode() ?: 0)
        result = 31 * result + (messageStructure?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels use the snake_case response names rather than the Kotlin property names, and
     * nested values print through their own toString.
     */
    override fun toString(): String =
        "AusFindingMessageType(__typename=$typename, lender_message_line=$lenderMessageLine, lender_message_table_row=$lenderMessageTableRow, lender_parameter=$lenderParameter, message_id=$messageId, message_name=$messageName, message_type=$messageType, message_sub_type1=$messageSubType1, message_sub_type2=$messageSubType2, message_structure=$messageStructure)"

    /**
     * Wraps the single optional text line of a lender message.
     */
    class LenderMessageLine(
        val typename: String,
        val text: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            writer.writeString(FIELDS[1], text)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LenderMessageLine) return false
            if (typename != other.typename) return false
            if (text != other.text) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (text?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Lender_message_line(__typename=$typename, text=$text)"

        companion object {
            /**
             * The fourth argument of each entry is the optional flag: false makes __typename
             * required, while text may be null.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("text", "text", null, true, null)
            )

            /**
             * The double-bang on __typename throws NullPointerException if the response has no
             * type name, so an incomplete response fails here rather than later.
             */
            operator fun invoke(reader: ResponseReader): LenderMessageLine {
                val typename: String = reader.readString(FIELDS[0])!!
                val text: String? = reader.readString(FIELDS[1])
                return LenderMessageLine(
                    typename = typename,
                    text = text
                )
            }
        }
    }

    /**
     * One cell of a lender message table row, holding an optional string value.
     */
    class Column(
        val typename: String,
        val value: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            writer.writeString(FIELDS[1], value)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Column) return false
            if (typename != other.typename) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Column(__typename=$typename, value=$value)"

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("value", "value", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Column {
                val typename: String = reader.readString(FIELDS[0])!!
                val value: String? = reader.readString(FIELDS[1])
                return Column(
                    typename = typename,
                    value = value
                )
            }
        }
    }

    /**
     * One row of the lender message table; column is null when the response omits the list, and an
     * empty list when it is present but has no cells.
     */
    class LenderMessageTableRow(
        val typename: String,
        val column: List<Column>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            // Columns are written in stored order through Column.marshaller, so cell positions
            // stay the same when the data is written back.
            writer.writeList(FIELDS[1], column) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LenderMessageTableRow) return false
            if (typename != other.typename) return false
            if (column != other.column) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (column?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Lender_message_table_row(__typename=$typename, column=$column)"

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("column", "column", null, true, null)
            )

            /**
             * Each list item gets its own nested reader, which Column.invoke consumes.
             */
            operator fun invoke(reader: ResponseReader): LenderMessageTableRow {
                val typename: String = reader.readString(FIELDS[0])!!
                // Null entries in the list are rejected
                val column: List<Column>? = reader.readList(FIELDS[1]) { listItemReader -> listItemReader.readObject { Column.invoke(it) } }?.map { it!! }
                return LenderMessageTableRow(
                    typename = typename,
                    column = column
                )
            }
        }
    }

    /**
     * One numbered, named lender parameter; number, name and value may each be null on their own.
     */
    class LenderParameter(
        val typename: String,
        val parameterNumber: Int?,
        val parameterName: String?,
        val parameterValue: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            // writeInt receives the nullable Int as is, so a missing parameter number is written
            // as null rather than as 0.
            writer.writeInt(FIELDS[1], parameterNumber)
            writer.writeString(FIELDS[2], parameterName)
            writer.writeString(FIELDS[3], parameterValue)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LenderParameter) return false
            if (typename != other.typename) return false
            if (parameterNumber != other.parameterNumber) return false
            if (parameterName != other.parameterName) return false
            if (parameterValue != other.parameterValue) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (parameterNumber?.hashCode() ?: 0)
            result = 31 * result + (parameterName?.hashCode() ?: 0)
            result = 31 * result + (parameterValue?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Lender_parameter(__typename=$typename, parameter_number=$parameterNumber, parameter_name=$parameterName, parameter_value=$parameterValue)"

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("parameter_number", "parameter_number", null, true, null),
                ResponseField.forString("parameter_name", "parameter_name", null, true, null),
                ResponseField.forString("parameter_value", "parameter_value", null, true, null)
            )

            /**
             * Fields are read in the same index order in which marshaller writes them.
             */
            operator fun invoke(reader: ResponseReader): LenderParameter {
                val typename: String = reader.readString(FIELDS[0])!!
                val parameterNumber: Int? = reader.readInt(FIELDS[1])
                val parameterName: String? = reader.readString(FIELDS[2])
                val parameterValue: String? = reader.readString(FIELDS[3])
                return LenderParameter(
                    typename = typename,
                    parameterNumber = parameterNumber,
                    parameterName = parameterName,
                    parameterValue = parameterValue
                )
            }
        }
    }

    companion object {
        /**
         * GraphQL text of the fragment. Its selection set must match the FIELDS arrays of the
         * outer class and of each nested class, so adding a field here also means adding a FIELDS
         * entry, a property, a marshaller write and a factory read at the same index.
         */
        private const val FRAGMENT_DEFINITION: String = "fragment AusFindingMessageType on AusFindingMessage {\n  __typename\n  lender_message_line {\n    __typename\n    text\n  }\n  lender_message_table_row {\n    __typename\n    column {\n      __typename\n      value\n    }\n  }\n  lender_parameter {\n    __typename\n    parameter_number\n    parameter_name\n    parameter_value\n  }\n  message_id\n  message_name\n  message_type\n  message_sub_type1\n  message_sub_type2\n  message_structure\n}"

        /**
         * Index order follows the constructor: 0 is the type name, 1 is the nested object, 2 and 3
         * are the two lists, and 4 to 9 are the scalars that marshaller and invoke address by
         * number.
         */
        private val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("lender_message_line", "lender_message_line", null, true, null),
            ResponseField.forList("lender_message_table_row", "lender_message_table_row", null, true, null),
            ResponseField.forList("lender_parameter", "lender_parameter", null, true, null),
            ResponseField.forInt("message_id", "message_id", null, true, null),
            ResponseField.forString("message_name", "message_name", null, true, null),
            ResponseField.forString("message_type", "message_type", null, true, null),
            ResponseField.forString("message_sub_type1", "message_sub_type1", null, true, null),
            ResponseField.forString("message_sub_type2", "message_sub_type2", null, true, null),
            ResponseField.forString("message_structure", "message_structure", null, true, null)
        )

        /**
         * Builds the whole tree in one pass, with each nested factory using the reader scoped to
         * its own object. The double-bang on __typename throws NullPointerException if the type
         * name is missing.
         */
        operator fun invoke(reader: ResponseReader): AusFindingMessageType {
            val typename: String = reader.readString(FIELDS[0])!!
            // When the field is null, readObject gives null and the nested factory is not run;
            // otherwise LenderMessageLine reads text from the nested reader.
            val lenderMessageLine: LenderMessageLine? = reader.readObject(FIELDS[1]) { LenderMessageLine(it) }
            // Null entries in either list are rejected
            val lenderMessageTableRow: List<LenderMessageTableRow>? = reader.readList(FIELDS[2]) { listItemReader -> listItemReader.readObject { LenderMessageTableRow(it) } }?.map { it!! }
            // Each parameter object is read by LenderParameter.invoke, and response order is kept
            // in the resulting list.
            val lenderParameter: List<LenderParameter>? = reader.readList(FIELDS[3]) { listItemReader -> listItemReader.readObject { LenderParameter(it) } }?.map { it!! }
            val messageId: Int? = reader.readInt(FIELDS[4])
            val messageName: String? = reader.readString(FIELDS[5])
            val messageType: String? = reader.readString(FIELDS[6])
            val messageSubType1: String? = reader.readString(FIELDS[7])
            val messageSubType2: String? = reader.readString(FIELDS[8])
            // A null message_structure in the response stays null here, as do the other optional
            // scalars above, with no default filled in.
            val messageStructure: String? = reader.readString(FIELDS[9])
            return AusFindingMessageType(
                typename = typename,
                lenderMessageLine = lenderMessageLine,
                lenderMessageTableRow = lenderMessageTableRow,
                lenderParameter = lenderParameter,
                messageId = messageId,
                messageName = messageName,
                messageType = messageType,
                messageSubType1 = messageSubType1,
                messageSubType2 = messageSubType2,
                messageStructure = messageStructure
            )
        }
    }
}
