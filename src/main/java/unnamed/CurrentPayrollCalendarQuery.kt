/*
 * Defines a GraphQL query with no variables for the current payroll calendar list, along with its
 * response model and mapping in both directions. Parsing runs from responseFieldMapper to
 * CalendarResponseParser and then Data.map, which reads the list through
 * CalendarListReaderFunction and CalendarItemReaderFunction into PayrollCalendar.map. Writing runs
 * the other way: Data's marshaller hands the list to CalendarListWriter, which calls each
 * PayrollCalendar's marshaller. Each FIELDS array is indexed by position, so map, marshal and the
 * array must list fields in the same order.
 */
package unnamed

import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

class CurrentPayrollCalendarQuery : Query<CurrentPayrollCalendarQuery.Data, CurrentPayrollCalendarQuery.Data,
        Operation.Variables>, OperationDefaults<CurrentPayrollCalendarQuery.Data, CurrentPayrollCalendarQuery.Data,
        Operation.Variables> {
    /**
     * A new parser is created on every call; it keeps no state of its own.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = CalendarResponseParser()

    class Data(val calendars: List<PayrollCalendar>?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // CalendarListWriter writes each element through that element's marshaller as a
                // nested object.
                writer.writeList(FIELDS[0], calendars, CalendarListWriter)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            // List equality compares element by element through PayrollCalendar.equals, so order
            // matters.
            if (calendars != other.calendars) return false

            return true
        }

        override fun hashCode(): Int {
            // A null list hashes to 0, which matches equals treating two null lists as equal.
            return calendars?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(lbaWarePayrollCurrentCalendar=$calendars)"
        }

        companion object {
            /**
             * Single entry: a nullable list whose response name and field name match and which
             * takes no arguments.
             */
            private val FIELDS = arrayOf(
                ResponseField.forList("lbaWarePayrollCurrentCalendar", "lbaWarePayrollCurrentCalendar", null, true, null)
            )

            fun map(reader: ResponseReader): Data {
                // A null list field stays null, but any null element throws NullPointerException
                // at the first !!. The second map only narrows the element type from
                // PayrollCalendar? to PayrollCalendar.
                return Data(reader.readList(FIELDS[0]) { item -> CalendarListReaderFunction(item)!! }?.map { it!! })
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
        /**
         * Because this is a getter, each access builds a new marshaller that reads the current
         * property values.
         */
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Indices 0 to 4 must match the FIELDS order below and the argument order in
                    // map.
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeString(FIELDS[1], loanDateStart)
                    writer.writeString(FIELDS[2], loanDateStop)
                    writer.writeBoolean(FIELDS[3], isDefault)
                    writer.writeInt(FIELDS[4], payCalendarId)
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
            // With every optional field null, each step multiplies by 31 and adds 0, giving
            // __typename.hashCode() times 923521 (31 to the fourth power), wrapping on Int
            // overflow.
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
             * Only __typename is marked non-optional; the other four may be absent or null in the
             * response.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("loanDateStart", "loanDateStart", null, true, null),
                ResponseField.forString("loanDateStop", "loanDateStop", null, true, null),
                ResponseField.forBoolean("isDefault", "isDefault", null, true, null),
                ResponseField.forInt("payCalendarId", "payCalendarId", null, true, null)
            )

            fun map(reader: ResponseReader): PayrollCalendar {
                // Arguments follow FIELDS order. A missing or null __typename throws
                // NullPointerException, while the other four fields stay null.
                return PayrollCalendar(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1]),
                    reader.readString(FIELDS[2]),
                    reader.readBoolean(FIELDS[3]),
                    reader.readInt(FIELDS[4])
                )
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is already the result type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Passes the two flags and the scalar adapters straight through; this class adds nothing to
     * the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * A fixed literal, not derived from QUERY_DOCUMENT at runtime, so editing the document does
     * not update it.
     */
    override fun operationId(): String = "f7f8543347d51140256dcf7f6d4f63d6fcb139fcf61e7383a4c09f2c309ab5d0"

    companion object {
        /**
         * Minified once when the companion object initializes; queryDocument returns this same
         * string on every call.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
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

        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME = object : OperationName {
            override fun name(): String = "AcmeCurrentPayrollCalendar"
        }
    }
}
