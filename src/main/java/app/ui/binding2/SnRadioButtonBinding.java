/*
 * Gives typed access to the sn_radio_button layout: a RadioButton plus content and label texts
 * under a ConstraintLayout root. The three-argument inflate is the only inflate method, so callers
 * pass a parent or null explicitly. inflate builds the tree and bind resolves the three children
 * in a fixed order.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class SnRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.radio_button.
   */
  @NonNull
  public final RadioButton radioButton;

  /**
   * Resolved from R.id.radio_button_content.
   */
  @NonNull
  public final TextView content;

  /**
   * Resolved from R.id.radio_button_label.
   */
  @NonNull
  public final TextView label;

  private SnRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView content, @NonNull TextView label) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.content = content;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sn_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnRadioButtonBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // For example, if radio_button and radio_button_content exist but radio_button_label does not,
    // the third lookup breaks with R.id.radio_button_label in id and the exception names it.
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radio_button_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.radio_button_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new SnRadioButtonBinding((ConstraintLayout) rootView, radioButton, content, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
