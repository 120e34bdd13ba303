/*
 * Binds a TableRow toolbar holding a title text view, a done text view, six image buttons and a
 * RelativeLayout top bar. bind() resolves each child by ID in a fixed order and returns a binding
 * only if every one is present; otherwise it throws naming the first missing ID. Besides
 * getRoot(), the root is also exposed as the public field contentRow, so both refer to the same
 * TableRow. No inflate is offered, so callers bind a view they have already inflated or included.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView doneBtnRight;

  @NonNull
  public final ImageButton exitBtnRight;

  @NonNull
  public final ImageButton goBackButton;

  @NonNull
  public final ImageButton graphBtn;

  @NonNull
  public final ImageButton optionsBtn;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final ImageButton shareAmortBtn;

  @NonNull
  public final ImageButton toolbarChat;

  /**
   * Same object as the root. It is set from rootView in bind() rather than found by ID, so it can
   * never be the cause of a missing-view error.
   */
  @NonNull
  public final TableRow contentRow;

  @NonNull
  public final RelativeLayout topBarLayout;

  private ToolbarBinding(@NonNull TableRow rootView, @NonNull TextView doneBtnRight,
      @NonNull ImageButton exitBtnRight, @NonNull ImageButton goBackButton,
      @NonNull ImageButton graphBtn, @NonNull ImageButton optionsBtn,
      @NonNull TextView screenTitle, @NonNull ImageButton shareAmortBtn,
      @NonNull ImageButton toolbarChat, @NonNull TableRow contentRow,
      @NonNull RelativeLayout topBarLayout) {
    this.rootView = rootView;
    this.doneBtnRight = doneBtnRight;
    this.exitBtnRight = exitBtnRight;
    this.goBackButton = goBackButton;
    this.graphBtn = graphBtn;
    this.optionsBtn = optionsBtn;
    this.screenTitle = screenTitle;
    this.shareAmortBtn = shareAmortBtn;
    this.toolbarChat = toolbarChat;
    this.contentRow = contentRow;
    this.topBarLayout = topBarLayout;
  }

  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Nine of the ten view fields are looked up here. id tracks the latest attempt so that the
    // error path below can name whichever lookup failed first.
    missingId: {
      id = R.id.done_btn_right;
      TextView doneBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (doneBtnRight == null) {
        break missingId;
      }

      id = R.id.exit_btn_right;
      ImageButton exitBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (exitBtnRight == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      ImageButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.graph_btn;
      ImageButton graphBtn = ViewBindings.findChildViewById(rootView, id);
      if (graphBtn == null) {
        break missingId;
      }

      id = R.id.options_btn;
      ImageButton optionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtn == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.share_amort_btn;
      ImageButton shareAmortBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareAmortBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_chat;
      ImageButton toolbarChat = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChat == null) {
        break missingId;
      }

      // No ID lookup here: the root is cast to TableRow and reused. id keeps the toolbar_chat
      // value until the next assignment, which does no harm because that lookup already succeeded.
      TableRow contentRow = (TableRow) rootView;

      // Checked after the cast, so a root that is not a TableRow throws ClassCastException at the
      // cast above before this lookup ever runs.
      id = R.id.top_bar_layout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      return new ToolbarBinding((TableRow) rootView, doneBtnRight, exitBtnRight, goBackButton,
          graphBtn, optionsBtn, screenTitle, shareAmortBtn, toolbarChat, contentRow, topBarLayout);
    }
    // For example, a toolbar layout without graph_btn stops after goBackButton succeeds and
    // reports graph_btn, leaving options_btn and the later IDs unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
