/*
 * Callback that receives a single boolean outcome through Ruslt.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch;

public interface IFuzzySearchRuslt {
    void Ruslt(boolean result);
}
