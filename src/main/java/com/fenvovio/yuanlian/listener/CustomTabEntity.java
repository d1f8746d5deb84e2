/*
 * Contract a tab item implements to supply its title and two icon values.
 */
package com.fenvovio.yuanlian.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
