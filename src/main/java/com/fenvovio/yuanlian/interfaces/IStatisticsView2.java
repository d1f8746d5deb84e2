/*
 * Declares the same transformer getter as IStatisticsView without extending it, plus requstOk.
 */
package com.fenvovio.yuanlian.interfaces;

import io.reactivex.ObservableTransformer;

public interface IStatisticsView2 {
    ObservableTransformer getObservableTransformer();

    void requstOk();
}
