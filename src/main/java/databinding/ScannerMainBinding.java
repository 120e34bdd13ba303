/*
 * Holds the views of the scanner_main layout under a LinearLayout root: three LinearLayout groups
 * (drafts, picture, send file), each paired with a TextView. Both inflate overloads end in bind.
 * bind looks up each id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with that id's resource name. The fields are final and set once in the
 * private constructor, so a binding never holds a missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.loans.client.s__27013.R;

/** View binding for scanner_main.xml: the views its screen reads. */
public final class ScannerMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout draftsGroup;

  @NonNull
  public final TextView draftsText;

  @NonNull
  public final LinearLayout pictureGroup;

  @NonNull
  public final TextView pictureText;

  @NonNull
  public final LinearLayout sendFileGroup;

  @NonNull
  public final TextView sendFileText;

  private ScannerMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout draftsGroup, @NonNull TextView draftsText, @NonNull LinearLayout pictureGroup, @NonNull TextView pictureText, @NonNull LinearLayout sendFileGroup, @NonNull TextView sendFileText) {
    this.rootView = rootView;
    this.draftsGroup = draftsGroup;
    this.draftsText = draftsText;
    this.pictureGroup = pictureGroup;
    this.pictureText = pictureText;
    this.sendFileGroup = sendFileGroup;
    this.sendFileText = sendFileText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's layout
    // params from it; the root is added to the parent afterwards only on request.
    View root = inflater.inflate(R.layout.scanner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerMainBinding bind(@NonNull View rootView) {
    // One id variable is reused for every lookup so the throw always reports the id that just
    // failed; with drafts_group and picture_text both absent, only drafts_group is named.
    int id;
    id = R.id.drafts_group;
    LinearLayout draftsGroup = ViewBindings.findChildViewById(rootView, id);
    if (draftsGroup == null) {
      throw missing(rootView, id);
    }
    id = R.id.drafts_text;
    TextView draftsText = ViewBindings.findChildViewById(rootView, id);
    if (draftsText == null) {
      throw missing(rootView, id);
    }
    id = R.id.picture_group;
    LinearLayout pictureGroup = ViewBindings.findChildViewById(rootView, id);
    if (pictureGroup == null) {
      throw missing(rootView, id);
    }
    id = R.id.picture_text;
    TextView pictureText = ViewBindings.findChildViewById(rootView, id);
    if (pictureText == null) {
      throw missing(rootView, id);
    }
    id = R.id.send_file_group;
    LinearLayout sendFileGroup = ViewBindings.findChildViewById(rootView, id);
    if (sendFileGroup == null) {
      throw missing(rootView, id);
    }
    id = R.id.send_file_text;
    TextView sendFileText = ViewBindings.findChildViewById(rootView, id);
    if (sendFileText == null) {
      throw missing(rootView, id);
    }
    // The cast assumes the layout's root is a LinearLayout; binding any other root type fails here
    // with a ClassCastException, after all six lookups have passed.
    return new ScannerMainBinding((LinearLayout) rootView, draftsGroup, draftsText, pictureGroup, pictureText, sendFileGroup, sendFileText);
  }

  /**
   * Returns rather than throws so callers write throw missing(...); getResourceName turns the
   * numeric id into its package:type/name form for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
