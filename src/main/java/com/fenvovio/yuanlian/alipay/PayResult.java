/*
 * Parses the Alipay PayTask result string. It splits the text on semicolons, matches each part by
 * its leading key, and keeps the text between that key's "={" and the part's last "}". A semicolon
 * inside a value would split that value across two parts.
 */
package com.fenvovio.yuanlian.alipay;

import android.text.TextUtils;

/**
 * The text PayTask.pay returns, "resultStatus={9000};result={...};memo={...}", split into its
 * three parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, because "resultStatus" also starts with
            // "result" and would otherwise fall into the result branch.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf("}");
        // A part without its key's "={", or with no "}" after it, yields an empty string. Because
        // the last "}" is used, braces inside a value are kept.
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return part.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
