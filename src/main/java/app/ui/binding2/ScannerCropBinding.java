/*
 * Binds the scanner_crop screen: a LinearLayout root with top and bottom bars, a crop image view
 * paired with a magnifier, a capture container, back and next controls, a help button and a
 * page-index label. inflate creates the tree and bind resolves ten required ids in a fixed order,
 * then records the root a second time as rootLayout. A missing id stops binding with a
 * NullPointerException that names it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;
import com.ralmetia.scanner.views.CropImageView;
import com.ralmetia.scanner.views.MagnifierView;

public final class ScannerCropBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout bottomBarLayout;

  public final MagnifierView cropMagnifier;

  /**
   * Declared as a TextView here, unlike the ImageButton of the same id in ContactsToolbarBinding,
   * so the view under goBackButton in this layout must be a TextView or the lookup throws
   * ClassCastException.
   */
  public final TextView goBackButton;

  public final CropImageView imageCropView;

  public final FrameLayout scanCaptureContainer;

  public final TextView scannerBtnNext;

  public final ImageButton scannerHelp;

  public final TextView scannerPageIndex;

  public final ImageButton toolbarChat;

  public final LinearLayout topBarLayout;

  /**
   * Refers to the same object as rootView; it is not looked up by id.
   */
  public final LinearLayout rootLayout;

  private ScannerCropBinding(LinearLayout rootView, LinearLayout bottomBarLayout,
      MagnifierView cropMagnifier, TextView goBackButton, CropImageView imageCropView,
      FrameLayout scanCaptureContainer, TextView scannerBtnNext, ImageButton scannerHelp,
      TextView scannerPageIndex, ImageButton toolbarChat, LinearLayout topBarLayout,
      LinearLayout rootLayout) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.cropMagnifier = cropMagnifier;
    this.goBackButton = goBackButton;
    this.imageCropView = imageCropView;
    this.scanCaptureContainer = scanCaptureContainer;
    this.scannerBtnNext = scannerBtnNext;
    this.scannerHelp = scannerHelp;
    this.scannerPageIndex = scannerPageIndex;
    this.toolbarChat = toolbarChat;
    this.topBarLayout = topBarLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScannerCropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScannerCropBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters during inflation; the view is attached by addView
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scanner_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScannerCropBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so on a break the message names exactly the
      // first view not found; for example, with crop_magnifier absent, the error names
      // crop_magnifier and image_crop_view is never searched.
      id = R.id.bottom_bar_layout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.crop_magnifier;
      MagnifierView cropMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (cropMagnifier == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      TextView goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.image_crop_view;
      // CropImageView and MagnifierView are custom classes; a view of another class under these
      // ids fails the implicit cast instead of being treated as missing.
      CropImageView imageCropView = ViewBindings.findChildViewById(rootView, id);
      if (imageCropView == null) {
        break missingId;
      }

      id = R.id.scan_capture_container;
      FrameLayout scanCaptureContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanCaptureContainer == null) {
        break missingId;
      }

      id = R.id.scanner_btn_next;
      TextView scannerBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (scannerBtnNext == null) {
        break missingId;
      }

      id = R.id.scanner_help;
      ImageButton scannerHelp = ViewBindings.findChildViewById(rootView, id);
      if (scannerHelp == null) {
        break missingId;
      }

      id = R.id.scanner_page_index;
      TextView scannerPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (scannerPageIndex == null) {
        break missingId;
      }

      id = R.id.toolbar_chat;
      ImageButton toolbarChat = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChat == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself; the cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ScannerCropBinding((LinearLayout) rootView, bottomBarLayout, cropMagnifier,
          goBackButton, imageCropView, scanCaptureContainer, scannerBtnNext, scannerHelp,
          scannerPageIndex, toolbarChat, topBarLayout, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
