/*
 * Wraps a document list screen made of a RecyclerView and a toolbar under a LinearLayout root.
 * inflate builds the layout and hands it to bind. bind resolves the list, treats the root itself
 * as the container, and wraps the toolbar view in its own ToolbarBinding. Callers then reach the
 * toolbar's parts through that nested binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Wrapper class for layout doc_list
 */
public final class DocListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView docContainer;

    /**
     * Same object as the root, stored under a second name so callers can reach it as the
     * container.
     */
    public final LinearLayout containerView;

    public final ToolbarBinding toolbar;

    private DocListBinding(
                LinearLayout rootView,
            RecyclerView docContainer,

            LinearLayout containerView,

            ToolbarBinding toolbar
        ) {
         this.rootView = rootView;
                   this.docContainer = docContainer;
                   this.containerView = containerView;
                   this.toolbar = toolbar;
             }

                  @Override
  public LinearLayout getRoot() {
                      return rootView;
                  }

                /**
                 * Inflates with no parent, so the root gets no layout parameters from a parent and
                 * is not attached anywhere.
                 */
                public static DocListBinding inflate(LayoutInflater inflater) {
                            return inflate(inflater, null, false);
                        }

                public static DocListBinding inflate(LayoutInflater inflater,
                            ViewGroup parent, boolean attachToParent) {
                            // Here the parent only provides layout parameters, and the view is
                            // attached just below when requested.
                            View root = inflater.inflate(R.layout.doc_list, parent, false);
                            if (attachToParent) {
                                parent.addView(root);
                            }
                            return bind(root);
                        }

                public static DocListBinding bind(final View rootView) {
                    // id always holds the view being looked up, so a missing one can be reported by name.
                    int id;
                missingId: {
                                      RecyclerView docContainer;
                                      id = R.id.doc_container;
                                                if ((docContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                // The root doubles as the container, so no lookup is
                                                // needed. This cast runs before the toolbar search,
                                                // so a root that is not a LinearLayout fails with a
                                                // ClassCastException even if the toolbar is also
                                                // absent.
                                                LinearLayout containerView = (LinearLayout) rootView;
                                                ToolbarBinding toolbar;
                                                View toolbar1;
                                                id = R.id.top_toolbar;
                                                // The toolbar is fetched as a plain View because
                                                // only its ID is checked here. Typing its children
                                                // is left to ToolbarBinding.bind.
                                                if ((toolbar1 = ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }
                                                toolbar = ToolbarBinding.bind(toolbar1);

                                                return new DocListBinding((LinearLayout) rootView, docContainer, containerView,
                                 toolbar);
                }
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
