/*
 * Fills the add-photo bottom menu section for PartnerFlowFragment2; because it is a function of
 * the section, it can be passed wherever a section builder is expected. The first item comes from
 * the fragment's takePictureItem. The second opens the image picker on the profile or logo image
 * view, chosen by the profile flag.
 */
package com.ralmetia.contacts.controllers

import com.ralmetia.loans.client.app.R
import com.yalantis.ucrop.UCrop
import menu.BottomMenu

internal class PhotoMenuSection(
  private val fragment: PartnerFlowFragment2,
  private val profile: Boolean,
  private val options: UCrop.Options?
) : (BottomMenu.Section) -> Unit {

  override fun invoke(section: BottomMenu.Section) {
    section.title = fragment.getString(R.string.contact_partner_add_photo_menu_title)
    section.item(fragment.takePictureItem(profile, options))

    section.item {
      it.title = fragment.getString(R.string.contact_partner_add_photo_menu_use_saved_picture)
      it.icon = R.drawable.ic_folder_white_24dp
      // If the card or its image view is missing, the click does nothing.
      it.onClick {
        if (profile) {
          val view = fragment.partnerCard?.profileImageView
          if (view != null) {
            fragment.startImagePicker(view, options,
                PartnerFlowFragment2.ImageType.PROFILE)
          }
        } else {
          val view = fragment.partnerCard?.logoImageView
          if (view != null) {
            fragment.startImagePicker(view, options,
                PartnerFlowFragment2.ImageType.LOGO)
          }
        }
      }
    }
  }
}
