/*
 * Wraps the divider layout, whose root is a ConstraintLayout with no child views bound, so the
 * binding offers only getRoot. inflate creates the view from its layout resource, and bind just
 * checks the view and casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.s__27013.R;

import java.util.Objects;

/**
 * View binding for {@code dashboard_divider.xml}.
 */
public final class DashboardDividerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    private DashboardDividerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardDividerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.dashboard_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardDividerBinding bind(@NonNull View rootView) {
        // There are no child lookups, so this check is the only guard. A null root throws
        // NullPointerException with the message rootView, and a root that is not a
        // ConstraintLayout throws ClassCastException on the cast below.
        Objects.requireNonNull(rootView, "rootView");
        return new DashboardDividerBinding((ConstraintLayout) rootView);
    }
}
