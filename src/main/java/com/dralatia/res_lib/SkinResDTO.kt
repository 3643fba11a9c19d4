/*
 * Groups the common skin, mobile skin and fee rules in one value.
 */
package com.dralatia.res_lib

data class SkinResDTO(
    val skinCommonModel: SkinCommonModel,//公共皮肤
    val skinMobileModel: SkinMobileModel,//手机端皮肤
    val feeRules: FeeRules//费用规则
)
