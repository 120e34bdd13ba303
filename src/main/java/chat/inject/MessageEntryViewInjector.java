/*
 * Fills a MessageEntryView's picassoUtils and sessionStorage fields after construction. The two
 * setters are independent, so the order they are called in does not matter.
 */
package chat.inject;

import app.auth.SessionStorage;
import app.loans.RedirectingImageLoader;

import com.ralmetia.chat.views.MessageEntryView;

public final class MessageEntryViewInjector {
  public static void injectInputHandler(MessageEntryView instance, RedirectingImageLoader inputHandler) {
    instance.picassoUtils = inputHandler;
  }

  public static void injectSender(MessageEntryView instance, SessionStorage sender) {
    instance.sessionStorage = sender;
  }
}
