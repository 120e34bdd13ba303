/*
 * Wraps an already-inflated LinearLayout search bar made of a search icon button, a clear icon
 * button and an EditText. bind is the only factory, so the caller supplies the root, for example
 * of an included layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton searchIcon;

  /**
   * Resolved from R.id.sn_clear_icon.
   */
  @NonNull
  public final ImageButton clearIcon;

  /**
   * Resolved from R.id.sn_search_text_view.
   */
  @NonNull
  public final EditText searchText;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton searchIcon,
      @NonNull ImageButton clearIcon, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The lookups run search icon, clear icon, then text. If the clear icon is missing, id holds
    // R.id.sn_clear_icon at the break and the text lookup is skipped.
    missingId: {
      id = R.id.search_icon;
      ImageButton searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.sn_clear_icon;
      ImageButton clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.sn_search_text_view;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new SearchBarBinding((LinearLayout) rootView, searchIcon, clearIcon, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
