/*
 * Runs a bookkeeping chat screen. Pages of stored Chat rows are cached in mChatList, and the bills
 * they reference are cached in billMap. Each page is turned into adapter beans and published
 * through chatListChangeLD. addChat stores the user's message with a placeholder row, asks AIRepo
 * to analyse it, saves the returned bills and reply chats locally, posts them to the server
 * (marking them unsynced on failure), and reloads. initData should run first so the asset id and
 * notice chats exist before the first page is loaded.
 */
package com.raldador.aibookkeeping.ui.chat

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.raldador.aibookkeeping.base.BaseViewModel
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Chat
import com.raldador.aibookkeeping.bean.resp.RespChatCompletion
import com.raldador.aibookkeeping.biz.repo.AIRepo
import com.raldador.aibookkeeping.biz.repo.AssetRepo
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.biz.repo.CategoryRepo
import com.raldador.aibookkeeping.biz.repo.ChatRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean
import com.raldador.aibookkeeping.user.AIRoleInfoCache
import com.raldador.aibookkeeping.user.ConfigCache
import com.raldador.aibookkeeping.utils.NetworkUtil
import com.raldador.aibookkeeping.utils.ToastUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatVM : BaseViewModel() {

    /**
     * Receives one ChatOP per load, with the page's beans reversed from query order; query index 0
     * is treated as the latest chat by checkTodayGreetingMessage.
     */
    val chatListChangeLD by lazy { MutableLiveData<ChatOP>() }
    val finishLoadPreLD by lazy { MutableLiveData<Unit>() }
    val commentDialogLD by lazy { MutableLiveData<Boolean>() }


    /**
     * Asset applied to bills created in addChat; when null, getParamsOrDefaultAsset falls back to
     * the configured default id, where 0 means none.
     */
    private var mParamAssetId: Int? = null
    private val mPageSize = 100
    /**
     * Rows loaded so far; its size is the start offset when an older page is requested and the
     * minimum page size on a refresh.
     */
    private val mChatList: MutableList<Chat> = Collections.synchronizedList(mutableListOf())
    /**
     * Filled by queryBillPutMap before each conversion; entries are overwritten on reload but
     * never removed here.
     */
    private val billMap = ConcurrentHashMap<String, Bill>()

    /**
     * Null or empty uuids return null without touching the map.
     */
    private fun getBillBy(billUUId: String?): Bill? {
        if (billUUId.isNullOrEmpty()) {
            return null
        }
        return billMap[billUUId]
    }

    private val chatSize: Int
        get() = mChatList.size

    /**
     * The asset id is replaced only when the extra is present, and the notice chats are inserted
     * before loadData so they appear in the first page.
     */
    fun initData(intent: Intent?) {

        launch {
            intent?.let {
                if (it.hasExtra("param_asset_id")) mParamAssetId = it.getIntExtra("param_asset_id", 0)
            }
            checkNetworkInsertChat()
            checkEveryMonthBillInputChat()
            loadData()
        }
    }

    /**
     * Failures are only printed so initData still reaches loadData.
     */
    private suspend fun checkNetworkInsertChat() {

        try {
            if (!NetworkUtil.isNetworkAvailable()) {
                ChatRepo.insertDB(
                    Chat(
                        chatText = "当前网络状态不佳，请",
                        suffixItem = arrayListOf("点我手动记账~"),
                        viewType = 2
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The timestamp is recorded only after the insert succeeds, so a failed insert leaves the
     * monthly prompt pending.
     */
    private suspend fun checkEveryMonthBillInputChat() {

        try {
            if (!ConfigCache.isNeedShowMonthBillInputChat()) return
            ChatRepo.insertDB(
                Chat(
                    chatText = "${AIRoleInfoCache.getRoleNameMe()}，又到月底了，可以试试将微信/支付宝账单",
                    suffixItem = arrayListOf("一键导入哦~"),
                    viewType = 2
                )
            )
            ConfigCache.setShowMonthBillInputTimestamp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Example: with 250 rows cached, addPrePage queries from 250 with size 100, while a refresh
     * queries from 0 with size max(250, 100) = 250, so a reload keeps the depth already scrolled.
     */
    fun loadData(scrollToNew: Boolean = true, addPrePage: Boolean = false) {

        launch({
            //addPrePage：表示向上拉，需加载前一页数据
            val startIndex = if (addPrePage) chatSize else 0
            //如果是加载前一页数据，则个数为固定pageSize，否则为最少pageSize 或 已经加载的个数
            val pageSize = if (addPrePage) mPageSize else max(chatSize, mPageSize)
            //查询分页数据
            val pageList = ChatRepo.query(startIndex, pageSize) ?: listOf()
            // An empty page still posts a ChatOP so observers always get a result for each load.
            if (pageList.isEmpty()) {
                withContext(Dispatchers.Main) {
                    chatListChangeLD.value = ChatOP(scrollToNew, arrayListOf(), addPrePage)
                }
                return@launch
            }

            // Must come before the conversion because getBillBy reads only the cache.
            queryBillPutMap(pageList)

            val adapterList: ArrayList<ChatAdapterBean.Base> = arrayListOf()
            pageList.forEach { item ->
                when {
                    item.isTypeLoading() -> {
                        adapterList.add(ChatAdapterBean.LoadingBean(item))
                    }

                    item.isTypeUser() -> {
                        adapterList.add(ChatAdapterBean.UserBean(item))
                    }

                    item.isTypeWelcome() -> {
                        adapterList.add(ChatAdapterBean.WelcomeBean(item))
                    }

                    item.isTypeAIChat() || item.isTypeAIGreet() -> {
                        adapterList.add(ChatAdapterBean.AIMsgBean(item))
                    }

                    // One chat expands into a BillBean per bill found; bills missing from the
                    // cache are skipped without advancing billIndex. Example: uuids a, b, c with b
                    // missing give a with the head shown and c without it.
                    item.isTypeBill() -> {

                        var billIndex = 0
                        //循环处理每个月账信息
                        item.billUuid?.forEach {
                            val bill = getBillBy(it)
                            if (bill != null) {
                                adapterList.add(
                                    ChatAdapterBean.BillBean(
                                        item,
                                        bill,
                                        isShowHead = billIndex == 0
                                    )
                                )
                                billIndex++
                            }
                        }
                    }

                    else -> {
                        // Unrecognised types still get an Empty bean, so every chat produces at
                        // least one row except bill chats whose bills are all missing.
                        adapterList.add(ChatAdapterBean.Empty(item))
                    }
                }
            }

            val newPageList = arrayListOf<Chat>()
            // An older page is placed in front of the cached rows, while a refresh replaces the
            // cache with the page itself.
            if (addPrePage) {
                newPageList.addAll(pageList)
                newPageList.addAll(mChatList)
                mChatList.clear()
                mChatList.addAll(newPageList)
            } else {
                mChatList.clear()
                mChatList.addAll(pageList)
            }
            // Only this page's beans are posted, together with addPrePage, so the observer can
            // tell a prepend from a replacement.
            withContext(Dispatchers.Main) {
                chatListChangeLD.value = ChatOP(scrollToNew, adapterList.reversed(), addPrePage)
            }
        }, { })
    }


    /**
     * Does nothing when the greeting preference is off or when no chat exists yet.
     */
    fun checkTodayGreetingMessage() {
        if (!ConfigCache.isAIGreetingLike()) {
            return
        }
        launch {
            //获取最后一条消息，判断是否需要 发送一条AI打招呼信息
            val lastChat = ChatRepo.query(0, 1)?.getOrNull(0) ?: return@launch
            //如果上次消息是打招呼，则不再重复发送
            if (lastChat.isTypeAIGreet()) return@launch
            //请求问候数据，失败则不处理
            val result = AIRepo.postByWord("今日问候")
            if (result == null || !result.isOk()) return@launch
            // No category list is passed, so only the text part of the pair is used.
            val analysisResult = result.info?.analysis(null, true)
            val content = analysisResult?.second
            if (content.isNullOrEmpty()) return@launch
            ChatRepo.insertDB(Chat(chatText = content, viewType = 2))
            loadData()
        }
    }


    /**
     * Posts at most once, and only if exactly two chats of viewType 4, the type addChat gives bill
     * chats, exist at the time of the check.
     */
    private fun checkShowCommentDialog() {
        launch {
            if (ConfigCache.isShowedChatCommentDialog()) return@launch
            val count = AppDatabase.database.chatDao().getCountByViewType(4)

            if (count == 2) {
                commentDialogLD.postValue(true)
                ConfigCache.setChatCommentDialogShowed()
            }
        }
    }


    /**
     * Null or empty input is ignored. The placeholder is stamped one unit after the user message
     * and both are inserted together before the first reload.
     */
    fun addChat(charStr: String?, isVoice: Boolean) {
        if (charStr.isNullOrEmpty()) {
            return
        }

        launch {

            //用户消息
            val userChat =
                Chat(chatText = charStr, viewType = 1)
            //临时加载消息
            val loadingChat = Chat(time = userChat.time + 1, viewType = 3)
            //插入并加载
            ChatRepo.insertListDB(listOf(userChat, loadingChat))
            loadData()
            /**
             * 后续拟生成一条或多条Chat，然后统一 “插入数据库和同步到服务器”
             */
            val newChatList = arrayListOf<Chat>()

            try {
                //判断是否发送打招呼信息
                val needGreeting = ConfigCache.isAIGreetingLike()
                // A null result is treated as a network failure and adds the offline notice; a
                // non-ok result adds nothing.
                val result = AIRepo.postByWord(charStr)
                if (result == null) {
                    newChatList.add(
                        Chat(
                            chatText = "当前网络状态不佳，请",
                            suffixItem = arrayListOf("点我手动记账~"),
                            viewType = 2
                        )
                    )
                } else if (result.isOk()) {
                    BizEvent.sendChatSendClick(isVoice)
                    val completion: RespChatCompletion? = result.info
                    val categoryList = CategoryRepo.getAll()
                    val analysisResult = completion?.analysis(categoryList, needGreeting)

                    // Each bill is marked synced in advance, tied to the new bill chat's uuid and
                    // given the chosen asset, if any.
                    analysisResult?.let { (billList, content) ->

                        val params = getParamsOrDefaultAsset()

                        //存在账单的情况下显示月账信息
                        if (!billList.isNullOrEmpty()) {

                            BizEvent.sendAccountSuccessClick(true)

                            val billChat = Chat(viewType = 4)
                            val currentBillUUIdList = arrayListOf<String>()
                            billList.forEach {
                                it.isSync = true
                                it.chatUuid = billChat.uuid
                                if (params != null) {
                                    it.assetsId = params.id
                                    it.assetsName = params.accountName
                                }
                                currentBillUUIdList.add(it.uuid)
                            }
                            // Row ids returned by the insert are copied back by position into
                            // recordId before the server post.
                            BillRepo.insertListDB(billList).forEachIndexed { i, id -> billList[i].recordId = id.toInt() }
                            var isSyncSuccess = BillRepo.postListServer(billList)
                            // On failure the same bills are written again with isSync false.
                            if (!isSyncSuccess) {
                                billList.forEach {
                                    it.isSync = false
                                }
                                BillRepo.insertListDB(billList)
                            }
                            billChat.billUuid = ArrayList(currentBillUUIdList)
                            newChatList.add(billChat)
                        }

                        //补充回复内容
                        val needShowEncourage = !ConfigCache.isChatSupplementClose()
                        if (!content.isNullOrEmpty() && needShowEncourage)
                            newChatList.add(Chat(chatText = content, viewType = 3))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs whether the request succeeded, failed or threw, removing the placeholder
                // from both the cache and the database.
                removeAdapterChat(loadingChat)
            }

            // With nothing to store, the reload only drops the placeholder row.
            if (newChatList.isEmpty()) {
                loadData()
                checkShowCommentDialog()
                return@launch
            }

            /**
             * 后续拟生成一条或多条Chat，然后统一 “插入数据库和同步到服务器”
             */
            newChatList.forEach {
                // Same pattern as for bills: optimistic synced flag, rewritten as unsynced if the
                // post fails.
                it.isSync = true
            }

            ChatRepo.insertListDB(newChatList)
            var isSyncSuccess = ChatRepo.postListServer(newChatList)
            if (!isSyncSuccess) {
                newChatList.forEach {
                    it.isSync = false
                }
                ChatRepo.insertListDB(newChatList)
            }

            loadData()
            checkShowCommentDialog()
        }
    }

    /**
     * Null arguments only show a toast. The bill is flagged deleted and saved locally either way,
     * unsynced if the server post fails, and the chat cleanup runs even when that step throws;
     * scrollToNew is false to keep the current position.
     */
    fun deleteChatBill(bill: Bill?, chatBill: Chat?) {

        if (bill == null || chatBill == null) {
            ToastUtils.show("数据异常")
            return
        }

        launch {
            try {
                bill.isDelete = true
                var success = BillRepo.postServer(bill)
                if (!success) {
                    //服务器删除失败则标记为未同步
                    bill.isSync = false
                }
                BillRepo.insertDB(bill)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            ChatRepo.deleteFromBill(bill, chatBill)
            loadData(scrollToNew = false)
        }
    }

    /**
     * Removes from the cache by equality, then deletes the row.
     */
    private suspend fun removeAdapterChat(chat: Chat) {
        mChatList.remove(chat)
        ChatRepo.deleteDB(chat)
    }

    //查询需要的账单，并写入Map缓存
    private suspend fun queryBillPutMap(pageList: List<Chat>) {
        // Makes one query per non-empty uuid on every load; bills not found leave the map
        // unchanged.
        pageList.forEach {
            it.getBillUUIdList()?.forEach { uuid ->
                if (uuid.isNotEmpty()) {
                    BillRepo.queryByUUid(uuid)?.let { bill ->
                        billMap[uuid] = bill
                    }
                }
            }
        }
    }

    /**
     * Overrides the intent value and applies to bills created afterwards.
     */
    fun setParamAssetId(id: Int?) {
        mParamAssetId = id
    }

    private suspend fun getParamsOrDefaultAsset(): Assets? {
        // An explicit id wins even if its lookup returns null; there is no fallback to the default
        // in that case.
        return if (mParamAssetId != null)
            AssetRepo.getAssetById(mParamAssetId!!)
        else if (ConfigCache.getDefSelectedAssetId() != 0)
            AssetRepo.getAssetById(ConfigCache.getDefSelectedAssetId())
        else
            null
    }

    /**
     * 获取弹出框所需的账户列表及默认账户
     */
    suspend fun getAssetDataForDialog(): Pair<ArrayList<Assets>, Assets?> {
        val allAssets = AssetRepo.getAllQuick()
        val defAsset = getParamsOrDefaultAsset()

        // A null or empty result becomes a fresh empty list; otherwise the list is copied into a
        // new ArrayList.
        return Pair(if (allAssets.isNullOrEmpty()) ArrayList() else ArrayList(allAssets), defAsset)
    }

}
