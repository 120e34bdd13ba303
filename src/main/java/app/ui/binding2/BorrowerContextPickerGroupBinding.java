/*
 * Inflates or wraps a picker-group layout whose root is a LinearLayout, and exposes its icon and
 * title children as final fields. Both inflate overloads end in bind. bind looks up each required
 * child by id and either builds the binding or throws, so every binding it returns holds non-null
 * views. The constructor is private, so a binding can only come from inflate or bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BorrowerContextPickerGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TextView groupTitle;

  private BorrowerContextPickerGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupIcon, @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.groupIcon = groupIcon;
    this.groupTitle = groupTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerContextPickerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorrowerContextPickerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.borrower_context_picker_group, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent is dereferenced here, so a caller passing true must
      // also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowerContextPickerGroupBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be named in the error below.
    int id;
    // A null lookup breaks out of this block, skipping the return and landing on the throw. The
    // first missing id in lookup order is the one reported.
    missingId: {
      id = R.id.group_icon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. Any other root type fails here with a
      // ClassCastException, not the missing-view error.
      return new BorrowerContextPickerGroupBinding((LinearLayout) rootView, groupIcon, groupTitle);
    }
    // For example, with group_icon found and group_title absent, id still holds R.id.group_title,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
