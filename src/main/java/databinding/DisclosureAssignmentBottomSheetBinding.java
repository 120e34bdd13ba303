/*
 * Gives typed access to the disclosure-assignment bottom sheet: title, subtitle, type and due-date
 * texts plus seven action buttons. inflate builds the layout and passes its root to bind, which
 * requires all eleven children in field order. The code showing the sheet can then fill the texts
 * and wire the buttons through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.loans.client.s__27013.R;

/** View binding for disclosure_assignment_bottom_sheet.xml: the views its screen reads. */
public final class DisclosureAssignmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Seven of the fields are Buttons, so mixing two of them up compiles without complaint. Each is
   * tied to its view only by the id looked up in bind.
   */
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final TextView dueDateText;

  @NonNull
  public final Button extraActionButton;

  @NonNull
  public final Button printButton;

  @NonNull
  public final Button scanButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final Button viewButton;

  /**
   * Parameters follow the alphabetical order of the field names, and bind's final call repeats
   * that order. Adding a view means adding it in the same slot in all three places: field,
   * constructor and that call.
   */
  private DisclosureAssignmentBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button acceptButton, @NonNull Button contactButton, @NonNull TextView dueDateText, @NonNull Button extraActionButton, @NonNull Button printButton, @NonNull Button scanButton, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView typeText, @NonNull Button uploadButton, @NonNull Button viewButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.contactButton = contactButton;
    this.dueDateText = dueDateText;
    this.extraActionButton = extraActionButton;
    this.printButton = printButton;
    this.scanButton = scanButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.typeText = typeText;
    this.uploadButton = uploadButton;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclosureAssignmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclosureAssignmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the returned object is this layout's root rather
    // than parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.disclosure_assignment_bottom_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since this is the only place parent is dereferenced.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclosureAssignmentBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below the root, so the bottom sheet's root itself can never
    // match one of these ids.
    id = R.id.accept_button;
    Button acceptButton = ViewBindings.findChildViewById(rootView, id);
    if (acceptButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.contact_button;
    Button contactButton = ViewBindings.findChildViewById(rootView, id);
    if (contactButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.due_date_text;
    TextView dueDateText = ViewBindings.findChildViewById(rootView, id);
    if (dueDateText == null) {
      throw missing(rootView, id);
    }
    id = R.id.extra_action_button;
    Button extraActionButton = ViewBindings.findChildViewById(rootView, id);
    if (extraActionButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.print_button;
    Button printButton = ViewBindings.findChildViewById(rootView, id);
    if (printButton == null) {
      throw missing(rootView, id);
    }
    // If scan_button is absent, bind throws here after finding the five views above. The message
    // names scan_button because id was just reassigned.
    id = R.id.scan_button;
    Button scanButton = ViewBindings.findChildViewById(rootView, id);
    if (scanButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.subtitle_text;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      throw missing(rootView, id);
    }
    id = R.id.title_text;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw missing(rootView, id);
    }
    id = R.id.type_text;
    TextView typeText = ViewBindings.findChildViewById(rootView, id);
    if (typeText == null) {
      throw missing(rootView, id);
    }
    id = R.id.upload_button;
    Button uploadButton = ViewBindings.findChildViewById(rootView, id);
    if (uploadButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.view_button;
    Button viewButton = ViewBindings.findChildViewById(rootView, id);
    if (viewButton == null) {
      throw missing(rootView, id);
    }
    // Reached only when all eleven lookups succeeded. The remaining possible failure is a
    // ClassCastException if the layout's root is not a LinearLayout.
    return new DisclosureAssignmentBottomSheetBinding((LinearLayout) rootView, acceptButton, contactButton, dueDateText, extraActionButton, printButton, scanButton, subtitleText, titleText, typeText, uploadButton, viewButton);
  }

  private static NullPointerException missing(View rootView, int id) {
    // Builds the exception rather than throwing it, so each caller writes throw and the compiler
    // sees bind's control flow end there.
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
