package com.raldador.aibookkeeping.bean;

import android.text.TextUtils;

/**
 * 汇率: one currency's rate against the base currency, as the exchange/rate endpoint sends it and as
 * RateCacheHelper caches it with Gson. manualR1 is the user's own rate for the same currency.
 */
public class ExchangeRate {

    private int id;

    /**
     * 1 when no rate is known (e.g. the empty rate returned for no currency): amounts pass unchanged.
     */
    private String r1 = "1";

    private int type;

    private String symbol;

    private String cn;

    private String en;

    private String manualR1;

    public ExchangeRate() {
    }

    public ExchangeRate(int id, String r1, int type, String symbol, String cn, String en) {
        this.id = id;
        this.r1 = r1;
        this.type = type;
        this.symbol = symbol;
        this.cn = cn;
        this.en = en;
    }

    public int getId() {
        return id;
    }

    public String getR1() {
        return r1;
    }

    public void setR1(String r1) {
        this.r1 = r1;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCn() {
        return cn;
    }

    public String getEn() {
        return en;
    }

    public String getManualR1() {
        return manualR1;
    }

    public void setManualR1(String manualR1) {
        this.manualR1 = manualR1;
    }

    /**
     * The manual rate when one is set, otherwise r1.
     */
    public String getAmountOrManual() {
        return TextUtils.isEmpty(manualR1) ? r1 : manualR1;
    }
}
