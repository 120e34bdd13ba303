/*
 * Turns one property card selection into a nine-field data class and serializes it back through an
 * Apollo marshaller. FIELDS fixes the index of each field. map reads by those indexes into the
 * constructor, and marshaller writes by the same ones, so reordering any one of the three breaks
 * the others. alertCount is the only integer and is handled by readInt and writeInt.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PropertyCardFragment(
    val __typename: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val alertCount: Int,
    val accentColor: String?,
    val guid: String,
    val guidType: String,
    val sac: String
) {
    fun marshaller() = ResponseFieldMarshaller {
        it.writeString(FIELDS[0], __typename)
        it.writeString(FIELDS[1], title)
        it.writeString(FIELDS[2], subtitle)
        it.writeString(FIELDS[3], description)
        it.writeInt(FIELDS[4], alertCount)
        it.writeString(FIELDS[5], accentColor)
        it.writeString(FIELDS[6], guid)
        it.writeString(FIELDS[7], guidType)
        it.writeString(FIELDS[8], sac)
    }

    companion object {
        /**
         * The fourth argument of each factory is the optional flag; it is true only for
         * accentColor at index 5, which is the one nullable constructor parameter.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forString("subtitle", "subtitle", null, false, null),
            ResponseField.forString("description", "description", null, false, null),
            ResponseField.forInt("alertCount", "alertCount", null, false, null),
            ResponseField.forString("accentColor", "accentColor", null, true, null),
            ResponseField.forString("guid", "guid", null, false, null),
            ResponseField.forString("guidType", "guidType", null, false, null),
            ResponseField.forString("sac", "sac", null, false, null)
        )

        /**
         * trimMargin strips each line's indentation up to the leading bar, leaving plain GraphQL
         * fragment text.
         */
        private val QUERY_DOCUMENT: String = """
    |fragment PropertyCardFragment on PropertyCard {
    |  __typename
    |  title
    |  subtitle
    |  description
    |  alertCount
    |  accentColor
    |  guid
    |  guidType
    |  sac
    |}"""
            .trimMargin()

        /**
         * Every read except accentColor is forced with !!. A response with a null accentColor maps
         * to accentColor = null, whereas a null title or alertCount throws NullPointerException.
         */
        fun map(reader: ResponseReader): PropertyCardFragment {
            return PropertyCardFragment(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1])!!,
                reader.readString(FIELDS[2])!!,
                reader.readString(FIELDS[3])!!,
                reader.readInt(FIELDS[4])!!,
                reader.readString(FIELDS[5]),
                reader.readString(FIELDS[6])!!,
                reader.readString(FIELDS[7])!!,
                reader.readString(FIELDS[8])!!
            )
        }
    }
}
