/*
 * Obtains a ViewModel of the given class from ViewModelProviders, scoped to an activity or
 * fragment, with a null factory so the default one is used. The two extension forms and the
 * top-level ofActivity function differ only in call style. Each call returns the instance stored
 * for that owner and class.
 */
package cn.dralatia.android.qumvvmlite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel
import cn.dralatia.android.qumvvmlite.viewmodel.IState

inline fun <reified State: IState, reified ViewModel: BaseViewModel<State>>FragmentActivity.of(viewModelClass: Class<ViewModel>): ViewModel {
  return ViewModelProviders.of(this, null).get(viewModelClass)
}

inline fun <reified State: IState, reified ViewModel: BaseViewModel<State>>Fragment.of(viewModelClass: Class<ViewModel>): ViewModel {
  return ViewModelProviders.of(this, null).get(viewModelClass)
}

/**
 * Same as [FragmentActivity.of], with the activity passed first; usable where the types are not
 * reified.
 */
@JvmName("ofActivity")
fun <State: IState, ViewModel: BaseViewModel<State>> of(activity: FragmentActivity, viewModelClass: Class<ViewModel>): ViewModel {
  return ViewModelProviders.of(activity, null).get(viewModelClass)
}
