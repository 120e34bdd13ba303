/*
 * Wraps doc_request_task_item, a CardView holding a title, delete and edit icons, and an accent
 * view. inflate builds the card and passes it to bind. bind resolves the four children by id, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for R.layout.doc_request_task_item. */
public final class DocRequestTaskItemBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  @NonNull public final ImageView deleteButton;

  @NonNull public final ImageView editButton;

  /**
   * Typed as plain View, so any view class with this id is accepted; only its id matters to bind.
   */
  @NonNull public final View propertyCardAccent;

  @NonNull public final TextView taskCardTitle;

  private DocRequestTaskItemBinding(
      @NonNull CardView rootView,
      @NonNull ImageView deleteButton,
      @NonNull ImageView editButton,
      @NonNull View propertyCardAccent,
      @NonNull TextView taskCardTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.propertyCardAccent = propertyCardAccent;
    this.taskCardTitle = taskCardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists; a non-null parent gives the card layout params from that
   * container, and it is added to the parent only when attachToParent is true.
   */
  @NonNull
  public static DocRequestTaskItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doc_request_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is delete, edit, accent, title; the first absent view ends the lookup. The
   * root must be a CardView or the final cast throws ClassCastException.
   */
  @NonNull
  public static DocRequestTaskItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.property_card_accent;
      View propertyCardAccent = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardAccent == null) {
        break missingId;
      }

      id = R.id.task_card_title;
      TextView taskCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskCardTitle == null) {
        break missingId;
      }

      return new DocRequestTaskItemBinding((CardView) rootView, deleteButton, editButton,
          propertyCardAccent, taskCardTitle);
    }
    // id still holds the failed lookup, so the message names that view's resource, such as
    // task_card_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
