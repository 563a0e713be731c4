// Stand-in for NetEase NIM's StatusCode: the account's online status, reported to online-status observers.
package com.netease.nimlib.sdk;

public enum StatusCode {
    /**
     * This holds only three of NIM's statuses, so no kick-out or network-broken status ever
     * reaches observers.
     */
    UNLOGIN, LOGINING, LOGINED
}
