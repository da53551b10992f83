/*
 * Wraps one page of bill rows; getData returns the held list itself.
 */
package com.torlavex.rxh2_pro.model;

import java.util.List;

/**
 * 账单分页结果
 */
public class GetCardPlanDetailResponseBean {

    private List<GetCardPlanDetailBean> data;

    public List<GetCardPlanDetailBean> getData() { return data; }
}
