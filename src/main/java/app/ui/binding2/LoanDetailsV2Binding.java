/*
 * Holds typed references to the views of the activity_loan_details_v2 layout and builds them in
 * one pass. Either inflate overload inflates that layout and hands the resulting root to bind.
 * bind looks up each required id under the root in a fixed order, wraps the toolbar include in its
 * own HomeToolbarBinding, and passes all results to the private constructor. The first id that
 * cannot be found stops the lookups and becomes a NullPointerException naming that id, so a
 * binding object exists only when every view was found. After construction the fields never
 * change, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.ralmetia.loans.client.app.R;
import com.ralmetia.snui.widget.SNUIAvatar;
import com.ralmetia.snui.widget.SNUIIconButton;

/**
 * Implements ViewBinding, whose one required method is getRoot. Every other field is public and
 * final, assigned once by the private constructor, so callers reach views as binding.someField
 * instead of through repeated findViewById calls. Instances come only from bind or the inflate
 * overloads, which makes the null checks in bind the single path to construction.
 */
public final class LoanDetailsV2Binding implements ViewBinding {
    /**
     * The layout root, kept private and exposed through getRoot. bind casts the incoming view to
     * ConstraintLayout only after all child lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as LinearLayout, so bind casts whatever view carries this id to LinearLayout. If
     * the layout changes that view's class, bind fails with ClassCastException instead of
     * returning. The same holds for every typed field below.
     */
    @NonNull
    public final LinearLayout allContactsActionable;

    @NonNull
    public final ImageView completedDocCircle;

    @NonNull
    public final TextView completedDocSubtitle;

    @NonNull
    public final TextView completedDocTitle;

    @NonNull
    public final LinearLayout docStatusActionable;

    @NonNull
    public final View docStatusActionableIconMask;

    @NonNull
    public final View docStatusActionableMask;

    @NonNull
    public final TextView docStatusActionableText;

    @NonNull
    public final ImageView docStatusArrow;

    @NonNull
    public final View docStatusCompletedCardMask;

    @NonNull
    public final View docStatusCompletedSubtitleCardMask;

    @NonNull
    public final View docStatusCompletedTitleCardMask;

    @NonNull
    public final LinearLayout docStatusContainer;

    @NonNull
    public final View docStatusHeaderMask;

    @NonNull
    public final View docStatusRequestedCardMask;

    @NonNull
    public final View docStatusRequestedSubtitleCardMask;

    @NonNull
    public final View docStatusRequestedTitleCardMask;

    /**
     * A ConstraintLayout Group draws nothing itself. Changing its visibility or elevation is
     * applied to each view it references in the layout, so toggling this one field shows or hides
     * a whole block of views together.
     */
    @NonNull
    public final Group docStatusSection;

    @NonNull
    public final TextView docStatusSectionHeader;

    /**
     * One of three plain View fields, with secondSkeletonBreak and thirdSkeletonBreak. The binding
     * treats them like any other required view and gives them no behavior of its own.
     */
    @NonNull
    public final View firstSkeletonBreak;

    @NonNull
    public final View letterActionableIconMask;

    @NonNull
    public final View letterActionableMask;

    @NonNull
    public final View letterCardAction1Mask;

    @NonNull
    public final View letterCardAction2Mask;

    @NonNull
    public final View letterCardIcon1Mask;

    @NonNull
    public final View letterCardIcon2Mask;

    @NonNull
    public final View letterCardProfile1Mask;

    @NonNull
    public final View letterCardProfile2Mask;

    @NonNull
    public final View letterCardSubtitle1Mask;

    @NonNull
    public final View letterCardSubtitle2Mask;

    @NonNull
    public final View letterCardTitle1Mask;

    @NonNull
    public final View letterCardTitle2Mask;

    @NonNull
    public final View letterHeaderMask;

    /**
     * The binding sets no adapter or layout manager on this list. The calling code must attach
     * both, since a RecyclerView without a layout manager lays out no items.
     */
    @NonNull
    public final RecyclerView letterRecyclerView;

    @NonNull
    public final CardView letterRecyclerViewCard;

    @NonNull
    public final Group letterSection;

    @NonNull
    public final TextView letterSectionHeader;

    /**
     * Another Group. Which views it toggles is decided by the referenced ids in the layout, not by
     * anything in this class.
     */
    @NonNull
    public final Group loanDetailsContentContainer;

    /**
     * Typed as NestedScrollView, so callers can use its scroll methods, such as scrollTo or
     * fullScroll, without a cast.
     */
    @NonNull
    public final NestedScrollView loanDetailsV2Scrollview;

    /**
     * Not a view but the binding of the included toolbar layout. bind finds the include's root as
     * a plain View and wraps it with HomeToolbarBinding.bind. Toolbar children are therefore
     * reached through this object, not through fields here.
     */
    @NonNull
    public final HomeToolbarBinding loanDetailsV2Toolbar;

    @NonNull
    public final View loanForActionableIconMask;

    @NonNull
    public final View loanForActionableMask;

    /**
     * Typed as SNUIAvatar, so that widget's own methods are usable without a cast. The binding
     * only stores the reference.
     */
    @NonNull
    public final SNUIAvatar loanForAvatar;

