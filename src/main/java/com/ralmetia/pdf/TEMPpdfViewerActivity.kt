/*
 * Full-screen host that shows a loan document in PdfViewerFragmentNew. onCreate inflates the
 * layout and reduces the shared toolbar to a bare exit button. It then paints the system bars
 * white with dark icons and mounts the fragment for the LoanDoc passed under the "loan_doc" extra.
 * Injection runs separately, through onSessionReady.
 */
package com.ralmetia.pdf

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.ui.binding2.TempPdfViewerActivityBinding
import app.di.AppInjector
import app.loan.LoanDoc
import extensions.hide
import extensions.show

class TEMPpdfViewerActivity : SNAppCompatActivity() {

    private lateinit var binding: TempPdfViewerActivityBinding

    override fun onSessionReady(
        appComponent: AppInjector
    ) {
        appComponent.inject(this)
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        binding = TempPdfViewerActivityBinding.inflate(
            LayoutInflater.from(this)
        )
        setContentView(binding.root)

        createMenuBuilder().bindToolbar()
        // Only the exit icon stays visible on the toolbar, and tapping it acts like the back
        // button.
        hide(binding.whiteToolbar.toolbarWidget)
        show(binding.whiteToolbar.exitIcon)
        binding.whiteToolbar.exitIcon.setOnClickListener { onBackPressed() }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = ContextCompat.getColor(
                this, R.color.sn_color_white,
            )
            // Value and mask are both the light-status-bar flag, so only that bit changes and the
            // status icons turn dark on the white bar; the navigation bar colour is not touched
            // here.
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.statusBarColor = ContextCompat.getColor(
                this, R.color.sn_color_white,
            )
            window.navigationBarColor = ContextCompat.getColor(
                this, R.color.sn_color_white,
            )
            // From API 26 up to API 29 the same look comes from the deprecated visibility flags,
            // which also darken the navigation bar icons; below API 26 the bars are left
            // unchanged.
            @Suppress("DEPRECATION")
            val systemUiFlags =
                (
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        )
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = systemUiFlags
        }

        // also returns the non-null LoanDoc, so onBackPressed runs only when the extra is missing.
        intent.getParcelableExtra<LoanDoc>("loan_doc")?.also {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    PdfViewerFragmentNew.newInstance(it)
                )
                .commit()
        } ?: onBackPressed()
    }
}
