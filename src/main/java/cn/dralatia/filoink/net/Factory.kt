/*
 * Contract for providers that each return a value of P.
 */
package cn.dralatia.filoink.net

interface Factory<P> {
    fun get(): P
}
