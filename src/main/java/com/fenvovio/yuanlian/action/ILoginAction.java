package com.fenvovio.yuanlian.action;

/**
 *  登录
 */
public interface ILoginAction {

	/**
	 * 尝试登录
	 */
	public void tryLogin();
}
