/*
 * Inflates or binds the home screen, whose root is an SNDrawerLayout, and exposes nine required
 * child views plus a nested toolbar binding. The inflate overloads create the view tree without
 * attaching it, add it to the parent only on request, and hand it to bind. bind looks up each
 * child by ID in a fixed order and stops at the first one missing. For the toolbar it finds the
 * container view and then delegates to DuToolbarBinding.bind. The finished binding holds every
 * reference as a final field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.contacts.views.ListCard;
import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.loans.client.s__27013.R;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final SNDrawerLayout rootView;

  /**
   * Refers to the same object as rootView; it is stored a second time so callers can reach the
   * drawer root as a public field.
   */
  @NonNull
  public final SNDrawerLayout root;

  @NonNull
  public final ImageView companyBanner;

  @NonNull
  public final LinearLayout getStarted;

  @NonNull
  public final ListCard listCard;

  @NonNull
  public final Button loanButton;

  @NonNull
  public final TextView loanText;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final LinearLayout quickLinksContainer;

  /**
   * A nested binding rather than a raw view: the included toolbar layout's own children are
   * reached through this object's fields.
   */
  @NonNull
  public final DuToolbarBinding toolbar;

  private HomeBinding(@NonNull SNDrawerLayout rootView, @NonNull SNDrawerLayout root,
      @NonNull ImageView companyBanner, @NonNull LinearLayout getStarted,
      @NonNull ListCard listCard, @NonNull Button loanButton, @NonNull TextView loanText,
      @NonNull ConstraintLayout mainLayout, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull LinearLayout profileContainer, @NonNull LinearLayout quickLinksContainer,
      @NonNull DuToolbarBinding toolbar) {
    this.rootView = rootView;
    this.root = root;
    this.companyBanner = companyBanner;
    this.getStarted = getStarted;
    this.listCard = listCard;
    this.loanButton = loanButton;
    this.loanText = loanText;
    this.mainLayout = mainLayout;
    this.swipeContainer = swipeContainer;
    this.profileContainer = profileContainer;
    this.quickLinksContainer = quickLinksContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SNDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the layout is inflated without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached; attaching is done separately below so that bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.home_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not an SNDrawerLayout fails with
      // ClassCastException before any missing-ID check.
      SNDrawerLayout root = (SNDrawerLayout) rootView;

      id = R.id.home_company_banner;
      ImageView companyBanner = ViewBindings.findChildViewById(rootView, id);
      if (companyBanner == null) {
        break missingId;
      }

      id = R.id.home_get_started;
      LinearLayout getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.home_list_card;
      ListCard listCard = ViewBindings.findChildViewById(rootView, id);
      if (listCard == null) {
        break missingId;
      }

      id = R.id.home_loan_button;
      Button loanButton = ViewBindings.findChildViewById(rootView, id);
      if (loanButton == null) {
        break missingId;
      }

      id = R.id.home_loan_text;
      TextView loanText = ViewBindings.findChildViewById(rootView, id);
      if (loanText == null) {
        break missingId;
      }

      id = R.id.home_main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.home_swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.profile_container;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.quick_links_container;
      LinearLayout quickLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickLinksContainer == null) {
        break missingId;
      }

      // Only the toolbar container is looked up here; its inner views are resolved by the nested
      // bind on the next line.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the container was found. Any exception from the nested bind leaves this
      // method directly, without going through the missing-ID message below.
      DuToolbarBinding binding_toolbar = DuToolbarBinding.bind(toolbar);

      return new HomeBinding((SNDrawerLayout) rootView, root, companyBanner, getStarted, listCard,
          loanButton, loanText, mainLayout, swipeContainer, profileContainer, quickLinksContainer,
          binding_toolbar);
    }
    // id holds the last ID attempted, which is the one that was null. For example, if
    // home_loan_text is missing, the four lookups before it succeed and the message names
    // home_loan_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
