/*
 * Wraps an inflated partner_search layout: a LinearLayout root holding one required EditText,
 * found by id. Both inflate overloads inflate without attaching, add the root to the parent only
 * when asked, and then go through bind, so every instance comes from bind. A layout without
 * sn_search_text_view therefore fails at bind with a NullPointerException naming the resource, not
 * later when the field is used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.loans.client.s__27013.R;

/** View binding for partner_search.xml: the views its screen reads. */
public final class PartnerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText snSearchTextView;

  private PartnerSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText snSearchTextView) {
    this.rootView = rootView;
    this.snSearchTextView = snSearchTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand keeps the returned view as
    // the layout root itself, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.partner_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerSearchBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.sn_search_text_view;
    EditText snSearchTextView = ViewBindings.findChildViewById(rootView, id);
    if (snSearchTextView == null) {
      throw missing(rootView, id);
    }
    return new PartnerSearchBinding((LinearLayout) rootView, snSearchTextView);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
