/*
 * Turns in-app actions into analytics events. Each send… helper builds a map of attribute values,
 * keyed by snake_case names, and passes it with an event name from EventType to send. send is the
 * single path to Umeng's MobclickAgent. When MyApplication.app is present, send logs the event
 * through LogUtil, but reports it only once the stored isAgreePrivacy flag is true. BizEvent
 * itself only holds one of the CODE_ values. The helpers keep no state of their own, so they can
 * be called in any order.
 */
package com.raldador.aibookkeeping.eventbus

import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.module.base.log.LogUtil
import com.umeng.analytics.MobclickAgent
import kotlin.math.abs

/**
 * Carries one of the CODE_ constants below. Because it is a data class, two instances with the
 * same code are equal.
 */
data class BizEvent(val code: Int) {
    /**
     * The companion holds the codes and the reporting helpers, so callers use BizEvent.sendX(...)
     * without creating an instance.
     */
    companion object {
        // 通知收到推送
        const val CODE_RECEIVE_PUSH = 0x01

        // 通知初次登录成功
        const val CODE_FIRST_LOGIN = 0x02

        // 通知token刷新
        const val CODE_TOKEN_REFRESH = 0x03

        // 通知登录成功
        const val CODE_LOGIN = 0x04

        /**
         * 上报埋点，仅在用户同意隐私协议后发送
         */
        fun send(eventName:String, dataMap: Map<String, Any>? = null) {
            // If the application instance is null, send returns without logging or reporting
            // anything.
            MyApplication.app?.let { app ->
                LogUtil.d(null, null, "埋点数据<name:${eventName}, dataMap:${dataMap}>")
                // With the default false, events are only logged, never reported, until
                // "isAgreePrivacy" has been stored as true in Configs. The check runs on every
                // call, so consent given later takes effect at once.
                if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
                    // Null and empty maps take the same branch, so helpers that pass null and
                    // helpers that pass HashMap() report identically, as a plain event with no
                    // attributes.
                    if (dataMap.isNullOrEmpty()) {
                        MobclickAgent.onEvent(app, eventName)
                    } else {
                        // A map with at least one entry is sent as event attributes under
                        // eventName.
                        MobclickAgent.onEventObject(app, eventName, dataMap)
                    }
                }
            }
        }

        /**
         * 闪屏页面停留时长
         */
        fun sendFlashTime(time: Int) {
            // The stay time is stored as an Int under "time". Other helpers use the same key for a
            // formatted date string, but each helper reports under its own event name.
            val dataMap = HashMap<String, Any>()
            dataMap["time"] = time
            send(EventType.flashTime, dataMap)
        }

        /**
         * 开屏页面停留时长
         */
        fun sendADHotTime(time: Int) {
            val dataMap = HashMap<String, Any>()
            dataMap["time"] = time
            send(EventType.adHotTime, dataMap)
        }

        /**
         * 会员中心掉起
         */
        fun sendMemberCenterView(source: String) {
            val dataMap = HashMap<String, Any>()
            send(EventType.memberCenterView, dataMap)
        }

        /**
         * 倒计时挽留弹窗拉起
         */
        fun sendMemberDialogView(triggerSource: String) {
            val dataMap = HashMap<String, Any>()
            send(EventType.memberDialogView, dataMap)
        }

        /**
         * 购买会员点击
         */
        fun sendMemberShipClick(
            isSuccess: Boolean,
            memberType: String,
            payChannel: String,
            from: String
        ) {
            val dataMap = HashMap<String, Any>()
            dataMap["member_type"] = memberType
            // The flag becomes one of two fixed Chinese labels rather than a boolean, so the
            // analytics side receives text.
            dataMap["payment_results"] = if (isSuccess) "支付成功" else "支付取消"
            dataMap["payment_channel"] = payChannel
            dataMap["buy_source"] = from
            // A failure while adding the time or userId is swallowed. The event is still sent with
            // whatever fields were set before the exception.
            try {
                dataMap["time"] = Utils.getDateFromTimeMillis2(System.currentTimeMillis())
                // The userId comes from Configs, with 0 passed to decodeInt as the fallback.
                dataMap["userId"] = Configs.getInstance().decodeInt("userId", 0)
            } catch (e: Exception) { }

            send(EventType.buyMembershipClick, dataMap)
        }

        /**
         * 添加账目点击
         */
        fun sendAddAccountClick(clickSource: String) {
            val dataMap = HashMap<String, Any>()
            dataMap["click_source"] = clickSource
            send(EventType.addAccountClick, dataMap)
        }

