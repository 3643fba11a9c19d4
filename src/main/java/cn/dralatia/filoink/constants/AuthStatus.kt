/*
 * Integer status codes for authentication; the company codes mark progress stages and use negative
 * values for verification failures.
 */
package cn.dralatia.filoink.constants

object AuthStatus {

    val DEFAULT = 0
    object Company {
        val PERSON_SUCCEED = 1
        val PAYING = 2
        val AUTH_SUCCEED = 3
        val VERIFY_AMOUNT_FAIL = -1
        val VERIFY_PERSON_FAIL = -2
    }

    object Person {
        val AUTH_SUCCEED = 1
        val AUTH_FAILED = 2
    }

}
