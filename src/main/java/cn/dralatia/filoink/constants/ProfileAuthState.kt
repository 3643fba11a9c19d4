/*
 * Profile authentication type codes and certification status codes, both starting at zero for
 * none.
 */
package cn.dralatia.filoink.constants

object ProfileAuthState {
    const val TYPE_NONE = 0
    const val TYPE_PEROSN = 1
    const val TYPE_ORG = 2
    const val STATUS_NONE = 0
    const val STATUS_CERTING = 1
    const val STATUS_CERT_SUC = 2
    const val STATUS_CERT_FAIL = 3
}
