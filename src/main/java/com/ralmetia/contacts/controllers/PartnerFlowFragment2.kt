/*
 * Shows a partner mockup inside a phone frame and lets the user add a profile photo or a logo from
 * the camera or the gallery, crop it with UCrop, upload it and then save the partner. Control runs
 * from showAddPhotoMenu to startCameraCapture or startImagePicker, which record a PendingImage and
 * launch an activity. onActivityResult then starts UCrop into a per-kind file, and the crop result
 * stores that file in the view model, uploads it and displays it. The pendingImage field is the
 * shared state that ties each launch to its later results, so it must be set before the activity
 * starts. Toggling the switch changes the partner flag and rebuilds the mockup through
 * subscribeToState.
 */
package com.ralmetia.contacts.controllers

import android.Manifest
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
import android.widget.ImageView
import app.contacts.ContactRepository
import app.contacts4.ContactPhotoService
import app.di.AppInjector
import app.json2.optString
import app.json2.showLongToast
import app.json2.showLongToastRes
import app.json2.showShortToastRes
import app.ui.binding2.PartnerFlowBinding
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.contacts3.Contact as AbstractContact
import app.contacts3.Mockup
import com.ralmetia.loans.client.app.R
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yalantis.ucrop.UCrop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONObject
import com.github.zawadz88.materialpopupmenu.popupMenu
import retrofit2.HttpException
import java.io.File

class PartnerFlowFragment2 : PartnerFlowFragment() {

  /**
   * Remembers which image view, crop options and image kind a camera or picker launch was for, so
   * the later results know where the cropped file belongs.
   */
  private class PendingImage(val view: ImageView, val options: UCrop.Options, val type: ImageType)
  enum class ImageType {
    PROFILE, LOGO
  }

  companion object {
    // Request codes for the camera and the image picker results
    private const val TAKE_PICTURE = 123
    private const val REQUEST_IMAGE_SELECT = 456
  }

  /**
   * Performs the profile and header uploads that follow a finished crop.
   */
  @Inject internal lateinit var imageUploadUtils: ContactPhotoService
  @Inject internal lateinit var contactsRepository: ContactRepository

  /**
   * Created on first access; mkdir makes only this last folder level, which is enough because an
   * activity's filesDir already exists.
   */
  private val imagesDir: File by lazy {
    val imagesDir = File(activity?.filesDir, "PartnerFlowImages")
    if (!imagesDir.exists()) {
      imagesDir.mkdir()
    }
    imagesDir
  }

  /**
   * The camera app writes to this fixed file through EXTRA_OUTPUT, and the same URI is later the
   * crop source. Because the name never changes, each capture overwrites the previous one.
   * getUriForFile throws if no FileProvider with this authority covers the directory.
   */
  private val cameraImage: Uri by lazy {
    FileProvider.getUriForFile(requireContext(), "com.ralmetia.loans.client.sn_file_provider.s__27013",
        File(imagesDir, "camera_image.jpg"))
  }
  /**
   * There is one crop destination per image kind, so a logo crop never overwrites the profile
   * crop, while a new crop of the same kind replaces the old one.
   */
  private val croppedProfileFile: File by lazy { File(imagesDir, "cropped_profile_image.png") }
  private val croppedLogoFile: File by lazy { File(imagesDir, "cropped_logo_image.png") }

  private lateinit var binding: PartnerFlowBinding
  /**
   * Set just before the camera or picker is launched and read in onActivityResult; while it is
   * null, every OK result is ignored.
   */
  private var pendingImage: PendingImage? = null

  /**
   * Built by subscribeToState; the add-photo menu callbacks read its image views and do nothing
   * until it is set.
   */
  var partnerView: Mockup? = null
    private set

  override fun inject(appComponent: AppInjector) {
    appComponent.inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    binding = PartnerFlowBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpListeners()
    subscribeToState()
  }

