/*
 * Factory that creates any requested view model by reflection through its no-argument constructor;
 * a class without an accessible one fails at creation.
 */
package cn.dralatia.android.mvvmlite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelProviderFactoryImpl : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return modelClass.newInstance() as T
    }
}