        /**
         * 添加账目成功
         */
        fun sendAddAccountSuccess(
            isExpend: Boolean,
            category: String?,
            isNote: Boolean,
            timeStamp: Long,
            isUpdate: Boolean
        ) {
            // Any exception here prints a stack trace, and then no event is sent.
            try {
                val dataMap = HashMap<String, Any>()
                dataMap["account_type"] = if (isExpend) "支出" else "收入"
                // The map's values are non-null Any, so a null category is reported as the "未知"
                // label.
                dataMap["account_sort"] = category ?: "未知"
                dataMap["is_notes"] = if (isNote) "是" else "否"
                val nowTime = System.currentTimeMillis()
                // "是" needs both isUpdate and a gap of more than 86,400,000 ms (one day) between
                // now and timeStamp. For example, a timeStamp two days old gives a gap of
                // 172,800,000 ms, which yields "是" when updating. With isUpdate false, the result
                // is always "否". abs makes future and past timestamps count alike.
                dataMap["is_now"] = if (isUpdate && abs(nowTime - timeStamp) > 1 * 24 * 60 * 60 * 1000) "是" else "否"
                send(EventType.addAccountSuccess, dataMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 点击按钮编辑分类
         */
        fun sendEditSortClick() {
            // An empty map is reported as a plain event, the same as passing null.
            send(EventType.editSortClick, HashMap())
        }

        /**
         * 添加分类页面
         */
        fun sendAddSortView() {
            send(EventType.addSortView, HashMap())
        }

        /**
         * 添加分类成功
         */
        fun sendAddSortSuccess(sortName: String, isExpend: Boolean) {
            val dataMap = HashMap<String, Any>()
            dataMap["add_sort_name"] = sortName
            dataMap["sort_type"] = if (isExpend) "支出" else "收入"
            send(EventType.addSortSuccess, dataMap)
        }

        /**
         * 明细单详情页面
         */
        fun sendAccountDetailView() {
            send(EventType.accountDetailView, HashMap())
        }

        /**
         * 明细单详情编辑入口点击
         */
        fun sendAccountDetailClick(isEdit: Boolean) {
            val dataMap = HashMap<String, Any>()
            // false is reported as the delete label, so the flag picks between the two entry
            // points.
            dataMap["click_type"] = if(isEdit) "编辑" else "删除"
            send(EventType.accountDetailClick, dataMap)
        }

        /**
         * 账目搜索
         */
        fun sendSearchAccount() {
            send(EventType.searchAccount, HashMap())
        }

        /**
         * 预算编辑入口点击
         */
        fun sendDetailBudgetClick() {
            send(EventType.detailBudgetClick, HashMap())
        }

        /**
         * 自动记账列表点击
         */
        fun sendAutoAccountView() {
            // Passing null rather than HashMap() makes no difference, because send checks with
            // isNullOrEmpty.
            send(EventType.autoAccountView, null)
        }

        /**
         * 小票OCR识别 账单分享
         */
        fun sendTicketShare() {
            send(EventType.ticketShare, HashMap())
        }

        /**
         * 统计页面时间选择拉起
         */
        fun sendStatTimeSelClick(filterType: Int) {
            val dataMap = HashMap<String, Any>()
            send(EventType.statTimeSelClick, null)
        }

        /**
         * 详情页面时间选择拉起
         */
        fun sendDetailTimeSelClick(filterType: Int) {
            val dataMap = HashMap<String, Any>()
            send(EventType.detailTimeSelClick, null)
        }

        /**
         * 详情页面订单类型选择拉起
         */
        fun sendDetailTypeClick(isCalendar: Boolean, filterType: Int) {
            send(EventType.detailTypeClick, HashMap())
        }

        /**
         * 会员页面展示试看会员
         */
        fun sendExpMemberView() {
            send(EventType.expMemberView, HashMap())
        }

        /**
         * 会员页面点击试看会员
         */
        fun sendExpMemberClick() {
            val dataMap = HashMap<String, Any>()
            // The trigger source is fixed here, not passed in by the caller.
            dataMap["trigger_source"] = "会员中心"
            send(EventType.expMemberClick, dataMap)
        }

        /**
         * 会员页面弹窗确认/取消
         */
        fun sendExpMemberSure(isSure: Boolean) {
            val dataMap = HashMap<String, Any>()
            // The boolean is mapped to the Chinese yes/no labels, as in the other member-trial
            // events.
            dataMap["is_sure"] = if (isSure) "是" else "否"
            send(EventType.expMemberSure, dataMap)
        }

        /**
         * 会员页面记一笔点击结果
         */
        fun sendExpMemberResult(isOk: Boolean) {
            val dataMap = HashMap<String, Any>()
            // The key is "results", while the event name itself ends in "_results".
            dataMap["results"] = if (isOk) "是" else "否"
            send(EventType.expMemberResult, dataMap)
        }

        /**
         * 进入记一笔页面（快捷操作版面）
         */
        fun sendAutoPanelView() {
            send(EventType.autoPanelView, null)
        }

        /**
         * 记一笔按钮点击（快捷操作版面）
         */
        fun sendAutoPanelClick() {
            send(EventType.autoPanelClick, null)
        }

        /**
         * 点击小工具事件
         * @param type 跳转页面
         */
        fun sendToolClickClick(type: String) {
            val dataMap = HashMap<String, Any>()
            dataMap["type"] = type
            send(EventType.toolClick, dataMap)
        }

        /**
         * 进入简单模式点击事件
         */
        fun sendSimpleClick() {
            send(EventType.simpleClick, HashMap())
        }
        /**
         * 详细模式下统计点击
         */
        fun sendStatisticalClick() {
            send(EventType.statisticalClick, HashMap())
        }
        /**
         * 详细模式下多币种点击
         */
        fun sendPropertyClick() {
            send(EventType.propertyClick, HashMap())
        }
        /**
         * 多币种模式点击添加
         */
        fun sendPropertyAddClick() {
            send(EventType.propertyAddClick, HashMap())
        }
        /**
         * 多币种模式点击图表
         */
        fun sendPropertyChartClick() {
            send(EventType.propertyChartClick, HashMap())
        }

        /*
        AI 聊天界面展开事件
         */
        fun sendChatViewClick() {
            // This call relies on dataMap's default of null, so the event is sent without
            // attributes.
            send(EventType.chatViewClick)
        }

        /*
        AI聊天界面发送点击
         */
        fun sendChatSendClick(isVoice: Boolean) {
            val dataMap = HashMap<String, Any>()
            // Unlike most helpers, the values here are English words, "voice" or "text".
            dataMap["chat_type"] = if(isVoice) "voice" else "text"
            send(EventType.chatSendClick, dataMap)
        }

        /*
        账目保存后点击
         */
        fun sendAccountSuccessClick(isAi: Boolean) {
            val dataMap = HashMap<String, Any>()
            // This helper reuses the "account_type" key from sendAddAccountSuccess with different
            // values ("AI"/"hand"). The two can be told apart only by event name.
            dataMap["account_type"] = if(isAi) "AI" else "hand"
            send(EventType.accountSuccessClick, dataMap)
        }

        /*
        点击进行账目分类
         */
        fun sendAccountSortClick() {
            send(EventType.accountSortClick)
        }

        /*
        点击进行删除账目
         */
        fun sendAccountDeleteClick() {
            send(EventType.accountDeleteClick)
        }

        /*
        用户头像点击
         */
        fun sendAvatarClick() {
            send(EventType.avatarClick)
        }

        /*
        用户头像展示
         */
        fun sendAvatarViewClick() {
            send(EventType.avatarView)
        }

        /*
        修改头像点击
         */
        fun sendAvatarPictureClick() {
            send(EventType.avatarPictureClick)
        }

        /*
        记一笔，导入账单
         */
        fun sendDaoRuZhangDanClick() {
            // This helper and those below pass only an event name, so each produces a plain event
            // with no attributes.
            send(EventType.daoruzhangdanClick)
        }

        /*
        记一笔，手动记账
         */
        fun sendShouDongJiZhangClick() {
            send(EventType.shoudongjizhangClick)
        }

        /*
        记一笔，资产账户
         */
        fun sendZiChanZhangHuClick() {
            send(EventType.zichanzhanghuClick)
        }

        /*
        记一笔，导入账单成功
         */
        fun sendDaoRuZhangDanSuccessClick() {
            send(EventType.daoruzhangdanSuccess)
        }

        /*
        明细页面展示
         */
        fun sendMingXiViewClick() {
            send(EventType.mingxiView)
        }

        /*
        统计页面展示
         */
        fun senTongJiViewClick() {
            // The helper names in this group start with "sen", so callers must use that exact
            // spelling.
            send(EventType.tongjiView)
        }

        /*
        资产页面展示
         */
        fun senZiChanViewClick() {
            send(EventType.zichanView)
        }

        /*
        我的页面展示
         */
        fun senWoDeViewClick() {
            send(EventType.wodeView)
        }

        /*
        明细页面点击了详细账单的点击
         */
        fun senMingXiAccountClick() {
            send(EventType.mingxiAccountClick)
        }
        /*
        添加了资产账户
         */
        fun senZiChanClick() {
            // This reports the zichanSuccess event, despite the helper's Click-style name.
            send(EventType.zichanSuccess)
        }
    }
}
