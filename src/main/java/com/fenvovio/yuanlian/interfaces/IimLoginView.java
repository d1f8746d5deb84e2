/*
 * Login view contract: success and error callbacks with a message and int type, plus a
 * transformer.
 */
package com.fenvovio.yuanlian.interfaces;

import io.reactivex.ObservableTransformer;

public interface IimLoginView {
    void success(String msg, int type);

    void error(String msg, int type);

    ObservableTransformer getObservableTransformer();
}
