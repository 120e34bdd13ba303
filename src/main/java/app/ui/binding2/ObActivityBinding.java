/*
 * Binds the ob_activity layout, a LinearLayout whose only bound child is a toolbar that carries
 * its own binding; bind finds the toolbar view and hands it to ToolbarBinding2.bind, so the outer
 * binding exposes the nested ToolbarBinding2 rather than the raw view.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.s__27013.R;

public final class ObActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding2 toolbar;

  private ObActivityBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ob_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObActivityBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the missing case throws directly,
    // using the resource name of R.id.toolbar.
    View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar)));
    }
    // Any exception raised while binding the toolbar's own children propagates out of this bind
    // unchanged.
    ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

    return new ObActivityBinding((LinearLayout) rootView, binding_toolbar);
  }
}
