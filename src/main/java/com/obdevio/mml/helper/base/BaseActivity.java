/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package com.obdevio.mml.helper.base;

public interface BaseActivity {
}
