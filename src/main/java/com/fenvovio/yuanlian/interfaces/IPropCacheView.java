/*
 * Success and error callbacks, each taking a message and an int type, plus a stream transformer.
 */
package com.fenvovio.yuanlian.interfaces;

import io.reactivex.ObservableTransformer;

public interface IPropCacheView {
    void propCacheError(String msg, int type);

    void propCacheSuccess(String msg, int type);

    ObservableTransformer getObservableTransformer();
}
