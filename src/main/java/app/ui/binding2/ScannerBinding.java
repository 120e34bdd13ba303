/*
 * Gives typed access to the views of the scanner layout. Either inflate overload builds the view
 * tree and passes its root to bind. bind finds fifteen children in a fixed order, throws naming
 * the first one absent, and otherwise hands them to the private constructor, so every public field
 * of a returned binding refers to a real view. The root must be a LinearLayout, and getRoot and
 * rootLayoutRef both return that same object.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class ScannerBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and read through getRoot, which narrows the interface's return type to LinearLayout.
   */
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout bottomBarLayout;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton flashToggle;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton goBackButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton scanCaptureButton;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout scanCaptureContainer;

  /**
   * The four scanGuide image views are bound separately, and each must exist in the layout for
   * bind to succeed.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView scanGuideBottomLeft;

  @androidx.annotation.NonNull
  public final android.widget.ImageView scanGuideBottomRight;

  @androidx.annotation.NonNull
  public final android.widget.ImageView scanGuideTopLeft;

  @androidx.annotation.NonNull
  public final android.widget.ImageView scanGuideTopRight;

  /**
   * scannerBtnPageIndex and scannerPageIndex are distinct TextViews with their own ids, and both
   * are required.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView scannerBtnPageIndex;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton scannerHelp;

  @androidx.annotation.NonNull
  public final android.widget.TextView scannerPageIndex;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout scannerViewContainer;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton toolbarChatButton;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout topBarLayout;

  /**
   * Assigned from the same cast of rootView as rootLayout, so it is the same object that getRoot()
   * returns.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootLayoutRef;

  /**
   * Private, so instances come only from bind, which has null-checked every view before this
   * point.
   */
  private ScannerBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout bottomBarLayout,
      @androidx.annotation.NonNull android.widget.ImageButton flashToggle,
      @androidx.annotation.NonNull android.widget.ImageButton goBackButton,
      @androidx.annotation.NonNull android.widget.ImageButton scanCaptureButton,
      @androidx.annotation.NonNull android.widget.FrameLayout scanCaptureContainer,
      @androidx.annotation.NonNull android.widget.ImageView scanGuideBottomLeft,
      @androidx.annotation.NonNull android.widget.ImageView scanGuideBottomRight,
      @androidx.annotation.NonNull android.widget.ImageView scanGuideTopLeft,
      @androidx.annotation.NonNull android.widget.ImageView scanGuideTopRight,
      @androidx.annotation.NonNull android.widget.TextView scannerBtnPageIndex,
      @androidx.annotation.NonNull android.widget.ImageButton scannerHelp,
      @androidx.annotation.NonNull android.widget.TextView scannerPageIndex,
      @androidx.annotation.NonNull android.widget.FrameLayout scannerViewContainer,
      @androidx.annotation.NonNull android.widget.ImageButton toolbarChatButton,
      @androidx.annotation.NonNull android.widget.LinearLayout topBarLayout,
      @androidx.annotation.NonNull android.widget.LinearLayout rootLayoutRef) {
    this.rootLayout = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.flashToggle = flashToggle;
    this.goBackButton = goBackButton;
    this.scanCaptureButton = scanCaptureButton;
    this.scanCaptureContainer = scanCaptureContainer;
    this.scanGuideBottomLeft = scanGuideBottomLeft;
    this.scanGuideBottomRight = scanGuideBottomRight;
    this.scanGuideTopLeft = scanGuideTopLeft;
    this.scanGuideTopRight = scanGuideTopRight;
    this.scannerBtnPageIndex = scannerBtnPageIndex;
    this.scannerHelp = scannerHelp;
    this.scannerPageIndex = scannerPageIndex;
    this.scannerViewContainer = scannerViewContainer;
    this.toolbarChatButton = toolbarChatButton;
    this.topBarLayout = topBarLayout;
    this.rootLayoutRef = rootLayoutRef;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes no parent, so the root's layout_ attributes take effect only when the caller later adds
   * the view to a container.
   */
  @androidx.annotation.NonNull
  public static ScannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added with
   * parent.addView.
   */
  @androidx.annotation.NonNull
  public static ScannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return parent rather than
    // the new view and bind would search the wrong tree. parent is passed only so the root gets
    // matching layout params.
    View root = inflater.inflate(R.layout.scanner, parent, false);
    // Adding by hand places the view as the parent's last child, keeping the layout params built
    // above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root from the scanner layout that other code inflated. Lookups stop at the
   * first missing id. Example: if flash_toggle is absent, bottom_bar_layout has already been
   * found, the break leaves id at R.id.flash_toggle, and the other thirteen ids are never
   * searched.
   */
  @androidx.annotation.NonNull
  public static ScannerBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Each failed null check breaks out of this labeled block to the throw after it; the return at
    // its end is the only normal exit.
    missingId: {
      id = R.id.bottom_bar_layout;
      android.widget.LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.flash_toggle;
      android.widget.ImageButton flashToggle = ViewBindings.findChildViewById(rootView, id);
      if (flashToggle == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      android.widget.ImageButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.scan_capture_button;
      android.widget.ImageButton scanCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCaptureButton == null) {
        break missingId;
      }

      id = R.id.scan_capture_container;
      android.widget.FrameLayout scanCaptureContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanCaptureContainer == null) {
        break missingId;
      }

      // findChildViewById casts to the declared type, so a view with this id that is not an
      // ImageView fails with ClassCastException instead of reaching the null check.
      id = R.id.scan_guide_bottom_left;
      android.widget.ImageView scanGuideBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (scanGuideBottomLeft == null) {
        break missingId;
      }

      id = R.id.scan_guide_bottom_right;
      android.widget.ImageView scanGuideBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (scanGuideBottomRight == null) {
        break missingId;
      }

      id = R.id.scan_guide_top_left;
      android.widget.ImageView scanGuideTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (scanGuideTopLeft == null) {
        break missingId;
      }

      id = R.id.scan_guide_top_right;
      android.widget.ImageView scanGuideTopRight = ViewBindings.findChildViewById(rootView, id);
      if (scanGuideTopRight == null) {
        break missingId;
      }

      id = R.id.scanner_btn_page_index;
      android.widget.TextView scannerBtnPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (scannerBtnPageIndex == null) {
        break missingId;
      }

      id = R.id.scanner_help;
      android.widget.ImageButton scannerHelp = ViewBindings.findChildViewById(rootView, id);
      if (scannerHelp == null) {
        break missingId;
      }

      id = R.id.scanner_page_index;
      android.widget.TextView scannerPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (scannerPageIndex == null) {
        break missingId;
      }

      id = R.id.scanner_view_container;
      android.widget.FrameLayout scannerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerViewContainer == null) {
        break missingId;
      }

      // toolbar_chat and top_bar_layout are also bound by DocSendBinding; this causes no clash
      // because each binding searches only under its own root.
      id = R.id.toolbar_chat;
      android.widget.ImageButton toolbarChatButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChatButton == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      android.widget.LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind requires rootView to be a LinearLayout and
      // throws ClassCastException otherwise.
      android.widget.LinearLayout rootLayoutRef = (android.widget.LinearLayout) rootView;

      return new ScannerBinding((android.widget.LinearLayout) rootView, bottomBarLayout, flashToggle,
          goBackButton, scanCaptureButton, scanCaptureContainer, scanGuideBottomLeft,
          scanGuideBottomRight, scanGuideTopLeft, scanGuideTopRight, scannerBtnPageIndex,
          scannerHelp, scannerPageIndex, scannerViewContainer, toolbarChatButton, topBarLayout,
          rootLayoutRef);
    }
    // Reached only through a break; getResourceName gives the missing id a readable name, and the
    // failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
