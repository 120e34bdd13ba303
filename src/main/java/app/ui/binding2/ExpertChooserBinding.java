/*
 * Wraps the expert_chooser layout: a search bar and input, a result list, an empty-state text, a
 * not-connected panel with a retry button, and two included sub-layouts. inflate builds the tree
 * and passes the root to bind. bind resolves children in a fixed order and wraps each included
 * layout in its own binding. Only if every lookup succeeds does it call the private constructor.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for R.layout.expert_chooser. */
public final class ExpertChooserBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageButton actionBack;

  @NonNull public final TextView emptyStateText;

  @NonNull public final EditText inputSearch;

  @NonNull public final RecyclerView list;

  @NonNull public final LinearLayout notConnectedLayout;

  /**
   * Nested binding for an included layout; its own views were checked by
   * NavigationButtonsBinding.bind.
   */
  @NonNull public final NavigationButtonsBinding onboardingToolbar;

  @NonNull public final Button retryConnectBtn;

  @NonNull public final LinearLayout searchBar;

  @NonNull public final Button searchBtn;

  /**
   * Another nested binding, built from the view found under themed_title_light.
   */
  @NonNull public final TextViewBinding2 themedTitleLight;

  /**
   * Refers to the same LinearLayout as rootView; it is not a separate child view.
   */
  @NonNull public final LinearLayout rootContainer;

  private ExpertChooserBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageButton actionBack,
      @NonNull TextView emptyStateText,
      @NonNull EditText inputSearch,
      @NonNull RecyclerView list,
      @NonNull LinearLayout notConnectedLayout,
      @NonNull NavigationButtonsBinding onboardingToolbar,
      @NonNull Button retryConnectBtn,
      @NonNull LinearLayout searchBar,
      @NonNull Button searchBtn,
      @NonNull TextViewBinding2 themedTitleLight,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.emptyStateText = emptyStateText;
    this.inputSearch = inputSearch;
    this.list = list;
    this.notConnectedLayout = notConnectedLayout;
    this.onboardingToolbar = onboardingToolbar;
    this.retryConnectBtn = retryConnectBtn;
    this.searchBar = searchBar;
    this.searchBtn = searchBtn;
    this.themedTitleLight = themedTitleLight;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertChooserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expert_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first absent view, so with both list and searchBtn missing the error names
   * list, which is checked earlier. The root must be a LinearLayout or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static ExpertChooserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.action_back;
      ImageButton actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.notConnectedLayout;
      LinearLayout notConnectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (notConnectedLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_toolbar;
      View onboardingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (onboardingToolbar == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_onboardingToolbar =
          NavigationButtonsBinding.bind(onboardingToolbar);

      id = R.id.retryConnectBtn;
      Button retryConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryConnectBtn == null) {
        break missingId;
      }

      // This id is drawn from a different package's R class than its neighbours; the lookup still
      // matches only on the integer id within rootView's descendants.
      id = sdk.pendo.io.R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.themed_title_light;
      View themedTitleLight = ViewBindings.findChildViewById(rootView, id);
      if (themedTitleLight == null) {
        break missingId;
      }
      // Nested binds can throw their own missing-view error for ids inside the included layout,
      // before the remaining lookups here run.
      TextViewBinding2 binding_themedTitleLight = TextViewBinding2.bind(themedTitleLight);

      // Taken by cast because findChildViewById searches only descendants and cannot return the
      // root view itself.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new ExpertChooserBinding((LinearLayout) rootView, actionBack, emptyStateText,
          inputSearch, list, notConnectedLayout, binding_onboardingToolbar, retryConnectBtn,
          searchBar, searchBtn, binding_themedTitleLight, rootContainer);
    }
    // Reached only by a break; id holds the view that was missing, and getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
