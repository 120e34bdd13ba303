/*
 * Turns one finding message into a DuMessage: a numbered display line, an optional badge and a
 * list of DuDetail attachments. The companion's factory takes the next number from a shared Holder
 * counter and then picks a parser by messageName. Table-shaped findings are read from
 * lenderMessageTableRow, where the first row holds the column labels and every later row is data.
 * Income and asset lists get an overall sum and per-category subtotals, and other findings whose
 * structure is list become label-to-value maps.
 */
package app.du.mapping

import api.model.Holder
import app.fragments.AusFindingMessageType
import app.json2.format
import app.json2.parseAmount
import com.ralmetia.loans.client.s__27013.R
import java.util.Locale

/**
 * A DuMessage is itself a DuDetail, so it can sit in the same list as its attachments.
 */
class DuMessage(
        messageNum: Int,
        message: String?,
        messageId: Int?,
        messageAttachments: List<DuDetail>?,
        messageBadge: DuMessage.Badge?
) :
    DuDetail() {
    val number = messageNum
    val attachments = messageAttachments
    val badge = messageBadge
    /**
     * The id is appended in parentheses after two spaces, so message "Income verified" with id 12
     * reads "Income verified  (MSG ID 12)".
     */
    val text = "$message  (MSG ID $messageId)"

    enum class Badge(val badge: Int) {
        D1C(R.drawable.sn_d1c_badge),
        REMOVED(-1),
        CHANGED(-1),
        ADDED(-1);

        companion object {
            /**
             * Only the exact string "Day1Certainty" maps to a badge, and any other value,
             * including null, gives no badge, so REMOVED, CHANGED and ADDED are never produced
             * here.
             */
            fun parse(badge: String?): Badge? {
                return when (badge) {
                    "Day1Certainty" -> D1C
                    else -> null
                }
            }
        }
    }

    companion object MessageParser {

        // Builds a message numbered from the shared counter, which is advanced on every call
        val factory: (AusFindingMessageType, Holder<Int>) -> DuMessage = { message, count ->
            val number = count.value++
            val text = message.lenderMessageLine?.text
            val messageId = message.messageId
            val badge = Badge.parse(message.messageSubType2)
            val details = when (message.messageName) {
                "LIST-INCOME-USED" -> buildIncomeAssets(message)
                "SFC-LIST" -> buildSfcList(message)
                "LIST-ASSETS-USED-FOR-AVAILABLE" -> buildIncomeAssets(message)
                "REASON-STRENGTHS-RISK-FACTORS" -> message.lenderParameter?.mapNotNull { it.parameterValue }?.run { listOf(DuDetail.FactorList(this)) }
                "CREDIT-SCORE-OBSERVATION" -> parseLabelledLines(message)
                "CREDIT-REPORT-OBSERVATION" -> parseTradeLines(message)
                else -> {
                    // A message with no dedicated parser gets attachments only when its structure
                    // is "list", compared without regard to case.
                    if (message.messageStructure?.lowercase(Locale.getDefault()) == "list") {
                        // A null table (a row-length mismatch) leaves the message with no
                        // attachments, but an empty table still produces one MapList.
                        buildAmountTable(message)
                            ?.let { listOf(DuDetail.MapList(it)) }
                    } else null
                }
            }
            DuMessage(
                number,
                text,
                messageId,
                details,
                badge
            )
        }

        private fun parseTradeLines(message: AusFindingMessageType): List<DuDetail.NamedTable>? {
            // Each later row whose value count matches the header becomes a NamedTable keyed by
            // its first value, pairing the remaining labels with the remaining values. For
            // example, labels [Creditor, Balance, Status] and row [Bank, 500, Open] give
            // NamedTable("Bank", {Balance=500, Status=Open}). Rows that do not match are dropped
            // rather than failing the table.
            return message.lenderMessageTableRow?.firstOrNull()?.column?.mapNotNull { it.value?.trim() }?.let { labels ->
                message.lenderMessageTableRow.drop(1).mapNotNull { row ->
                    row.column?.mapNotNull { it.value?.trim() }
                        ?.takeIf { it.size == labels.size }
                        ?.run { DuDetail.NamedTable(first(), labels.drop(1).zip(drop(1)).toMap()) }
                }
            }
        }

        private fun parseLabelledLines(message: AusFindingMessageType): List<DuDetail.NamedScores>? {
            // The header row is skipped, and each row becomes a NamedScores built from its first
            // value and its last value split on single spaces. For example, "720 715 730" gives
            // three entries.
            return message.lenderMessageTableRow?.drop(1)?.mapNotNull { row ->
                row.column?.mapNotNull { it.value?.trim() }?.run { DuDetail.NamedScores(first(), last().split(" ")) }
            }
        }

        private fun buildAmountTable(message: AusFindingMessageType): List<Map<String, String?>>? {
            val amountNames = listOf("amount","balance","price","total")
            return message.lenderMessageTableRow?.let { tableRow ->
                val labels = tableRow.firstOrNull()?.column?.mapNotNull { it.value }
                    ?.let { if (it.size == 1 && it.first().contains("|")) it.first().split("|") else it }
                    ?: return emptyList()

                // Rows whose column list is null are skipped before the size check.
                tableRow.drop(1).mapNotNull { it.column }.map { columns ->
                    // A row whose column count differs from the header invalidates the whole table
                    columns.mapNotNull { it.value }.takeIf { it.size == labels.size }
                        ?.mapIndexed { i, s ->
                            var v: String?
                            v = if (amountNames.contains(labels[i].lowercase(Locale.getDefault()))) {
                                // A column whose label is amount, balance, price or total, in any
                                // case, goes through parseAmount, and other columns keep the raw
                                // string. Each key gets a trailing colon, as in "Amount:".
                                parseAmount(s)
                            } else s
                            "${labels[i]}:" to v
                        }
                        ?.toMap()
                        ?: return null
                }
            } ?: emptyList()
        }

        private fun buildIncomeAssets(message: AusFindingMessageType): List<DuDetail>? {
            // The label of the overall sum is the only difference between the income list and the
            // asset list.
            val sumKey =
                if (message.messageName == "LIST-INCOME-USED") "res:du.total_income"
                else "res:du.total_assets"
            // Column 0 is the category, column 1 is the entry label and the last column is the
            // amount. Only trimmed rows whose size matches the header are kept, and a missing
            // table or header makes the result null.
            val (_, tableEntries) = message.lenderMessageTableRow?.let { tableRow ->
                val labels = tableRow.firstOrNull()?.column?.mapNotNull { it.value?.trim() }
                    ?: return null

                labels to tableRow.drop(1).mapNotNull { it.column?.mapNotNull { it.value?.trim() } }
                    .filter { it.size == labels.size }
            } ?: return null
            val total = DuDetail.LabeledEntry.LabelEntry(
                label = sumKey,
                value = tableEntries.fold(0.0) { acc, row -> acc + row.last().toDouble() }
                    .format()
            )
            // distinct keeps the order of first appearance, and that order sets the order of the
            // category groups in the output.
            val categories = tableEntries.map { it[0] }.distinct()
            val categoryTotals = tableEntries.groupBy { it[0] }.mapValues { row ->
                row.value.fold(0.0) { total, entry -> total + entry.last().toDouble() }
            }
            // Entries of a category are listed with the latest row first
            val categoryDetails = tableEntries.groupBy { it[0] }.mapValues { entry ->
                entry.value.map { column ->
                    DuDetail.LabeledEntry.KeyValueEntry(
                        label = column[1],
                        value = column.last().toDouble().format()
                    )
                }.reversed()
            }

            // The output is the overall sum, then for each category a NoteEntry with its subtotal
            // followed by its entries, latest row first. For example, rows (Wages, Job A, 100),
            // (Wages, Job B, 50) and (Rent, Unit, 20) give: total 170, Wages 150, Job B 50, Job A
            // 100, Rent 20, Unit 20.
            return listOf(total as DuDetail) + categories.flatMap { category ->
                categoryTotals[category]?.let { total ->
                    listOf(
                        DuDetail.LabeledEntry.NoteEntry(
                            label = category,
                            value = total.format()
                        ) as DuDetail
                    ) + categoryDetails[category].orEmpty()
                }.orEmpty()
            }
        }

        /**
         * Each data row adds its first column value as the key and its last column value as the
         * value. Rows with a null column list, or with a null on either side, are left out, and a
         * repeated key keeps its later value. The result is one MapDetail, or null when the table
         * is absent.
         */
        private fun buildSfcList(message: AusFindingMessageType) =
            message.lenderMessageTableRow
                ?.let { rows ->
                    listOf(
                        DuDetail.MapDetail(
                            rows.drop(1)
                                .mapNotNull { row ->
                                    row.column?.run { first().value to last().value }
                                        ?.takeIf { (field, value) -> field != null && value != null }
                                        ?.run { first!! to second!! }
                                }
                                .toMap()
                        ))
                }
    }
}
