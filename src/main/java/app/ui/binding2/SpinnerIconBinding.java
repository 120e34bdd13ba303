/*
 * Binds a LinearLayout row holding an SNUIAvatar and a TextView to typed fields. inflate creates
 * R.layout.spinner_icon_textview, optionally adds it to parent, then passes it to bind. bind
 * resolves both children by ID and throws naming the first missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.app.R;
import com.ralmetia.snui.widget.SNUIAvatar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind or inflate.
 */
public final class SpinnerIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SNUIAvatar spinnerAvatar;

  @NonNull
  public final TextView spinnerTextview;

  private SpinnerIconBinding(@NonNull LinearLayout root, @NonNull SNUIAvatar spinnerAvatar,
      @NonNull TextView spinnerTextview) {
    this.root = root;
    this.spinnerAvatar = spinnerAvatar;
    this.spinnerTextview = spinnerTextview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpinnerIconBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Checked first; if spinner_avatar is absent, spinner_textview is never looked up and only
      // the avatar ID is reported.
      id = R.id.spinner_avatar;
      SNUIAvatar spinnerAvatar = (SNUIAvatar) ViewBindings.findChildViewById(rootView, id);
      if (spinnerAvatar == null) {
        break missingId;
      }

      id = R.id.spinner_textview;
      TextView spinnerTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spinnerTextview == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed.
      return new SpinnerIconBinding((LinearLayout) rootView, spinnerAvatar, spinnerTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SpinnerIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root; parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.spinner_icon_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
