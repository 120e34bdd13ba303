/*
 * Gives the full loan fragment and the borrower, app user and milestone fragments camelCase
 * properties over their snake_case generated fields. It also adds factory functions whose
 * parameter names are the ones LoanMapper passes; each forwards to the model's constructor under
 * that constructor's own names. Several factories share a name with the model they build, and
 * Kotlin tells the two apart by the named arguments, so the inner call reaches the constructor and
 * not the factory itself. Properties without a declared type take whatever type and nullability
 * the generated field has.
 */
package app.loan.mapping

import app.contacts3.Contact
import app.contacts3.ContactType
import app.fragments.BorrowerPairFragment
import app.fragments.FullLoanFragment
import app.fragments.LoanAppUserFragment
import app.fragments.LoanMilestoneFragment
import app.loan.LoanBorrower
import app.loan.LoanDetailV2
import app.loan.LoanMilestone
import app.loan.LoanRelatedContact
import app.loan.PartnerTaskCount
import fragments.LoanBorrowerFragment

// The full loan fragment's fields and the loan details models under the names LoanMapper uses.

internal val FullLoanFragment.loanMilestones get() = loan_milestones
/**
 * Like the other untyped getters here, its type is inferred from partner_loan_task_count, so a
 * change in the generated type reaches callers unchanged.
 */
internal val FullLoanFragment.partnerLoanTaskCount get() = partner_loan_task_count
internal val FullLoanFragment.borrowerPairs get() = borrower_pairs
internal val FullLoanFragment.buyerAgent get() = buyer_agent
internal val FullLoanFragment.sellerAgent get() = seller_agent
internal val FullLoanFragment.servicerProfile get() = servicer_profile
/**
 * Servicer_profile is the generated type of servicer_profile; only its last name gets a camelCase
 * name here.
 */
internal val FullLoanFragment.Servicer_profile.lastName: String? get() = last_name

internal val BorrowerPairFragment.coBorrower get() = co_borrower

/**
 * The borrower's names and four phones are read as nullable strings, but the LoanBorrower factory
 * below takes non-null strings, so a caller must supply a value for each missing field before
 * building the borrower.
 */
internal val LoanBorrowerFragment.firstName: String? get() = first_name
internal val LoanBorrowerFragment.lastName: String? get() = last_name
internal val LoanBorrowerFragment.mainPhone: String? get() = main_phone
internal val LoanBorrowerFragment.homePhone: String? get() = home_phone
internal val LoanBorrowerFragment.cellPhone: String? get() = cell_phone
internal val LoanBorrowerFragment.workPhone: String? get() = work_phone
internal val LoanBorrowerFragment.econsentStatus: String? get() = econsent_status
internal val LoanBorrowerFragment.appUser get() = app_user

/**
 * The app user's names and phone are nullable here but non-null in the AppUserContact invoke
 * factory, the same gap as for the borrower fields.
 */
internal val LoanAppUserFragment.firstName: String? get() = first_name
internal val LoanAppUserFragment.lastName: String? get() = last_name
internal val LoanAppUserFragment.unformattedPhone: String? get() = unformatted_phone

internal val LoanMilestoneFragment.loanMilestoneDefinition get() = loan_milestone_definition

/** A person on the loan: appId/appGuid its own ids, loanServer/server its profile's, type the role shown. */
internal fun LoanRelatedContact(
    appId: String? = null,
    appGuid: String? = null,
    loanServer: String? = null,
    server: String? = null,
    fullName: String? = null,
    type: String? = null,
    email: String? = null
) = LoanRelatedContact(id = appId, guid = appGuid, modelId = loanServer, modelGuid = server, fullName = fullName,
    subtitle = type, email = email)

/** The loan details screen's summary: the borrower, the milestones, the partner task count and the people on the loan. */
internal fun LoanDetail(
    borrower: LoanBorrower?,
    loanMilestones: List<LoanMilestone>?,
    partnerLoanTaskCount: PartnerTaskCount?,
    loanParticipants: List<LoanRelatedContact>
) = LoanDetailV2(primaryBorrower = borrower, milestones = loanMilestones, partnerTaskCount = partnerLoanTaskCount,
    relatedContacts = loanParticipants)

/** A milestone of the full loan: sequence is its place in the list (the step). */
internal fun LoanMilestone(completed: Boolean, sequence: Int, title: String, description: String, isCurrentMilestone: Boolean) =
    LoanMilestone(isComplete = completed, step = sequence, name = title, description = description,
        isCurrentMilestone = isCurrentMilestone)

/** The loan's borrower from the borrower fragment; the phones are kept unformatted. */
internal fun LoanBorrower(
    firstName: String,
    lastName: String,
    mainPhone: String,
    homePhone: String,
    cellPhone: String,
    workPhone: String,
    email: String,
    econsentStatus: String,
    appUser: Contact.AppUserContact?,
    guid: String
) = LoanBorrower(firstName = firstName, lastName = lastName, unformattedPhone = mainPhone, unformattedHomePhone = homePhone,
    unformattedCellPhone = cellPhone, unformattedWorkPhone = workPhone, email = email, econsentStatus = econsentStatus,
    appUser = appUser, loanBorrowerGuid = guid)

/** A contact reference by the names LoanMapper gives (type, guid, id). */
internal fun ContactRef(type: ContactType, guid: String, id: String?) = app.contacts3.ContactRef(contactType = type, guid = guid, id = id)

/** An app user contact from the borrower's app user fragment. */
internal operator fun Contact.AppUserContact.Companion.invoke(
    ref: app.contacts3.ContactRef,
    firstName: String,
    lastName: String,
    unformattedPhone: String
) = Contact.AppUserContact(contactID = ref, name = firstName, lastName = lastName, unformattedPhone = unformattedPhone)
