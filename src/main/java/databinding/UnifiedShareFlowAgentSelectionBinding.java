/*
 * Binds the unified_share_flow_agent_selection layout: a LinearLayout root holding an included
 * partner_search layout and a RecyclerView of partners. bind finds the include's root by id and
 * hands it to PartnerSearchBinding.bind, so the nested binding checks its own EditText and this
 * one checks only its own two ids. A failure in either surfaces as a NullPointerException naming
 * the missing id. Callers reach the search field through shareFlowPartnerSearch.snSearchTextView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.loans.client.s__27013.R;

/** View binding for unified_share_flow_agent_selection.xml: the views its screen reads. */
public final class UnifiedShareFlowAgentSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view; its root is the included layout's LinearLayout,
   * found under the share_flow_partner_search id.
   */
  @NonNull
  public final PartnerSearchBinding shareFlowPartnerSearch;

  @NonNull
  public final RecyclerView shareFlowPartnersList;

  private UnifiedShareFlowAgentSelectionBinding(@NonNull LinearLayout rootView, @NonNull PartnerSearchBinding shareFlowPartnerSearch, @NonNull RecyclerView shareFlowPartnersList) {
    this.rootView = rootView;
    this.shareFlowPartnerSearch = shareFlowPartnerSearch;
    this.shareFlowPartnersList = shareFlowPartnersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareFlowAgentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedShareFlowAgentSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unified_share_flow_agent_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedShareFlowAgentSelectionBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.share_flow_partner_search;
    View shareFlowPartnerSearchView = ViewBindings.findChildViewById(rootView, id);
    if (shareFlowPartnerSearchView == null) {
      throw missing(rootView, id);
    }
    // The include is bound before the list is looked up. A layout missing both reports the search
    // include first, and an include missing its EditText stops here with PartnerSearchBinding's
    // own message.
    PartnerSearchBinding shareFlowPartnerSearch = PartnerSearchBinding.bind(shareFlowPartnerSearchView);
    id = R.id.share_flow_partners_list;
    RecyclerView shareFlowPartnersList = ViewBindings.findChildViewById(rootView, id);
    if (shareFlowPartnersList == null) {
      throw missing(rootView, id);
    }
    return new UnifiedShareFlowAgentSelectionBinding((LinearLayout) rootView, shareFlowPartnerSearch, shareFlowPartnersList);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
