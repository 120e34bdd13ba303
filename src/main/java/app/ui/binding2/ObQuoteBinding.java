/*
 * Binds the quote screen layout ob_quote_fragment, whose LinearLayout root holds three spinners
 * and a RecyclerView product list. inflate builds the tree detached and optionally adds it to
 * parent. bind then resolves the four children by ID and returns them in one immutable holder.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class ObQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three spinners are distinct views found by distinct IDs, ob_field_spinner1 through
   * ob_field_spinner3.
   */
  @NonNull
  public final Spinner obFieldSpinner1;

  @NonNull
  public final Spinner obFieldSpinner2;

  @NonNull
  public final Spinner obFieldSpinner3;

  @NonNull
  public final RecyclerView productList;

  private ObQuoteBinding(@NonNull LinearLayout rootView, @NonNull Spinner obFieldSpinner1,
      @NonNull Spinner obFieldSpinner2, @NonNull Spinner obFieldSpinner3,
      @NonNull RecyclerView productList) {
    this.rootView = rootView;
    this.obFieldSpinner1 = obFieldSpinner1;
    this.obFieldSpinner2 = obFieldSpinner2;
    this.obFieldSpinner3 = obFieldSpinner3;
    this.productList = productList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is forced to false here so the inflater only reads layout params from parent;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.ob_quote_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObQuoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in field order, spinners first, so if both a spinner and product_list are
    // missing the spinner's ID is the one reported.
    missingId: {
      id = R.id.ob_field_spinner1;
      Spinner obFieldSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (obFieldSpinner1 == null) {
        break missingId;
      }

      id = R.id.ob_field_spinner2;
      Spinner obFieldSpinner2 = ViewBindings.findChildViewById(rootView, id);
      if (obFieldSpinner2 == null) {
        break missingId;
      }

      id = R.id.ob_field_spinner3;
      Spinner obFieldSpinner3 = ViewBindings.findChildViewById(rootView, id);
      if (obFieldSpinner3 == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after all four children are found.
      return new ObQuoteBinding((LinearLayout) rootView, obFieldSpinner1, obFieldSpinner2,
          obFieldSpinner3, productList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
