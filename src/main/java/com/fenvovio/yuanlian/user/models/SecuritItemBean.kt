/*
 * Plain mutable holder of two nullable strings and a nullable Int img that defaults to 0.
 */
package com.fenvovio.yuanlian.user.models

class SecuritItemBean(
    var head: String?,
    var end: String?,
    var img: Int? = 0
) {
}
