/*
 * Stores the given PermissionChecker in a ScannerBackFragment's userPermissions field without
 * checking it.
 */
package app.scanner.injection;

import app.auth.PermissionChecker;

import com.ralmetia.scanner.controllers.ScannerBackFragment;

public final class ScannerBackFragmentInjector {
  public static void injectUserPermissions(ScannerBackFragment instance, PermissionChecker
      ScannerBackFragmentUserPermissions) {
    instance.userPermissions = ScannerBackFragmentUserPermissions;
  }
}
