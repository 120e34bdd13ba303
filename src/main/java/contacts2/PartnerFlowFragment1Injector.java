/*
 * Gives a PartnerFlowFragment1 its ContactRepository by assigning contactsRepository directly;
 * repeated calls keep the last value.
 */
package contacts2;

import app.contacts.ContactRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment1;

public final class PartnerFlowFragment1Injector {
  public static void setFlowNavigator(PartnerFlowFragment1 target,
      ContactRepository contactsRepository) {
    target.contactsRepository = contactsRepository;
  }
}
