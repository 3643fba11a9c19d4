/*
 * Binds the photo evidence form screen: an app bar, a scroll container, fee tips, name and type
 * form widgets and a rule text under a ConstraintLayout root. inflate builds
 * R.layout.activity_forensics_photo_form and hands the root to bind. bind resolves each child by
 * id in a fixed order and builds the binding only when all six are found, throwing otherwise with
 * the first missing id's name. Its fields and lookups match the audio and screen-record form
 * bindings; only the layout inflated differs.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;
import cn.dralatia.filoink.evis_module.photo.forensics.view.ForensicsTipsView;

public final class ActivityForensicsPhotoFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FLAppBar appBar;
    @NonNull
    public final ScrollView content;
    @NonNull
    public final ForensicsTipsView feeTips;
    /**
     * Name and type widgets share FLTextFormWidget, so only the ids used in bind keep them from
     * being swapped.
     */
    @NonNull
    public final FLTextFormWidget forensicsName;
    @NonNull
    public final FLTextFormWidget forensicsType;
    @NonNull
    public final TextView tvRule;

    /**
     * The constructor is private, so the only path to an instance is bind, after its null checks.
     */
    private ActivityForensicsPhotoFormBinding(@NonNull ConstraintLayout rootView, @NonNull FLAppBar appBar,
                                              @NonNull ScrollView content, @NonNull ForensicsTipsView feeTips, @NonNull FLTextFormWidget forensicsName,
                                              @NonNull FLTextFormWidget forensicsType, @NonNull TextView tvRule) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.content = content;
        this.feeTips = feeTips;
        this.forensicsName = forensicsName;
        this.forensicsType = forensicsType;
        this.tvRule = tvRule;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForensicsPhotoFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForensicsPhotoFormBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root layout params for that parent while
        // returning the root itself. A true flag would return the parent and point bind at it.
        View root = inflater.inflate(R.layout.activity_forensics_photo_form, parent, false);
        // The parent must be non-null whenever attachToParent is true, because addView is called
        // on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForensicsPhotoFormBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = cn.dralatia.gaoxin.R.id.app_bar;
            // The match is cast to FLAppBar at assignment, so a view of another class with this id
            // throws ClassCastException rather than being treated as missing.
            FLAppBar appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            // content and tv_rule come from this module's R, while the other ids here come from
            // cn.dralatia.gaoxin.R, so each must be defined in the package named.
            id = R.id.content;
            ScrollView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = cn.dralatia.gaoxin.R.id.feeTips;
            ForensicsTipsView feeTips = rootView.findViewById(id);
            if (feeTips == null) {
                break missingId;
            }

            id = cn.dralatia.gaoxin.R.id.forensics_name;
            FLTextFormWidget forensicsName = rootView.findViewById(id);
            if (forensicsName == null) {
                break missingId;
            }

            id = cn.dralatia.gaoxin.R.id.forensics_type;
            FLTextFormWidget forensicsType = rootView.findViewById(id);
            if (forensicsType == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = rootView.findViewById(id);
            if (tvRule == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new ActivityForensicsPhotoFormBinding((ConstraintLayout) rootView, appBar, content, feeTips,
                    forensicsName, forensicsType, tvRule);
        }
        // Only reached after a break, with id holding the first missing view's id in lookup order.
        // getResourceName turns it into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
