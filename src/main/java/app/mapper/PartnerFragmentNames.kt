/*
 * camelCase getters over the snake_case fields of the partner fragment, the partner mutations, and
 * the servicer and loan-app-button queries. Every getter returns its field unchanged, nulls
 * included.
 */
package app.mapper

import app.fragments.PartnerFragment
import unnamed.SyncPartnerProfilesMutation
import unnamed.UpdatePartnerMutation

// The partner fragment's and the partner mutations' fields under the names ModelMapper reads.

internal val PartnerFragment.lastName: String? get() = last_name

internal val PartnerFragment.unformattedOfficePhone: String? get() = unformatted_office_phone

internal val PartnerFragment.formattedAddress: String? get() = formatted_address

internal val PartnerFragment.profileFileName: String? get() = profile_file_name

internal val PartnerFragment.profileImgUrl: String? get() = profile_img_url

internal val PartnerFragment.headerImgUrl: String? get() = header_img_url

internal val PartnerFragment.companyName: String? get() = company_name

/**
 * Without a declared type, these getters take the generated field's type, so a schema change
 * changes them too.
 */
internal val SyncPartnerProfilesMutation.Data.syncPartners get() = sync_partners

internal val UpdatePartnerMutation.Data.updatePartner get() = update_partner

// ErrorMappers and PersonMappers read these query fields by their camelCase names.

internal val unnamed.ServicerLoanDocDefinitionsQuery.Data.servicerProfile get() = servicer_profile

/**
 * appUser and then borrowerActionButton are read in turn to reach a loan app's button.
 */
internal val unnamed.LoanAppButtonQuery.User.appUser get() = app_user

internal val unnamed.LoanAppButtonQuery.AppUser.borrowerActionButton get() = borrower_action_button
