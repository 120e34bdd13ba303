/*
 * Shows one VOA account, passed in as a serializable extra, as label/value rows in
 * VOAAccountDetailsFragment. Full mode, when IS_LITE is absent or false, adds balance, NSF and
 * transaction rows. If the account has transactions, tapping the transactions row swaps in
 * VOATransactionsFragment and puts it on the back stack. The toolbar back action calls the default
 * back handling, which pops that fragment before leaving the activity.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import app.di.AppInjector
import app.json2.formatCurrency
import app.loan.VoaAccount
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.fragments.VOAAccountDetailsFragment
import com.ralmetia.loans.client.fragments.VOATransactionsFragment
import com.ralmetia.loans.client.s__27013.R

class VOAAccountDetailsActivity
    : SNAppCompatActivity() {

    // Null when the extra is missing or is not a VoaAccount; the rows are still built from the
    // null values.
    private var account: VoaAccount? = null

    // Uses replace with no back stack entry, so this list is the base page that back returns to.
    private fun showAccountFragment(list: List<DetailRow>) {
        val fragment = VOAAccountDetailsFragment.newInstance(list)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.voa_account_fragment, fragment)
                .commit()
    }

    private fun showTransactionsFragment() {
        // A null account or null transaction list becomes an empty list for the fragment.
        val transactions = account?.transactions
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.voa_account_fragment, VOATransactionsFragment.newInstance(transactions.orEmpty()))
                .addToBackStack("VOATransactionsFragment")
                .commit()
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.voa_account_details)
        account = intent.getSerializableExtra("ACCOUNT") as? VoaAccount
        // False for a null account, a null list or an empty list; this decides whether the
        // transactions row can be tapped.
        val hasTransactions = account?.transactions?.isNotEmpty() == true
        val list = mutableListOf(
                DetailRow(getString(R.string.voa_institution), account?.institution),
                DetailRow(getString(R.string.voa_account), "${account?.name}-${account?.number}"),
                DetailRow(getString(R.string.voa_type), account?.type),
                DetailRow(getString(R.string.voa_owner), account?.owner),
                DetailRow(getString(R.string.voa_balance), account?.balance?.formatCurrency())
        )

        if (intent != null && !intent.getBooleanExtra("IS_LITE", false)) {
            // The listener is left null when there are no transactions, matching showAction false
            // on that row.
            val listener = if (hasTransactions) View.OnClickListener {
                showTransactionsFragment()
            } else null
            list.addAll(listOf(
                    DetailRow(getString(R.string.voa_60_day_avg_bal), account?.sixtyDayAverageBalance?.formatCurrency()),
                    DetailRow(getString(R.string.voa_avail_bal), account?.availableBalance?.formatCurrency()),
                    DetailRow(getString(R.string.voa_nsfs), account?.nsfCount.toString()),
                    DetailRow(getString(R.string.voa_transactions), account?.transactions?.size.toString(), hasTransactions, listener)
            ))
        }
        showAccountFragment(list)
        val title = account?.name ?: getString(R.string.account)

        createMenuBuilder()
                .setTitle(title)
                .setGoBackListener { super.onBackPressed() }
                .bindToolbar()
    }

    // One row of the details list. value may be null, and only the transactions row sets
    // showAction and action; every other row keeps the defaults.
    class DetailRow(
            val key: String,
            val value: String?,
            val showAction: Boolean = false,
            val action: View.OnClickListener? = null
    )
}
