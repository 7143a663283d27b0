/*
 * Shows a chat as a RecyclerView list of typed items kept in one mutable list. The activity fills
 * that list through resetDataList or appendData, which notify the view and may scroll it. For each
 * position, getItemViewType reads the item's holderType, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder pairs holder and item by type before binding. Callbacks from the
 * setters are stored in fields and handed to holders at bind time, so a listener set later reaches
 * an item only when that item is bound again.
 */
package com.raldador.aibookkeeping.ui.chat.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Chat
import com.raldador.aibookkeeping.databinding.ItemChatAiMsgBinding
import com.raldador.aibookkeeping.databinding.ItemChatBillBinding
import com.raldador.aibookkeeping.databinding.ItemChatLoadingMsgBinding
import com.raldador.aibookkeeping.databinding.ItemChatUserBinding
import com.raldador.aibookkeeping.databinding.ItemChatWelcomeBinding
import com.raldador.aibookkeeping.databinding.ItemEmptyBinding
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean.AIMsgBean
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean.Base
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean.BillBean
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean.UserBean
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean.WelcomeBean
import com.raldador.aibookkeeping.ui.chat.adapter.holder.ChatAIMsgHolder
import com.raldador.aibookkeeping.ui.chat.adapter.holder.ChatBillHolder
import com.raldador.aibookkeeping.ui.chat.adapter.holder.ChatLoadingHolder
import com.raldador.aibookkeeping.ui.chat.adapter.holder.ChatUserHolder
import com.raldador.aibookkeeping.ui.chat.adapter.holder.ChatWelcomeHolder
import com.raldador.aibookkeeping.ui.views.EmptyHolder

