/*
 * Lists four billing units, each pairing its name with a Chinese label.
 */
package com.dralatia.res_lib

enum class FeeUnit( val type: String, val desc: String ) {
    MINUTE("MINUTE",         "分钟"),
    MB("MB",                 "文件大小MB"),
    LENGTH("LENGTH",         "字符串长度"),
    QUANTITY("QUANTITY",     "数量")
}
