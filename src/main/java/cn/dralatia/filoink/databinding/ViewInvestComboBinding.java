/*
 * Binds the one RecyclerView of a layout whose views are inflated straight into a caller-supplied
 * parent, so that parent is the binding's root. inflate adds the layout's views to the parent and
 * then lets bind find the list under it. bind can also be called alone on any view that already
 * contains the list.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewInvestComboBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView combosRV;

  private ViewInvestComboBinding(@NonNull View rootView, @NonNull RecyclerView combosRV) {
    this.rootView = rootView;
    this.combosRV = combosRV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvestComboBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached directly into it. A null parent fails
    // here with a message naming the argument, rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_invest_combo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInvestComboBinding bind(@NonNull View rootView) {
    RecyclerView combosRV = rootView.findViewById(cn.dralatia.gaoxin.R.id.combosRV);
    if (combosRV == null) {
      String missingId = rootView.getResources().getResourceName(cn.dralatia.gaoxin.R.id.combosRV);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewInvestComboBinding(rootView, combosRV);
  }
}
