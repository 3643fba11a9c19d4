/*
 * Holds an ID number, a name and a status code, each nullable.
 */
package cn.dralatia.filoink.baselib.dto.auth

data class PersonInfoVO(

    /**
     * 证件号码
     */
    val idNum: String?,

    /**
     * 姓名
     */
    val name: String?,

    /**
     * 状态
     */
    val status: Int?
)
