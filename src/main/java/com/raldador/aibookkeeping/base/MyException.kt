/*
 * An exception with an optional server status; the secondary constructors take the message first
 * and default the status to null.
 */
package com.raldador.aibookkeeping.base

/**
 * 请求或业务错误，message 为展示给用户的文字
 * @param status 服务端返回的状态码
 */
class MyException(val status: Int? = null, msg: String? = null) : Exception(msg) {
    constructor(message: String?) : this(null, message)

    constructor(errorMsg: String?, status: Int? = null) : this(status, errorMsg)
}
