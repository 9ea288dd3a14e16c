/*
 * Plain holder for one appointment, filled by Gson from the reservation reply.
 */
package com.zalveno.jhyy_hospital.appointment.model;

public class Appointment {

    public String patient_name;
    public String app_time;
    public String app_date;
    public String phone;
    public String address;

}
