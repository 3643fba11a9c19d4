/*
 * Subclass that adds nothing; it behaves as the androidx AndroidViewModelFactory for the given
 * Application.
 */
package cn.dralatia.android.qumvvmlite.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModelProvider

class AndroidViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application) {
}
