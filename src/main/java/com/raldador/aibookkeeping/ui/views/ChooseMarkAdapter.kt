package com.raldador.aibookkeeping.ui.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.base.BaseAdapter
import com.raldador.aibookkeeping.utils.Configs

/**
 * 已安装的应用市场列表
 */
class ChooseMarkAdapter(private val context: Context, private val chooseMarketDialog: ChooseMarketDialog.ChooseListener) :
    BaseAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Package names, each shown as-is as a row's text; the owner fills the list before attaching
     * the adapter.
     */
    var marketList: ArrayList<String> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_market, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            val marketPackage = marketList[position]
            holder.marketText.text = marketPackage
            holder.itemView.setOnClickListener {
                clickOperate()
                startThisMarket(marketPackage)
            }
        }
    }

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val marketText: TextView = view.findViewById(R.id.marketText)
    }

    private fun startThisMarket(marketPackage: String) {
        // Written before the launch attempt, so the flag is set even when the intent fails.
        Configs.getInstance().encode("isComment", true)
        try {
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$marketPackage"))
            marketIntent.setPackage(marketPackage)
            // Allows starting from a non-Activity context, since the constructor accepts any
            // Context.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(marketIntent)
            chooseMarketDialog.selected()
        } catch (e: Exception) {
            chooseMarketDialog.selected()
        }
    }

    override fun getItemCount(): Int {
        return marketList.size
    }
}
