/* Stand-in for the QiYu customer-service SDK (not served): no session start is recorded here (0). */
package com.qiyukf.unicorn.storage;

public class SessionPreferences {

    public static long getSessionStartTime(String sessionId) {
        return 0L;
    }
}
