/*
 * Binds the photo submission screen: an app bar, fee tips and a RecyclerView for the photo list,
 * under a LinearLayout root. inflate builds R.layout.activity_forensics_submit_photo and passes
 * the root to bind. bind finds the three children in order and returns them, or throws naming the
 * first one absent. bind only locates the RecyclerView; it sets no adapter or layout manager.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.evis_module.photo.forensics.view.ForensicsTipsView;

public final class ActivityForensicsSubmitPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FLAppBar appBar;
    @NonNull
    public final ForensicsTipsView feeTips;
    @NonNull
    public final RecyclerView rvPhotoList;

    /**
     * The constructor is private, so instances come only from bind after all three lookups
     * succeed.
     */
    private ActivityForensicsSubmitPhotoBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar appBar,
                                                @NonNull ForensicsTipsView feeTips, @NonNull RecyclerView rvPhotoList) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.feeTips = feeTips;
        this.rvPhotoList = rvPhotoList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForensicsSubmitPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForensicsSubmitPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. Attaching inside inflate would return
        // the parent and send the wrong view to bind.
        View root = inflater.inflate(R.layout.activity_forensics_submit_photo, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForensicsSubmitPhotoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = cn.dralatia.gaoxin.R.id.app_bar;
            FLAppBar appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = cn.dralatia.gaoxin.R.id.feeTips;
            ForensicsTipsView feeTips = rootView.findViewById(id);
            if (feeTips == null) {
                break missingId;
            }

            id = cn.dralatia.gaoxin.R.id.rvPhotoList;
            // The found view is cast to RecyclerView at assignment, so another class under
            // rvPhotoList throws ClassCastException.
            RecyclerView rvPhotoList = rootView.findViewById(id);
            if (rvPhotoList == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new ActivityForensicsSubmitPhotoBinding((LinearLayout) rootView, appBar, feeTips, rvPhotoList);
        }
        // id is the first missing one in lookup order. For example, with feeTips and rvPhotoList
        // both absent, the message names feeTips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
