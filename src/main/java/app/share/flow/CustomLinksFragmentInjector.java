package app.share.flow;

import app.contacts4.LinksRepository;

import com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment;

import app.menu.AppMessenger;

/**
 * Injects fields of UnifiedShareFlowCustomLinksFragment.
 */
public final class CustomLinksFragmentInjector {

  /**
   * Injects a member of UnifiedShareFlowCustomLinksFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectShareSettings(UnifiedShareFlowCustomLinksFragment target,
      LinksRepository linkUtils) {
    // Stores the LinksRepository in the linkUtils field.
    target.linkUtils = linkUtils;
  }

  /**
   * Injects a member of UnifiedShareFlowCustomLinksFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectShareStore(UnifiedShareFlowCustomLinksFragment target,
      AppMessenger toaster) {
    // Stores the AppMessenger in the field named toaster.
    target.toaster = toaster;
  }

}
