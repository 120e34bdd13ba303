/*
 * Carries a person's name, contact details, SSN, birth date and address as a GraphQL input object.
 * marshaller() writes each property under a snake_case key equal to its name, and equals and
 * hashCode cover all eleven properties in the same order.
 */
package app.hermes.types

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class OrderInput(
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
	 * Every field except street2 is a non-null String and is always written.
	 */
	override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
		writer.writeString("email", email)
		writer.writeString("first_name", first_name)
		writer.writeString("last_name", last_name)
		writer.writeString("ssn", ssn)
		writer.writeString("dob", dob)
		writer.writeString("street1", street1)
		// street2 is optional: Input.absent() drops the key, while a defined null value writes the
		// key as null.
		if (street2.defined) writer.writeString("street2", street2.value)
		writer.writeString("city", city)
		writer.writeString("state", state)
		writer.writeString("zip", zip)
		writer.writeString("phone", phone)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Requires the exact class, so a VerificationOrderForm with the same values is never equal
		// to an OrderInput.
		if (other !is OrderInput) return false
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
		// Folds each field's hash in with a factor of 31 in declaration order, so reordering these
		// lines changes the resulting hashes.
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

	override fun toString(): String = "OrderVOIEInput(email=$email,"
			.plus(" first_name=$first_name, last_name=$last_name, ssn=$ssn, dob=$dob,")
			.plus(" street1=$street1, street2=$street2, city=$city, state=$state, zip=$zip,")
			.plus(" phone=$phone)")
}
