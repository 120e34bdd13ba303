/*
 * Bottom sheet that offers ways to contact the borrower (call, text, chat) and, when allowed, to
 * refresh the report. Launcher.show copies the orders and borrower details into the arguments.
 * onCreateDialog builds the dialog, and onResume calls updateContent, which reads those arguments
 * back and shows, hides and wires each row. Every row action goes through pageFragment, which only
 * works when the sheet's parent fragment is a VOIEPageFragment.
 */
package com.ralmetia.verification.controllers

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.api2.ViewIds
import app.auth.PermissionChecker
import app.di.AppInjector
import chat.ChatUtils
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.verification.models.VOIEOrder
import javax.inject.Inject
import app.json2.DateFormats
import app.json2.hide
import app.json2.show

class VOIEReportRefreshBottomSheet: SNBottomSheet(){

    companion object Launcher {

        /**
         * The argument keys written here must match the ones updateContent reads. The fragment
         * manager has to be the VOIEPageFragment's child manager, or pageFragment throws.
         */
        fun show(fragmentManager: FragmentManager, orders: List<VOIEOrder>, borrowerName: String?, borrowerPhone: String?){
            val ordersArray = ArrayList<VOIEOrder>()
            ordersArray.addAll(orders)

            VOIEReportRefreshBottomSheet().apply {
                arguments = bundleOf("VOIE_ORDERS" to ordersArray, "VOIE_BORROWER_NAME" to borrowerName, "VOIE_BORROWER_PHONE" to borrowerPhone)
            }.show(fragmentManager, "VOIE_REFRESH_REPORT_BOTTOM_SHEET")
        }

    }

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    @Inject
    lateinit var viewModelFactory: ChatUtils

    @Inject
    lateinit var userPermissions:PermissionChecker

    /**
     * The getter is evaluated on every access and throws if the parent fragment is of any other
     * type.
     */
    val pageFragment:VOIEPageFragment get() = (requireParentFragment() as? VOIEPageFragment) ?: throw IllegalStateException("Fragment created on wrong fragment")


    /**
     * Reads the arguments again on each call and sets visibility and click handlers for every row,
     * so it can be repeated on every resume.
     */
    override fun updateContent(forceUpdate: Boolean) {
        // Returns without doing anything until the dialog exists.
        if (dialog == null) return
        val dialog = dialog!!

        val borrowerName = arguments?.getString("VOIE_BORROWER_NAME")
        val borrowerPhone = arguments?.getString("VOIE_BORROWER_PHONE")
        val orders = arguments?.getParcelableArrayList<VOIEOrder>("VOIE_ORDERS") ?: kotlin.collections.emptyList()
        // The most recently updated order, or null when the list is empty. A null value hides the
        // refresh row further down.
        val primaryOrder = orders.sortedByDescending { it.updatedAt }.firstOrNull()

        dialog.findViewById<ImageButton>(ViewIds.close_button).setOnClickListener { dialog.dismiss() }

        // Without a phone number, the call row, the text row and both dividers are hidden. With a
        // number, a missing name falls back to "borrower" in the call title.
        if (borrowerPhone == null){
            dialog.findViewById<LinearLayout>(ViewIds.voie_call_layout).hide()
            dialog.findViewById<LinearLayout>(ViewIds.voie_text_layout).hide()
            dialog.findViewById<View>(ViewIds.voie_text_divider).hide()
            dialog.findViewById<View>(ViewIds.voie_call_divider).hide()
        } else {
            dialog.findViewById<LinearLayout>(ViewIds.voie_call_layout).show()
            dialog.findViewById<TextView>(ViewIds.voie_call_title).text = getString(R.string.voie_call_borrower, borrowerName ?: "borrower")
            dialog.findViewById<TextView>(ViewIds.voie_call_phone).text = borrowerPhone

            dialog.findViewById<LinearLayout>(ViewIds.voie_call_layout).setOnClickListener {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                val dialerIntent = Intent(Intent.ACTION_DIAL)
                dialerIntent.data = Uri.parse("tel:${borrowerPhone}")

                // If no app can handle the intent, the tap does nothing beyond closing the sheet.
                try {
                    pageFragment.startActivity(dialerIntent)
                } catch (e: ActivityNotFoundException) {
                }

                dialog.dismiss()
            }

            dialog.findViewById<View>(ViewIds.voie_text_divider).show()
            dialog.findViewById<View>(ViewIds.voie_call_divider).show()

            dialog.findViewById<LinearLayout>(ViewIds.voie_text_layout).show()
            dialog.findViewById<TextView>(ViewIds.voie_text_phone).text = borrowerPhone

            dialog.findViewById<LinearLayout>(ViewIds.voie_text_layout).setOnClickListener {
                val smsIntent = Intent(Intent.ACTION_SENDTO)
                // The number is URI-encoded into an smsto: address so a messaging app opens a
                // conversation with it.
                smsIntent.data = Uri.parse("smsto:" + Uri.encode(borrowerPhone))

                try {
                    pageFragment.startActivity(smsIntent)
                } catch (e: ActivityNotFoundException) {
                }

                dialog.dismiss()
            }
        }


        // The chat row and its divider appear only with the "chatEnabled" permission.
        if (userPermissions.hasPermission("chatEnabled")) {
            dialog.findViewById<LinearLayout>(ViewIds.voie_chat_layout).show()
            dialog.findViewById<View>(ViewIds.voie_chat_divider).show()

            dialog.findViewById<LinearLayout>(ViewIds.voie_chat_layout).setOnClickListener {
                startActivity(Intent(pageFragment.voieActivity, ChatActivity::class.java))
                dialog.dismiss()
            }
        } else {
            dialog.findViewById<LinearLayout>(ViewIds.voie_chat_layout).hide()
            dialog.findViewById<View>(ViewIds.voie_chat_divider).hide()
        }


        // Refresh needs all three conditions: a primary order, the "voa_refresh_enabled"
        // permission, and at least one approved order. For example, one unapproved order hides the
        // row even when the permission is granted.
        if (primaryOrder == null || !userPermissions.hasPermission("voa_refresh_enabled") || !orders.any { it.isReportApproved }){
            dialog.findViewById<LinearLayout>(ViewIds.voie_refresh_layout).hide()
        } else {
            dialog.findViewById<LinearLayout>(ViewIds.voie_refresh_layout).show()

            dialog.findViewById<LinearLayout>(ViewIds.voie_refresh_layout).setOnClickListener {
                // Passes the primary order's formatted updatedAt and its guid to the confirmation
                // step.
                pageFragment.confirmRefresh(DateFormats.formatDate(primaryOrder.updatedAt), primaryOrder.guid)
                dialog.dismiss()
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The dialog is built on the page fragment's activity, so the parent fragment must already
        // be attached.
        val dialog = BottomSheetDialog(pageFragment.voieActivity)
        dialog.setContentView(LayoutInflater.from(pageFragment.voieActivity).inflate( R.layout.voie_report_refresh_bottom_sheet_layout, null ))
        dialog.show()

        return dialog
    }

    /**
     * Content is rebuilt each time the sheet resumes, which is after the dialog has been created.
     */
    override fun onResume() {
        super.onResume()
        updateContent(false)
    }
}
