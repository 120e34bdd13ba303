/*
 * Wraps an already-present agent row whose root is a ConstraintLayout holding a name text, an
 * avatar and a remove image; only bind is offered, so the caller supplies the view.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUIAvatar;

public final class IncludedAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final SNUIAvatar agentProfile;

  @NonNull
  public final ImageView agentRemove;

  private IncludedAgentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agentName,
      @NonNull SNUIAvatar agentProfile, @NonNull ImageView agentRemove) {
    this.rootView = rootView;
    this.agentName = agentName;
    this.agentProfile = agentProfile;
    this.agentRemove = agentRemove;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedAgentBinding bind(@NonNull View rootView) {
    int id;
    // Field names drop the included_ prefix of their ids: agentName comes from
    // included_agent_name, agentProfile from included_agent_profile and agentRemove from
    // included_agent_remove. They are checked in that order, and the first absent id ends the
    // block.
    missingId: {
      id = R.id.included_agent_name;
      TextView agentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.included_agent_profile;
      SNUIAvatar agentProfile = (SNUIAvatar) ViewBindings.findChildViewById(rootView, id);
      if (agentProfile == null) {
        break missingId;
      }

      id = R.id.included_agent_remove;
      ImageView agentRemove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (agentRemove == null) {
        break missingId;
      }

      return new IncludedAgentBinding((ConstraintLayout) rootView, agentName, agentProfile,
          agentRemove);
    }
    // Reached after any failed lookup; the message holds the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
