/*
 * Holds a newly created plan and its detail rows, and implements Serializable so the pair can be
 * written with Java serialization.
 */
package com.torlavex.rxh2_pro.model;

import java.io.Serializable;
import java.util.List;

public class PlanCreatePlanResponseBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized forms readable after compatible field
     * changes. Writing still succeeds only if the plan, the list and its elements are all
     * serializable.
     */
    private static final long serialVersionUID = -1L;

    private PlanInfoBean plan;
    private List<PlanInfoDetailBean> detail;

    public PlanInfoBean getPlan() {
        return plan;
    }

    public void setPlan(PlanInfoBean plan) {
        this.plan = plan;
    }

    public List<PlanInfoDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<PlanInfoDetailBean> detail) {
        this.detail = detail;
    }
}
