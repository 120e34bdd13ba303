/*
 * Assigns a ContactRepository to contactsRepository and a ContactPhotoService to imageUploadUtils
 * on a PartnerFlowFragment2. The two setters are independent, each writing only its own field.
 */
package contacts2;

import app.contacts.ContactRepository;

import app.contacts4.ContactPhotoService;

import com.ralmetia.contacts.controllers.PartnerFlowFragment2;

public final class PartnerFlowFragment2Injector {
  public static void setFlowNavigator(PartnerFlowFragment2 target,
      ContactRepository contactsRepository) {
    target.contactsRepository = contactsRepository;
  }

  public static void setFlowState(PartnerFlowFragment2 target,
      ContactPhotoService imageUploadUtils) {
    target.imageUploadUtils = imageUploadUtils;
  }
}
