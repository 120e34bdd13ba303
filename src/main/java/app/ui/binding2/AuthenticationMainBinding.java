/*
 * Wraps the view tree of the authentication_main layout so callers reach its children through
 * typed final fields instead of repeated id lookups. Both inflate overloads create the tree and
 * pass its root to bind. bind resolves every required child by id and wraps two included
 * sub-layouts in their own binding classes. Only after all of that does bind call the private
 * constructor, so a built instance has every field set. If any lookup returns null, construction
 * stops with a NullPointerException that names the missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for R.layout.authentication_main. */
public final class AuthenticationMainBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  @NonNull public final RecyclerView additionalActionList;

  @NonNull public final ImageView errorIcon;

  @NonNull public final RecyclerView fieldList;

  @NonNull public final TextView message;

  @NonNull public final LinearLayout messageContainer;

  /**
   * Holds the binding of an included sub-layout rather than a plain view; that layout's own
   * children are reached through its fields, which were resolved when bind ran.
   */
  @NonNull public final NavigationButtonsBinding onboardingToolbar;

  @NonNull public final Button primaryActionButton;

  @NonNull public final SNProgressBar progressBar;

  @NonNull public final Button secondaryActionButton;

  @NonNull public final ImageView watermark;

  @NonNull public final TextSwitcher titleSwitcher;

  @NonNull public final WelcomeBinding welcomeContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the fields are final and never reassigned after this.
   */
  private AuthenticationMainBinding(
      @NonNull NestedScrollView rootView,
      @NonNull RecyclerView additionalActionList,
      @NonNull ImageView errorIcon,
      @NonNull RecyclerView fieldList,
      @NonNull TextView message,
      @NonNull LinearLayout messageContainer,
      @NonNull NavigationButtonsBinding onboardingToolbar,
      @NonNull Button primaryActionButton,
      @NonNull SNProgressBar progressBar,
      @NonNull Button secondaryActionButton,
      @NonNull ImageView watermark,
      @NonNull TextSwitcher titleSwitcher,
      @NonNull WelcomeBinding welcomeContainer) {
    this.rootView = rootView;
    this.additionalActionList = additionalActionList;
    this.errorIcon = errorIcon;
    this.fieldList = fieldList;
    this.message = message;
    this.messageContainer = messageContainer;
    this.onboardingToolbar = onboardingToolbar;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.secondaryActionButton = secondaryActionButton;
    this.watermark = watermark;
    this.titleSwitcher = titleSwitcher;
    this.welcomeContainer = welcomeContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static AuthenticationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, LayoutInflater uses it to build the root's layout params even though
   * attachToRoot is false here. Attaching is done separately so the same bind path runs either
   * way. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static AuthenticationMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.authentication_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absent view, so when several ids are
   * missing only the earliest in this sequence is reported. The root itself must be a
   * NestedScrollView, or the final cast throws ClassCastException.
   */
  @NonNull
  public static AuthenticationMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw with id still holding the missing view's id.
    missingId: {
      id = R.id.additionalActionList;
      RecyclerView additionalActionList = ViewBindings.findChildViewById(rootView, id);
      if (additionalActionList == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.fieldList;
      RecyclerView fieldList = ViewBindings.findChildViewById(rootView, id);
      if (fieldList == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the others; findChildViewById
      // matches only on the integer id among descendants of rootView.
      id = sdk.pendo.io.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_toolbar;
      View onboardingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (onboardingToolbar == null) {
        break missingId;
      }
      // The sub-binding's bind checks its own children and may throw its own missing-view error,
      // naming an id inside the included layout.
      NavigationButtonsBinding binding_onboardingToolbar =
          NavigationButtonsBinding.bind(onboardingToolbar);

      id = R.id.primaryActionButton;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondaryActionButton;
      Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.sn_watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      id = R.id.titleSwitcher;
      TextSwitcher titleSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (titleSwitcher == null) {
        break missingId;
      }

      id = R.id.welcomeContainer;
      View welcomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContainer == null) {
        break missingId;
      }
      WelcomeBinding binding_welcomeContainer = WelcomeBinding.bind(welcomeContainer);

      return new AuthenticationMainBinding((NestedScrollView) rootView, additionalActionList,
          errorIcon, fieldList, message, messageContainer, binding_onboardingToolbar,
          primaryActionButton, progressBar, secondaryActionButton, watermark, titleSwitcher,
          binding_welcomeContainer);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message;
    // an id that has no resource makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
