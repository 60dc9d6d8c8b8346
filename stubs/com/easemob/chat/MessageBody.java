package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's MessageBody (2.x): the body of a message.
 */
public abstract class MessageBody {
}
