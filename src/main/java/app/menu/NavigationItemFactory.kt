/*
 * Builds the bottom navigation entries for the hosting screen from the user's permissions. Ten
 * BottomNavItem objects are made once per factory, and each opens its screen through
 * launchActivity. buildItems asks PermissionChecker to fill eight fixed slots with one item or
 * null, flags the entry whose icon matches the caller's id, then drops the null slots, so the
 * result keeps slot order.
 */
package app.menu

import android.app.Activity
import android.content.Intent
import app.ui.widgets.BottomNavItem
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.s__27013.R
import app.auth.PermissionChecker

class NavigationItemFactory(
    private val userPermissions: PermissionChecker,
    private val activity: SNAppCompatActivity,
) {

    private val infoItem = BottomNavItem(
        icon = R.drawable.sn_icon_person,
        iconDescription = "Info",
        label = "Info",
        selected = false,
        onClick = {
            launchActivity(HomeActivity::class.java)
        },
    )

    /**
     * Uses the same icon id as loansItem; when that id is passed to buildItems, only the earlier
     * of the two in the list gets selected.
     */
    private val myLoanItem = BottomNavItem(
        icon = R.drawable.sn_icon_document_check,
        iconDescription = "My Loan",
        label = "My Loan",
        selected = false,
        onClick = {
            launchActivity(BorrowerDashboardActivity::class.java)
        },
    )

    private val feedItem = BottomNavItem(
        icon = R.drawable.sn_icon_house,
        iconDescription = "Feed",
        label = "Feed",
        selected = false,
        onClick = {
            launchActivity(ActivityFeedActivity::class.java)
        },
    )

    private val calculatorItem = BottomNavItem(
        icon = R.drawable.sn_icon_calculator,
        iconDescription = "Calculator",
        label = "Calculator",
        selected = false,
        onClick = {
            launchActivity(CalculatorWebActivity::class.java)
        },
    )

    private val docsItem = BottomNavItem(
        icon = R.drawable.sn_icon_folder,
        iconDescription = "Docs",
        label = "Docs",
        selected = false,
        onClick = {
            launchActivity(ValvoRioActivity::class.java)
        },
    )

    /**
     * Scanner opens the same ValvoRioActivity as Docs; only the icon and title differ.
     */
    private val scannerItem = BottomNavItem(
        icon = R.drawable.sn_icon_printer,
        iconDescription = "Scanner",
        label = "Scanner",
        selected = false,
        onClick = {
            launchActivity(ValvoRioActivity::class.java)
        },
    )

    private val learnItem = BottomNavItem(
        icon = R.drawable.sn_icon_book,
        iconDescription = "Learn",
        label = "Learn",
        selected = false,
        onClick = {
            launchActivity(EducationActivity::class.java)
        },
    )

    private val contactsItem = BottomNavItem(
        icon = R.drawable.sn_icon_people_multiple,
        iconDescription = "Contacts",
        label = "Contacts",
        selected = false,
        onClick = {
            launchActivity(TabbedContactsActivity::class.java)
        },
    )

    private val chatItem = BottomNavItem(
        icon = R.drawable.sn_icon_chat,
        iconDescription = "Chat",
        label = "Chat",
        selected = false,
        onClick = {
            launchActivity(ChatActivity::class.java)
        },
    )

    private val loansItem = BottomNavItem(
        icon = R.drawable.sn_icon_document_check,
        iconDescription = "Loans",
        label = "Loans",
        selected = false,
        onClick = {
            launchActivity(LoanListActivity::class.java)
        },
    )

    /**
     * A null class does nothing; otherwise a plain Intent with no extras starts the activity.
     */
    internal fun launchActivity(cls: Class<out Activity>?) {
    if(cls == null) return
        activity.startActivity(Intent(activity, cls))
        // Called right after startActivity so the fade in and fade out animations apply to this
        // transition instead of the default one.
        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    /**
     * Example: an app user who is neither servicer nor partner, holds only
     * borrower_document_portal_enabled and fails canAccessMyLoan gets info, docs, learn and my
     * loan, in that order.
     */
    fun buildItems(selectedIcon: Int): List<BottomNavItem> {
        val items = listOf(
            when {
                // The first slot is never null: my loan when the app user also passes that
                // permission key, else feed for servicers, else info.
                userPermissions.isAppUser() && userPermissions.hasPermission("some feature flag that hasn't been made yet") -> {
                    myLoanItem
                }
                userPermissions.isServicer() -> {
                    feedItem
                }
                else -> {
                    infoItem
                }
            },
            when {
                // Contacts can fill this slot and the sixth one, so a user who is both partner and
                // servicer with staff access gets it twice.
                userPermissions.isPartner() && userPermissions.hasStaffAccess() -> {
                    contactsItem
                }
                else -> {
                    null
                }
            },
            when {
                // Team members never get the calculator, even with the calculator permission.
                userPermissions.hasPermission("user_has_calculator") && !userPermissions.isTeamMember() -> {
                    calculatorItem
                }
                else -> {
                    null
                }
            },
            when {
                // Docs wins over scanner when both conditions hold.
                userPermissions.isAppUser() && userPermissions.hasPermission("borrower_document_portal_enabled") -> {
                    docsItem
                }
                userPermissions.hasPermission("user_has_scanner") -> {
                    scannerItem
                }
                else -> {
                    null
                }
            },
            when {
                // Chat takes precedence; app users without chatEnabled get learn here instead.
                userPermissions.hasPermission("chatEnabled") -> {
                    chatItem
                }
                userPermissions.isAppUser() -> {
                    learnItem
                }
                else -> {
                    null
                }
            },
            when {
                userPermissions.isServicer() && userPermissions.hasStaffAccess() -> {
                    contactsItem
                }
                else -> {
                    null
                }
            },
            when {
                userPermissions.canAccessMyLoan() -> {
                    loansItem
                }
                else -> {
                    null
                }
            },
            when {
                // Repeats the first slot's test with the permission negated, so an app user's my
                // loan entry lands either first or last, as long as hasPermission answers the same
                // for that key.
                userPermissions.isAppUser() && !userPermissions.hasPermission("some feature flag that hasn't been made yet") -> {
                    myLoanItem
                }
                else -> {
                    null
                }
            },
        )

        // Matches on the icon resource id, not the label; null slots are skipped by the safe call,
        // and only the first match is flagged.
        val selectedItem = items.firstOrNull { it?.icon == selectedIcon }
        // Flags the factory's own item object, which later calls reuse; this method only ever sets
        // selected to true.
        selectedItem?.selected = true

        return items.filterNotNull()
    }

}
