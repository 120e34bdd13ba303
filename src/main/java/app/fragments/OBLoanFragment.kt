/*
 * Holds one ObLoan record with its ids, rate and rate-lock terms, read from and written to a
 * GraphQL response. The companion's invoke fills every constructor argument from the reader in
 * fields order, and marshaller writes the same values back in that order. Because of this, fields,
 * invoke and marshal must stay aligned index by index. Strings, doubles and the one Int use the
 * plain reader and writer calls. The ID and date-time scalars go through the custom-type path,
 * with a cast to CustomTypeField.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import java.util.Date

data class OBLoanFragment(
    val __typename: String,
    val guid: String,
    val id: String,
    val rate: Double?,
    val rate_lock_apr: Double?,
    val rate_lock_expiration_date: Date?,
    val rate_lock_p_and_i_pmt: Double?,
    val rate_lock_period: Int?,
    val rate_lock_price: Double?,
    val rate_lock_request_date: Date?,
    val status: String?
) {
    /**
     * The two Date fields are passed to writeCustom as Date objects; their text form comes from
     * the conversion tied to CustomScalar.ISO8601DATETIME.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, guid)
            writer.writeCustom(fields[2] as ResponseField.CustomTypeField, id)
            writer.writeDouble(fields[3], rate)
            writer.writeDouble(fields[4], rate_lock_apr)
            writer.writeCustom(fields[5] as ResponseField.CustomTypeField, rate_lock_expiration_date)
            writer.writeDouble(fields[6], rate_lock_p_and_i_pmt)
            // rate_lock_period is the only Int here; it uses writeInt and readInt, matching forInt
            // at fields[7].
            writer.writeInt(fields[7], rate_lock_period)
            writer.writeDouble(fields[8], rate_lock_price)
            writer.writeCustom(fields[9] as ResponseField.CustomTypeField, rate_lock_request_date)
            writer.writeString(fields[10], status)
        }
    }

    companion object {
        /**
         * Lists the same eleven selections, in the same order, as the fields array below.
         */
        private val fragmentDefinition: String =
            "fragment OBLoanFragment on ObLoan {\n" + "  __typename\n" + "  guid\n" + "  id\n" + "  rate\n" + "  rate_lock_apr\n" + "  rate_lock_expiration_date\n" + "  rate_lock_p_and_i_pmt\n" + "  rate_lock_period\n" + "  rate_lock_price\n" + "  rate_lock_request_date\n" + "  status\n" + "}"

        /**
         * Only __typename, guid and id are non-nullable (fourth argument false); the other eight
         * fields are optional.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
            ResponseField.forDouble("rate", "rate", null, true, null),
            ResponseField.forDouble("rate_lock_apr", "rate_lock_apr", null, true, null),
            ResponseField.forCustomType(
                "rate_lock_expiration_date",
                "rate_lock_expiration_date",
                null,
                true,
                CustomScalar.ISO8601DATETIME,
                null
            ),
            ResponseField.forDouble("rate_lock_p_and_i_pmt", "rate_lock_p_and_i_pmt", null, true, null),
            ResponseField.forInt("rate_lock_period", "rate_lock_period", null, true, null),
            ResponseField.forDouble("rate_lock_price", "rate_lock_price", null, true, null),
            ResponseField.forCustomType(
                "rate_lock_request_date",
                "rate_lock_request_date",
                null,
                true,
                CustomScalar.ISO8601DATETIME,
                null
            ),
            ResponseField.forString("status", "status", null, true, null)
        )

        /**
         * __typename is read as a String, and guid and id are read as String through the ID custom
         * scalar. All three are asserted with !!, so a null in any of them throws
         * NullPointerException. The two Date fields use readCustomType<Date> and may come back
         * null.
         */
        operator fun invoke(reader: ResponseReader): OBLoanFragment = OBLoanFragment(
            __typename = reader.readString(fields[0])!!,
            guid = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
            id = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!,
            rate = reader.readDouble(fields[3]),
            rate_lock_apr = reader.readDouble(fields[4]),
            rate_lock_expiration_date = reader.readCustomType<Date>(fields[5] as ResponseField.CustomTypeField),
            rate_lock_p_and_i_pmt = reader.readDouble(fields[6]),
            rate_lock_period = reader.readInt(fields[7]),
            rate_lock_price = reader.readDouble(fields[8]),
            rate_lock_request_date = reader.readCustomType<Date>(fields[9] as ResponseField.CustomTypeField),
            status = reader.readString(fields[10])
        )
    }
}
