/* Stand-in for the QiYu customer-service SDK (not served): what an evaluation screen is opened with. */
package com.qiyukf.unicorn.api.evaluation.entry;

import java.util.List;

/**
 * Only stores what its nine setters receive; with no getters, the values set here cannot be read
 * back.
 */
public class EvaluationOpenEntry {
    private List<?> evaluationEntryList;
    private String exchange;
    private String lastRemark;
    private int lastSource;
    private long sessionId;
    private String title;
    private int type;
    private boolean resolvedEnabled;
    private boolean resolvedRequired;

    public void setEvaluationEntryList(List<?> evaluationEntryList) {
        this.evaluationEntryList = evaluationEntryList;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setLastRemark(String lastRemark) {
        this.lastRemark = lastRemark;
    }

    public void setLastSource(int lastSource) {
        this.lastSource = lastSource;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setResolvedEnabled(boolean resolvedEnabled) {
        this.resolvedEnabled = resolvedEnabled;
    }

    public void setResolvedRequired(boolean resolvedRequired) {
        this.resolvedRequired = resolvedRequired;
    }
}
