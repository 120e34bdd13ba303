/*
 * Binds the profile layout: a LinearLayout root with a swipe-to-refresh container, a tab bar with
 * a pager, circular call, email, share and text buttons, dividers, an image, and two included
 * layouts. inflate produces the tree and delegates to bind. bind looks up thirteen ids in
 * alphabetical order and wraps the footer and toolbar includes in their own bindings. The first
 * missing id ends the search with an exception that names it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ralmetia.contacts.views.WrapContentViewPager;
import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUICircularButton;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final SNUICircularButton callButton;

  @NonNull
  public final SNUICircularButton emailButton;

  /**
   * Nested binding for the included footer, built from the include's root view rather than stored
   * as that view.
   */
  @NonNull
  public final ComplianceFooterBinding footer;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final TabLayout profileTab;

  @NonNull
  public final WrapContentViewPager profileTabViewPager;

  @NonNull
  public final ImageView profileTriangles;

  @NonNull
  public final SNUICircularButton shareButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final SNUICircularButton textButton;

  @NonNull
  public final View topDivider;

  /**
   * Nested binding for the included toolbar, built the same way as footer.
   */
  @NonNull
  public final ContactsToolbarBinding topToolbarInclude;

  /**
   * Private; bind is the only caller shown. The argument order there must follow this signature,
   * where several parameters share the SNUICircularButton or View types.
   */
  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull SNUICircularButton callButton, @NonNull SNUICircularButton emailButton,
      @NonNull ComplianceFooterBinding footer, @NonNull LinearLayout profileContainer,
      @NonNull TabLayout profileTab, @NonNull WrapContentViewPager profileTabViewPager,
      @NonNull ImageView profileTriangles, @NonNull SNUICircularButton shareButton,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull SNUICircularButton textButton,
      @NonNull View topDivider, @NonNull ContactsToolbarBinding topToolbarInclude) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.callButton = callButton;
    this.emailButton = emailButton;
    this.footer = footer;
    this.profileContainer = profileContainer;
    this.profileTab = profileTab;
    this.profileTabViewPager = profileTabViewPager;
    this.profileTriangles = profileTriangles;
    this.shareButton = shareButton;
    this.swipeContainer = swipeContainer;
    this.textButton = textButton;
    this.topDivider = topDivider;
    this.topToolbarInclude = topToolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself. Passing true to the inflater would
    // return parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.call_button;
      SNUICircularButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.email_button;
      SNUICircularButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      // The footer include is found by the id on its include tag and bound right away, before
      // profile_container is searched. The later lookups still search from the outer root, not
      // from inside the footer.
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ComplianceFooterBinding binding_footer = ComplianceFooterBinding.bind(footer);

      id = R.id.profile_container;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.profile_tab;
      TabLayout profileTab = ViewBindings.findChildViewById(rootView, id);
      if (profileTab == null) {
        break missingId;
      }

      id = R.id.profile_tab_viewPager;
      WrapContentViewPager profileTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileTabViewPager == null) {
        break missingId;
      }

      id = R.id.profile_triangles;
      ImageView profileTriangles = ViewBindings.findChildViewById(rootView, id);
      if (profileTriangles == null) {
        break missingId;
      }

      id = R.id.share_button;
      SNUICircularButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // The swipe container is found among the descendants like the other views. The root stays
      // the LinearLayout, not this refresh layout.
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.text_button;
      SNUICircularButton textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // This is the last lookup and the last nested bind. All thirteen ids must resolve before the
      // constructor is called.
      id = R.id.top_toolbar_include;
      View topToolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarInclude == null) {
        break missingId;
      }
      ContactsToolbarBinding binding_topToolbarInclude = ContactsToolbarBinding.bind(topToolbarInclude);

      // The LinearLayout cast of the root is checked only here. A root of another type fails with
      // ClassCastException after every child was found.
      return new ProfileBinding((LinearLayout) rootView, bottomDivider, callButton, emailButton,
          binding_footer, profileContainer, profileTab, profileTabViewPager, profileTriangles,
          shareButton, swipeContainer, textButton, topDivider, binding_topToolbarInclude);
    }
    // Example: a layout lacking email_button passes bottom_divider and call_button, breaks with id
    // at email_button, and never reaches the footer bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
