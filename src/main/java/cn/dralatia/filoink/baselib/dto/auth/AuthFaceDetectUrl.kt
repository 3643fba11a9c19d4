/*
 * Carries a single auth URL string as an immutable data value.
 */
package cn.dralatia.filoink.baselib.dto.auth

data class AuthFaceDetectUrl(val authUrl: String)
