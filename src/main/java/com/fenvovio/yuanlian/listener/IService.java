/*
 * Empty placeholder class with only a public no-argument constructor and no state.
 */
package com.fenvovio.yuanlian.listener;

public class IService {

    public IService() {
    }
}
