/*
 * Immutable form state holding the photo name, optional location coordinates and the async submit
 * status; each change is made by copying with updated fields.
 */
package cn.dralatia.filoink.evis_module.photo.form

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

import java.io.File

data class PhotoFormState(
    val file: File? = null,
    val name: String = "",
    val loading: Boolean = false,
    val submitRequest: Async<Any> = Uninitialized,
    val lat: Double? = null,
    val lng: Double? = null
) :MvRxState
