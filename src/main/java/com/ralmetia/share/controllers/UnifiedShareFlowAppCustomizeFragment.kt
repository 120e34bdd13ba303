/*
 * Lets the user personalize a mock preview of a shared app: who appears first, the contact's
 * profile photo and the header logo. The edit buttons set editingProfile and open a bottom sheet.
 * When the shared view model's busy or searching LiveData turns true, this fragment starts the
 * camera or a gallery picker, first storing a PendingImage. onActivityResult sends the captured or
 * picked image to UCrop, which writes to a fixed per-type file. When the crop returns, the file
 * goes into the view model and the preview is redrawn. pendingImage must be set before any result
 * arrives, or OK results are ignored.
 */
package com.ralmetia.share.controllers

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet
import com.ralmetia.snui.widget.SNUIAvatar
import com.ralmetia.snui.widget.SNUICircularButton
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yalantis.ucrop.UCrop
import app.di.AppInjector
import app.loans.RedirectingImageLoader
import java.io.File
import javax.inject.Inject
import share.ShareFlowViewModel
import storage.SessionStorage
import app.menu.AppMessenger
import utils.formatTitle
import utils.getDefaultErrorMessage
import utils.isConnected
import utils.showLongToast
import utils.showShortToastRes

class UnifiedShareFlowAppCustomizeFragment : SNFragment() {

    /**
     * Picks which crop file receives the result and what happens after cropping. PROFILE feeds
     * imageFile and the contact avatar; LOGO feeds attachment and the mock_logo view.
     */
    private enum class ImageType {
        PROFILE, LOGO
    }

    /**
     * Carries the target view, crop options and type across the round trip to the camera, picker
     * and crop activities, since those results come back only through onActivityResult.
     */
    private class PendingImage(val view: ImageView, val options: UCrop.Options, val type: ImageType)
    /**
     * Scoped to the activity, so contactShareDetails, imageFile and attachment written here are
     * the same objects other fragments of that activity see.
     */
    private val shareViewModel: ShareFlowViewModel by activityViewModels()

    @Inject
    lateinit var toaster: AppMessenger

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var picassoUtils: RedirectingImageLoader

    /**
     * Created on first access under the app's private files directory. The camera file and both
     * crop files all live here at fixed names, so each new capture or crop overwrites the previous
     * one.
     */
    private val imagesDir: File by lazy {
        val dir = File(activity?.filesDir, "PartnerFlowImages")
        if (!dir.exists()) {
            dir.mkdir()
        }
        dir
    }

    /**
     * Exposed as a FileProvider content URI so the external camera app can write into the private
     * directory. One fixed file is reused for every capture.
     */
    private val cameraUri: Uri by lazy {
        FileProvider.getUriForFile(
                requireContext(),
                "com.ralmetia.loans.client.sn_file_provider.s__27013",
                File(imagesDir, "camera_image.jpg")
        )
    }

    /**
     * Profile and logo get separate crop targets, so cropping one never overwrites the other.
     */
    private val profileCropFile: File by lazy {
        File(imagesDir, "cropped_profile_image.jpg")
    }

    private val logoCropFile: File by lazy {
        File(imagesDir, "cropped_logo_image.jpg")
    }


    /**
     * Written just before launching the picker or camera, and read by all three branches of
     * onActivityResult.
     */
    private var pendingImage: PendingImage? = null
    /**
     * Set by whichever edit button was tapped last. It is read later, when busy or searching
     * flips, to choose between profile and logo.
     */
    private var editingProfile = false


    /**
     * If the fragment is detached, returns UCrop's defaults with none of these settings applied.
     * Profile crops are locked to a square. Logos start at 16:5 but with free-style cropping, so
     * the user can resize the frame. Output is JPEG at quality 70.
     */
    private fun createCropOptions(forProfile: Boolean): UCrop.Options {
        return UCrop.Options().apply {
            if(activity != null) {
                setToolbarColor(ContextCompat.getColor(activity!!, R.color.theme_color))
                setStatusBarColor(ContextCompat.getColor(activity!!, R.color.theme_color))
                setActiveWidgetColor(ContextCompat.getColor(activity!!, R.color.clickable_blue))
                setToolbarWidgetColor(ContextCompat.getColor(activity!!, R.color.white))
                setCompressionFormat(Bitmap.CompressFormat.JPEG)
                setCompressionQuality(70)
                if (forProfile) {
                    withAspectRatio(1f, 1f)
                } else {
                    setFreeStyleCropEnabled(true)
                    withAspectRatio(16f, 5f)
                }
            }
        }
    }

