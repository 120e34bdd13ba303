package app.share.flow;

import com.ralmetia.share.controllers.UnifiedShareFlowSettingsFragment;

import app.menu.AppMessenger;

/**
 * Injects fields of UnifiedShareFlowSettingsFragment.
 */
public final class SettingsFragmentInjector {

  /**
   * Injects a member of UnifiedShareFlowSettingsFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectShareStore(UnifiedShareFlowSettingsFragment target,
      AppMessenger toaster) {
    // Stores the AppMessenger in the toaster field; no null check.
    target.toaster = toaster;
  }

}
