/*
 * Gives typed access to the loan-details screen layout. This covers sections for access requests,
 * details, documents, letters and milestones; the lists, counters and buttons inside them; a
 * skeleton; two watermarks; and an embedded loading state. inflate builds the tree and passes its
 * root to bind, which checks thirty required entries in field order and builds a nested
 * LoadingStateBinding from the loading_state include along the way. The private constructor stores
 * them. Callers then show, hide and fill these views through the public fields, and getRoot
 * returns the FrameLayout to display.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUIAvatar;
import com.ralmetia.snui.widget.SNUICircularButton;

/** View binding for loan_details.xml: the views its screen reads. */
public final class LoanDetailsBinding implements ViewBinding {
  /**
   * The outermost FrameLayout given to bind. Every lookup below finds a descendant of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout accessRequestSection;

  @NonNull
  public final TextView createdOnText;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final Button docsButton;

  /**
   * The completed and requested document counters each come as a count text, icon and label, bound
   * as separate fields, so each part is reached and changed on its own.
   */
  @NonNull
  public final TextView docsCompletedCount;

  @NonNull
  public final ImageView docsCompletedIcon;

  @NonNull
  public final TextView docsCompletedLabel;

  /**
   * docsRatio and milestoneRatio are plain text views. This class only binds them and computes no
   * ratio.
   */
  @NonNull
  public final TextView docsRatio;

  @NonNull
  public final TextView docsRequestedCount;

  @NonNull
  public final ImageView docsRequestedIcon;

  @NonNull
  public final TextView docsRequestedLabel;

  /**
   * Two RecyclerViews are bound, documentsList and relatedContactsList, and each shows nothing
   * until an adapter is attached.
   */
  @NonNull
  public final RecyclerView documentsList;

  @NonNull
  public final LinearLayout dynamicLettersSection;

  /**
   * A nested binding over the loading_state include, not a view. Its progress bar is reached as
   * loadingState.progressBar and its root via loadingState.getRoot().
   */
  @NonNull
  public final LoadingStateBinding loadingState;

  /**
   * The section containers, from accessRequestSection to milestonesSection, are bound as
   * LinearLayouts, so children can be added or removed through ordinary ViewGroup calls.
   */
  @NonNull
  public final LinearLayout loanDetailsSection;

  @NonNull
  public final LinearLayout loanDocsSection;

  @NonNull
  public final SNUIAvatar loanForAvatar;

  @NonNull
  public final TextView loanForName;

  /**
   * Two separate ImageViews are bound, watermark and lockedWatermark, and this class does not
   * choose between them.
   */
  @NonNull
  public final ImageView lockedWatermark;

  @NonNull
  public final TextView milestoneRatio;

  @NonNull
  public final Button milestonesButton;

  @NonNull
  public final LinearLayout milestonesContainer;

  @NonNull
  public final LinearLayout milestonesSection;

  @NonNull
  public final RecyclerView relatedContactsList;

  @NonNull
  public final SNUICircularButton requestAccessButton;

  /**
   * scrollToDetailsButton and scrollView are bound separately, so any scrolling between them is
   * done by the caller through these fields.
   */
  @NonNull
  public final Button scrollToDetailsButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A SkeletonLayout, bound like any other view. Showing or hiding the placeholder is left to the
   * caller.
   */
  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final Button viewLettersButton;

  @NonNull
  public final ImageView watermark;

