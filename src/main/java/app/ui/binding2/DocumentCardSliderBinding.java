/*
 * Binds the horizontally scrolling root of document_portal_card_slider and the single LinearLayout
 * inside it, named card_slider.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class DocumentCardSliderBinding implements ViewBinding {
  private final HorizontalScrollView rootView;

  public final LinearLayout cardSlider;

  private DocumentCardSliderBinding(HorizontalScrollView rootView, LinearLayout cardSlider) {
    this.rootView = rootView;
    this.cardSlider = cardSlider;
  }

  @Override
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  public static DocumentCardSliderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DocumentCardSliderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_portal_card_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentCardSliderBinding bind(View rootView) {
    // Only one child is required, so the lookup and the missing-view error sit inline without a
    // labeled block; a missing card_slider throws NullPointerException with its resource name.
    int id = R.id.card_slider;
    LinearLayout cardSlider = ViewBindings.findChildViewById(rootView, id);
    if (cardSlider == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs only after card_slider is found, so a wrong root class shows up as
    // ClassCastException and not as a missing view.
    return new DocumentCardSliderBinding((HorizontalScrollView) rootView, cardSlider);
  }
}
