/*
 * Callbacks for a place-order screen: placeModel delivers a RoomPlaceModel with a status int, and
 * getActivity exposes the RxAppCompatActivity host.
 */
package com.fenvovio.yuanlian.interfaces;

import com.fenvovio.yuanlian.models.RoomPlaceModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public interface IPlaceOrderView {
    void placeModel(RoomPlaceModel orderList, int status);

    void error(String msg);

    RxAppCompatActivity getActivity();

    void plceOderok();

    void suorder(String gameId, String areaId, String tierId, String tradeno);

    void suorderClose();
}
