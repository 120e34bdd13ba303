/*
 * Wraps the single_select_text_view layout: a LinearLayout root holding a Material text input, a
 * TextInputLayout and an AppCompatTextView. inflate() builds the layout and optionally attaches
 * it, then bind() resolves the three children by ID in order. The result is either a binding whose
 * fields are all set or a NullPointerException naming the first ID not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleSelectTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText otherTextInput;

  @NonNull
  public final TextInputLayout otherTextLayout;

  @NonNull
  public final AppCompatTextView singleSelectTextButton;

  private SingleSelectTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText otherTextInput, @NonNull TextInputLayout otherTextLayout,
      @NonNull AppCompatTextView singleSelectTextButton) {
    this.rootView = rootView;
    this.otherTextInput = otherTextInput;
    this.otherTextLayout = otherTextLayout;
    this.singleSelectTextButton = singleSelectTextButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which
    // bind() needs. Attaching is then done by hand, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.single_select_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectTextBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The lookup order is other_text_input, other_text_layout, single_select_text_button. id is
    // updated before each search, so it names the failing view when a break jumps out.
    missingId: {
      id = R.id.other_text_input;
      TextInputEditText otherTextInput = ViewBindings.findChildViewById(rootView, id);
      if (otherTextInput == null) {
        break missingId;
      }

      id = R.id.other_text_layout;
      TextInputLayout otherTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherTextLayout == null) {
        break missingId;
      }

      id = R.id.single_select_text_button;
      // findChildViewById's result is cast to the declared type on assignment, so a view with this
      // ID that is not an AppCompatTextView fails with ClassCastException rather than reaching the
      // null check.
      AppCompatTextView singleSelectTextButton = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectTextButton == null) {
        break missingId;
      }

      return new SingleSelectTextBinding((LinearLayout) rootView, otherTextInput, otherTextLayout,
          singleSelectTextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