    /**
     * Always logs; the toast appears only while attached to an activity, because resources and
     * activity are unusable otherwise.
     */
    private fun showTakePictureError(error: Throwable) {
        error.printStackTrace()
        logUtils.logError(error)
        if (activity != null) {
            val errorMsg = resources.getString(R.string.contact_partner_error_taking_picture)
            showLongToast(activity!!, errorMsg)
        }
    }

    /**
     * Same pattern as the camera error, but with the upload message.
     */
    private fun showUploadError(error: Throwable){
        error.printStackTrace()
        logUtils.logError(error)
        if(activity != null){
            val errorMsg = resources.getString(R.string.contact_partner_error_uploading_image)
            showLongToast(activity!!, errorMsg)
        }
    }

    /**
     * Decodes the whole file on the calling thread. If decoding fails, decodeFile returns null and
     * the view is cleared.
     */
    private fun showImage(view: ImageView, file: File) {
        view.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
    }

    /**
     * Request code 456 routes the result to the crop-the-picked-image branch. The openable
     * category limits choices to content that can be opened as a stream.
     */
    private fun pickImage(view: ImageView, options: UCrop.Options, type: ImageType) {
        pendingImage = PendingImage(view, options, type)
        val upload = Intent(Intent.ACTION_GET_CONTENT)
        upload.type = "image/*"
        upload.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(upload, 456)
    }

