/*
 * Binds the doc_request_item layout, a LinearLayout root holding one TextView. Only the
 * three-argument inflate exists here, so every caller names a parent (possibly null) and chooses
 * whether to attach.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class DocRequestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView docRequestTextView;

  private DocRequestItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView docRequestTextView) {
    this.rootView = rootView;
    this.docRequestTextView = docRequestTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the returned view is the item root. When the caller asks
    // to attach, addView below does it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.doc_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocRequestItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.doc_request_textView;
      TextView docRequestTextView = ViewBindings.findChildViewById(rootView, id);
      if (docRequestTextView == null) {
        break missingId;
      }

      // With a single lookup, the missing-ID message can only ever name doc_request_textView; a
      // root that is not a LinearLayout fails here with ClassCastException.
      return new DocRequestItemBinding((LinearLayout) rootView, docRequestTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