class ChatAdapter(private val activity: Activity, private val mRecyclerView: RecyclerView) :
    BaseAdapter<RecyclerView.ViewHolder>(activity) {
    /**
     * Sole data source; its order is the display order, with the newest item last.
     */
    private val dataList: MutableList<Base> = mutableListOf()
    /**
     * Listeners stay null until their setters run, and holders receive them as they are, null
     * included.
     */
    private var mOnSendMessageListener: ((String) -> Unit)? = null
    private var mOnAIHeadClickListener: (() -> Unit)? = null
    private var mBillInputClickListener: (() -> Unit)? = null

    private var mChangeCategoryListener: ((bill: Bill?) -> Unit)? = null
    private var mDeleteBillListener: ((bill: Bill?, chat: Chat) -> Unit)? = null
    private var mNetworkClickListener: (() -> Unit)? = null
    private var mMsgLikeListener: ((chat: Chat) -> Unit)? = null
    private var mMsgDisLikeListener: ((chat: Chat) -> Unit)? = null


    /**
     * 重置数据
     */
    fun resetDataList(list: List<Base>, scrollToNew : Boolean = false) {
        // Replaces every item and redraws the whole list; the scroll comes after the notify so the
        // new last index exists in the view.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
        if (scrollToNew) mRecyclerView.scrollToPosition(dataList.lastIndex) // 最新的那个位置
    }

    fun appendData(list: List<Base>, isAddPre: Boolean) {
        // Read before inserting: it is the insert position for appends, and for prepends it tells
        // whether the list was empty.
        var oldCount = dataList.size
        if (isAddPre) {
            dataList.addAll(0, list)
            notifyItemRangeInserted(0, list.size)
            // Only a first load scrolls: prepending 3 items to an empty list scrolls to position
            // 2, the newest, while prepending older items to a shown list makes no scroll call.
            if (oldCount == 0) {
                mRecyclerView.scrollToPosition(list.size - 1)
            }
        } else {
            // With 5 old items and 2 new, the new ones land at positions 5 and 6, then the list
            // smooth-scrolls toward the end.
            dataList.addAll(list)
            notifyItemRangeInserted(oldCount, list.size)
            mRecyclerView.smoothScrollToPosition(dataList.size)
        }
    }

    /**
     * 点击AI的消息回调
     */
    fun setOnSendListener(listener: ((String) -> Unit)) {
        // Only welcome items receive this listener.
        this.mOnSendMessageListener = listener
    }

    /**
     * 点击AI头像回调
     */
    fun seOnAIHeadClickListener(listener: () -> Unit) {
        // This one listener is shared by AI message, bill and welcome holders.
        this.mOnAIHeadClickListener = listener
    }

    /**
     * 更改分类
     */
    fun setChangeCategoryListener(listener: ((bill: Bill?) -> Unit)) {
        // Only bill holders receive this listener.
        this.mChangeCategoryListener = listener
    }

    /**
     * 删除账单
     */
    fun setDeleteBillListener(listener: ((bill: Bill?, chat: Chat) -> Unit)) {
        this.mDeleteBillListener = listener
    }

    /**
     * 网络加载错误重新发送消息点击
     */
    fun setNetworkListener(listener: () -> Unit) {
        // Only AI message holders receive this listener.
        this.mNetworkClickListener = listener
    }

    /**
     * 记账按钮的回调
     */
    fun setBillInputListener(listener: (() -> Unit)) {
        // Only AI message holders receive this listener.
        this.mBillInputClickListener = listener
    }

    /**
     * 设置用户喜欢之后的监听器
     */
    fun setMsgLikeListener(listener: ((chat: Chat) -> Unit)) {
        this.mMsgLikeListener = listener
    }

    /**
     * 设置用户不喜欢之后的监听器
     */
    fun setMsgDisLikeListener(listener: ((chat: Chat) -> Unit)) {
        this.mMsgDisLikeListener = listener
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull keeps an out-of-range position from throwing here; a null item matches no
        // branch except the loading holder, which binds without data.
        val item = dataList.getOrNull(position)
        // Both holder and item types are checked, so a mismatched pair is left unbound, and an
        // EmptyHolder is never bound.
        if (holder is ChatAIMsgHolder && item is AIMsgBean) {
            holder.onBind(item, mOnAIHeadClickListener, mNetworkClickListener, mBillInputClickListener, mMsgLikeListener, mMsgDisLikeListener)
        } else if (holder is ChatUserHolder && item is UserBean) {
            holder.onBind(item)
        } else if (holder is ChatBillHolder && item is BillBean) {
            holder.onBind(item, mOnAIHeadClickListener, mChangeCategoryListener, mDeleteBillListener)
        } else if (holder is ChatWelcomeHolder && item is WelcomeBean) {
            holder.onBind(item, mOnAIHeadClickListener, mOnSendMessageListener)
        } else if (holder is ChatLoadingHolder) {
            holder.onBind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's holderType is used directly as the view type, so it must be one of
        // ChatAdapterBean's TYPE constants for onCreateViewHolder to choose the right holder.
        return dataList[position].holderType
    }

    /**
     * 通过ViewType来判断是要加载什么类型的Item
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder : RecyclerView.ViewHolder
        when(viewType){
            ChatAdapterBean.TYPE_USER -> {
                val binding = ItemChatUserBinding.inflate(activity.layoutInflater, parent, false)
                 holder = ChatUserHolder(binding)
            }
            ChatAdapterBean.TYPE_BILL -> {
                val binding = ItemChatBillBinding.inflate(activity.layoutInflater, parent, false)
                holder = ChatBillHolder(binding)
            }
            ChatAdapterBean.TYPE_LOADING -> {
                val binding = ItemChatLoadingMsgBinding.inflate(activity.layoutInflater, parent, false)
                holder = ChatLoadingHolder(binding)
            }
            ChatAdapterBean.TYPE_WELCOME -> {
                val binding = ItemChatWelcomeBinding.inflate(activity.layoutInflater, parent, false)
                holder = ChatWelcomeHolder(binding)
            }
            ChatAdapterBean.TYPE_MSG -> {
                val binding = ItemChatAiMsgBinding.inflate(activity.layoutInflater, parent, false)
                holder = ChatAIMsgHolder(binding)
            }
            else -> {
                // Any other view type, including TYPE_EMPTY from an Empty item, gets an
                // EmptyHolder.
                val binding = ItemEmptyBinding.inflate(activity.layoutInflater, parent, false)
                holder = EmptyHolder(binding)
            }
        }
        return holder
    }
}
