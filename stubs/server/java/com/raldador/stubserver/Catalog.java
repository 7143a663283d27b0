/*
 * Stands in for the app's own backend (the services behind /ai-book-user, /ai-book-admin, /np-ai and
 * /gs-user), for local runs and tests only.
 * This file: the seeded catalog (default and custom categories, covers, exchange rates, bot titles)
 * and the keyword table that maps bill text to category names.
 */
package com.raldador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collection;

final class Catalog {
    private Catalog() {
    }

    /** Drawable names the app ships as z_<name>; an icon "dir/<name>.png" renders from them offline. */
    static final String[] ICONS = (
            "027713827e4caa0133f68a5d4bbd52b8 096d769a9946d711dc82c92b56fdd5f9 09d2e3a4b0951fe9623ffeb9b272a315 "
            + "0a36215e88da25fcec775644222554e7 0daab6814cfc234c178a01541995556e 0e0ba7cdd49c9d1fcd5a846405166287 "
            + "13b51f3cf02c1ec93ea073243cb5d115 157f1a84a4ae86e6bdd189b57941be44 17b015d56eee4bd20b19b792b161a9f2 "
            + "19e52b58b75249451231abb58cc06547 1a4e0bca54c47dae0bb71739cc0bc858 1fa26744cea2730c87bbafacfa06c274 "
            + "21a412549e8d62e8b2d54bf526317eb7 2716fb8cfb442ba0ab8035357e8aff45 2f67ff950e4340f96282848ba7f3a1d3 "
            + "31cf33522b973e211b3d7e099a783191 356ddd6bbb0355417ec053e0ddf5f6ea 425af1e42150f07a6c5754bec27814cf "
            + "474ea616aa0485e9984f9e5deacdce6a 48c633a363a39f85899e2161a0b99b82 4aff572524ef22f5a10945b7456249d9 "
            + "4be5029731a94015bea42e31828ea259 4f79a15abcbfe443db41eb22d60cb91d 58855cefdaf9475acf980ed0224f0d97 "
            + "58b49467dbd75bed86911af2173f016b 5b60d74da877e2ba12033051f184c618 5f93c2661d83b62dcd344a5d4a1ef3bd "
            + "611cfeeb0d3be3e2272f62f9fae1f10d 62998cc50abb4cfaf78c6ef5af6d76e0 65bc20824782c648baa33e86cfdfdadf "
            + "6cdb53f9f600b1c8b252cfdf8d7b6cd7 70540a8297381b99029e02c07b07b1fa 77f31780981a85e45369db06918b273e "
            + "7a4569c72b39a681e91003ae5b82faae 7a471251ea6645f3d77d959b815aa34d 81f457e3252c12147b7766449c162814 "
            + "83978ab9f5e66807b6989d485acaa2fe 8a37dc7dc2a291b5b31c11c9dfd2d282 8a51b44afd71dadfb6983208839a83ab "
            + "8cef4107697ddaea6be25b59462685a5 8ea9702caaa72a47d8347b4681700065 9012c4d643f9a67f86fc7311e207f4c3 "
            + "91b3abeeb114b47b92d8af9c82fe84ea 9387ffbf398365dda0560acff3eef31f 939ab6e56577575777136cefcbddfa6e "
            + "94f120c04d9e979af9cd6f3f6cc216ef 99ed97ef0dc45ec985b362f3da23cf4f a344975b86c3eaea1392a1e57790d936 "
            + "aa4595e7bf457cc7ae5628275d924927 abf930efc167575e5c96629aa98fbbd4 ac45ee10f54003604f2aa8ee4f7075c0 "
            + "ae00093e844169f8027a76a173649eb3 b7eb1a1fd6e9b4cd2baacb366ebbcb72 b845d28da6b2d28a4a8759b438593df7 "
            + "c23704f07452d2642d99744a84034625 c580061bfbb6dd76e2c9ed673997d984 cb2e40bf59a61b1276445c8f41476399 "
            + "cc4de035fc4bcd3ef8bf62c7753189df d06a504de8fa1cebd9cef004e096c7d3 dd7318dd2b31a852fe0cdcbef4c4d297 "
            + "ebd5f49fdb351540dda82d5ed5b8ef44 f05a4363e81efd0c3436dfe6ed5a1e93 f31f841b4b18079b5001be400bb6ce1e "
            + "fe6500bbf49575ae4038f68a67dc5b94").split(" ");

