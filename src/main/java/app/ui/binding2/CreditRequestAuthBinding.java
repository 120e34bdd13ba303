/*
 * Binds the credit authorization layout: a ConstraintLayout root with a card, an action button, a
 * free-text field, three text views and a nested scroll view. The inflate method creates the tree
 * and passes it to bind. bind checks seven children in order and throws on the first missing one,
 * so callers get every reference or none.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditRequestAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView authToRunCreditCardView;

  @NonNull
  public final Button creditRequestAuthButton;

  /**
   * Editable text field; bind only locates it and attaches no listeners, watchers or input
   * settings.
   */
  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView newTaskDescription;

  @NonNull
  public final TextView newTaskText;

  /**
   * Scroll container found below the root, not the root itself, since findChildViewById searches
   * only the root's descendants.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private CreditRequestAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView authToRunCreditCardView, @NonNull Button creditRequestAuthButton,
      @NonNull EditText descriptionEditText, @NonNull TextView infoText,
      @NonNull TextView newTaskDescription, @NonNull TextView newTaskText,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.authToRunCreditCardView = authToRunCreditCardView;
    this.creditRequestAuthButton = creditRequestAuthButton;
    this.descriptionEditText = descriptionEditText;
    this.infoText = infoText;
    this.newTaskDescription = newTaskDescription;
    this.newTaskText = newTaskText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditRequestAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still supplies layout params built
    // from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.credit_request_auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditRequestAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so the error path below can name exactly which
      // view is absent.
      id = R.id.auth_to_run_credit_card_view;
      CardView authToRunCreditCardView = ViewBindings.findChildViewById(rootView, id);
      if (authToRunCreditCardView == null) {
        break missingId;
      }

      id = R.id.credit_request_auth_button;
      Button creditRequestAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (creditRequestAuthButton == null) {
        break missingId;
      }

      id = R.id.description_edit_text;
      EditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.new_task_description;
      TextView newTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (newTaskDescription == null) {
        break missingId;
      }

      id = R.id.new_task_text;
      TextView newTaskText = ViewBindings.findChildViewById(rootView, id);
      if (newTaskText == null) {
        break missingId;
      }

      // Last lookup: if it fails, the other six have already been found and the message names the
      // scroll_view id.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type passes every
      // lookup and then throws ClassCastException.
      return new CreditRequestAuthBinding((ConstraintLayout) rootView, authToRunCreditCardView,
          creditRequestAuthButton, descriptionEditText, infoText, newTaskDescription, newTaskText,
          scrollView);
    }
    // Labels and local variables live in separate namespaces, so this String can share the name of
    // the block label above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
