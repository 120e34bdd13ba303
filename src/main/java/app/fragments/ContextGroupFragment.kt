/*
 * Maps a GraphQL ContextGroup fragment between Apollo response readers and writers: a typename, a
 * title and a list of rows, where each row carries whichever of four row fragments matches its
 * type. Reading goes from the companion read through Row.read into Fragments.read. Marshalling
 * walks the same tree through the nested marshaller properties. Each level reads and writes its
 * fields in the order of its field array.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ContextGroupFragment(

    val __typename: String,
    val title: String,
    val rows: List<Row>
) {

    /**
     * Writes the root fields by index into ROOT_FIELDS, so these indices must match that array's
     * order, and each row goes out as a nested object through its own marshaller.
     */
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(ROOT_FIELDS[0], __typename)
            writer.writeString(ROOT_FIELDS[1], title)
            writer.writeList(ROOT_FIELDS[2], rows) { value, listItemWriter ->
                value?.forEach {
                    listItemWriter.writeObject(it.marshaller)
                }
            }
        }

    data class Row(
        val __typename: String,
        val fragments: Fragments
    ) {

        companion object {
            private val ROOT_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the row's typename, then hands the same reader to Fragments.read so the
             * fragment fields are resolved against this row object; a missing typename throws
             * NullPointerException through !!.
             */
            fun read(reader: ResponseReader): Row {

                val __typename = reader.readString(ROOT_FIELDS[0])!!
                val f = Fragments.read(reader = reader)

                return Row(__typename = __typename, fragments = f)
            }

        }

        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(ROOT_FIELDS[0], __typename)
                // Passes the same writer to the fragments marshaller, so the fragment fields are
                // written into this row object rather than into a further nested object.
                this.fragments.marshaller.marshal(writer)
            }
        data class Fragments(
            val propertyCardFragment: PropertyCardFragment?,
            val titleFragment: TitleFragment?,
            val smallButtonFragment: SmallButtonFragment?,
            val spacerFragment: SpacerFragment?
        ) {

            companion object {
                // One conditional fragment field per possible row type
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("PropertyCard")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Title")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SmallButton")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Spacer"))))
                )

                /**
                 * Tries each type-conditioned fragment in turn, and a fragment whose condition
                 * names another type reads as null; for a row whose typename is Title, only
                 * titleFragment is filled and the other three stay null.
                 */
                fun read(reader: ResponseReader): Fragments {

                    val selections = reader.readFragment(FIELDS[0]) { PropertyCardFragment.map(it) }
                    val selections1 = reader.readFragment(FIELDS[1]) { TitleFragment.read(it) }
                    val selections2 = reader.readFragment(FIELDS[2]) { SmallButtonFragment.invoke(it) }
                    val selections3 = reader.readFragment(FIELDS[3]) { SpacerFragment.invoke(it) }

                    return Fragments(
                        propertyCardFragment = selections,
                        titleFragment = selections1,
                        smallButtonFragment = selections2,
                        spacerFragment = selections3,

                    );
                }

            }

            /**
             * Hands each fragment's marshaller, or null when that fragment is absent, to
             * writeFragment in the same order that read uses.
             */
            val marshaller: ResponseFieldMarshaller
                get() = ResponseFieldMarshaller { writer: ResponseWriter ->
                    writer.writeFragment(propertyCardFragment?.marshaller())
                    writer.writeFragment(titleFragment?.marshaller())
                    writer.writeFragment(smallButtonFragment?.marshaller)
                    writer.writeFragment(spacerFragment?.marshaller())
                }
        }
    }

    companion object {
        private val ROOT_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forList("rows", "rows", null, false, null)

        )

        private val QUERY_DOCUMENT =
            "fragment ContextGroupFragment on ContextGroup {\n" + "  __typename\n" + "  title\n" + "  rows {\n" + "    __typename\n" + "    ...PropertyCardFragment\n" + "    ...TitleFragment\n" + "    ...SmallButtonFragment\n" + "    ...SpacerFragment\n" + "  }\n" +  "}"

        /**
         * Reads typename and title, throwing NullPointerException if either is null, then reads
         * rows as a list of objects, each parsed by Row.read.
         */
        fun read(reader: ResponseReader): ContextGroupFragment {

            val __typename = reader.readString(ROOT_FIELDS[0])!!
            val title = reader.readString(ROOT_FIELDS[1])!!

            // The !! on the list and the map over its items turn a null rows list or any null row
            // into NullPointerException, so the result is a List<Row> with no null entries.
            val selections = reader.readList(ROOT_FIELDS[2]) { reader ->
                reader.readObject {
                    Row.read(reader = it);
                }
            }!!.map { it!! }

            return ContextGroupFragment(
                __typename = __typename,
                title = title,
                rows = selections,
            );
        }
    }


}
