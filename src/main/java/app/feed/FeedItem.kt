/*
 * Models one feed entry as optional text fields plus a type and an id, and lets it travel inside
 * Android Parcels. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel stores no field names. The fallback getters use DateParser.hasText to choose
 * between content and description.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable
import app.json2.DateParser

@Suppress("MemberVisibilityCanPrivate")
class FeedItem(
        val type: FeedType,
        val title: String? = null,
        val link: String? = null,
        val image: String? = null,
        val publishDate: String? = null,
        val description: String? = null,
        val content: String? = null,
        val id: Long? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. An unknown type id becomes
     * ARTICLE through FeedType.fromId.
     */
    constructor(parcel: Parcel) : this(
            FeedType.fromId(parcel.readInt()),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long) {
    }

    private fun appendLine(sb: StringBuilder, s: String?): StringBuilder {
        // Null or blank values are skipped, so toString emits no empty lines. For example, title
        // "A", a null date and link "b" give "A\nb\n".
        if (s == null || s.isBlank()) return sb
        sb.append(s)
        sb.append("\n")
        return sb
    }

    private fun appendLines(sb: StringBuilder, vararg s: String?): StringBuilder {
        s.forEach { appendLine(sb, it) }
        return sb
    }

    fun getContentOrDescription(): String? {
        return if (DateParser.hasText(content)) content else description
    }

    fun getDescriptionOrContent(): String? {
        return if (DateParser.hasText(description)) description else content
    }

    fun getValidLink(): String? {
        return if (link != null && DateParser.isValidUrl(link)) link else null
    }

    override fun toString(): String {
        return appendLines(StringBuilder(), title, publishDate, link, image, description).toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.id)
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(image)
        parcel.writeString(publishDate)
        parcel.writeString(description)
        parcel.writeString(content)
        // writeValue stores a type tag with the value, so a null id survives the round trip and is
        // read back with readValue.
        parcel.writeValue(id)
    }

    companion object CREATOR : Parcelable.Creator<FeedItem> {
        override fun createFromParcel(parcel: Parcel): FeedItem {
            return FeedItem(parcel)
        }

        override fun newArray(size: Int): Array<FeedItem?> {
            return arrayOfNulls(size)
        }
    }


}
