/*
 * Turns Apollo GraphQL responses from four operations, one query and three mutations, into the
 * same PartnerProfile value. Each extension function walks its own root field down to
 * partner.fragments.partnerFragment and copies 21 fragment fields positionally into the
 * PartnerProfile constructor. Every step uses a safe call, so a null anywhere on the path yields
 * null for that argument rather than an exception. The functions share no state and need no call
 * order. Only the response's data is read, and its errors list is never consulted here.
 */
package app.mapper

import auth.PartnerProfile
import com.apollographql.apollo.api.Response
import unnamed.GetDefaultPartnerQuery
import unnamed.SyncPartnerProfilesMutation
import unnamed.UpdatePartnerMutation
import unnamed.UpdatePartnerPhotosMutation

/**
 * Reads the partner from the query's user field. The chain data, user, partner, fragments,
 * partnerFragment is evaluated again for each of the 21 arguments. If user is null, every argument
 * becomes null and the result is a profile whose fields are all null. If only partnerFragment.bio
 * is null, only the bio argument is null. Arguments are positional, so their order (id, guid,
 * title, name, lastName, phone, unformattedOfficePhone, formattedAddress, email, website, bio,
 * license, profileFileName, street1, street2, city, state, profileImgUrl, headerImgUrl,
 * companyName, zip) must match PartnerProfile's parameter order, and so must the order in the
 * other three mappers.
 */
fun Response<GetDefaultPartnerQuery.Data>.toInfoFromDefaultPartner(): PartnerProfile =
    PartnerProfile(
        this.data?.user?.partner?.fragments?.partnerFragment?.id,
        this.data?.user?.partner?.fragments?.partnerFragment?.guid,
        this.data?.user?.partner?.fragments?.partnerFragment?.title,
        this.data?.user?.partner?.fragments?.partnerFragment?.name,
        this.data?.user?.partner?.fragments?.partnerFragment?.lastName,
        this.data?.user?.partner?.fragments?.partnerFragment?.phone,
        this.data?.user?.partner?.fragments?.partnerFragment?.unformattedOfficePhone,
        this.data?.user?.partner?.fragments?.partnerFragment?.formattedAddress,
        this.data?.user?.partner?.fragments?.partnerFragment?.email,
        this.data?.user?.partner?.fragments?.partnerFragment?.website,
        this.data?.user?.partner?.fragments?.partnerFragment?.bio,
        this.data?.user?.partner?.fragments?.partnerFragment?.license,
        this.data?.user?.partner?.fragments?.partnerFragment?.profileFileName,
        this.data?.user?.partner?.fragments?.partnerFragment?.street1,
        this.data?.user?.partner?.fragments?.partnerFragment?.street2,
        this.data?.user?.partner?.fragments?.partnerFragment?.city,
        this.data?.user?.partner?.fragments?.partnerFragment?.state,
        this.data?.user?.partner?.fragments?.partnerFragment?.profileImgUrl,
        this.data?.user?.partner?.fragments?.partnerFragment?.headerImgUrl,
        this.data?.user?.partner?.fragments?.partnerFragment?.companyName,
        this.data?.user?.partner?.fragments?.partnerFragment?.zip)

/**
 * Same field list and order as the default-partner mapper, but rooted at the mutation's
 * syncPartners field instead of user. A change to the fragment or to PartnerProfile has to be
 * repeated in all four functions. Two adjacent String fields swapped in one place would still
 * compile and would silently put, for example, city into state. A null syncPartners or partner
 * gives the all-null profile described above.
 */
fun Response<SyncPartnerProfilesMutation.Data>.toInfoFromSyncProfiles(): PartnerProfile =
    PartnerProfile(
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.id,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.guid,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.title,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.name,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.lastName,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.phone,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.unformattedOfficePhone,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.formattedAddress,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.email,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.website,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.bio,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.license,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.profileFileName,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.street1,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.street2,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.city,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.state,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.profileImgUrl,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.headerImgUrl,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.companyName,
        this.data?.syncPartners?.partner?.fragments?.partnerFragment?.zip)

/**
 * Rooted at updatePartner of UpdatePartnerPhotosMutation.Data. Although this mapper is named for
 * photos, it copies the whole fragment, including name, address and contact fields, not just
 * profileImgUrl and headerImgUrl. A caller that stores the result therefore replaces every profile
 * field with what this mutation returned, and any field the server returned as null becomes null
 * here.
 */
fun Response<UpdatePartnerPhotosMutation.Data>.toInfoFromPartnerPhotos(): PartnerProfile =
    PartnerProfile(
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.id,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.guid,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.title,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.name,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.lastName,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.phone,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.unformattedOfficePhone,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.formattedAddress,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.email,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.website,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.bio,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.license,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.profileFileName,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.street1,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.street2,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.city,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.state,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.profileImgUrl,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.headerImgUrl,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.companyName,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.zip)

/**
 * This reads the profile from UpdatePartnerMutation's updatePartner, while the photos mapper reads
 * from UpdatePartnerPhotosMutation's. The two mutation types are distinct, so each mapper must keep
 * its own root field.
 * On a missing path the result is an all-null profile, not an exception, so callers cannot tell
 * "no partner returned" from "partner with every field empty" unless they check id or similar.
 */
fun Response<UpdatePartnerMutation.Data>.toInfoFromPartnerUpdate(): PartnerProfile =
    PartnerProfile(
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.id,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.guid,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.title,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.name,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.lastName,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.phone,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.unformattedOfficePhone,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.formattedAddress,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.email,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.website,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.bio,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.license,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.profileFileName,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.street1,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.street2,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.city,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.state,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.profileImgUrl,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.headerImgUrl,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.companyName,
        this.data?.updatePartner?.partner?.fragments?.partnerFragment?.zip)
