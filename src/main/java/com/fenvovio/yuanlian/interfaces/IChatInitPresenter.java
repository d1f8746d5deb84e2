/*
 * Presenter contract for chat setup: login, logout, API init and status calls; it inherits
 * release().
 */
package com.fenvovio.yuanlian.interfaces;

public interface IChatInitPresenter extends IBasePresenter {
    void login();

    void logout();

    void initApi();

    void reloginstatic();

    void outlineStatus();
}
