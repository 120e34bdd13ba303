package app.loan

import app.json.jsonRequestConverter
import app.json.jsonResponseConverter
import app.json2.optDate
import app.json2.optObjectList
import app.json2.optBoolean as optBooleanAt
import app.json2.optString as optStringAt
import org.json.JSONObject
import java.util.Date

/**
 * Representation of a generated VOA
 *
 * @param accounts The list of accounts associated with the VOA
 * @param orderGuid The order's guid
 * @param appUserGuid The appUser's guid
 * @param voaType The type of the VOA
 * @param reportRefreshedAt The last time the report was refreshed
 * @param reportReadyAt The time the report was completed
 */
data class VoaResponse(
    val accounts: List<VoaAccount>? = null,
    val orderGuid: String? = null,
    private val appUserGuid: String? = null,
    private val voaType: String? = null,
    val reportRefreshedAt: Date? = null,
    val reportReadyAt: Date? = null,
    private val isReportReady: Boolean = false,
    val allowRefresh: Boolean = false,
    private val isRefreshable: Boolean = false,
) {
    /**
     * The backing flag is private, so callers read it through this function.
     */
    fun isReportReady() = isReportReady

    fun isRefreshable() = isRefreshable

    /**
     * Calling equals on the literal keeps a null voaType false rather than throwing. The match is
     * case-sensitive.
     */
    fun isLite() = "lite".equals(voaType)

    /**
     * Only accounts, type, order guid and appUser guid are written. Dates and the three flags are
     * left out, so reading this map back gives null dates and false flags.
     */
    fun toMap(): Map<String, Any?> =
        mapOf(
            "report" to
                mapOf(
                    "accounts" to accounts?.map(VoaAccount::toMap),
                    "voa_type" to voaType,
                ),
            "order_guid" to orderGuid,
            "appUser" to mapOf("guid" to appUserGuid),
        )

    companion object {

        /** The report from the VOA order fragment (app.mapper.toAccountPage); guid is the order's. */
        operator fun invoke(
            guid: String,
            accounts: List<VoaAccount>,
            type: String?,
            reportRefreshedAt: Date?,
            reportIsReadyAt: Date?,
            reportIsReady: Boolean,
            allowReportRefresh: Boolean,
            reportIsRefreshable: Boolean
        ) = VoaResponse(accounts = accounts, orderGuid = guid, voaType = type, reportRefreshedAt = reportRefreshedAt,
            reportReadyAt = reportIsReadyAt, isReportReady = reportIsReady, allowRefresh = allowReportRefresh,
            isRefreshable = reportIsRefreshable)

        // Dotted keys follow the same nesting that toMap writes, with report fields under "report"
        // and the guid under "appUser". Every flag falls back to false when absent.
        private val VoaResponseFromJson = { json: JSONObject ->
            VoaResponse(
                accounts = json.optObjectList("report.accounts", VoaAccount.fromJson),
                orderGuid = json.optStringAt("order_guid"),
                appUserGuid = json.optStringAt("appUser.guid"),
                voaType = json.optStringAt("report.voa_type"),
                reportRefreshedAt = json.optDate("report.report_refreshed_at"),
                reportReadyAt = json.optDate("report.report_ready_at"),
                isReportReady = json.optBooleanAt("report.report_ready", false),
                allowRefresh = json.optBooleanAt("report.allow_refresh", false),
                isRefreshable = json.optBooleanAt("report.report_is_refreshable", false),
            )
        }

        val responseBodyConverter =
            jsonResponseConverter(VoaResponseFromJson)

        private val requestBodyConverter =
            jsonRequestConverter { voaResponse: VoaResponse -> voaResponse.toMap() }
    }
}
