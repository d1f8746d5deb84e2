/* Stand-in for the QiYu customer-service SDK (not served): the evaluation settings of a session. */
package com.qiyukf.unicorn.protocol.attach.config;

import java.util.ArrayList;
import java.util.List;

/**
 * With no setters, timeout stays 0, title null and the entry list empty.
 */
public class EvaluationConfig {
    private int timeoutMinutes;
    private List<?> evaluationEntryList = new ArrayList<>();
    private String title;
    private int type;
    private boolean resolvedEnabled;
    private boolean resolvedRequired;

    public int getTimeoutMinutes() {
        return timeoutMinutes;
    }

    public List<?> getEvaluationEntryList() {
        return evaluationEntryList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isResolvedEnabled() {
        return resolvedEnabled;
    }

    public boolean isResolvedRequired() {
        return resolvedRequired;
    }
}
