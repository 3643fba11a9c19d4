/*
 * Binds the screen recording layout, whose LinearLayout root holds a single ForensicsScreenView.
 * inflate builds R.layout.activity_forensics_screen_record2 and passes the root to bind. bind
 * finds record_view and either returns a binding with it or throws naming that id.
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
import cn.dralatia.filoink.evis_module.screen.screenRecord.ForensicsScreenView;

public final class ActivityForensicsScreenRecord2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ForensicsScreenView recordView;

    /**
     * The constructor is private, so a binding exists only after bind has found recordView.
     */
    private ActivityForensicsScreenRecord2Binding(@NonNull LinearLayout rootView,
                                                  @NonNull ForensicsScreenView recordView) {
        this.rootView = rootView;
        this.recordView = recordView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForensicsScreenRecord2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForensicsScreenRecord2Binding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. With true, inflate would return the parent and
        // bind would search from it.
        View root = inflater.inflate(R.layout.activity_forensics_screen_record2, parent, false);
        // A null parent with attachToParent true fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForensicsScreenRecord2Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = cn.dralatia.gaoxin.R.id.record_view;
            // The view is cast to ForensicsScreenView at assignment, so a different class under
            // record_view throws ClassCastException.
            ForensicsScreenView recordView = rootView.findViewById(id);
            if (recordView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new ActivityForensicsScreenRecord2Binding((LinearLayout) rootView, recordView);
        }
        // With only one lookup, the message here always names record_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
