/*
 * Binds borrower_document_portal_folder_fragment, whose SwipeRefreshLayout root wraps a
 * LinearLayout list. inflate creates the tree and passes it to bind. bind needs only one child
 * lookup, document_portal_list, and takes the refresh layout from the root itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class ValvoRioFolderBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout valvoRioList;

  /**
   * Same object as rootView, exposed under a second name; bind never looks it up by ID.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ValvoRioFolderBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout valvoRioList, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.valvoRioList = valvoRioList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValvoRioFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.borrower_document_portal_folder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValvoRioFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The Java field name and the resource ID differ here; only the ID, document_portal_list,
      // decides what is found.
      id = R.id.document_portal_list;
      LinearLayout valvoRioList = ViewBindings.findChildViewById(rootView, id);
      if (valvoRioList == null) {
        break missingId;
      }

      // A root that is not a SwipeRefreshLayout throws ClassCastException here, after the list has
      // been found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new ValvoRioFolderBinding((SwipeRefreshLayout) rootView, valvoRioList,
          refreshLayout);
    }
    // Only reached when valvoRioList is missing, the one lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
