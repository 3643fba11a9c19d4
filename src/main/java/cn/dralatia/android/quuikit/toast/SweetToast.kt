/*
 * Builds and shows a toast whose view comes from a single delegate. Builder gathers a Config
 * through copy-on-set calls plus one delegate. create passes both to the private constructor,
 * whose init runs the delegate's create, created and bind hooks. It then attaches the view to a
 * toast from ToastCompat and applies gravity and offsets. show only displays that prepared toast.
 */
package cn.dralatia.android.quuikit.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast

class SweetToast private constructor(
    private val context: Context,
    private val config: Config,
    private val delegates: List<BaseDelegate>,
) {
    class Builder( val context: Context) {

        var config =Config()
            private set

        val delegates = mutableListOf<BaseDelegate>()

        fun setText(text: CharSequence): Builder {
            config = config.copy(text =text)
            return this
        }


        fun addDelegate(delegate: BaseDelegate): Builder {
           // A second delegate is rejected with IllegalStateException.
           if(delegates.isNotEmpty()){
               throw  IllegalStateException(" only support single delegate" )
           }
            //只支持单个
            this.delegates.add(delegate)
            return this
        }


       fun setGravity(gravity :Int): Builder {
            config = config.copy(gravity = gravity)
            return this
        }

        fun setDuration(duration: Int): Builder {
            config = config.copy(duration = duration)
            return this
        }

        fun create(): SweetToast {
           return SweetToast(this)
        }
    }


    data class Config(
        val text: CharSequence = "",
        val gravity: Int = Gravity.CENTER ,
        val duration: Int = Toast.LENGTH_LONG,
        val xOffSet: Int = 0,
        val yOffSet: Int = 0
    )

    private val toast: Toast

    init {
        // first() throws NoSuchElementException if no delegate was added.
        val delegate = delegates.first()
        val inflater = LayoutInflater.from(context)
        val view = delegate.onCreateView(inflater)
        delegate.onViewCreated(view)
       toast = ToastCompat.makeToast(
            context, config.text, config.duration
        )
        toast.view = view
        delegate.onBindView(view,config)
        toast.setGravity(config.gravity, config.xOffSet, config.yOffSet)
    }


    /**
     * Copies the delegate list so later builder changes do not reach this toast.
     */
    private constructor (builder: Builder) : this(builder.context,builder.config,builder.delegates.toList())


    fun show() {
        toast.show()
    }


}
