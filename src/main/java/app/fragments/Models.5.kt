package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

// Response models for partner, user, app user, verification order and disclosure package data,
// with their parsers and marshallers.
data class Partner1(
  val __typename: String,
  val id: String,
  val guid: String
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
    }
  }

  companion object {
    fun parse(reader: ResponseReader): Partner1 {
      // FIELDS order is a contract: parse and marshaller index the same positions, so reordering
      // or inserting an entry shifts every read and write in this class.
      val __typename = reader.readString(FIELDS[0])!!
      // The cast is needed because readCustomType takes a CustomTypeField; if FIELDS[1] were built
      // with forString instead of forCustomType, the cast would throw ClassCastException.
      val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      val guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
      return Partner1(__typename, id, guid)
    }

    /**
     * Declared after parse within the companion, but initialized when the companion is first
     * touched, so parse always sees a filled array.
     */
    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
      ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
    )
  }
}

data class User1(
  val __typename: String,
  val email: String?,
  val full_name: String?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], email)
      writer.writeString(FIELDS[2], full_name)
    }
  }

  companion object {
    fun parse(reader: ResponseReader): User1 {
      // Only __typename is required; email and full_name are declared nullable and may be null
      // both here and when written back.
      val __typename = reader.readString(FIELDS[0])!!
      val email = reader.readString(FIELDS[1])
      val full_name = reader.readString(FIELDS[2])
      return User1(__typename, email, full_name)
    }

    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("email", "email", null, true, null),
      ResponseField.forString("full_name", "full_name", null, true, null)
    )
  }
}

data class AsAppUser1(
  val __typename: String,
  val className: String?,
  val id: String,
  val guid: String,
  val unformatted_phone: String?,
  val allow_loan_app_access: Boolean?,
  val servicer_profile: ServicerProfileFragment?,
  val partner: Partner1?,
  val user: User1?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], className)
      writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, id)
      writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, guid)
      writer.writeString(FIELDS[4], unformatted_phone)
      writer.writeBoolean(FIELDS[5], allow_loan_app_access)
      // A null nested object writes a null marshaller, so the field is emitted as null rather than
      // omitted.
      writer.writeObject(FIELDS[6], servicer_profile?.marshaller())
      writer.writeObject(FIELDS[7], partner?.marshaller())
      writer.writeObject(FIELDS[8], user?.marshaller())
    }
  }

  companion object {
    fun parse(reader: ResponseReader): AsAppUser1 {
      val __typename = reader.readString(FIELDS[0])!!
      val className = reader.readString(FIELDS[1])
      // id and guid are the only required fields besides __typename; a null for either throws
      // here, while every other field passes null through.
      val id = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
      val guid = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)!!
      val unformatted_phone = reader.readString(FIELDS[4])
      val allow_loan_app_access = reader.readBoolean(FIELDS[5])
      // Nested objects are read with their own parser and FIELDS, so a shape change there needs no
      // edit here, only the field name in FIELDS[6..8] must match.
      val servicer_profile = reader.readObject<ServicerProfileFragment>(FIELDS[6]) { ServicerProfileFragment.parse(it) }
      val partner = reader.readObject<Partner1>(FIELDS[7]) { Partner1.parse(it) }
      val user = reader.readObject<User1>(FIELDS[8]) { User1.parse(it) }
      // Constructor arguments follow FIELDS order; keep both in step when adding a field.
      return AsAppUser1(__typename, className, id, guid, unformatted_phone, allow_loan_app_access, servicer_profile, partner, user)
    }

    /**
     * Index meaning: 0 __typename, 1 className, 2 id, 3 guid, 4 unformatted_phone, 5
     * allow_loan_app_access, 6 servicer_profile, 7 partner, 8 user.
     */
    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("className", "className", null, true, null),
      ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
      ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
      ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
      ResponseField.forBoolean("allow_loan_app_access", "allow_loan_app_access", null, true, null),
      ResponseField.forObject("servicer_profile", "servicer_profile", null, true, null),
      ResponseField.forObject("partner", "partner", null, true, null),
      ResponseField.forObject("user", "user", null, true, null)
    )
  }
}

data class AsVerificationOrder1(
  val __typename: String,
  val className: String?,
  val guid: String
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], className)
      writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
    }
  }

  companion object {
    fun parse(reader: ResponseReader): AsVerificationOrder1 {
      val __typename = reader.readString(FIELDS[0])!!
      val className = reader.readString(FIELDS[1])
      // guid is the one required identifier here; unlike AsAppUser1 there is no id field.
      val guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
      return AsVerificationOrder1(__typename, className, guid)
    }

    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("className", "className", null, true, null),
      ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
    )
  }
}

data class Disclosure_package1(
  val __typename: String,
  val loan_guid: String?,
  val loan_type: String?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], loan_guid)
      writer.writeString(FIELDS[2], loan_type)
    }
  }

  companion object {
    fun parse(reader: ResponseReader): Disclosure_package1 {
      val __typename = reader.readString(FIELDS[0])!!
      // loan_guid is read as a plain string, not CustomScalar.ID, so no custom adapter is
      // involved.
      val loan_guid = reader.readString(FIELDS[1])
      val loan_type = reader.readString(FIELDS[2])
      return Disclosure_package1(__typename, loan_guid, loan_type)
    }

    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("loan_guid", "loan_guid", null, true, null),
      ResponseField.forString("loan_type", "loan_type", null, true, null)
    )
  }
}
