// Stand-in for BGAQRCode's BarcodeType (not served by any registry): which barcode formats the
// scanner looks for.
package cn.bingoogolapple.qrcode.core

enum class BarcodeType {
    /** Every format the decoder knows. */
    ALL,
    /** Only the formats given in setType's hint map. */
    CUSTOM
}
