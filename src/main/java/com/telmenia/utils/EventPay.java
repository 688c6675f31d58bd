/*
 * Carries one payment result for JNI.onEvent: a result code and message plus the order's user,
 * goods, price, pay type, order number and result text, all final and set once by the constructor.
 */
package com.telmenia.utils;

public class EventPay extends EventBase {
    private final int code;
    private final String msg;
    private final int uid;
    private final int gid;
    private final int price;
    private final int payType;
    private final String orderNum;
    private final String goodsName;
    private final String goodsDesc;
    private final String result;

    /**
     * The ten arguments come in runs of the same type, four ints and then four Strings, so two
     * values swapped by a caller still compile.
     */
    public EventPay(int code, String msg, int uid, int gid, int price, int payType,
                    String orderNum, String goodsName, String goodsDesc, String result) {
        this.code = code;
        this.msg = msg;
        this.uid = uid;
        this.gid = gid;
        this.price = price;
        this.payType = payType;
        this.orderNum = orderNum;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.result = result;
    }

    @Override
    public int getEventType() {
        // Type 1 marks a payment event, so a caller that reads 1 from getEventType can cast to
        // EventPay.
        return 1;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getUid() {
        return uid;
    }

    public int getGid() {
        return gid;
    }

    public int getPrice() {
        return price;
    }

    public int getPayType() {
        return payType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getResult() {
        return result;
    }
}
