/*
 * Binds the list_card_item layout, whose root is itself a Button. There are no child lookups, so
 * bind only checks the view for null and casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.s__27013.R;

/**
 * A view binding for the {@code list_card_item.xml} layout file.
 */
public final class ListCardItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Refers to the same Button as the root, so button and getRoot() return one object.
   */
  @NonNull
  public final Button button;

  private ListCardItemBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings, this one does no id lookup, so the explicit null check below is
   * what reports a null root.
   */
  @NonNull
  public static ListCardItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-Button root fails here with ClassCastException.
    Button button = (Button) rootView;

    return new ListCardItemBinding((Button) rootView, button);
  }
}
