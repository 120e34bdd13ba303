/*
 * Describes a user; fullName defaults to the first and last names joined by one space, so two
 * empty names give a single space.
 */
package app.channels

data class User(
        val userId: Int = 0,
        val guid: String = "",
        val firstName: String = "",
        val lastName: String = "",
        val fullName: String = firstName + " " + lastName,
        val imageUrl: String = "",
        val isMe: Boolean = false,
        val email: String = "",
        val contactType: String = ""
)
