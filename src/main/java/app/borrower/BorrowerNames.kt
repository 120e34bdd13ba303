/*
 * Maps each name the borrower screens use onto one existing member of Assignment, ContactRef,
 * AssignmentRedirectResponse, CardModel.Document or CardModel.SmallButton, and adds no logic of
 * its own. Nullable receivers fall back to an empty list or an empty string, so callers need no
 * null check. isChanged and isHidden both go through replacingRejectedDoc, so setting isChanged to
 * true also makes isHidden true. fetchRedirect and getAssignmentRedirect both return
 * fetchAssignmentDetails, so either one gives the same request.
 */
package app.borrower

import app.contacts3.Contact
import app.contacts3.ContactRef
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import app.loans.AssignmentRepository
import cards.CardModel
import io.reactivex.Maybe

// The borrower screens name these members of shared classes by other names; each one here is the
// same member under the name those screens use.

/** The assignment's action options (none without an assignment). */
val Assignment?.actions: List<ActionOption> get() = this?.actionOptions.orEmpty()

/** The contact an assignment is assigned to. */
val Assignment.contact: Contact.AssignmentContact? get() = assignee

/** The assignment's title, its label ("" without an assignment). */
val Assignment?.title: String get() = this?.label.orEmpty()

/**
 * Without the JvmName, this getter and the function isContactRefValid() below would both compile
 * to a static JVM method isContactRefValid that takes a ContactRef, which is a declaration clash.
 * The property and the function both pass the nullable receiver straight to
 * app.contacts3.isContactRefValid.
 */
@get:JvmName("isContactRefValidProperty")
val ContactRef?.isContactRefValid: Boolean get() = app.contacts3.isContactRefValid(this)

/**
 * Reads twoFactorNeeded under the is-prefixed name.
 */
val AssignmentRedirectResponse.isTwoFactorNeeded: Boolean get() = twoFactorNeeded

/**
 * Reads allowOnMobile under the is-prefixed name.
 */
val AssignmentRedirectResponse.isAllowOnMobile: Boolean get() = allowOnMobile

/** Where the assignment's document opens: the server's redirect for it. */
fun AssignmentRepository.fetchRedirect(assignment: Assignment): Maybe<AssignmentRedirectResponse> =
    fetchAssignmentDetails(assignment)

/** A document card that stands in for another one: the card it replaces is not drawn. */
var CardModel.Document.isChanged: Boolean
    get() = replacingRejectedDoc
    set(value) { replacingRejectedDoc = value }

/** Whether the card is left out of the list because another card stands in for it. */
val CardModel.Document.isHidden: Boolean get() = replacingRejectedDoc

/** The upload state of a document card, which its view observes. */
val CardModel.Document.cardState get() = submitStatus

/** Whether the card takes taps. */
var CardModel.Document.isClickable: Boolean
    get() = clickable
    set(value) { clickable = value }

/** Whether the button takes taps. */
var CardModel.SmallButton.isClickable: Boolean
    get() = clickable
    set(value) { clickable = value }

/** Whether the reference names a contact (the function form of [isContactRefValid]). */
fun ContactRef?.isContactRefValid(): Boolean = app.contacts3.isContactRefValid(this)

/** The server's redirect for the assignment's document. */
fun AssignmentRepository.getAssignmentRedirect(assignment: Assignment): Maybe<AssignmentRedirectResponse> =
    fetchAssignmentDetails(assignment)