    @NonNull
    public final ConstraintLayout loanForCardContents;

    @NonNull
    public final View loanForCardMask;

    @NonNull
    public final CardView loanForCell;

    @NonNull
    public final View loanForHeaderMask;

    @NonNull
    public final TextView loanForHeading;

    /**
     * A Guideline is a ConstraintLayout helper that is never drawn, and its starting position
     * comes from the layout. Holding a reference lets code move it at runtime, for example with
     * setGuidePercent or setGuidelineBegin.
     */
    @NonNull
    public final Guideline loanForProfileGuideline;

    @NonNull
    public final TextView loanForSubheading;

    @NonNull
    public final View loanForSubtitleMask;

    @NonNull
    public final View loanForTitleMask;

    @NonNull
    public final Group loanHeaderSection;

    @NonNull
    public final TextView loanHeaderSectionHeader;

    @NonNull
    public final LinearLayout loanMilestonesActionable;

    @NonNull
    public final TextView loanMilestonesActionableText;

    /**
     * CardView from androidx.cardview. Card properties such as radius and elevation can be changed
     * through it at runtime, for example with setRadius or setCardElevation.
     */
    @NonNull
    public final CardView loanMilestonesCard;

    /**
     * The binding adds no children to this container and reads none from it. It only stores the
     * reference.
     */
    @NonNull
    public final LinearLayout loanMilestonesContainer;

    @NonNull
    public final Group loanMilestonesSection;

    @NonNull
    public final TextView loanMilestonesSectionHeader;

    /**
     * The binding neither reads nor sets this guideline's position. It and percent65Guideline only
     * give callers handles to whatever values the layout defines.
     */
    @NonNull
    public final Guideline percent50Guideline;

    @NonNull
    public final Guideline percent65Guideline;

    @NonNull
    public final CardView relatedContactRecyclerCard;

    /**
     * Like letterRecyclerView, this list gets no adapter or layout manager from this class.
     */
    @NonNull
    public final RecyclerView relatedContactsRecyclerView;

    @NonNull
    public final Group relatedContactsSection;

    @NonNull
    public final TextView relatedContactsSectionHeader;

    /**
     * Typed as SNUIIconButton. No click listener or state is applied during binding, so any
     * listener must be attached by the code that owns this binding.
     */
    @NonNull
    public final SNUIIconButton requestAccessButton;

    @NonNull
    public final TextView requestAccessHeader;

    @NonNull
    public final ImageView requestAccessSnWatermark;

    @NonNull
    public final TextView requestAccessSubheader;

    @NonNull
    public final ImageView requestAccessWatermark;

    /**
     * A Group with id request_loan_access_container. As with the other groups, toggling its
     * visibility changes only the views the layout lists as its references.
     */
    @NonNull
    public final Group requestLoanAccessContainer;

    @NonNull
    public final ImageView requestedDocCircle;

    @NonNull
    public final TextView requestedDocSubtitle;

    @NonNull
    public final TextView requestedDocTitle;

    @NonNull
    public final View secondSkeletonBreak;

    /**
     * SkeletonLayout from the skeletonlayout library, which can cover its children with
     * placeholder shapes and reveal them again. The binding only stores the reference; switching
     * between the two states is up to the caller.
     */
    @NonNull
    public final SkeletonLayout skeletonContainer;

    @NonNull
    public final ImageView snWatermark;

    @NonNull
    public final View thirdSkeletonBreak;

    /**
     * Last field. Fields, constructor parameters and the lookups in bind all follow the same
     * alphabetical order of resource id names, which keeps the three lists easy to compare when a
     * view is added.
     */
    @NonNull
    public final LinearLayout viewAllLettersActionable;

