/*
 * Callbacks for when the network connection drops and when it comes back.
 */
package com.fenvovio.yuanlian.action;

/**
 * 网络重连
 */
public interface INetworkReconnection {

	public void onNetworkInterrupt();

	public void onNetworkReconnection();
}
