/*
 * camelCase getters over the VOA report fragment and the VOA order form values; each returns its
 * snake_case field as it is.
 */
package app.mapper

import app.fragments.VoaFields
import unnamed.OrderVoaFormQuery

// The VOA report fragment's and the VOA order form's fields under the names ReportMapper reads.

internal val VoaFields.accountReport: VoaFields.Account_report? get() = account_report

/**
 * Both timestamps keep the generated field's type, since no type is declared.
 */
internal val VoaFields.reportRefreshedAt get() = report_refreshed_at

internal val VoaFields.reportReadyAt get() = report_ready_at

/**
 * These three are declared as non-null Booleans, so reading them never yields null.
 */
internal val VoaFields.reportReady: Boolean get() = report_ready

internal val VoaFields.allowRefresh: Boolean get() = allow_refresh

internal val VoaFields.reportIsRefreshable: Boolean get() = report_is_refreshable

internal val VoaFields.Account_report.voaType get() = voa_type

/**
 * Balances and the NSF count are nullable, and an absent value stays null rather than becoming
 * zero.
 */
internal val VoaFields.Account.sixtyDayAverageBalance: Double? get() = sixty_day_average_balance

internal val VoaFields.Account.availableBalance: Double? get() = available_balance

internal val VoaFields.Account.nsfCount: Int? get() = nsf_count

internal val VoaFields.Account.accountError get() = account_error

internal val OrderVoaFormQuery.Values.firstName: String? get() = first_name

internal val OrderVoaFormQuery.Values.lastName: String? get() = last_name
