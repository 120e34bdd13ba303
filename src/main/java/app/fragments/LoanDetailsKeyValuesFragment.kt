/*
 * Models a LoanDetailsUnion value whose outer part always carries __typename and which holds a
 * nested list of key/value rows only when the object is a LoanDetailsKeyValues. Reading runs top
 * down: the outer Mapper reads __typename and then the type-conditioned fragment through
 * AsLoanDetailsKeyValues.Mapper, which reads the list and hands each element to KeyValue.Mapper.
 * Writing mirrors that chain, with each marshaller delegating to the one for the level below. Each
 * class keeps its own private fields array, and its reader and writer both index it by position.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class LoanDetailsKeyValuesFragment(
    val __typename: String,
    val asLoanDetailsKeyValues: AsLoanDetailsKeyValues?
) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        // For any other union member the property is null, and null is what gets passed on as the
        // fragment marshaller.
        writer.writeFragment(asLoanDetailsKeyValues?.marshaller())
    }

    override fun equals(other: Any?): Boolean = if (this === other) true else other is LoanDetailsKeyValuesFragment &&
        this.__typename == other.__typename &&
        this.asLoanDetailsKeyValues == other.asLoanDetailsKeyValues

    /**
     * Kotlin's hashCode on a nullable receiver gives 0 for null, so a fragment with no key/value
     * part hashes to 31 times its typename hash.
     */
    override fun hashCode(): Int = (31 * __typename.hashCode()) +
        asLoanDetailsKeyValues.hashCode()

    override fun toString(): String = "LoanDetailsKeyValuesFragment(__typename=$__typename, asLoanDetailsKeyValues=$asLoanDetailsKeyValues)"

    /**
     * Exists only for the LoanDetailsKeyValues member of the union; once mapped, keyValues is
     * non-null and contains no null elements.
     */
    class AsLoanDetailsKeyValues(
        val __typename: String,
        val keyValues: List<KeyValue>
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            // Each KeyValue is written as a nested object through its own marshaller, in list
            // order; the null check only guards the lambda parameter, since keyValues itself is
            // non-null.
            writer.writeList(fields[1], keyValues) { list, listItemWriter ->
                if (list != null) {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        listItemWriter.writeObject(iterator.next().marshaller())
                    }
                }
            }
        }

        override fun equals(other: Any?): Boolean = if (this === other) true else other is AsLoanDetailsKeyValues &&
            this.__typename == other.__typename &&
            this.keyValues == other.keyValues

        override fun hashCode(): Int = (31 * __typename.hashCode()) +
            keyValues.hashCode()

        override fun toString(): String = "AsLoanDetailsKeyValues(__typename=$__typename, keyValues=$keyValues)"

        companion object Mapper {

            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("keyValues", "keyValues", null, false, null)
            )

            /**
             * Maps the reader's current object into a value object.
             *
             * @param reader The reader to map from.
             */
            operator fun invoke(reader: ResponseReader): AsLoanDetailsKeyValues {
                val typename: String = reader.readString(fields[0])!!
                // The !! makes mapping throw when the list itself is absent; each element is read
                // as an object and built by KeyValue.Mapper.
                val keyValues: List<KeyValue?> = reader.readList<KeyValue>(fields[1]) { listItemReader: ResponseReader.ListItemReader ->
                    listItemReader.readObject<KeyValue> { keyValuesReader: ResponseReader ->
                        KeyValue.Mapper(keyValuesReader)
                    }
                }!!
                // A null element makes it!! throw, so one null among three rows fails the whole
                // mapping instead of being dropped.
                return AsLoanDetailsKeyValues(typename, keyValues.map { it!! })
            }
        }
    }

    /**
     * One row of the list; all four strings are required, and type stays a plain string with no
     * enum conversion.
     */
    class KeyValue(
        val __typename: String,
        val key: String,
        val value: String,
        val type: String
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], key)
            writer.writeString(fields[2], value)
            writer.writeString(fields[3], type)
        }

        override fun equals(other: Any?): Boolean = if (this === other) true else other is KeyValue &&
            this.__typename == other.__typename &&
            this.key == other.key &&
            this.value == other.value &&
            this.type == other.type

        override fun hashCode(): Int = (((31 * __typename.hashCode()) +
            key.hashCode()) * 31 +
            value.hashCode()) * 31 +
            type.hashCode()

        override fun toString(): String = "KeyValue(__typename=$__typename, key=$key, value=$value, type=$type)"

        companion object Mapper {

            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("key", "key", null, false, null),
                ResponseField.forString("value", "value", null, false, null),
                ResponseField.forString("type", "type", null, false, null)
            )

            /**
             * Maps the reader's current object into a value object.
             *
             * @param reader The reader to map from.
             */
            operator fun invoke(reader: ResponseReader): KeyValue {
                val typename: String = reader.readString(fields[0])!!
                val key: String = reader.readString(fields[1])!!
                val value: String = reader.readString(fields[2])!!
                val type: String = reader.readString(fields[3])!!
                return KeyValue(typename, key, value, type)
            }
        }
    }

    companion object Mapper {
        private const val fragmentDocument = "fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion {\n  __typename\n  ... on LoanDetailsKeyValues {\n    keyValues {\n      __typename\n      key\n      value\n      type\n    }\n  }\n}"

        /**
         * The second entry is a fragment spread guarded by a type condition on
         * LoanDetailsKeyValues, so readFragment runs the nested mapper only for objects of that
         * type.
         */
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forFragment(
                "__typename",
                "__typename",
                listOf(ResponseField.Condition.typeCondition(arrayOf("LoanDetailsKeyValues")))
            )
        )

        /**
         * Maps the reader's current object into a value object.
         *
         * @param reader The reader to map from.
         */
        operator fun invoke(reader: ResponseReader): LoanDetailsKeyValuesFragment {
            val typename: String = reader.readString(fields[0])!!
            val asLoanDetailsKeyValues: AsLoanDetailsKeyValues? =
                reader.readFragment<AsLoanDetailsKeyValues>(fields[1]) { fragmentReader: ResponseReader ->
                    AsLoanDetailsKeyValues.Mapper(fragmentReader)
                }

            // The nested part stays null for any other union member, and equals, hashCode and
            // toString all accept that null.
            return LoanDetailsKeyValuesFragment(typename, asLoanDetailsKeyValues)
        }
    }
}
