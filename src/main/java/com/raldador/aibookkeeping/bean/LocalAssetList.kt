/*
 * Builds fixed, in-memory catalogues of account kinds and banks, each entry a DefaultAsset
 * carrying a numeric id, a display name and an icon resource name as a string. getAssetsList
 * groups account kinds into four titled AssetList categories, and getBankList returns one flat
 * bank list. Both build new lists on every call, so callers may modify the result without
 * affecting later calls. The three colour helpers ignore their Assets argument.
 */
package com.raldador.aibookkeeping.bean

import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.bean.db.Assets

object LocalAssetList {
    //获取已定义的资产账户方式
    fun getAssetsList(): ArrayList<AssetList> {
        val list = ArrayList<AssetList>()

        val list1 = ArrayList<DefaultAsset>()
        // The icon name's numeric suffix equals the id here, so id 4 gives "assets_icon4".
        list1.add(DefaultAsset(1, "现金", "assets_icon1"))
        list1.add(DefaultAsset(2, "储蓄卡", "assets_icon2"))
        list1.add(DefaultAsset(3, "微信钱包", "assets_icon3"))
        list1.add(DefaultAsset(4, "支付宝", "assets_icon4"))
        list1.add(DefaultAsset(5, "QQ钱包", "assets_icon5"))
        list1.add(DefaultAsset(6, "公积金", "assets_icon6"))
        list1.add(DefaultAsset(7, "医保", "assets_icon7"))
        list1.add(DefaultAsset(8, "抖音月付", "assets_icon8"))
        // Each category ends with a catch-all "其他" entry, and all four of these share the icon
        // name "assets_icon0" even though their ids differ (9, 15, 25, 33).
        list1.add(DefaultAsset(9, "其他", "assets_icon0"))
        // AssetList is filled by property assignment after construction, not through a
        // constructor.
        val typeBean1 = AssetList()
        typeBean1.typeName = "资产账户"
        typeBean1.list = list1
        list.add(typeBean1)

        val list2 = ArrayList<DefaultAsset>()
        list2.add(DefaultAsset(11, "信用卡", "assets_icon11"))
        list2.add(DefaultAsset(12, "花呗", "assets_icon12"))
        list2.add(DefaultAsset(13, "京东白条", "assets_icon13"))
        list2.add(DefaultAsset(14, "借呗", "assets_icon14"))
        list2.add(DefaultAsset(15, "其他", "assets_icon0"))
        val typeBean2 = AssetList()
        typeBean2.typeName = "信用账户"
        typeBean2.list = list2
        list.add(typeBean2)

        val list3 = ArrayList<DefaultAsset>()
        list3.add(DefaultAsset(21, "饭卡", "assets_icon21"))
        list3.add(DefaultAsset(22, "公交卡", "assets_icon22"))
        list3.add(DefaultAsset(23, "校园卡", "assets_icon23"))
        list3.add(DefaultAsset(24, "会员卡", "assets_icon24"))
        list3.add(DefaultAsset(25, "其他", "assets_icon0"))
        val typeBean3 = AssetList()
        typeBean3.typeName = "充值账户"
        typeBean3.list = list3
        list.add(typeBean3)

        val list4 = ArrayList<DefaultAsset>()
        list4.add(DefaultAsset(31, "股票", "assets_icon31"))
        list4.add(DefaultAsset(32, "基金", "assets_icon32"))
        list4.add(DefaultAsset(33, "其他", "assets_icon0"))
        val typeBean4 = AssetList()
        typeBean4.typeName = "投资账户"
        typeBean4.list = list4
        list.add(typeBean4)

        return list
    }

    /**
     * Returns the transparent colour resource id for any asset, so no asset gets a visible icon
     * stroke.
     */
    fun getIconStrokeColor(assets: Assets): Int {
        return R.color.transparent
    }

    /**
     * Returns the transparent colour resource id for any asset, like the other colour helpers.
     */
    fun getBgColor(assets: Assets): Int {
        return R.color.transparent
    }

    /**
     * Returns the transparent colour resource id for any asset.
     */
    fun getStrokeColor(assets: Assets): Int {
        return R.color.transparent
    }

