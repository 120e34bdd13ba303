/*
 * Holds one Loan object as read from a GraphQL response and writes it back in the same shape. The
 * companion invoke pulls each value from a ResponseReader using the FIELDS descriptors.
 * marshaller() pushes the same values to a writer using the descriptors at the same indices, so
 * reading and writing share one field list. The nested loan_property object is handled the same
 * way by Loan_property, which is called from inside the outer read and write. id, loan_app_guid,
 * loan_guid and created_at go through the custom-type calls, keyed by CustomScalar.ID or
 * CustomScalar.ISO8601DATETIME.
 */
package app.fragments

import app.hermes.types.CustomScalar
import java.util.Date

/**
 * The nullable properties mirror the optional flags in FIELDS; __typename, id, created_at and
 * loan_guid are the non-null ones and are asserted with !! when read.
 */
data class LoanFragment(
  val __typename: String,
  val id: String,
  val created_at: Date,
  val loan_app_guid: String?,
  val loan_guid: String,
  val loan_number: String?,
  val loan_amount: Double?,
  val has_disclosure_packages: Boolean?,
  val disclosure_alert_count: Int?,
  val loan_property: Loan_property?
) {
  /**
   * Each write uses the descriptor at the same FIELDS index the reader uses, so reordering FIELDS
   * or these calls without the other changes which value lands under which response name.
   */
  fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
    return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(LoanFragment.FIELDS[0], this@LoanFragment.__typename)
      // This cast holds only while FIELDS[1] through FIELDS[4] are built with forCustomType; if
      // one of them were built with forString instead, the cast would throw ClassCastException.
      writer.writeCustom(LoanFragment.FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField,
              this@LoanFragment.id)
      writer.writeCustom(LoanFragment.FIELDS[2] as com.apollographql.apollo.api.ResponseField.CustomTypeField,
              this@LoanFragment.created_at)
      writer.writeCustom(LoanFragment.FIELDS[3] as com.apollographql.apollo.api.ResponseField.CustomTypeField,
              this@LoanFragment.loan_app_guid)
      writer.writeCustom(LoanFragment.FIELDS[4] as com.apollographql.apollo.api.ResponseField.CustomTypeField,
              this@LoanFragment.loan_guid)
      writer.writeString(LoanFragment.FIELDS[5], this@LoanFragment.loan_number)
      writer.writeDouble(LoanFragment.FIELDS[6], this@LoanFragment.loan_amount)
      writer.writeBoolean(LoanFragment.FIELDS[7], this@LoanFragment.has_disclosure_packages)
      writer.writeInt(LoanFragment.FIELDS[8], this@LoanFragment.disclosure_alert_count)
      // A null loan_property passes null to writeObject instead of a nested marshaller, so the
      // object is written as null.
      writer.writeObject(LoanFragment.FIELDS[9], this@LoanFragment.loan_property?.marshaller())
    }
  }

  /**
   * Handles the nested loan_property selection with its own FIELDS array, which is private to this
   * companion and separate from the outer one.
   */
  data class Loan_property(
    val __typename: String,
    val street: String?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      return com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(LoanFragment.Loan_property.FIELDS[0], this@Loan_property.__typename)
        writer.writeString(LoanFragment.Loan_property.FIELDS[1], this@Loan_property.street)
      }
    }

    companion object {
      private val FIELDS = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null,
                false, null),
        com.apollographql.apollo.api.ResponseField.forString("street", "street", null, true, null)
      )

      /**
       * Called by the outer invoke through readObject with a reader for the loan_property object;
       * a null street stays null, while a null __typename throws NullPointerException at the !!.
       */
      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
              LoanFragment.Loan_property {
        val __typename = reader.readString(LoanFragment.Loan_property.FIELDS[0])!!
        val street = reader.readString(LoanFragment.Loan_property.FIELDS[1])
        return LoanFragment.Loan_property(__typename, street)
      }
    }
  }

  companion object {
    /**
     * The fourth argument marks a field as optional; each entry with false here is read with !!
     * below, and each index must match the order used by the marshaller and the reader.
     */
    private val FIELDS = arrayOf(
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null,
              false, null),
      com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false,
              CustomScalar.ID, null),
      com.apollographql.apollo.api.ResponseField.forCustomType("created_at", "created_at", null,
              false, CustomScalar.ISO8601DATETIME, null),
      com.apollographql.apollo.api.ResponseField.forCustomType("loan_app_guid", "loan_app_guid",
              null, true, CustomScalar.ID, null),
      com.apollographql.apollo.api.ResponseField.forCustomType("loan_guid", "loan_guid", null,
              false, CustomScalar.ID, null),
      com.apollographql.apollo.api.ResponseField.forString("loan_number", "loan_number", null,
              true, null),
      com.apollographql.apollo.api.ResponseField.forDouble("loan_amount", "loan_amount", null,
              true, null),
      com.apollographql.apollo.api.ResponseField.forBoolean("has_disclosure_packages",
              "has_disclosure_packages", null, true, null),
      com.apollographql.apollo.api.ResponseField.forInt("disclosure_alert_count",
              "disclosure_alert_count", null, true, null),
      com.apollographql.apollo.api.ResponseField.forObject("loan_property", "loan_property", null,
              true, null)
    )

    private val QUERY_DOCUMENT: String = "fragment LoanFragment on Loan {\n" +
            "  __typename\n" +
            "  id\n" +
            "  created_at\n" +
            "  loan_app_guid\n" +
            "  loan_guid\n" +
            "  loan_number\n" +
            "  loan_amount\n" +
            "  has_disclosure_packages\n" +
            "  disclosure_alert_count\n" +
            "  loan_property {\n" +
            "    __typename\n" +
            "    street\n" +
            "  }\n" +
            "}"

    operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
            LoanFragment {
      // Each !! turns a null in a required field into a NullPointerException, so a response
      // lacking id or loan_guid fails the whole read instead of yielding a partial object.
      val __typename = reader.readString(LoanFragment.FIELDS[0])!!
      val id = reader.readCustomType<String>(LoanFragment.FIELDS[1] as
              com.apollographql.apollo.api.ResponseField.CustomTypeField)!!
      // created_at comes back as a Date only if an adapter for CustomScalar.ISO8601DATETIME is
      // registered with the reader.
      val created_at = reader.readCustomType<Date>(LoanFragment.FIELDS[2] as
              com.apollographql.apollo.api.ResponseField.CustomTypeField)!!
      val loan_app_guid = reader.readCustomType<String>(LoanFragment.FIELDS[3] as
              com.apollographql.apollo.api.ResponseField.CustomTypeField)
      val loan_guid = reader.readCustomType<String>(LoanFragment.FIELDS[4] as
              com.apollographql.apollo.api.ResponseField.CustomTypeField)!!
      val loan_number = reader.readString(LoanFragment.FIELDS[5])
      val loan_amount = reader.readDouble(LoanFragment.FIELDS[6])
      val has_disclosure_packages = reader.readBoolean(LoanFragment.FIELDS[7])
      val disclosure_alert_count = reader.readInt(LoanFragment.FIELDS[8])
      // readObject hands the lambda a reader for the nested object, so a response with
      // loan_property set to null yields null here. A loan_property whose street is null yields a
      // Loan_property with a null street.
      val loan_property = reader.readObject<LoanFragment.Loan_property>(LoanFragment.FIELDS[9]) {
        LoanFragment.Loan_property(it)
      }
      return LoanFragment(__typename, id, created_at, loan_app_guid, loan_guid, loan_number,
              loan_amount, has_disclosure_packages, disclosure_alert_count, loan_property)
    }
  }
}
