/*
 * Both buttons pass the same folder and upload event to DocHandlerFragment's upload helpers, with
 * null as the third argument.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.AppInjector
import app.loan.Folder
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUICircularButton

/**
 * Sends documents to one folder of a loan: take a picture of it, or pick a file. The folder (and
 * the event logged for the upload) come in the arguments.
 */
class DocUploadFragment : DocHandlerFragment() {

    override fun inject(appInjector: AppInjector) {
        appInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.doc_upload_buttons, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the arguments lack a folder; it is passed on as is.
        val folder = arguments?.getParcelable<Folder>(ARG_FOLDER)
        // A missing event name is replaced here, so the helpers never receive null.
        val uploadEvent = arguments?.getString(ARG_UPLOAD_EVENT) ?: ""
        // doc_upload_1 is the camera button and doc_upload_2 the file picker; only their labels
        // and listeners are set here.
        view.findViewById<SNUICircularButton>(R.id.doc_upload_1).apply {
            label = getString(R.string.take_picture)
            setOnClickListener { uploadLocalPhoto(folder, uploadEvent, null) }
        }
        view.findViewById<SNUICircularButton>(R.id.doc_upload_2).apply {
            label = getString(R.string.select_file)
            setOnClickListener { uploadDoc(folder, uploadEvent, null) }
        }
    }

    companion object {
        const val ARG_FOLDER = "folder"
        const val ARG_UPLOAD_EVENT = "upload_event"

        /**
         * Takes a ready Bundle, which callers fill with ARG_FOLDER and ARG_UPLOAD_EVENT.
         */
        fun newInstance(args: Bundle) = DocUploadFragment().apply { arguments = args }
    }
}
