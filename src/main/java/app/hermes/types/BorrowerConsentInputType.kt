/*
 * Bundles a borrower role and a contact method into a GraphQL input object that marshaller
 * serializes and equals compares by value.
 */
package app.hermes.types

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class BorrowerConsentInputType(
  val borrowerType: BorrowerRole2,
  val consentType: ContactMethod
) : InputType {
  /**
   * Writes each enum's rawValue string, not the constant name, under its field key.
   */
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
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
   * Combines both fields with the 31 multiplier, so objects that equals treats as equal also hash
   * alike.
   */
  override fun hashCode(): Int = borrowerType.hashCode() * 31 + consentType.hashCode()

  override fun toString(): String = "BorrowerConsentInputType(borrowerType=$borrowerType,"+
      " consentType=$consentType)"
}
