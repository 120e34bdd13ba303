/*
 * Sets three fields of a ContactDetailViewModel, contactsRepository, linkUtils and
 * profileProvider, from a ContactRepository, a LinksRepository and a ProfileRepository. Each
 * method is a plain assignment with no checks and no ordering needs.
 */
package contacts2;

import app.contacts.ContactRepository;

import app.contacts4.ProfileRepository;

import app.contacts4.LinksRepository;

public final class ContactSheetInjector {
  public static void setSheetHandler(ContactDetailViewModel target,
      ContactRepository contactsRepository) {
    target.contactsRepository = contactsRepository;
  }

  public static void setSheetRouter(ContactDetailViewModel target, LinksRepository linkUtils) {
    target.linkUtils = linkUtils;
  }

  public static void setSheetPresenter(ContactDetailViewModel target,
      ProfileRepository profileProvider) {
    target.profileProvider = profileProvider;
  }
}
