package com.raldador.aibookkeeping.eventbus

/**
 * 账单更新事件
 */
class BillReloadEvent
