/*
 * Binds a hero banner layout with a ConstraintLayout root holding an image, a title and a
 * subtitle. inflate loads layout document_portal_hero_benner_full_screen, optionally attaches it,
 * and passes the root to bind, which checks the three children and builds the binding. The
 * one-argument inflate is the no-parent shortcut.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.s__27013.R;

public final class ValvoRioHeroBannerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView heroBannerImage;

  @NonNull
  public final TextView heroBannerSubtitle;

  @NonNull
  public final TextView heroBannerTitle;

  private ValvoRioHeroBannerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView heroBannerImage, @NonNull TextView heroBannerSubtitle,
      @NonNull TextView heroBannerTitle) {
    this.rootView = rootView;
    this.heroBannerImage = heroBannerImage;
    this.heroBannerSubtitle = heroBannerSubtitle;
    this.heroBannerTitle = heroBannerTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValvoRioHeroBannerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the inflated root has no layout parameters from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValvoRioHeroBannerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation lets the parent supply layout parameters while addView below does the
    // attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.document_portal_hero_benner_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValvoRioHeroBannerBinding2 bind(@NonNull View rootView) {
    int id;
    // The order is image, subtitle, title; id keeps the last lookup, so with title and subtitle
    // both missing the exception names hero_banner_subtitle.
    missingId: {
      id = R.id.hero_banner_image;
      ImageView heroBannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heroBannerImage == null) {
        break missingId;
      }

      id = R.id.hero_banner_subtitle;
      TextView heroBannerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heroBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.hero_banner_title;
      TextView heroBannerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heroBannerTitle == null) {
        break missingId;
      }

      // The root is cast only at the end, so a non-ConstraintLayout root throws ClassCastException
      // after all three children are found.
      return new ValvoRioHeroBannerBinding2((ConstraintLayout) rootView, heroBannerImage,
          heroBannerSubtitle, heroBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
