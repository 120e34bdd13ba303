/*
 * Binds the du_findings_layout layout, whose root is a LinearLayout, to a nested toolbar binding
 * and a RecyclerView. inflate builds the view tree and hands its root to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one that is absent. The
 * toolbar child is wrapped by DuToolbarBinding.bind, so callers reach it through duToolbar rather
 * than as a plain View.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class DuFindingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DuToolbarBinding duToolbar;

  @NonNull
  public final RecyclerView findingsList;

  private DuFindingsLayoutBinding(@NonNull LinearLayout rootView, @NonNull DuToolbarBinding duToolbar,
      @NonNull RecyclerView findingsList) {
    this.rootView = rootView;
    this.duToolbar = duToolbar;
    this.findingsList = findingsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuFindingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuFindingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent.addView runs only when attachToParent is true, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.du_findings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuFindingsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.du_toolbar;
      View duToolbar = ViewBindings.findChildViewById(rootView, id);
      if (duToolbar == null) {
        break missingId;
      }
      // The toolbar lookup yields a plain View, which is handed to DuToolbarBinding.bind before
      // findings_list is looked up, so that call runs even when the list is absent.
      DuToolbarBinding binding_duToolbar = DuToolbarBinding.bind(duToolbar);

      id = R.id.findings_list;
      RecyclerView findingsList = ViewBindings.findChildViewById(rootView, id);
      if (findingsList == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException for any other root
      // type.
      return new DuFindingsLayoutBinding((LinearLayout) rootView, binding_duToolbar, findingsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
