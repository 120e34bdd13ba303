/*
 * Lets the user choose a soft or a hard credit pull, then moves on to ordering the report. Both
 * buttons lead to the same order-credit destination; only the report type stored in the
 * activity-scoped view model differs, and the next screen reads it from there.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.di.AppInjector
import app.ui.binding2.CreditPullReportTypeBinding
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import credit.controllers.CreditViewModel

class CreditChooseReportTypeFragment : SNFragment() {

   private lateinit var binding: CreditPullReportTypeBinding

   /**
    * Shared with the other credit fragments in the activity, so the report type set here is still
    * there after navigation.
    */
   private val viewModel: CreditViewModel by activityViewModels()

   override fun inject(appComponent: AppInjector) {
      appComponent.inject(this)
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      binding = CreditPullReportTypeBinding.inflate(inflater, container, false)
      return binding.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      binding.softCreditPull.setOnClickListener {
         onSoftClicked(it)
      }
      binding.hardCreditPull.setOnClickListener {
         onHardClicked(it)
      }
   }

   private fun onSoftClicked(view: View) {
      // The stored report type is whatever R.string.soft resolves to for the current
      // configuration, so it follows any localized value of that resource.
      viewModel.setReportType(getString(R.string.soft))
      findNavController()
         .navigate(R.id.action_creditChooseReportTypeFragment_to_creditOrderCreditFragment)
   }

   private fun onHardClicked(view: View) {
      viewModel.setReportType(getString(R.string.hard))
      findNavController()
         .navigate(R.id.action_creditChooseReportTypeFragment_to_creditOrderCreditFragment)
   }
}
