/*
 * Binds the splash layout. inflate builds the tree, bind resolves twelve required children by id,
 * and the private constructor stores them in public final fields. The four ThemedSplashView
 * children are kept as separate fields, shape1 to shape4, each looked up by its own id. Some field
 * names differ from their ids: primaryButton and secondaryButton come from the ids primaryBtn and
 * secondaryBtn.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.auth.views.ThemedSplashView;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashBinding implements ViewBinding {
  /**
   * Root of the splash layout. bind casts it to FrameLayout, so a root of another type throws
   * ClassCastException there.
   */
  private final FrameLayout rootView;

  public final TextView appVersion;

  public final ImageView logoView;

  public final LinearLayout onboardingButtons;

  /**
   * Found under the id primaryBtn, not under a name that matches this field; look for that id in
   * the layout.
   */
  public final Button primaryButton;

  public final TextView privacyPolicy;

  public final SNProgressBar progressBar;

  /**
   * Found under the id secondaryBtn, which differs from the field name in the same way as
   * primaryButton.
   */
  public final Button secondaryButton;

  public final ThemedSplashView shape1;

  public final ThemedSplashView shape2;

  public final ThemedSplashView shape3;

  public final ThemedSplashView shape4;

  public final ImageView snWatermark;

  private SplashBinding(FrameLayout rootView, TextView appVersion, ImageView logoView,
      LinearLayout onboardingButtons, Button primaryButton, TextView privacyPolicy,
      SNProgressBar progressBar, Button secondaryButton, ThemedSplashView shape1,
      ThemedSplashView shape2, ThemedSplashView shape3, ThemedSplashView shape4,
      ImageView snWatermark) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.logoView = logoView;
    this.onboardingButtons = onboardingButtons;
    this.primaryButton = primaryButton;
    this.privacyPolicy = privacyPolicy;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.shape1 = shape1;
    this.shape2 = shape2;
    this.shape3 = shape3;
    this.shape4 = shape4;
    this.snWatermark = snWatermark;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SplashBinding inflate(LayoutInflater inflater) {
    // With neither a parent nor attaching, the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false here because inflate(..., true) would return the parent instead of the
    // layout root that bind searches. The root is attached on the next step only when requested,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If several views are missing, the one earliest in this sequence is reported. For example,
    // with both progressBar and shape3 absent, the message names progressBar.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.onboardingButtons;
      LinearLayout onboardingButtons = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButtons == null) {
        break missingId;
      }

      id = R.id.primaryBtn;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondaryBtn;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.shape1;
      // Each shape is checked separately, so a layout that lacks any one of shape1 to shape4 fails
      // at that shape's id.
      ThemedSplashView shape1 = ViewBindings.findChildViewById(rootView, id);
      if (shape1 == null) {
        break missingId;
      }

      id = R.id.shape2;
      ThemedSplashView shape2 = ViewBindings.findChildViewById(rootView, id);
      if (shape2 == null) {
        break missingId;
      }

      id = R.id.shape3;
      ThemedSplashView shape3 = ViewBindings.findChildViewById(rootView, id);
      if (shape3 == null) {
        break missingId;
      }

      id = R.id.shape4;
      ThemedSplashView shape4 = ViewBindings.findChildViewById(rootView, id);
      if (shape4 == null) {
        break missingId;
      }

      id = R.id.sn_watermark;
      ImageView snWatermark = ViewBindings.findChildViewById(rootView, id);
      if (snWatermark == null) {
        break missingId;
      }

      return new SplashBinding((FrameLayout) rootView, appVersion, logoView, onboardingButtons,
          primaryButton, privacyPolicy, progressBar, secondaryButton, shape1, shape2, shape3,
          shape4, snWatermark);
    }
    // id still holds the id of the lookup that returned null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
