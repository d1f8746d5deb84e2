/* Stand-in for the QiYu customer-service SDK (not served): the attachment of an evaluation-invite message. */
package com.qiyukf.unicorn.protocol.attach.session;

import android.content.Context;

import com.qiyukf.unicorn.protocol.attach.config.EvaluationConfig;

/**
 * With no setters, each getter returns its default: session 0, empty content, an empty config,
 * false flags, null remark.
 */
public class EvaluationAttachment {
    private long sessionId;
    private String content = "";
    private EvaluationConfig evaluationConfig = new EvaluationConfig();
    private boolean evaluated;
    private boolean modifiable;
    private int evaluationTimes;
    private boolean evaluationDisabled;
    private String lastRemark;
    private int lastSource;

    public long getSessionId() {
        return sessionId;
    }

    public CharSequence getContent(Context context) {
        return content;
    }

    public EvaluationConfig getEvaluationConfig() {
        return evaluationConfig;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public boolean canModify() {
        return modifiable;
    }

    public int getEvaluationTimes() {
        return evaluationTimes;
    }

    public boolean isEvaluationDisabled() {
        return evaluationDisabled;
    }

    public String getLastRemark() {
        return lastRemark;
    }

    public int getLastSource() {
        return lastSource;
    }
}
