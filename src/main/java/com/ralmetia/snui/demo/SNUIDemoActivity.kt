package com.ralmetia.snui.demo

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import app.di.AppInjector
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SNUIButtonDisplay
import com.ralmetia.snui.widget.SNUIButtonPrimary
import com.ralmetia.snui.widget.SNUICheckbox
import com.ralmetia.snui.widget.SNUIInput

/** Dev tools: the view-based SNUI widgets, one of each, to check how they look. */
class SNUIDemoActivity : SNAppCompatActivity() {

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        column.addView(SNUIButtonPrimary(this).apply { text = "SNUIButtonPrimary" })
        column.addView(SNUIButtonDisplay(this).apply { text = "SNUIButtonDisplay" })
        column.addView(SNUICheckbox(this))
        column.addView(SNUIInput(this))
        setContentView(ScrollView(this).apply { addView(column) })
    }
}
