/*
 * A plain holder of a servicer's fields, with getters that give them the names the share screens
 * read.
 */
package share

/**
 * A servicer (loan officer) the unified share flow can share on behalf of: read from the
 * ShareFlowGetServicersQuery or taken from the servicer contact the flow was opened with.
 */
data class UserProfile(
    val guid: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String = "",
    val profileUrl: String,
    val cobrandId: String,
    val hasCobrand: Boolean
) {
    /** The co-brand code the share links carry. */
    val defaultCode: String get() = cobrandId

    /**
     * trim drops the space when a part is empty: firstName "" with lastName "Lee" gives "Lee", and
     * both empty give "".
     */
    val fullName: String get() = "$firstName $lastName".trim()

    /**
     * The guid under the name id.
     */
    val id: String get() = guid

    /**
     * The profile URL under the name avatarUrl.
     */
    val avatarUrl: String get() = profileUrl

    /** A co-branded servicer lets its partners share the app with other partners. */
    val allowsPartnerShare: Boolean get() = hasCobrand
}
