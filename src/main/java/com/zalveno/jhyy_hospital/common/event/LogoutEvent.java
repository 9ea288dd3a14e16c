/*
 * Marker event for logout that carries no data; only its type matters.
 */
package com.zalveno.jhyy_hospital.common.event;

/**
 * 退出登录
 */

public class LogoutEvent {
    public LogoutEvent () {}
}
