/* Stand-in for the QiYu customer-service SDK (not served): the app's hook for evaluation messages;
   none is set here. */
package com.qiyukf.unicorn.api.evaluation;

import android.content.Context;

import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;

public class EvaluationApi {
    private static final EvaluationApi sInstance = new EvaluationApi();

    public interface OnEvaluationEventListener {
        void onEvaluationMessageClick(EvaluationOpenEntry entry, Context context);
    }

    public static EvaluationApi getInstance() {
        return sInstance;
    }

    public OnEvaluationEventListener getOnEvaluationEventListener() {
        return null;
    }
}