    /**
     * 银行名称列表
     */
    fun getBankList(): ArrayList<DefaultAsset> {
        // Entries are added in display order, not id order, so a lookup by id must search the list
        // rather than index into it.
        var list = ArrayList<DefaultAsset>()
        list.add(DefaultAsset(1, "中国银行", "assetsBank_icon1"))
        list.add(DefaultAsset(2, "工商银行", "assetsBank_icon2"))
        list.add(DefaultAsset(3, "建设银行", "assetsBank_icon3"))
        list.add(DefaultAsset(4, "农业银行", "assetsBank_icon4"))
        list.add(DefaultAsset(5, "招商银行", "assetsBank_icon5"))
        list.add(DefaultAsset(6, "交通银行", "assetsBank_icon6"))
        list.add(DefaultAsset(7, "中信银行", "assetsBank_icon7"))
        list.add(DefaultAsset(8, "浦发银行", "assetsBank_icon8"))
        list.add(DefaultAsset(9, "邮政银行", "assetsBank_icon9"))
        list.add(DefaultAsset(10, "光大银行", "assetsBank_icon10"))
        list.add(DefaultAsset(11, "兴业银行", "assetsBank_icon11"))
        list.add(DefaultAsset(12, "民生银行", "assetsBank_icon12"))
        list.add(DefaultAsset(13, "华夏银行", "assetsBank_icon13"))
        list.add(DefaultAsset(14, "平安银行", "assetsBank_icon14"))
        list.add(DefaultAsset(15, "广发银行", "assetsBank_icon15"))
        list.add(DefaultAsset(16, "北京银行", "assetsBank_icon16"))
        list.add(DefaultAsset(17, "上海银行", "assetsBank_icon17"))
        list.add(DefaultAsset(18, "天津银行", "assetsBank_icon18"))
        list.add(DefaultAsset(19, "重庆银行", "assetsBank_icon19"))
        list.add(DefaultAsset(20, "南京银行", "assetsBank_icon20"))
        list.add(DefaultAsset(21, "宁波银行", "assetsBank_icon21"))
        list.add(DefaultAsset(22, "温州银行", "assetsBank_icon22"))
        list.add(DefaultAsset(23, "江西银行", "assetsBank_icon23"))
        list.add(DefaultAsset(24, "赣州银行", "assetsBank_icon24"))
        list.add(DefaultAsset(25, "邯郸银行", "assetsBank_icon25"))
        list.add(DefaultAsset(36, "江苏银行", "assetsBank_icon36"))
        list.add(DefaultAsset(37, "浙商银行", "assetsBank_icon37"))
        list.add(DefaultAsset(38, "微众银行", "assetsBank_icon38"))
        list.add(DefaultAsset(39, "贵阳银行", "assetsBank_icon39"))
        list.add(DefaultAsset(40, "西安银行", "assetsBank_icon40"))
        list.add(DefaultAsset(41, "广东农信", "assetsBank_icon41"))
        list.add(DefaultAsset(42, "中原银行", "assetsBank_icon42"))
        list.add(DefaultAsset(46, "齐鲁银行", "assetsBank_icon46"))
        list.add(DefaultAsset(47, "唐山银行", "assetsBank_icon47"))
        list.add(DefaultAsset(48, "汉口银行", "assetsBank_icon48"))
        list.add(DefaultAsset(49, "徽商银行", "assetsBank_icon49"))

        // The ids 26–35 and 43–45 are appended after the ids 46–49. They therefore appear at the
        // end of the list even though their ids are lower.
        list.add(DefaultAsset(26, "北京农商银行", "assetsBank_icon26"))
        list.add(DefaultAsset(27, "上海农商银行", "assetsBank_icon27"))
        list.add(DefaultAsset(28, "重庆农商银行", "assetsBank_icon28"))
        list.add(DefaultAsset(29, "成都农商银行", "assetsBank_icon29"))
        list.add(DefaultAsset(30, "深圳农商银行", "assetsBank_icon30"))
        list.add(DefaultAsset(31, "天津农商银行", "assetsBank_icon31"))
        list.add(DefaultAsset(32, "武汉农商银行", "assetsBank_icon34"))
        list.add(DefaultAsset(33, "长沙农商银行", "assetsBank_icon32"))
        list.add(DefaultAsset(34, "合肥农商银行", "assetsBank_icon33"))
        list.add(DefaultAsset(35, "南通农商银行", "assetsBank_icon35"))
        list.add(DefaultAsset(43, "浙江农商银行", "assetsBank_icon43"))
        list.add(DefaultAsset(44, "昆山农商银行", "assetsBank_icon44"))
        list.add(DefaultAsset(45, "贵州农商银行", "assetsBank_icon45"))
        return list
    }
}
