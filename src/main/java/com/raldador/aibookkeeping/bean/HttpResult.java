package com.raldador.aibookkeeping.bean;

/**
 * Response envelope of every Api call: {"status": int, "msg": string, "info": T|null}.
 * Kotlin callers read isOk both as a property and as isOk().
 */
public class HttpResult<T> {

    private Integer status;

    private String msg;

    private T info;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {
        this.info = info;
    }

    /**
     * Success is status 0, as RequestException.REQUEST_SUCCESS; a missing status is no success.
     */
    public boolean isOk() {
        return status != null && status == 0;
    }
}
