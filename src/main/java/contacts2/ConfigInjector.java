/*
 * Assigns three dependencies of a ContactsViewModel: a ContactRepository to contactsRepository, a
 * ProfileRepository to contactsLoader and a ServiceManager to snServiceProvider. Each setter
 * writes one field directly and can be called in any order.
 */
package contacts2;

import app.contacts.ContactRepository;

import app.contacts4.ProfileRepository;

import app.api.ServiceManager;

public final class ConfigInjector {
  public static void setConfigHandler(ContactsViewModel target, ContactRepository contactsRepository) {
    target.contactsRepository = contactsRepository;
  }

  public static void setConfigController(ContactsViewModel target,
      ProfileRepository contactsLoader) {
    target.contactsLoader = contactsLoader;
  }

  public static void setConfigListener(ContactsViewModel target,
      ServiceManager snServiceProvider) {
    target.snServiceProvider = snServiceProvider;
  }
}
