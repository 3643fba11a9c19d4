/*
 * Fetches view models scoped to an activity or a fragment through ViewModelProviders with
 * ViewModelProviderFactoryImpl. A class is created through its no-argument constructor on the
 * first request, and later requests from the same owner get the same instance.
 */
package cn.dralatia.android.mvvmlite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

/**
 * Activity scope: fragments of this activity that ask for the same class share one instance.
 */
fun <VM : BaseViewModel<S>, S : IState> activityViewModel(activity: FragmentActivity, viewModelClass: Class<VM>): VM {
    return ViewModelProviders.of(
            activity,
            ViewModelProviderFactoryImpl()
    ).get(viewModelClass)
}

/**
 * Same as [activityViewModel], on this activity.
 */
@JvmName("activityViewModelOf")
fun <VM : BaseViewModel<S>, S : IState> FragmentActivity.activityViewModel(viewModelClass: Class<VM>): VM =
    activityViewModel(this, viewModelClass)

/**
 * Fragment scope: the instance belongs to this fragment's own store, apart from the activity's.
 */
fun <VM : BaseViewModel<S>, S : IState> fragmentViewModel(fragment: Fragment, viewModelClass: Class<VM>): VM {
    return ViewModelProviders.of(
            fragment,
            ViewModelProviderFactoryImpl()
    ).get(viewModelClass)
}
