/*
 * Maps one voaFields GraphQL fragment result (a verification order with its account report,
 * accounts and transactions) between Apollo's ResponseReader and writer and immutable Kotlin data
 * classes. Each class pairs a companion mapper, whose private FIELDS array and invoke(reader)
 * build an instance from a response, with a marshaller() that writes the same fields back. Nesting
 * runs top-down: VoaFields reads an optional Account_report, which reads a required list of
 * Account, each of which reads an optional list of Transaction. The index of each entry in a
 * FIELDS array is the only link between a property, its read and its write, so both sides address
 * fields by number.
 */
package app.fragments

import app.hermes.types.AccountRefreshStatus
import app.hermes.types.CustomScalar
import app.hermes.types.ProductLevel
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date

/**
 * Properties are declared in the same order as the Mapper's FIELDS entries, and invoke passes them
 * positionally, so reordering either side silently swaps values of the same type, for example
 * allow_refresh and report_is_refreshable.
 */
data class VoaFields(
    val __typename: String,
    val id: String,
    val guid: String,
    val allow_refresh: Boolean,
    val report_is_refreshable: Boolean,
    val account_report: Account_report?,
    val report_refreshed_at: Date?,
    val report_ready_at: Date?,
    val report_ready: Boolean,
    val report_approved: Boolean,
    val voa_type: ProductLevel?
) {
    /**
     * Writes every property back under the same FIELDS entry that invoke read it from, so a read
     * followed by a write keeps the fragment's shape.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        // The cast only succeeds because FIELDS[1] was built with forCustomType; pointing this at
        // a plain field would throw ClassCastException when the marshaller runs.
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
        writer.writeBoolean(FIELDS[3], allow_refresh)
        writer.writeBoolean(FIELDS[4], report_is_refreshable)
        // A null report is written as a null object; otherwise the nested marshaller writes the
        // report's own fields under this key.
        writer.writeObject(FIELDS[5], account_report?.marshaller())
        // Dates go out through the ISO8601DATETIME custom scalar field, so their text form is
        // decided by the writer's handling of that scalar, not here.
        writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, report_refreshed_at)
        writer.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, report_ready_at)
        writer.writeBoolean(FIELDS[8], report_ready)
        writer.writeBoolean(FIELDS[9], report_approved)
        // Only the enum's rawValue is written, so the read side has to turn that same string back
        // into a ProductLevel.
        writer.writeString(FIELDS[10], if (voa_type != null) voa_type.rawValue else null)
    }

    /**
     * Every property except __typename is nullable, so any field missing from a response yields
     * null here instead of an exception.
     */
    data class Account(
        val __typename: String,
        val account_error: AccountRefreshStatus?,
        val available_balance: Double?,
        val balance: Double?,
        val id: String?,
        val institution: String?,
        val name: String?,
        val nsf_count: Int?,
        val number: String?,
        val owner: String?,
        val sixty_day_average_balance: Double?,
        val transactions: List<Transaction>?,
        val type: String?

    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // account_error is declared with forEnum but written as a plain string of its
            // rawValue, mirroring the fromRawValue call in invoke.
            writer.writeString(FIELDS[1], if (account_error != null) account_error.rawValue else null)
            writer.writeDouble(FIELDS[2], available_balance)
            writer.writeDouble(FIELDS[3], balance)
            writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, id)
            writer.writeString(FIELDS[5], institution)
            writer.writeString(FIELDS[6], name)
            writer.writeInt(FIELDS[7], nsf_count)
            writer.writeString(FIELDS[8], number)
            writer.writeString(FIELDS[9], owner)
            writer.writeDouble(FIELDS[10], sixty_day_average_balance)

            // A null transactions list passes null values to the lambda, so no items are written;
            // each present item writes itself through its own marshaller.
            writer.writeList(FIELDS[11], transactions) { values, listItemWriter ->
                values?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
            }
            writer.writeString(FIELDS[12], type)
        }

        /**
         * Inside Account, the name FIELDS resolves to this array, not the outer Mapper's, so
         * Account's indices run 0 to 12 independently.
         */
        companion object AccountMapper {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("account_error", "account_error", null, true, null),
                ResponseField.forDouble("available_balance", "available_balance", null, true, null),
                ResponseField.forDouble("balance", "balance", null, true, null),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    true,
                    CustomScalar.ID,
                    null
                ),
                ResponseField.forString("institution", "institution", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forInt("nsf_count", "nsf_count", null, true, null),
                ResponseField.forString("number", "number", null, true, null),
                ResponseField.forString("owner", "owner", null, true, null),
                ResponseField.forDouble("sixty_day_average_balance", "sixty_day_average_balance", null, true, null),

                ResponseField.forList("transactions", "transactions", null, true, null),
                ResponseField.forString("type", "type", null, true, null)
            )

            /**
             * Only __typename is forced with !!, so a response without it throws
             * NullPointerException while every other missing field becomes null.
             */
            operator fun invoke(reader: ResponseReader): Account = Account(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1])?.let { AccountRefreshStatus.fromRawValue(it) },
                reader.readDouble(FIELDS[2]),
                reader.readDouble(FIELDS[3]),
                reader.readCustomType<String>(FIELDS[4] as ResponseField.CustomTypeField),
                reader.readString(FIELDS[5]),
                reader.readString(FIELDS[6]),
                reader.readInt(FIELDS[7]),
                reader.readString(FIELDS[8]),
                reader.readString(FIELDS[9]),
                reader.readDouble(FIELDS[10]),

                reader.readList<Transaction>(FIELDS[11]) { listItemReader ->
                    listItemReader.readObject<Transaction> { reader -> Transaction(reader) }
                }?.map { it as Transaction },
                reader.readString(FIELDS[12])
            )
        }
    }

    /**
     * accounts is the one non-null collection in the fragment, unlike Account.transactions, and
     * invoke enforces that with !!.
     */
    data class Account_report(
        val __typename: String,
        val accounts: List<Account>,
        val errors: String?,
        val status: String?,
        val voa_type: ProductLevel?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // Accounts are written in list order, each through Account.marshaller(); an empty list
            // writes no items.
            writer.writeList(FIELDS[1], accounts) { values, listItemWriter ->
                values?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
            }
            writer.writeString(FIELDS[2], errors)
            writer.writeString(FIELDS[3], status)
            writer.writeString(FIELDS[4], if (voa_type != null) voa_type.rawValue else null)
        }

        /**
         * Its FIELDS declares accounts with optional set to false, matching the !! in invoke.
         */
        companion object AccountReportMapper {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("accounts", "accounts", null, false, null),
                ResponseField.forString("errors", "errors", null, true, null),
                ResponseField.forString("status", "status", null, true, null),
                ResponseField.forEnum("voa_type", "voa_type", null, true, null)
            )

            /**
             * A missing or null accounts list throws NullPointerException at the !!; for a list of
             * two accounts, two Account instances are built in response order.
             */
            operator fun invoke(reader: ResponseReader): Account_report = Account_report(
                reader.readString(FIELDS[0])!!,

                reader.readList<Account>(FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Account> { reader -> Account(reader) }
                }!!.map { it as Account },

                reader.readString(FIELDS[2]),
                reader.readString(FIELDS[3]),
                reader.readString(FIELDS[4])?.let { ProductLevel.toProductLevel(it) }
            )
        }
    }

    /**
     * Leaf of the nesting, it holds one entry of an account's transaction list.
     */
    data class Transaction(
        val __typename: String,
        val amount: Double?,
        val date: Date?,
        val description: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeDouble(FIELDS[1], amount)
            // date shares the ISO8601DATETIME scalar with the report timestamps, so all three Date
            // values pass through the same custom type.
            writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, date)
            writer.writeString(FIELDS[3], description)
        }

        companion object TransactionMapper {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("amount", "amount", null, true, null),
                ResponseField.forCustomType(
                    "date",
                    "date",
                    null,
                    true,
                    CustomScalar.ISO8601DATETIME,
                    null
                ),
                ResponseField.forString("description", "description", null, true, null)
            )

            /**
             * For a transaction with amount, date and description all null, only __typename must
             * be present and the other three properties come back null.
             */
            operator fun invoke(reader: ResponseReader): Transaction = Transaction(
                reader.readString(FIELDS[0])!!,
                reader.readDouble(FIELDS[1]),
                reader.readCustomType<Date>(FIELDS[2] as ResponseField.CustomTypeField),
                reader.readString(FIELDS[3])
            )
        }
    }

    /**
     * Its FIELDS marks id, guid and the four Boolean flags as non-optional, and invoke applies !!
     * to exactly those plus __typename.
     */
    companion object Mapper {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
            ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
            ResponseField.forBoolean("allow_refresh", "allow_refresh", null, false, null),
            ResponseField.forBoolean(
                "report_is_refreshable",
                "report_is_refreshable",
                null,
                false,
                null
            ),
            ResponseField.forObject("account_report", "account_report", null, true, null),
            ResponseField.forCustomType(
                "report_refreshed_at",
                "report_refreshed_at",
                null,
                true,
                CustomScalar.ISO8601DATETIME,
                null
            ),
            ResponseField.forCustomType(
                "report_ready_at",
                "report_ready_at",
                null,
                true,
                CustomScalar.ISO8601DATETIME,
                null
            ),
            ResponseField.forBoolean("report_ready", "report_ready", null, false, null),
            ResponseField.forBoolean("report_approved", "report_approved", null, false, null),
            ResponseField.forEnum("voa_type", "voa_type", null, true, null)
        )

        /**
         * A response lacking any of the seven required values throws NullPointerException here
         * instead of producing a partly filled VoaFields.
         */
        operator fun invoke(reader: ResponseReader): VoaFields = VoaFields(
            reader.readString(FIELDS[0])!!,
            reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
            reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!,
            reader.readBoolean(FIELDS[3])!!,
            reader.readBoolean(FIELDS[4])!!,
            reader.readObject(FIELDS[5]) { reader ->
                Account_report(
                    reader
                )
            },
            reader.readCustomType<Date>(FIELDS[6] as ResponseField.CustomTypeField),
            reader.readCustomType<Date>(FIELDS[7] as ResponseField.CustomTypeField),
            reader.readBoolean(FIELDS[8])!!,
            reader.readBoolean(FIELDS[9])!!,
            reader.readString(FIELDS[10])?.let { ProductLevel.toProductLevel(it) }
        )

        /**
         * Lists the same selections, in the same order, as the four FIELDS arrays, including
         * __typename at each level, so changing a selection here means changing the matching
         * FIELDS entry, constructor argument and marshaller line together.
         */
        private val fragmentText: String = """
    |fragment voaFields on VerificationOrder {
    |  __typename
    |  id
    |  guid
    |  allow_refresh
    |  report_is_refreshable
    |  account_report {
    |    __typename
    |    accounts {
    |      __typename
    |      account_error
    |      available_balance
    |      balance
    |      id
    |      institution
    |      name
    |      nsf_count
    |      number
    |      owner
    |      sixty_day_average_balance
    |      transactions {
    |        __typename
    |        amount
    |        date
    |        description
    |      }
    |      type
    |    }
    |    errors
    |    status
    |    voa_type
    |  }
    |  report_refreshed_at
    |  report_ready_at
    |  report_ready
    |  report_approved
    |  voa_type
    |}
    """.trimMargin()
    }
}
