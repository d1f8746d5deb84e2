/*
 * View callbacks for a play flow, plus the transformer inherited from IStatisticsView.
 */
package com.fenvovio.yuanlian.interfaces;

public interface IBasePlayView extends IStatisticsView {
    void playSuccess();

    void error(String msg, int type);

    void onusermFuccess(Long balacce);

    void showplaym(int moxie);

    void noplaym();
}
