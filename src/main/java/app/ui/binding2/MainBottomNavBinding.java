/*
 * Binds an existing SNBottomNav view and its children to typed fields. These are triples of
 * ImageButton, container and AppCompatTextView, plus two shadow views, bottom_bar_layout and
 * unread_dot. Only bind is offered, so this binding is built from a view that already exists and
 * never inflates anything itself. bind looks up thirty-seven children by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The root is stored twice, as
 * rootView and as bottomNav, so getRoot and bottomNav return the same SNBottomNav.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNBottomNav;
import com.ralmetia.loans.client.s__27013.R;

public final class MainBottomNavBinding implements ViewBinding {
  /**
   * The same object as bottomNav; bind casts the root view into both.
   */
  @NonNull
  private final SNBottomNav rootView;

  /**
   * activityFeedBtn, activityFeedBtnTab and activityFeedBtnTxt form one triple of button,
   * container and label, and most of the fields below follow the same pattern.
   */
  @NonNull
  public final ImageButton activityFeedBtn;

  @NonNull
  public final LinearLayout activityFeedBtnTab;

  @NonNull
  public final AppCompatTextView activityFeedBtnTxt;

  /**
   * Plain View fields: bind checks only that bb_bottom_bar_shadow and bb_bottom_bar_shadow2 exist,
   * not what class they are.
   */
  @NonNull
  public final View bbBottomBarShadow;

  @NonNull
  public final View bbBottomBarShadow2;

  /**
   * Not looked up by id: ViewBindings.findChildViewById searches only below the view it is given,
   * so the root itself is obtained by casting the view passed to bind.
   */
  @NonNull
  public final SNBottomNav bottomNav;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final ImageButton chatBtn;

  /**
   * chatBtnTab is a FrameLayout, unlike the LinearLayout containers of the other triples, so the
   * view under chatBtnTab must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout chatBtnTab;

  @NonNull
  public final AppCompatTextView chatBtnTxt;

  @NonNull
  public final ImageButton contactsBtn;

  /**
   * The contacts entry has a second button, container and label with the Second suffix; both sets
   * are required, so a layout lacking either makes bind throw.
   */
  @NonNull
  public final ImageButton contactsBtnSecond;

  @NonNull
  public final LinearLayout contactsBtnTab;

  @NonNull
  public final LinearLayout contactsBtnTabSecond;

  @NonNull
  public final AppCompatTextView contactsTxt;

  @NonNull
  public final AppCompatTextView contactsTxtSecond;

  @NonNull
  public final ImageButton docPortalBtn;

  @NonNull
  public final LinearLayout docPortalBtnTab;

  @NonNull
  public final AppCompatTextView docPortalBtnTxt;

  @NonNull
  public final ImageButton homeBtn;

  @NonNull
  public final LinearLayout homeBtnTab;

  @NonNull
  public final AppCompatTextView homeBtnTxt;

  @NonNull
  public final ImageButton infoBtn;

  @NonNull
  public final LinearLayout infoBtnTab;

  @NonNull
  public final AppCompatTextView infoBtnTxt;

  @NonNull
  public final ImageButton loansBtn;

  @NonNull
  public final LinearLayout loansBtnTab;

  @NonNull
  public final AppCompatTextView loansBtnTxt;

  @NonNull
  public final ImageButton myLoanBtn;

  @NonNull
  public final AppCompatTextView myLoanBtnTxt;

  /**
   * Spelled with a lower-case l, unlike myLoanBtn and myLoanBtnTxt, and bind fills it from
   * R.id.myloanBtnTab exactly as written.
   */
  @NonNull
  public final LinearLayout myloanBtnTab;

  @NonNull
  public final ImageButton rssBtn;

  @NonNull
  public final LinearLayout rssBtnTab;

  @NonNull
  public final AppCompatTextView rssBtnTxt;

  @NonNull
  public final ImageButton scanBtn;

  @NonNull
  public final LinearLayout scanBtnTab;

  @NonNull
  public final AppCompatTextView scanBtnTxt;

  /**
   * An ImageView bound from unread_dot, the last id that bind checks.
   */
  @NonNull
  public final ImageView unreadDot;

  /**
   * Private: the only caller is bind, which passes thirty-seven looked-up views plus the cast root
   * as bottomNav, all of them non-null.
   */
  private MainBottomNavBinding(@NonNull SNBottomNav rootView,
      @NonNull ImageButton activityFeedBtn, @NonNull LinearLayout activityFeedBtnTab,
      @NonNull AppCompatTextView activityFeedBtnTxt, @NonNull View bbBottomBarShadow,
      @NonNull View bbBottomBarShadow2, @NonNull SNBottomNav bottomNav,
      @NonNull LinearLayout bottomBarLayout, @NonNull ImageButton chatBtn,
      @NonNull FrameLayout chatBtnTab, @NonNull AppCompatTextView chatBtnTxt,
      @NonNull ImageButton contactsBtn, @NonNull ImageButton contactsBtnSecond,
      @NonNull LinearLayout contactsBtnTab, @NonNull LinearLayout contactsBtnTabSecond,
      @NonNull AppCompatTextView contactsTxt, @NonNull AppCompatTextView contactsTxtSecond,
      @NonNull ImageButton docPortalBtn, @NonNull LinearLayout docPortalBtnTab,
      @NonNull AppCompatTextView docPortalBtnTxt, @NonNull ImageButton homeBtn,
      @NonNull LinearLayout homeBtnTab, @NonNull AppCompatTextView homeBtnTxt,
      @NonNull ImageButton infoBtn, @NonNull LinearLayout infoBtnTab,
      @NonNull AppCompatTextView infoBtnTxt, @NonNull ImageButton loansBtn,
      @NonNull LinearLayout loansBtnTab, @NonNull AppCompatTextView loansBtnTxt,
      @NonNull ImageButton myLoanBtn, @NonNull AppCompatTextView myLoanBtnTxt,
      @NonNull LinearLayout myloanBtnTab, @NonNull ImageButton rssBtn,
      @NonNull LinearLayout rssBtnTab, @NonNull AppCompatTextView rssBtnTxt,
      @NonNull ImageButton scanBtn, @NonNull LinearLayout scanBtnTab,
      @NonNull AppCompatTextView scanBtnTxt, @NonNull ImageView unreadDot) {
    this.rootView = rootView;
    this.activityFeedBtn = activityFeedBtn;
    this.activityFeedBtnTab = activityFeedBtnTab;
    this.activityFeedBtnTxt = activityFeedBtnTxt;
    this.bbBottomBarShadow = bbBottomBarShadow;
    this.bbBottomBarShadow2 = bbBottomBarShadow2;
    this.bottomNav = bottomNav;
    this.bottomBarLayout = bottomBarLayout;
    this.chatBtn = chatBtn;
    this.chatBtnTab = chatBtnTab;
    this.chatBtnTxt = chatBtnTxt;
    this.contactsBtn = contactsBtn;
    this.contactsBtnSecond = contactsBtnSecond;
    this.contactsBtnTab = contactsBtnTab;
    this.contactsBtnTabSecond = contactsBtnTabSecond;
    this.contactsTxt = contactsTxt;
    this.contactsTxtSecond = contactsTxtSecond;
    this.docPortalBtn = docPortalBtn;
    this.docPortalBtnTab = docPortalBtnTab;
    this.docPortalBtnTxt = docPortalBtnTxt;
    this.homeBtn = homeBtn;
    this.homeBtnTab = homeBtnTab;
    this.homeBtnTxt = homeBtnTxt;
    this.infoBtn = infoBtn;
    this.infoBtnTab = infoBtnTab;
    this.infoBtnTxt = infoBtnTxt;
    this.loansBtn = loansBtn;
    this.loansBtnTab = loansBtnTab;
    this.loansBtnTxt = loansBtnTxt;
    this.myLoanBtn = myLoanBtn;
    this.myLoanBtnTxt = myLoanBtnTxt;
    this.myloanBtnTab = myloanBtnTab;
    this.rssBtn = rssBtn;
    this.rssBtnTab = rssBtnTab;
    this.rssBtnTxt = rssBtnTxt;
    this.scanBtn = scanBtn;
    this.scanBtnTab = scanBtnTab;
    this.scanBtnTxt = scanBtnTxt;
    this.unreadDot = unreadDot;
  }

  /**
   * Returns the same object that bottomNav holds.
   */
  @Override
  @NonNull
  public SNBottomNav getRoot() {
    return rootView;
  }

  /**
   * Expects a view that is an SNBottomNav; this class has no inflate method, so the caller must
   * already hold that view.
   */
  @NonNull
  public static MainBottomNavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before every lookup so that a break carries the id that failed. For
    // example, if chatBtnTab is absent, the seven lookups before it pass, and the message names
    // chatBtnTab's resource.
    missingId: {
      id = R.id.activityFeedBtn;
      ImageButton activityFeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedBtn == null) {
        break missingId;
      }

      id = R.id.activityFeedBtnTab;
      LinearLayout activityFeedBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedBtnTab == null) {
        break missingId;
      }

      id = R.id.activityFeedBtnTxt;
      AppCompatTextView activityFeedBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedBtnTxt == null) {
        break missingId;
      }

      id = R.id.bb_bottom_bar_shadow;
      View bbBottomBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (bbBottomBarShadow == null) {
        break missingId;
      }

      id = R.id.bb_bottom_bar_shadow2;
      View bbBottomBarShadow2 = ViewBindings.findChildViewById(rootView, id);
      if (bbBottomBarShadow2 == null) {
        break missingId;
      }

      // The cast runs after the two shadow lookups and before the rest, so a root of another type
      // throws ClassCastException here instead of a missing-view error for any later id.
      SNBottomNav bottomNav = (SNBottomNav) rootView;

      id = R.id.bottom_bar_layout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.chatBtn;
      ImageButton chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.chatBtnTab;
      FrameLayout chatBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (chatBtnTab == null) {
        break missingId;
      }

      id = R.id.chatBtnTxt;
      AppCompatTextView chatBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (chatBtnTxt == null) {
        break missingId;
      }

      // Lookups follow field order, so when several ids are absent, the exception names only the
      // first one in this order.
      id = R.id.contactsBtn;
      ImageButton contactsBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactsBtn == null) {
        break missingId;
      }

      id = R.id.contactsBtnSecond;
      ImageButton contactsBtnSecond = ViewBindings.findChildViewById(rootView, id);
      if (contactsBtnSecond == null) {
        break missingId;
      }

      id = R.id.contactsBtnTab;
      LinearLayout contactsBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (contactsBtnTab == null) {
        break missingId;
      }

      id = R.id.contactsBtnTabSecond;
      LinearLayout contactsBtnTabSecond = ViewBindings.findChildViewById(rootView, id);
      if (contactsBtnTabSecond == null) {
        break missingId;
      }

      id = R.id.contactsTxt;
      AppCompatTextView contactsTxt = ViewBindings.findChildViewById(rootView, id);
      if (contactsTxt == null) {
        break missingId;
      }

      id = R.id.contactsTxtSecond;
      AppCompatTextView contactsTxtSecond = ViewBindings.findChildViewById(rootView, id);
      if (contactsTxtSecond == null) {
        break missingId;
      }

      id = R.id.docPortalBtn;
      ImageButton docPortalBtn = ViewBindings.findChildViewById(rootView, id);
      if (docPortalBtn == null) {
        break missingId;
      }

      id = R.id.docPortalBtnTab;
      LinearLayout docPortalBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (docPortalBtnTab == null) {
        break missingId;
      }

      id = R.id.docPortalBtnTxt;
      AppCompatTextView docPortalBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (docPortalBtnTxt == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      ImageButton homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.homeBtnTab;
      LinearLayout homeBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (homeBtnTab == null) {
        break missingId;
      }

      id = R.id.homeBtnTxt;
      AppCompatTextView homeBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeBtnTxt == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      ImageButton infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.infoBtnTab;
      LinearLayout infoBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (infoBtnTab == null) {
        break missingId;
      }

      id = R.id.infoBtnTxt;
      AppCompatTextView infoBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoBtnTxt == null) {
        break missingId;
      }

      id = R.id.loansBtn;
      ImageButton loansBtn = ViewBindings.findChildViewById(rootView, id);
      if (loansBtn == null) {
        break missingId;
      }

      id = R.id.loansBtnTab;
      LinearLayout loansBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (loansBtnTab == null) {
        break missingId;
      }

      id = R.id.loansBtnTxt;
      AppCompatTextView loansBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (loansBtnTxt == null) {
        break missingId;
      }

      id = R.id.myLoanBtn;
      ImageButton myLoanBtn = ViewBindings.findChildViewById(rootView, id);
      if (myLoanBtn == null) {
        break missingId;
      }

      id = R.id.myLoanBtnTxt;
      AppCompatTextView myLoanBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (myLoanBtnTxt == null) {
        break missingId;
      }

      // Uses the lower-case myloanBtnTab id and is checked right after myLoanBtnTxt.
      id = R.id.myloanBtnTab;
      LinearLayout myloanBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (myloanBtnTab == null) {
        break missingId;
      }

      id = R.id.rssBtn;
      ImageButton rssBtn = ViewBindings.findChildViewById(rootView, id);
      if (rssBtn == null) {
        break missingId;
      }

      id = R.id.rssBtnTab;
      LinearLayout rssBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (rssBtnTab == null) {
        break missingId;
      }

      id = R.id.rssBtnTxt;
      AppCompatTextView rssBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (rssBtnTxt == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      ImageButton scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.scanBtnTab;
      LinearLayout scanBtnTab = ViewBindings.findChildViewById(rootView, id);
      if (scanBtnTab == null) {
        break missingId;
      }

      id = R.id.scanBtnTxt;
      AppCompatTextView scanBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (scanBtnTxt == null) {
        break missingId;
      }

      id = R.id.unread_dot;
      ImageView unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // Reached only after all thirty-seven lookups succeed; rootView is cast again here and is
      // the same object already held in bottomNav.
      return new MainBottomNavBinding((SNBottomNav) rootView, activityFeedBtn, activityFeedBtnTab,
          activityFeedBtnTxt, bbBottomBarShadow, bbBottomBarShadow2, bottomNav, bottomBarLayout,
          chatBtn, chatBtnTab, chatBtnTxt, contactsBtn, contactsBtnSecond, contactsBtnTab,
          contactsBtnTabSecond, contactsTxt, contactsTxtSecond, docPortalBtn, docPortalBtnTab,
          docPortalBtnTxt, homeBtn, homeBtnTab, homeBtnTxt, infoBtn, infoBtnTab, infoBtnTxt,
          loansBtn, loansBtnTab, loansBtnTxt, myLoanBtn, myLoanBtnTxt, myloanBtnTab, rssBtn,
          rssBtnTab, rssBtnTxt, scanBtn, scanBtnTab, scanBtnTxt, unreadDot);
    }
    // Runs only through a break; getResourceName turns the failed id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
