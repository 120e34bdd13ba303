/*
 * Publishes the launcher's dynamic app shortcuts for the current user and clears them on logout.
 * refreshShortcuts drives the private updateDynamicShortcuts. That method asks PermissionChecker
 * for login state and role, picks shortcut IDs in a fixed priority order within four slots, and
 * passes them to buildShortcuts. buildShortcuts looks each ID up in the companion's ShortcutSpec
 * map and turns it into a ShortcutInfo whose intent opens RalmeTiaMain with an APP_SHORTCUT extra
 * naming that ID. Success goes to Logger and failures go to AnalyticsTracker.
 */
package app.loans

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import app.auth.PermissionChecker
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.loans.client.brand.R
import io.reactivex.Completable
import logging.Logger
import javax.inject.Inject

/**
 * The application is used both for the ShortcutManager and for string and icon lookups. The
 * permission checker decides which shortcuts apply, and the tracker receives errors from
 * refreshShortcuts.
 */
class AppShortcuts @Inject constructor(
        val application: GlobalApplication,
        val userPermissions: PermissionChecker,
        private val logUtils: AnalyticsTracker) {


    private fun onShortcutsUpdated() {
        Logger.log("App Shortcuts Updated.")
    }

    private fun logError(e: Throwable) {
        logUtils.reportError(e)
    }

    /**
     * Holds one Intent/target-class pair per shortcut. Each pair is a single shared instance
     * created once with the companion, and buildShortcutInfo later sets the class on that same
     * Intent.
     */
    private class ShortcutIntents {
        companion object {
            /**
             * FLAG_ACTIVITY_CLEAR_TASK clears the existing task before RalmeTiaMain opens. The
             * APP_SHORTCUT extra tells that activity which shortcut launched it.
             */
            val shareIntent = Pair<Intent, Class<*>>(
                    Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .setAction(Intent.ACTION_VIEW)
                            .putExtra("APP_SHORTCUT", "SHORTCUT_LO_SHARE")
                            .putExtra("APP_SHORTCUT_EXTRAS", arrayOf("APP_SHORTCUT_SHARE_POPUP")),
                    RalmeTiaMain::class.java)
            /**
             * The remaining intents match shareIntent except for their APP_SHORTCUT value, and
             * none of them carries APP_SHORTCUT_EXTRAS.
             */
            val loansIntent = Pair<Intent, Class<*>>(
                    Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .setAction(Intent.ACTION_VIEW)
                            .putExtra("APP_SHORTCUT", "SHORTCUT_LO_LOANS"),
                    RalmeTiaMain::class.java)
            val calcIntent = Pair<Intent, Class<*>>(
                    Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .setAction(Intent.ACTION_VIEW)
                            .putExtra("APP_SHORTCUT", "SHORTCUT_CALC"),
                    RalmeTiaMain::class.java)
            val scannerIntent = Pair<Intent, Class<*>>(
                    Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .setAction(Intent.ACTION_VIEW)
                            .putExtra("APP_SHORTCUT", "SHORTCUT_SCANNER"),
                    RalmeTiaMain::class.java)
            val myLoanIntent = Pair<Intent, Class<*>>(
                    Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .setAction(Intent.ACTION_VIEW)
                            .putExtra("APP_SHORTCUT", "SHORTCUT_BORROWER_MY_LOAN"),
                    RalmeTiaMain::class.java)
            val contactIntent = Pair<Intent, Class<*>>(
                    Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .setAction(Intent.ACTION_VIEW)
                            .putExtra("APP_SHORTCUT", "SHORTCUT_BORROWER_CONTACT"),
                    RalmeTiaMain::class.java)
        }
    }

    /**
     * Static description of one shortcut. id is both the map key and the ShortcutInfo id, the
     * three Int fields are resource IDs resolved in buildShortcutInfo, and rank sets the launcher
     * ordering.
     */
    class ShortcutSpec(
            val id: String,
            val shortNameRes: Int,
            val longNameRes: Int,
            val iconRes: Int,
            val intent: Pair<Intent, Class<*>>,
            val rank: Int)

    /**
     * this method updates the shortcuts depending on login status
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private fun updateDynamicShortcuts(pinned: List<ShortcutInfo> = listOf()): Completable {
        /**
         * Shortcuts are only touched when the device SDK is strictly above N_MR1. On N_MR1 and
         * below, the method returns an already completed Completable without calling
         * ShortcutManager.
         */
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            RxWrapper.toCompletable {
                val shortcutManager = application.getSystemService(ShortcutManager::class.java)
                if (userPermissions.isLoggedIn()) {
                    // The four slots are shared with pinned, which is appended to the list later.
                    // With the default empty list there are 4 slots. With 1 pinned entry there are
                    // 3, so a servicer with MyLoan access gets LO_LOANS, CALC and SCANNER, and
                    // LO_SHARE is dropped. With 4 or more pinned entries no slot is free and no
                    // IDs are added.
                    var availableSlots = 4 - pinned.size
                    val shortcuts = mutableListOf<String>()

                    // Servicer is checked before partner, so a user reported as both takes the
                    // servicer branch, and both branches request the same IDs. Any other logged-in
                    // user gets the borrower set.
                    when {
                        userPermissions.isServicer() -> {
                            // When canAccessMyLoan is false, no slot is spent here, so with four
                            // free slots CALC, SCANNER and LO_SHARE all still fit.
                            if (userPermissions.canAccessMyLoan() && availableSlots > 0) {
                                shortcuts.add("SHORTCUT_LO_LOANS")
                                availableSlots--
                            }
                            if (availableSlots > 0) {
                                shortcuts.add("SHORTCUT_CALC")
                                availableSlots--
                            }
                            if (availableSlots > 0) {
                                shortcuts.add("SHORTCUT_SCANNER")
                                availableSlots--
                            }
                            if (availableSlots > 0) {
                                // The last ID needs no decrement because nothing is checked after
                                // it.
                                shortcuts.add("SHORTCUT_LO_SHARE")
                            }
                        }
                        userPermissions.isPartner() -> {
                            if (userPermissions.canAccessMyLoan() && availableSlots > 0) {
                                shortcuts.add("SHORTCUT_LO_LOANS")
                                availableSlots--
                            }
                            if (availableSlots > 0) {
                                shortcuts.add("SHORTCUT_CALC")
                                availableSlots--
                            }
                            if (availableSlots > 0) {
                                shortcuts.add("SHORTCUT_SCANNER")
                                availableSlots--
                            }
                            if (availableSlots > 0) {
                                shortcuts.add("SHORTCUT_LO_SHARE")
                            }
                        }
                        else -> {
                            // Borrowers are gated on canViewLoanDocs instead. They get
                            // BORROWER_MY_LOAN and BORROWER_CONTACT in place of LO_LOANS and
                            // LO_SHARE.
                            if (userPermissions.canViewLoanDocs() && availableSlots > 0) {
                                shortcuts.add("SHORTCUT_BORROWER_MY_LOAN")
                                availableSlots--
                            }
                            if (availableSlots > 0) {
                                shortcuts.add("SHORTCUT_CALC")
                                availableSlots--
                            }
                            if (availableSlots > 0) {
                                shortcuts.add("SHORTCUT_SCANNER")
                                availableSlots--
                            }
                            if (availableSlots > 0) {
                                shortcuts.add("SHORTCUT_BORROWER_CONTACT")
                            }
                        }
                    }

                    // The new list is the built shortcuts followed by the pinned ShortcutInfo
                    // objects. buildShortcuts returns them in the companion map's order, not the
                    // order of the shortcuts list, so the on-screen order comes from each spec's
                    // rank.
                    shortcutManager.removeAllDynamicShortcuts()
                    shortcutManager.dynamicShortcuts = buildShortcuts(application, shortcuts) + pinned
                } else {
                    // now LOGGED_OUT
                    val shortcutsToDisable = shortcutManager.dynamicShortcuts.map { it -> it.id }
                    // On logout every current dynamic shortcut ID is disabled and then removed.
                    // Disabled shortcuts that stay pinned show the app_shortcuts_disabled message
                    // set in buildShortcutInfo.
                    shortcutManager.disableShortcuts(shortcutsToDisable)
                    shortcutManager.removeAllDynamicShortcuts()
                }
            }
        } else {
            Completable.complete()
        }
    }


    /**
     * Calls updateDynamicShortcuts with no pinned shortcuts, so all four slots are available.
     * Success is routed to Logger and errors to AnalyticsTracker.reportError, and the returned
     * Disposable is not kept.
     */
    fun refreshShortcuts() {
        updateDynamicShortcuts().subscribe({ onShortcutsUpdated() }, { logError(it) })

    }

    companion object {

        /**
         * Each key is the same string as its spec's id. Ranks are share 1, loans 2, calc 3 and
         * scanner 4. The borrower entries reuse 3 and 4, and BORROWER_MY_LOAN reuses the loan
         * icon.
         */
        private val shortcuts = mapOf("SHORTCUT_LO_SHARE" to ShortcutSpec(
                "SHORTCUT_LO_SHARE",
                R.string.lo_share_short_name,
                R.string.lo_share_long_name,
                R.drawable.ic_shortcut_share,
                ShortcutIntents.shareIntent,
                1
        ),
                "SHORTCUT_LO_LOANS" to ShortcutSpec(
                        "SHORTCUT_LO_LOANS",
                        R.string.lo_loans_short_name,
                        R.string.lo_loans_long_name,
                        R.drawable.ic_shortcut_loan,
                        ShortcutIntents.loansIntent,
                        2
                ),
                "SHORTCUT_CALC" to ShortcutSpec(
                        "SHORTCUT_CALC",
                        R.string.calc_short_name,
                        R.string.calc_long_name,
                        R.drawable.ic_shortcut_calculator,
                        ShortcutIntents.calcIntent,
                        3
                ),
                "SHORTCUT_SCANNER" to ShortcutSpec(
                        "SHORTCUT_SCANNER",
                        R.string.scanner_short_name,
                        R.string.scanner_long_name,
                        R.drawable.ic_shortcut_scan,
                        ShortcutIntents.scannerIntent,
                        4
                ),
                "SHORTCUT_BORROWER_MY_LOAN" to ShortcutSpec(
                        "SHORTCUT_BORROWER_MY_LOAN",
                        R.string.borrower_my_loan_short_name,
                        R.string.borrower_my_loan_long_name,
                        R.drawable.ic_shortcut_loan,
                        ShortcutIntents.myLoanIntent,
                        3
                ),
                "SHORTCUT_BORROWER_CONTACT" to ShortcutSpec(
                        "SHORTCUT_BORROWER_CONTACT",
                        R.string.borrower_contact_short_name,
                        R.string.borrower_contact_long_name,
                        R.drawable.ic_shortcut_contact,
                        ShortcutIntents.contactIntent,
                        4
                ))

        @TargetApi(Build.VERSION_CODES.N_MR1)
        private fun buildShortcutInfo(context: Context, shortcut: ShortcutSpec): ShortcutInfo {
            // Labels, icon and disabled message are resolved from resources through context at
            // build time. Intent.setClass changes and returns the shared Intent from
            // ShortcutIntents, pointing it at the pair's class.
            return ShortcutInfo.Builder(context, shortcut.id)
                    .setShortLabel(context.getString(shortcut.shortNameRes))
                    .setLongLabel(context.getString(shortcut.longNameRes))
                    .setIcon(Icon.createWithResource(context, shortcut.iconRes))
                    .setIntent(shortcut.intent.first.setClass(context, shortcut.intent.second))
                    .setDisabledMessage(context.getString(R.string.app_shortcuts_disabled))
                    .setRank(shortcut.rank)
                    .build()
        }

        /**
         * Filters the spec map by the requested IDs. Unknown IDs are skipped, duplicates yield one
         * entry, and an empty request gives an empty list. For [SHORTCUT_CALC, SHORTCUT_LO_LOANS]
         * the result is LO_LOANS then CALC, following map order.
         */
        fun buildShortcuts(context: Context, requestedShortcuts: List<String>): List<ShortcutInfo> {
            val items = AppShortcuts.shortcuts.filter { requestedShortcuts.contains(it.key) }
            return items.values.map { buildShortcutInfo(context, it) }
        }

    }

}
