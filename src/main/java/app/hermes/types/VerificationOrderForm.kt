/*
 * Packs an applicant's identity, contact and address details into a GraphQL input object with the
 * same eleven properties and wire keys as OrderInput. marshaller() emits them in declaration
 * order, and equality and hashing compare every property.
 */
package app.hermes.types

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class VerificationOrderForm(
		val email: String,
		val first_name: String,
		val last_name: String,
		val ssn: String,
		val dob: String,
		val street1: String,
		val street2: Input<String>,
		val city: String,
		val state: String,
		val zip: String,
		val phone: String
) : InputType {
	/**
	 * Keys are written in snake_case, matching the property names exactly; only street2 can be
	 * skipped.
	 */
	override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
		writer.writeString("email", email)
		writer.writeString("first_name", first_name)
		writer.writeString("last_name", last_name)
		writer.writeString("ssn", ssn)
		writer.writeString("dob", dob)
		writer.writeString("street1", street1)
		// street2 is omitted when the Input is absent and sent as an explicit null when it is
		// defined with no value.
		if (street2.defined) writer.writeString("street2", street2.value)
		writer.writeString("city", city)
		writer.writeString("state", state)
		writer.writeString("zip", zip)
		writer.writeString("phone", phone)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// An OrderInput holding identical values still fails this type check, so the two forms
		// never compare equal.
		if (other !is VerificationOrderForm) return false
		if (email != other.email) return false
		if (first_name != other.first_name) return false
		if (last_name != other.last_name) return false
		if (ssn != other.ssn) return false
		if (dob != other.dob) return false
		if (street1 != other.street1) return false
		if (street2 != other.street2) return false
		if (city != other.city) return false
		if (state != other.state) return false
		if (zip != other.zip) return false
		if (phone != other.phone) return false
		return true
	}

	override fun hashCode(): Int {
		// Combines the field hashes as result = 31 * result + next, keeping it consistent with
		// equals, which checks the same eleven fields.
		var result = email.hashCode()
		result = 31 * result + first_name.hashCode()
		result = 31 * result + last_name.hashCode()
		result = 31 * result + ssn.hashCode()
		result = 31 * result + dob.hashCode()
		result = 31 * result + street1.hashCode()
		result = 31 * result + street2.hashCode()
		result = 31 * result + city.hashCode()
		result = 31 * result + state.hashCode()
		result = 31 * result + zip.hashCode()
		result = 31 * result + phone.hashCode()
		return result
	}

	override fun toString(): String = "VerificationOrderFormType(email=$email,"
			.plus(" first_name=$first_name, last_name=$last_name, ssn=$ssn, dob=$dob,")
			.plus(" street1=$street1, street2=$street2, city=$city, state=$state, zip=$zip,")
			.plus(" phone=$phone)")
}
