/*
 * Holds the string key used to identify notarize events.
 */
package cn.dralatia.filoink.event

object Notarize {
    const val Notarize_Event = "Notarize_Event"
}
