/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.obdevio.mml.home.activity;

public interface PackageInfo   {
}
