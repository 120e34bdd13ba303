/*
 * Holds one borrower's identity as a GraphQL input object and turns it into request fields through
 * marshaller(). equals and hashCode compare all six properties, so two instances with the same
 * data count as one value.
 */
package app.hermes.types

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class BorrowerInformation(
		val userGuid: String,
		val firstName: String,
		val lastName: String,
		val dob: String,
		val borrowerType: Input<BorrowerRole2> = Input.absent(),
		val ssn: String
) : InputType {
	/**
	 * Writes the keys in declaration order; userGuid goes out as the ID custom scalar and the rest
	 * as strings.
	 */
	override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
		writer.writeCustom("userGuid", CustomScalar.ID, userGuid)
		writer.writeString("firstName", firstName)
		writer.writeString("lastName", lastName)
		writer.writeString("dob", dob)
		// An absent borrowerType leaves the key out of the request, while a defined one whose
		// value is null still writes the key, with null.
		if (borrowerType.defined) writer.writeString("borrowerType", borrowerType.value?.rawValue)
		writer.writeString("ssn", ssn)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BorrowerInformation) return false
		if (userGuid != other.userGuid) return false
		if (firstName != other.firstName) return false
		if (lastName != other.lastName) return false
		if (dob != other.dob) return false
		if (borrowerType != other.borrowerType) return false
		if (ssn != other.ssn) return false
		return true
	}

	override fun hashCode(): Int {
		var result = userGuid.hashCode()
		result = 31 * result + firstName.hashCode()
		result = 31 * result + lastName.hashCode()
		result = 31 * result + dob.hashCode()
		result = 31 * result + borrowerType.hashCode()
		result = 31 * result + ssn.hashCode()
		return result
	}

	override fun toString(): String = "BorrowerInformationType(userGuid=$userGuid,"
			.plus(" firstName=$firstName, lastName=$lastName, dob=$dob,")
			.plus(" borrowerType=$borrowerType, ssn=$ssn)")
}
