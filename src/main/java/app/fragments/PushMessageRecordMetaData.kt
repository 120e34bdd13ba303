/*
 * Holds the unread and total counts plus an optional subtitle of a PushMessageRecordService read
 * from a GraphQL response, and writes them back out. The companion mapper reads the fields in
 * array order into the constructor, and marshaller() writes them through the same private fields
 * array, so both directions depend on its positions.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment used to map PushMessageRecordService object
 */
class PushMessageRecordMetaData(
    val __typename: String,
    val unread_count: Int,
    val total_count: Int,
    val subtitle: String?
) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeInt(fields[1], unread_count)
        writer.writeInt(fields[2], total_count)
        writer.writeString(fields[3], subtitle)
    }

    override fun equals(other: Any?): Boolean = if (this === other) true else other is PushMessageRecordMetaData &&
        this.__typename == other.__typename &&
        this.unread_count == other.unread_count &&
        this.total_count == other.total_count &&
        this.subtitle == other.subtitle

    /**
     * A null subtitle adds 0; for example, typename hash 1, counts 2 and 3 and no subtitle give
     * (((31*1+2)*31)+3)*31+0 = 31806.
     */
    override fun hashCode(): Int = (((31 * __typename.hashCode()) +
        unread_count.hashCode()) * 31 +
        total_count.hashCode()) * 31 +
        (subtitle?.hashCode() ?: 0)

    override fun toString(): String = "PushMessageRecordMetaData(__typename=$__typename, unread_count=$unread_count, total_count=$total_count, subtitle=$subtitle)"

    companion object PushMessageRecordMetaDataMapper {
        private const val fragmentDocument = "fragment PushMessageRecordMetaData on PushMessageRecordService {\n  __typename\n  unread_count\n  total_count\n  subtitle\n}"

        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("unread_count", "unread_count", null, false, null),
            ResponseField.forInt("total_count", "total_count", null, false, null),
            ResponseField.forString("subtitle", "subtitle", null, true, null)
        )

        /**
         * Maps the reader's current object into a value object.
         *
         * @param reader The reader to map from.
         */
        operator fun invoke(reader: ResponseReader): PushMessageRecordMetaData {
            val typename: String = reader.readString(fields[0])!!
            // The counts are forced with !!, so a null count throws rather than defaulting to
            // zero; nothing checks unread_count against total_count.
            val unreadCount: Int = reader.readInt(fields[1])!!
            val totalCount: Int = reader.readInt(fields[2])!!
            // Read without !!, so an absent subtitle simply becomes null.
            val subtitle: String? = reader.readString(fields[3])
            return PushMessageRecordMetaData(typename, unreadCount, totalCount, subtitle)
        }
    }
}
