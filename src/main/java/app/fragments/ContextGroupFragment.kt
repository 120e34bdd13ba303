package app.fragments

import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2

/**
 * A titled group of rows. Each row carries the fields of whichever of the four fragments matches
 * its type.
 */
data class ContextGroupFragment(

    val __typename: String,
    val title: String,
    val rows: List<Row>
) {

    val marshaller: n_2
        get() = n_2 { writer: p_2 ->
            writer.h(ROOT_FIELDS[0], __typename)
            writer.h(ROOT_FIELDS[1], title)
            // Each row writes its own __typename and then its fragment fields, so the order must
            // match what Row.read expects.
            writer.b(ROOT_FIELDS[2], rows) { value, listItemWriter ->
                value?.forEach {
                    listItemWriter.c(it.marshaller)
                }
            }
        }

    data class Row(
        val __typename: String,
        val fragments: Fragments
    ) {

        companion object {
            /**
             * Only index 0 is used, and both entries describe the same __typename field.
             */
            private val ROOT_FIELDS: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.i("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read first, then every fragment is tried against the same reader.
             */
            fun read(reader: o_2): Row {

                val __typename = reader.a(ROOT_FIELDS[0])!!
                val f = Fragments.read(reader = reader)

                return Row(__typename = __typename, fragments = f)
            }

        }

        val marshaller: n_2
            get() = n_2 { writer: p_2 ->
                writer.h(ROOT_FIELDS[0], __typename)
                this.fragments.marshaller.a(writer)
            }
        /**
         * Holds one slot per row type, and a row of an unlisted type leaves all four slots null.
         */
        data class Fragments(
            val propertyCardFragment: PropertyCardFragment?,
            val titleFragment: TitleFragment?,
            val smallButtonFragment: SmallButtonFragment?,
            val spacerFragment: SpacerFragment?
        ) {

            companion object {
                // One conditional fragment field per possible row type
                private val FIELDS: Array<q_2> = arrayOf(
                    q_2.e("__typename", "__typename", listOf(q_2.c_2.b("PropertyCard"))),
                    q_2.e("__typename", "__typename", listOf(q_2.c_2.b("Title"))),
                    q_2.e("__typename", "__typename", listOf(q_2.c_2.b("SmallButton"))),
                    q_2.e("__typename", "__typename", listOf(q_2.c_2.b("Spacer")))
                )

                fun read(reader: o_2): Fragments {

                    // Each call returns a value only when the row's __typename matches that
                    // fragment's type condition, so at most one of the four is usually non-null.
                    val selections = reader.k(FIELDS[0]) { PropertyCardFragment.read(it) }
                    val selections1 = reader.k(FIELDS[1]) { TitleFragment.read(it) }
                    val selections2 = reader.k(FIELDS[2]) { SmallButtonFragment.read(it) }
                    val selections3 = reader.k(FIELDS[3]) { SpacerFragment.read(it) }

                    return Fragments(
                        propertyCardFragment = selections,
                        titleFragment = selections1,
                        smallButtonFragment = selections2,
                        spacerFragment = selections3,

                    );
                }

            }

            val marshaller: n_2
                get() = n_2 { writer: p_2 ->
                    writer.f(propertyCardFragment?.marshaller)
                    writer.f(titleFragment?.marshaller)
                    writer.f(smallButtonFragment?.marshaller)
                    writer.f(spacerFragment?.marshaller)
                }
        }
    }

    companion object {
        private val ROOT_FIELDS: Array<q_2> = arrayOf(
            q_2.i("__typename", "__typename", null, false, null),
            q_2.i("title", "title", null, false, null),
            q_2.g("rows", "rows", null, false, null)

        )

        /**
         * Must list the same fields and fragment spreads that read and marshaller handle, and in
         * the same order.
         */
        private val QUERY_DOCUMENT =
            "fragment ContextGroupFragment on ContextGroup {\n" + "  __typename\n" + "  title\n" + "  rows {\n" + "    __typename\n" + "    ...PropertyCardFragment\n" + "    ...TitleFragment\n" + "    ...SmallButtonFragment\n" + "    ...SpacerFragment\n" + "  }\n" +  "}"

        fun read(reader: o_2): ContextGroupFragment {

            val __typename = reader.a(ROOT_FIELDS[0])!!
            val title = reader.a(ROOT_FIELDS[1])!!

            // rows is a non-null list of non-null items, so a null list or a null entry fails here
            // with a NullPointerException instead of being skipped.
            val selections = reader.j(ROOT_FIELDS[2]) { reader ->
                reader.c {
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
