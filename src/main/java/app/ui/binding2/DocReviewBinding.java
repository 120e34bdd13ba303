/*
 * Builds the binding for a document-review layout whose root is a LinearLayout. It inflates or
 * wraps that layout and exposes its toolbar, page list, scan-adjust controls and zoom-view
 * children as final fields. Both inflate overloads end in bind. bind looks up twenty-three
 * children by id in a fixed order, reuses the root itself as rootLayout, and wraps one included
 * layout through ScanActionsBinding.bind. The first absent id stops bind with a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ortiz.touchview.TouchImageView;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocReviewBinding implements ViewBinding {
  /**
   * rootView and rootLayout end up holding the same LinearLayout. getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adjustDone;

  @NonNull
  public final LinearLayout controlBar;

  @NonNull
  public final TextView goBackButton;

  @NonNull
  public final LinearLayout pageListView;

  @NonNull
  public final FrameLayout pageViewport;

  @NonNull
  public final Spinner scanAdjustFilter;

  @NonNull
  public final ConstraintLayout scanAdjustOptions;

  @NonNull
  public final SeekBar scanAdjustSeekbar;

  @NonNull
  public final TextView scanCaptureButton;

  @NonNull
  public final Switch scanCleanBorders;

  @NonNull
  public final RecyclerView scanContainer;

  @NonNull
  public final LinearLayout scanContainerParent;

  @NonNull
  public final SNProgressBar scanDetailProgress;

  @NonNull
  public final Spinner scanDetailSpinner;

  @NonNull
  public final TextView scannerReviewTitle;

  @NonNull
  public final TextView sendDoc;

  @NonNull
  public final ImageButton toolbarChat;

  @NonNull
  public final LinearLayout topBarLayout;

  /**
   * rootLayout is never looked up by id. bind sets it to the root view, so it and getRoot refer to
   * the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TouchImageView zoomImage;

  @NonNull
  public final FrameLayout zoomImageParent;

  @NonNull
  public final LinearLayout zoomView;

  @NonNull
  public final LinearLayout zoomedControlBar;

  /**
   * zoomedPageFabMenu holds a nested binding, not a view. ScanActionsBinding.bind builds it from
   * the view found under zoomed_page_fab_menu, and that layout's own children are reached through
   * it.
   */
  @NonNull
  public final ScanActionsBinding zoomedPageFabMenu;

  private DocReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView adjustDone,
      @NonNull LinearLayout controlBar, @NonNull TextView goBackButton,
      @NonNull LinearLayout pageListView, @NonNull FrameLayout pageViewport,
      @NonNull Spinner scanAdjustFilter, @NonNull ConstraintLayout scanAdjustOptions,
      @NonNull SeekBar scanAdjustSeekbar, @NonNull TextView scanCaptureButton,
      @NonNull Switch scanCleanBorders, @NonNull RecyclerView scanContainer,
      @NonNull LinearLayout scanContainerParent, @NonNull SNProgressBar scanDetailProgress,
      @NonNull Spinner scanDetailSpinner, @NonNull TextView scannerReviewTitle,
      @NonNull TextView sendDoc, @NonNull ImageButton toolbarChat,
      @NonNull LinearLayout topBarLayout, @NonNull LinearLayout rootLayout,
      @NonNull TouchImageView zoomImage, @NonNull FrameLayout zoomImageParent,
      @NonNull LinearLayout zoomView, @NonNull LinearLayout zoomedControlBar,
      @NonNull ScanActionsBinding zoomedPageFabMenu) {
    this.rootView = rootView;
    this.adjustDone = adjustDone;
    this.controlBar = controlBar;
    this.goBackButton = goBackButton;
    this.pageListView = pageListView;
    this.pageViewport = pageViewport;
    this.scanAdjustFilter = scanAdjustFilter;
    this.scanAdjustOptions = scanAdjustOptions;
    this.scanAdjustSeekbar = scanAdjustSeekbar;
    this.scanCaptureButton = scanCaptureButton;
    this.scanCleanBorders = scanCleanBorders;
    this.scanContainer = scanContainer;
    this.scanContainerParent = scanContainerParent;
    this.scanDetailProgress = scanDetailProgress;
    this.scanDetailSpinner = scanDetailSpinner;
    this.scannerReviewTitle = scannerReviewTitle;
    this.sendDoc = sendDoc;
    this.toolbarChat = toolbarChat;
    this.topBarLayout = topBarLayout;
    this.rootLayout = rootLayout;
    this.zoomImage = zoomImage;
    this.zoomImageParent = zoomImageParent;
    this.zoomView = zoomView;
    this.zoomedControlBar = zoomedControlBar;
    this.zoomedPageFabMenu = zoomedPageFabMenu;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container, and attachToParent
    // is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done below, at most once.
    View root = inflater.inflate(R.layout.doc_review, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent is dereferenced here, so a caller passing true must
      // also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocReviewBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be named in the error below.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the return and landing on the
    // throw. Only the first missing id in this order is ever reported.
    missingId: {
      id = R.id.adjust_done;
      // The target type decides the cast. A view under adjust_done that is not a TextView throws
      // ClassCastException here instead of the missing-view error.
      TextView adjustDone = ViewBindings.findChildViewById(rootView, id);
      if (adjustDone == null) {
        break missingId;
      }

      id = R.id.control_bar;
      LinearLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      TextView goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.page_list_view;
      LinearLayout pageListView = ViewBindings.findChildViewById(rootView, id);
      if (pageListView == null) {
        break missingId;
      }

      id = R.id.page_viewport;
      FrameLayout pageViewport = ViewBindings.findChildViewById(rootView, id);
      if (pageViewport == null) {
        break missingId;
      }

      id = R.id.scan_adjust_filter;
      Spinner scanAdjustFilter = ViewBindings.findChildViewById(rootView, id);
      if (scanAdjustFilter == null) {
        break missingId;
      }

      id = R.id.scan_adjust_options;
      ConstraintLayout scanAdjustOptions = ViewBindings.findChildViewById(rootView, id);
      if (scanAdjustOptions == null) {
        break missingId;
      }

      id = R.id.scan_adjust_seekbar;
      SeekBar scanAdjustSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (scanAdjustSeekbar == null) {
        break missingId;
      }

      id = R.id.scan_capture_button;
      TextView scanCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCaptureButton == null) {
        break missingId;
      }

      id = R.id.scan_clean_borders;
      // The assignment target is android.widget.Switch, so the layout's view under
      // scan_clean_borders must be that type or a subclass.
      Switch scanCleanBorders = ViewBindings.findChildViewById(rootView, id);
      if (scanCleanBorders == null) {
        break missingId;
      }

      id = R.id.scan_container;
      RecyclerView scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.scan_container_parent;
      LinearLayout scanContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (scanContainerParent == null) {
        break missingId;
      }

      id = R.id.scan_detail_progress;
      SNProgressBar scanDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (scanDetailProgress == null) {
        break missingId;
      }

      id = R.id.scan_detail_spinner;
      Spinner scanDetailSpinner = ViewBindings.findChildViewById(rootView, id);
      if (scanDetailSpinner == null) {
        break missingId;
      }

      id = R.id.scanner_review_title;
      TextView scannerReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (scannerReviewTitle == null) {
        break missingId;
      }

      id = R.id.send_doc;
      TextView sendDoc = ViewBindings.findChildViewById(rootView, id);
      if (sendDoc == null) {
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

      // The root itself serves as rootLayout, so no lookup can fail here. A root that is not a
      // LinearLayout still throws ClassCastException, after the first eighteen lookups have
      // passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.zoom_image;
      TouchImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      id = R.id.zoom_image_parent;
      FrameLayout zoomImageParent = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageParent == null) {
        break missingId;
      }

      id = R.id.zoom_view;
      LinearLayout zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }

      id = R.id.zoomed_control_bar;
      LinearLayout zoomedControlBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomedControlBar == null) {
        break missingId;
      }

      id = R.id.zoomed_page_fab_menu;
      // This lookup is typed as a plain View because the view is the root of an included layout.
      // It is handed to ScanActionsBinding.bind below rather than stored directly.
      View zoomedPageFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (zoomedPageFabMenu == null) {
        break missingId;
      }
      // This runs only after the fab-menu root has been found. Any exception thrown inside
      // ScanActionsBinding.bind propagates out of this method without reaching the missing-view
      // error below.
      ScanActionsBinding binding_zoomedPageFabMenu = ScanActionsBinding.bind(zoomedPageFabMenu);

      // The root is cast again here for rootView. This cast cannot fail, since the earlier cast on
      // the same object has already succeeded.
      return new DocReviewBinding((LinearLayout) rootView, adjustDone, controlBar, goBackButton,
          pageListView, pageViewport, scanAdjustFilter, scanAdjustOptions, scanAdjustSeekbar,
          scanCaptureButton, scanCleanBorders, scanContainer, scanContainerParent,
          scanDetailProgress, scanDetailSpinner, scannerReviewTitle, sendDoc, toolbarChat,
          topBarLayout, rootLayout, zoomImage, zoomImageParent, zoomView, zoomedControlBar,
          binding_zoomedPageFabMenu);
    }
    // For example, if every lookup passes except zoomed_control_bar, id holds
    // R.id.zoomed_control_bar, and the message names it while zoomed_page_fab_menu is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
