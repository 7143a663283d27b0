/*
 * Requests the cover list, then the exchange-rate list, passing isRefreshRate on.
 */
package com.raldador.aibookkeeping.biz

/**
 * # 功能：加载基本信息
 */
internal suspend fun loadBaseInfo(isRefreshRate: Boolean) {
    InitAndLoginPresenter.getCoverList()
    InitAndLoginPresenter.getExchangeRateList(isRefreshRate)
}
