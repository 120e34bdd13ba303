/*
 * Converts a QuickLinkCard GraphQL object, which carries a list of link entries, to and from data
 * classes using Apollo's reader and marshaller. QuickLinkCardFragment.map reads __typename and
 * then the quickLinks list, handing each list element to QuickLink.map. marshaller walks the same
 * list and hands each entry to QuickLink.marshaller. Both classes index their own FIELDS arrays,
 * so each map and its marshaller must keep the same field order.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds the quick links of a quick link card
 */
data class QuickLinkCardFragment(
    val __typename: String,
    val quickLinks: List<QuickLink>
) {
    companion object {
        private const val fragmentDefinition = "fragment QuickLinkCardFragment on QuickLinkCard {\n  __typename\n  quickLinks {\n    __typename\n    title\n    action\n    actionUrl\n    launchBrowser\n  }\n}"

        private val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("quickLinks", "quickLinks", null, false, null)
        )

        fun map(reader: ResponseReader): QuickLinkCardFragment {
            val __typename = reader.readString(FIELDS[0])!!
            // Both the list and its elements are required: the trailing !! rejects a null list,
            // and the it!! below rejects null entries with a NullPointerException.
            val quickLinks = reader.readList(FIELDS[1]) { reader ->
                reader.readObject { reader -> QuickLink.map(reader) }
            }!!
            return QuickLinkCardFragment(__typename, quickLinks.map { it!! })
        }
    }

    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeList(FIELDS[1], quickLinks) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
                // An explicit Unit is needed because list?.forEach evaluates to Unit?, which is
                // not the lambda's expected return type.
                Unit
            }
        }
    }

    /**
     * One link entry, in which title and action are required while actionUrl and launchBrowser are
     * optional and stay null when absent.
     */
    data class QuickLink(
        val __typename: String,
        val title: String,
        val action: String,
        val actionUrl: String?,
        val launchBrowser: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeString(FIELDS[1], title)
                writer.writeString(FIELDS[2], action)
                writer.writeString(FIELDS[3], actionUrl)
                writer.writeBoolean(FIELDS[4], launchBrowser)
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("action", "action", null, false, null),
                ResponseField.forString("actionUrl", "actionUrl", null, true, null),
                ResponseField.forBoolean("launchBrowser", "launchBrowser", null, true, null)
            )

            fun map(reader: ResponseReader): QuickLink {
                val __typename = reader.readString(FIELDS[0])!!
                val title = reader.readString(FIELDS[1])!!
                val action = reader.readString(FIELDS[2])!!
                // Optional fields are read without !!, matching the true optional flag in their
                // FIELDS entries.
                val actionUrl = reader.readString(FIELDS[3])
                val launchBrowser = reader.readBoolean(FIELDS[4])
                return QuickLink(__typename, title, action, actionUrl, launchBrowser)
            }
        }
    }
}