    /**
     * One row per default category: id, name, then the keywords that point at it. Expense ids are
     * positive, income ids negative; 48 and -15 are the "其它" the app falls back to.
     */
    static final String[][] EXPENSE = {
            {"1", "餐饮", "餐", "饭", "早餐", "早饭", "午饭", "午餐", "晚饭", "晚餐", "夜宵", "宵夜", "外卖", "奶茶", "咖啡",
                    "饮料", "火锅", "烧烤", "面条", "面", "牛肉面", "面馆", "餐厅", "饭店", "米线", "米粉", "包子", "饺子", "快餐", "食堂", "聚餐", "请客", "汉堡",
                    "麦当劳", "肯德基", "星巴克", "饿了么", "美团", "餐饮", "美食", "吃", "喝", "茶"},
            {"2", "购物", "购物", "买", "淘宝", "京东", "拼多多", "商场", "网购", "超市"},
            {"3", "日用", "日用", "日用品", "纸巾", "牙膏", "洗发水", "沐浴露", "洗衣液", "毛巾", "垃圾袋", "百货"},
            {"4", "交通", "交通", "出行", "打车", "滴滴", "出租", "地铁", "公交", "加油", "油费", "停车", "高铁", "火车",
                    "机票", "飞机", "车票", "单车", "过路费", "高速", "车费", "路费", "船票"},
            {"5", "零食", "零食", "薯片", "糖果", "巧克力", "饼干", "雪糕", "冰淇淋", "辣条", "坚果"},
            {"6", "水果", "水果", "苹果", "香蕉", "西瓜", "橙子", "葡萄", "草莓", "芒果", "榴莲", "樱桃", "车厘子"},
            {"7", "蔬菜", "蔬菜", "买菜", "菜市场", "青菜", "买肉", "鸡蛋", "大米", "食用油"},
            {"8", "服饰", "服饰", "服装", "衣服", "裤子", "裙子", "外套", "鞋", "帽子", "袜子", "T恤", "包包", "装扮"},
            {"9", "住房", "住房", "房租", "租金", "房贷", "物业", "租房", "押金"},
            {"10", "水电", "水电", "水费", "电费", "燃气", "煤气", "暖气", "宽带", "缴费"},
            {"11", "通讯", "通讯", "话费", "流量", "电话费", "手机费", "充值"},
            {"12", "娱乐", "娱乐", "电影", "游戏", "KTV", "唱歌", "演唱会", "门票", "会员", "网吧", "剧本杀", "酒吧", "休闲"},
            {"13", "运动", "运动", "健身", "游泳", "瑜伽", "跑步", "球拍", "篮球", "足球", "羽毛球"},
            {"14", "旅行", "旅行", "旅游", "酒店", "住宿", "民宿", "景点", "度假"},
            {"15", "医疗", "医疗", "医院", "看病", "买药", "药", "挂号", "体检", "牙医", "健康"},
            {"16", "学习", "学习", "学费", "培训", "课程", "网课", "书", "文具", "考试", "辅导", "教育"},
            {"17", "人情", "人情", "份子钱", "随礼", "礼金", "发红包", "红包", "转账"},
            {"18", "礼物", "礼物", "送礼", "鲜花"},
            {"19", "美容", "美容", "理发", "剪头", "化妆品", "护肤", "美甲", "面膜", "口红", "美发"},
            {"20", "宠物", "宠物", "猫粮", "狗粮", "猫砂", "猫", "狗"},
            {"21", "烟酒", "烟酒", "香烟", "烟", "酒", "啤酒", "白酒", "红酒"},
            {"22", "数码", "数码", "手机", "电脑", "耳机", "充电器", "相机", "平板", "电器"},
            {"23", "汽车", "汽车", "保养", "洗车", "修车", "车险", "违章"},
            {"24", "孩子", "孩子", "奶粉", "尿不湿", "玩具", "童装", "宝宝"},
            {"25", "长辈", "长辈", "父母", "爸妈", "孝敬"},
            {"26", "社交", "社交", "朋友", "约会"},
            {"27", "快递", "快递", "邮费", "运费", "寄件"},
            {"28", "维修", "维修", "修理", "维保"},
            {"48", "其它", "其它", "其他"},
    };
    static final String[][] INCOME = {
            {"-1", "工资", "工资", "薪水", "薪资", "月薪", "发工资"},
            {"-2", "奖金", "奖金", "年终奖", "绩效", "提成", "中奖", "奖励"},
            {"-3", "兼职", "兼职", "副业", "外快", "稿费"},
            {"-4", "理财", "理财", "利息", "分红", "股票", "基金", "收益", "投资"},
            {"-5", "红包", "红包", "压岁钱", "收红包", "转账"},
            {"-6", "退款", "退款", "退货", "返现", "退"},
            {"-7", "报销", "报销"},
            {"-8", "礼金", "礼金", "份子钱"},
            {"-9", "生活费", "生活费", "零花钱"},
            {"-15", "其它", "其它", "其他"},
    };

