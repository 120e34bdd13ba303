/*
 * Inflates the folder header layout, or binds one already inflated, and exposes its title,
 * subtitle and description text views as final fields. Both inflate overloads end in bind, which
 * finds the three children in a fixed order and throws with the resource name of the first one
 * missing. The root must be a ConstraintLayout for the final cast to succeed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class FolderHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView folderDescription;

  @NonNull
  public final TextView folderSubtitle;

  @NonNull
  public final TextView folderTitle;

  private FolderHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView folderDescription, @NonNull TextView folderSubtitle,
      @NonNull TextView folderTitle) {
    this.rootView = rootView;
    this.folderDescription = folderDescription;
    this.folderSubtitle = folderSubtitle;
    this.folderTitle = folderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given layout params
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so that the parent still
    // supplies layout params but the view is not added yet. It is then added by hand below.
    // Because of this, the inflated view, not the parent, is always the root passed to bind.
    View root = inflater.inflate(R.layout.dashboard_folder_header, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookup order is description, subtitle, title. If, for example, only folder_title is
    // missing, the first two lookups succeed and the exception names folder_title.
    missingId: {
      id = R.id.folder_description;
      TextView folderDescription = ViewBindings.findChildViewById(rootView, id);
      if (folderDescription == null) {
        break missingId;
      }

      id = R.id.folder_subtitle;
      TextView folderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (folderSubtitle == null) {
        break missingId;
      }

      id = R.id.folder_title;
      TextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      return new FolderHeaderBinding((ConstraintLayout) rootView, folderDescription, folderSubtitle,
          folderTitle);
    }
    // Reached only through a break; id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
