/*
 * Shows one row per borrower of the credit file, styled by whether that borrower has authorized
 * the credit pull, and routes taps to the next step. Rows are built each time the shared view
 * model's borrower list emits. A borrower still needing authorization opens the method-of-auth
 * screen, a pending one opens a send-reminder dialog, and an authorized one is shown only.
 * Selections go into the activity-scoped view model before any navigation, so later screens read
 * them from there.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.credit.CreditBorrower
import app.di.AppInjector
import app.hermes.types.BorrowerRole2
import app.hermes.types.ConsentStatus
import app.ui.binding2.BorrowerSelectionBinding
import app.ui.binding2.CreditAuthBorrowerBinding
import dialogs.ConfirmationDialog
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import credit.controllers.CreditViewModel

class CreditAuthBorrowerSelectionFragment : SNFragment() {

   /**
    * Assigned in onCreateView and used only from onViewCreated onward; touching it before then
    * throws.
    */
   private lateinit var binding: BorrowerSelectionBinding

   /**
    * Scoped to the host activity, so every credit fragment in that activity shares this instance
    * and the values set here.
    */
   private val viewModel: CreditViewModel by activityViewModels()

   override fun inject(appComponent: AppInjector) {
      appComponent.inject(this)
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      binding = BorrowerSelectionBinding.inflate(inflater, container, false)
      return binding.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      // Tied to the view lifecycle, so emissions stop when the view is destroyed and start again
      // with the next view.
      viewModel.borrowers.observe(viewLifecycleOwner) {
         bindBorrowers(binding, it)
      }
   }

   private fun bindBorrowers(binding: BorrowerSelectionBinding, borrowers: List<CreditBorrower>) {
      // Each emission appends new rows to borrowerList without removing earlier ones; an empty
      // list adds nothing.
      borrowers.forEach { borrower ->
         val childView = CreditAuthBorrowerBinding.inflate(layoutInflater)

         childView.name.text = borrower.fullName

         // A borrower whose role is UNKNOWN__ is listed without a role label.
         when (borrower.borrowerType) {
            BorrowerRole2.BORROWER -> childView.type.text = " (borrower)"
            BorrowerRole2.CO_BORROWER -> childView.type.text = " (co-borrower)"
            BorrowerRole2.UNKNOWN__ -> childView.type.text = ""
         }

         // One tint for all of an authorized borrower's text, chevron and avatar background, so
         // the whole row reads as done.
         val borrowerColor = ResourcesCompat.getColor(
            resources,
            R.color.sn_color_primary_25, null
         )

         // Only NONE rows get a click handler into the auth flow and only PENDING rows get the
         // reminder dialog; AUTHORIZED rows stay inert, and any other status falls to the empty
         // else branch, leaving a row with only name and role, no status text and no handler.
         when (borrower.authorizationState) {
            ConsentStatus.AUTHORIZED -> {
               childView.authStatus.text = getString(R.string.credit_auth_received)
               childView.authStatus.setTextColor(borrowerColor)

               childView.avatar.setInitialsState(
                  firstName = borrower.firstName,
                  middleName = "",
                  lastName = borrower.lastName,
                  backgroundColorRes = R.color.sn_color_primary_25
               )
               childView.name.setTextColor(borrowerColor)
               childView.type.setTextColor(borrowerColor)
               childView.chevron.setColorFilter(borrowerColor)
            }
            ConsentStatus.PENDING -> {
               childView.authStatus.text = getString(R.string.credit_auth_pending)

               childView.avatar.setInitialsState(
                  firstName = borrower.firstName,
                  middleName = "",
                  lastName = borrower.lastName,
                  backgroundColorRes = R.color.sn_color_primary
               )

               childView.authStatus.setTextColor(
                  ResourcesCompat.getColor(
                     resources,
                     R.color.sn_color_warning, null
                  )
               )

               // A pending borrower has already been asked, so a tap offers to resend the request
               // rather than start it again.
               childView.root.setOnClickListener {
                  showReminderDialog(borrower, it)
               }
            }
            ConsentStatus.NONE -> {
               childView.authStatus.text = getString(R.string.credit_auth_required)

               childView.authStatus.setTextColor(
                  ResourcesCompat.getColor(
                     resources,
                     R.color.sn_color_warning, null
                  )
               )

               childView.avatar.setInitialsState(
                  firstName = borrower.firstName,
                  middleName = "",
                  lastName = borrower.lastName,
                  backgroundColorRes = R.color.sn_color_primary
               )

               // The lambda keeps this loop's borrower, so each row selects its own borrower.
               childView.root.setOnClickListener {
                  onBorrowerSelected(borrower, it)
               }
            }
            else -> {
            }
         }

         binding.borrowerList.addView(childView.root)
      }
   }

   private fun onBorrowerSelected(borrower: CreditBorrower, view: View) {
      viewModel.setSelectedBorrowerType(borrower.borrowerType)
      // Clears any consent type left from an earlier pass, so the method-of-auth screen starts
      // with none chosen.
      viewModel.setSelectedConsentType("")
      findNavController()
         .navigate(R.id.action_creditAuthBorrowerSelectionFragment_to_creditMethodOfAuthFragment2)
   }

   private fun showReminderDialog(borrower: CreditBorrower, view: View) {
      viewModel.setSelectedBorrowerType(borrower.borrowerType)

      // The borrower type is stored before the dialog opens, so it is already set when either
      // button's callback runs.
      ConfirmationDialog.create(
         this,
         yea = {
            viewModel.retrySendCreditAuthReminder()
         },
         nay = {
            if (viewModel.creditMessage.gqlError.isNotEmpty()) {
               // The cancel callback checks gqlError; if it holds anything, it fills the shared
               // error title, message and retry action and then opens the error screen.
               viewModel.creditMessage.errorTitle = getString(R.string.credit_auth_reminder_failed)
               viewModel.creditMessage.errorMessage = getString(R.string.credit_auth_reminder_failed_description)
               viewModel.setRetryMethod {
                  viewModel.retrySendCreditAuthReminder()
               }
               findNavController()
                  .navigate(R.id.action_creditAuthBorrowerSelectionFragment_to_creditErrorFragment)
            } else {
               // Reload this page
               requireActivity().finish()
               // finish() only schedules the close, so the fragment is still attached and can
               // relaunch the activity with its own intent, which rebuilds the borrower list.
               this.startActivity(requireActivity().intent)
            }
         },
         message = getString(R.string.send_credit_auth_reminder_question),
         description = getString(
            R.string.send_credit_auth_reminder_description,
            borrower.fullName
         ),
         yeaText = getString(R.string.send_reminder),
         nayText = getString(R.string.basic_cancel)
      )
         .show()
   }
}
