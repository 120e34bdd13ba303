/*
 * Stores a ContactRepository and a PermissionChecker into a PartnerViewModel's fields. The Primary
 * and Secondary names set no required order, because each setter only assigns its own field.
 */
package contacts2;

import app.contacts.ContactRepository;

import app.auth.PermissionChecker;

public final class AccountInjector {
  public static void setPrimaryHandler(PartnerViewModel target, ContactRepository contactsRepository) {
    target.contactsRepository = contactsRepository;
  }

  public static void setSecondaryHandler(PartnerViewModel target, PermissionChecker userPermissions) {
    target.userPermissions = userPermissions;
  }
}
