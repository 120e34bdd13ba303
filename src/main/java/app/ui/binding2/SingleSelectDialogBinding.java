/*
 * Binds the single_select_dialog layout, a LinearLayout root holding one ListView. inflate()
 * inflates the layout under the optional parent and passes the resulting root to bind(). bind()
 * finds the list by ID and returns the binding, or throws naming single_select_list if it is
 * absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView singleSelectList;

  private SingleSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView singleSelectList) {
    this.rootView = rootView;
    this.singleSelectList = singleSelectList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null. With it true, the parent receives the root
    // through addView after inflation, because inflating with attachToRoot true would return the
    // parent instead of this root.
    View root = inflater.inflate(R.layout.single_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectDialogBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.single_select_list;
      ListView singleSelectList = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SingleSelectDialogBinding((LinearLayout) rootView, singleSelectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