  /**
   * Thirty-one parameters: the root, then every field in alphabetical order, matching bind's final
   * call. Many neighbouring parameters share a type, so a misplaced argument compiles and binds
   * the wrong view.
   */
  private LoanDetailsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout accessRequestSection, @NonNull TextView createdOnText, @NonNull LinearLayout detailsSection, @NonNull Button docsButton, @NonNull TextView docsCompletedCount, @NonNull ImageView docsCompletedIcon, @NonNull TextView docsCompletedLabel, @NonNull TextView docsRatio, @NonNull TextView docsRequestedCount, @NonNull ImageView docsRequestedIcon, @NonNull TextView docsRequestedLabel, @NonNull RecyclerView documentsList, @NonNull LinearLayout dynamicLettersSection, @NonNull LoadingStateBinding loadingState, @NonNull LinearLayout loanDetailsSection, @NonNull LinearLayout loanDocsSection, @NonNull SNUIAvatar loanForAvatar, @NonNull TextView loanForName, @NonNull ImageView lockedWatermark, @NonNull TextView milestoneRatio, @NonNull Button milestonesButton, @NonNull LinearLayout milestonesContainer, @NonNull LinearLayout milestonesSection, @NonNull RecyclerView relatedContactsList, @NonNull SNUICircularButton requestAccessButton, @NonNull Button scrollToDetailsButton, @NonNull NestedScrollView scrollView, @NonNull SkeletonLayout skeleton, @NonNull Button viewLettersButton, @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.accessRequestSection = accessRequestSection;
    this.createdOnText = createdOnText;
    this.detailsSection = detailsSection;
    this.docsButton = docsButton;
    this.docsCompletedCount = docsCompletedCount;
    this.docsCompletedIcon = docsCompletedIcon;
    this.docsCompletedLabel = docsCompletedLabel;
    this.docsRatio = docsRatio;
    this.docsRequestedCount = docsRequestedCount;
    this.docsRequestedIcon = docsRequestedIcon;
    this.docsRequestedLabel = docsRequestedLabel;
    this.documentsList = documentsList;
    this.dynamicLettersSection = dynamicLettersSection;
    this.loadingState = loadingState;
    this.loanDetailsSection = loanDetailsSection;
    this.loanDocsSection = loanDocsSection;
    this.loanForAvatar = loanForAvatar;
    this.loanForName = loanForName;
    this.lockedWatermark = lockedWatermark;
    this.milestoneRatio = milestoneRatio;
    this.milestonesButton = milestonesButton;
    this.milestonesContainer = milestonesContainer;
    this.milestonesSection = milestonesSection;
    this.relatedContactsList = relatedContactsList;
    this.requestAccessButton = requestAccessButton;
    this.scrollToDetailsButton = scrollToDetailsButton;
    this.scrollView = scrollView;
    this.skeleton = skeleton;
    this.viewLettersButton = viewLettersButton;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater returns this layout's FrameLayout rather
    // than parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.loan_details, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so whichever check fails, missing() reports the id just
    // tried.
    int id;
    id = R.id.access_request_section;
    // findChildViewById searches only the root's descendants and returns the first hit in child
    // order. A view with the expected id but another type fails with ClassCastException on the
    // assignment.
    LinearLayout accessRequestSection = ViewBindings.findChildViewById(rootView, id);
    if (accessRequestSection == null) {
      throw missing(rootView, id);
    }
    id = R.id.created_on_text;
    TextView createdOnText = ViewBindings.findChildViewById(rootView, id);
    if (createdOnText == null) {
      throw missing(rootView, id);
    }
    id = R.id.details_section;
    LinearLayout detailsSection = ViewBindings.findChildViewById(rootView, id);
    if (detailsSection == null) {
      throw missing(rootView, id);
    }
    id = R.id.docs_button;
    Button docsButton = ViewBindings.findChildViewById(rootView, id);
    if (docsButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.docs_completed_count;
    TextView docsCompletedCount = ViewBindings.findChildViewById(rootView, id);
    if (docsCompletedCount == null) {
      throw missing(rootView, id);
    }
    id = R.id.docs_completed_icon;
    ImageView docsCompletedIcon = ViewBindings.findChildViewById(rootView, id);
    if (docsCompletedIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.docs_completed_label;
    TextView docsCompletedLabel = ViewBindings.findChildViewById(rootView, id);
    if (docsCompletedLabel == null) {
      throw missing(rootView, id);
    }
    id = R.id.docs_ratio;
    TextView docsRatio = ViewBindings.findChildViewById(rootView, id);
    if (docsRatio == null) {
      throw missing(rootView, id);
    }
    id = R.id.docs_requested_count;
    TextView docsRequestedCount = ViewBindings.findChildViewById(rootView, id);
    if (docsRequestedCount == null) {
      throw missing(rootView, id);
    }
    id = R.id.docs_requested_icon;
    ImageView docsRequestedIcon = ViewBindings.findChildViewById(rootView, id);
    if (docsRequestedIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.docs_requested_label;
    TextView docsRequestedLabel = ViewBindings.findChildViewById(rootView, id);
    if (docsRequestedLabel == null) {
      throw missing(rootView, id);
    }
    id = R.id.documents_list;
    RecyclerView documentsList = ViewBindings.findChildViewById(rootView, id);
    if (documentsList == null) {
      throw missing(rootView, id);
    }
    id = R.id.dynamic_letters_section;
    LinearLayout dynamicLettersSection = ViewBindings.findChildViewById(rootView, id);
    if (dynamicLettersSection == null) {
      throw missing(rootView, id);
    }
    id = R.id.loading_state;
    // Fetched as a plain View because it is only handed to LoadingStateBinding.bind, which
    // resolves the progress bar inside it.
    View loadingStateView = ViewBindings.findChildViewById(rootView, id);
    if (loadingStateView == null) {
      throw missing(rootView, id);
    }
    // Called after the presence check, so a missing include is reported here with loading_state. A
    // missing progress bar inside it is reported by LoadingStateBinding with progress_bar instead.
    LoadingStateBinding loadingState = LoadingStateBinding.bind(loadingStateView);
    // id is reassigned only after the nested bind, so the lookups resume with loan_details_section
    // as usual.
    id = R.id.loan_details_section;
    LinearLayout loanDetailsSection = ViewBindings.findChildViewById(rootView, id);
    if (loanDetailsSection == null) {
      throw missing(rootView, id);
    }
    id = R.id.loan_docs_section;
    LinearLayout loanDocsSection = ViewBindings.findChildViewById(rootView, id);
    if (loanDocsSection == null) {
      throw missing(rootView, id);
    }
    id = R.id.loan_for_avatar;
    SNUIAvatar loanForAvatar = ViewBindings.findChildViewById(rootView, id);
    if (loanForAvatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.loan_for_name;
    TextView loanForName = ViewBindings.findChildViewById(rootView, id);
    if (loanForName == null) {
      throw missing(rootView, id);
    }
    id = R.id.locked_watermark;
    ImageView lockedWatermark = ViewBindings.findChildViewById(rootView, id);
    if (lockedWatermark == null) {
      throw missing(rootView, id);
    }
    id = R.id.milestone_ratio;
    TextView milestoneRatio = ViewBindings.findChildViewById(rootView, id);
    if (milestoneRatio == null) {
      throw missing(rootView, id);
    }
    id = R.id.milestones_button;
    Button milestonesButton = ViewBindings.findChildViewById(rootView, id);
    if (milestonesButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.milestones_container;
    LinearLayout milestonesContainer = ViewBindings.findChildViewById(rootView, id);
    if (milestonesContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.milestones_section;
    LinearLayout milestonesSection = ViewBindings.findChildViewById(rootView, id);
    if (milestonesSection == null) {
      throw missing(rootView, id);
    }
    id = R.id.related_contacts_list;
    RecyclerView relatedContactsList = ViewBindings.findChildViewById(rootView, id);
    if (relatedContactsList == null) {
      throw missing(rootView, id);
    }
    // Looked up with the same generic call as the others, and the declared type SNUICircularButton
    // sets what the found view must be.
    id = R.id.request_access_button;
    SNUICircularButton requestAccessButton = ViewBindings.findChildViewById(rootView, id);
    if (requestAccessButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.scroll_to_details_button;
    Button scrollToDetailsButton = ViewBindings.findChildViewById(rootView, id);
    if (scrollToDetailsButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.scroll_view;
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView == null) {
      throw missing(rootView, id);
    }
    id = R.id.skeleton;
    SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
    if (skeleton == null) {
      throw missing(rootView, id);
    }
    id = R.id.view_letters_button;
    Button viewLettersButton = ViewBindings.findChildViewById(rootView, id);
    if (viewLettersButton == null) {
      throw missing(rootView, id);
    }
    // The last lookup: if watermark is missing, bind throws here after twenty-nine successful
    // checks, including the nested loading state.
    id = R.id.watermark;
    ImageView watermark = ViewBindings.findChildViewById(rootView, id);
    if (watermark == null) {
      throw missing(rootView, id);
    }
    // All thirty entries are non-null here. Only the cast of the root to FrameLayout can still
    // fail, with ClassCastException.
    return new LoanDetailsBinding((FrameLayout) rootView, accessRequestSection, createdOnText, detailsSection, docsButton, docsCompletedCount, docsCompletedIcon, docsCompletedLabel, docsRatio, docsRequestedCount, docsRequestedIcon, docsRequestedLabel, documentsList, dynamicLettersSection, loadingState, loanDetailsSection, loanDocsSection, loanForAvatar, loanForName, lockedWatermark, milestoneRatio, milestonesButton, milestonesContainer, milestonesSection, relatedContactsList, requestAccessButton, scrollToDetailsButton, scrollView, skeleton, viewLettersButton, watermark);
  }

  private static NullPointerException missing(View rootView, int id) {
    // getResourceName gives the full package:type/name of the id for the message. It throws
    // Resources.NotFoundException if the id is not in these resources.
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
