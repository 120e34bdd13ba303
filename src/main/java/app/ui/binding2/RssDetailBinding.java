/*
 * Wraps the rss_detail layout: a LinearLayout root with a web view between two included bars, a
 * bottom navigation bar and a top toolbar. inflate builds the tree and passes it to bind. bind
 * resolves the children by id and wraps the two bars in their own bindings. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for R.layout.rss_detail. */
public final class RssDetailBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Nested binding; its children were resolved by MainBottomNavBinding.bind when this class's bind
   * ran.
   */
  @NonNull public final MainBottomNavBinding bottomBar;

  @NonNull public final ContactsToolbarBinding topToolbar;

  @NonNull public final WebView webview;

  private RssDetailBinding(
      @NonNull LinearLayout rootView,
      @NonNull MainBottomNavBinding bottomBar,
      @NonNull ContactsToolbarBinding topToolbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.topToolbar = topToolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rss_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The two bars are found and bound before the web view is checked, so a missing id inside either
   * bar is reported before a missing webview.
   */
  @NonNull
  public static RssDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      MainBottomNavBinding binding_bottomBar = MainBottomNavBinding.bind(bottomBar);

      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      ContactsToolbarBinding binding_topToolbar = ContactsToolbarBinding.bind(topToolbar);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new RssDetailBinding((LinearLayout) rootView, binding_bottomBar, binding_topToolbar,
          webview);
    }
    // id names the last view attempted, the one that was missing, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
