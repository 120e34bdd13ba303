/*
 * Binds the scanner tips layout: a LinearLayout root holding a done button, four progress
 * indicator views, a title and a detail text, two images each inside its own container, and a
 * scroll view. Both inflate overloads end in bind, which looks up all twelve children in a set
 * order. It throws a NullPointerException naming the first one not found, so a returned binding
 * carries all twelve references plus the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScannerTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.btnDone, so the field name and the layout id differ.
   */
  @NonNull
  public final Button doneButton;

  /**
   * The four progress views are typed as plain View, so callers get no widget-specific methods
   * without a cast.
   */
  @NonNull
  public final View tipProgress1;

  @NonNull
  public final View tipProgress2;

  @NonNull
  public final View tipProgress3;

  @NonNull
  public final View tipProgress4;

  @NonNull
  public final TextView tipsDetail;

  @NonNull
  public final ImageView tipsImg1;

  /**
   * Container for tipsImg1; the image and its container are separate lookups, and either one
   * missing fails the bind.
   */
  @NonNull
  public final LinearLayout tipsImg1Container;

  @NonNull
  public final ImageView tipsImg2;

  @NonNull
  public final LinearLayout tipsImg2Container;

  @NonNull
  public final ScrollView tipsScrollView;

  @NonNull
  public final TextView tipsTitle;

  private ScannerTipsBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull View tipProgress1, @NonNull View tipProgress2, @NonNull View tipProgress3,
      @NonNull View tipProgress4, @NonNull TextView tipsDetail, @NonNull ImageView tipsImg1,
      @NonNull LinearLayout tipsImg1Container, @NonNull ImageView tipsImg2,
      @NonNull LinearLayout tipsImg2Container, @NonNull ScrollView tipsScrollView,
      @NonNull TextView tipsTitle) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.tipProgress1 = tipProgress1;
    this.tipProgress2 = tipProgress2;
    this.tipProgress3 = tipProgress3;
    this.tipProgress4 = tipProgress4;
    this.tipsDetail = tipsDetail;
    this.tipsImg1 = tipsImg1;
    this.tipsImg1Container = tipsImg1Container;
    this.tipsImg2 = tipsImg2;
    this.tipsImg2Container = tipsImg2Container;
    this.tipsScrollView = tipsScrollView;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build layout params from the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because attaching is done by hand
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.scanner_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup; with, say, tip_progress_3 missing, the first four
      // lookups pass and the error names tip_progress_3.
      id = R.id.btnDone;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.tip_progress_1;
      View tipProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (tipProgress1 == null) {
        break missingId;
      }

      id = R.id.tip_progress_2;
      View tipProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (tipProgress2 == null) {
        break missingId;
      }

      id = R.id.tip_progress_3;
      View tipProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (tipProgress3 == null) {
        break missingId;
      }

      id = R.id.tip_progress_4;
      View tipProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (tipProgress4 == null) {
        break missingId;
      }

      id = R.id.tips_detail;
      TextView tipsDetail = ViewBindings.findChildViewById(rootView, id);
      if (tipsDetail == null) {
        break missingId;
      }

      id = R.id.tips_img_1;
      ImageView tipsImg1 = ViewBindings.findChildViewById(rootView, id);
      if (tipsImg1 == null) {
        break missingId;
      }

      id = R.id.tips_img_1_container;
      LinearLayout tipsImg1Container = ViewBindings.findChildViewById(rootView, id);
      if (tipsImg1Container == null) {
        break missingId;
      }

      id = R.id.tips_img_2;
      ImageView tipsImg2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsImg2 == null) {
        break missingId;
      }

      id = R.id.tips_img_2_container;
      LinearLayout tipsImg2Container = ViewBindings.findChildViewById(rootView, id);
      if (tipsImg2Container == null) {
        break missingId;
      }

      id = R.id.tips_scroll_view;
      ScrollView tipsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tipsScrollView == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several parameters share the
      // View or LinearLayout type, so a swap would still compile.
      return new ScannerTipsBinding((LinearLayout) rootView, doneButton, tipProgress1, tipProgress2,
          tipProgress3, tipProgress4, tipsDetail, tipsImg1, tipsImg1Container, tipsImg2,
          tipsImg2Container, tipsScrollView, tipsTitle);
    }
    // Reached only through a break, with id set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
