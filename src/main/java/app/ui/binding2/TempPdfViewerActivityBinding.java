/*
 * Wraps temp_pdf_viewer_activity: a ConstraintLayout root with a FrameLayout container and an
 * included toolbar exposed as its own binding. inflate builds the tree and passes it to bind. bind
 * finds both children by id, and throws a NullPointerException naming whichever one is missing
 * first.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for R.layout.temp_pdf_viewer_activity. */
public final class TempPdfViewerActivityBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FrameLayout fragmentContainer;

  /**
   * Nested binding; its children were resolved by HomeToolbarBinding.bind during this class's
   * bind.
   */
  @NonNull public final HomeToolbarBinding whiteToolbar;

  private TempPdfViewerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull HomeToolbarBinding whiteToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.whiteToolbar = whiteToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempPdfViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempPdfViewerActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temp_pdf_viewer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The container is checked before the toolbar, so if both are missing the error names
   * fragment_container. The root must be a ConstraintLayout or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static TempPdfViewerActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.white_toolbar;
      View whiteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (whiteToolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is found; the nested bind may still throw for an id inside
      // the toolbar layout.
      HomeToolbarBinding binding_whiteToolbar = HomeToolbarBinding.bind(whiteToolbar);

      return new TempPdfViewerActivityBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_whiteToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
