package cn.dralatia.android.quuikit.errormanager

/**
 * First step, choose what kind of error this error manager handles
 */
interface Option {

    /**
     * Day dream error
     */
    fun exception(): ErrorOption

}
