/*
 * Binds the delegate_homepage_forensics_note layout, whose root is itself the RTextView that the
 * binding exposes. inflate builds the view and calls bind, which does no id lookup. bind casts the
 * root and stores it in both rootView and tvForensicsNote.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RTextView;

public final class DelegateHomepageForensicsNoteBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvForensicsNote;

  private DelegateHomepageForensicsNoteBinding(@NonNull RTextView rootView,
      @NonNull RTextView tvForensicsNote) {
    this.rootView = rootView;
    this.tvForensicsNote = tvForensicsNote;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateHomepageForensicsNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHomepageForensicsNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_homepage_forensics_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHomepageForensicsNoteBinding bind(@NonNull View rootView) {
    // The root is the only view, so a null root is rejected with its own message instead of a
    // missing-id one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    RTextView tvForensicsNote = (RTextView) rootView;

    return new DelegateHomepageForensicsNoteBinding((RTextView) rootView, tvForensicsNote);
  }
}
