/*
 * Gives typed access to the dashboard_tidbit layout: two label texts, two value texts and two
 * LinearLayouts named tidbits, all under a ConstraintLayout root. inflate creates the views and
 * bind resolves them by id. Several field names differ from their layout ids, so code that
 * searches the layout directly must use the ids: label2, tidbit1, tidbit2 and value2.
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
 * A view binding for the {@code dashboard_tidbit.xml} layout file.
 */
public final class DashboardTidbitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * Resolved from R.id.label2.
   */
  @NonNull
  public final TextView secondaryLabel;

  /**
   * Resolved from R.id.tidbit1.
   */
  @NonNull
  public final LinearLayout firstTidbit;

  /**
   * Resolved from R.id.tidbit2.
   */
  @NonNull
  public final LinearLayout secondTidbit;

  @NonNull
  public final TextView value;

  /**
   * Resolved from R.id.value2.
   */
  @NonNull
  public final TextView secondValue;

  private DashboardTidbitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull TextView secondaryLabel, @NonNull LinearLayout firstTidbit,
      @NonNull LinearLayout secondTidbit, @NonNull TextView value, @NonNull TextView secondValue) {
    this.rootView = rootView;
    this.label = label;
    this.secondaryLabel = secondaryLabel;
    this.firstTidbit = firstTidbit;
    this.secondTidbit = secondTidbit;
    this.value = value;
    this.secondValue = secondValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTidbitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload. It inflates with no parent and leaves the view detached, so the layout
    // params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTidbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by hand below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_tidbit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTidbitBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The six lookups run in a fixed order. If, say, label is present but label2 is missing, id
    // holds R.id.label2 at the break and the exception reports that name.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.tidbit1;
      LinearLayout firstTidbit = ViewBindings.findChildViewById(rootView, id);
      if (firstTidbit == null) {
        break missingId;
      }

      id = R.id.tidbit2;
      LinearLayout secondTidbit = ViewBindings.findChildViewById(rootView, id);
      if (secondTidbit == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value2;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown.
      return new DashboardTidbitBinding((ConstraintLayout) rootView, label, secondaryLabel,
          firstTidbit, secondTidbit, value, secondValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
