/*
 * Maps a GraphQL Partner fragment between response data and an immutable Kotlin data class, with
 * two nested data classes for its object-valued selections. Reading enters through MAPPER.map,
 * which pulls each value from a ResponseReader by position in the companion's fields array and
 * calls the constructor. Writing goes the other way through the marshaller property, which pushes
 * each property to the writer under the same positional field. Each nested class repeats this
 * pattern with its own private fields array, so the array indices are the contract that every map,
 * marshaller and the fragment text must keep in step.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only __typename, id and guid are non-null, matching the three entries declared with the optional
 * flag false in fields; every other property may be null when the response omits or nulls it.
 */
data class PartnerFragment (
  val __typename: String,
  val id: String,
  val guid: String,
  val title: String?,
  val name: String?,
  val last_name: String?,
  val phone: String?,
  val unformatted_phone: String?,
  val unformatted_office_phone: String?,
  val servicer_activation_code: Servicer_activation_code?,
  val formatted_address: String?,
  val email: String?,
  val website: String?,
  val bio: String?,
  val license: String?,
  val profile_file_name: String?,
  val street1: String?,
  val street2: String?,
  val city: String?,
  val state: String?,
  val profile_img_url: String?,
  val header_img_url: String?,
  val company_name: String?,
  val zip: String?,
  val primary_contact: Boolean?,
  val send_install_notifications: Boolean?,
  val email_milestone_progress: Boolean?,
  val push_milestone_progress: Boolean?,
  val push_document_upload_notification: Boolean?,
  val enrollment_status: String?,
  val servicer_profile: Servicer_profile?
) {
  /**
   * Builds a fresh marshaller lambda on each access, writing property values in index order 0 to
   * 30, so each fields[i] must describe the property written with it or the value lands under the
   * wrong response name.
   */
  val marshaller: ResponseFieldMarshaller
    get() {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        // The cast is needed because writeCustom takes a CustomTypeField; it holds only while
        // fields[1] is built with forCustomType, otherwise a ClassCastException is thrown at write
        // time.
        writer.writeCustom((fields[1] as ResponseField.CustomTypeField), id)
        writer.writeCustom((fields[2] as ResponseField.CustomTypeField), guid)
        writer.writeString(fields[3], title)
        writer.writeString(fields[4], name)
        writer.writeString(fields[5], last_name)
        writer.writeString(fields[6], phone)
        writer.writeString(fields[7], unformatted_phone)
        writer.writeString(fields[8], unformatted_office_phone)
        // A null nested object is written as null; otherwise the nested class's own marshaller
        // writes its sub-fields using that class's fields array, not this one.
        writer.writeObject(fields[9], if (servicer_activation_code != null) servicer_activation_code.marshaller else null)
        writer.writeString(fields[10], formatted_address)
        writer.writeString(fields[11], email)
        writer.writeString(fields[12], website)
        writer.writeString(fields[13], bio)
        writer.writeString(fields[14], license)
        writer.writeString(fields[15], profile_file_name)
        writer.writeString(fields[16], street1)
        writer.writeString(fields[17], street2)
        writer.writeString(fields[18], city)
        writer.writeString(fields[19], state)
        writer.writeString(fields[20], profile_img_url)
        writer.writeString(fields[21], header_img_url)
        writer.writeString(fields[22], company_name)
        writer.writeString(fields[23], zip)
        // The nullable Boolean is passed through as is, so null stays null rather than becoming
        // false.
        writer.writeBoolean(fields[24], primary_contact)
        writer.writeBoolean(fields[25], send_install_notifications)
        writer.writeBoolean(fields[26], email_milestone_progress)
        writer.writeBoolean(fields[27], push_milestone_progress)
        writer.writeBoolean(fields[28], push_document_upload_notification)
        writer.writeString(fields[29], enrollment_status)
        writer.writeObject(fields[30], if (servicer_profile != null) servicer_profile.marshaller else null)
      }
    }

  /**
   * Named MAPPER, so callers can reach map as PartnerFragment.map or PartnerFragment.MAPPER.map.
   */
  companion object MAPPER {
    /**
     * Holds 31 entries, indices 0 to 30, each giving response name, field name, no arguments, the
     * optional flag and no conditions; both map and marshaller address entries by index, so
     * inserting or reordering one means shifting every later index in both places.
     */
    private val fields = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
      ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("name", "name", null, true, null),
      ResponseField.forString("last_name", "last_name", null, true, null),
      ResponseField.forString("phone", "phone", null, true, null),
      ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
      ResponseField.forString("unformatted_office_phone", "unformatted_office_phone", null, true, null),
      ResponseField.forObject("servicer_activation_code", "servicer_activation_code", null, true, null),
      ResponseField.forString("formatted_address", "formatted_address", null, true, null),
      ResponseField.forString("email", "email", null, true, null),
      ResponseField.forString("website", "website", null, true, null),
      ResponseField.forString("bio", "bio", null, true, null),
      ResponseField.forString("license", "license", null, true, null),
      ResponseField.forString("profile_file_name", "profile_file_name", null, true, null),
      ResponseField.forString("street1", "street1", null, true, null),
      ResponseField.forString("street2", "street2", null, true, null),
      ResponseField.forString("city", "city", null, true, null),
      ResponseField.forString("state", "state", null, true, null),
      ResponseField.forString("profile_img_url", "profile_img_url", null, true, null),
      ResponseField.forString("header_img_url", "header_img_url", null, true, null),
      ResponseField.forString("company_name", "company_name", null, true, null),
      ResponseField.forString("zip", "zip", null, true, null),
      ResponseField.forBoolean("primary_contact", "primary_contact", null, true, null),
      ResponseField.forBoolean("send_install_notifications", "send_install_notifications", null, true, null),
      ResponseField.forBoolean("email_milestone_progress", "email_milestone_progress", null, true, null),
      ResponseField.forBoolean("push_milestone_progress", "push_milestone_progress", null, true, null),
      ResponseField.forBoolean("push_document_upload_notification", "push_document_upload_notification", null, true, null),
      ResponseField.forString("enrollment_status", "enrollment_status", null, true, null),
      ResponseField.forObject("servicer_profile", "servicer_profile", null, true, null)
    )

    /**
     * Reads values in the same index order as the marshaller writes them and builds a new
     * instance; a missing __typename, id or guid makes the non-null assertion throw a
     * NullPointerException instead of producing a partial object.
     */
    fun map(reader: ResponseReader): PartnerFragment {
      val __typename = reader.readString(fields[0])!!
      // The String type argument matches the id property, and fields[1] must stay a
      // CustomTypeField built with CustomScalar.ID for the cast to hold.
      val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
      val guid = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!
      val title = reader.readString(fields[3])
      val name = reader.readString(fields[4])
      val last_name = reader.readString(fields[5])
      val phone = reader.readString(fields[6])
      val unformatted_phone = reader.readString(fields[7])
      val unformatted_office_phone = reader.readString(fields[8])
      // The nested reader is handed to Servicer_activation_code.map, which parses the sub-object
      // with its own three-entry fields array; the result is nullable like the property.
      val servicer_activation_code = reader.readObject<Servicer_activation_code>(fields[9], { objectReader -> Servicer_activation_code.map(objectReader) })
      val formatted_address = reader.readString(fields[10])
      val email = reader.readString(fields[11])
      val website = reader.readString(fields[12])
      val bio = reader.readString(fields[13])
      val license = reader.readString(fields[14])
      val profile_file_name = reader.readString(fields[15])
      val street1 = reader.readString(fields[16])
      val street2 = reader.readString(fields[17])
      val city = reader.readString(fields[18])
      val state = reader.readString(fields[19])
      val profile_img_url = reader.readString(fields[20])
      val header_img_url = reader.readString(fields[21])
      val company_name = reader.readString(fields[22])
      val zip = reader.readString(fields[23])
      val primary_contact = reader.readBoolean(fields[24])
      val send_install_notifications = reader.readBoolean(fields[25])
      val email_milestone_progress = reader.readBoolean(fields[26])
      val push_milestone_progress = reader.readBoolean(fields[27])
      val push_document_upload_notification = reader.readBoolean(fields[28])
      val enrollment_status = reader.readString(fields[29])
      val servicer_profile = reader.readObject<Servicer_profile>(fields[30], { objectReader -> Servicer_profile.map(objectReader) })
      // Arguments are positional and many share the type String?, so swapping two, such as city
      // and state, still compiles but silently stores values in the wrong properties.
      return PartnerFragment(__typename, id, guid, title, name, last_name, phone, unformatted_phone
        , unformatted_office_phone, servicer_activation_code, formatted_address, email, website, bio
        , license, profile_file_name, street1, street2, city, state, profile_img_url, header_img_url
        , company_name, zip, primary_contact, send_install_notifications, email_milestone_progress
        , push_milestone_progress, push_document_upload_notification, enrollment_status, servicer_profile)
    }

    /**
     * GraphQL text of the fragment; its top-level selections follow the order of fields, and its
     * two nested selection sets match the fields arrays of the nested classes, so adding or
     * removing a field means changing the text, the arrays, map and marshaller together.
     */
    private val FRAGMENT_DEFINITION: String =
      "fragment PartnerFragment on Partner {\n" +
      "  __typename\n" +
      "  id\n" +
      "  guid\n" +
      "  title\n" +
      "  name\n" +
      "  last_name\n" +
      "  phone\n" +
      "  unformatted_phone\n" +
      "  unformatted_office_phone\n" +
      "  servicer_activation_code {\n" +
      "    __typename\n" +
      "    short_url\n" +
      "    id\n" +
      "  }\n" +
      "  formatted_address\n" +
      "  email\n" +
      "  website\n" +
      "  bio\n" +
      "  license\n" +
      "  profile_file_name\n" +
      "  street1\n" +
      "  street2\n" +
      "  city\n" +
      "  state\n" +
      "  profile_img_url\n" +
      "  header_img_url\n" +
      "  company_name\n" +
      "  zip\n" +
      "  primary_contact\n" +
      "  send_install_notifications\n" +
      "  email_milestone_progress\n" +
      "  push_milestone_progress\n" +
      "  push_document_upload_notification\n" +
      "  enrollment_status\n" +
      "  servicer_profile {\n" +
      "    __typename\n" +
      "    id\n" +
      "    guid\n" +
      "    effective_company_name\n" +
      "  }\n" +
      "}"
  }

  /**
   * Holds the servicer_activation_code selection: __typename and id are required, and short_url
   * may be null.
   */
  data class Servicer_activation_code (
    val __typename: String,
    val short_url: String?,
    val id: String
  ) {
    /**
     * Writes the three values by index; a null short_url is written as null, and id again needs
     * the CustomTypeField cast.
     */
    val marshaller: ResponseFieldMarshaller
      get() {
        return ResponseFieldMarshaller { writer ->
          writer.writeString(fields[0], __typename)
          writer.writeString(fields[1], short_url)
          writer.writeCustom((fields[2] as ResponseField.CustomTypeField), id)
        }
      }

    /**
     * Inside this nested class, fields resolves to this private array rather than the outer one,
     * so indices 0 to 2 here are unrelated to the outer indices.
     */
    companion object COMPANION {
      private val fields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("short_url", "short_url", null, true, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null)
      )

      /**
       * Reads the selection in index order; a null __typename or id throws at the non-null
       * assertion.
       */
      fun map(reader: ResponseReader): Servicer_activation_code {
        val __typename = reader.readString(fields[0])!!
        val short_url = reader.readString(fields[1])
        // Read last to match index 2, even though the data class declares id after short_url as
        // well, so constructor order and index order agree.
        val id = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!
        return Servicer_activation_code(__typename, short_url, id)
      }
    }
  }

  /**
   * Holds the servicer_profile selection: three required values and an optional
   * effective_company_name.
   */
  data class Servicer_profile (
    val __typename: String,
    val id: String,
    val guid: String,
    val effective_company_name: String?
  ) {
    /**
     * Writes the four values by index, with id and guid going through writeCustom as ID custom
     * scalars.
     */
    val marshaller: ResponseFieldMarshaller
      get() {
        return ResponseFieldMarshaller { writer ->
          writer.writeString(fields[0], __typename)
          writer.writeCustom((fields[1] as ResponseField.CustomTypeField), id)
          writer.writeCustom((fields[2] as ResponseField.CustomTypeField), guid)
          writer.writeString(fields[3], effective_company_name)
        }
      }

    companion object COMPANION {
      /**
       * Four entries, indices 0 to 3; map and marshaller in this class both rely on this order.
       */
      private val fields = arrayOf(
        ResponseField.forString("__typename",  "__typename", null, false, null),
        ResponseField.forCustomType("id",  "id", null, false, CustomScalar.ID, null),
        ResponseField.forCustomType("guid",  "guid", null, false, CustomScalar.ID, null),
        ResponseField.forString("effective_company_name",  "effective_company_name", null, true, null)
      )

      /**
       * A missing __typename, id or guid throws at its non-null assertion, which fails the read of
       * the whole Partner, since the outer map calls this method.
       */
      fun map(reader: ResponseReader): Servicer_profile {
        val __typename = reader.readString(fields[0])!!
        val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
        val guid = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!
        // The only optional value here, so null passes straight into the constructor.
        val effective_company_name = reader.readString(fields[3])
        return Servicer_profile(__typename, id, guid, effective_company_name)
      }
    }
  }
}
