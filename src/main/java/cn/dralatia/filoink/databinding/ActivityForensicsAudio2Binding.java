/*
 * Gives the audio recording screen typed access to its app bar, start button, timer text, title
 * and waveform view. inflate builds R.layout.activity_forensics_audio2 and hands the root to bind.
 * bind looks up each child by id in a fixed order. It then either returns a binding holding all
 * five or throws, naming the first id it did not find. The binding keeps only these view
 * references and has no other state.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.bizView.recorder.QuWaveView;
import cn.dralatia.filoink.evis_module.audio.forensics.TimerTextView;

public final class ActivityForensicsAudio2Binding implements ViewBinding {
    /**
     * This is the view passed to bind, held privately and returned by getRoot. Its type is
     * ConstraintLayout because bind casts the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FLAppBar appBar;
    @NonNull
    public final AppCompatImageView btnStart;
    @NonNull
    public final TimerTextView tvDuration;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final QuWaveView waveView;

    /**
     * The constructor is private, so instances come only from bind, and only after every lookup
     * there returned a non-null view.
     */
    private ActivityForensicsAudio2Binding(@NonNull ConstraintLayout rootView, @NonNull FLAppBar appBar,
                                           @NonNull AppCompatImageView btnStart, @NonNull TimerTextView tvDuration, @NonNull TextView tvTitle,
                                           @NonNull QuWaveView waveView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnStart = btnStart;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
        this.waveView = waveView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForensicsAudio2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForensicsAudio2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent is passed only so that the root's layout params are built for it. Passing
        // true here would make inflate return the parent instead of the layout root, and bind
        // would then search from the wrong view.
        View root = inflater.inflate(R.layout.activity_forensics_audio2, parent, false);
        // When attachToParent is true, the parent must be non-null, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForensicsAudio2Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Ids here come from cn.dralatia.gaoxin.R while the layout comes from this module's
            // R, so both must stay in step.
            id = cn.dralatia.gaoxin.R.id.app_bar;
            // findViewById searches the root and all of its descendants. Its result is cast to the
            // declared type at assignment, so a view of another class under this id raises
            // ClassCastException.
            FLAppBar appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = cn.dralatia.gaoxin.R.id.btn_start;
            AppCompatImageView btnStart = rootView.findViewById(id);
            if (btnStart == null) {
                break missingId;
            }

            id = cn.dralatia.gaoxin.R.id.tv_duration;
            TimerTextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = cn.dralatia.gaoxin.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = cn.dralatia.gaoxin.R.id.wave_view;
            QuWaveView waveView = rootView.findViewById(id);
            if (waveView == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast fails after all five
            // lookups have succeeded.
            return new ActivityForensicsAudio2Binding((ConstraintLayout) rootView, appBar, btnStart, tvDuration,
                    tvTitle, waveView);
        }
        // This line is reached only through a break, and id then holds the first missing id in
        // lookup order. For example, with both btn_start and wave_view absent, the message names
        // btn_start.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
