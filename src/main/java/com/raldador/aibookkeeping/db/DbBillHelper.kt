package com.raldador.aibookkeeping.db

import com.raldador.aibookkeeping.bean.db.Bill

object DbBillHelper {

	/**
	 * Inserts one bill at a time and returns the row ids in input order.
	 */
	fun insertBillListByUUID(
		billList: MutableList<Bill>,
		database: AppDatabase? = null
	): List<Long> {
		val list = mutableListOf<Long>()
		billList.forEach {
			val insertBillByUUID = insertBillByUUID(it, database)
			list.add(insertBillByUUID)
		}
		return list
	}

	fun insertBillByUUID(bill: Bill, database: AppDatabase? = null): Long {
		// A null database falls back to the current user's database.
		val excuteDatabase = database ?: AppDatabase.getDatabase()
		// A bill rebuilt with the uuid of a stored one replaces that row instead of adding a second.
		if (bill.recordId == null) bill.recordId = excuteDatabase.billDao().queryBillByUUID(bill.uuid)?.recordId
		return excuteDatabase.billDao().insertBill(bill)
	}

	fun insertBillListDirect(billList: MutableList<Bill>, database: AppDatabase? = null) {
		val excuteDatabase = database ?: AppDatabase.getDatabase()
		excuteDatabase.billDao().insertBillList(billList)
	}


}
