/*
 * A mutable partner profile in which every field is nullable but defaults to an empty string, so a
 * field is null only when null is passed or assigned explicitly.
 */
package auth

data class PartnerProfile(
    var id: String? = "",
    var guid: String? = "",
    var title: String? = "",
    var name: String? = "",
    var last_name: String? = "",
    var phone: String? = "",
    var office_phone: String? = "",
    var formatted_address: String? = "",
    var email: String? = "",
    var website: String? = "",
    var bio: String? = "",
    var license: String? = "",
    var profile_file_name: String? = "",
    var street1: String? = "",
    var street2: String? = "",
    var city: String? = "",
    var state: String? = "",
    var profile_img_url: String? = "",
    var header_img_url: String? = "",
    var company_name: String? = "",
    var zip: String? = ""
) {
    /**
     * These camelCase aliases read the snake_case properties on each access, so they reflect later
     * assignments. They have no setters, and as body properties they take no part in equals or
     * copy.
     */
    val lastName: String? get() = last_name
    val companyName: String? get() = company_name
    val officePhone: String? get() = office_phone
    val profileImgUrl: String? get() = profile_img_url
    val headerImgUrl: String? get() = header_img_url
}
