/*
 * Holds the form fields of one VerificationBorrower as read from a GraphQL response and writes
 * them back under the same names. The companion invoke reads each entry of FIELDS in order from a
 * ResponseReader. marshaller() writes the same properties to a writer at the same indices, so both
 * directions depend on one shared field list. Only __typename is required; the other eleven values
 * are nullable strings.
 */
package app.fragments

data class VOIEOrderFormDataFragment(
  val __typename: String,
  val dob: String?,
  val email: String?,
  val firstName: String?,
  val lastName: String?,
  val phone: String?,
  val ssn: String?,
  val street1: String?,
  val street2: String?,
  val city: String?,
  val state: String?,
  val zip: String?
) {
  /**
   * Writes all twelve values as strings, pairing each property with the FIELDS entry of the same
   * index; a null property is passed straight to writeString for its field.
   */
  fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
    return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[0], this@VOIEOrderFormDataFragment.__typename)
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[1], this@VOIEOrderFormDataFragment.dob)
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[2], this@VOIEOrderFormDataFragment.email)
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[3], this@VOIEOrderFormDataFragment.firstName)
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[4], this@VOIEOrderFormDataFragment.lastName)
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[5], this@VOIEOrderFormDataFragment.phone)
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[6], this@VOIEOrderFormDataFragment.ssn)
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[7], this@VOIEOrderFormDataFragment.street1)
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[8], this@VOIEOrderFormDataFragment.street2)
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[9], this@VOIEOrderFormDataFragment.city)
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[10], this@VOIEOrderFormDataFragment.state)
      writer.writeString(VOIEOrderFormDataFragment.FIELDS[11], this@VOIEOrderFormDataFragment.zip)
    }
  }

  companion object {
    /**
     * This index order is the contract for both marshaller() and invoke. Inserting a field in the
     * middle shifts every later index: a new entry at index 5 would make FIELDS[6] the old phone
     * descriptor, so both call lists must shift with it.
     */
    private val FIELDS = arrayOf(
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null,
              false, null),
      com.apollographql.apollo.api.ResponseField.forString("dob", "dob", null, true, null),
      com.apollographql.apollo.api.ResponseField.forString("email", "email", null, true, null),
      com.apollographql.apollo.api.ResponseField.forString("firstName", "firstName", null, true,
              null),
      com.apollographql.apollo.api.ResponseField.forString("lastName", "lastName", null, true,
              null),
      com.apollographql.apollo.api.ResponseField.forString("phone", "phone", null, true, null),
      com.apollographql.apollo.api.ResponseField.forString("ssn", "ssn", null, true, null),
      com.apollographql.apollo.api.ResponseField.forString("street1", "street1", null, true,
              null),
      com.apollographql.apollo.api.ResponseField.forString("street2", "street2", null, true,
              null),
      com.apollographql.apollo.api.ResponseField.forString("city", "city", null, true, null),
      com.apollographql.apollo.api.ResponseField.forString("state", "state", null, true, null),
      com.apollographql.apollo.api.ResponseField.forString("zip", "zip", null, true, null)
    )

    private val QUERY_DOCUMENT: String = "fragment VOIEOrderFormDataFragment on VerificationBorrower {\n" +
            "  __typename\n" +
            "  dob\n" +
            "  email\n" +
            "  firstName\n" +
            "  lastName\n" +
            "  phone\n" +
            "  ssn\n" +
            "  street1\n" +
            "  street2\n" +
            "  city\n" +
            "  state\n" +
            "  zip\n" +
            "}"

    operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
            app.fragments.VOIEOrderFormDataFragment {
      // A null __typename throws NullPointerException here; every other field is taken as is, so a
      // missing dob or zip just becomes null in the result.
      val __typename = reader.readString(VOIEOrderFormDataFragment.FIELDS[0])!!
      val dob = reader.readString(VOIEOrderFormDataFragment.FIELDS[1])
      val email = reader.readString(VOIEOrderFormDataFragment.FIELDS[2])
      val firstName = reader.readString(VOIEOrderFormDataFragment.FIELDS[3])
      val lastName = reader.readString(VOIEOrderFormDataFragment.FIELDS[4])
      val phone = reader.readString(VOIEOrderFormDataFragment.FIELDS[5])
      val ssn = reader.readString(VOIEOrderFormDataFragment.FIELDS[6])
      val street1 = reader.readString(VOIEOrderFormDataFragment.FIELDS[7])
      val street2 = reader.readString(VOIEOrderFormDataFragment.FIELDS[8])
      val city = reader.readString(VOIEOrderFormDataFragment.FIELDS[9])
      val state = reader.readString(VOIEOrderFormDataFragment.FIELDS[10])
      val zip = reader.readString(VOIEOrderFormDataFragment.FIELDS[11])
      // The values are passed by position, so they must follow the constructor order, which
      // matches the FIELDS order.
      return VOIEOrderFormDataFragment(__typename, dob, email, firstName, lastName, phone, ssn,
              street1, street2, city, state, zip)
    }
  }
}
