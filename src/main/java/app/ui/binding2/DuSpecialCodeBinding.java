/*
 * Wraps an already-inflated view that holds two text views, a number and a text, under a
 * LinearLayout root. The class has no inflate method, so callers inflate or include the layout
 * themselves and then pass its root to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class DuSpecialCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeNum;

  @NonNull
  public final TextView codeText;

  private DuSpecialCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView codeNum,
      @NonNull TextView codeText) {
    this.rootView = rootView;
    this.codeNum = codeNum;
    this.codeText = codeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the LinearLayout root that contains both ids. A root of another type fails at
   * the cast below.
   */
  @NonNull
  public static DuSpecialCodeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // If du_special_code_num is missing, id keeps that value at the break, the exception names it,
    // and the text lookup never runs.
    missingId: {
      id = R.id.du_special_code_num;
      TextView codeNum = ViewBindings.findChildViewById(rootView, id);
      if (codeNum == null) {
        break missingId;
      }

      id = R.id.du_special_code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      return new DuSpecialCodeBinding((LinearLayout) rootView, codeNum, codeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
