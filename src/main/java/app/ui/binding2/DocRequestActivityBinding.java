/*
 * Binds the doc_request_activity layout to typed references. inflate builds the tree, bind finds
 * each of twelve required children by id, and the private constructor stores them in public final
 * fields. The child with id top_toolbar is wrapped by ToolbarBinding.bind instead of being stored
 * as a View. A missing child makes bind throw, so a returned binding always has every field set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUISearchDropdown;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocRequestActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group, which references other views by id instead of containing
   * them. Setting its visibility applies to every view it references, so one call can show or hide
   * a set of views together.
   */
  public final Group addDocGroup;

  public final ImageView addNewDocIcon;

  public final TextView addNewDocText;

  public final EditText docDescription;

  public final CardView docDescriptionCard;

  public final TextView docDescriptionTitle;

  public final LinearLayout docTaskList;

  public final TextView docTitle;

  public final SNUISearchDropdown documentNameEditText;

  public final Group listDocGroup;

  public final Button sendRequestButton;

  /**
   * Holds the nested binding for the view with id top_toolbar; the toolbar's children are reached
   * through it.
   */
  public final ToolbarBinding topToolbar;

  private DocRequestActivityBinding(ConstraintLayout rootView, Group addDocGroup,
      ImageView addNewDocIcon, TextView addNewDocText, EditText docDescription,
      CardView docDescriptionCard, TextView docDescriptionTitle, LinearLayout docTaskList,
      TextView docTitle, SNUISearchDropdown documentNameEditText, Group listDocGroup,
      Button sendRequestButton, ToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.addDocGroup = addDocGroup;
    this.addNewDocIcon = addNewDocIcon;
    this.addNewDocText = addNewDocText;
    this.docDescription = docDescription;
    this.docDescriptionCard = docDescriptionCard;
    this.docDescriptionTitle = docDescriptionTitle;
    this.docTaskList = docTaskList;
    this.docTitle = docTitle;
    this.documentNameEditText = documentNameEditText;
    this.listDocGroup = listDocGroup;
    this.sendRequestButton = sendRequestButton;
    this.topToolbar = topToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DocRequestActivityBinding inflate(LayoutInflater inflater) {
    // With no parent and no attaching, the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  public static DocRequestActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here because inflate(..., true) would return the parent, not the layout root
    // that bind searches. Attaching is done afterwards with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.doc_request_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocRequestActivityBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every lookup below follows one pattern: set id, look up the view, and break out on null,
    // which leaves id naming the view that was not found.
    missingId: {
      id = R.id.add_doc_group;
      Group addDocGroup = ViewBindings.findChildViewById(rootView, id);
      if (addDocGroup == null) {
        break missingId;
      }

      id = R.id.add_new_doc_icon;
      ImageView addNewDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (addNewDocIcon == null) {
        break missingId;
      }

      id = R.id.add_new_doc_text;
      TextView addNewDocText = ViewBindings.findChildViewById(rootView, id);
      if (addNewDocText == null) {
        break missingId;
      }

      id = R.id.doc_description;
      EditText docDescription = ViewBindings.findChildViewById(rootView, id);
      if (docDescription == null) {
        break missingId;
      }

      id = R.id.doc_description_card;
      CardView docDescriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (docDescriptionCard == null) {
        break missingId;
      }

      id = R.id.doc_description_title;
      TextView docDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (docDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.doc_task_list;
      LinearLayout docTaskList = ViewBindings.findChildViewById(rootView, id);
      if (docTaskList == null) {
        break missingId;
      }

      id = R.id.doc_title;
      TextView docTitle = ViewBindings.findChildViewById(rootView, id);
      if (docTitle == null) {
        break missingId;
      }

      id = R.id.document_name_edit_text;
      // findChildViewById is generic, so its result is cast to SNUISearchDropdown at this
      // assignment. A view of another class under this id fails here with ClassCastException
      // instead of producing null.
      SNUISearchDropdown documentNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (documentNameEditText == null) {
        break missingId;
      }

      id = R.id.list_doc_group;
      Group listDocGroup = ViewBindings.findChildViewById(rootView, id);
      if (listDocGroup == null) {
        break missingId;
      }

      id = R.id.send_request_button;
      Button sendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButton == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      // Found as a plain View; only its presence is checked before it is wrapped on the next step.
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_topToolbar = ToolbarBinding.bind(topToolbar);

      return new DocRequestActivityBinding((ConstraintLayout) rootView, addDocGroup, addNewDocIcon,
          addNewDocText, docDescription, docDescriptionCard, docDescriptionTitle, docTaskList,
          docTitle, documentNameEditText, listDocGroup, sendRequestButton, binding_topToolbar);
    }
    // Resolves the failed id to a full name such as "<package>:id/send_request_button" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
