/*
 * Shows a dialog of labelled values and returns the picked value through a callback, or null when
 * the list is empty. The companion show sets the fields on a new instance before showing it.
 * onCreateDialog then fills the list from items, or subscribes to itemsObservable, or dismisses
 * when both are null. Picking a row dismisses and then reports the value. Cancel or a load error
 * only dismisses. The subscription is kept in disposable and released in onDestroyView.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralmetia.loans.client.app.R
import app.ui.binding2.ChooserBinding
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import app.json2.ChoiceListAdapter
import app.json2.hide
import app.json2.show

class ListChooser<T> : DialogFragment() {
	companion object {
		/**
		 * When items is non-null it is used and itemsObservable is ignored.
		 */
		fun <T> show(
			manager: FragmentManager,
			titleResId: Int,
			items: List<Pair<String, T>>?,
			itemsObservable: Maybe<List<Pair<String, T>>>?,
			onComplete: (T?) -> Unit
		) = ListChooser<T>().apply {
			this.onComplete = onComplete
			this.titleResId = titleResId
			this.items = items
			this.itemsObservable = itemsObservable
		}.show(manager, "ListChooser")
	}

	private var items: List<Pair<String, T>>? = null
	private var itemsObservable: Maybe<List<Pair<String, T>>>? = null
	private var titleResId = R.string.select_a_folder
	/**
	 * Set by show before the dialog is created; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var onComplete: (T?) -> Unit

	private lateinit var layout: ChooserBinding
	private var disposable: Disposable? = null

	private fun dismissDialog() = dismiss()
	private fun onLoadError(e: Throwable) = dismissDialog()

	private fun onCancelClicked(di: DialogInterface, i: Int) = dismiss()

	private fun populateList(list: List<Pair<String, T>>) {
		// With an empty list the caller gets null and the dialog closes.
		if (list.isEmpty()) {
			onComplete(null)
			dismiss()
		}

		layout.loadingIndicator.hide()
		layout.recyclerView.show()
		// The adapter's click callback dismisses first, then passes the chosen value to
		// onComplete.
		layout.recyclerView.adapter = ChoiceListAdapter(requireContext(), list) {
			dismiss()
			onComplete(it)
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		layout = ChooserBinding.inflate(layoutInflater)
		layout.recyclerView.layoutManager = LinearLayoutManager(requireContext())

		// Display the given items directly
		if (items != null)
			// This fills the list before the AlertDialog is built; the observable path fills it
			// later on whatever thread the Maybe emits, as no scheduler is applied here.
			populateList(items!!)

		// Otherwise subscribe and display the emitted items
		else (itemsObservable?.subscribe(::populateList, ::onLoadError)?.also { disposable = it }) ?: dismiss()

		return AlertDialog.Builder(requireContext())
			.setTitle(titleResId)
			.setView(layout.root)
			.setNegativeButton(android.R.string.cancel, ::onCancelClicked)
			.create()
	}

	override fun onDestroyView() {
		// Disposing keeps a pending Maybe from calling populateList after the view is destroyed.
		disposable?.dispose()
		disposable = null
		super.onDestroyView()
	}
}
