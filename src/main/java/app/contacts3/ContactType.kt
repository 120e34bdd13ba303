/*
 * Lists the contact kinds, each with a numeric id and a string key; the ids skip 4.
 */
package app.contacts3

enum class ContactType(val id: Int, val key: String) {

    SERVICER(1, "servicer"),
    PARTNER(2, "partner"),
    APP_USER(3, "app_user"),
    BORROWER(5, "borrower"),
    PHONE_CONTACT(6, "phone_contact"),
    EXTERNAL(7, "external"),
    PROSPECT(8, "prospect"),
    HERMES(9, "hermes"),
    TEAM_MEMBER(10, "team_member");

    /**
     * Returning the key makes string templates produce request values such as "app_user".
     */
    override fun toString(): String {
        return key
    }

    companion object {

        /**
         * first throws NoSuchElementException when no constant has the key.
         */
        fun fromKey(key: String) = values().first { it.key == key }
    }

}
