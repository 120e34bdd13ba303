/*
 * Uploads a contact's header or profile image as a multipart request and saves the contact the
 * server returns into the contacts repository. The two public methods differ only in the
 * image-type string they pass to uploadPhoto. uploadPhoto picks the endpoint from the contact's
 * type and chains the cache write onto the response.
 */
package app.contacts4

import app.api.ServiceManager
import app.auth.SessionStorage
import app.contacts.ContactsRepository
import app.contacts3.Contact
import app.contacts3.ContactRef
import app.contacts3.ContactType
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ContactPhotoService(
    private val serviceProvider: ServiceManager,
    private val sessionStorage: SessionStorage,
    private val contactsCache: ContactsRepository
) {
    companion object {
        private val pngType = "image/png".toMediaTypeOrNull()
    }

    private fun uploadPhoto(imageType: String, contactID: ContactRef, file: File): Maybe<out Contact> {
        // The body is always labelled image/png, whatever the file's real format or extension.
        val reg = file.asRequestBody(pngType)
        val body = MultipartBody.Part.createFormData("photo_image", file.name, reg)
        // Contact types other than PARTNER, SERVICER and APP_USER get an empty Maybe, so no
        // request is sent and nothing is cached.
        val contactProfile = when (contactID.contactType) {
            ContactType.PARTNER -> serviceProvider.longService.uploadPartnerImage(contactID.guid, imageType, body)
            ContactType.SERVICER -> serviceProvider.longService.uploadServicerImage(contactID.guid, imageType, body)
            ContactType.APP_USER -> serviceProvider.longService.uploadAppUserImage(contactID.guid, imageType, body)
            else -> Maybe.empty<Contact>()
        }

        // Subscribers receive whatever saveContact emits for the uploaded contact, and an empty
        // upload skips the save.
        return contactProfile.flatMap { cacheContact(it) }
    }

    private fun cacheContact(contact: Contact): MaybeSource<Contact> {
        return contactsCache.saveContact(contact)
    }

    fun uploadHeader(contact: Contact, file: File): Maybe<out Contact> {
        return uploadPhoto("header", contact.contactId, file);
    }

    fun uploadProfile(contact: Contact, file: File): Maybe<out Contact> {
        return uploadPhoto("profile", contact.contactId, file)
    }

}
