/*
 * Gives typed access to the six child views of the credit_auth_borrower layout under a
 * ConstraintLayout root. Either inflate overload creates the view tree and hands it to bind, which
 * looks the children up in a fixed order and builds the binding only when every one is found.
 * Callers then fill in the avatar, texts, chevron and divider through the public fields; the
 * binding has no mutable state of its own.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUIAvatar;

public final class CreditAuthBorrowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SNUIAvatar avatar;

  @NonNull
  public final TextView authStatus;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  /**
   * The parameter order puts chevron before authStatus, which is not the field order, so a view
   * added here must sit in the same position in the call made by bind.
   */
  private CreditAuthBorrowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SNUIAvatar avatar, @NonNull ImageView chevron, @NonNull TextView authStatus,
      @NonNull View divider, @NonNull TextView name, @NonNull TextView type) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.authStatus = authStatus;
    this.chevron = chevron;
    this.divider = divider;
    this.name = name;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditAuthBorrowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the layout params declared on the XML root are not applied and
    // the view stays detached until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditAuthBorrowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; the view is attached just
    // below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.credit_auth_borrower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditAuthBorrowerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The lookups run in the order the constructor call needs them. For example, if
    // borrower_chevron is absent, id still holds R.id.borrower_chevron when the break happens, so
    // the exception names that resource and the later four lookups never run.
    missingId: {
      id = R.id.borrower_avatar;
      SNUIAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.borrower_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.borrower_cred_auth_status;
      TextView authStatus = ViewBindings.findChildViewById(rootView, id);
      if (authStatus == null) {
        break missingId;
      }

      id = R.id.borrower_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.borrower_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.borrower_type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The constructor is reached only after all six views have been found. The cast requires the
      // root to be a ConstraintLayout.
      return new CreditAuthBorrowerBinding((ConstraintLayout) rootView, avatar, chevron, authStatus,
          divider, name, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
