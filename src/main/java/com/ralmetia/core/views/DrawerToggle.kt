/*
 * Drawer toggle for an activity and SNDrawerLayout that uses open_sidebar and close_sidebar as the
 * accessibility descriptions; on each open or close the base class acts first, then the options
 * menu is rebuilt.
 */
package com.ralmetia.core.views

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import com.ralmetia.loans.client.s__27013.R

/** Invalidates the activity's options menu whenever the drawer opens or closes.  */
class DrawerToggle(
    private val activity: AppCompatActivity,
    drawerLayout: SNDrawerLayout
) : ActionBarDrawerToggle(
    activity,
    drawerLayout,
    R.string.open_sidebar,
    R.string.close_sidebar
) {

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        activity.invalidateOptionsMenu()
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        activity.invalidateOptionsMenu()
    }
}
