/*
 * Turns an Apollo full-loan query response into a LoanDetail by unwrapping the full loan fragment
 * and handing each part to a small converter: the primary borrower, the milestone list and the
 * partner task count. It also builds one flat participant list in a fixed order: borrower and
 * co-borrower from each pair, then buyer's agent, then seller's agent, and last the loan officer.
 * Missing data at any level becomes null or a default value rather than an exception.
 */
package app.loan.mapping

import app.contacts3.Contact
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.fragments.FullLoanFragment
import fragments.LoanBorrowerFragment
import app.loan.LoanBorrower
import app.loan.LoanDetailV2 as LoanDetail
import app.loan.LoanMilestone
import app.loan.LoanRelatedContact
import app.loan.PartnerTaskCount
import com.apollographql.apollo.api.Response
import unnamed.FullLoanQuery

fun Response<FullLoanQuery.Data>.toLoanDetails() : LoanDetail {
    // If the response has no data or no loan, this is null, and every value derived from it below
    // is null too.
    val loan = data?.loan?.fragments?.fullLoanFragment

    val borrower = loan?.borrower?.toLoanInfo()

    val employmentList = loan?.loanMilestones?.toEmploymentList()

    // The safe call skips toCoordinates when the count is absent, so this is null rather than the
    // 0/0 defaults that toCoordinates gives a null receiver.
    val coordinates = loan?.partnerLoanTaskCount?.toCoordinates()

    val borrowerList = mutableListOf<LoanRelatedContact>()

    // Each pair adds zero, one or two entries, in that order, and both people are typed
    // "Borrower"; borrower entries carry appGuid but no appId.
    loan?.borrowerPairs?.forEach {
        it?.fragments?.borrowerPairFragment?.borrower?.let { pairBorrower ->
            pairBorrower.fragments.loanBorrowerFragment.let { borrowerFragment ->
                borrowerList.add(LoanRelatedContact(
                    appGuid = borrowerFragment.guid,
                    loanServer = borrowerFragment.appUser?.fragments?.loanAppUserFragment?.id,
                    server = borrowerFragment.appUser?.fragments?.loanAppUserFragment?.guid,
                    fullName = "${borrowerFragment.firstName} ${borrowerFragment.lastName}",
                    type = "Borrower",
                    email = borrowerFragment.email))
            }
        }
        it?.fragments?.borrowerPairFragment?.coBorrower?.let { coBorrower ->
            coBorrower.fragments.loanBorrowerFragment.let { coBorrowerFragment ->
                borrowerList.add(LoanRelatedContact(
                    appGuid = coBorrowerFragment.guid,
                    loanServer = coBorrowerFragment.appUser?.fragments?.loanAppUserFragment?.id,
                    server = coBorrowerFragment.appUser?.fragments?.loanAppUserFragment?.guid,
                    fullName = "${coBorrowerFragment.firstName} ${coBorrowerFragment.lastName}",
                    type = "Borrower",
                    email = coBorrowerFragment.email))
            }
        }
    }

    // Agent entries fill appId instead of appGuid, and any missing field becomes an empty string.
    loan?.buyerAgent?.let {
        it.fragments.loanPartnerFragment.let { agent ->
            borrowerList.add(LoanRelatedContact(
            appId = agent?.id ?: "",
            loanServer = agent?.partner?.fragments?.partnerFragment?.id ?: "",
            server = agent?.partner?.fragments?.partnerFragment?.guid ?: "",
            fullName = agent?.name ?: "",
            type = "Buyer's Agent",
            email = agent?.email ?: ""))
        }
    }

    loan?.sellerAgent?.let {
        it.fragments.loanPartnerFragment.let { agent ->
            borrowerList.add(LoanRelatedContact(
                appId = agent?.id ?: "",
                loanServer = agent?.partner?.fragments?.partnerFragment?.id ?: "",
                server = agent?.partner?.fragments?.partnerFragment?.guid ?: "",
                fullName = agent?.name ?: "",
                type = "Seller's Agent",
                email = agent?.email ?: ""))
        }
    }

    // Added even when the loan or servicer profile is absent, so the participant list always has
    // at least this entry; the profile id and guid fill both the app and server fields.
    borrowerList.add(LoanRelatedContact(
        appId = loan?.servicerProfile?.id,
        appGuid = loan?.servicerProfile?.guid,
        loanServer = loan?.servicerProfile?.id,
        server = loan?.servicerProfile?.guid,
        fullName = "${loan?.servicerProfile?.name} ${loan?.servicerProfile?.lastName}",
        type = "Loan Officer"))

    return LoanDetail(
        borrower = borrower,
        loanMilestones = employmentList,
        partnerLoanTaskCount = coordinates,
        loanParticipants = borrowerList)
}

/**
 * Builds an APP_USER contact reference that keeps both guid and id; missing names or phone become
 * empty strings.
 */
fun LoanBorrowerFragment.App_user.toAppUser() : Contact.AppUserContact {
    val user = this.fragments.loanAppUserFragment
    return Contact.AppUserContact(
        ref = ContactRef(type = ContactType.APP_USER, guid = user.guid, id = user.id),
        firstName = user.firstName ?: "",
        lastName = user.lastName ?: "",
        unformattedPhone = user.unformattedPhone ?: "")
}

/**
 * Nullable text fields default to empty strings, appUser stays null when the fragment has none,
 * and guid passes through unchanged.
 */
fun FullLoanFragment.Borrower.toLoanInfo() : LoanBorrower {
    val fragment = this.fragments.loanBorrowerFragment
    return LoanBorrower(
        firstName = fragment.firstName ?: "",
        lastName = fragment.lastName ?: "",
        mainPhone = fragment.mainPhone ?: "",
        homePhone = fragment.homePhone ?: "",
        cellPhone = fragment.cellPhone ?: "",
        workPhone = fragment.workPhone ?: "",
        email = fragment.email ?: "",
        econsentStatus = fragment.econsentStatus ?: "",
        appUser = fragment.appUser?.toAppUser(),
        guid = fragment.guid)
}

/**
 * The sequence comes from list position, not from the server. A null entry still yields a
 * milestone with defaults because `let` runs on the null value, so input [a, null, b] gives
 * sequences 0, 1, 2, and the middle entry is incomplete with an empty title.
 */
fun List<FullLoanFragment.Loan_milestone?>.toEmploymentList() : List<LoanMilestone> {
    return mapIndexed { index, milestone ->
        milestone?.fragments?.loanMilestoneFragment.let {
            LoanMilestone(
                completed = it?.completed ?: false,
                sequence = index,
                title = it?.loanMilestoneDefinition?.name ?: "",
                description = it?.loanMilestoneDefinition?.description ?: "",
                isCurrentMilestone = it?.isCurrentMilestone ?: false
            )
        }
    }
}

/**
 * The receiver is nullable, so a null count maps to complete 0 and total 0.
 */
fun FullLoanFragment.Partner_loan_task_count?.toCoordinates() : PartnerTaskCount {
    return PartnerTaskCount(
        complete = this?.complete ?: 0,
        total = this?.total ?: 0
    )
}
