/* Stand-in for the QiYu customer-service SDK (not served). It has no evaluation screen, so
   openEvaluation opens nothing. */
package com.qiyukf.unicorn;

import android.content.Context;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class UnicornCore {
    private static final UnicornCore sInstance = new UnicornCore();
    private final EvaluationManager evaluationManager = new EvaluationManager();

    public static UnicornCore getInstance() {
        return sInstance;
    }

    public EvaluationManager getEvaluationManager() {
        return evaluationManager;
    }

    public static class EvaluationManager {
        public void openEvaluation(Context context, IMMessage message) {
        }
    }
}
