/*
 * Gives typed access to the views of the loan_milestone_list_item_v2 layout. inflate builds the
 * view tree and passes its root to bind, which can also take a root that was inflated elsewhere.
 * bind finds ten children in a fixed order, throws naming the first one absent, and otherwise
 * passes them all with the root to the private constructor, so no public field of a returned
 * binding is null. The root must be a ConstraintLayout and is exposed only through getRoot.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class LoanMilestoneItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and read through getRoot, which narrows the return type to ConstraintLayout.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Barrier is bound like any other child: the layout must give it this id, or
   * bind throws.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Barrier leftCircleBarrier;

  @androidx.annotation.NonNull
  public final android.widget.ImageView loanMilestoneCount;

  @androidx.annotation.NonNull
  public final android.widget.TextView loanMilestoneName;

  @androidx.annotation.NonNull
  public final android.widget.TextView loanMilestoneStep;

  @androidx.annotation.NonNull
  public final android.widget.ImageView milestoneCheck;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout milestoneContainer;

  @androidx.annotation.NonNull
  public final android.widget.TextView milestoneProgress;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Barrier rightCircleBarrier;

  /**
   * Typed as plain View, so only View methods are available here, and the lookup cannot fail on
   * type.
   */
  @androidx.annotation.NonNull
  public final android.view.View verticalLineBottom;

  @androidx.annotation.NonNull
  public final android.view.View verticalLineTop;

  /**
   * Private, because bind is the only caller and has already rejected null for every view it
   * passes.
   */
  private LoanMilestoneItemBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Barrier leftCircleBarrier,
      @androidx.annotation.NonNull android.widget.ImageView loanMilestoneCount,
      @androidx.annotation.NonNull android.widget.TextView loanMilestoneName,
      @androidx.annotation.NonNull android.widget.TextView loanMilestoneStep,
      @androidx.annotation.NonNull android.widget.ImageView milestoneCheck,
      @androidx.annotation.NonNull android.widget.LinearLayout milestoneContainer,
      @androidx.annotation.NonNull android.widget.TextView milestoneProgress,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Barrier rightCircleBarrier,
      @androidx.annotation.NonNull android.view.View verticalLineBottom,
      @androidx.annotation.NonNull android.view.View verticalLineTop) {
    this.rootLayout = rootView;
    this.leftCircleBarrier = leftCircleBarrier;
    this.loanMilestoneCount = loanMilestoneCount;
    this.loanMilestoneName = loanMilestoneName;
    this.loanMilestoneStep = loanMilestoneStep;
    this.milestoneCheck = milestoneCheck;
    this.milestoneContainer = milestoneContainer;
    this.milestoneProgress = milestoneProgress;
    this.rightCircleBarrier = rightCircleBarrier;
    this.verticalLineBottom = verticalLineBottom;
    this.verticalLineTop = verticalLineTop;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes take effect only once the caller
   * adds the view to a container.
   */
  @androidx.annotation.NonNull
  public static LoanMilestoneItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it with
   * addView.
   */
  @androidx.annotation.NonNull
  public static LoanMilestoneItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return parent and bind
    // would search the wrong tree. parent is still passed so the root gets layout params of the
    // right type.
    View root = inflater.inflate(R.layout.loan_milestone_list_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing id. Example: if milestone_check is absent, the break leaves
   * id at R.id.milestone_check, loan_milestone_count through loan_milestone_step have already been
   * found, and the last four are never searched before the throw.
   */
  @androidx.annotation.NonNull
  public static LoanMilestoneItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // A failed check breaks out of this labeled block to the throw after it; the return inside is
    // the only way to leave normally.
    missingId: {
      id = R.id.left_circle_barrier;
      androidx.constraintlayout.widget.Barrier leftCircleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftCircleBarrier == null) {
        break missingId;
      }

      id = R.id.loan_milestone_count;
      android.widget.ImageView loanMilestoneCount = ViewBindings.findChildViewById(rootView, id);
      if (loanMilestoneCount == null) {
        break missingId;
      }

      id = R.id.loan_milestone_name;
      android.widget.TextView loanMilestoneName = ViewBindings.findChildViewById(rootView, id);
      if (loanMilestoneName == null) {
        break missingId;
      }

      id = R.id.loan_milestone_step;
      android.widget.TextView loanMilestoneStep = ViewBindings.findChildViewById(rootView, id);
      if (loanMilestoneStep == null) {
        break missingId;
      }

      id = R.id.milestone_check;
      android.widget.ImageView milestoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (milestoneCheck == null) {
        break missingId;
      }

      // findChildViewById casts to the declared type, so a view with this id that is not a
      // LinearLayout throws ClassCastException here.
      id = R.id.milestone_container;
      android.widget.LinearLayout milestoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (milestoneContainer == null) {
        break missingId;
      }

      id = R.id.milestone_progress;
      android.widget.TextView milestoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (milestoneProgress == null) {
        break missingId;
      }

      id = R.id.right_circle_barrier;
      androidx.constraintlayout.widget.Barrier rightCircleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightCircleBarrier == null) {
        break missingId;
      }

      id = R.id.vertical_line_bottom;
      View verticalLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineBottom == null) {
        break missingId;
      }

      id = R.id.vertical_line_top;
      View verticalLineTop = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineTop == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind requires rootView to be a ConstraintLayout;
      // unlike the LinearLayout-rooted bindings, there is no second reference to the root.
      return new LoanMilestoneItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          leftCircleBarrier, loanMilestoneCount, loanMilestoneName, loanMilestoneStep,
          milestoneCheck, milestoneContainer, milestoneProgress, rightCircleBarrier,
          verticalLineBottom, verticalLineTop);
    }
    // Reached only by a break, with id naming the view that was missing; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
