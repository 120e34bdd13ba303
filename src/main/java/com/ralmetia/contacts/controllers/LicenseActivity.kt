/*
 * Shows the current profile's licenses in two card lists, one for individual licenses and one for
 * company licenses. onCreate inflates the layout and toolbar, then subscribes to the profile
 * provider. Each emitted profile goes to showLicenses, which fills both lists through
 * populateLicenses and then logs the display. The same fade animation pair is applied in onCreate
 * and onResume.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.ui.binding2.LicensesActivityBinding
import app.ui.binding2.RefreshedLicenseViewBinding
import app.di.AppInjector
import app.json2.DateParser
import app.json2.applyCardElevation
import app.json2.lazyNone
import app.json2.setBottomMargin
import app.json2.setLeftMargin
import app.json2.setRightMargin
import app.json2.setTopMargin
import app.json2.show
import javax.inject.Inject
import app.contacts3.LOLicense
import app.contacts3.LoProfile
import app.contacts4.ProfileProvider

class LicenseActivity : SNAppCompatActivity() {
    companion object

    private lateinit var binding: LicensesActivityBinding
    @Inject lateinit var profileProvider: ProfileProvider
    /**
     * Created on first use and shared by the root binding and every license card.
     */
    private val inflater by lazyNone { LayoutInflater.from(this) }

    private fun populateLicenses(
        label: TextView,
        licensesView: ViewGroup,
        licenses: List<LOLicense>,
        companyName: String = "",
    ) {
         // An empty list hides both the label and its container instead of showing an empty
         // section.
         if (licenses.isNotEmpty()) {
            label.visibility = View.VISIBLE
            licensesView.visibility = View.VISIBLE
            // Clears cards from any earlier profile emission, so repeated calls replace the list
            // instead of appending to it.
            licensesView.removeAllViews()
            // Only the individual licenses label gets formatted text with the company name; the
            // company label keeps its layout text.
            if (label.id == binding.licensesLabel.id) {
                label.text = getString(R.string.name_licenses_caps, companyName)
            }

            for ((index, license) in licenses.withIndex()) {
                val layoutBinding = RefreshedLicenseViewBinding.inflate(inflater)
                layoutBinding.root.applyCardElevation()

                layoutBinding.root.setLeftMargin(resources.getDimension(R.dimen.element_spacing_small).toInt())
                layoutBinding.root.setRightMargin(resources.getDimension(R.dimen.element_spacing_small).toInt())
                layoutBinding.root.setTopMargin(resources.getDimension(R.dimen.element_spacing_small).toInt())

                // Only the last card gets a bottom margin. With three licenses only index 2 gets
                // it, so the gaps between cards come from the top margins alone.
                if (licenses.size - 1 == index) {
                    layoutBinding.root.setBottomMargin(resources.getDimension(R.dimen.element_spacing_small).toInt())
                }

                layoutBinding.stateText.text = DateParser.formatStateCode(license.stateCode)
                layoutBinding.licenseText.text = license.stateLicense

                licensesView.addView(layoutBinding.root)
            }
        } else {
            label.visibility = View.GONE
            licensesView.visibility = View.GONE
        }
    }

    private fun showLicenses(profile: LoProfile) {
        populateLicenses(
            binding.licensesLabel,
            binding.licensesList,
            profile.loLicenses,
            profile.formattedServicerName
        )
        // Company licenses pass no name, and the label check above leaves their label text
        // unchanged.
        populateLicenses(
            binding.companyLicensesLabel,
            binding.companyLicensesList,
            profile.companyLicenses
        )
        logUtils.logEvent("license_displayed")
        logUtils.logScreenView("LO_licenses_view")
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The same fade pair is applied again in onResume.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        super.onCreate(savedInstanceState)
        binding = LicensesActivityBinding.inflate(inflater)
        setContentView(binding.root)
        createMenuBuilder().setGoBackToFinish().setTitleRes(R.string.licenses).bindToolbar()
        binding.toolbar.toolbarView.show()

        // Each emitted profile is shown through showLicenses, and errors go to reportError.
        addDisposable(
            profileProvider.getCurrentProfile(false)
                .subscribe(
                    this::showLicenses,
                    this::reportError,
                    this::onComplete,
                )
        )
    }

    private fun onComplete() {
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }
}
