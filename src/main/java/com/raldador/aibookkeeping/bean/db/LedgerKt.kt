/*
 * Ledger id constants, and Ledger.isLedgerTypeAll compares against LEDGER_TYPE_ALL.
 */
@file:JvmName("LedgerKt")

package com.raldador.aibookkeeping.bean.db

const val LEDGER_TYPE_ALL = 0
const val LEDGER_TYPE_DEFAULT = 1
