/*
 * Bottom navigation bar that maps each navigation item label to one or more tab views in its
 * layout. On attach, showTabs hides every tab, then shows and wires one tab for each item that
 * NavigationItemFactory builds from the user's permissions. refreshTabs records the current button
 * and text ids and recolours every tab. showTabs reapplies that record, so the highlight survives
 * a rebuild that comes after it.
 */
package com.ralmetia.core.views

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import app.menu.NavigationItemFactory
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R

/**
 * The bottom bar of the main screens (layout main_bottom_nav). It shows the tabs that
 * [NavigationItemFactory] gives the signed-in user, opens a tab's screen when it is tapped, and
 * highlights the current screen's tab (refreshTabs).
 */
class SNBottomNav @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Resource ids of a tab's container, its icon button and its label.
     */
    private class Tab(val tab: Int, val button: Int, val text: Int)

    /** Tabs per item label of NavigationItemFactory; Contacts has two places in the bar. */
    private val tabs = mapOf(
        "Info" to listOf(Tab(R.id.infoBtnTab, R.id.infoBtn, R.id.infoBtnTxt)),
        "Feed" to listOf(Tab(R.id.activityFeedBtnTab, R.id.activityFeedBtn, R.id.activityFeedBtnTxt)),
        "Contacts" to listOf(Tab(R.id.contactsBtnTab, R.id.contactsBtn, R.id.contactsTxt),
            Tab(R.id.contactsBtnTabSecond, R.id.contactsBtnSecond, R.id.contactsTxtSecond)),
        "Calculator" to listOf(Tab(R.id.homeBtnTab, R.id.homeBtn, R.id.homeBtnTxt)),
        "Docs" to listOf(Tab(R.id.docPortalBtnTab, R.id.docPortalBtn, R.id.docPortalBtnTxt)),
        "Scanner" to listOf(Tab(R.id.scanBtnTab, R.id.scanBtn, R.id.scanBtnTxt)),
        "Chat" to listOf(Tab(R.id.chatBtnTab, R.id.chatBtn, R.id.chatBtnTxt)),
        "Learn" to listOf(Tab(R.id.rssBtnTab, R.id.rssBtn, R.id.rssBtnTxt)),
        "Loans" to listOf(Tab(R.id.loansBtnTab, R.id.loansBtn, R.id.loansBtnTxt)),
        "My Loan" to listOf(Tab(R.id.myloanBtnTab, R.id.myLoanBtn, R.id.myLoanBtnTxt)),
    )

    /**
     * Button and text ids last passed to refreshTabs; null until the first call.
     */
    private var selected: Pair<Int, Int>? = null

    val application: GlobalApplication
        get() = context.applicationContext as GlobalApplication

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showTabs()
    }

    /** Shows only the user's tabs, each opening its screen. */
    fun showTabs() {
        // Without an SNAppCompatActivity in the context chain there are no permissions, so the
        // tabs are left as the layout has them.
        val activity = context.findActivity() ?: return
        tabs.values.flatten().forEach { findViewById<View>(it.tab)?.visibility = View.GONE }
        val used = mutableMapOf<String, Int>()
        NavigationItemFactory(activity.userPermissions, activity).buildItems(0).forEach { item ->
            val places = tabs[item.label] ?: return@forEach
            // used counts how often a label has come up, so the nth item with a label takes the
            // nth place, clamped to the last. Example: a third Contacts item gets index 2, which
            // is clamped to 1, and reuses the second Contacts tab.
            val index = used.getOrElse(item.label) { 0 }
            used[item.label] = index + 1
            val tab = places[minOf(index, places.size - 1)]
            findViewById<View>(tab.tab)?.visibility = View.VISIBLE
            // Both the container and the button get the listener, because the clickable button
            // takes taps on itself instead of passing them to the container.
            listOf(tab.tab, tab.button).forEach { id -> findViewById<View>(id)?.setOnClickListener { item.onClick() } }
        }
        selected?.let { refreshTabs(it.first, it.second) }
    }

    /** Marks the tab of [buttonId] and [textId] as the current one and the others as not. */
    fun refreshTabs(buttonId: Int, textId: Int) {
        selected = buttonId to textId
        val normal = ButtonForegroundColorProvider(this).invoke()
        val current = resolveAccentColor()
        // A tab counts as current when either its button id or its text id matches.
        tabs.values.flatten().forEach { tab ->
            val on = tab.button == buttonId || tab.text == textId
            findViewById<ImageButton>(tab.button)?.apply {
                isSelected = on
                imageTintList = ColorStateList.valueOf(if (on) current else normal)
            }
            findViewById<TextView>(tab.text)?.apply {
                isSelected = on
                setTextColor(if (on) current else normal)
            }
        }
    }

    private fun resolveAccentColor(): Int {
        val value = android.util.TypedValue()
        // Resolves the theme's colorPrimary and follows references. If the theme lacks it, the
        // current tab falls back to the normal colour.
        return if (context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) value.data
        else ButtonForegroundColorProvider(this).invoke()
    }

    /**
     * Walks the ContextWrapper chain. The activity test comes first because an activity is itself
     * a ContextWrapper.
     */
    private tailrec fun Context.findActivity(): SNAppCompatActivity? = when (this) {
        is SNAppCompatActivity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
