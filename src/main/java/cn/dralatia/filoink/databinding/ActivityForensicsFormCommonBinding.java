/*
 * Binds the common evidence form screen, whose root is a LinearLayout holding an app bar, fee
 * tips, name and type form widgets, a status view and a rule text. inflate builds
 * R.layout.activity_forensics_form_common and passes its root to bind. bind resolves the six views
 * one after another and returns a binding only when every one is present; otherwise it throws with
 * the name of the first missing id. Unlike the other form bindings, this layout has no scroll
 * container but adds a StatusView.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;
import cn.dralatia.filoink.evis_module.photo.forensics.view.ForensicsTipsView;

import com.hhda.andcommon.widget.statusview.StatusView;

public final class ActivityForensicsFormCommonBinding implements ViewBinding {
    /**
     * Typed as LinearLayout to match the cast in bind. getRoot returns this same instance on every
     * call.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FLAppBar appBar;
    @NonNull
    public final ForensicsTipsView feeTips;
    /**
     * forensicsName and forensicsType have the same class and differ only by the id bind uses to
     * fetch them.
     */
    @NonNull
    public final FLTextFormWidget forensicsName;
    @NonNull
    public final FLTextFormWidget forensicsType;
    @NonNull
    public final StatusView statusView;
    @NonNull
    public final TextView tvRule;

    /**
     * The constructor is private, so a binding cannot exist with any of these six views missing.
     */
    private ActivityForensicsFormCommonBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar appBar,
                                               @NonNull ForensicsTipsView feeTips, @NonNull FLTextFormWidget forensicsName,
                                               @NonNull FLTextFormWidget forensicsType, @NonNull StatusView statusView,
                                               @NonNull TextView tvRule) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.feeTips = feeTips;
        this.forensicsName = forensicsName;
        this.forensicsType = forensicsType;
        this.statusView = statusView;
        this.tvRule = tvRule;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForensicsFormCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForensicsFormCommonBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching inside inflate would return the
        // parent rather than the inflated root, so attaching is done below instead.
        View root = inflater.inflate(R.layout.activity_forensics_form_common, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it with no
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForensicsFormCommonBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = cn.dralatia.gaoxin.R.id.app_bar;
            // findViewById checks the root and every descendant. The assignment casts the match,
            // so a wrong widget class under this id throws ClassCastException.
            FLAppBar appBar = rootView.findViewById(id);
            if (appBar == null) {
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

            // statusView and tv_rule come from this module's R; the rest come from
            // cn.dralatia.gaoxin.R.
            id = R.id.statusView;
            // StatusView is looked up like the form fields, so a layout without it fails bind even
            // though the form widgets were found.
            StatusView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = rootView.findViewById(id);
            if (tvRule == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws after every lookup has passed.
            return new ActivityForensicsFormCommonBinding((LinearLayout) rootView, appBar, feeTips, forensicsName,
                    forensicsType, statusView, tvRule);
        }
        // id still holds the last value assigned before the break, which is the first id not
        // found. For example, if statusView and tv_rule are both missing, the message names
        // statusView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
