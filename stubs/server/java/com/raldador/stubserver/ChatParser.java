/*
 * Stands in for the app's own backend (the services behind /ai-book-user, /ai-book-admin, /np-ai and
 * /gs-user), for local runs and tests only.
 * This file: the chatCompletions endpoint. Where the original forwards the sentence to a language
 * model, this parses it locally: items, amounts, income or expense, dates and a category name taken
 * from the lists the app sent.
 */
package com.raldador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ChatParser {
    private ChatParser() {
    }

    private static final Pattern SPLIT = Pattern.compile("[，,；;。！!？?、\\r\\n]+|和|还有|然后");
    private static final Pattern DATE = Pattern.compile(
            "(\\d{4})\\s*[-/.年]\\s*(\\d{1,2})\\s*[-/.月]\\s*(\\d{1,2})\\s*[日号]?"
                    + "|(\\d{1,2})\\s*月\\s*(\\d{1,2})\\s*[日号]?"
                    + "|(?<![\\d月.])(\\d{1,2})\\s*[号日](?!线)"
                    + "|大前天|前天|昨天|昨日|昨晚|今天|今日|今早|今晚");
    private static final Pattern AMOUNT = Pattern.compile(
            "(?<![\\d.])([¥￥]\\s*)?(\\d+(?:\\.\\d+)?)(\\s*(?:万|千|[kKwW](?![a-zA-Z])))?"
                    + "(\\s*(?:块钱|块|元|圆|rmb|RMB))?((?<=块)\\d(?![\\d.]))?");
    /** A bare number directly followed by one of these counts things, not money. */
    private static final String QUANTITY = "个斤杯份次人点岁天瓶件本张条双只盒碗箱袋年月号楼层米克度折%位把台辆公小分";
    private static final String[] INCOME_WORDS = {"工资", "薪水", "薪资", "到账", "退款", "退货", "报销", "奖金",
            "年终奖", "收红包", "红包收", "抢红包", "领红包", "收入", "收到", "收款", "进账", "返现", "利息", "分红",
            "兼职", "赚", "中奖", "卖了", "卖掉", "压岁钱", "生活费", "提成", "稿费"};
    private static final String[] NOT_INCOME = {"收费", "收银", "收纳", "收拾", "代收", "收藏", "手续费"};

    static JsonObject reply(JsonObject body) {
        String content = str(body, "userContent").trim();
        String userName = str(body, "userName").isEmpty() ? "主人" : str(body, "userName");
        String roleName = str(body, "roleName").isEmpty() ? "元元" : str(body, "roleName");
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        out.add("recognitionList", list);
        if (content.equals("今日问候")) {
            int h = LocalTime.now().getHour();
            String greet = h >= 5 && h < 11 ? "早上好" : h < 13 && h >= 11 ? "中午好" : h >= 13 && h < 18 ? "下午好" : "晚上好";
            out.addProperty("supplementaryInfo", greet + "，" + userName + "！我是" + roleName + "，今天的每一笔开销都可以告诉我，我来帮你记账～");
            return out;
        }
        List<String> income = names(body, "incomeCategoryList");
        List<String> expense = names(body, "expCategoryList");
        LocalDate today = LocalDate.now();
        LocalDate date = today;
        StringBuilder said = new StringBuilder();
        for (String chunk : SPLIT.split(content)) {
            for (String item : items(chunk)) {
                Matcher dm = DATE.matcher(item);
                String rest = item;
                if (dm.find()) {
                    date = toDate(dm, today);
                    rest = item.substring(0, dm.start()) + " " + item.substring(dm.end());
                }
                Matcher am = amounts(rest);
                if (am == null) continue;
                BigDecimal amount = amountOf(am);
                rest = (rest.substring(0, am.start()) + " " + rest.substring(am.end()))
                        .replaceAll("花了|花费|用了|付了|一共|共计|总共", " ").replaceAll("\\s+", " ").trim();
                if (rest.endsWith("了")) rest = rest.substring(0, rest.length() - 1).trim();
                if (amount.signum() <= 0) continue;
                boolean isIncome = isIncome(rest);
                String cls = classify(rest, isIncome, isIncome ? income : expense);
                String remark = rest.isEmpty() ? cls : rest;
                list.add(StubServer.obj("amount", amount.toPlainString(), "categoryName", isIncome ? "收入" : "支出",
                        "classification", cls, "date", date.toString(), "remark", remark, "supplementaryInfo", ""));
                said.append(said.length() == 0 ? "" : "，").append(remark).append(isIncome ? " 收入" : " 支出")
                        .append(amount.toPlainString()).append("元（").append(cls).append("）");
            }
        }
        out.addProperty("supplementaryInfo", list.size() == 0
                ? userName + "，我没有找到金额哦～可以这样告诉我：午饭25，打车18"
                : "好的" + userName + "，已帮你记下" + list.size() + "笔：" + said + "。");
        return out;
    }

    /** Splits a chunk that holds several amounts ("午饭25 打车18", "25午饭 18打车") into one item per amount. */
    private static List<String> items(String chunk) {
        List<int[]> found = new ArrayList<>();
        String masked = mask(chunk);
        Matcher m = AMOUNT.matcher(masked);
        while (m.find()) if (isMoney(masked, m)) found.add(new int[]{m.start(), m.end()});
        List<String> out = new ArrayList<>();
        if (found.size() < 2) {
            out.add(chunk);
            return out;
        }
        boolean textFirst = !masked.substring(0, found.get(0)[0]).isBlank();
        int from = 0;
        for (int i = 0; i + 1 < found.size(); i++) {
            int end = found.get(i)[1];
            int next = found.get(i + 1)[0];
            String gap = chunk.substring(end, next);
            int cut = textFirst
                    ? (gap.indexOf(' ') >= 0 ? end + gap.indexOf(' ') : end)
                    : (gap.lastIndexOf(' ') >= 0 ? end + gap.lastIndexOf(' ') : next);
            out.add(chunk.substring(from, cut));
            from = cut;
        }
        out.add(chunk.substring(from));
        return out;
    }

    /** Replaces date expressions by spaces (same length) so their digits are not read as amounts. */
    private static String mask(String s) {
        Matcher dm = DATE.matcher(s);
        StringBuilder b = new StringBuilder(s);
        while (dm.find()) for (int i = dm.start(); i < dm.end(); i++) b.setCharAt(i, ' ');
        return b.toString();
    }

    private static Matcher amounts(String s) {
        String masked = mask(s);
        Matcher m = AMOUNT.matcher(masked);
        while (m.find()) if (isMoney(masked, m)) return m;
        return null;
    }

    private static boolean isMoney(String s, Matcher m) {
        if (m.group(1) != null || m.group(3) != null || m.group(4) != null) return true;
        if (m.start() > 0 && s.charAt(m.start() - 1) == '第') return false;
        return m.end() >= s.length() || QUANTITY.indexOf(s.charAt(m.end())) < 0;
    }

    private static BigDecimal amountOf(Matcher m) {
        BigDecimal v = new BigDecimal(m.group(2));
        String mult = m.group(3) == null ? "" : m.group(3).trim();
        if (mult.equals("万") || mult.equalsIgnoreCase("w")) v = v.multiply(BigDecimal.valueOf(10000));
        if (mult.equals("千") || mult.equalsIgnoreCase("k")) v = v.multiply(BigDecimal.valueOf(1000));
        if (m.group(5) != null) v = v.add(new BigDecimal(m.group(5)).movePointLeft(1));
        v = v.setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros();
        return v.scale() < 0 ? v.setScale(0) : v;
    }

    private static LocalDate toDate(Matcher m, LocalDate today) {
        try {
            if (m.group(1) != null) {
                return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            }
            if (m.group(4) != null) {
                LocalDate d = LocalDate.of(today.getYear(), Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)));
                return d.isAfter(today) ? d.minusYears(1) : d;
            }
            if (m.group(6) != null) {
                LocalDate d = today.withDayOfMonth(Integer.parseInt(m.group(6)));
                return d.isAfter(today) ? d.minusMonths(1) : d;
            }
        } catch (RuntimeException e) {
            return today;
        }
        String w = m.group();
        return w.startsWith("大前") ? today.minusDays(3) : w.startsWith("前") ? today.minusDays(2)
                : w.startsWith("昨") ? today.minusDays(1) : today;
    }

    static boolean isIncome(String text) {
        for (String w : INCOME_WORDS) if (text.contains(w)) return !text.contains("发红包");
        String t = text;
        for (String w : NOT_INCOME) t = t.replace(w, "");
        return t.contains("收");
    }

    /**
     * The exact name from {@code names} that fits the text best: by the keyword table (directly, or a
     * sent name the table puts in the same row), then a name found in the text, then 其它/其他.
     */
    static String classify(String text, boolean income, List<String> names) {
        Set<String> set = names.isEmpty() ? null : new LinkedHashSet<>(names);
        String c = Catalog.byKeyword(text, !income, set);
        if (c != null) return c;
        String row = Catalog.byKeyword(text, !income, null); // a sent name of the same kind, e.g. 吃饭 for 餐饮
        for (String n : names) if (row != null && row.equals(Catalog.byKeyword(n, !income, null))) return n;
        String best = null;
        for (String n : names) if (!n.isEmpty() && text.contains(n) && (best == null || n.length() > best.length())) best = n;
        if (best != null) return best;
        if (names.contains("其它")) return "其它";
        if (names.contains("其他")) return "其他";
        return "其它";
    }

    private static List<String> names(JsonObject body, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = body.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement n : e.getAsJsonArray()) if (n.isJsonPrimitive()) out.add(n.getAsString().trim());
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
