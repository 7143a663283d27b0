/*
 * Holds the event-name strings that BizEvent passes to send. Only the string values reach
 * MobclickAgent, so renaming a Kotlin constant is local to the code, while editing a value changes
 * the event name that gets recorded. Several constants differ from their values: chatViewClick is
 * "chat_view", chatSendClick is "chat_sent", accountSuccessClick is "account_success", and
 * statTimeSelClick is "statistical_time_selector_click". Likewise the expMember constants use the
 * "expermember" prefix, and autoAccountView is "autoaccount_view".
 */
package com.raldador.aibookkeeping.eventbus

/**
 * The class has no members of its own, and every use in BizEvent reads a constant as
 * EventType.name without creating an instance.
 */
class EventType {
    /**
     * These are const val, so each string is copied into the calling code when it is compiled. The
     * values follow a lowercase snake_case pattern, mostly ending in _view, _click or _success,
     * which matches the event kinds the BizEvent helpers report.
     */
    companion object {
        //闪屏页面停留时长
        const val flashTime = "flash_time"
        //开屏页面停留时长
        const val adHotTime = "ad_hot_time"
        //会员中心拉起
        const val memberCenterView = "member_center_view"
        //倒计时挽留弹窗拉起
        const val memberDialogView = "member_dialog_view"
        //购买会员点击
        const val buyMembershipClick = "buy_membership_click"

        //添加账目点击
        const val addAccountClick = "add_account_click"
        //添加账目成功
        const val addAccountSuccess = "add_account_success"
        //点击按钮编辑分类
        const val editSortClick = "edit_sort_click"
        //添加分类
        const val addSortView = "add_sort_view"
        //添加分类成功
        const val addSortSuccess = "add_sort_success"
        //明细单详情页面
        const val accountDetailView = "account_detail_view"
        //明细单详情编辑入口点击
        const val accountDetailClick = "account_detail_click"
        //账目搜索
        const val searchAccount = "search_account"
        //预算编辑入口点击
        const val detailBudgetClick = "detail_budget_click"
        //自动记账列表点击
        const val autoAccountView = "autoaccount_view"
        //小票OCR识别 账单分享
        const val ticketShare = "ticket_share"
        //统计页面时间选择拉起
        const val statTimeSelClick ="statistical_time_selector_click"
        //详情页面时间选择拉起
        const val detailTimeSelClick ="detail_time_selector_click"
        //详情页面订单类型选择拉起
        const val detailTypeClick = "detail_type_click"
        //会员页面展示试看会员
        const val expMemberView = "expermember_view"
        //会员页面点击试看会员
        const val expMemberClick = "expermember_click"
        //会员页面弹窗确认/取消
        const val expMemberSure = "expermember_sure"
        //会员页面记一笔点击结果
        const val expMemberResult = "expermember_results"

        //进入记一笔页面（快捷操作版面）
        const val autoPanelView = "auto_panel_view"
        //记一笔按钮点击（快捷操作版面）
        const val autoPanelClick = "auto_panel_click"
        //点击小工具事件
        const val toolClick = "tool_click"
        //进入简洁模式点击事件
        const val simpleClick = "simple_click"
        //详细模式下统计点击
        const val statisticalClick = "statistical_click"
        //详细模式下多币种点击
        const val propertyClick = "property_click"
        //多币种模式点击添加
        const val propertyAddClick = "property_add_click"
        //多币种模式点击图表
        const val propertyChartClick = "property_chart_click"

        //AI 聊天界面展开事件
        const val chatViewClick = "chat_view"
        //AI聊天界面发送
        const val chatSendClick = "chat_sent"

        //账目保存后点击
        const val accountSuccessClick = "account_success"
        //点击进行账目分类
        const val accountSortClick = "account_sort_click"
        //点击进行账目删除
        const val accountDeleteClick = "account_delete_click"
        //用户头像点击
        const val avatarClick = "avatar_click"
        //用户头像展示
        const val avatarView = "avatar_view"
        //修改用户头像点击
        const val avatarPictureClick = "avatar_picture_click"
        //记一笔 导入账单
        const val daoruzhangdanClick = "daoruzhangdan_click"
        //记一笔 手动记账
        const val shoudongjizhangClick = "shoudongjizhang_click"
        //记一笔 资产账户
        const val zichanzhanghuClick = "zichanzhanghu_click"
        //记一笔 导入账单成功
        const val daoruzhangdanSuccess = "daoruzhangdan_success"

        //明细页面展示
        const val mingxiView = "mingxi_view"
        //统计页面展示
        const val tongjiView = "tongji_view"
        //资产页面展示
        const val zichanView = "zichan_view"
        //我的页面展示
        const val wodeView = "wode_view"
        //明细页面点击了详细账单
        const val mingxiAccountClick = "mingxi_account_click"
        //添加了资产账户
        const val zichanSuccess = "zichan_success"
    }
}
