/*
 * Holds a loan-related contact's display details, with equality and hashing decided by id alone.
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
    /**
     * Readable from outside but only reassignable within this class.
     */
    var subtitle: String? = subtitle
        private set

    override fun equals(other: Any?): Boolean =
        if (other is LoanRelatedContact) {
            // Only id is compared, so contacts differing in every other field are still equal, and
            // two contacts whose ids are both null are equal too.
            other.id == this.id
        } else {
            super.equals(other)
        }

    override fun hashCode(): Int {
        // A null id hashes to 0, which keeps it consistent with equals.
        return id?.hashCode() ?: 0
    }

    override fun toString(): String =
        "LoanRelatedContact(id=$id, guid=$guid, modelId=$modelId, modelGuid=$modelGuid, fullName=$fullName, subtitle=$subtitle, profileImgUrl=$profileImgUrl, email=$email)"
}
