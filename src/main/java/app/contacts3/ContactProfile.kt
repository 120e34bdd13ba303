package app.contacts3

/**
 * A profile page's person: the loan officer (LoProfile, LoContact), a partner or a team member.
 * The members are the ones the profile, share and settings screens read.
 */
interface ContactProfile {

    val contactID: ContactRef
    val profileImgUrl: String
    val fullName: String
    val firstName: String
    val lastName: String
    // the line under the title on a profile card: the person's company
    val subtitle: String
    val email: String
    val title: String
    val unformattedPhone: String
    val unformattedOfficePhone: String
    val formattedPhone: String
    val formattedOfficePhone: String
    val website: String
    val license: String
    val fullAddress: String
    val headerImgUrl: String
    val bio: String
    val shortUrl: String
    val displayShareButton: Boolean
}

/** The same reference under the name most screens read. */
val ContactProfile.contactId: ContactRef get() = contactID
