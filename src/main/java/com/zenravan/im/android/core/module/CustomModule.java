/*
 * Adds no members; it only marks a module that extends BaseModule.
 */
package com.zenravan.im.android.core.module;

public interface CustomModule extends BaseModule {

}
