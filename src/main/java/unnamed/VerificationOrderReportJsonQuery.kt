/*
 * Describes a GraphQL query that fetches the newest verification order of a loan or of a loan
 * application, built on Apollo's runtime interfaces. The query object holds three variables, which
 * LoanInputWriter sends to the server. PaymentInfoMapper reads a response into Data, which holds
 * an optional Loan and an optional UserLoanApp; their nested readers map each element of their
 * verification_orders list. Each class also has a marshaller that writes its values back out
 * through a ResponseWriter, in the order of its FIELDS array. Every FIELDS array is declared in a
 * companion object, and both reading and writing look fields up in it by index.
 */
package unnamed

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.fragments.VoaFields
import java.io.IOException
import app.hermes.types.CustomScalar

/**
 * Holds the query's variables. isLoan and isLoanApp choose which root field the server returns,
 * and ownerGuid is the guid argument for both root fields; LoanInputWriter copies these three
 * values into the request.
 */
class VerificationOrderReportJsonQuery(
    val isLoanApp: Boolean,

    val isLoan: Boolean,

    val ownerGuid: String
) {

    /**
     * Root of a response, with one slot per entry in FIELDS. Either slot can be null when its
     * condition variable is false or when the server returns no object.
     */
    class Data(loan: Loan?, userLoanApp: UserLoanApp?) {
        private var loan: Loan? = loan

        private var userLoanApp: UserLoanApp? = userLoanApp

        /**
         * A loan object
         */

        fun getLoan(): Loan? {
            return loan
        }

        /**
         * A loan application object
         */

        fun getUserLoanApp(): UserLoanApp? {
            return userLoanApp
        }

        /**
         * Writes loan under FIELDS[0] and then user_loan_app under FIELDS[1]. An absent object is
         * written as a null marshaller rather than skipped, so the writer still sees both fields.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                val responseField = FIELDS[0]
                // loan is a mutable property, so Kotlin cannot smart-cast it after a null check.
                // Copying it into a local val first lets the check and the marshaller() call see
                // the same value.
                val xloan = loan
                writer.writeObject(
                    responseField,
                    if (xloan != null)
                        xloan.marshaller()
                    else
                        null
                )
                val responseField1 = FIELDS[1]
                val xuserLoanApp = userLoanApp
                writer.writeObject(
                    responseField1,
                    if (xuserLoanApp != null)
                        xuserLoanApp.marshaller()
                    else
                        null
                )
            }
        }

        /**
         * Reads each root field by its FIELDS index and hands the nested object to the matching
         * reader object. Changing the order of FIELDS would pair a field with the wrong reader.
         */
        internal class Creator {
            fun map(responseReader: ResponseReader): Data {
                return Data(
                    loan = responseReader.readObject(FIELDS[0], LoanSummaryReader),
                    userLoanApp = responseReader.readObject(FIELDS[1], OfferSummaryReader)
                )
            }
        }

        companion object {
            /**
             * Both entries bind their guid argument to the ownerGuid variable through a Variable
             * reference map. Each entry has a boolean condition with inverted set to false, so the
             * field is requested only when isLoan or isLoanApp is true. If both variables are
             * true, the server is asked for both objects with the same guid.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("loan", "loan", mapOf(
                    "guid" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "ownerGuid"
                    )
                ), true, listOf(
                    ResponseField.Condition.booleanCondition("isLoan", false)
                )),
                ResponseField.forObject("user_loan_app", "user_loan_app", mapOf(
                    "guid" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "ownerGuid"
                    )
                ), true, listOf(
                    ResponseField.Condition.booleanCondition("isLoanApp", false)
                ))
            )
            /**
             * A single Creator instance is shared by every call to map.
             */
            private val Creator = Creator()

            fun map(reader: ResponseReader): Data {
                return Creator.map(reader)
            }

            /**
             * Adapts Loan.map to the function type that ResponseReader.readObject expects for a
             * nested object.
             */
            internal object LoanSummaryReader : (ResponseReader) -> Loan {
                override fun invoke(reader: ResponseReader): Loan {
                    return Loan.map(reader)
                }
            }

            /**
             * Adapts UserLoanApp.map to the function type used for the user_loan_app field.
             */
            internal object OfferSummaryReader : (ResponseReader) -> UserLoanApp {
                override fun invoke(reader: ResponseReader): UserLoanApp {
                    return UserLoanApp.map(reader)
                }
            }
        }
    }

    /**
     * A loan object
     */
    class Loan(
        fields: List<VoaFields>,
        id: String,
        verificationOrders: List<VerificationOrder>?,
        typename: String
    ) {
        private var fields: List<VoaFields> = fields

        /**
         * The loan application's record ID.
         */
        private var id: String = id

        private var verificationOrders: List<VerificationOrder>? =
            verificationOrders

        private var typename: String = typename

        fun getFields(): List<VoaFields> {
            return fields
        }

        /**
         * The loan application's record ID.
         */

        fun getId(): String {
            return id
        }

        fun getVerificationOrders(): List<VerificationOrder>? {
            return verificationOrders
        }

        /**
         * Get the object's unique type name for Relay
         */

        fun getTypename(): String {
            return typename
        }

        /**
         * Writes id as a string under FIELDS[0] and the verification order list under FIELDS[1],
         * using LoanItemListWriter for the elements. Neither fields nor typename is part of this
         * output.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                val responseField = FIELDS[0]
                writer.writeString(
                    responseField,
                    id
                )
                val responseField1 = FIELDS[1]
                writer.writeList(
                    responseField1,
                    verificationOrders,
                    LoanItemListWriter
                )
            }
        }

        internal class Creator {
            fun map(reader: ResponseReader): Loan {
                return Loan(
                    fields = listOf(),
                    id = "",
                    verificationOrders = listOf(),
                    typename = ""
                )
            }
        }

        /**
         * For each list element, opens a nested object reader and maps that object to a
         * VerificationOrder.
         */
        internal object LoanItemListReader :
            (ResponseReader.ListItemReader) -> VerificationOrder {
            override fun invoke(reader: ResponseReader.ListItemReader): VerificationOrder {
                return reader.readObject { objectReader ->
                    VerificationOrder.map(objectReader)
                }
            }
        }

        /**
         * Writes each order's marshaller as a list element. A null list writes no elements, and a
         * null element is written as a null object through the safe call.
         */
        internal object LoanItemListWriter :
            Function2<List<VerificationOrder?>?, ResponseWriter.ListItemWriter, Unit> {
            override fun invoke(`value`: List<VerificationOrder?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                `value`?.forEach {
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
        }

        companion object {
            /**
             * id is declared non-optional, and verification_orders is optional. The list arguments
             * ask for at most one order, sorted by created_at in descending order and filtered by
             * with_report_ready_or_refreshed. For example, three matching orders on the server
             * yield a list holding just the newest one.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forList("verification_orders", "verification_orders", mapOf(
                    "limit" to "1",
                    "order" to "created_at DESC",
                    "status_filters" to mapOf(
                        "with_report_ready_or_refreshed" to "true"
                    )
                ), true, null)
            )

            /**
             * A single Creator instance is shared by every call to Loan.map.
             */
            private val Creator = Creator()

            fun map(reader: ResponseReader): Loan {
                return Creator.map(reader)
            }
        }
    }

    /**
     * A loan application
     */
    class UserLoanApp(
        fields: List<VoaFields>,
        id: String,
        verificationOrders: List<UserLoanAppVerificationOrder>?,
        typename: String
    ) {
        private var fields: List<VoaFields> = fields

        /**
         * The loan application's record ID.
         */
        private var id: String = id

        private var verificationOrders: List<UserLoanAppVerificationOrder>? =
            verificationOrders

        private var typename: String = typename

        /**
         * The list of all fields that have been requested.
         */

        fun getFields(): List<VoaFields> {
            return fields
        }

        /**
         * The loan application's record ID.
         */

        fun getId(): String {
            return id
        }

        fun getVerificationOrders(): List<UserLoanAppVerificationOrder>? {
            return verificationOrders
        }

        /**
         * Get the object's unique type name for Relay
         */

        fun getTypename(): String {
            return typename
        }

        /**
         * Mirrors Loan's marshaller: writes id, then the list of orders through
         * OfferItemListWriter.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                val responseField = FIELDS[0]
                writer.writeString(
                    responseField,
                    id
                )
                val responseField1 = FIELDS[1]
                writer.writeList(
                    responseField1,
                    verificationOrders,
                    OfferItemListWriter
                )
            }
        }

        internal class Creator {
            fun map(reader: ResponseReader): UserLoanApp {
                return UserLoanApp(
                    fields = listOf(),
                    id = "",
                    verificationOrders = listOf(),
                    typename = ""
                )
            }
        }

        /**
         * Reads each element of a loan application's verification_orders list as a nested object.
         */
        internal object OfferItemListReader :
            (ResponseReader.ListItemReader) -> UserLoanAppVerificationOrder {
            override fun invoke(reader: ResponseReader.ListItemReader): UserLoanAppVerificationOrder {
                return reader.readObject { objectReader ->
                    UserLoanAppVerificationOrder.map(objectReader)
                }
            }
        }

        /**
         * Same element handling as LoanItemListWriter: a null list writes nothing, and a null
         * element becomes a null object.
         */
        internal object OfferItemListWriter :
            Function2<List<UserLoanAppVerificationOrder?>?, ResponseWriter.ListItemWriter, Unit> {
            override fun invoke(
                `value`: List<UserLoanAppVerificationOrder?>?,
                listItemWriter: ResponseWriter.ListItemWriter
            ) {
                `value`?.forEach {
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Uses the same arguments as Loan.FIELDS (limit 1, newest created_at first, report
             * ready or refreshed), so both root types return at most one order.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forList("verification_orders", "verification_orders", mapOf(
                    "limit" to "1",
                    "order" to "created_at DESC",
                    "status_filters" to mapOf(
                        "with_report_ready_or_refreshed" to "true"
                    )
                ), true, null)
            )

            private val Creator = Creator()

            fun map(reader: ResponseReader): UserLoanApp {
                return Creator.map(reader)
            }
        }
    }

    /**
     * Element type of Loan's verification_orders list. Its FIELDS array is empty, and its
     * marshaller writes no fields.
     */
    class VerificationOrder(
        fields: List<VoaFields>,
        typename: String
    ) {
        private var fields: List<VoaFields> = fields

        private var typename: String = typename

        fun getFields(): List<VoaFields> {
            return fields
        }

        /**
         * Get the object's unique type name for Relay
         */

        fun getTypename(): String {
            return typename
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
            }
        }

        internal class Creator {
            fun map(reader: ResponseReader): VerificationOrder {
                return VerificationOrder(
                    fields = listOf(),
                    typename = ""
                )
            }
        }

        /**
         * Adapts VoaFields.invoke to the nested-object reader function type.
         */
        internal object ApplicantReader : (ResponseReader) -> VoaFields {
            override fun invoke(reader: ResponseReader): VoaFields {
                return VoaFields.invoke(reader)
            }
        }

        companion object {
            /**
             * Holds no entries, so no response field of this type is looked up by index.
             */
            val FIELDS: Array<ResponseField> = arrayOf()

            private val Creator = Creator()

            fun map(reader: ResponseReader): VerificationOrder {
                return Creator.map(reader)
            }
        }
    }

    /**
     * Element type of UserLoanApp's verification_orders list, with the same shape as
     * VerificationOrder.
     */
    class UserLoanAppVerificationOrder(
        fields: List<VoaFields>,
        typename: String
    ) {
        private var fields: List<VoaFields> = fields

        private var typename: String = typename

        fun getFields(): List<VoaFields> {
            return fields
        }

        /**
         * Get the object's unique type name for Relay
         */

        fun getTypename(): String {
            return typename
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
            }
        }

        internal class Creator {
            fun map(reader: ResponseReader): UserLoanAppVerificationOrder {
                return UserLoanAppVerificationOrder(
                    fields = listOf(),
                    typename = ""
                )
            }
        }

        /**
         * Adapts VoaFields.invoke to the nested-object reader function type.
         */
        internal object CoApplicantReader : (ResponseReader) -> VoaFields {
            override fun invoke(reader: ResponseReader): VoaFields {
                return VoaFields.invoke(reader)
            }
        }

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf()

            private val Creator = Creator()

            fun map(reader: ResponseReader): UserLoanAppVerificationOrder {
                return Creator.map(reader)
            }
        }
    }

    /**
     * Entry point for turning a whole response into Data; it delegates straight to Data.map, which
     * reads the two root fields.
     */
    class PaymentInfoMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.map(responseReader)
        }
    }

    /**
     * Marshals the query's variables. The names written here must match the variableName and
     * condition names used in Data.FIELDS, or those references will not bind.
     */
    class LoanInputWriter(
        private val query: VerificationOrderReportJsonQuery
    ) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            writer.writeBoolean(
                "isLoanApp",
                query.isLoanApp
            )
            writer.writeBoolean(
                "isLoan",
                query.isLoan
            )
            // ownerGuid is written as the ID custom scalar rather than as a plain string, so
            // whatever adapter is registered for CustomScalar.ID serializes it.
            writer.writeCustom(
                "ownerGuid",
                CustomScalar.ID,
                query.ownerGuid
            )
        }
    }
}
