/*
 * Wraps the single TextView inflated from borrower_context_picker_title, which serves as both the
 * layout root and the title.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.app.R;

public final class BorrowerContextTitleBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView titleText;

  private BorrowerContextTitleBinding(TextView rootView, TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static BorrowerContextTitleBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the view is built without being attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static BorrowerContextTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.borrower_context_picker_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BorrowerContextTitleBinding bind(View rootView) {
    // Without this check a null root would pass the casts below and yield a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView titleText = (TextView) rootView;

    // Both arguments are the same view, so getRoot() and titleText return one object.
    return new BorrowerContextTitleBinding((TextView) rootView, titleText);
  }
}
