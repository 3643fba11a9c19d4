/*
 * Numeric response codes for an insufficient coin balance and for coin arrears.
 */
package cn.dralatia.filoink.constants

object Codes {
    const val COIN_INSUFFICIENT = 15001
    const val COIN_IN_ARREARS = 15002
}
