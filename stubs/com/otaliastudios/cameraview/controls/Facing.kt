// Stand-in for CameraView's Facing (see ../CameraView.kt).
package com.otaliastudios.cameraview.controls

enum class Facing { BACK, FRONT }
