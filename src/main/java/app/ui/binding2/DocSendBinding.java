/*
 * Gives typed access to the views of the doc_send layout so callers need no lookups by id. Either
 * inflate overload builds the view tree and hands its root to bind. bind finds each required child
 * in a fixed order, throws naming the first one absent, and otherwise passes them all to the
 * private constructor. Because bind is the constructor's only caller, every public field of a
 * returned binding refers to a real view. The root must be a LinearLayout, and that same object is
 * reachable through both getRoot and rootLayoutRef.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class DocSendBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and read through getRoot, which narrows the interface's View return type to
   * LinearLayout.
   */
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout docLoanContainer;

  @androidx.annotation.NonNull
  public final android.widget.AutoCompleteTextView docNameTextView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout docSendContainer;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout errorContainer;

  @androidx.annotation.NonNull
  public final android.widget.TextView errorMessage;

  @androidx.annotation.NonNull
  public final android.widget.TextView errorMessageCall;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout focusSink;

  @androidx.annotation.NonNull
  public final com.ralmetia.core.views.SNProgressBar progressBar;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout progressView;

  @androidx.annotation.NonNull
  public final android.widget.Spinner recipientSpinner;

  @androidx.annotation.NonNull
  public final android.widget.Button saveAsDraftButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView scannerReviewTitle;

  @androidx.annotation.NonNull
  public final android.widget.Button sendButton;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout successView;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton toolbarChatButton;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout topBarLayout;

  /**
   * Filled from the same cast of rootView as rootLayout, so this field and getRoot() return one
   * and the same object.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootLayoutRef;

  /**
   * Private, so the only instances are those bind builds after checking every argument for null;
   * the fields are therefore stored without further checks.
   */
  private DocSendBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout docLoanContainer,
      @androidx.annotation.NonNull android.widget.AutoCompleteTextView docNameTextView,
      @androidx.annotation.NonNull android.widget.LinearLayout docSendContainer,
      @androidx.annotation.NonNull android.widget.LinearLayout errorContainer,
      @androidx.annotation.NonNull android.widget.TextView errorMessage,
      @androidx.annotation.NonNull android.widget.TextView errorMessageCall,
      @androidx.annotation.NonNull android.widget.LinearLayout focusSink,
      @androidx.annotation.NonNull com.ralmetia.core.views.SNProgressBar progressBar,
      @androidx.annotation.NonNull android.widget.LinearLayout progressView,
      @androidx.annotation.NonNull android.widget.Spinner recipientSpinner,
      @androidx.annotation.NonNull android.widget.Button saveAsDraftButton,
      @androidx.annotation.NonNull android.widget.TextView scannerReviewTitle,
      @androidx.annotation.NonNull android.widget.Button sendButton,
      @androidx.annotation.NonNull android.widget.LinearLayout successView,
      @androidx.annotation.NonNull android.widget.ImageButton toolbarChatButton,
      @androidx.annotation.NonNull android.widget.LinearLayout topBarLayout,
      @androidx.annotation.NonNull android.widget.LinearLayout rootLayoutRef) {
    this.rootLayout = rootView;
    this.docLoanContainer = docLoanContainer;
    this.docNameTextView = docNameTextView;
    this.docSendContainer = docSendContainer;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.errorMessageCall = errorMessageCall;
    this.focusSink = focusSink;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.recipientSpinner = recipientSpinner;
    this.saveAsDraftButton = saveAsDraftButton;
    this.scannerReviewTitle = scannerReviewTitle;
    this.sendButton = sendButton;
    this.successView = successView;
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
   * Passes a null parent, so the inflater has no container to build layout params from and the
   * root's layout_ attributes take effect only once the caller adds the view somewhere.
   */
  @androidx.annotation.NonNull
  public static DocSendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the new view is added to it with
   * addView.
   */
  @androidx.annotation.NonNull
  public static DocSendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params for the root, but
    // attachToRoot stays false. With true, inflate would return parent instead of the new view,
    // and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.doc_send, parent, false);
    // Attaching by hand adds the view as the parent's last child, keeping the layout params built
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated from doc_send by other code. Lookups stop at the first missing
   * id, so views after it are never searched. Example: if docNameTextView is absent, the break
   * leaves id at R.id.docNameTextView, and the message ends with the resource name from
   * getResourceName, in the form package:id/docNameTextView.
   */
  @androidx.annotation.NonNull
  public static DocSendBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Every failed check breaks out of this labeled block to the error code after it; the return
    // at its end is the only normal exit.
    missingId: {
      id = R.id.docLoanContainer;
      android.widget.LinearLayout docLoanContainer = ViewBindings.findChildViewById(rootView, id);
      if (docLoanContainer == null) {
        break missingId;
      }

      id = R.id.docNameTextView;
      android.widget.AutoCompleteTextView docNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (docNameTextView == null) {
        break missingId;
      }

      // A missing view is reported by its resource name, doc_send_container, not by the field
      // name.
      id = R.id.doc_send_container;
      android.widget.LinearLayout docSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (docSendContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      android.widget.LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      android.widget.TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_message_call;
      android.widget.TextView errorMessageCall = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageCall == null) {
        break missingId;
      }

      id = R.id.focus_sink;
      android.widget.LinearLayout focusSink = ViewBindings.findChildViewById(rootView, id);
      if (focusSink == null) {
        break missingId;
      }

      // findChildViewById is generic and casts to the declared type, so a view with this id but
      // another class fails here with ClassCastException rather than at the null check.
      id = R.id.progressBar;
      com.ralmetia.core.views.SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressView;
      android.widget.LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recipientSpinner;
      android.widget.Spinner recipientSpinner = ViewBindings.findChildViewById(rootView, id);
      if (recipientSpinner == null) {
        break missingId;
      }

      id = R.id.saveAsDraftBtn;
      android.widget.Button saveAsDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAsDraftButton == null) {
        break missingId;
      }

      id = R.id.scanner_review_title;
      android.widget.TextView scannerReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (scannerReviewTitle == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      android.widget.Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.successView;
      android.widget.LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      // The ids toolbar_chat and top_bar_layout are also looked up by ScannerBinding; this causes
      // no clash because each binding searches only under its own root.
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

      // The root is not looked up by id but cast directly, so bind requires rootView to be a
      // LinearLayout and throws ClassCastException otherwise.
      android.widget.LinearLayout rootLayoutRef = (android.widget.LinearLayout) rootView;

      return new DocSendBinding((android.widget.LinearLayout) rootView, docLoanContainer,
          docNameTextView, docSendContainer, errorContainer, errorMessage, errorMessageCall,
          focusSink, progressBar, progressView, recipientSpinner, saveAsDraftButton,
          scannerReviewTitle, sendButton, successView, toolbarChatButton, topBarLayout,
          rootLayoutRef);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name for the
    // message, and the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
