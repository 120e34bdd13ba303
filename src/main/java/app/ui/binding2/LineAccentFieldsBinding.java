/*
 * Wraps an already-inflated LinearLayout that holds an accent view and three text fields. bind is
 * the only factory, so the caller supplies the root view, for example from an included layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class LineAccentFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any class under R.id.line_accent is accepted.
   */
  @NonNull
  public final View lineAccent;

  /**
   * Resolved from R.id.ob_field1; field2 and field3 follow the same pattern.
   */
  @NonNull
  public final TextView field1;

  @NonNull
  public final TextView field2;

  @NonNull
  public final TextView field3;

  private LineAccentFieldsBinding(@NonNull LinearLayout rootView, @NonNull View lineAccent,
      @NonNull TextView field1, @NonNull TextView field2, @NonNull TextView field3) {
    this.rootView = rootView;
    this.lineAccent = lineAccent;
    this.field1 = field1;
    this.field2 = field2;
    this.field3 = field3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineAccentFieldsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Four lookups run in a fixed order. If only ob_field3 is absent, the first three succeed, id
    // ends as R.id.ob_field3, and the exception names it.
    missingId: {
      id = R.id.line_accent;
      View lineAccent = ViewBindings.findChildViewById(rootView, id);
      if (lineAccent == null) {
        break missingId;
      }

      id = R.id.ob_field1;
      TextView field1 = ViewBindings.findChildViewById(rootView, id);
      if (field1 == null) {
        break missingId;
      }

      id = R.id.ob_field2;
      TextView field2 = ViewBindings.findChildViewById(rootView, id);
      if (field2 == null) {
        break missingId;
      }

      id = R.id.ob_field3;
      TextView field3 = ViewBindings.findChildViewById(rootView, id);
      if (field3 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LineAccentFieldsBinding((LinearLayout) rootView, lineAccent, field1, field2,
          field3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
