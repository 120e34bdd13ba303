package app.fragments

import app.hermes.types.CustomScalar
import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2
import java.util.Date

/**
 * Holds one ObLoan selection. Only __typename, guid and id are non-null; every rate-lock value may
 * be absent and stays null.
 */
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
     * Writes each property against the descriptor of the same index, so the write order here must
     * match the fields array entry for entry.
     */
    fun marshaller(): n_2 = object : n_2 {
        override fun a(writer: p_2) {
            writer.h(fields[0], __typename)
            writer.i(fields[1] as q_2.d_2, guid)
            writer.i(fields[2] as q_2.d_2, id)
            writer.g(fields[3], rate)
            writer.g(fields[4], rate_lock_apr)
            // Dates go through the custom-scalar writer because the descriptor maps them to
            // ISO8601DATETIME rather than a built-in type.
            writer.i(fields[5] as q_2.d_2, rate_lock_expiration_date)
            writer.g(fields[6], rate_lock_p_and_i_pmt)
            writer.c(fields[7], rate_lock_period)
            writer.g(fields[8], rate_lock_price)
            writer.i(fields[9] as q_2.d_2, rate_lock_request_date)
            writer.h(fields[10], status)
        }
    }

    companion object {
        private val fragmentDefinition: String =
            "fragment OBLoanFragment on ObLoan {\n" + "  __typename\n" + "  guid\n" + "  id\n" + "  rate\n" + "  rate_lock_apr\n" + "  rate_lock_expiration_date\n" + "  rate_lock_p_and_i_pmt\n" + "  rate_lock_period\n" + "  rate_lock_price\n" + "  rate_lock_request_date\n" + "  status\n" + "}"

        /**
         * Index order is the contract shared by marshaller and invoke. Inserting or reordering an
         * entry shifts every fields[n] reference in both. The fourth argument is nullability and
         * must agree with the property types.
         */
        private val fields: Array<q_2> = arrayOf(
            q_2.g.i("__typename", "__typename", null, false, null),
            q_2.g.b("guid", "guid", null, false, CustomScalar.ID, null),
            q_2.g.b("id", "id", null, false, CustomScalar.ID, null),
            q_2.g.c("rate", "rate", null, true, null),
            q_2.g.c("rate_lock_apr", "rate_lock_apr", null, true, null),
            q_2.g.b(
                "rate_lock_expiration_date",
                "rate_lock_expiration_date",
                null,
                true,
                CustomScalar.ISO8601DATETIME,
                null
            ),
            q_2.g.c("rate_lock_p_and_i_pmt", "rate_lock_p_and_i_pmt", null, true, null),
            q_2.g.f("rate_lock_period", "rate_lock_period", null, true, null),
            q_2.g.c("rate_lock_price", "rate_lock_price", null, true, null),
            q_2.g.b(
                "rate_lock_request_date",
                "rate_lock_request_date",
                null,
                true,
                CustomScalar.ISO8601DATETIME,
                null
            ),
            q_2.g.i("status", "status", null, true, null)
        )

        /**
         * The !! on __typename, guid and id throws when the response omits them; those descriptors
         * are declared non-null, so a null there is treated as malformed input.
         */
        operator fun invoke(reader: o_2): OBLoanFragment = OBLoanFragment(
            __typename = reader.a(fields[0])!!,
            guid = reader.c<String>(fields[1] as q_2.d_2)!!,
            id = reader.c<String>(fields[2] as q_2.d_2)!!,
            rate = reader.d(fields[3]),
            rate_lock_apr = reader.d(fields[4]),
            rate_lock_expiration_date = reader.c<Date>(fields[5] as q_2.d_2),
            rate_lock_p_and_i_pmt = reader.d(fields[6]),
            rate_lock_period = reader.h(fields[7]),
            rate_lock_price = reader.d(fields[8]),
            rate_lock_request_date = reader.c<Date>(fields[9] as q_2.d_2),
            status = reader.a(fields[10])
        )
    }
}
