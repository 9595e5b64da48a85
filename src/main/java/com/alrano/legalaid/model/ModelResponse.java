package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 服务器返回的统一结构
 * status 1 is success; data holds the payload as JSON text; toalRecord (sic) is the total of a paged list.
 */
public class ModelResponse implements Serializable, NotObfuscateInterface {
    private int status;
    private String msg;
    private String data;
    private int toalRecord;// 总记录数

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getToalRecord() {
        return toalRecord;
    }

    public void setToalRecord(int toalRecord) {
        this.toalRecord = toalRecord;
    }
}
