/*
 * Callback contract that receives one string naming whom to call.
 */
package com.renritix.sunboyparents.message.util;

public interface ToCallPerson {
    void toCall(String s);
}
