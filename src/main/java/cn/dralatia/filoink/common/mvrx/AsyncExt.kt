/*
 * Extension helpers that run a callback only when an Async value is in the matching state;
 * otherwise each one does nothing.
 */
package cn.dralatia.filoink.common.mvrx

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

fun <T> Async<T>.isComplete(function: () -> Unit) {
    if (complete) function.invoke()
}

fun <T> Async<T>.isLoading(function: () -> Unit) {
    if (this is Loading) {
        function.invoke()
    }
}

fun <T> Async<T>.isFail(function: (Throwable) -> Unit) {
    if (this is Fail) {
        function.invoke(this.error)
    }
}

fun <T> Async<T>.isSuccess(function: (T) -> Unit) {
    if (this is Success) {
        // Calling this() unwraps the successful value.
        function.invoke(this())
    }
}
