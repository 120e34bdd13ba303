/*
 * Converts a GraphQL ExpansionCard selection between Apollo's ResponseReader and
 * ResponseFieldMarshaller and an immutable Kotlin value object. Nested CardTitle and Item wrappers
 * each hold a __typename plus one spread fragment. Reading starts at the companion fromReader,
 * which walks FIELDS by index and hands nested objects to CardTitle.fromReader and
 * Item.fromReader; each of those reads its __typename, then calls its own Fragments.fromReader on
 * the same reader. Writing mirrors this path: marshaller writes the top-level fields, and each
 * nested marshaller merges its fragment's fields into the enclosing object through writeFragment.
 * Every class also defines value equality, a matching hash and a readable string form over all of
 * its properties.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
// Type: ExpansionCard
class ExpansionCardFragment(
    val typename: String,
    val cardTitle: CardTitle?,
    val items: List<Item>?,
    val footerAction: String?,
    val footerText: String?,
) {
    /**
     * Writes fields in the same order as FIELDS; a null cardTitle or items is handed to the writer
     * as null rather than skipped.
     */
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller {
            // __typename is a non-null constructor property, so this write always has a value; it
            // comes first to match FIELDS[0] and the selection text.
            it.writeString(FIELDS[0], typename)
            // For a null cardTitle, the safe call yields a null marshaller and the field is
            // written as null; otherwise CardTitle's marshaller fills the nested object.
            it.writeObject(FIELDS[1], cardTitle?.marshaller())
            // The lambda gets the list again as value; when items is null, nothing is written as
            // list items.
            it.writeList(FIELDS[2], items) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
            // Both footer strings are nullable and passed straight through, so a missing footer is
            // written as an explicit null field.
            it.writeString(FIELDS[3], footerAction)
            it.writeString(FIELDS[4], footerText)
        }

    /**
     * Value equality over all five properties; it must use the same set of properties as hashCode
     * so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        // The identity check returns early when both references point at the same instance, before
        // any property is compared.
        if (this === other) return true
        // A null argument fails this type check too, so equals(null) returns false without a
        // separate null test.
        if (other !is ExpansionCardFragment) return false
        if (typename != other.typename) return false
        if (cardTitle != other.cardTitle) return false
        // List equality is element by element and in order, using Item.equals, so the same items
        // in a different order make two cards unequal.
        if (items != other.items) return false
        if (footerAction != other.footerAction) return false
        if (footerText != other.footerText) return false

        return true
    }

    /**
     * Standard 31-multiplier fold, with 0 standing in for each null property. For example, with
     * only typename set, every later step just multiplies by 31.
     */
    override fun hashCode(): Int {
        // typename can't be null, so its hash seeds the fold directly.
        var result = typename.hashCode()
        result = 31 * result + (cardTitle?.hashCode() ?: 0)
        // A null items list adds 0 here, while an empty list adds its own hash of 1, so a card
        // with no list and a card with an empty list usually hash differently.
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (footerAction?.hashCode() ?: 0)
        result = 31 * result + (footerText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed name is the fragment's schema name, not the Kotlin class name, so logs show
        // ExpansionCardFragment.
        return "ExpansionCardFragment(__typename=$typename, cardTitle=$cardTitle, items=$items, footerAction=$footerAction, footerText=$footerText)"
    }

    /**
     * Holds the nested cardTitle object, which pairs its own __typename with the TitleFragment
     * spread selected inside it.
     */
    class CardTitle(
        val typename: String,
        val fragments: Fragments,
    ) {
        /**
         * Writes the title's own __typename, then lets the nested fragment write its fields into
         * the same writer rather than a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                it.writeString(FIELDS[0], typename)
                // The fragment's marshaller runs against this same writer, so TitleFragment's
                // fields land next to __typename in one object instead of under a separate key.
                fragments.marshaller().marshal(it)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardTitle) return false
            if (typename != other.typename) return false
            // Comparison goes through Fragments.equals, which in turn compares the wrapped
            // TitleFragment.
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // The same 31-multiplier fold as the outer class, with no null fallback because
            // fragments is non-null.
            result = 31 * result + (fragments.hashCode())
            return result
        }

        override fun toString(): String {
            return "CardTitle(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Wraps the single spread fragment so CardTitle can read, write, compare and print it as
         * one unit.
         */
        class Fragments(
            val titleFragment: TitleFragment,
        ) {
            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller {
                    // writeFragment gives TitleFragment's marshaller the current writer, which is
                    // how its fields end up merged into the enclosing object.
                    it.writeFragment(titleFragment.marshaller())
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false
                if (titleFragment != other.titleFragment) return false

                return true
            }

            /**
             * Only one property, so the hash is just that property's hash.
             */
            override fun hashCode(): Int {
                return titleFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(titleFragment=$titleFragment)"
            }

            companion object {
                /**
                 * A single fragment-kind field with no conditions; it is the handle passed to
                 * readFragment below.
                 */
                private val FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                /**
                 * The fragment is read from the same object as the enclosing CardTitle; a missing
                 * result throws through the non-null assertion.
                 */
                fun fromReader(reader: ResponseReader): Fragments =
                    reader.run {
                        // readFragment supplies a reader over the same object that CardTitle is
                        // reading, and TitleFragment.read builds the fragment from it.
                        Fragments(
                            reader.readFragment<TitleFragment>(FIELDS[0]) { reader ->
                                TitleFragment.read(reader)
                            }!!
                        )
                    }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            /**
             * __typename is required; a null value throws. The second FIELDS entry is not read
             * here.
             */
            fun fromReader(reader: ResponseReader): CardTitle =
                reader.run {
                    // __typename is read before the fragment, the same order the marshaller writes
                    // them in.
                    CardTitle(
                        reader.readString(FIELDS[0])!!,
                        Fragments.fromReader(reader)
                    )
                }
        }
    }

    /**
     * Represents one element of the items list: the element's __typename plus the
     * CardContentItemsFragment spread inside it.
     */
    class Item(
        val typename: String,
        val fragments: Fragments,
    ) {
        /**
         * Same layout as CardTitle: typename first, then the fragment's fields merged into the
         * same object.
         */
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                it.writeString(FIELDS[0], typename)
                fragments.marshaller().marshal(it)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // A two-step fold: typename's hash times 31, plus the fragments hash.
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(__typename=$typename, fragments=$fragments)"
        }

        class Fragments(
            val cardContentItemsFragment: CardContentItemsFragment,
        ) {
            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller {
                    // writeFragment merges CardContentItemsFragment's fields into the Item's own
                    // object, beside its __typename.
                    it.writeFragment(cardContentItemsFragment.marshaller())
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false
                if (cardContentItemsFragment != other.cardContentItemsFragment) return false

                return true
            }

            /**
             * Only one property, so the hash is just that property's hash.
             */
            override fun hashCode(): Int {
                return cardContentItemsFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(cardContentItemsFragment=$cardContentItemsFragment)"
            }

            companion object {
                private val FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                /**
                 * A null fragment result throws, so every item must resolve to a
                 * CardContentItemsFragment.
                 */
                fun fromReader(reader: ResponseReader): Fragments =
                    reader.run {
                        // CardContentItemsFragment.map builds the fragment from the same reader
                        // the Item object is being read from.
                        Fragments(
                            reader.readFragment<CardContentItemsFragment>(FIELDS[0]) { reader ->
                                CardContentItemsFragment.map(reader)
                            }!!
                        )
                    }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            /**
             * As with CardTitle, only FIELDS[0] is read directly; the fragment supplies the
             * remaining fields from the same reader.
             */
            fun fromReader(reader: ResponseReader): Item =
                reader.run {
                    Item(
                        reader.readString(FIELDS[0])!!,
                        Fragments.fromReader(reader)
                    )
                }
        }
    }

    /**
     * Holds the shared field descriptors, the selection text and the entry point for reading, so
     * callers build instances through fromReader.
     */
    companion object {
        /**
         * Exposed as a constant of the companion; nothing shown here reads it.
         */
        const val VERSION: Int = 8

        /**
         * Indexes into this array are used positionally by fromReader and marshaller, so
         * reordering entries changes which value lands in which field.
         */
        private val FIELDS = arrayOf(
            ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null
            ),
            ResponseField.forObject(
                "cardTitle",
                "cardTitle",
                null,
                true,
                null
            ),
            ResponseField.forList(
                "items",
                "items",
                null,
                true,
                null
            ),
            ResponseField.forString(
                "footerAction",
                "footerAction",
                null,
                true,
                null
            ),
            ResponseField.forString(
                "footerText",
                "footerText",
                null,
                true,
                null
            )
        )

        /**
         * Selection text for this fragment; it has to stay in step with FIELDS, since fromReader
         * reads exactly the fields named here, in the same order.
         */
        private const val QUERY_DOCUMENT: String = "fragment ExpansionCardFragment on ExpansionCard {\n  __typename\n  cardTitle {\n    __typename\n    ...TitleFragment\n  }\n  items {\n    __typename\n    ...CardContentItemsFragment\n  }\n  footerAction\n  footerText\n}"

        /**
         * Reads the fields in FIELDS order. Only __typename must be present; cardTitle, items,
         * footerAction and footerText may each come back null, and a null list stays null rather
         * than becoming empty.
         */
        fun fromReader(reader: ResponseReader): ExpansionCardFragment {
            // run makes the reader the receiver of the block, though every call inside still names
            // reader explicitly.
            return reader.run {
                // Kotlin evaluates constructor arguments left to right, so the reads happen in
                // FIELDS order 0 to 4. For items, each list element is read as an object and
                // handed to Item.fromReader, and the map with a non-null assertion turns the
                // List<Item?> into a List<Item>, throwing if any element comes back null.
                ExpansionCardFragment(
                    reader.readString(FIELDS[0])!!,
                    reader.readObject<CardTitle>(FIELDS[1]) { reader ->
                        CardTitle.fromReader(reader)
                    },
                    reader.readList<Item>(FIELDS[2]) { reader ->
                        reader.readObject<Item> { reader ->
                            Item.fromReader(reader)
                        }
                    }?.map { it!! },
                    reader.readString(FIELDS[3]),
                    reader.readString(FIELDS[4])
                )
            }
        }

    }
}
