/*
 * Holds a contact linked to a loan, with a subtitle that can be read outside the class but set
 * only inside it. Equality looks at id alone, so two contacts with the same id, or with null ids
 * on both, are equal however their other fields differ. Hashing and toString use all eight fields.
 */
package app.loan

class LoanRelatedContact(
    private val id: String? = null,
    private val guid: String? = null,
    val modelId: String? = null,
    val modelGuid: String? = null,
    val fullName: String? = null,
    subtitle: String? = null,
    private var profileImgUrl: String? = null,
    private var email: String? = null,
) {
    var subtitle: String? = subtitle
        private set

    override fun equals(other: Any?): Boolean =
        if (other is LoanRelatedContact) {
            other.id == this.id
        } else {
            // Any other type falls back to Any's identity check.
            super.equals(other)
        }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (guid?.hashCode() ?: 0)
        result = 31 * result + (modelId?.hashCode() ?: 0)
        result = 31 * result + (modelGuid?.hashCode() ?: 0)
        result = 31 * result + (fullName?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (profileImgUrl?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LoanRelatedContact(id=$id, guid=$guid, modelId=$modelId, modelGuid=$modelGuid, fullName=$fullName, subtitle=$subtitle, profileImgUrl=$profileImgUrl, email=$email)"
}
