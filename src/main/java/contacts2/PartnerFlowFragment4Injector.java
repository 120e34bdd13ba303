/*
 * Sets the userPermissions field of a PartnerFlowFragment4 to the given PermissionChecker,
 * replacing any earlier value.
 */
package contacts2;

import com.ralmetia.contacts.controllers.PartnerFlowFragment4;

import app.auth.PermissionChecker;

public final class PartnerFlowFragment4Injector {
  public static void setFlowHandler(PartnerFlowFragment4 target, PermissionChecker userPermissions) {
    target.userPermissions = userPermissions;
  }
}
