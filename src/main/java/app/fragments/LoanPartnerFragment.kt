package app.fragments

import f6.ResponseField
import h6.ResponseFieldMarshaller
import h6.ResponseReader
import types.CustomType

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
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.h(FIELDS[0], `__typename`)
    // The cast relies on FIELDS[1] being built with ResponseField.g.b and CustomType.ID.
    writer.i(FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.h(FIELDS[2], company_name)
    writer.h(FIELDS[3], street)
    writer.h(FIELDS[4], city)
    writer.h(FIELDS[5], state)
    writer.h(FIELDS[6], zip)
    writer.h(FIELDS[7], company_license)
    writer.h(FIELDS[8], name)
    writer.h(FIELDS[9], partner_type)
    writer.h(FIELDS[10], phone)
    writer.h(FIELDS[11], email)
    writer.h(FIELDS[12], fax)
    writer.h(FIELDS[13], cell_phone)
    writer.h(FIELDS[14], agent_license)
    writer.a(FIELDS[15], partner?.marshaller())
  }

  companion object {
    /**
     * Index order must match both marshaller() and fromReader(); reordering or inserting an entry
     * shifts every FIELDS[n] reference silently.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.g.i("__typename", "__typename", null, false, null),
        ResponseField.g.b("id", "id", null, false, CustomType.ID, null),
        ResponseField.g.i("company_name", "company_name", null, true, null),
        ResponseField.g.i("street", "street", null, true, null),
        ResponseField.g.i("city", "city", null, true, null),
        ResponseField.g.i("state", "state", null, true, null),
        ResponseField.g.i("zip", "zip", null, true, null),
        ResponseField.g.i("company_license", "company_license", null, true, null),
        ResponseField.g.i("name", "name", null, true, null),
        ResponseField.g.i("partner_type", "partner_type", null, true, null),
        ResponseField.g.i("phone", "phone", null, true, null),
        ResponseField.g.i("email", "email", null, true, null),
        ResponseField.g.i("fax", "fax", null, true, null),
        ResponseField.g.i("cell_phone", "cell_phone", null, true, null),
        ResponseField.g.i("agent_license", "agent_license", null, true, null),
        ResponseField.g.h("partner", "partner", null, true, null)
    )

    /**
     * The selection set here must list the same fields as FIELDS; partner selects __typename
     * alongside PartnerFragment's spread.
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
      // __typename and id are declared non-nullable in FIELDS, so !! is the only check; every
      // other field may be null.
      val `__typename` = reader.a(FIELDS[0])!!
      // id is read as a CustomTypeField of CustomType.ID and forced non-null; a response without
      // id fails here with a NullPointerException.
      val id = reader.c<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      val company_name = reader.a(FIELDS[2])
      val street = reader.a(FIELDS[3])
      val city = reader.a(FIELDS[4])
      val state = reader.a(FIELDS[5])
      val zip = reader.a(FIELDS[6])
      val company_license = reader.a(FIELDS[7])
      val name = reader.a(FIELDS[8])
      val partner_type = reader.a(FIELDS[9])
      val phone = reader.a(FIELDS[10])
      val email = reader.a(FIELDS[11])
      val fax = reader.a(FIELDS[12])
      val cell_phone = reader.a(FIELDS[13])
      val agent_license = reader.a(FIELDS[14])
      // A null partner object yields a null Partner; otherwise the nested reader is handed to
      // Partner.fromReader.
      val partner = reader.i(FIELDS[15]) { reader ->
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
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.h(FIELDS[0], `__typename`)
      // The fragment writes its fields into the same writer as __typename, so they are flattened
      // onto the partner object.
      fragments.marshaller().a(writer)
    }

    companion object {
      /**
       * The second entry duplicates the first and is never referenced in this class.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.i("__typename", "__typename", null, false, null)
      )

      fun fromReader(reader: ResponseReader): Partner {
        val `__typename` = reader.a(FIELDS[0])!!
        // Fragments reads from the same reader as Partner, since the fragment's fields sit at the
        // partner object's level.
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
        writer.f(partnerFragment.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.g.e("__typename", "__typename", null)
        )

        fun fromReader(reader: ResponseReader): Fragments {
          // The fragment is read by keying on __typename; the !! below fails if no PartnerFragment
          // value comes back for this type.
          val partnerFragment = reader.k(FIELDS[0]) { reader ->
            PartnerFragment.MAPPER.fromReader(reader)
          }
          return Fragments(
            partnerFragment = partnerFragment!!
          )
        }
      }
    }
  }
}
