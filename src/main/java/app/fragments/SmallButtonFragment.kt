/*
 * Holds the eight fields of a SmallButton fragment and converts them to and from Apollo response
 * data. The companion's invoke reads each field by index from the private fieldDefs array, and the
 * instance marshaller writes the fields back by the same indices. Array order, read order and
 * write order must therefore stay in step. wrapInCard is the only Boolean and goes through the
 * Boolean read and write calls; the rest are strings.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class SmallButtonFragment(
    val typename: String,
    val title: String,
    val icon: String?,
    val action: String,
    val actionIcon: String?,
    val wrapInCard: Boolean?,
    val style: String?,
    val cardColor: String?
) {
    val marshaller: ResponseFieldMarshaller
        get() {
            return object : ResponseFieldMarshaller {
                /**
                 * Optional properties are written as given, null included. typename, title and
                 * action are non-null by type, matching the false optional flag on their entries.
                 */
                override fun marshal(responseWriter: ResponseWriter) {
                    responseWriter.writeString(fieldDefs[0], typename)
                    responseWriter.writeString(fieldDefs[1], title)
                    responseWriter.writeString(fieldDefs[2], icon)
                    responseWriter.writeString(fieldDefs[3], action)
                    responseWriter.writeString(fieldDefs[4], actionIcon)
                    responseWriter.writeBoolean(fieldDefs[5], wrapInCard)
                    responseWriter.writeString(fieldDefs[6], style)
                    responseWriter.writeString(fieldDefs[7], cardColor)
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is SmallButtonFragment)) return false
        if (this.typename != other.typename) return false
        if (this.title != other.title) return false
        if (this.icon != other.icon) return false
        if (this.action != other.action) return false
        if (this.actionIcon != other.actionIcon) return false
        if (this.wrapInCard != other.wrapInCard) return false
        if (this.style != other.style) return false
        if (this.cardColor != other.cardColor) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the multiplier 31 per property. wrapInCard is a Boolean?, so null hashes to 0,
        // while true and false hash to 1231 and 1237 as java.lang.Boolean does.
        var result = typename.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + actionIcon.hashCode()
        result = 31 * result + wrapInCard.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + cardColor.hashCode()
        return result
    }

    override fun toString(): String =
        "SmallButtonFragment(__typename=$typename, title=$title, icon=$icon, action=$action, actionIcon=$actionIcon, wrapInCard=$wrapInCard, style=$style, cardColor=$cardColor)"

    companion object SmallButtonFragmentMapper {
        /**
         * The query text lists every field without aliases, so each fieldDefs entry uses the same
         * response name and field name.
         */
        val fragmentDefinition =
            "fragment SmallButtonFragment on SmallButton {\n" +
                    "  __typename\n" +
                    "  title\n" +
                    "  icon\n" +
                    "  action\n" +
                    "  actionIcon\n" +
                    "  wrapInCard\n" +
                    "  style\n" +
                    "  cardColor\n" +
                    "}"

        /**
         * The !! on typename, title and action throws NullPointerException if the response lacks
         * them. wrapInCard stays null when absent rather than defaulting to false.
         */
        operator fun invoke(reader: ResponseReader): SmallButtonFragment {
            return SmallButtonFragment(
                reader.readString(fieldDefs[0])!!,
                reader.readString(fieldDefs[1])!!,
                reader.readString(fieldDefs[2]),
                reader.readString(fieldDefs[3])!!,
                reader.readString(fieldDefs[4]),
                reader.readBoolean(fieldDefs[5]),
                reader.readString(fieldDefs[6]),
                reader.readString(fieldDefs[7])
            )
        }

        /**
         * Order here fixes the indices used by invoke and the marshaller; adding a field means
         * updating both of them and fragmentDefinition.
         */
        private val fieldDefs = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forString("icon", "icon", null, true, null),
            ResponseField.forString("action", "action", null, false, null),
            ResponseField.forString("actionIcon", "actionIcon", null, true, null),
            ResponseField.forBoolean("wrapInCard", "wrapInCard", null, true, null),
            ResponseField.forString("style", "style", null, true, null),
            ResponseField.forString("cardColor", "cardColor", null, true, null)
        )
    }
}
