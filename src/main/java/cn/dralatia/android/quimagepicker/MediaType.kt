package cn.dralatia.android.quimagepicker

/**
 * Sealed, so each when over it must handle all three cases.
 */
sealed class MediaType {
    object Camera : MediaType() // rear camera (main camera)

    object FrontCamera : MediaType() // front camera

    object Gallery : MediaType() // image gallery
}
