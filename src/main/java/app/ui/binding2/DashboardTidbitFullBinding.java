/*
 * Gives typed access to the dashboard_tidbit_full layout: a single label, value and tidbit
 * container under a ConstraintLayout root. inflate creates the views and bind resolves them. The
 * ids label, tidbit1 and value match ids used by the two-tidbit dashboard layout, but each lookup
 * searches only under the given root, so the two bindings do not interfere.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

/**
 * A view binding for the {@code dashboard_tidbit_full.xml} layout file.
 */
public final class DashboardTidbitFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * Resolved from R.id.tidbit1, not from an id named tidbit.
   */
  @NonNull
  public final LinearLayout tidbit;

  @NonNull
  public final TextView value;

  private DashboardTidbitFullBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull LinearLayout tidbit, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.tidbit = tidbit;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTidbitFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the view is detached and the layout params on the XML root
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTidbitFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below, so a null parent fails at
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_tidbit_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTidbitFullBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // When a view is missing, id holds the id of the view that failed. For example, a missing
    // value leaves R.id.value in id and the exception names that resource.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tidbit1;
      LinearLayout tidbit = ViewBindings.findChildViewById(rootView, id);
      if (tidbit == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new DashboardTidbitFullBinding((ConstraintLayout) rootView, label, tidbit, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
