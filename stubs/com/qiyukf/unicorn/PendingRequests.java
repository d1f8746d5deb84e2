/* Stand-in for the QiYu customer-service SDK (not served): the request in progress; there is none here. */
package com.qiyukf.unicorn;

public class PendingRequests {
    private static final PendingRequests sInstance = new PendingRequests();

    public static PendingRequests getInstance() {
        return sInstance;
    }

    public Object getCurrent() {
        return null;
    }
}
