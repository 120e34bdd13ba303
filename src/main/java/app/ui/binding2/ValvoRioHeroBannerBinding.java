/*
 * Binds a hero banner layout: a ConstraintLayout root with one image, a title and a subtitle. Each
 * inflate path ends in bind, which resolves the three children in image, subtitle, title order and
 * throws a NullPointerException naming the first one not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ValvoRioHeroBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView heroBannerImage;

  @NonNull
  public final TextView heroBannerSubtitle;

  @NonNull
  public final TextView heroBannerTitle;

  private ValvoRioHeroBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView heroBannerImage, @NonNull TextView heroBannerSubtitle,
      @NonNull TextView heroBannerTitle) {
    this.rootView = rootView;
    this.heroBannerImage = heroBannerImage;
    this.heroBannerSubtitle = heroBannerSubtitle;
    this.heroBannerTitle = heroBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValvoRioHeroBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching; the root gets no layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValvoRioHeroBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; attaching is handled separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.document_portal_hero_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValvoRioHeroBannerBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets a break carry the failing id out of the block; with
    // only the title missing, the first two lookups succeed and the error names hero_banner_title.
    missingId: {
      id = R.id.hero_banner_image;
      ImageView heroBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerImage == null) {
        break missingId;
      }

      id = R.id.hero_banner_subtitle;
      TextView heroBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.hero_banner_title;
      TextView heroBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerTitle == null) {
        break missingId;
      }

      return new ValvoRioHeroBannerBinding((ConstraintLayout) rootView, heroBannerImage,
          heroBannerSubtitle, heroBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the constant prefix with the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
