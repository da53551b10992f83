/*
 * Bundles a plan summary, its list of detail rows and three string totals into one response object
 * with plain getters and setters. The totals cover the amount in consumption, the repayment count
 * and the repayment amount. Counts and amounts are kept as strings, so callers must parse them
 * before doing arithmetic.
 */
package com.torlavex.rxh2_pro.model;

import java.util.List;

public class PlanCardPlanDetailResponseBean {

    private PlanCardPlanTotalBean plan;
    private List<PlanCardPlanDetailBean> details;
    /**
     * 消费中 金额
     */
    private String consume;
    /**
     * 还款笔数
     */
    private String repaymentNum;
    /**
     * 还款金额
     */
    private String repayment;


    public PlanCardPlanTotalBean getPlan() {
        return plan;
    }

    public void setPlan(PlanCardPlanTotalBean plan) {
        this.plan = plan;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this bean. It is null
     * until setDetails runs.
     */
    public List<PlanCardPlanDetailBean> getDetails() {
        return details;
    }

    public void setDetails(List<PlanCardPlanDetailBean> details) {
        this.details = details;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getRepaymentNum() {
        return repaymentNum;
    }

    public void setRepaymentNum(String repaymentNum) {
        this.repaymentNum = repaymentNum;
    }

    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

}
