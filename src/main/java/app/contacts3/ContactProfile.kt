package app.contacts3

interface ContactProfile {

    val name: String
    val nickname: String?
    val email: String?
    val title: String?
    val company: String?
    val extension: String?
    val alias: String?
    val address: ContactRef
    val location: String?
    val url: String?
    val website: String?
    val department: String?
    val mobile: String?
    val fax: String?
    val phone: String?
    val postalCode: String?
    val year: String?
    val notes: String?

    val isActive: Boolean

    object ProfileDefaults {
        @JvmStatic
        fun displayName(profile: ContactProfile): String? {
            // A name that is empty or only whitespace falls back to nickname, which may itself be
            // null.
            return if (!profile.name.isBlank()) profile.name else profile.nickname
        }
    }
}
