/*
 * Turns the four partner GraphQL responses into a PartnerProfile. Each extension walks its own
 * response down to the shared PartnerFragment and hands it to one private copier. The extensions
 * differ only in the field name each operation returns. Any null along the way, such as a response
 * without data, gives null.
 */
package mapper

import app.fragments.PartnerFragment
import auth.PartnerProfile
import com.apollographql.apollo.api.Response
import unnamed.GetDefaultPartnerQuery
import unnamed.SyncPartnerProfilesMutation
import unnamed.UpdatePartnerMutation
import unnamed.UpdatePartnerPhotosMutation

/** The partner's profile (settings' profile pages) from the partner queries and mutations; null when none came back. */
fun Response<GetDefaultPartnerQuery.Data>.toDefaultPartnerProfile(): PartnerProfile? =
    data?.user?.partner?.fragments?.partnerFragment?.toPartnerProfile()

/**
 * Reads the partner under sync_partners.
 */
fun Response<SyncPartnerProfilesMutation.Data>.toSyncedPartnerProfile(): PartnerProfile? =
    data?.sync_partners?.partner?.fragments?.partnerFragment?.toPartnerProfile()

/**
 * Reads the partner under update_partner.
 */
fun Response<UpdatePartnerMutation.Data>.toUpdatedPartnerProfile(): PartnerProfile? =
    data?.update_partner?.partner?.fragments?.partnerFragment?.toPartnerProfile()

/**
 * Reads the partner under updatePartner, spelled differently from the mutation above.
 */
fun Response<UpdatePartnerPhotosMutation.Data>.toUpdatedPhotosProfile(): PartnerProfile? =
    data?.updatePartner?.partner?.fragments?.partnerFragment?.toPartnerProfile()

/**
 * Copies the fragment field by field. office_phone takes the fragment's unformatted office number.
 */
private fun PartnerFragment.toPartnerProfile() = PartnerProfile(
    id = id, guid = guid, title = title, name = name, last_name = last_name, phone = phone,
    office_phone = unformatted_office_phone, formatted_address = formatted_address, email = email, website = website,
    bio = bio, license = license, profile_file_name = profile_file_name, street1 = street1, street2 = street2,
    city = city, state = state, profile_img_url = profile_img_url, header_img_url = header_img_url,
    company_name = company_name, zip = zip,
)
