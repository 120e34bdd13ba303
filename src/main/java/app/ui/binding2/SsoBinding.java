/*
 * Binds the sso layout: a LinearLayout root with a top bar holding a back button and a title, a
 * splash container, and a WebView. inflate leads into bind, which checks five IDs in order. bind
 * builds the instance only when all five are present; otherwise it throws, naming the first absent
 * ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class SsoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton goBackButton;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final LinearLayout splashImage;

  @NonNull
  public final FrameLayout topBar;

  /**
   * Found by R.id.webview, all in lower case, unlike the camel-case IDs of the back button, title
   * and top bar; each lookup matches its ID exactly.
   */
  @NonNull
  public final WebView webView;

  private SsoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton goBackButton,
      @NonNull TextView screenTitle, @NonNull LinearLayout splashImage,
      @NonNull FrameLayout topBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.goBackButton = goBackButton;
    this.screenTitle = screenTitle;
    this.splashImage = splashImage;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, because attaching through
    // LayoutInflater would return the parent, not the root that bind needs.
    View root = inflater.inflate(R.layout.sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup. In that case goBackButton, checked first, is the view reported missing.
      id = R.id.goBackButton;
      ImageButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.splash_image;
      LinearLayout splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.topBar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast last, so a non-LinearLayout root survives every lookup and then fails
      // here with ClassCastException.
      return new SsoBinding((LinearLayout) rootView, goBackButton, screenTitle, splashImage, topBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
