package com.easemob;

/**
 * Stand-in for the Easemob chat SDK's EMEventListener (2.x): receives the events it was registered for.
 */
public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
