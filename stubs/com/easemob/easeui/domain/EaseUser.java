// Stand-in for the Easemob EaseUI library's com.easemob.easeui.domain.EaseUser: only the members this app calls.
package com.easemob.easeui.domain;

public class EaseUser {

    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
