/*
 * Binds a layout that exposes no child views, so the binding holds only its LinearLayout root.
 * inflate builds R.layout.activity_forensics_screen_record, and bind wraps that root without any
 * lookups.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ActivityForensicsScreenRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The constructor is private, so bind, with its null check, is the only way in.
     */
    private ActivityForensicsScreenRecordBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForensicsScreenRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForensicsScreenRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the result. Attaching happens below only when
        // asked.
        View root = inflater.inflate(R.layout.activity_forensics_screen_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForensicsScreenRecordBinding bind(@NonNull View rootView) {
        // Nothing else here dereferences rootView, and a null cast succeeds. Without this check, a
        // null root would yield a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The only other failure is a ClassCastException when the root is not a LinearLayout.
        return new ActivityForensicsScreenRecordBinding((LinearLayout) rootView);
    }
}
