package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's EMContact (2.x): a chat user name and its nick.
 */
public class EMContact {

    protected String username;
    protected String nick;

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