    /**
     * On denial, only a toast is shown and pendingImage is left as it was. EXTRA_OUTPUT makes the
     * camera write the full photo to cameraUri instead of returning a thumbnail, which is why the
     * 123 branch ignores data. The subscription is registered through addViewModelDisposable.
     */
    private fun requestCameraPermission(view: ImageView, options: UCrop.Options, imageType: ImageType) {
        val disposable = RxPermissions(requireActivity()).request(Manifest.permission.CAMERA).subscribe { granted ->
            if (!granted) {
                showShortToastRes(requireContext(), R.string.contact_partner_need_camera_permission)
            } else {
                pendingImage = PendingImage(view, options, imageType)
                val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                startActivityForResult(takePicture, 123)
            }
        }
        addViewModelDisposable(disposable)
    }

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }


    /**
     * The error check and the OK check are separate ifs, so each result passes through both.
     * Request codes 123 and 456 are the ones this fragment uses for camera and picker launches.
     */
    @SuppressLint("AutoDispose")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Check for error
        if (resultCode == UCrop.RESULT_ERROR && data != null) {
            val error = UCrop.getError(data)
            if (error != null) {
                when (requestCode) {
                    123 -> {
                        showTakePictureError(error)
                    }
                    456 -> {
                        showUploadError(error)
                    }
                }
            }
        }
        if (resultCode == Activity.RESULT_OK && pendingImage != null) {
            when (requestCode) {
                456 -> {
                    // crop the picked image
                    if (data != null && data.data != null) {
                        // The picked content URI is the source and the type-specific file is the
                        // destination. Starting UCrop with this fragment sends its result back to
                        // this same method.
                        UCrop.of(data.data!!, Uri.fromFile(if (pendingImage!!.type == ImageType.PROFILE) profileCropFile else logoCropFile)).withOptions(pendingImage!!.options).start(
                                requireContext(), this)
                    }
                }

                // The source is always cameraUri, because the capture intent was told to write
                // there.
                123 -> {
                    // crop the camera picture
                    UCrop.of(cameraUri, Uri.fromFile(if (pendingImage!!.type == ImageType.PROFILE) profileCropFile else logoCropFile)).withOptions(pendingImage!!.options).start(
                            requireContext(), this)
                }
                69 -> {
                    // result of the UCrop activity
                    when (pendingImage!!.type) {
                        ImageType.PROFILE -> {
                            // After refreshPreview, the new avatar is also set directly on
                            // whichever panel holds the contact: the header when the partner is
                            // shown first, otherwise the contact card.
                            shareViewModel.imageFile = if (pendingImage!!.type == ImageType.PROFILE) profileCropFile else logoCropFile
                            refreshPreview()
                            if (shareViewModel.contactShareDetails.showPartnerFirst) {
                                requireView().findViewById<View>(R.id.mock_header_profile).findViewById<SNUIAvatar>(R.id.mock_user_avatar).setMockUserInfoState(
                                    profileCropFile,
                                    shareViewModel.contactShareDetails.firstName to
                                    shareViewModel.contactShareDetails.lastName)
                            } else {
                                requireView().findViewById<View>(R.id.mock_contact_profile).findViewById<SNUIAvatar>(R.id.mock_user_avatar).setMockUserInfoState(
                                        profileCropFile,
                                        shareViewModel.contactShareDetails.firstName to
                                        shareViewModel.contactShareDetails.lastName)
                            }
                        }
                        // Checking the toggle fires its listener only if the state actually
                        // changes. In that case showPartnerFirst becomes true and refreshPreview
                        // loads the attachment into mock_logo. showImage then decodes the crop
                        // straight into the pending view either way.
                        ImageType.LOGO -> {
                            shareViewModel.attachment = logoCropFile
                            requireView().findViewById<ToggleButton>(R.id.show_partner_first_toggle).isChecked = true
                            showImage(pendingImage!!.view, logoCropFile)
                        }
                    }
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.unified_share_flow_app_customize_fragment, container, false)
    }
    @SuppressLint("AutoDispose")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both labels are formatted with the contact's first name.
        requireView().findViewById<TextView>(R.id.personalize_app_title).text = getString(R.string.personalize_app_for, shareViewModel.contactShareDetails.firstName)
        requireView().findViewById<TextView>(R.id.show_partner_first_text).text = getString(R.string.show_partner_first, shareViewModel.contactShareDetails.firstName)
        // Writes to the shared details, so the choice outlives this screen, then redraws the
        // preview with the roles swapped.
        requireView().findViewById<ToggleButton>(R.id.show_partner_first_toggle).setOnCheckedChangeListener { _, isChecked ->
            shareViewModel.contactShareDetails.showPartnerFirst = isChecked
            refreshPreview()
        }
        requireView().findViewById<SNUICircularButton>(R.id.edit_photo_button).apply {
            setLabel(context.getString(R.string.edit_photo))
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sn_icon_camera))
            // editingProfile is set before the sheet opens, so the later busy or searching signal
            // knows which image to edit.
            setOnClickListener {
                // show change profile pic bottom sheet
                editingProfile = true
                UnifiedShareFlowPicBottomSheet.newInstance(activity?.supportFragmentManager)
            }
        }
        requireView().findViewById<SNUICircularButton>(R.id.edit_logo_button).apply {
            setLabel(context.getString(R.string.edit_logo))
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sn_icon_star))
            setOnClickListener {
                // Marks the next image action as a logo edit.
                editingProfile = false
                UnifiedShareFlowPicBottomSheet.newInstance(activity?.supportFragmentManager)
            }
        }

        // This flag decides the continue button: navigate to the custom-links screen, or relabel
        // the button and share directly from here.
        if(sessionStorage.getBoolean("allowCreatePartnerLinks")) {
            requireView().findViewById<Button>(R.id.continue_button).apply {
                setOnClickListener {
                    Navigation.findNavController(requireView().findViewById<Button>(R.id.continue_button)).navigate(R.id.action_unifiedShareFlowAppCustomizeFragment_to_unifiedShareFlowCustomLinksFragment)
                }
            }
        } else{
            requireView().findViewById<Button>(R.id.continue_button).apply {
                text = getString(R.string.share_app_button)
                setOnClickListener {
                    val currentActivity = activity
                    // Sharing needs both an attached activity and connectivity. Otherwise a
                    // default error toast is shown, with an empty string if the activity is gone.
                    if(currentActivity != null && isConnected(currentActivity)) {
                        UnifiedShareFlowBottomSheet.newInstance(activity?.supportFragmentManager)
                    } else {
                        toaster.showToast(activity?.let { getDefaultErrorMessage(it) } ?: "")
                    }
                }
            }
        }

        // Resetting busy to false first means a true value redelivered to a new observer, for
        // example after the view is recreated, does not launch the camera a second time.
        shareViewModel.busy.observe(viewLifecycleOwner) { busy ->
            if (busy) {
                // Open camera
                shareViewModel.busy.value = false
                val options = createCropOptions(editingProfile)
                if (editingProfile) {
                    requestCameraPermission(requireView().findViewById(R.id.mock_profile_image_hidden), options, ImageType.PROFILE)
                } else {
                    requestCameraPermission(requireView().findViewById(R.id.mock_logo), options, ImageType.LOGO)
                }
            }
        }

        // Same reset-then-act pattern as busy, but this one opens the gallery picker. Both logo
        // branches target mock_logo.
        shareViewModel.searching.observe(viewLifecycleOwner) { searching ->
            if (searching) {
                // Pick an image from the device
                shareViewModel.searching.value = false
                val options = createCropOptions(editingProfile)
                if (editingProfile) {
                    pickImage(requireView().findViewById(R.id.mock_profile_image_hidden), options, ImageType.PROFILE)
                } else {
                    if (shareViewModel.contactShareDetails.showPartnerFirst) {
                        pickImage(requireView().findViewById(R.id.mock_logo), options, ImageType.LOGO)
                    } else {
                        pickImage(requireView().findViewById(R.id.mock_logo), options, ImageType.LOGO)
                    }
                }
            }
        }
        // Draws the initial preview from the current view model state.
        refreshPreview()
    }

    /**
     * showPartnerFirst swaps roles. When true, the contact fills the header and attachment is the
     * header image; attachment must then be non-null because it is dereferenced with !!. When
     * false, the loProfile user fills the header with its header image URL and the contact moves
     * to the lower card.
     */
    private fun refreshPreview() {
        val contactShareDetails = shareViewModel.contactShareDetails
        val loProfile = shareViewModel.loProfile
        if (contactShareDetails.showPartnerFirst) {
            // header pic as contact share pic
            picassoUtils.loadFile(shareViewModel.attachment!!)
                .into(requireView().findViewById<ImageView>(R.id.mock_logo))
            // header as contact share profile
            requireView().findViewById<View>(R.id.mock_header_profile).let {
                it.findViewById<TextView>(R.id.mock_user_name).text = contactShareDetails.displayName
                it.findViewById<TextView>(R.id.mock_user_title).text = formatTitle(contactShareDetails.title, requireContext())
                it.findViewById<SNUIAvatar>(R.id.mock_user_avatar).setMockUserInfoState(
                    shareViewModel.imageFile,
                    contactShareDetails.firstName to
                        contactShareDetails.lastName
                )
            }
            // contact as LO
            requireView().findViewById<View>(R.id.mock_contact_profile).let {
                it.findViewById<TextView>(R.id.mock_user_name).text = loProfile?.displayName
                it.findViewById<TextView>(R.id.mock_user_title).text = formatTitle(loProfile?.title, requireContext())
                // The loProfile avatar loads from a URL, while contact avatars use the local
                // imageFile. Empty strings stand in when loProfile or its fields are null.
                it.findViewById<SNUIAvatar>(R.id.mock_user_avatar).setUserInfoState(
                        loProfile?.imgUrl ?: "",
                        (loProfile?.formattedServicerName ?: "") to (loProfile?.formattedLastName ?: ""))
            }
        } else {
            // The URL may be null when loProfile is null; it is passed through to the loader as
            // is.
            picassoUtils.loadUrl(loProfile?.headerImgUrl)
                .into(requireView().findViewById<ImageView>(R.id.mock_logo))
            // header as LO
            requireView().findViewById<View>(R.id.mock_header_profile).let {
                it.findViewById<TextView>(R.id.mock_user_name).text = loProfile?.displayName
                it.findViewById<TextView>(R.id.mock_user_title).text = formatTitle(loProfile?.title, requireContext())
                it.findViewById<SNUIAvatar>(R.id.mock_user_avatar).setUserInfoState(
                        loProfile?.imgUrl ?: "",
                        (loProfile?.formattedServicerName ?: "") to (loProfile?.formattedLastName ?: "")
                )
            }
            // contact as contact share profile
            requireView().findViewById<View>(R.id.mock_contact_profile).let {
                it.findViewById<TextView>(R.id.mock_user_name).text = contactShareDetails.displayName
                it.findViewById<TextView>(R.id.mock_user_title).text = formatTitle(contactShareDetails.title, requireContext())
                it.findViewById<SNUIAvatar>(R.id.mock_user_avatar).setMockUserInfoState(
                    shareViewModel.imageFile,
                    contactShareDetails.firstName to
                        contactShareDetails.lastName
                    )
            }
        }
    }
}

// The partner's and profile's fields and the button label under the names this screen uses.
private var app.contacts3.Contact.PartnerContact.showPartnerFirst: Boolean
    get() = isPrimaryContact
    set(value) { isPrimaryContact = value }
/**
 * Maps the name this screen uses onto the contact's fullName.
 */
private val app.contacts3.Contact.PartnerContact.displayName: String get() = fullName
/**
 * Maps the name this screen uses onto profileImgUrl.
 */
private val app.contacts3.ContactProfile.imgUrl: String get() = profileImgUrl

/**
 * Sets the button's label property from the given text.
 */
private fun SNUICircularButton.setLabel(text: String) {
    label = text
}
