/*
 * Click listener that captures a folder filter's checkbox, filter map, key, drawer, list type and
 * FolderLoanFilter when it is built. On each click it passes them, together with the clicked view,
 * to SNFilterDrawer.handleFolderClick. The references are final, so pointing at another checkbox
 * or filter needs a new listener, while changes inside the raw filters map are still seen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import com.ralmetia.loans.client.views.SNFilterDrawer;

import java.util.Map;

import app.loan.LoanFilter;
import app.loan.LoanListType;

public final class FilterClickListener implements View.OnClickListener {
  public final CheckBox checkBox;
  public final Map filters;
  public final String key;
  public final SNFilterDrawer drawer;
  public final LoanListType state;
  public final LoanFilter.FolderLoanFilter callback;

  public FilterClickListener(CheckBox checkBox, Map filters, String key,
      SNFilterDrawer drawer, LoanListType state, LoanFilter.FolderLoanFilter callback) {
    this.checkBox = checkBox;
    this.filters = filters;
    this.key = key;
    this.drawer = drawer;
    this.state = state;
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    SNFilterDrawer.handleFolderClick(checkBox, filters, key, drawer, state, callback, view);
  }
}
