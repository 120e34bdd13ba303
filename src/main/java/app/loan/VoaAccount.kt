/*
 * Holds one account from a VOA report, with balances, NSF count, owner and transactions, and
 * builds it either from a JSON object through fromJson or from a VoaFields.Account response
 * through fromResponse. Both paths build each transaction with the matching VoaAccountTransaction
 * factory, so account and transaction parsing have to change together. toMap sends the account
 * back out under the same snake_case keys that fromJson reads.
 */
package app.loan

import app.fragments.VoaFields
import app.json.jsonResponseConverter
import app.json2.optDouble
import app.json2.optInt
import app.json2.optObjectList
import app.json2.optString
import app.json2.orZero
import app.json2.toDoubleOrZero
import java.io.Serializable
import org.json.JSONObject

/**
 * Every factory in the companion calls this constructor positionally, with accountError right
 * after balance; reordering fields of the same type would silently swap values.
 */
data class VoaAccount(
    val id: String,
    val institution: String,
    val name: String,
    val type: String,
    val number: String,
    val balance: Double,
    val accountError: String?,
    val sixtyDayAverageBalance: Double,
    val availableBalance: Double,
    val nsfCount: Int,
    val owner: String,
    var transactions: List<app.loan.VoaAccountTransaction>
) : Serializable {

    companion object {

        /** An account from the VOA report fragment (app.mapper.toAccountRecord): history is its transactions. */
        operator fun invoke(
            id: String,
            institution: String,
            name: String,
            type: String,
            number: String,
            balance: Double,
            sixtyDayAverageBalance: Double,
            availableBalance: Double,
            nsfCount: Int,
            owner: String,
            history: List<app.loan.VoaAccountTransaction>,
            error: String?
        ) = app.loan.VoaAccount(id, institution, name, type, number, balance, error, sixtyDayAverageBalance,
            availableBalance, nsfCount, owner, history)

        /**
         * Missing numeric keys fall back to 0.0 for balances and 0 for nsf_count. Each object in
         * the "transactions" array goes through VoaAccountTransaction.fromJson.
         */
        val fromJson: (JSONObject) -> app.loan.VoaAccount = {
            app.loan.VoaAccount(
                it.optString("id"),
                it.optString("institution"),
                it.optString("name"),
                it.optString("type"),
                it.optString("number"),
                it.optDouble("balance", 0.0),
                it.optString("account_error"),
                it.optDouble("sixty_day_average_balance", 0.0),
                it.optDouble("available_balance", 0.0),
                it.optInt("nsf_count", 0),
                it.optString("owner"),
                it.optObjectList("transactions", app.loan.VoaAccountTransaction.fromJson)
            )
        }

        internal val fromResponse: (VoaFields.Account) -> app.loan.VoaAccount =
            { account ->
                app.loan.VoaAccount(
                    account.id ?: "",
                    account.institution ?: "",
                    account.name ?: "",
                    account.type ?: "",
                    account.number ?: "",
                    account.balance.toDoubleOrZero(),
                    account.account_error?.rawValue ?: "",
                    account.sixty_day_average_balance.toDoubleOrZero(),
                    account.available_balance.toDoubleOrZero(),
                    account.nsf_count.orZero(),
                    account.owner ?: "",
                    account.transactions?.map {
                        app.loan.VoaAccountTransaction.fromResponse(it)
                    } ?: emptyList()
                )
            }

        private val RESPONSE_CONVERTER = jsonResponseConverter(fromJson)
    }

    /**
     * Keys match those fromJson reads, but transactions is put in as the list of
     * VoaAccountTransaction objects, not as nested maps.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "id" to id,
        "institution" to institution,
        "name" to name,
        "type" to type,
        "number" to number,
        "balance" to balance,
        "sixty_day_average_balance" to sixtyDayAverageBalance,
        "available_balance" to availableBalance,
        "account_error" to accountError,
        "nsf_count" to nsfCount,
        "owner" to owner,
        "transactions" to transactions
    )
}
