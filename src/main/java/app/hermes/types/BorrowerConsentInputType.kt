package app.hermes.types

import api.Marshallable
import marshal.Marshaller

/**
 * Both fields are non-null, so the marshaller always writes both keys.
 */
class BorrowerConsentInputType(
  val borrowerType: BorrowerRole2,
  val consentType: ContactMethod
) : Marshallable {
  /**
   * Writes each enum's rawValue string, not its name.
   */
  override fun marshaller(): Marshaller {
    return Marshaller { writer ->
      writer.writeString("borrowerType", this@BorrowerConsentInputType.borrowerType.rawValue)
      writer.writeString("consentType", this@BorrowerConsentInputType.consentType.rawValue)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BorrowerConsentInputType) return false
    if (borrowerType != other.borrowerType) return false
    return consentType == other.consentType
  }

  /**
   * Uses the same two fields as equals, so equal instances always hash equally.
   */
  override fun hashCode(): Int = borrowerType.hashCode() * 31 + consentType.hashCode()

  override fun toString(): String = "BorrowerConsentInputType(borrowerType=$borrowerType,"+
      " consentType=$consentType)"
}
