package unnamed

class CurrentPayrollCalendarQuery : f6.o_2<CurrentPayrollCalendarQuery.Data, CurrentPayrollCalendarQuery.Data,
        f6.m_2.c_2> {
    override fun b(): h6.m_2<Data> = CalendarResponseParser()

    class Data(val calendars: List<PayrollCalendar>?) : f6.m_2.b_2 {
        override fun a(): h6.n_2 = object : h6.n_2 {
            override fun a(writer: h6.p_2) {
                // Writes the list under the same field descriptor that map reads, so a written
                // response can be read back.
                writer.b(FIELDS[0], calendars, CalendarListWriter)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (calendars != other.calendars) return false

            return true
        }

        override fun hashCode(): Int {
            return calendars?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(lbaWarePayrollCurrentCalendar=$calendars)"
        }

        companion object {
            /**
             * Marked nullable, so a response without calendars yields Data with a null list rather
             * than failing.
             */
            private val FIELDS = arrayOf(
                f6.q_2.g("lbaWarePayrollCurrentCalendar", "lbaWarePayrollCurrentCalendar", null, true, null)
            )

            fun map(reader: h6.o_2): Data {
                // A null list element would throw here, so every calendar entry in the response
                // must be non-null.
                return Data(reader.j(FIELDS[0], CalendarListReaderFunction)?.map { it!! })
            }
        }
    }

    class PayrollCalendar(
        val __typename: String,
        val loanDateStart: String?,
        val loanDateStop: String?,
        val isDefault: Boolean?,
        val payCalendarId: Int?
    ) {
        val marshaller: h6.n_2
            get() = object : h6.n_2 {
                override fun a(writer: h6.p_2) {
                    writer.h(FIELDS[0], __typename)
                    writer.h(FIELDS[1], loanDateStart)
                    writer.h(FIELDS[2], loanDateStop)
                    writer.d(FIELDS[3], isDefault)
                    writer.c(FIELDS[4], payCalendarId)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayrollCalendar) return false

            if (__typename != other.__typename) return false
            if (loanDateStart != other.loanDateStart) return false
            if (loanDateStop != other.loanDateStop) return false
            if (isDefault != other.isDefault) return false
            if (payCalendarId != other.payCalendarId) return false

            return true
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier combination; null fields contribute 0, matching equals, which
            // compares every field.
            var result = __typename.hashCode()
            result = 31 * result + (loanDateStart?.hashCode() ?: 0)
            result = 31 * result + (loanDateStop?.hashCode() ?: 0)
            result = 31 * result + (isDefault?.hashCode() ?: 0)
            result = 31 * result + (payCalendarId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "LbaWarePayrollCurrentCalendar(__typename=$__typename, loanDateStart=$loanDateStart, loanDateStop=$loanDateStop, isDefault=$isDefault, payCalendarId=$payCalendarId)"
        }

        companion object {
            /**
             * Order matters: marshaller and map index these descriptors by position, so reordering
             * breaks both.
             */
            private val FIELDS = arrayOf(
                f6.q_2.i("__typename", "__typename", null, false, null),
                f6.q_2.i("loanDateStart", "loanDateStart", null, true, null),
                f6.q_2.i("loanDateStop", "loanDateStop", null, true, null),
                f6.q_2.a("isDefault", "isDefault", null, true, null),
                f6.q_2.f("payCalendarId", "payCalendarId", null, true, null)
            )

            fun map(reader: h6.o_2): PayrollCalendar {
                return PayrollCalendar(
                    reader.a(FIELDS[0])!!,
                    reader.a(FIELDS[1]),
                    reader.a(FIELDS[2]),
                    reader.f(FIELDS[3]),
                    reader.h(FIELDS[4])
                )
            }
        }
    }

    override fun c(): String = QUERY_DOCUMENT

    /**
     * The parsed data is returned unchanged as the operation's result.
     */
    override fun d(data: Data): Data = data

    override fun e(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: f6.s_2): okio.f_2 {
        return h6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun f(): f6.m_2.c_2 = f6.m_2.b_5

    override fun name(): f6.n_2 = OPERATION_NAME

    /**
     * Fixed hash that identifies this query document; it must change whenever the query text does.
     */
    override fun a(): String = "f7f8543347d51140256dcf7f6d4f63d6fcb139fcf61e7383a4c09f2c309ab5d0"

    companion object {
        /**
         * Field names here must match the response keys used in the FIELDS descriptors.
         */
        private val QUERY_DOCUMENT: String = h6.k_2.a(
            "query AcmeCurrentPayrollCalendar {\n" +
                    "  lbaWarePayrollCurrentCalendar {\n" +
                    "    __typename\n" +
                    "    loanDateStart\n" +
                    "    loanDateStop\n" +
                    "    isDefault\n" +
                    "    payCalendarId\n" +
                    "  }\n" +
                    "}"
        )

        private val OPERATION_NAME = object : f6.n_2 {
            override fun name(): String = "AcmeCurrentPayrollCalendar"
        }
    }
}
