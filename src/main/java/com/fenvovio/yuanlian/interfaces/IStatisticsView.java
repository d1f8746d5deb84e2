/*
 * Base view contract, extended by several views here, that supplies an ObservableTransformer.
 */
package com.fenvovio.yuanlian.interfaces;

import io.reactivex.ObservableTransformer;

public interface IStatisticsView {
    ObservableTransformer getObservableTransformer();
}
