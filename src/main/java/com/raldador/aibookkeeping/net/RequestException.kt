/*
 * Wraps a numeric error code in an unchecked exception whose message is either passed in by the
 * caller or looked up from the code. The companion object holds negative local codes and zero next
 * to larger codes grouped in ranges (17001–17011, 17101–17108, 17201, 17301, 17401–17404,
 * 2001001–2001002, 2002001–2002003). The private lookup turns each mapped code into fixed
 * user-facing text and falls back to a default message. Two predicates test the code so callers
 * can decide whether the user must sign in again.
 */
package com.raldador.aibookkeeping.net

/**
 * The code stays a public property apart from the message, so callers compare it with the
 * constants below rather than parsing text.
 */
class RequestException(val code: Int, errorMsg: String) : RuntimeException(errorMsg) {

    /**
     * Derives the message from the code, e.g. RequestException(17009) gets the token-expiry text,
     * while an unmapped value such as 12345 gets the else-branch text.
     */
    constructor(code: Int) : this(code, getRequestException(code))

    fun isNeedReLogin(): Boolean {
        // True for exactly four codes: 17009, 2002001, 2002002 and 2002003.
        return code == TOKEN_EXPIRED_ERROR || code == BOOK_USER_NOT_EXIT_ERROR || code == USER_THIRD_ALREADY_LOGIN || code == BOOK_AUTHORIZE_ERROR
    }

    /**
     * 2002002 is also one of the four re-login codes, so whenever this is true isNeedReLogin is
     * true as well; test this first if the visitor case needs its own handling.
     */
    fun isVisitorToSocial(): Boolean {
        return code == USER_THIRD_ALREADY_LOGIN
    }

    companion object {
        const val LOCK_ERROR = -10

        const val NORMAL_NULL = -101
        const val NORMAL_NETWORK = -102
        const val NORMAL_OTHER = -103

        /**
         * No branch in the lookup maps 0 or NORMAL_OTHER, so building the exception from either
         * code yields the default message.
         */
        const val REQUEST_SUCCESS = 0

        const val PARAM_LACK_ERROR = -1

        const val COPY_DATA_EMPTY = 17001
        const val RULE_EMPTY = 17002
        const val BIND_EXIST = 17003
        const val CREATE_USER_RPC_ERROR = 17004
        const val TOKEN_FAILED = 17005
        const val OPEN_ID_FAILED = 17006
        const val USER_INFO_FAILED = 17007
        const val LOGIN_PARAMS_ERROR = 17008
        const val TOKEN_EXPIRED_ERROR = 17009
        const val BIND_INNER_ERROR = 17010
        const val BIND_EXIST_ERROR = 17011

        const val TASK_NOT_VALUABLE_ERROR = 17101
        const val DAILY_TASK_NULL_ERROR = 17102
        const val DAILY_TASK_ALREADY_RECEIVED_ERROR = 17103
        const val DAILY_TASK_MISS_ERROR = 17104
        const val DAILY_TASK_AWARD_TYPE_ERROR = 17105
        const val DAILY_TASK_NOT_FINISH_ERROR = 17106
        const val DAILY_TASK_INDEX_OVER_ERROR = 17107
        const val DAILY_TASK_NEW_USER_ALREADY_GET_ERROR = 17108

        const val USER_PACKAGE_ITEM_NOT_EXIST_ERROR = 17201
        const val USER_PACKAGE_ITEM_USE_ERROR = 17301

        const val SHOPPING_NOT_EXIST = 17401
        const val SHOPPING_STOCK_OVER = 17402
        const val SHOPPING_PERSON_LIMIT = 17403
        const val PERSON_COIN_NOT_ENOUGH = 17404

        const val BOOK_BILL_IMPORT_ERROR = 2001001
        const val BOOK_BILL_SYNC_ERROR = 2001002

        const val BOOK_USER_NOT_EXIT_ERROR = 2002001
        const val USER_THIRD_ALREADY_LOGIN = 2002002
        const val BOOK_AUTHORIZE_ERROR = 2002003


        /**
         * Every constant is distinct, so branch order does not change the result; a new constant
         * needs its own branch here or it falls to else.
         */
        private fun getRequestException(code: Int): String {
            return when (code) {
                NORMAL_NULL -> "返回数据为空"
                NORMAL_NETWORK -> "网络错误"
                COPY_DATA_EMPTY -> "复制数据为空"
                RULE_EMPTY -> "未查询到配置信息"
                BIND_EXIST -> "账户已绑定"
                CREATE_USER_RPC_ERROR -> "rpc调用异常"
                TOKEN_FAILED -> "token获取失败"
                OPEN_ID_FAILED -> "openId获取失败"
                USER_INFO_FAILED -> "用户信息获取失败"
                LOGIN_PARAMS_ERROR -> "登陆参数异常"
                TOKEN_EXPIRED_ERROR -> "token失效异常"
                BIND_INNER_ERROR -> "三方登陆异常"
                BIND_EXIST_ERROR -> "三方账户已绑定"
                BOOK_BILL_IMPORT_ERROR -> "账单导入异常"
                BOOK_BILL_SYNC_ERROR -> "账单同步异常"
                BOOK_USER_NOT_EXIT_ERROR -> "用户不存在"
                USER_THIRD_ALREADY_LOGIN -> "用户已绑定三方禁止游客登陆"
                BOOK_AUTHORIZE_ERROR -> "诶呀，登录信息失效了，请重新登录哟~"

                //tool-lock
                LOCK_ERROR -> "你点太快啦！"

                //task
                TASK_NOT_VALUABLE_ERROR -> "任务不可用"
                DAILY_TASK_NULL_ERROR -> "用户任务为空"
                DAILY_TASK_ALREADY_RECEIVED_ERROR -> "当前任务奖励已经领取"
                DAILY_TASK_MISS_ERROR -> "当前任务奖励已经失效"
                DAILY_TASK_AWARD_TYPE_ERROR -> "签到任务类型异常"
                DAILY_TASK_NOT_FINISH_ERROR -> "完成喂食、喂水、铲屎后才能领取呢，喵~"
                DAILY_TASK_INDEX_OVER_ERROR -> "任务index异常"
                DAILY_TASK_NEW_USER_ALREADY_GET_ERROR -> "已经领取了新人礼包"

                //package-item
                USER_PACKAGE_ITEM_NOT_EXIST_ERROR -> "用户物品不存在相关配置"
                PARAM_LACK_ERROR -> "缺少参数错误"
                USER_PACKAGE_ITEM_USE_ERROR -> "用户物品使用异常"

                //shop
                SHOPPING_NOT_EXIST -> "商品不存在"
                SHOPPING_STOCK_OVER -> "商品库存不足"
                SHOPPING_PERSON_LIMIT -> "商品达到个人限购数量"
                PERSON_COIN_NOT_ENOUGH -> "用户货币不足"

                else -> "未知错误"
            }
        }
    }
}
