/*
 * Declares the Retrofit endpoints that send files: loan documents and image batches on one
 * loan_docs path (POST creates, PUT replaces), assignment documents, chat attachments and contact
 * photos. Most calls are multipart and return RxJava types that send nothing until subscribed. The
 * chat upload is a suspend call that returns the decoded response or throws. Loan and assignment
 * calls carry a caller-chosen progress identifier in the sn-progress-identifier header.
 */
package app.api

import app.channels.AttachmentRequest
import app.channels.AttachmentResponse
import app.contacts3.Contact
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UploadApi {

    @POST("/api/v1/loan_docs.json")
    @Multipart
    fun uploadLoanDoc(
        @Header(value = "sn-progress-identifier") requestID: String,
        @Part file: MultipartBody.Part,
        @Part body: MultipartBody.Part
    ): Completable

    /**
     * Shares its path with uploadLoanDoc and adds one part per image beside the body part. Kotlin
     * fills in the defaults before Retrofit builds the request, so three images with no overrides
     * send number_of_images=3 and convert_to_pdf=true.
     */
    @POST("/api/v1/loan_docs.json")
    @Multipart
    fun uploadImages(
        @Header(value = "sn-progress-identifier") requestID: String = "",
        @Part images: List<MultipartBody.Part>,
        @Part body: MultipartBody.Part,
        @Query("number_of_images") numberOfImages: Int = images.size,
        @Query("convert_to_pdf") convertToPdf: Boolean = true
    ): Completable

    @PUT("/api/v1/loan_docs.json")
    @Multipart
    fun replaceLoanDoc(
        @Header(value = "sn-progress-identifier") requestID: String,
        @Part file: MultipartBody.Part,
        @Part body: MultipartBody.Part
    ): Completable

    /**
     * PUT counterpart of uploadImages with the same defaults. An explicit numberOfImages is sent
     * as given, even when it differs from images.size.
     */
    @Multipart
    @PUT("/api/v1/loan_docs.json")
    fun replaceImages(
        @Header(value = "sn-progress-identifier") requestID: String = "",
        @Part images: List<MultipartBody.Part>,
        @Part body: MultipartBody.Part,
        @Query("number_of_images") numberOfImages: Int = images.size,
        @Query("convert_to_pdf") convertToPdf: Boolean = true
    ): Completable

    /**
     * Sends a single part with no separate body part, to the same path that uploadDisclosureImages
     * uses.
     */
    @Multipart
    @POST("/api/v1/assignments/{assignment_guid}")
    fun uploadAssignmentDocument(
        @Header(value = "sn-progress-identifier") requestID: String,
        @Path("assignment_guid") assignmentGuid: String,
        @Part doc: MultipartBody.Part
    ): Completable

    /**
     * Unlike the loan image calls, this has no body part. By default, multipart=true is added to
     * the query next to the image count.
     */
    @Multipart
    @POST("/api/v1/assignments/{assignment_guid}")
    fun uploadDisclosureImages(
        @Header(value = "sn-progress-identifier") requestID: String = "",
        @Path("assignment_guid") assignmentGuid: String,
        @Part images: List<MultipartBody.Part>,
        @Query("number_of_images") numberOfImages: Int = images.size,
        @Query("convert_to_pdf") convertToPdf: Boolean = true,
        @Query("multipart") multipart: Boolean = true
    ): Completable

    /**
     * This call is not multipart: the request object is encoded by the Retrofit instance's
     * converter. Failures come out as exceptions from the suspend call rather than as Rx errors.
     */
    @POST("/chat/upload_file")
    suspend fun uploadChatFile(@Body request: AttachmentRequest): AttachmentResponse

    /**
     * The three update image methods differ only in the contact path segment and the result type.
     * Retrofit adds no part for a null image, and the Single emits the contact parsed from the
     * response.
     */
    @POST("/app_api/v1/contact/app_user/{contact_guid}/update_image/{image_type}")
    @Multipart
    fun updateAppUserImage(
        @Path(value = "contact_guid") contactGuid: String,
        @Path(value = "image_type") imageType: String,
        @Part image: MultipartBody.Part?
    ): Single<Contact.AppUserContact>

    @POST("/app_api/v1/contact/partner/{contact_guid}/update_image/{image_type}")
    @Multipart
    fun updatePartnerImage(
        @Path(value = "contact_guid") contactGuid: String,
        @Path(value = "image_type") imageType: String,
        @Part image: MultipartBody.Part?
    ): Single<Contact.PartnerContact>

    @POST("/app_api/v1/contact/servicer/{contact_guid}/update_image/{image_type}")
    @Multipart
    fun updateServicerImage(
        @Path(value = "contact_guid") contactGuid: String,
        @Path(value = "image_type") imageType: String,
        @Part image: MultipartBody.Part?
    ): Single<Contact.LoContact>

    /* The contact photo uploads as the contact screens call them (one required photo part, Maybe). */

    @POST("/app_api/v1/contact/partner/{contact_guid}/update_image/{image_type}")
    @Multipart
    fun uploadPartnerImage(
        @Path(value = "contact_guid") contactGuid: String,
        @Path(value = "image_type") imageType: String,
        @Part photo: MultipartBody.Part
    ): Maybe<Contact.PartnerContact>

    @POST("/app_api/v1/contact/servicer/{contact_guid}/update_image/{image_type}")
    @Multipart
    fun uploadServicerImage(
        @Path(value = "contact_guid") contactGuid: String,
        @Path(value = "image_type") imageType: String,
        @Part photo: MultipartBody.Part
    ): Maybe<Contact.LoContact>

    @POST("/app_api/v1/contact/app_user/{contact_guid}/update_image/{image_type}")
    @Multipart
    fun uploadAppUserImage(
        @Path(value = "contact_guid") contactGuid: String,
        @Path(value = "image_type") imageType: String,
        @Part photo: MultipartBody.Part
    ): Maybe<Contact.AppUserContact>
}
