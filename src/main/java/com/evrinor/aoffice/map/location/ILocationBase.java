/*
 * The smallest location contract: a single call that asks for a fix.
 */
package com.evrinor.aoffice.map.location;

public interface ILocationBase {
    void requestLoc();
}
