/*
 * Read-only holder for the next step after binding a card or collecting a payment. It has getters
 * only, so callers can read it but never change it.
 */
package com.torlavex.rxh2_pro.model;

import java.io.Serializable;

/**
 * 绑卡/收款的下一步: type 为 pageUrl, url 或 sendCode; extra 为原样回传的 JSON 对象(含 mobile)
 */
public class CreditCardUrlBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String pageUrl;
    private String url;
    /**
     * Typed as Object because extra is an untyped JSON object; ExtraBean models its mobile field.
     */
    private Object extra;

    public String getType() { return type; }
    public String getPageUrl() { return pageUrl; }
    public String getUrl() { return url; }
    public Object getExtra() { return extra; }
}
