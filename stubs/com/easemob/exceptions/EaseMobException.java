package com.easemob.exceptions;

/**
 * Stand-in for the Easemob chat SDK's EaseMobException (2.x): a failed SDK call.
 */
public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
