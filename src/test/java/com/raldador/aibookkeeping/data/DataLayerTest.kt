/*
 * Tests the Room database picked by the userId stored in Configs: it writes categories, assets and
 * bills through the DAOs and checks the queries the screens use. It also checks that a new userId
 * opens a separate database file, and that going back to the first userId reopens the first file.
 * Each test resets the app and stores its own userId (501, 502 or 503), so each test works in a
 * database of its own. The second test follows one bill through insert, edit and soft delete.
 */
package com.raldador.aibookkeeping.data

import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.utils.Configs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The per-user Room database behind every screen, reached through Configs' user id. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). It places bills one day after t0 or ten days
     * before it.
     */
    private val day = 86_400_000L
    /**
     * A fixed epoch-millisecond base, so the date-range results do not depend on the clock.
     */
    private val t0 = 1_700_000_000_000L

    @Before
    fun setUp() = TestSupport.resetApp()

    /**
     * The !! makes a null result fail the test at once instead of comparing as unequal.
     */
    private fun remarks(bills: List<Bill>?) = bills!!.map { it.remark }

    @Test
    fun userDatabaseStoresRecordsAndAnswersTheScreensQueries() {
        // the manifest's application class was created
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.app)
        // The userId has to be stored before getDatabase, because the file checks below expect the
        // database to be named after this id.
        Configs.instance.encode("userId", 501)
        val db = AppDatabase.getDatabase()
        // The second category is the only one that getCategoryListIsExpend(false) returns below.
        // The second bill refers to it by id -3.
        db.categoryDao().insertCategoryList(listOf(Category(1, "餐饮", "dir/a.png", true), Category(-3, "工资", "dir/b.png", false)))
        db.assetsDao().insertAssets(Assets(id = 5, name = "现金", amount = "100", isSync = true))
        // Three bills: one at t0 (synced, asset 5), one at t0+day (unsynced, ledger 2) and one at
        // t0−10 days (unsynced). Each query below picks a different subset.
        db.billDao().insertBillList(listOf(
            Bill(categoryId = 1, search = "12.5", fDate = t0, assetsId = 5, remark = "午饭", isSync = true),
            Bill(categoryId = -3, search = "3000", isExpense = false, fDate = t0 + day, ledgerId = 2, remark = "工资"),
            Bill(categoryId = 1, search = "8", fDate = t0 - 10 * day, remark = "旧账")))

        // newest first within the range; the range ends are inclusive
        assertEquals(listOf("工资", "午饭"), remarks(db.billDao().queryByDate(t0, t0 + day)))
        assertEquals(listOf("工资"), remarks(db.billDao().getBillListWithLedger(2)))
        assertEquals(listOf("午饭"), remarks(db.billDao().getBillListWithAssets(5)))
        // Only the two unsynced bills come back, newest first: 工资 at t0+day, then 旧账 at t0−10
        // days.
        assertEquals(listOf("工资", "旧账"), remarks(db.billDao().getSyncBill(false)))
        assertEquals(listOf("工资"), db.categoryDao().getCategoryListIsExpend(false).map { it.name })
        assertEquals("餐饮", db.categoryDao().getCategory(1)?.name)
        assertEquals(2, db.categoryDao().getSyncCategory(false).size)
        assertEquals("现金", db.assetsDao().queryAssetsById(5)?.name)
        // The only asset was inserted with isSync = true, so the unsynced list is empty.
        assertTrue(db.assetsDao().getSyncAssets(false).isEmpty())

        // another user gets a database file of their own
        Configs.instance.encode("userId", 502)
        val other = AppDatabase.getDatabase()
        // Each userId gets its own database instance.
        assertNotSame(db, other)
        assertTrue(other.billDao().getBillList().isEmpty())
        val ctx = MyApplication.appContext!!
        // File names are the fixed prefix followed by the userId.
        assertTrue(ctx.getDatabasePath("tuan_tuan_account501").exists())
        assertTrue(ctx.getDatabasePath("tuan_tuan_account502").exists())
        Configs.instance.encode("userId", 501)
        // Switching back to 501 reopens its file with all three bills. Nothing written while 502
        // was active touched it.
        assertEquals(3, AppDatabase.getDatabase().billDao().getBillList().size)
    }

    @Test
    fun editedAndDeletedBillsAsTheScreensSaveThem() {
        Configs.instance.encode("userId", 503)
        val dao = AppDatabase.getDatabase().billDao()
        // insertBill returns the new row id, and that id is the recordId used to read the bill
        // back.
        val id = dao.insertBill(Bill(categoryId = 1, search = "10", fDate = t0, remark = "早饭", isSync = true)).toInt()
        // an edit saves the same row again (REPLACE by recordId), it does not add one
        val edited = dao.queryBillByRecordId(id)!!.apply { search = "15"; isSync = false }
        dao.insertBill(edited)
        assertEquals(1, dao.getBillList().size)
        // The uuid survives the edit, so the uuid lookup finds the edited amount.
        assertEquals("15", dao.queryBillByUUID(edited.uuid)?.search)
        // a delete is soft: hidden from the lists, kept for the next upload
        dao.updateBill(edited.apply { isDelete = true })
        // A deleted bill no longer comes back by uuid or in the date range. It is still unsynced,
        // so getSyncBill(false) still lists it for upload.
        assertNull(dao.queryBillByUUID(edited.uuid))
        assertTrue(dao.queryByDate(t0 - day, t0 + day).isEmpty())
        assertEquals(listOf(edited.uuid), dao.getSyncBill(false).map { it.uuid })
    }
}
