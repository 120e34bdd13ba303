/*
 * Gives typed access to the links_view layout, whose root is a TableLayout holding a table row, an
 * included toolbar and a web view. inflate creates the tree and bind resolves the children. The
 * toolbar is wrapped in its own ToolbarBinding, so its inner views are reached through toolbar
 * rather than through fields here.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class LinksViewBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableRow row;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Holds the same object as the root, so table and getRoot() can be used interchangeably.
   */
  @NonNull
  public final TableLayout table;

  @NonNull
  public final WebView webView;

  private LinksViewBinding(@NonNull TableLayout rootView, @NonNull TableRow row,
      @NonNull ToolbarBinding toolbar, @NonNull TableLayout table, @NonNull WebView webView) {
    this.rootView = rootView;
    this.row = row;
    this.toolbar = toolbar;
    this.table = table;
    this.webView = webView;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinksViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the view stays detached and the layout params declared on the XML
    // root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached by hand below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.links_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinksViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.TableRow05;
      // Resolved from R.id.TableRow05.
      TableRow row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar gets its own binding. Any exception that ToolbarBinding.bind throws
      // leaves this method unchanged, without the message built below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // This is not a lookup, so id is not updated here and the root is reused as the table.
      TableLayout table = (TableLayout) rootView;

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LinksViewBinding((TableLayout) rootView, row, binding_toolbar, table, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
