/*
 * Converts a card content union object between an Apollo GraphQL response and a typed value that
 * holds its __typename plus one optional fragment per union member. Reading starts at the outer
 * companion map, which reads __typename and then passes the same reader to Fragments.map, where
 * each type-conditioned field fills only the member whose condition matches the object's type.
 * Writing mirrors this: the outer marshaller writes __typename, then delegates to the Fragments
 * marshaller, which writes the five members in the same order.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class CardContentItemsFragment(val __typename: String, val fragments: Fragments) {

    /**
     * Writes what map reads, in the same order: __typename first, then every member fragment
     * through the nested marshaller on the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            fragments.marshaller().marshal(writer)
        }
    }

    data class Fragments(
        val tidbitFragment: TidbitFragment?, val dividerFragment: DividerFragment?,
        val titleFragment: TitleFragment?, val milestoneFragment: MilestoneFragment?,
        val zeroStateCardFragment: ZeroStateCardFragment?
    ) {

        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // An absent member passes null here instead of a marshaller, so for a Divider
                // object only the divider fragment carries data.
                writer.writeFragment(tidbitFragment?.marshaller())
                writer.writeFragment(dividerFragment?.marshaller())
                writer.writeFragment(titleFragment?.marshaller())
                writer.writeFragment(milestoneFragment?.marshaller())
                writer.writeFragment(zeroStateCardFragment?.marshaller())
            }
        }

        companion object {
            // One type-conditioned fragment field per union member
            private val fields = arrayOf(
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(arrayOf("Tidbit"))
                    )
                ),
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(arrayOf("Divider"))
                    )
                ),
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(arrayOf("Title"))
                    )
                ),
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(arrayOf("Milestone"))
                    )
                ),
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(arrayOf("ZeroStateCard"))
                    )
                )
            )

            /**
             * Position i in fields pairs with the i-th constructor argument, so reordering either
             * list pairs a type condition with the wrong fragment class; a member whose condition
             * does not match the object's __typename reads as null.
             */
            fun map(reader: ResponseReader): Fragments = Fragments(
                reader.readFragment<TidbitFragment>(fields[0]) { TidbitFragment.invoke(it) },
                reader.readFragment<DividerFragment>(fields[1]) { DividerFragment.map(it) },
                reader.readFragment<TitleFragment>(fields[2]) { TitleFragment.read(it) },
                reader.readFragment<MilestoneFragment>(fields[3]) { MilestoneFragment.parse(it) },
                reader.readFragment<ZeroStateCardFragment>(fields[4]) { ZeroStateCardFragment.map(it) }
            )
        }
    }

    companion object {
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        /**
         * Text of the GraphQL fragment; its selections are exactly the __typename and the five
         * spreads that map and marshaller handle.
         */
        val fragmentDefinition: String =
            "fragment CardContentItemsFragment on CardContentUnion {\n  __typename\n  ...TidbitFragment\n  ...DividerFragment\n  ...TitleFragment\n  ...MilestoneFragment\n  ...ZeroStateCardFragment\n}"

        /**
         * __typename is declared non-nullable, so a response without it throws at the !! before
         * any fragment is read.
         */
        fun map(reader: ResponseReader): CardContentItemsFragment = CardContentItemsFragment(
            reader.readString(
                fields[0]
            )!!, Fragments.map(reader)
        )
    }
}
