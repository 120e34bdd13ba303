/*
 * Click listener that captures a checkbox, filter map, key, drawer, list type and
 * MilestoneLoanFilter when it is built. Despite its name, each click goes to
 * SNFilterDrawer.handleMilestoneClick with those values and the clicked view. The references are
 * final, while the raw filters map may still change in place.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import com.ralmetia.loans.client.views.SNFilterDrawer;

import java.util.Map;

import app.loan.LoanFilter;
import app.loan.LoanListType;

public final class ResetClickListener implements View.OnClickListener {
  public final CheckBox checkBox;
  public final Map filters;
  public final String key;
  public final SNFilterDrawer drawer;
  public final LoanListType state;
  public final LoanFilter.MilestoneLoanFilter callback;

  public ResetClickListener(CheckBox checkBox, Map filters, String key,
      SNFilterDrawer drawer, LoanListType state, LoanFilter.MilestoneLoanFilter callback) {
    this.checkBox = checkBox;
    this.filters = filters;
    this.key = key;
    this.drawer = drawer;
    this.state = state;
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    SNFilterDrawer.handleMilestoneClick(checkBox, filters, key, drawer, state, callback, view);
  }
}
