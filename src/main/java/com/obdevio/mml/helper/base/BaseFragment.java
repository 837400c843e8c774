/*
 * Declares one shared constant: three menu tab titles, in order.
 */
package com.obdevio.mml.helper.base;

public interface BaseFragment {

    public static final String[] Menu_Tabs = {"Wallet", "Lend/Borrow", "Investment"};
}
