/*
 * Maps one LoanPartner GraphQL fragment between a response and a Kotlin value, in both directions.
 * The companion's FIELDS array lists sixteen response fields in a fixed order. Both marshaller and
 * fromReader address those fields by index, so that order, the constructor parameters and
 * QUERY_DOCUMENT must stay aligned. The nested partner object goes through Partner, which handles
 * its own __typename and then hands the same reader or writer to Fragments, which delegates to
 * PartnerFragment. Only __typename and id are required; every other field may come back null.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.hermes.types.CustomScalar
data class LoanPartnerFragment(
  val `__typename`: String,
  val id: String,
  val company_name: String?,
  val street: String?,
  val city: String?,
  val state: String?,
  val zip: String?,
  val company_license: String?,
  val name: String?,
  val partner_type: String?,
  val phone: String?,
  val email: String?,
  val fax: String?,
  val cell_phone: String?,
  val agent_license: String?,
  val partner: Partner?
) {
  /**
   * Writes each property under the ResponseField at the index fromReader reads it from. Nullable
   * properties pass through as null, and a null partner hands a null marshaller to writeObject.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], `__typename`)
    // The cast relies on FIELDS[1] being built with ResponseField.b and CustomScalar.ID.
    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(FIELDS[2], company_name)
    writer.writeString(FIELDS[3], street)
    writer.writeString(FIELDS[4], city)
    writer.writeString(FIELDS[5], state)
    writer.writeString(FIELDS[6], zip)
    writer.writeString(FIELDS[7], company_license)
    writer.writeString(FIELDS[8], name)
    writer.writeString(FIELDS[9], partner_type)
    writer.writeString(FIELDS[10], phone)
    writer.writeString(FIELDS[11], email)
    writer.writeString(FIELDS[12], fax)
    writer.writeString(FIELDS[13], cell_phone)
    writer.writeString(FIELDS[14], agent_license)
    writer.writeObject(FIELDS[15], partner?.marshaller())
  }

  companion object {
    /**
     * The boolean argument of each entry marks the field optional. It is false for __typename and
     * id and true for the rest, which matches the nullability of the constructor parameters.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
        ResponseField.forString("company_name", "company_name", null, true, null),
        ResponseField.forString("street", "street", null, true, null),
        ResponseField.forString("city", "city", null, true, null),
        ResponseField.forString("state", "state", null, true, null),
        ResponseField.forString("zip", "zip", null, true, null),
        ResponseField.forString("company_license", "company_license", null, true, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("partner_type", "partner_type", null, true, null),
        ResponseField.forString("phone", "phone", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forString("fax", "fax", null, true, null),
        ResponseField.forString("cell_phone", "cell_phone", null, true, null),
        ResponseField.forString("agent_license", "agent_license", null, true, null),
        ResponseField.forObject("partner", "partner", null, true, null)
    )

    /**
     * trimMargin strips each line up to and including its leading bar, leaving plain GraphQL.
     * Because of the ...PartnerFragment spread, this text is not a complete document alone:
     * GraphQL needs PartnerFragment's definition sent with it.
     */
    val QUERY_DOCUMENT: String = """
    |fragment LoanPartnerFragment on LoanPartner {
    |  __typename
    |  id
    |  company_name
    |  street
    |  city
    |  state
    |  zip
    |  company_license
    |  name
    |  partner_type
    |  phone
    |  email
    |  fax
    |  cell_phone
    |  agent_license
    |  partner {
    |    __typename
    |    ...PartnerFragment
    |  }
    |}
    """.trimMargin()

    fun fromReader(reader: ResponseReader): LoanPartnerFragment {
      // __typename is declared non-optional, so the !! throws a NullPointerException when the
      // response omits it.
      val `__typename` = reader.readString(FIELDS[0])!!
      // id is read as a CustomTypeField of CustomScalar.ID and forced non-null; a response without
      // id fails here with a NullPointerException.
      val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      val company_name = reader.readString(FIELDS[2])
      val street = reader.readString(FIELDS[3])
      val city = reader.readString(FIELDS[4])
      val state = reader.readString(FIELDS[5])
      val zip = reader.readString(FIELDS[6])
      val company_license = reader.readString(FIELDS[7])
      val name = reader.readString(FIELDS[8])
      val partner_type = reader.readString(FIELDS[9])
      val phone = reader.readString(FIELDS[10])
      val email = reader.readString(FIELDS[11])
      val fax = reader.readString(FIELDS[12])
      val cell_phone = reader.readString(FIELDS[13])
      val agent_license = reader.readString(FIELDS[14])
      // readObject returns null without calling the lambda when partner is null in the response.
      // Otherwise it gives the lambda a reader positioned on the partner object.
      val partner = reader.readObject(FIELDS[15]) { reader ->
        Partner.fromReader(reader)
      }
      return LoanPartnerFragment(
          `__typename` = `__typename`,
          id = id,
          company_name = company_name,
          street = street,
          city = city,
          state = state,
          zip = zip,
          company_license = company_license,
          name = name,
          partner_type = partner_type,
          phone = phone,
          email = email,
          fax = fax,
          cell_phone = cell_phone,
          agent_license = agent_license,
          partner = partner
      )
    }
  }

  data class Partner(
    val `__typename`: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragments marshaller write into the same writer. The
     * PartnerFragment fields therefore land inline in this partner object, not under a nested key,
     * which mirrors the spread in QUERY_DOCUMENT.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], `__typename`)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then builds Fragments from the same reader, so the fragment's
       * fields are taken from this same partner object.
       */
      fun fromReader(reader: ResponseReader): Partner {
        val `__typename` = reader.readString(FIELDS[0])!!
        val fragments = Fragments.fromReader(reader)
        return Partner(
          `__typename` = `__typename`,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val partnerFragment: PartnerFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(partnerFragment.marshaller)
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun fromReader(reader: ResponseReader): Fragments {
          // The reader is turned into a PartnerFragment by PartnerFragment.MAPPER. If readFragment
          // yields null, the !! below throws, which aborts parsing of the whole enclosing
          // LoanPartnerFragment, not just the partner.
          val partnerFragment = reader.readFragment(FIELDS[0]) { reader ->
            PartnerFragment.MAPPER.map(reader)
          }
          return Fragments(
            partnerFragment = partnerFragment!!
          )
        }
      }
    }
  }
}
