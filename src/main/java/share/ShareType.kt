/*
 * Share types; key is the value ShareRequest parcels and matches.
 */
package share

enum class ShareType(val key: String, val serverKey: String) {
    PARTNER("PARTNER", "partner"),
    BORROWER("BORROWER", "app_user")
}
