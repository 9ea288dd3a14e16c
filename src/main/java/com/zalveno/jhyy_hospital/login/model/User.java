/*
 * Holds a signed-in user's profile, including id, name, specialty, avatar and department id and
 * name, as public string fields.
 */
package com.zalveno.jhyy_hospital.login.model;

public class User {

    /**
     * uid : 1
     * avatar :
     * dept_id : 231
     * dept_name : 重症监护室(综合科)
     */
    public String uid;
    public String name;
    public String specialty;
    public String avatar;
    public String dept_id;
    public String dept_name;
}
