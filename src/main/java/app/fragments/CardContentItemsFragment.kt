package app.fragments

/**
 * Holds a CardContentUnion value whose concrete shape lives in Fragments, one slot per possible
 * member.
 */
data class CardContentItemsFragment(val __typename: String, val fragments: Fragments) {

    fun marshaller(): h6.n_2 = object : h6.n_2 {
        override fun a(writer: h6.p_2) {
            writer.h(fields[0], __typename)
            // Fragment fields are written into the same writer with no extra nesting.
            fragments.marshaller().a(writer)
        }
    }

    /**
     * At most the slot matching the runtime __typename is expected to be filled; the rest stay
     * null.
     */
    data class Fragments(
        val tidbitFragment: TidbitFragment?, val dividerFragment: DividerFragment?,
        val titleFragment: TitleFragment?, val milestoneFragment: MilestoneFragment?,
        val zeroStateCardFragment: ZeroStateCardFragment?
    ) {

        fun marshaller(): h6.n_2 = object : h6.n_2 {
            override fun a(writer: h6.p_2) {
                // Null marshallers are passed for absent members, so each slot is handed to the
                // writer even when empty.
                writer.f(tidbitFragment?.marshaller())
                writer.f(dividerFragment?.marshaller())
                writer.f(titleFragment?.marshaller())
                writer.f(milestoneFragment?.marshaller())
                writer.f(zeroStateCardFragment?.marshaller())
            }
        }

        companion object {
            // One type-conditioned fragment field per union member
            private val fields = arrayOf(
                f6.q_2.e(
                    "__typename",
                    "__typename",
                    listOf(
                        f6.q_2.c_2.b(arrayOf("Tidbit"))
                    )
                ),
                f6.q_2.e(
                    "__typename",
                    "__typename",
                    listOf(
                        f6.q_2.c_2.b(arrayOf("Divider"))
                    )
                ),
                f6.q_2.e(
                    "__typename",
                    "__typename",
                    listOf(
                        f6.q_2.c_2.b(arrayOf("Title"))
                    )
                ),
                f6.q_2.e(
                    "__typename",
                    "__typename",
                    listOf(
                        f6.q_2.c_2.b(arrayOf("Milestone"))
                    )
                ),
                f6.q_2.e(
                    "__typename",
                    "__typename",
                    listOf(
                        f6.q_2.c_2.b(arrayOf("ZeroStateCard"))
                    )
                )
            )

            /**
             * Each read is conditioned on a single type name, e.g. fields[2] only yields a
             * TitleFragment when __typename is Title; indices must match the constructor order.
             */
            fun map(reader: h6.o_2): Fragments = Fragments(
                reader.k<TidbitFragment>(fields[0]) { TidbitFragment.map(it) },
                reader.k<DividerFragment>(fields[1]) { DividerFragment.map(it) },
                reader.k<TitleFragment>(fields[2]) { TitleFragment.map(it) },
                reader.k<MilestoneFragment>(fields[3]) { MilestoneFragment.map(it) },
                reader.k<ZeroStateCardFragment>(fields[4]) { ZeroStateCardFragment.map(it) }
            )
        }
    }

    companion object {
        /**
         * Both entries describe __typename; only index 0 is read or written here.
         */
        private val fields = arrayOf(
            f6.q_2.i("__typename", "__typename", null, false, null),
            f6.q_2.i("__typename", "__typename", null, false, null)
        )

        val fragmentDefinition: String =
            "fragment CardContentItemsFragment on CardContentUnion {\n  __typename\n  ...TidbitFragment\n  ...DividerFragment\n  ...TitleFragment\n  ...MilestoneFragment\n  ...ZeroStateCardFragment\n}"

        /**
         * Fragments.map reads from the same reader, so the fragment fields come from the same
         * object level as __typename.
         */
        fun map(reader: h6.o_2): CardContentItemsFragment = CardContentItemsFragment(
            reader.a(
                fields[0]
            )!!, Fragments.map(reader)
        )
    }
}
