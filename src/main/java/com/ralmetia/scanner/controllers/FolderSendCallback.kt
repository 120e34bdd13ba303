package com.ralmetia.scanner.controllers

import app.contacts3.Contact
import app.loan.Folder

class FolderSendCallback(
        private val activity: DocSendActivity,
        private val contact: Any?
) : Function1<Folder, Unit> {

    override fun invoke(folder: Folder) {
        activity.docData.loanDocFolderGuid = folder.guid
        // A blank folder name keeps the existing document name.
        if (!folder.name.isBlank()) {
            activity.docData.name = folder.name
        }
        // The cast throws ClassCastException if contact is not a Contact (or null), before the
        // document is saved.
        activity.docData.setContactFromResult(contact as Contact?)
        // The subscription is registered with the activity so it can be disposed with it; save
        // errors are only printed.
        activity.addSendDisposable(
                activity.docsDatabase
                        .saveDocument(activity.docData)
                        .subscribe(activity::applyDocDataTo, Throwable::printStackTrace)
        )
    }

}
