/*
 * Stores the given PermissionChecker in a MultiLoanChooser's userPermissions field, overwriting
 * any previous value.
 */
package app.scanner.injection;

import app.auth.PermissionChecker;

import com.ralmetia.scanner.controllers.MultiLoanChooser;

public final class MultiLoanChooserInjector {
  public static void injectUserPermissions(MultiLoanChooser instance, PermissionChecker
      MultiLoanChooserUserPermissions) {
    instance.userPermissions = MultiLoanChooserUserPermissions;
  }
}
