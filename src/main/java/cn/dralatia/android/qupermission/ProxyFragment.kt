package cn.dralatia.android.qupermission

/**
 * Fragment tag used to find or attach the proxy fragment.
 */
val TAG = ProxyFragment::class.java.simpleName
const val REQUEST_CODE = 42