    /**
     * Private, so only bind calls it, after every argument has been null-checked. It takes the
     * root plus one argument per field. Many consecutive parameters share the type View, so the
     * compiler cannot catch two of them passed in swapped order. The argument list in bind must
     * stay in the same order as this parameter list.
     */
    private LoanDetailsV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout allContactsActionable,
            @NonNull ImageView completedDocCircle,
            @NonNull TextView completedDocSubtitle,
            @NonNull TextView completedDocTitle,
            @NonNull LinearLayout docStatusActionable,
            @NonNull View docStatusActionableIconMask,
            @NonNull View docStatusActionableMask,
            @NonNull TextView docStatusActionableText,
            @NonNull ImageView docStatusArrow,
            @NonNull View docStatusCompletedCardMask,
            @NonNull View docStatusCompletedSubtitleCardMask,
            @NonNull View docStatusCompletedTitleCardMask,
            @NonNull LinearLayout docStatusContainer,
            @NonNull View docStatusHeaderMask,
            @NonNull View docStatusRequestedCardMask,
            @NonNull View docStatusRequestedSubtitleCardMask,
            @NonNull View docStatusRequestedTitleCardMask,
            @NonNull Group docStatusSection,
            @NonNull TextView docStatusSectionHeader,
            @NonNull View firstSkeletonBreak,
            @NonNull View letterActionableIconMask,
            @NonNull View letterActionableMask,
            @NonNull View letterCardAction1Mask,
            @NonNull View letterCardAction2Mask,
            @NonNull View letterCardIcon1Mask,
            @NonNull View letterCardIcon2Mask,
            @NonNull View letterCardProfile1Mask,
            @NonNull View letterCardProfile2Mask,
            @NonNull View letterCardSubtitle1Mask,
            @NonNull View letterCardSubtitle2Mask,
            @NonNull View letterCardTitle1Mask,
            @NonNull View letterCardTitle2Mask,
            @NonNull View letterHeaderMask,
            @NonNull RecyclerView letterRecyclerView,
            @NonNull CardView letterRecyclerViewCard,
            @NonNull Group letterSection,
            @NonNull TextView letterSectionHeader,
            @NonNull Group loanDetailsContentContainer,
            @NonNull NestedScrollView loanDetailsV2Scrollview,
            @NonNull HomeToolbarBinding loanDetailsV2Toolbar,
            @NonNull View loanForActionableIconMask,
            @NonNull View loanForActionableMask,
            @NonNull SNUIAvatar loanForAvatar,
            @NonNull ConstraintLayout loanForCardContents,
            @NonNull View loanForCardMask,
            @NonNull CardView loanForCell,
            @NonNull View loanForHeaderMask,
            @NonNull TextView loanForHeading,
            @NonNull Guideline loanForProfileGuideline,
            @NonNull TextView loanForSubheading,
            @NonNull View loanForSubtitleMask,
            @NonNull View loanForTitleMask,
            @NonNull Group loanHeaderSection,
            @NonNull TextView loanHeaderSectionHeader,
            @NonNull LinearLayout loanMilestonesActionable,
            @NonNull TextView loanMilestonesActionableText,
            @NonNull CardView loanMilestonesCard,
            @NonNull LinearLayout loanMilestonesContainer,
            @NonNull Group loanMilestonesSection,
            @NonNull TextView loanMilestonesSectionHeader,
            @NonNull Guideline percent50Guideline,
            @NonNull Guideline percent65Guideline,
            @NonNull CardView relatedContactRecyclerCard,
            @NonNull RecyclerView relatedContactsRecyclerView,
            @NonNull Group relatedContactsSection,
            @NonNull TextView relatedContactsSectionHeader,
            @NonNull SNUIIconButton requestAccessButton,
            @NonNull TextView requestAccessHeader,
            @NonNull ImageView requestAccessSnWatermark,
            @NonNull TextView requestAccessSubheader,
            @NonNull ImageView requestAccessWatermark,
            @NonNull Group requestLoanAccessContainer,
            @NonNull ImageView requestedDocCircle,
            @NonNull TextView requestedDocSubtitle,
            @NonNull TextView requestedDocTitle,
            @NonNull View secondSkeletonBreak,
            @NonNull SkeletonLayout skeletonContainer,
            @NonNull ImageView snWatermark,
            @NonNull View thirdSkeletonBreak,
            @NonNull LinearLayout viewAllLettersActionable) {
        // Plain assignments with no copying or validation. Each field receives exactly the object
        // found in the view tree, so changes made through a field appear on screen directly.
        this.rootView = rootView;
        this.allContactsActionable = allContactsActionable;
        this.completedDocCircle = completedDocCircle;
        this.completedDocSubtitle = completedDocSubtitle;
        this.completedDocTitle = completedDocTitle;
        this.docStatusActionable = docStatusActionable;
        this.docStatusActionableIconMask = docStatusActionableIconMask;
        this.docStatusActionableMask = docStatusActionableMask;
        this.docStatusActionableText = docStatusActionableText;
        this.docStatusArrow = docStatusArrow;
        this.docStatusCompletedCardMask = docStatusCompletedCardMask;
        this.docStatusCompletedSubtitleCardMask = docStatusCompletedSubtitleCardMask;
        this.docStatusCompletedTitleCardMask = docStatusCompletedTitleCardMask;
        this.docStatusContainer = docStatusContainer;
        this.docStatusHeaderMask = docStatusHeaderMask;
        this.docStatusRequestedCardMask = docStatusRequestedCardMask;
        this.docStatusRequestedSubtitleCardMask = docStatusRequestedSubtitleCardMask;
        this.docStatusRequestedTitleCardMask = docStatusRequestedTitleCardMask;
        this.docStatusSection = docStatusSection;
        this.docStatusSectionHeader = docStatusSectionHeader;
        this.firstSkeletonBreak = firstSkeletonBreak;
        this.letterActionableIconMask = letterActionableIconMask;
        this.letterActionableMask = letterActionableMask;
        this.letterCardAction1Mask = letterCardAction1Mask;
        this.letterCardAction2Mask = letterCardAction2Mask;
        this.letterCardIcon1Mask = letterCardIcon1Mask;
        this.letterCardIcon2Mask = letterCardIcon2Mask;
        this.letterCardProfile1Mask = letterCardProfile1Mask;
        this.letterCardProfile2Mask = letterCardProfile2Mask;
        this.letterCardSubtitle1Mask = letterCardSubtitle1Mask;
        this.letterCardSubtitle2Mask = letterCardSubtitle2Mask;
        this.letterCardTitle1Mask = letterCardTitle1Mask;
        this.letterCardTitle2Mask = letterCardTitle2Mask;
        this.letterHeaderMask = letterHeaderMask;
        this.letterRecyclerView = letterRecyclerView;
        this.letterRecyclerViewCard = letterRecyclerViewCard;
        this.letterSection = letterSection;
        this.letterSectionHeader = letterSectionHeader;
        this.loanDetailsContentContainer = loanDetailsContentContainer;
        this.loanDetailsV2Scrollview = loanDetailsV2Scrollview;
        // Stores the nested toolbar binding built in bind, not the raw included View.
        this.loanDetailsV2Toolbar = loanDetailsV2Toolbar;
        this.loanForActionableIconMask = loanForActionableIconMask;
        this.loanForActionableMask = loanForActionableMask;
        this.loanForAvatar = loanForAvatar;
        this.loanForCardContents = loanForCardContents;
        this.loanForCardMask = loanForCardMask;
        this.loanForCell = loanForCell;
        this.loanForHeaderMask = loanForHeaderMask;
        this.loanForHeading = loanForHeading;
        this.loanForProfileGuideline = loanForProfileGuideline;
        this.loanForSubheading = loanForSubheading;
        this.loanForSubtitleMask = loanForSubtitleMask;
        this.loanForTitleMask = loanForTitleMask;
        this.loanHeaderSection = loanHeaderSection;
        this.loanHeaderSectionHeader = loanHeaderSectionHeader;
        this.loanMilestonesActionable = loanMilestonesActionable;
        this.loanMilestonesActionableText = loanMilestonesActionableText;
        this.loanMilestonesCard = loanMilestonesCard;
        this.loanMilestonesContainer = loanMilestonesContainer;
        this.loanMilestonesSection = loanMilestonesSection;
        this.loanMilestonesSectionHeader = loanMilestonesSectionHeader;
        this.percent50Guideline = percent50Guideline;
        this.percent65Guideline = percent65Guideline;
        this.relatedContactRecyclerCard = relatedContactRecyclerCard;
        this.relatedContactsRecyclerView = relatedContactsRecyclerView;
        this.relatedContactsSection = relatedContactsSection;
        this.relatedContactsSectionHeader = relatedContactsSectionHeader;
        this.requestAccessButton = requestAccessButton;
        this.requestAccessHeader = requestAccessHeader;
        this.requestAccessSnWatermark = requestAccessSnWatermark;
        this.requestAccessSubheader = requestAccessSubheader;
        this.requestAccessWatermark = requestAccessWatermark;
        this.requestLoanAccessContainer = requestLoanAccessContainer;
        this.requestedDocCircle = requestedDocCircle;
        this.requestedDocSubtitle = requestedDocSubtitle;
        this.requestedDocTitle = requestedDocTitle;
        this.secondSkeletonBreak = secondSkeletonBreak;
        this.skeletonContainer = skeletonContainer;
        this.snWatermark = snWatermark;
        this.thirdSkeletonBreak = thirdSkeletonBreak;
        this.viewAllLettersActionable = viewAllLettersActionable;
    }

    /**
     * Satisfies ViewBinding with the covariant return type ConstraintLayout, so callers can use
     * layout-specific methods on the root without a cast. This is the view an activity passes to
     * setContentView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload for a detached root; it delegates with a null parent and attachToParent
     * false. With no parent, the inflater cannot build layout params for the root. The layout_
     * attributes on the root tag are therefore not applied until the view is attached somewhere
     * with params of its own.
     */
    @NonNull
    public static LoanDetailsV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because the root is
     * added to it directly. When parent is non-null and attachToParent is false, the parent is
     * used only to create matching layout params, and the caller attaches the view later.
     */
    @NonNull
    public static LoanDetailsV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach, even when the caller asked for attachment. Inflating
        // with attach true returns the parent rather than the inflated root, and bind needs the
        // root. Passing parent still lets the inflater build layout params of the parent's type
        // for the root.
        View root = inflater.inflate(R.layout.activity_loan_details_v2, parent, false);
        // Attaching happens here instead, after inflation, so addView keeps the layout params
        // created above. The view is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the detached and the newly attached root alike. If a required id is
        // absent, bind throws; with attachToParent true, the root has already been added to parent
        // by then.
        return bind(root);
    }

    /**
     * Builds the binding over an already inflated view tree, for example one returned from a
     * fragment's onCreateView. rootView must be the root of this layout, because every id is
     * searched beneath it and the root is cast to ConstraintLayout on success. Views are located,
     * not created, so calling bind twice on the same tree gives two bindings over the same view
     * objects.
     */
    @NonNull
    public static LoanDetailsV2Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed. Each step overwrites it just before its own lookup.
        int id;
        // A labeled block used as a forward jump. Any failed lookup runs break missingId, which
        // skips the remaining lookups and the return and lands on the error path below. Java keeps
        // labels and local variables in separate namespaces, so the String named missingId further
        // down does not clash with this label.
        missingId: {
            // findChildViewById searches the tree below rootView. Lookups run in a fixed order and
            // stop at the first miss, so a call reports only one missing id even if several are
            // absent.
            id = R.id.all_contacts_actionable;
            LinearLayout allContactsActionable = ViewBindings.findChildViewById(rootView, id);
            // Null here means no view with this id exists under rootView. This check is what turns
            // the @NonNull promise on the field into a real guarantee.
            if (allContactsActionable == null) {
                break missingId;
            }

            id = R.id.completed_doc_circle;
            ImageView completedDocCircle = ViewBindings.findChildViewById(rootView, id);
            if (completedDocCircle == null) {
                break missingId;
            }

            id = R.id.completed_doc_subtitle;
            TextView completedDocSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (completedDocSubtitle == null) {
                break missingId;
            }

            id = R.id.completed_doc_title;
            TextView completedDocTitle = ViewBindings.findChildViewById(rootView, id);
            if (completedDocTitle == null) {
                break missingId;
            }

            id = R.id.doc_status_actionable;
            LinearLayout docStatusActionable = ViewBindings.findChildViewById(rootView, id);
            if (docStatusActionable == null) {
                break missingId;
            }

            id = R.id.doc_status_actionable_icon_mask;
            View docStatusActionableIconMask = ViewBindings.findChildViewById(rootView, id);
            if (docStatusActionableIconMask == null) {
                break missingId;
            }

            id = R.id.doc_status_actionable_mask;
            View docStatusActionableMask = ViewBindings.findChildViewById(rootView, id);
            if (docStatusActionableMask == null) {
                break missingId;
            }

            id = R.id.doc_status_actionable_text;
            TextView docStatusActionableText = ViewBindings.findChildViewById(rootView, id);
            if (docStatusActionableText == null) {
                break missingId;
            }

            // Example of the failure path: if the layout lacked doc_status_arrow, the eight
            // lookups before it would succeed. id would equal R.id.doc_status_arrow when the break
            // runs, and the exception message would carry that id's resource name.
            id = R.id.doc_status_arrow;
            ImageView docStatusArrow = ViewBindings.findChildViewById(rootView, id);
            if (docStatusArrow == null) {
                break missingId;
            }

            id = R.id.doc_status_completed_card_mask;
            View docStatusCompletedCardMask = ViewBindings.findChildViewById(rootView, id);
            if (docStatusCompletedCardMask == null) {
                break missingId;
            }

            id = R.id.doc_status_completed_subtitle_card_mask;
            View docStatusCompletedSubtitleCardMask = ViewBindings.findChildViewById(rootView, id);
            if (docStatusCompletedSubtitleCardMask == null) {
                break missingId;
            }

            id = R.id.doc_status_completed_title_card_mask;
            View docStatusCompletedTitleCardMask = ViewBindings.findChildViewById(rootView, id);
            if (docStatusCompletedTitleCardMask == null) {
                break missingId;
            }

            id = R.id.doc_status_container;
            LinearLayout docStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (docStatusContainer == null) {
                break missingId;
            }

            id = R.id.doc_status_header_mask;
            View docStatusHeaderMask = ViewBindings.findChildViewById(rootView, id);
            if (docStatusHeaderMask == null) {
                break missingId;
            }

            id = R.id.doc_status_requested_card_mask;
            View docStatusRequestedCardMask = ViewBindings.findChildViewById(rootView, id);
            if (docStatusRequestedCardMask == null) {
                break missingId;
            }

            id = R.id.doc_status_requested_subtitle_card_mask;
            View docStatusRequestedSubtitleCardMask = ViewBindings.findChildViewById(rootView, id);
            if (docStatusRequestedSubtitleCardMask == null) {
                break missingId;
            }

            id = R.id.doc_status_requested_title_card_mask;
            View docStatusRequestedTitleCardMask = ViewBindings.findChildViewById(rootView, id);
            if (docStatusRequestedTitleCardMask == null) {
                break missingId;
            }

            // A Group is a View subclass, so it is found by id exactly like the drawn views. A
            // layout without this Group fails bind just as a missing text view would.
            id = R.id.doc_status_section;
            Group docStatusSection = ViewBindings.findChildViewById(rootView, id);
            if (docStatusSection == null) {
                break missingId;
            }

            id = R.id.doc_status_section_header;
            TextView docStatusSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (docStatusSectionHeader == null) {
                break missingId;
            }

            id = R.id.first_skeleton_break;
            View firstSkeletonBreak = ViewBindings.findChildViewById(rootView, id);
            if (firstSkeletonBreak == null) {
                break missingId;
            }

            id = R.id.letter_actionable_icon_mask;
            View letterActionableIconMask = ViewBindings.findChildViewById(rootView, id);
            if (letterActionableIconMask == null) {
                break missingId;
            }

            id = R.id.letter_actionable_mask;
            View letterActionableMask = ViewBindings.findChildViewById(rootView, id);
            if (letterActionableMask == null) {
                break missingId;
            }

            id = R.id.letter_card_action_1_mask;
            View letterCardAction1Mask = ViewBindings.findChildViewById(rootView, id);
            if (letterCardAction1Mask == null) {
                break missingId;
            }

            id = R.id.letter_card_action_2_mask;
            View letterCardAction2Mask = ViewBindings.findChildViewById(rootView, id);
            if (letterCardAction2Mask == null) {
                break missingId;
            }

            id = R.id.letter_card_icon_1_mask;
            View letterCardIcon1Mask = ViewBindings.findChildViewById(rootView, id);
            if (letterCardIcon1Mask == null) {
                break missingId;
            }

            id = R.id.letter_card_icon_2_mask;
            View letterCardIcon2Mask = ViewBindings.findChildViewById(rootView, id);
            if (letterCardIcon2Mask == null) {
                break missingId;
            }

            id = R.id.letter_card_profile_1_mask;
            View letterCardProfile1Mask = ViewBindings.findChildViewById(rootView, id);
            if (letterCardProfile1Mask == null) {
                break missingId;
            }

            id = R.id.letter_card_profile_2_mask;
            View letterCardProfile2Mask = ViewBindings.findChildViewById(rootView, id);
            if (letterCardProfile2Mask == null) {
                break missingId;
            }

            id = R.id.letter_card_subtitle_1_mask;
            View letterCardSubtitle1Mask = ViewBindings.findChildViewById(rootView, id);
            if (letterCardSubtitle1Mask == null) {
                break missingId;
            }

            id = R.id.letter_card_subtitle_2_mask;
            View letterCardSubtitle2Mask = ViewBindings.findChildViewById(rootView, id);
            if (letterCardSubtitle2Mask == null) {
                break missingId;
            }

            id = R.id.letter_card_title_1_mask;
            View letterCardTitle1Mask = ViewBindings.findChildViewById(rootView, id);
            if (letterCardTitle1Mask == null) {
                break missingId;
            }

            id = R.id.letter_card_title_2_mask;
            View letterCardTitle2Mask = ViewBindings.findChildViewById(rootView, id);
            if (letterCardTitle2Mask == null) {
                break missingId;
            }

            id = R.id.letter_header_mask;
            View letterHeaderMask = ViewBindings.findChildViewById(rootView, id);
            if (letterHeaderMask == null) {
                break missingId;
            }

            // Only the RecyclerView itself is required. Its item views are created later by
            // whatever adapter is attached, so none of them are looked up here.
            id = R.id.letter_recycler_view;
            RecyclerView letterRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (letterRecyclerView == null) {
                break missingId;
            }

            id = R.id.letter_recycler_view_card;
            CardView letterRecyclerViewCard = ViewBindings.findChildViewById(rootView, id);
            if (letterRecyclerViewCard == null) {
                break missingId;
            }

            id = R.id.letter_section;
            Group letterSection = ViewBindings.findChildViewById(rootView, id);
            if (letterSection == null) {
                break missingId;
            }

            id = R.id.letter_section_header;
            TextView letterSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (letterSectionHeader == null) {
                break missingId;
            }

            id = R.id.loan_details_content_container;
            Group loanDetailsContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (loanDetailsContentContainer == null) {
                break missingId;
            }

            id = R.id.loan_details_v2_scrollview;
            NestedScrollView loanDetailsV2Scrollview = ViewBindings.findChildViewById(rootView, id);
            if (loanDetailsV2Scrollview == null) {
                break missingId;
            }

            // The include is found as a plain View because only its root is needed here. Its inner
            // views are handled by the nested binding, not by this method.
            id = R.id.loan_details_v2_toolbar;
            View loanDetailsV2Toolbar = ViewBindings.findChildViewById(rootView, id);
            if (loanDetailsV2Toolbar == null) {
                break missingId;
            }
            // Runs HomeToolbarBinding.bind on the included root right away, before the remaining
            // lookups. Any failure inside that call surfaces from here rather than through this
            // method's missing-id message.
            HomeToolbarBinding binding_loanDetailsV2Toolbar = HomeToolbarBinding.bind(loanDetailsV2Toolbar);

            id = R.id.loan_for_actionable_icon_mask;
            View loanForActionableIconMask = ViewBindings.findChildViewById(rootView, id);
            if (loanForActionableIconMask == null) {
                break missingId;
            }

            id = R.id.loan_for_actionable_mask;
            View loanForActionableMask = ViewBindings.findChildViewById(rootView, id);
            if (loanForActionableMask == null) {
                break missingId;
            }

            // The variable's type drives the cast of findChildViewById's generic return. A view of
            // a different class under this id throws ClassCastException on this assignment, and
            // the missing-id path does not catch it.
            id = R.id.loan_for_avatar;
            SNUIAvatar loanForAvatar = ViewBindings.findChildViewById(rootView, id);
            if (loanForAvatar == null) {
                break missingId;
            }

            id = R.id.loan_for_card_contents;
            ConstraintLayout loanForCardContents = ViewBindings.findChildViewById(rootView, id);
            if (loanForCardContents == null) {
                break missingId;
            }

            id = R.id.loan_for_card_mask;
            View loanForCardMask = ViewBindings.findChildViewById(rootView, id);
            if (loanForCardMask == null) {
                break missingId;
            }

            id = R.id.loan_for_cell;
            CardView loanForCell = ViewBindings.findChildViewById(rootView, id);
            if (loanForCell == null) {
                break missingId;
            }

            id = R.id.loan_for_header_mask;
            View loanForHeaderMask = ViewBindings.findChildViewById(rootView, id);
            if (loanForHeaderMask == null) {
                break missingId;
            }

            id = R.id.loan_for_heading;
            TextView loanForHeading = ViewBindings.findChildViewById(rootView, id);
            if (loanForHeading == null) {
                break missingId;
            }

            id = R.id.loan_for_profile_guideline;
            Guideline loanForProfileGuideline = ViewBindings.findChildViewById(rootView, id);
            if (loanForProfileGuideline == null) {
                break missingId;
            }

            id = R.id.loan_for_subheading;
            TextView loanForSubheading = ViewBindings.findChildViewById(rootView, id);
            if (loanForSubheading == null) {
                break missingId;
            }

            id = R.id.loan_for_subtitle_mask;
            View loanForSubtitleMask = ViewBindings.findChildViewById(rootView, id);
            if (loanForSubtitleMask == null) {
                break missingId;
            }

            id = R.id.loan_for_title_mask;
            View loanForTitleMask = ViewBindings.findChildViewById(rootView, id);
            if (loanForTitleMask == null) {
                break missingId;
            }

            id = R.id.loan_header_section;
            Group loanHeaderSection = ViewBindings.findChildViewById(rootView, id);
            if (loanHeaderSection == null) {
                break missingId;
            }

            id = R.id.loan_header_section_header;
            TextView loanHeaderSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (loanHeaderSectionHeader == null) {
                break missingId;
            }

            id = R.id.loan_milestones_actionable;
            LinearLayout loanMilestonesActionable = ViewBindings.findChildViewById(rootView, id);
            if (loanMilestonesActionable == null) {
                break missingId;
            }

            id = R.id.loan_milestones_actionable_text;
            TextView loanMilestonesActionableText = ViewBindings.findChildViewById(rootView, id);
            if (loanMilestonesActionableText == null) {
                break missingId;
            }

            id = R.id.loan_milestones_card;
            CardView loanMilestonesCard = ViewBindings.findChildViewById(rootView, id);
            if (loanMilestonesCard == null) {
                break missingId;
            }

            id = R.id.loan_milestones_container;
            LinearLayout loanMilestonesContainer = ViewBindings.findChildViewById(rootView, id);
            if (loanMilestonesContainer == null) {
                break missingId;
            }

            id = R.id.loan_milestones_section;
            Group loanMilestonesSection = ViewBindings.findChildViewById(rootView, id);
            if (loanMilestonesSection == null) {
                break missingId;
            }

            id = R.id.loan_milestones_section_header;
            TextView loanMilestonesSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (loanMilestonesSectionHeader == null) {
                break missingId;
            }

            // Guidelines have no drawn content, yet the binding still requires both. Removing
            // either from the layout breaks every caller of bind, not only code that uses the
            // guideline.
            id = R.id.percent_50_guideline;
            Guideline percent50Guideline = ViewBindings.findChildViewById(rootView, id);
            if (percent50Guideline == null) {
                break missingId;
            }

            id = R.id.percent_65_guideline;
            Guideline percent65Guideline = ViewBindings.findChildViewById(rootView, id);
            if (percent65Guideline == null) {
                break missingId;
            }

            id = R.id.related_contact_recycler_card;
            CardView relatedContactRecyclerCard = ViewBindings.findChildViewById(rootView, id);
            if (relatedContactRecyclerCard == null) {
                break missingId;
            }

            id = R.id.related_contacts_recycler_view;
            RecyclerView relatedContactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (relatedContactsRecyclerView == null) {
                break missingId;
            }

            id = R.id.related_contacts_section;
            Group relatedContactsSection = ViewBindings.findChildViewById(rootView, id);
            if (relatedContactsSection == null) {
                break missingId;
            }

            id = R.id.related_contacts_section_header;
            TextView relatedContactsSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (relatedContactsSectionHeader == null) {
                break missingId;
            }

            // The button is only located. bind applies no listener, text or state to any view, so
            // binding a tree has no side effects on it.
            id = R.id.request_access_button;
            SNUIIconButton requestAccessButton = ViewBindings.findChildViewById(rootView, id);
            if (requestAccessButton == null) {
                break missingId;
            }

            id = R.id.request_access_header;
            TextView requestAccessHeader = ViewBindings.findChildViewById(rootView, id);
            if (requestAccessHeader == null) {
                break missingId;
            }

            id = R.id.request_access_sn_watermark;
            ImageView requestAccessSnWatermark = ViewBindings.findChildViewById(rootView, id);
            if (requestAccessSnWatermark == null) {
                break missingId;
            }

            id = R.id.request_access_subheader;
            TextView requestAccessSubheader = ViewBindings.findChildViewById(rootView, id);
            if (requestAccessSubheader == null) {
                break missingId;
            }

            id = R.id.request_access_watermark;
            ImageView requestAccessWatermark = ViewBindings.findChildViewById(rootView, id);
            if (requestAccessWatermark == null) {
                break missingId;
            }

            id = R.id.request_loan_access_container;
            Group requestLoanAccessContainer = ViewBindings.findChildViewById(rootView, id);
            if (requestLoanAccessContainer == null) {
                break missingId;
            }

            id = R.id.requested_doc_circle;
            ImageView requestedDocCircle = ViewBindings.findChildViewById(rootView, id);
            if (requestedDocCircle == null) {
                break missingId;
            }

            id = R.id.requested_doc_subtitle;
            TextView requestedDocSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (requestedDocSubtitle == null) {
                break missingId;
            }

            id = R.id.requested_doc_title;
            TextView requestedDocTitle = ViewBindings.findChildViewById(rootView, id);
            if (requestedDocTitle == null) {
                break missingId;
            }

            id = R.id.second_skeleton_break;
            View secondSkeletonBreak = ViewBindings.findChildViewById(rootView, id);
            if (secondSkeletonBreak == null) {
                break missingId;
            }

            // The skeleton container is looked up like its siblings. Views found elsewhere in this
            // method may sit inside it, since the search covers the whole tree below rootView.
            id = R.id.skeleton_container;
            SkeletonLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
            if (skeletonContainer == null) {
                break missingId;
            }

            id = R.id.sn_watermark;
            ImageView snWatermark = ViewBindings.findChildViewById(rootView, id);
            if (snWatermark == null) {
                break missingId;
            }

            id = R.id.third_skeleton_break;
            View thirdSkeletonBreak = ViewBindings.findChildViewById(rootView, id);
            if (thirdSkeletonBreak == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means every required view was found, because
            // nothing between here and the return can break out.
            id = R.id.view_all_letters_actionable;
            LinearLayout viewAllLettersActionable = ViewBindings.findChildViewById(rootView, id);
            if (viewAllLettersActionable == null) {
                break missingId;
            }

            // Reached only when no lookup broke out. If the root is not a ConstraintLayout, the
            // cast here throws ClassCastException even though every child was found. The argument
            // order must match the constructor's parameter order, and the toolbar slot receives
            // binding_loanDetailsV2Toolbar, the nested binding, not the found View.
            return new LoanDetailsV2Binding((ConstraintLayout) rootView, allContactsActionable,
                    completedDocCircle, completedDocSubtitle, completedDocTitle, docStatusActionable,
                    docStatusActionableIconMask, docStatusActionableMask, docStatusActionableText,
                    docStatusArrow, docStatusCompletedCardMask, docStatusCompletedSubtitleCardMask,
                    docStatusCompletedTitleCardMask, docStatusContainer, docStatusHeaderMask,
                    docStatusRequestedCardMask, docStatusRequestedSubtitleCardMask,
                    docStatusRequestedTitleCardMask, docStatusSection, docStatusSectionHeader,
                    firstSkeletonBreak, letterActionableIconMask, letterActionableMask,
                    letterCardAction1Mask, letterCardAction2Mask, letterCardIcon1Mask,
                    letterCardIcon2Mask, letterCardProfile1Mask, letterCardProfile2Mask,
                    letterCardSubtitle1Mask, letterCardSubtitle2Mask, letterCardTitle1Mask,
                    letterCardTitle2Mask, letterHeaderMask, letterRecyclerView, letterRecyclerViewCard,
                    letterSection, letterSectionHeader, loanDetailsContentContainer,
                    loanDetailsV2Scrollview, binding_loanDetailsV2Toolbar, loanForActionableIconMask,
                    loanForActionableMask, loanForAvatar, loanForCardContents, loanForCardMask,
                    loanForCell, loanForHeaderMask, loanForHeading, loanForProfileGuideline,
                    loanForSubheading, loanForSubtitleMask, loanForTitleMask, loanHeaderSection,
                    loanHeaderSectionHeader, loanMilestonesActionable, loanMilestonesActionableText,
                    loanMilestonesCard, loanMilestonesContainer, loanMilestonesSection,
                    loanMilestonesSectionHeader, percent50Guideline, percent65Guideline,
                    relatedContactRecyclerCard, relatedContactsRecyclerView, relatedContactsSection,
                    relatedContactsSectionHeader, requestAccessButton, requestAccessHeader,
                    requestAccessSnWatermark, requestAccessSubheader, requestAccessWatermark,
                    requestLoanAccessContainer, requestedDocCircle, requestedDocSubtitle,
                    requestedDocTitle, secondSkeletonBreak, skeletonContainer, snWatermark,
                    thirdSkeletonBreak, viewAllLettersActionable);
        }

        // Reached only through break missingId, when id holds the failed lookup. getResourceName
        // returns the full name in package:type/entry form, so the message names the exact layout
        // id. That call would throw Resources.NotFoundException for an unknown id, but every id
        // here comes from R.id.
        String missingId = rootView.getResources().getResourceName(id);

        // The method ends either in the return above or in this throw. No partially filled binding
        // is ever handed to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
