package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date

class Models {
    /**
     * Read and write share one field table, so a value produced by map is marshalled back under
     * the same response names, types and nullability.
     */
    data class AsDisclosureAssignment1(
        val __typename: String,
        val className: String?,
        val guid: String,
        val disclosure_package: DisclosurePackageFragment2?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], className)
            // The cast is required because writeCustom takes a CustomTypeField; FIELDS[2] is built
            // with forCustomType, so reordering FIELDS would make this cast fail at runtime.
            writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
            writer.writeObject(FIELDS[3], disclosure_package?.marshaller())
        }

        companion object {
            /**
             * Every marshaller and map call indexes this array by position, so an entry's index
             * must stay in step with the property it describes in both directions.
             */
            private val FIELDS: Array<ResponseField> = kotlin.arrayOf(
                ResponseField.forString("__typename", "__typename", null, false,
                    null),
                ResponseField.forString("className", "className", null, true,
                    null),
                ResponseField.forCustomType("guid", "guid", null, false,
                    CustomScalar.ID, null),
                ResponseField.forObject("disclosure_package", "disclosure_package",
                    null, true, null))

            /**
             * __typename and guid are asserted non-null to match their non-nullable declarations;
             * className and disclosure_package may be null and pass through unchanged.
             */
            fun map(reader: ResponseReader): AsDisclosureAssignment1 {
                return  AsDisclosureAssignment1(
                    __typename = reader.readString(FIELDS[0])!!,
                    className = reader.readString(FIELDS[1]),
                    guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!,
                    disclosure_package = reader.readObject<DisclosurePackageFragment2>(
                        FIELDS[3]
                    ) { reader -> DisclosurePackageFragment2.map(reader) }
                )
            }
        }
    }

    data class PageInfo1(
        val __typename: String,
        val hasNextPage: Boolean,
        val endCursor: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // hasNextPage is never null here, while endCursor may be null, for example on a page
            // with no further results.
            writer.writeBoolean(FIELDS[1], hasNextPage)
            writer.writeString(FIELDS[2], endCursor)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false,
                    null),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false,
                    null),
                ResponseField.forString("endCursor", "endCursor", null, true,
                    null)
            )

            /**
             * Arguments are positional, so their order has to match the constructor: __typename,
             * then hasNextPage, then endCursor.
             */
            fun map(reader: ResponseReader): PageInfo1 {
                return  PageInfo1(
                    reader.readString(FIELDS[0])!!,
                    reader.readBoolean(FIELDS[1])!!,
                    reader.readString(FIELDS[2])
                )
            }
        }
    }

    data class Appraisal_histories1(
        val __typename: String,
        val pageInfo: PageInfo1,
        val edges: List<Edge1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeObject(FIELDS[1], pageInfo.marshaller())
            // A null edges list is written as a null field, and a null entry inside the list is
            // written as a null object, so both levels of nullability come back unchanged after a
            // round trip.
            writer.writeList(FIELDS[2], edges) { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "pageInfo", "pageInfo", null, false,
                    null
                ),
                ResponseField.forList(
                    "edges", "edges", null, true,
                    null
                )
            )

            /**
             * pageInfo is required, so a missing or null pageInfo makes the !! throw, while a null
             * edges list maps to null rather than to an empty list.
             */
            fun map(reader: ResponseReader): Appraisal_histories1 {
                return Appraisal_histories1(
                    reader.readString(FIELDS[0])!!,
                    reader.readObject<PageInfo1>(
                        FIELDS[1]
                    ) { reader -> PageInfo1.map(reader) }!!,
                    reader.readList<Edge1>(
                        FIELDS[2]
                    ) { reader ->
                        reader.readObject<Edge1> { reader -> Edge1.map(reader) }
                    }
                )
            }
        }
    }

    data class Edge1(
        val __typename: String,
        val node: Node1?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeObject(FIELDS[1], node?.marshaller())
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "node", "node", null, true,
                    null
                )
            )

            /**
             * A null node is kept as null rather than rejected, since the node field is declared
             * nullable.
             */
            fun map(reader: ResponseReader): Edge1 {
                return Edge1(
                    reader.readString(FIELDS[0])!!,
                    reader.readObject<Node1>(
                        FIELDS[1]
                    ) { reader -> Node1.map(reader) }
                )
            }
        }
    }

    data class Node1(
        val __typename: String,
        val appraisal_history_guid: String,
        val servicer_read: Boolean,
        val event_ts: Date?,
        val status: String?,
        val status_description: String?,
        val viewable: Boolean?,
        val image_url: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], appraisal_history_guid)
            writer.writeBoolean(FIELDS[2], servicer_read)
            // A null event_ts is passed through as is, which the field allows because it is
            // declared nullable in FIELDS[3].
            writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, event_ts)
            writer.writeString(FIELDS[4], status)
            writer.writeString(FIELDS[5], status_description)
            writer.writeBoolean(FIELDS[6], viewable)
            writer.writeString(FIELDS[7], image_url)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false,
                            null),
                    ResponseField.forString("appraisal_history_guid", "appraisal_history_guid", null,
                            false, null),
                    ResponseField.forBoolean("servicer_read", "servicer_read", null, false,
                            null),
                    ResponseField.forCustomType("event_ts", "event_ts", null, true,
                            CustomScalar.ISO8601DATETIME, null),
                    ResponseField.forString("status", "status", null, true,
                            null),
                    ResponseField.forString("status_description", "status_description", null, true,
                            null),
                    ResponseField.forBoolean("viewable", "viewable", null, true,
                            null),
                    ResponseField.forString("image_url", "image_url", null, true,
                            null))

            /**
             * Reads follow FIELDS order, and each !! matches a field declared non-nullable, so a
             * null for __typename, appraisal_history_guid or servicer_read throws a
             * NullPointerException instead of building a partial node.
             */
            fun map(reader: ResponseReader): Node1 {
                return  Node1(
                        __typename = reader.readString(FIELDS[0])!!,
                        appraisal_history_guid = reader.readString(FIELDS[1])!!,
                        servicer_read = reader.readBoolean(FIELDS[2])!!,
                        event_ts = reader.readCustomType<Date>(FIELDS[3] as ResponseField.CustomTypeField),
                        status = reader.readString(FIELDS[4]),
                        status_description = reader.readString(FIELDS[5]),
                        viewable = reader.readBoolean(FIELDS[6]),
                        image_url = reader.readString(FIELDS[7])
                )
            }
        }
    }
}
