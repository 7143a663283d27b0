/*
 * Room access to the ledger table with REPLACE inserts, lookups and lists, two of which compute
 * each ledger's balance from its bills.
 */
package com.raldador.aibookkeeping.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.raldador.aibookkeeping.bean.db.Ledger

@Dao
interface LedgerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLedger(ledger: Ledger): Long

    @Query("select * from ledger where id = :id and is_delete = 0")
    fun queryLedgerById(id: Int): Ledger?

    @Query("select l.*, sum(b.amount) as balance from ledger l left join bill b on l.id = b.ledger_id where l.is_expend = 0 and l.is_delete = 0 group by l.id")
    fun getLedgerIncomeList(): MutableList<Ledger>

    /**
     * The left join keeps ledgers with no bills, whose balance sum is NULL; the sum covers every
     * bill row with this ledger_id, with no is_delete filter on bills.
     */
    @Query("select l.*, sum(b.amount) as balance from ledger l left join bill b on l.id = b.ledger_id where l.is_expend = 1 and l.is_delete = 0 group by l.id")
    fun getLedgerExpenseList(): MutableList<Ledger>

    @Query("select * from ledger where is_delete = :isDelete ")
    fun getLedgerList(isDelete: Boolean =false): MutableList<Ledger>

    /**
     * Ledgers with existing keys are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLedgerList(ledgerList: MutableList<Ledger>)

    @Query("select * from ledger where is_sync = :isSync and is_delete = 0 ")
    fun getSyncLedger(isSync: Boolean): MutableList<Ledger>

}
