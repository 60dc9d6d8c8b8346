/*
 * Exposes one public static tag string, set to "popUp", for shared use.
 */
package com.evrinor.aoffice.tools.selectBar;

public class SelectBarPopEvent {

    public static String TAG = "popUp";

}