    static JsonArray defaultCategories() {
        JsonArray list = new JsonArray();
        int rank = 0;
        for (String[][] table : new String[][][]{EXPENSE, INCOME}) {
            for (String[] row : table) {
                list.add(StubServer.obj("id", Integer.parseInt(row[0]), "name", row[1],
                        "image", "category/" + ICONS[rank % ICONS.length] + ".png", "isExpense", table == EXPENSE, "rank", ++rank));
            }
        }
        return list;
    }

    /**
     * The name from {@code names} whose keywords match {@code text} best (longest keyword wins), or
     * null. {@code names} null means any name of the table.
     */
    static String byKeyword(String text, boolean expense, Collection<String> names) {
        String best = null;
        int bestLen = 0;
        for (String[] row : expense ? EXPENSE : INCOME) {
            if (names != null && !names.contains(row[1])) continue;
            for (int i = 1; i < row.length; i++) {
                if (row[i].length() > bestLen && text.contains(row[i])) {
                    best = row[1];
                    bestLen = row[i].length();
                }
            }
        }
        return best;
    }

    static boolean isDefaultName(String name, boolean expense) {
        for (String[] row : expense ? EXPENSE : INCOME) if (row[1].equals(name)) return true;
        return false;
    }

    /** Config: only chatClose is read; empty lists keep the chat open. */
    static JsonObject rule() {
        return StubServer.obj("chatClose", StubServer.obj("versions", new JsonArray(), "channels", new JsonArray()),
                "adManager", null);
    }

    static JsonArray customCategories() {
        String[] groups = {"餐饮美食", "交通出行", "购物消费", "居家生活", "休闲娱乐", "收入理财"};
        JsonArray out = new JsonArray();
        int per = ICONS.length / groups.length;
        for (int g = 0; g < groups.length; g++) {
            JsonArray list = new JsonArray();
            for (int i = g * per; i < (g + 1) * per; i++) {
                list.add(StubServer.obj("id", i + 1, "typeName", groups[g], "image", "custom/" + ICONS[i] + ".png"));
            }
            out.add(StubServer.obj("typeName", groups[g], "list", list));
        }
        return out;
    }

    static JsonArray covers() {
        String[] names = {"默认", "清新", "温暖", "星空", "森林", "海洋"};
        JsonArray out = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            out.add(StubServer.obj("id", i + 1, "name", names[i], "image", "cover/" + ICONS[ICONS.length - 1 - i] + ".png"));
        }
        return out;
    }

    /** Units of each currency per 1 CNY (id 0, the app's default currency). Fixed sample values. */
    static JsonObject exchangeRates() {
        String[][] rates = {
                {"0", "1", "￥", "人民币", "CNY"}, {"1", "0.1392", "$", "美元", "USD"},
                {"2", "0.1283", "€", "欧元", "EUR"}, {"3", "20.87", "¥", "日元", "JPY"},
                {"4", "1.0876", "HK$", "港币", "HKD"}, {"5", "0.1096", "£", "英镑", "GBP"},
                {"6", "190.35", "₩", "韩元", "KRW"}, {"7", "4.4950", "NT$", "新台币", "TWD"},
                {"8", "1.1203", "MOP$", "澳门元", "MOP"}, {"9", "0.2114", "A$", "澳元", "AUD"},
                {"10", "0.1903", "C$", "加元", "CAD"}, {"11", "0.1865", "S$", "新加坡元", "SGD"},
                {"12", "4.9820", "฿", "泰铢", "THB"}, {"13", "12.683", "₽", "卢布", "RUB"},
                {"14", "0.1231", "CHF", "瑞士法郎", "CHF"},
        };
        JsonArray list = new JsonArray();
        for (String[] r : rates) {
            list.add(StubServer.obj("id", Integer.parseInt(r[0]), "r1", r[1], "symbol", r[2], "cn", r[3], "en", r[4]));
        }
        return StubServer.obj("exchangeRates", list);
    }

    /** Suggested titles for how the AI addresses the user; the app reads only aiName. */
    static JsonArray botRoles() {
        String[] titles = {"主人", "老板", "宝宝", "亲爱的", "小可爱", "大佬", "少爷", "公主"};
        JsonArray out = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            out.add(StubServer.obj("id", i + 1, "icon", null, "aiName", titles[i], "roleName", "元元"));
        }
        return out;
    }
}
