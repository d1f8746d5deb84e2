/* Stand-in for the QiYu customer-service SDK (not served): the image loader handed to Unicorn.init. */
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
