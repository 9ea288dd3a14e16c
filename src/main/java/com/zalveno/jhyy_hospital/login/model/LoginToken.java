/*
 * Holds the token string and its lifetime string taken from a login response.
 */
package com.zalveno.jhyy_hospital.login.model;

public class LoginToken {

    /**
     * token : <token>
     * expires_in : 86400
     */

    public String token;
    public String expires_in;
}
