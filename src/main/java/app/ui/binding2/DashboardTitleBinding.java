/*
 * Holds a dashboard heading made of a main title and a count label inside a ConstraintLayout.
 * Callers can inflate without a parent, inflate with a parent and an optional attach, or bind an
 * existing view. Every path ends in bind, which resolves both labels by id and fails fast with a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleCount;

  @NonNull
  public final TextView titleMain;

  private DashboardTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleCount,
      @NonNull TextView titleMain) {
    this.rootView = rootView;
    this.titleCount = titleCount;
    this.titleMain = titleMain;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and the false flag
    // keeps parent.addView from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // title_count is checked before title_main, so when both are absent the exception names
      // title_count.
      id = R.id.title_count;
      TextView titleCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleCount == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      return new DashboardTitleBinding((ConstraintLayout) rootView, titleCount, titleMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
