/*
 * Wraps the raw key-value map from a payment call, pulling out resultStatus, result and memo once
 * in the constructor.
 */
package com.torlavex.rxh2_pro.pay;

import java.util.Map;

/**
 * 支付宝支付结果: resultStatus 为 "9000" 表示支付成功, result 为支付结果数据, memo 为提示信息
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field null; a null map throws here.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Example: status 9000, memo ok and result r give
        // resultStatus={9000};memo={ok};result={r}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
