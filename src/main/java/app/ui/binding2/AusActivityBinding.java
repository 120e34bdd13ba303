/*
 * Binds the aus_activity layout to typed references. inflate builds the view tree from the layout
 * resource, then bind looks up each required child by id and passes them to the private
 * constructor, which stores them in public final fields. The children with ids du_assessment_view
 * and toolbar are not stored as raw views; they are wrapped by DuAssessmentViewBinding.bind and
 * DuToolbarBinding.bind, and their contents are reached through those nested binding objects. If
 * any child is missing, bind throws instead of returning a partial object, so every field of a
 * returned binding is set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUIButtonPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AusActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts the given
   * view to LinearLayout before storing it, so a root of another type fails there with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final LinearLayout ausDashboard;

  public final LinearLayout ausFindingsButton;

  public final LottieAnimationView ausLoadingAnimation;

  public final LinearLayout ausLoadingState;

  public final TextView ausNameText;

  /**
   * bind casts the generic result of findChildViewById to this type at the assignment. A view of a
   * different class under aus_run_button therefore fails with ClassCastException, not with the
   * missing-view error.
   */
  public final SNUIButtonPrimary ausRunButton;

  public final TextView ausSubmissionDateText;

  public final LinearLayout ausTitleBox;

  public final LinearLayout ausZeroState;

  public final ImageView ausZeroStateIllustration;

  public final TextView dtiLabel;

  public final TextView dtiText;

  /**
   * Holds the nested binding for the du_assessment_view subtree; the raw View found under that id
   * is not kept.
   */
  public final DuAssessmentViewBinding duAssessmentView;

  public final CardView duCard;

  public final TextView housingExpenseLabel;

  public final TextView housingExpenseText;

  public final TextView loanAmountText;

  public final TextView loanTypeLabel;

  public final TextView ltvLabel;

  public final TextView ltvText;

  public final TextView noteRateLabel;

  public final TextView noteRateText;

  /**
   * Holds the nested binding built from the view with id toolbar; the toolbar's children are
   * reached through this object.
   */
  public final DuToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AusActivityBinding(LinearLayout rootView, LinearLayout ausDashboard,
      LinearLayout ausFindingsButton, LottieAnimationView ausLoadingAnimation,
      LinearLayout ausLoadingState, TextView ausNameText, SNUIButtonPrimary ausRunButton,
      TextView ausSubmissionDateText, LinearLayout ausTitleBox, LinearLayout ausZeroState,
      ImageView ausZeroStateIllustration, TextView dtiLabel, TextView dtiText,
      DuAssessmentViewBinding duAssessmentView, CardView duCard, TextView housingExpenseLabel,
      TextView housingExpenseText, TextView loanAmountText, TextView loanTypeLabel, TextView ltvLabel,
      TextView ltvText, TextView noteRateLabel, TextView noteRateText,
      DuToolbarBinding toolbar) {
    this.rootView = rootView;
    this.ausDashboard = ausDashboard;
    this.ausFindingsButton = ausFindingsButton;
    this.ausLoadingAnimation = ausLoadingAnimation;
    this.ausLoadingState = ausLoadingState;
    this.ausNameText = ausNameText;
    this.ausRunButton = ausRunButton;
    this.ausSubmissionDateText = ausSubmissionDateText;
    this.ausTitleBox = ausTitleBox;
    this.ausZeroState = ausZeroState;
    this.ausZeroStateIllustration = ausZeroStateIllustration;
    this.dtiLabel = dtiLabel;
    this.dtiText = dtiText;
    this.duAssessmentView = duAssessmentView;
    this.duCard = duCard;
    this.housingExpenseLabel = housingExpenseLabel;
    this.housingExpenseText = housingExpenseText;
    this.loanAmountText = loanAmountText;
    this.loanTypeLabel = loanTypeLabel;
    this.ltvLabel = ltvLabel;
    this.ltvText = ltvText;
    this.noteRateLabel = noteRateLabel;
    this.noteRateText = noteRateText;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AusActivityBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  public static AusActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false in this call because inflate(..., true) would return the parent
    // rather than the layout root, and bind must search the layout root. The parent is still
    // passed so the inflater can generate layout params for the root.
    View root = inflater.inflate(R.layout.aus_activity, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AusActivityBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id of that lookup. The return inside the block runs only when every lookup
    // succeeds.
    missingId: {
      id = R.id.aus_dashboard;
      LinearLayout ausDashboard = ViewBindings.findChildViewById(rootView, id);
      if (ausDashboard == null) {
        break missingId;
      }

      id = R.id.aus_findings_button;
      LinearLayout ausFindingsButton = ViewBindings.findChildViewById(rootView, id);
      if (ausFindingsButton == null) {
        break missingId;
      }

      id = R.id.aus_loading_animation;
      LottieAnimationView ausLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ausLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.aus_loading_state;
      LinearLayout ausLoadingState = ViewBindings.findChildViewById(rootView, id);
      if (ausLoadingState == null) {
        break missingId;
      }

      id = R.id.aus_name_text;
      TextView ausNameText = ViewBindings.findChildViewById(rootView, id);
      if (ausNameText == null) {
        break missingId;
      }

      id = R.id.aus_run_button;
      SNUIButtonPrimary ausRunButton = ViewBindings.findChildViewById(rootView, id);
      if (ausRunButton == null) {
        break missingId;
      }

      id = R.id.aus_submission_date_text;
      TextView ausSubmissionDateText = ViewBindings.findChildViewById(rootView, id);
      if (ausSubmissionDateText == null) {
        break missingId;
      }

      id = R.id.aus_title_box;
      LinearLayout ausTitleBox = ViewBindings.findChildViewById(rootView, id);
      if (ausTitleBox == null) {
        break missingId;
      }

      id = R.id.aus_zero_state;
      LinearLayout ausZeroState = ViewBindings.findChildViewById(rootView, id);
      if (ausZeroState == null) {
        break missingId;
      }

      id = R.id.aus_zero_state_illustration;
      ImageView ausZeroStateIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ausZeroStateIllustration == null) {
        break missingId;
      }

      id = R.id.dti_label;
      TextView dtiLabel = ViewBindings.findChildViewById(rootView, id);
      if (dtiLabel == null) {
        break missingId;
      }

      id = R.id.dti_text;
      TextView dtiText = ViewBindings.findChildViewById(rootView, id);
      if (dtiText == null) {
        break missingId;
      }

      id = R.id.du_assessment_view;
      // Looked up as a plain View because only its presence is checked here; the next step wraps
      // it in its own binding.
      View duAssessmentView = ViewBindings.findChildViewById(rootView, id);
      if (duAssessmentView == null) {
        break missingId;
      }
      // Runs partway through the sequence, before du_card and the later ids are looked up.
      DuAssessmentViewBinding binding_duAssessmentView = DuAssessmentViewBinding.bind(duAssessmentView);

      id = R.id.du_card;
      CardView duCard = ViewBindings.findChildViewById(rootView, id);
      if (duCard == null) {
        break missingId;
      }

      id = R.id.housing_expense_label;
      TextView housingExpenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (housingExpenseLabel == null) {
        break missingId;
      }

      id = R.id.housing_expense_text;
      TextView housingExpenseText = ViewBindings.findChildViewById(rootView, id);
      if (housingExpenseText == null) {
        break missingId;
      }

      id = R.id.loan_amount_text;
      TextView loanAmountText = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountText == null) {
        break missingId;
      }

      id = R.id.loan_type_label;
      TextView loanTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanTypeLabel == null) {
        break missingId;
      }

      id = R.id.ltv_label;
      TextView ltvLabel = ViewBindings.findChildViewById(rootView, id);
      if (ltvLabel == null) {
        break missingId;
      }

      id = R.id.ltv_text;
      TextView ltvText = ViewBindings.findChildViewById(rootView, id);
      if (ltvText == null) {
        break missingId;
      }

      id = R.id.note_rate_label;
      TextView noteRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteRateLabel == null) {
        break missingId;
      }

      id = R.id.note_rate_text;
      TextView noteRateText = ViewBindings.findChildViewById(rootView, id);
      if (noteRateText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Like du_assessment_view, this is found as a plain View and checked only for presence
      // before being wrapped. It is the last lookup, so it is reached only after all the earlier
      // ones succeed.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DuToolbarBinding binding_toolbar = DuToolbarBinding.bind(toolbar);

      // Reached only when every lookup found its view, so none of these arguments is null.
      return new AusActivityBinding((LinearLayout) rootView, ausDashboard, ausFindingsButton,
          ausLoadingAnimation, ausLoadingState, ausNameText, ausRunButton, ausSubmissionDateText,
          ausTitleBox, ausZeroState, ausZeroStateIllustration, dtiLabel, dtiText,
          binding_duAssessmentView, duCard, housingExpenseLabel, housingExpenseText, loanAmountText,
          loanTypeLabel, ltvLabel, ltvText, noteRateLabel, noteRateText, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // aus_run_button gives a message ending in ":id/aus_run_button", which names the view in the
    // layout instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
