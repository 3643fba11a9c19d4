/*
 * MvRx view model over PhotoPreviewState that adds nothing to its base class.
 */
package cn.dralatia.filoink.media_module.image

import cn.dralatia.filoink.common.mvrx.BaseViewModel

internal class PhotoPreviewViewModel(initialState: PhotoPreviewState) : BaseViewModel<PhotoPreviewState>(initialState) {

}