  /**
   * Errors that carry a UCrop error are logged and shown by request code. OK results choose the
   * destination file from pendingImage.type. For example, a gallery pick for LOGO arrives as
   * REQUEST_IMAGE_SELECT and starts a 16:5 crop into cropped_logo_image.png. Its REQUEST_CROP
   * result then sets tempFile, uploads the header and checks the switch.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == UCrop.RESULT_ERROR && data != null) {
      val e = UCrop.getError(data)
      if (e != null) {
        when (requestCode) {
          REQUEST_IMAGE_SELECT -> onUploadError(e)
          TAKE_PICTURE -> onTakePictureError(e)
        }
      }
    } else if (resultCode == Activity.RESULT_OK) {
      pendingImage?.let { pendingImage ->
        val removeResultFile = when (pendingImage.type) {
          ImageType.PROFILE -> croppedProfileFile
          ImageType.LOGO -> croppedLogoFile
        }
        when (requestCode) {
          UCrop.REQUEST_CROP -> {
            when (pendingImage.type) {
              ImageType.PROFILE -> {
                profileViewModel.partnerFile = removeResultFile
                uploadProfileImage(removeResultFile)
              }
              ImageType.LOGO -> {
                profileViewModel.tempFile = removeResultFile
                uploadLogoImage(removeResultFile)
                // If the switch was off, checking it fires the listener from setUpListeners, which
                // turns the partner flag on and rebuilds the mockup.
                binding.rowOrderSwitch.isChecked = true
              }
            }
            // The local crop is shown at once, without waiting for the upload to finish.
            showImage(pendingImage.view, removeResultFile)
          }
          TAKE_PICTURE -> {
            // The camera returns no data URI, so the file it wrote through cameraImage is the crop
            // source.
            UCrop.of(cameraImage, Uri.fromFile(removeResultFile))
                .withOptions(pendingImage.options)
                .start(requireContext(), this)
          }
          REQUEST_IMAGE_SELECT -> {
            // A missing URI starts no crop and leaves pendingImage as it was.
            val selectedImage: Uri? = data?.data
            if (selectedImage != null) {
              UCrop.of(selectedImage, Uri.fromFile(removeResultFile))
                  .withOptions(pendingImage.options)
                  .start(requireContext(), this)
            }
          }
        }
      }
    }
  }

  /**
   * Rebuilds the mockup, for example after the partner flag changes.
   */
  override fun refreshLayout() {
    subscribeToState()
  }

  /**
   * Builds the mockup view for the current partner flag, shows it in the phone frame
   * and fills it with the partner's name and images.
   */
  private fun subscribeToState() {
    createMockupViews(profileViewModel.hasPartnerFlag())
        .subscribe { partnerView ->
          this.partnerView = partnerView
          // Old mockup views are removed first so the frame holds only the newly built one.
          binding.phoneFrame1?.removeAllViews()
          binding.phoneFrame1?.addView(partnerView.mockupView)
          updateViews(partnerView)
        }
  }

  /**
   * Files cropped in this session take precedence over server URLs, and a blank URL leaves the
   * view untouched. The logo is filled in only while the partner flag is on.
   */
  private fun updateViews(partnerView: Mockup) {
    partnerView.partnerNameView.setText(profileViewModel.partner.fullName)
    val partnerFile = profileViewModel.partnerFile
    if (partnerFile != null) {
      showImage(partnerView.profileImageView, partnerFile)
    } else if (!profileViewModel.partner.profileImgUrl.isBlank()) {
      picassoUtils.loadUrl(profileViewModel.partner.profileImgUrl)
          .into(partnerView.profileImageView)
    }
    if (profileViewModel.hasPartnerFlag()) {
      val logoFile = profileViewModel.tempFile
      if (logoFile != null) {
        showImage(partnerView.logoImageView, logoFile)
      } else if (!profileViewModel.partner.headerImgUrl.isBlank()) {
        picassoUtils.loadUrl(profileViewModel.partner.headerImgUrl).into(partnerView.logoImageView)
      }
    }
  }

  private fun showAddPhotoMenu(forProfile: Boolean) {
    // Options are built once and shared by both menu items; the profile menu gets a square crop
    // and the logo menu a 16:5 crop.
    val options = buildCropOptions(forProfile)
    val menu = popupMenu {
      section {
        item {
          label = getString(R.string.contact_partner_add_photo_menu_take_picture)
          icon = R.drawable.ic_photo_camera_white_24dp
          callback = {
            if (forProfile) {
              partnerView?.profileImageView?.let {
                startCameraCapture(it, options, ImageType.PROFILE)
              }
            } else {
              partnerView?.logoImageView?.let { startCameraCapture(it, options, ImageType.LOGO) }
            }
          }
        }
        item {
          label = getString(R.string.contact_partner_add_photo_menu_choose_existing)
          icon = R.drawable.ic_photo_library_white_24dp
          callback = {
            if (forProfile) {
              partnerView?.profileImageView?.let {
                startImagePicker(it, options, ImageType.PROFILE)
              }
            } else {
              partnerView?.logoImageView?.let { startImagePicker(it, options, ImageType.LOGO) }
            }
          }
        }
      }
    }
    activity?.let {
      // The menu is anchored at whichever button opened it.
      menu.show(it, if (forProfile) binding.addPhotoButton else binding.addLogoButton)
    }
  }

  private fun onTakePictureError(e: Throwable) {
    e.printStackTrace()
    logUtils.logError(e)
    activity?.let { showLongToast(it, resources.getString(R.string.contact_partner_error_taking_picture)) }
  }

  private fun onUploadError(e: Throwable) {
    e.printStackTrace()
    logUtils.logError(e)
    activity?.let { showLongToast(it, resources.getString(R.string.contact_partner_error_uploading_image)) }
  }

