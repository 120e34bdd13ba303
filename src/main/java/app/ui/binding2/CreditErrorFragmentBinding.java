/*
 * Binds an error screen's ConstraintLayout root and five required children (a button, an icon and
 * three text views) to typed fields. inflate creates R.layout.credit_error_fragment and passes the
 * new root to bind. bind resolves each child by ID, then either builds the binding or throws
 * naming the first missing ID. The instance keeps only these references.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind or inflate.
 */
public final class CreditErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView gqlError;

  private CreditErrorFragmentBinding(@NonNull ConstraintLayout root, @NonNull Button errorButton,
      @NonNull ImageView errorIcon, @NonNull TextView errorMessage, @NonNull TextView errorTitle,
      @NonNull TextView gqlError) {
    this.root = root;
    this.errorButton = errorButton;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.gqlError = gqlError;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreditErrorFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are absent: error_button is
      // checked first and gql_error last.
      id = R.id.error_button;
      Button errorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.gql_error;
      TextView gqlError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gqlError == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type throws
      // ClassCastException rather than the missing-ID message.
      return new CreditErrorFragmentBinding((ConstraintLayout) rootView, errorButton, errorIcon,
          errorMessage, errorTitle, gqlError);
    }
    // Example: if both error_title and gql_error are missing, only error_title is named, because
    // the block exits at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CreditErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the returned view is the layout root itself; parent,
    // when given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.credit_error_fragment, parent, false);
    if (attachToParent) {
      // Attaching is done by hand and only when requested.
      parent.addView(root);
    }
    // Runs after the optional addView, so the root is already in parent if a required view then
    // turns out to be missing.
    return bind(root);
  }
}
