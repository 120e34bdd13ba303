/*
 * Binds the credit_method_of_auth_fragment layout. inflate builds the view tree, and bind resolves
 * four required children by id into public final fields, throwing if any is absent. This class has
 * only the three-argument inflate, so callers always give a parent and say whether to attach.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUIRadioGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditMethodOfAuthFragmentBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a root of another type fails there with
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView howWasAuthGiven;

  public final TextView methodOfAuth;

  public final SNUIRadioGroup methodOfAuthForm;

  public final Button nextButton;

  private CreditMethodOfAuthFragmentBinding(ConstraintLayout rootView, TextView howWasAuthGiven,
      TextView methodOfAuth, SNUIRadioGroup methodOfAuthForm, Button nextButton) {
    this.rootView = rootView;
    this.howWasAuthGiven = howWasAuthGiven;
    this.methodOfAuth = methodOfAuth;
    this.methodOfAuthForm = methodOfAuthForm;
    this.nextButton = nextButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CreditMethodOfAuthFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the inflater returns the layout root, which is what bind
    // searches. The parent only supplies layout params; attaching, when requested, happens on the
    // next step and then needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_method_of_auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreditMethodOfAuthFragmentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The lookup order decides which view is reported when several are missing. If both
    // method_of_auth and next_button are absent, only method_of_auth is named, because the block
    // exits at the first failure.
    missingId: {
      id = R.id.how_was_auth_given;
      TextView howWasAuthGiven = ViewBindings.findChildViewById(rootView, id);
      if (howWasAuthGiven == null) {
        break missingId;
      }

      id = R.id.method_of_auth;
      TextView methodOfAuth = ViewBindings.findChildViewById(rootView, id);
      if (methodOfAuth == null) {
        break missingId;
      }

      id = R.id.method_of_auth_form;
      SNUIRadioGroup methodOfAuthForm = ViewBindings.findChildViewById(rootView, id);
      if (methodOfAuthForm == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new CreditMethodOfAuthFragmentBinding((ConstraintLayout) rootView, howWasAuthGiven,
          methodOfAuth, methodOfAuthForm, nextButton);
    }
    // id is reassigned before each lookup, so here it names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
