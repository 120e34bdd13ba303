/*
 * Hosts DocUploadFragment, built from the "fragment_args" bundle extra or from an empty bundle
 * when that extra is absent. On creation it sets up a toolbar with back navigation and highlights
 * the my-loan bottom-navigation tab.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.api2.ViewIds
import app.json2.hide
import utils.setBottomNavState
import app.json2.show
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.loans.client.fragments.DocUploadFragment
import com.ralmetia.loans.client.res.R

class DocUploadActivity : SNFragmentContainerActivity() {

    companion object {}

    override fun createFragment(): DocUploadFragment {
        return DocUploadFragment.newInstance(intent.getBundleExtra("fragment_args") ?: Bundle())
    }

    fun setupToolbar(listener: View.OnClickListener? = null) {
        val builder = createMenuBuilder()
        builder.setGoBackListener({ onBackPressed() })
        // The options listener is set only when one is given, and onCreate passes none.
        if (listener != null) {
            builder.setOptionsListener(listener)
        }
        findViewById<Toolbar>(ViewIds.toolbar).apply {
            // The options button is shown and the extra view hidden whether or not a listener was
            // supplied.
            findViewById<ImageButton>(ViewIds.options_button).show()
            findViewById<View>(ViewIds.toolbar_extra_view).hide()
        }
        builder.bindToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setBottomNavState(this, R.id.myLoanBtn, R.id.myLoanBtnTxt)
    }
}
