/*
 * A parcelable contact model for the partners and agents tied to a loan, plus one mapper lambda
 * per query or mutation result type that builds it. Plain partner results copy their fields across
 * as they are. Agent results are read through a loanAgent fragment: the name comes from the agent
 * and the contact details from the agent's nested partner, and a missing partner gives an unlinked
 * entry. The public from* aliases expose these mappers. Private converters turn JSON bodies into
 * partners using only id and name, and turn partners into request bodies through toMap.
 */
package app.loan

import android.os.Parcelable
import app.json.jsonRequestConverter
import app.json.jsonResponseConverter
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import unnamed.GetPartnersForLoanQuery
import unnamed.GetPartnersThroughLoanQuery
import unnamed.UpdateLoanPartnerMutation as LoanQuery
import unnamed.RemoveLoanPartnerFromLoanMutation

/**
 * Parcelize writes every constructor property, including the vars. A var changed after
 * construction therefore travels in the parcel, but it has no effect on equality or hashing.
 */
@Parcelize
data class RelatedContactPartner(
    // The only field compared by equals.
    val id: String? = null,
    val guid: String? = null,
    // Full name.
    val fullName: String? = null,
    var subtitle: String? = null,
    var profileImgUrl: String? = null,
    var phone: String? = null,
    var unformattedPhone: String? = null,
    var unformattedOfficePhone: String? = null,
    var email: String? = null,
    var isLinked: Boolean = true,
) : Parcelable {
    // Sets the subtitle in place and returns this same instance.
    fun withSubtitle(st: String): RelatedContactPartner {
        // Mutates this instance rather than copying it, so every holder of the same reference sees
        // the new subtitle. Because equality ignores subtitle, an instance already stored in a set
        // or map key can still be found after this change.
        subtitle = st
        // Returning this lets a call chain off a mapper result, as in
        // fromPartner(p).withSubtitle(text).
        return this
    }

    // The row texts under the names RelatedContactViewHolder reads.
    fun displayName(): String? = fullName

    /**
     * None of the mappers set subtitle, so this stays null until withSubtitle runs or the property
     * is assigned.
     */
    fun subtitle(): String? = subtitle

    /**
     * Null when the source had no image, and always null for an agent whose nested partner is
     * missing.
     */
    fun photoUrl(): String? = profileImgUrl

    /** A linked partner opens its contact page; an unlinked one offers a share (invite) instead. */
    fun isNavigable(): Boolean = isLinked

    /**
     * Splits on single spaces and keeps the first piece. "Ana Maria Lopez" gives "Ana", a null
     * fullName gives "", and a leading space makes the first piece "".
     */
    fun firstName(): String {
        return fullName?.split(" ")?.get(0) ?: ""
    }

    /**
     * Strips the first name and one following space, so "Ana Maria Lopez" gives "Maria Lopez".
     * When the prefix is absent the string comes back unchanged, and a null fullName gives "".
     */
    fun lastName(): String = fullName?.removePrefix("${firstName()} ") ?: ""

    /**
     * Uses snake_case keys and keeps null values as entries. subtitle and isLinked are left out,
     * so they never reach a request body built by requestConverter.
     */
    fun toMap() = mapOf(
        "id" to id,
        "guid" to guid,
        "full_name" to fullName,
        "phone" to phone,
        "unformatted_phone" to unformattedPhone,
        "unformatted_office_phone" to unformattedOfficePhone,
        "email" to email,
        "profile_img_url" to profileImgUrl,
    )

    // Partners are equal when their ids match.
    override fun equals(other: Any?): Boolean =
        if (other is RelatedContactPartner) other.id == id else super.equals(other)

    /**
     * Kotlin's hashCode on a null id returns 0. All partners without an id therefore share hash 0,
     * and equals treats them as equal to each other, which keeps the two methods consistent.
     */
    override fun hashCode(): Int = id.hashCode()

    /**
     * Holds the positional factory, the result mappers with their aliases, and the private JSON
     * converters.
     */
    companion object {
        /** A partner as the ContactFrom*Mapper objects build it: pid is its id, name its full name. */
        operator fun invoke(
            pid: String?,
            guid: String?,
            name: String?,
            profileImgUrl: String?,
            phone: String?,
            unformattedPhone: String?,
            unformattedOfficePhone: String?,
            email: String?,
            isRealPartner: Boolean = true
        ) = RelatedContactPartner(id = pid, guid = guid, fullName = name, profileImgUrl = profileImgUrl, phone = phone,
            unformattedPhone = unformattedPhone, unformattedOfficePhone = unformattedOfficePhone, email = email,
            isLinked = isRealPartner)

        // The mappers below under the names RelatedContactsViewModel uses, one per query or mutation result.
        val fromUpdatedSellersAgent get() = contactFromMemberMapper
        // Each alias getter returns the stored lambda, so the alias and the mapper are the same
        // object. The seller-agent aliases point at the contactFrom*Mapper lambdas, and the
        // buyer-agent aliases point at the *BuyerAgentMapper lambdas.
        val fromUpdatedBuyersAgent get() = loanBuyerAgentMapper
        val fromUpdatedPartner get() = loanEntryMapper
        val fromLoanPartner get() = partnersThroughLoanMapper
        val fromSellersAgent get() = contactFromCardMapper
        val fromBuyersAgent get() = partnersForLoanBuyerAgentMapper
        val fromPartner get() = partnersForLoanMapper
        val fromRemovedSellersAgent get() = contactFromRecordMapper
        val fromRemovedBuyersAgent get() = removedBuyerAgentMapper
        val fromRemovedPartner get() = removedPartnerMapper

        // Maps a partner from the update mutation field by field. A null entry still yields an
        // object, with every field null and isLinked left at its default of true.
        val loanEntryMapper: (LoanQuery.Partner?) -> RelatedContactPartner = { entry ->
            RelatedContactPartner(
                id = entry?.id,
                guid = entry?.guid,
                fullName = entry?.fullName,
                phone = entry?.phone,
                unformattedPhone = entry?.unformattedPhone,
                unformattedOfficePhone = entry?.unformattedOfficePhone,
                email = entry?.email,
                profileImgUrl = entry?.profileImgUrl,
            )
        }

        // Same shape as loanEntryMapper, for the through-loan query's partner type. A null input
        // gives an all-null partner that is still linked.
        val partnersThroughLoanMapper: (GetPartnersThroughLoanQuery.Partner?) -> RelatedContactPartner =
            { partner ->
                RelatedContactPartner(
                    id = partner?.id,
                    guid = partner?.guid,
                    fullName = partner?.fullName,
                    phone = partner?.phone,
                    unformattedPhone = partner?.unformattedPhone,
                    unformattedOfficePhone = partner?.unformattedOfficePhone,
                    email = partner?.email,
                    profileImgUrl = partner?.profileImgUrl,
                )
            }

        // Builds the partner from the remove mutation's result by the same field copy. isLinked
        // stays true here, unlike the removed-agent mappers.
        val removedPartnerMapper: (RemoveLoanPartnerFromLoanMutation.Partner?) -> RelatedContactPartner =
            { partner ->
                RelatedContactPartner(
                    id = partner?.id,
                    guid = partner?.guid,
                    fullName = partner?.fullName,
                    phone = partner?.phone,
                    unformattedPhone = partner?.unformattedPhone,
                    unformattedOfficePhone = partner?.unformattedOfficePhone,
                    email = partner?.email,
                    profileImgUrl = partner?.profileImgUrl,
                )
            }

        // Field-for-field copy for the partners-for-loan query. No fallback or defaulting beyond
        // the null-safe reads.
        val partnersForLoanMapper: (GetPartnersForLoanQuery.Partner?) -> RelatedContactPartner =
            { partner ->
                RelatedContactPartner(
                    id = partner?.id,
                    guid = partner?.guid,
                    fullName = partner?.fullName,
                    phone = partner?.phone,
                    unformattedPhone = partner?.unformattedPhone,
                    unformattedOfficePhone = partner?.unformattedOfficePhone,
                    email = partner?.email,
                    profileImgUrl = partner?.profileImgUrl,
                )
            }

        // Uses let rather than ?.let, so the block runs even when the fragment or the partner is
        // null and the mapper always returns an object. For example, an agent named "Sam Cole"
        // with no partner yields fullName "Sam Cole", id null, and isLinked false, so isNavigable
        // is false.
        val contactFromMemberMapper: (LoanQuery.Seller_agent?) -> RelatedContactPartner =
            { sellerAgent ->
                sellerAgent?.fragments?.loanAgent.let { loanAgent ->
                    loanAgent?.partner.let { partner ->
                        RelatedContactPartner(
                            id = partner?.id,
                            guid = partner?.guid,
                            fullName = loanAgent?.fullName,
                            phone = partner?.phone,
                            unformattedPhone = partner?.unformattedPhone,
                            unformattedOfficePhone = partner?.unformattedOfficePhone,
                            email = partner?.email,
                            profileImgUrl = partner?.profileImgUrl,
                            isLinked = partner != null,
                        )
                    }
                }
            }

        // Same agent logic as contactFromMemberMapper, applied to the remove mutation's seller
        // agent. A missing partner makes the result unlinked, with null contact fields.
        val contactFromRecordMapper: (RemoveLoanPartnerFromLoanMutation.Seller_agent?) -> RelatedContactPartner =
            { sellerAgent ->
                sellerAgent?.fragments?.loanAgent.let { loanAgent ->
                    loanAgent?.partner.let { partner ->
                        RelatedContactPartner(
                            id = partner?.id,
                            guid = partner?.guid,
                            fullName = loanAgent?.fullName,
                            phone = partner?.phone,
                            unformattedPhone = partner?.unformattedPhone,
                            unformattedOfficePhone = partner?.unformattedOfficePhone,
                            email = partner?.email,
                            profileImgUrl = partner?.profileImgUrl,
                            isLinked = partner != null,
                        )
                    }
                }
            }

        // Seller agent from the partners-for-loan query. The name comes from the loanAgent
        // fragment, the rest from its partner, and isLinked reflects whether that partner exists.
        val contactFromCardMapper: (GetPartnersForLoanQuery.SellerAgent?) -> RelatedContactPartner =
            { sellerAgent ->
                sellerAgent?.fragments?.loanAgent.let { loanAgent ->
                    loanAgent?.partner.let { partner ->
                        RelatedContactPartner(
                            id = partner?.id,
                            guid = partner?.guid,
                            fullName = loanAgent?.fullName,
                            phone = partner?.phone,
                            unformattedPhone = partner?.unformattedPhone,
                            unformattedOfficePhone = partner?.unformattedOfficePhone,
                            email = partner?.email,
                            profileImgUrl = partner?.profileImgUrl,
                            isLinked = partner != null,
                        )
                    }
                }
            }

        // Buyer agent from the update mutation, read the same way as the seller agent. With a null
        // detail the result has every field null and isLinked false.
        val loanBuyerAgentMapper: (LoanQuery.Buyer_agent?) -> RelatedContactPartner = { detail ->
            detail?.fragments?.loanAgent.let { loanAgent ->
                loanAgent?.partner.let { partner ->
                    RelatedContactPartner(
                        id = partner?.id,
                        guid = partner?.guid,
                        fullName = loanAgent?.fullName,
                        phone = partner?.phone,
                        unformattedPhone = partner?.unformattedPhone,
                        unformattedOfficePhone = partner?.unformattedOfficePhone,
                        email = partner?.email,
                        profileImgUrl = partner?.profileImgUrl,
                        isLinked = partner != null,
                    )
                }
            }
        }

        // Buyer agent from the partners-for-loan query. Because equality compares id only, all
        // partner-less agents compare equal to each other, since their ids are null.
        val partnersForLoanBuyerAgentMapper: (GetPartnersForLoanQuery.BuyerAgent?) -> RelatedContactPartner =
            { buyerAgent ->
                buyerAgent?.fragments?.loanAgent.let { loanAgent ->
                    loanAgent?.partner.let { partner ->
                        RelatedContactPartner(
                            id = partner?.id,
                            guid = partner?.guid,
                            fullName = loanAgent?.fullName,
                            phone = partner?.phone,
                            unformattedPhone = partner?.unformattedPhone,
                            unformattedOfficePhone = partner?.unformattedOfficePhone,
                            email = partner?.email,
                            profileImgUrl = partner?.profileImgUrl,
                            isLinked = partner != null,
                        )
                    }
                }
            }

        // Buyer agent from the remove mutation. This follows the same path as the other agent
        // mappers, so the outcome depends only on whether the nested partner exists.
        val removedBuyerAgentMapper: (RemoveLoanPartnerFromLoanMutation.Buyer_agent?) -> RelatedContactPartner =
            { buyerAgent ->
                buyerAgent?.fragments?.loanAgent.let { loanAgent ->
                    loanAgent?.partner.let { partner ->
                        RelatedContactPartner(
                            id = partner?.id,
                            guid = partner?.guid,
                            fullName = loanAgent?.fullName,
                            phone = partner?.phone,
                            unformattedPhone = partner?.unformattedPhone,
                            unformattedOfficePhone = partner?.unformattedOfficePhone,
                            email = partner?.email,
                            profileImgUrl = partner?.profileImgUrl,
                            isLinked = partner != null,
                        )
                    }
                }
            }

        // The first positional argument is id. getString throws JSONException when "id" or
        // "full_name" is absent, and every other field is left null. The result is always
        // unlinked.
        private val contactFromJsonMapper: (JSONObject) -> RelatedContactPartner = { json ->
            RelatedContactPartner(
                json.getString("id"),
                fullName = json.getString("full_name"),
                isLinked = false,
            )
        }

        // Converters between HTTP bodies and partners.
        private val responseConverter = jsonResponseConverter(contactFromJsonMapper)
        // Builds the request body from toMap, so only the fields listed there are sent.
        private val requestConverter = jsonRequestConverter { contact: RelatedContactPartner -> contact.toMap() }
    }
}
