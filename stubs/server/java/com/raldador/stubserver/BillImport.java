/*
 * Stands in for the app's own backend (the services behind /ai-book-user, /ai-book-admin, /np-ai and
 * /gs-user), for local runs and tests only.
 * This file: the bill-file import. Reads a CSV (UTF-8 or GBK, comma or tab separated) or a plain
 * .xlsx sheet such as WeChat Pay / Alipay exports, finds the header row after any preamble lines and
 * turns each row into a Bill object for the app to pick from.
 */
package com.raldador.stubserver;

import com.google.gson.JsonObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class BillImport {
    private BillImport() {
    }

    private static final String[] DATE_COLS = {"交易时间", "时间", "日期", "date", "交易创建时间", "付款时间", "交易日期",
            "记账时间", "记账日期", "创建时间", "time", "datetime"};
    private static final String[] AMOUNT_COLS = {"金额", "amount", "交易金额", "收支金额", "money", "金额元"};
    private static final String[] DIR_COLS = {"收/支", "收支", "收支类型", "收/付", "类型", "type", "收入/支出", "方向"};
    private static final String[] CATEGORY_COLS = {"分类", "交易分类", "类别", "category", "账单分类", "消费类型", "交易类型"};
    private static final String[] REMARK_COLS = {"备注", "remark", "note", "memo", "说明"};
    private static final String[] GOODS_COLS = {"商品", "商品说明", "商品名称", "商品名"};
    private static final String[] PARTY_COLS = {"交易对方", "对方", "商户", "商家"};
    private static final String[] STATUS_COLS = {"当前状态", "交易状态", "状态", "status"};
    /** Payment-channel wording in exports that names no spending category. */
    private static final String[] GENERIC = {"商户消费", "扫二维码付款", "二维码收款", "转账", "微信红包", "零钱充值",
            "零钱提现", "其他", "其它", "/", "即时到账交易", "支付宝担保交易", "收入", "支出"};
    private static final Pattern DATE = Pattern.compile(
            "(\\d{4})\\s*[-/.年]\\s*(\\d{1,2})\\s*[-/.月]\\s*(\\d{1,2})日?(?:[\\sT]+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");
    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    static List<JsonObject> parse(byte[] data) {
        List<List<String>> rows;
        try {
            rows = data.length > 4 && data[0] == 'P' && data[1] == 'K' ? xlsx(data) : csv(decode(data));
        } catch (Exception e) {
            return new ArrayList<>();
        }
        return bills(rows);
    }

    private static List<JsonObject> bills(List<List<String>> rows) {
        List<JsonObject> out = new ArrayList<>();
        int h = -1;
        Map<String, Integer> col = null;
        for (int i = 0; i < rows.size() && i < 80 && h < 0; i++) {
            Map<String, Integer> c = header(rows.get(i));
            if (c.containsKey("date") && c.containsKey("amount")) {
                h = i;
                col = c;
            }
        }
        if (h < 0) return out;
        if (col.containsKey("dir")) { // a "类型" column that never says 收/支 is a category column
            boolean says = false;
            for (List<String> row : rows.subList(h + 1, rows.size())) says |= cell(row, col, "dir").matches(".*[收支].*");
            if (!says) col.putIfAbsent("category", col.remove("dir"));
        }
        for (List<String> row : rows.subList(h + 1, rows.size())) {
            LocalDateTime when = date(cell(row, col, "date"));
            BigDecimal amount = amount(cell(row, col, "amount"));
            if (when == null || amount == null || amount.signum() == 0) continue;
            String status = cell(row, col, "status");
            if (status.contains("关闭") || status.contains("失败")) continue;
            Integer dirCol = col.get("dir");
            String dir = dirCol == null || dirCol >= row.size() ? "" : row.get(dirCol).trim();
            String category = cell(row, col, "category");
            String remark = first(cell(row, col, "remark"), cell(row, col, "goods"), cell(row, col, "party"));
            boolean expense;
            if (dir.contains("不计")) continue;
            if (dir.contains("收")) expense = false;
            else if (dir.contains("支")) expense = true;
            else if (dirCol != null) continue;
            else expense = amount.signum() < 0 || !ChatParser.isIncome(category + " " + remark);
            out.add(StubServer.obj("uuid", UUID.randomUUID().toString(), "date", when.format(OUT),
                    "fDate", when.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), "isExpense", expense,
                    "search", amount.abs().stripTrailingZeros().toPlainString(),
                    "categoryName", category(category, remark, expense), "remark", remark));
        }
        return out;
    }

    /** A default category name for the row: the export's own category when it is one, else by keyword. */
    private static String category(String raw, String remark, boolean expense) {
        if (Catalog.isDefaultName(raw, expense)) return raw;
        String c = Catalog.byKeyword(raw, expense, null);
        if (c == null) c = Catalog.byKeyword(remark, expense, null);
        if (c != null) return c;
        boolean generic = raw.isEmpty();
        for (String g : GENERIC) generic |= raw.equals(g);
        return generic ? "其它" : raw;
    }

    private static Map<String, Integer> header(List<String> row) {
        Map<String, Integer> c = new HashMap<>();
        String[][] kinds = {DATE_COLS, AMOUNT_COLS, DIR_COLS, CATEGORY_COLS, REMARK_COLS, GOODS_COLS, PARTY_COLS, STATUS_COLS};
        String[] keys = {"date", "amount", "dir", "category", "remark", "goods", "party", "status"};
        for (int k = 0; k < kinds.length; k++) {
            for (String name : kinds[k]) {
                for (int i = 0; i < row.size() && !c.containsKey(keys[k]); i++) {
                    if (norm(row.get(i)).equals(name) && !c.containsValue(i)) c.put(keys[k], i);
                }
            }
        }
        return c;
    }

    private static String norm(String s) {
        return s.toLowerCase().replaceAll("[\\s\\uFEFF]", "").replaceAll("[(（][^)）]*[)）]", "");
    }

    private static String cell(List<String> row, Map<String, Integer> col, String key) {
        Integer i = col.get(key);
        if (i == null || i >= row.size()) return "";
        String v = row.get(i).replace('\u00A0', ' ').trim();
        return v.equals("/") ? "" : v;
    }

    private static String first(String... values) {
        for (String v : values) if (!v.isEmpty()) return v;
        return "";
    }

    private static BigDecimal amount(String s) {
        String t = s.replaceAll("[¥￥,，元\\s]", "");
        if (t.startsWith("(") && t.endsWith(")")) t = "-" + t.substring(1, t.length() - 1);
        try {
            return new BigDecimal(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static LocalDateTime date(String s) {
        Matcher m = DATE.matcher(s);
        try {
            if (m.find()) {
                return LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                        m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                        m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
            }
            if (s.matches("\\d{5}(\\.\\d+)?")) { // spreadsheet serial date
                double d = Double.parseDouble(s);
                return LocalDateTime.of(1899, 12, 30, 0, 0).plusSeconds(Math.round(d * 86400));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static String decode(byte[] b) {
        if (b.length >= 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xFE) {
            return new String(b, 2, b.length - 2, StandardCharsets.UTF_16LE);
        }
        int off = b.length >= 3 && (b[0] & 0xFF) == 0xEF && (b[1] & 0xFF) == 0xBB && (b[2] & 0xFF) == 0xBF ? 3 : 0;
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(b, off, b.length - off)).toString();
        } catch (CharacterCodingException e) {
            return new String(b, Charset.forName("GBK"));
        }
    }

    /** RFC 4180 style rows; quoted fields may hold separators and line breaks. */
    private static List<List<String>> csv(String text) {
        int commas = 0;
        int tabs = 0;
        for (char ch : text.toCharArray()) {
            if (ch == ',') commas++;
            else if (ch == '\t') tabs++;
        }
        char sep = commas == 0 && tabs > 0 ? '\t' : ',';
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder f = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (quoted) {
                if (ch == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
                    f.append('"');
                    i++;
                } else if (ch == '"') {
                    quoted = false;
                } else {
                    f.append(ch);
                }
            } else if (ch == '"' && f.toString().isBlank()) {
                quoted = true;
                f.setLength(0);
            } else if (ch == sep) {
                row.add(f.toString());
                f.setLength(0);
            } else if (ch == '\n' || ch == '\r') {
                if (ch == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') i++;
                row.add(f.toString());
                f.setLength(0);
                rows.add(row);
                row = new ArrayList<>();
            } else {
                f.append(ch);
            }
        }
        if (f.length() > 0 || !row.isEmpty()) {
            row.add(f.toString());
            rows.add(row);
        }
        return rows;
    }

    /** The first worksheet of an .xlsx file as rows of cell text. */
    private static List<List<String>> xlsx(byte[] data) throws Exception {
        Map<String, byte[]> parts = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().endsWith(".xml")) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    zip.transferTo(bos);
                    parts.put(e.getName(), bos.toByteArray());
                }
            }
        }
        List<String> shared = new ArrayList<>();
        if (parts.containsKey("xl/sharedStrings.xml")) {
            NodeList si = xml(parts.get("xl/sharedStrings.xml")).getElementsByTagName("si");
            for (int i = 0; i < si.getLength(); i++) shared.add(texts((Element) si.item(i)));
        }
        byte[] sheet = parts.get("xl/worksheets/sheet1.xml");
        if (sheet == null) {
            for (Map.Entry<String, byte[]> e : parts.entrySet()) {
                if (e.getKey().startsWith("xl/worksheets/sheet")) sheet = e.getValue();
            }
        }
        List<List<String>> rows = new ArrayList<>();
        if (sheet == null) return rows;
        NodeList rs = xml(sheet).getElementsByTagName("row");
        for (int r = 0; r < rs.getLength(); r++) {
            List<String> row = new ArrayList<>();
            NodeList cs = ((Element) rs.item(r)).getElementsByTagName("c");
            for (int c = 0; c < cs.getLength(); c++) {
                Element cell = (Element) cs.item(c);
                int at = column(cell.getAttribute("r"));
                while (at >= 0 && row.size() < at) row.add("");
                String type = cell.getAttribute("t");
                NodeList v = cell.getElementsByTagName("v");
                String value = type.equals("inlineStr") ? texts(cell) : v.getLength() > 0 ? v.item(0).getTextContent() : "";
                if (type.equals("s") && !value.isEmpty()) value = shared.get(Integer.parseInt(value.trim()));
                row.add(value);
            }
            rows.add(row);
        }
        return rows;
    }

    private static int column(String ref) {
        int n = 0;
        int i = 0;
        for (; i < ref.length() && Character.isLetter(ref.charAt(i)); i++) n = n * 26 + (ref.charAt(i) - 'A' + 1);
        return i == 0 ? -1 : n - 1;
    }

    private static String texts(Element e) {
        StringBuilder b = new StringBuilder();
        NodeList t = e.getElementsByTagName("t");
        for (int i = 0; i < t.getLength(); i++) b.append(t.item(i).getTextContent());
        return b.toString();
    }

    private static Document xml(byte[] b) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(b));
    }
}
