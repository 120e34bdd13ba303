/*
 * Identifies a contact's owner by guid and profile type as a GraphQL input object; marshaller()
 * writes both fields, and equality and hashing use the same two.
 */
package app.hermes.types

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class ContactOwner(
		val guid: String,
		val type: ProfileType
) : InputType {
	override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
		writer.writeCustom("guid", CustomScalar.ID, guid)
		// Sends the enum's rawValue string, not its Kotlin constant name.
		writer.writeString("type", type.rawValue)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ContactOwner) return false
		if (guid != other.guid) return false
		if (type != other.type) return false
		return true
	}

	override fun hashCode(): Int {
		var result = guid.hashCode()
		result = 31 * result + type.hashCode()
		return result
	}

	override fun toString(): String = "ContactOwner(guid=$guid, type=$type)"
}
