/*
 * Converts a contact record and its nested connection record between Kotlin data classes and
 * Apollo response readers and writers. Each class keeps a private array of ResponseField
 * descriptors. Its marshaller writes properties in that array's order, and its companion map reads
 * them back by the same indices, so each property, its descriptor and its index must stay aligned.
 * The outer map hands the connection object to ConnectionReader, which calls Connection.map, while
 * the outer marshaller nests Connection's marshaller. Required fields are read with !!, and enums
 * travel as raw strings.
 */
package app.fragments

import app.hermes.types.ActorType
import app.hermes.types.CustomScalar
import app.hermes.types.ProfileType
import app.hermes.types.VerificationVendor
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import java.util.Date

/**
 * Non-null properties match descriptors declared optional = false, and map throws
 * NullPointerException when the reader returns null for any of them, so making a property nullable
 * here also needs optional = true in fields.
 */
data class HermesContactFragment(
  val __typename: String,
  val guid: String,
  val cellPhone: String?,
  val createdAt: Date,
  val updatedAt: Date,
  val lastName: String?,
  val homePhone: String?,
  val workPhone: String?,
  val email: String?,
  val firstName: String?,
  val connection: Connection
) {
  /**
   * Each write uses the descriptor at the index where map reads the same property. For example,
   * createdAt goes out through fields[3], the fourth entry, whose scalar is ISO8601DATETIME, and
   * map reads fields[3] back into a Date.
   */
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(HermesContactFragment.fields[0],
          __typename)
      // The cast to CustomTypeField holds only because fields[1] was built with forCustomType;
      // pointing this at a forString entry would throw ClassCastException at runtime.
      writer.writeCustom(HermesContactFragment.fields[1] as ResponseField.CustomTypeField, guid)
      // Nullable strings are handed to writeString unchanged, so a null cellPhone reaches the
      // writer as null.
      writer.writeString(HermesContactFragment.fields[2], cellPhone)
      writer.writeCustom(HermesContactFragment.fields[3] as ResponseField.CustomTypeField,
          createdAt)
      writer.writeCustom(HermesContactFragment.fields[4] as ResponseField.CustomTypeField,
          updatedAt)
      writer.writeString(HermesContactFragment.fields[5], lastName)
      writer.writeString(HermesContactFragment.fields[6], homePhone)
      writer.writeString(HermesContactFragment.fields[7], workPhone)
      writer.writeString(HermesContactFragment.fields[8], email)
      writer.writeString(HermesContactFragment.fields[9], firstName)
      // The nested object is written by handing the writer Connection's own marshaller, which
      // fills in its ten fields from Connection.fields.
      writer.writeObject(HermesContactFragment.fields[10], connection.marshaller())
    }
  }
  /**
   * Holds the connection selection. Its descriptors, marshaller and map mirror the outer class but
   * use Connection.fields, whose indices 0 to 9 follow the declaration order of these properties.
   */
  data class Connection(
    val __typename: String,
    val createdAt: Date,
    val crmContactId: String?,
    val snContactGuid: String?,
    val crmContactVendor: VerificationVendor?,
    val guid: String,
    val snContactType: ActorType?,
    val snOwnerGuid: String?,
    val snOwnerType: ProfileType?,
    val updatedAt: Date
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(HermesContactFragment.Connection.fields[0], __typename)
        writer.writeCustom(HermesContactFragment.Connection.fields[1] as
            ResponseField.CustomTypeField, createdAt)
        // crmContactId, snContactGuid and snOwnerGuid are Strings sent through the ID custom
        // scalar, so they use writeCustom, not writeString, to match their forCustomType
        // descriptors.
        writer.writeCustom(HermesContactFragment.Connection.fields[2] as
            ResponseField.CustomTypeField, crmContactId)
        writer.writeCustom(HermesContactFragment.Connection.fields[3] as
            ResponseField.CustomTypeField, snContactGuid)
        // Enums are written as their raw string value; a null enum short-circuits ?. to null,
        // which matches the descriptor's optional = true.
        writer.writeString(HermesContactFragment.Connection.fields[4], crmContactVendor?.rawValue)
        writer.writeCustom(HermesContactFragment.Connection.fields[5] as
            ResponseField.CustomTypeField, guid)
        writer.writeString(HermesContactFragment.Connection.fields[6], snContactType?.rawValue)
        writer.writeCustom(HermesContactFragment.Connection.fields[7] as
            ResponseField.CustomTypeField, snOwnerGuid)
        writer.writeString(HermesContactFragment.Connection.fields[8], snOwnerType?.rawValue)
        writer.writeCustom(HermesContactFragment.Connection.fields[9] as
            ResponseField.CustomTypeField, updatedAt)
      }
    }

    companion object {
      /**
       * The order here is the contract: marshal and map index this array directly, so inserting an
       * entry shifts every later index, and the shift must be mirrored in both methods.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            responseName =
            "__typename",
            fieldName = "__typename",
            arguments = null, optional = false,
            conditions = null
        ),
        ResponseField.forCustomType(
            responseName =
            "createdAt",
            fieldName = "createdAt",
            arguments = null, optional = false,
            scalarType = CustomScalar.ISO8601DATETIME, conditions = null
        ),
        ResponseField.forCustomType(
            responseName = "crmContactId",
            fieldName = "crmContactId",
            arguments = null, optional = true,
            scalarType = CustomScalar.ID, conditions = null
        ),
        ResponseField.forCustomType(
            responseName = "snContactGuid",
            fieldName = "snContactGuid",
            arguments = null, optional = true,
            scalarType = CustomScalar.ID, conditions = null
        ),
        ResponseField.forEnum(
            responseName = "crmContactVendor",
            fieldName = "crmContactVendor",
            arguments = null, optional = true,
            conditions = null
        ),
        ResponseField.forCustomType(
            responseName =
            "guid",
            fieldName = "guid",
            arguments = null, optional = false,
            scalarType = CustomScalar.ID, conditions = null
        ),
        ResponseField.forEnum(
            responseName = "snContactType",
            fieldName = "snContactType",
            arguments = null, optional = true,
            conditions = null
        ),
        ResponseField.forCustomType(
            responseName = "snOwnerGuid",
            fieldName = "snOwnerGuid",
            arguments = null, optional = true,
            scalarType = CustomScalar.ID, conditions = null
        ),
        ResponseField.forEnum(
            responseName = "snOwnerType",
            fieldName = "snOwnerType",
            arguments = null, optional = true,
            conditions = null
        ),
        ResponseField.forCustomType(
            responseName =
            "updatedAt",
            fieldName = "updatedAt",
            arguments = null, optional = false,
            scalarType = CustomScalar.ISO8601DATETIME, conditions = null
        )
      )

      /**
       * Reads each field at the same index that marshal writes it. __typename, createdAt, guid and
       * updatedAt are required and use !!, while the rest may be null.
       */
      fun map(reader: ResponseReader): HermesContactFragment.Connection {
        val __typename = reader.readString(HermesContactFragment.Connection.fields[0])!!
        val createdAt =
            reader.readCustomType<Date>(HermesContactFragment.Connection.fields[1] as ResponseField.CustomTypeField)!!
        val crmContactId =
            reader.readCustomType<String>(HermesContactFragment.Connection.fields[2] as ResponseField.CustomTypeField)
        val snContactGuid =
            reader.readCustomType<String>(HermesContactFragment.Connection.fields[3] as ResponseField.CustomTypeField)
        // A missing value stays null and the conversion is not called; only a present string is
        // passed to VerificationVendor.toVerificationVendor.
        val crmContactVendor = reader.readString(HermesContactFragment.Connection.fields[4])?.let {
          VerificationVendor.toVerificationVendor(it) }
        val guid = reader.readCustomType<String>(HermesContactFragment.Connection.fields[5] as
            ResponseField.CustomTypeField)!!
        // Follows the same pattern as crmContactVendor, but ActorType here and ProfileType below
        // convert through fromRawValue.
        val snContactType = reader.readString(HermesContactFragment.Connection.fields[6])?.let {
          ActorType.fromRawValue(it) }
        val snOwnerGuid =
            reader.readCustomType<String>(HermesContactFragment.Connection.fields[7] as ResponseField.CustomTypeField)
        val snOwnerType = reader.readString(HermesContactFragment.Connection.fields[8])?.let {
          ProfileType.fromRawValue(it) }
        val updatedAt =
            reader.readCustomType<Date>(HermesContactFragment.Connection.fields[9] as ResponseField.CustomTypeField)!!
        // Named arguments keep this constructor call independent of the reading order above.
        return Connection(
          __typename = __typename,
          createdAt = createdAt,
          crmContactId = crmContactId,
          snContactGuid = snContactGuid,
          crmContactVendor = crmContactVendor,
          guid = guid,
          snContactType = snContactType,
          snOwnerGuid = snOwnerGuid,
          snOwnerType = snOwnerType,
          updatedAt = updatedAt
        )
      }
    }
  }

  companion object {
    /**
     * Descriptors for the outer contact, indices 0 to 10. fields[10] is the only forObject entry
     * and is read and written as the nested Connection.
     */
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
        ),
        ResponseField.forCustomType(
            responseName = "guid",
            fieldName = "guid",
            arguments = null,
            optional = false,
            scalarType = CustomScalar.ID,
            conditions = null
        ),
        ResponseField.forString(
            responseName = "cellPhone",
            fieldName = "cellPhone",
            arguments = null,
            optional = true,
            conditions = null
        ),
        ResponseField.forCustomType(
            responseName = "createdAt",
            fieldName = "createdAt",
            arguments = null,
            optional = false,
            scalarType = CustomScalar.ISO8601DATETIME,
            conditions = null
        ),
        ResponseField.forCustomType(
            responseName = "updatedAt",
            fieldName = "updatedAt",
            arguments = null,
            optional = false,
            scalarType = CustomScalar.ISO8601DATETIME,
            conditions = null
        ),
        ResponseField.forString(
            responseName = "lastName",
            fieldName = "lastName",
            arguments = null,
            optional = true,
            conditions = null
        ),
        ResponseField.forString(
            responseName = "homePhone",
            fieldName = "homePhone",
            arguments = null,
            optional = true,
            conditions = null
        ),
        ResponseField.forString(
            responseName = "workPhone",
            fieldName = "workPhone",
            arguments = null,
            optional = true,
            conditions = null
        ),
        ResponseField.forString(
            responseName = "email",
            fieldName = "email",
            arguments = null,
            optional = true,
            conditions = null
        ),
        ResponseField.forString(
            responseName = "firstName",
            fieldName = "firstName",
            arguments = null,
            optional = true,
            conditions = null
        ),
        ResponseField.forObject(
            responseName = "connection",
            fieldName = "connection",
            arguments = null,
            optional = false,
            conditions = null
        )
    )

    /**
     * GraphQL text of the fragment; its selection lists the same fields, in the same order, as the
     * two descriptor arrays.
     */
    private val fragmentDefinition: String =
        "fragment HermesContactFragment on HermesContact {\n  __typename\n  guid\n  cellPhone\n  createdAt\n  updatedAt\n  lastName\n  homePhone\n  workPhone\n  email\n  firstName\n  connection {\n    __typename\n    createdAt\n    crmContactId\n    snContactGuid\n    crmContactVendor\n    guid\n    snContactType\n    snOwnerGuid\n    snOwnerType\n    updatedAt\n  }\n}"

    /**
     * Builds a fragment from one reader position: scalars first, then the connection object, whose
     * sub-reader is passed to ConnectionReader and so to Connection.map.
     */
    fun map(reader: ResponseReader): HermesContactFragment {
      val __typename = reader.readString(fields[0])!!
      // guid is a required ID custom scalar read as a String; a null from the reader fails here
      // with NullPointerException.
      val guid = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
      val cellPhone = reader.readString(fields[2])
      // Dates come through the ISO8601DATETIME custom scalar, and readCustomType<Date> asks the
      // reader to yield a Date for them.
      val createdAt = reader.readCustomType<Date>(fields[3] as ResponseField.CustomTypeField)!!
      val updatedAt = reader.readCustomType<Date>(fields[4] as ResponseField.CustomTypeField)!!
      val lastName = reader.readString(fields[5])
      val homePhone = reader.readString(fields[6])
      val workPhone = reader.readString(fields[7])
      val email = reader.readString(fields[8])
      val firstName = reader.readString(fields[9])
      // !! turns a missing connection into NullPointerException, since the descriptor marks it
      // optional = false and the property is non-null.
      val connection = reader.readObject(fields[10], ConnectionReader)!!
      return HermesContactFragment(
        __typename = __typename,
        guid = guid,
        cellPhone = cellPhone,
        createdAt = createdAt,
        updatedAt = updatedAt,
        lastName = lastName,
        homePhone = homePhone,
        workPhone = workPhone,
        email = email,
        firstName = firstName,
        connection = connection
      )
    }
  }
}
