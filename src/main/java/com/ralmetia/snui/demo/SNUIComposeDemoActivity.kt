/*
 * The drawer content and the bottom-bar items come from the base activity's drawerBuilder and
 * createDrawer before composing. The toolbar, drawer and bottom bar are then laid out in one
 * column.
 */
package com.ralmetia.snui.demo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import app.di.AppInjector
import app.ui.widgets.SNUIBottomNav
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SNUIDrawer
import com.ralmetia.snui.widget.SNUIToolBar
import com.ralmetia.snui.widget.SNUIToolbarState

/** Dev tools: the Compose SNUI kit (toolbar, the user's drawer and bottom bar) on one screen. */
class SNUIComposeDemoActivity : SNAppCompatActivity() {

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val drawer = drawerBuilder.buildDrawer(this)
        val tabs = createDrawer().buildItems(0)
        setContent {
            Column {
                // The toolbar's navigation icon closes the demo.
                SNUIToolBar(SNUIToolbarState(title = "SNUI Compose demo", navIconClick = { finish() }))
                // The drawer takes the room between the toolbar and the bottom bar.
                Box(Modifier.weight(1f)) { SNUIDrawer(drawer) }
                SNUIBottomNav(tabs)
            }
        }
    }
}
