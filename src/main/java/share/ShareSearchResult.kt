package share

/**
 * Every field has a default, so a result can be built from partial data.
 */
data class ShareSearchResult(
    val lastName:String?    = "",
    val fullName:String?    = "",
    val phoneNumber:MutableList<Pair<String, String>> = arrayListOf(),
    val email:MutableList<Pair<String, String>>       = arrayListOf(),
    val img:String?          = ""
) {
    /** The name the share flow searches and shows. */
    val name: String? get() = fullName

    /** The first phone number (label, number pairs) of the contact. */
    val phone: String? get() = phoneNumber.firstOrNull()?.second

    /** The e-mails and phones as (label, value) pairs. */
    val emails: MutableList<Pair<String, String>> get() = email

    val phones: MutableList<Pair<String, String>> get() = phoneNumber

    val avatarUrl: String? get() = img
}
