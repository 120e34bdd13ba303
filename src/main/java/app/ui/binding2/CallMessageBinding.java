/*
 * Binds an already-inflated view tree whose root is a LinearLayout and keeps typed references to
 * four of its child views in public final fields. Instances come only from bind, which looks each
 * required ID up in a fixed order and throws on the first one it cannot find. No inflate method is
 * offered, so the caller must inflate the layout elsewhere and pass in its root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class CallMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView call;

  @NonNull
  public final View callDivider;

  @NonNull
  public final TextView callMessageTitle;

  @NonNull
  public final TextView text;

  private CallMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView call,
      @NonNull View callDivider, @NonNull TextView callMessageTitle, @NonNull TextView text) {
    this.rootView = rootView;
    this.call = call;
    this.callDivider = callDivider;
    this.callMessageTitle = callMessageTitle;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves call, call_divider, call_message_title and then text. When several are missing, the
   * error names only the earliest one in that order. For example, if both call and text are
   * absent, the message reports call.
   */
  @NonNull
  public static CallMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.call;
      TextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.call_divider;
      View callDivider = ViewBindings.findChildViewById(rootView, id);
      if (callDivider == null) {
        break missingId;
      }

      id = R.id.call_message_title;
      TextView callMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (callMessageTitle == null) {
        break missingId;
      }

      // Unlike the other three, this ID comes from another package's R class, so it is resolved
      // against that package's resources.
      id = sdk.pendo.io.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the passed root is a LinearLayout; any other root type ends in a
      // ClassCastException here, after all lookups have succeeded.
      return new CallMessageBinding((LinearLayout) rootView, call, callDivider, callMessageTitle,
          text);
    }
    // The ID left by the break is turned into its package:type/entry name, so the message is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