  /**
   * The upload runs on the io scheduler and delivers on the main thread, where the returned
   * contact replaces the view model's partner. Finishing without a contact is treated as an upload
   * error.
   */
  private fun uploadProfileImage(file: File) {
    imageUploadUtils.uploadProfile(profileViewModel.partner, file)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ newContact ->
          profileViewModel.partner = newContact as AbstractContact.PartnerContact
        }, { onUploadError(it) }, { onUploadError(Exception("Error uploading image")) })
        .let { addDisposable(it) }
  }

  private fun uploadLogoImage(file: File) {
    imageUploadUtils.uploadHeader(profileViewModel.partner, file)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ newContact ->
          profileViewModel.partner = newContact as AbstractContact.PartnerContact
        }, { onUploadError(it) }, { onUploadError(Exception("Error uploading image")) })
        .let { addDisposable(it) }
  }

  /**
   * For an HTTP 400 whose body is JSON, a non-blank "error" field is shown as-is and nothing is
   * logged. For example, a body of {"error":"Name required"} produces the toast "Name required". A
   * parse failure or a blank field falls through to logging and the generic saving toast.
   */
  private fun handleError(e: Throwable? = null) {
    if (e is HttpException && e.code() == 400) {
      try {
        val body = e.response()?.errorBody()
        if (body != null) {
          val err = JSONObject(body.string()).optString("error")
          if (!err.isBlank()) {
            activity?.let { showLongToast(it, err) }
            return
          }
        }
      } catch (t: Throwable) {
        t.printStackTrace()
      }
    }
    e?.printStackTrace()
    logUtils.logError(e)
    activity?.let { showLongToastRes(it, R.string.contact_partner_error_saving_partner) }
  }

  private fun setUpListeners() {
    binding.addPhotoButton.setOnClickListener { showAddPhotoMenu(true) }
    binding.addLogoButton?.setOnClickListener { showAddPhotoMenu(false) }
    // The initial state is set before the listener is attached, so setting it does not trigger a
    // refresh.
    binding.rowOrderSwitch.isChecked = profileViewModel.hasPartnerFlag()
    binding.rowOrderSwitch.setOnCheckedChangeListener { _, isChecked ->
      profileViewModel.setPartnerFlag(isChecked)
      refreshLayout()
    }
    // A successful save replaces the partner with the saved copy before moving on, so the next
    // page sees the saved copy.
    binding.continueButtonPage2.setOnClickListener {
      contactsRepository.savePartnerContact(profileViewModel.partner)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            profileViewModel.partner = it
            profileViewModel.nextPage()
          }, { handleError(it) }, { handleError() })
          .let { addDisposable(it) }
    }
  }

  /**
   * pendingImage is set only after the camera permission is granted, so a denial leaves any
   * earlier pending state unchanged.
   */
  private fun startCameraCapture(imageView: ImageView, options: UCrop.Options, imageType: ImageType) {
    RxPermissions(requireActivity())
        .request(Manifest.permission.CAMERA)
        .subscribe { granted ->
          if (!granted) {
            showShortToastRes(requireContext(), R.string.contact_partner_need_camera_permission)
          } else {
            pendingImage = PendingImage(imageView, options, imageType)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImage)
            startActivityForResult(intent, TAKE_PICTURE)
          }
        }
        .let { addViewModelDisposable(it) }
  }

  /**
   * No permission is requested here. CATEGORY_OPENABLE limits results to URIs that can be opened
   * as a stream, which UCrop reads as its source.
   */
  private fun startImagePicker(imageView: ImageView, options: UCrop.Options, imageType: ImageType) {
    pendingImage = PendingImage(imageView, options, imageType)
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "image/*"
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    startActivityForResult(intent, REQUEST_IMAGE_SELECT)
  }

  private fun showImage(view: ImageView, file: File) {
    // The whole file is decoded at full size on the calling thread. If the file cannot be decoded,
    // decodeFile returns null and the view is cleared.
    view.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
  }

  /**
   * Crops are saved as PNG at quality 100. The logo also allows free-style cropping, so the user
   * can change the 16:5 starting frame. Without an activity, the default options are returned with
   * none of these settings.
   */
  private fun buildCropOptions(forProfile: Boolean) = UCrop.Options().apply {
    activity?.let { activity ->
      setToolbarColor(ContextCompat.getColor(activity, R.color.theme_color))
      setStatusBarColor(ContextCompat.getColor(activity, R.color.theme_color))
      setActiveWidgetColor(ContextCompat.getColor(activity, R.color.clickable_blue))
      setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.white))
      setCompressionFormat(Bitmap.CompressFormat.PNG)
      setCompressionQuality(100)
      if (!forProfile) {
        setFreeStyleCropEnabled(true)
        withAspectRatio(16f, 5f)
      } else {
        withAspectRatio(1f, 1f)
      }
    }
  }

}

// The toast helpers in the call form this screen uses.
private fun showLongToastRes(context: android.content.Context, messageRes: Int) = context.showLongToastRes(messageRes)
/**
 * Wraps the short-toast extension in the same context-first form as the long-toast wrapper.
 */
private fun showShortToastRes(context: android.content.Context, messageRes: Int) = context.showShortToastRes(messageRes)
