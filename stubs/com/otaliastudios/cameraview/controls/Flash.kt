// Stand-in for CameraView's Flash (see ../CameraView.kt).
package com.otaliastudios.cameraview.controls

enum class Flash { OFF, ON, AUTO, TORCH }
