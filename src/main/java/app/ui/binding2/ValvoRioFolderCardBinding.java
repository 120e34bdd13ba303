/*
 * Binds a folder card layout, R.layout.document_portal_folder_card, whose root is a CardView
 * holding a background view, an image, a title and a subtitle. Both inflate overloads lead into
 * bind, which looks up the four children and throws on the first missing one.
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

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ValvoRioFolderCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so callers must cast for anything beyond View methods.
   */
  @NonNull
  public final View folderBackground;

  @NonNull
  public final ImageView folderImage;

  @NonNull
  public final TextView folderSubtitle;

  @NonNull
  public final TextView folderTitle;

  private ValvoRioFolderCardBinding(@NonNull CardView rootView,
      @NonNull View folderBackground, @NonNull ImageView folderImage,
      @NonNull TextView folderSubtitle, @NonNull TextView folderTitle) {
    this.rootView = rootView;
    this.folderBackground = folderBackground;
    this.folderImage = folderImage;
    this.folderSubtitle = folderSubtitle;
    this.folderTitle = folderTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ValvoRioFolderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValvoRioFolderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView below is called on it directly.
    View root = inflater.inflate(R.layout.document_portal_folder_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValvoRioFolderCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search only the root's descendants, so the card root itself can never match one of
      // these ids.
      id = R.id.folder_background;
      View folderBackground = ViewBindings.findChildViewById(rootView, id);
      if (folderBackground == null) {
        break missingId;
      }

      id = R.id.folder_image;
      ImageView folderImage = ViewBindings.findChildViewById(rootView, id);
      if (folderImage == null) {
        break missingId;
      }

      id = R.id.folder_subtitle;
      TextView folderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (folderSubtitle == null) {
        break missingId;
      }

      id = R.id.folder_title;
      TextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      // The CardView cast comes after all lookups, so a root of another type fails here with
      // ClassCastException.
      return new ValvoRioFolderCardBinding((CardView) rootView, folderBackground,
          folderImage, folderSubtitle, folderTitle);
    }
    // id holds the last assigned value, that is, the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
