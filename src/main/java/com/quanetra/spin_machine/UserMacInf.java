/*
 * Filled by name like UserInf; a slot missing under the device reads as 0.
 */
package com.quanetra.spin_machine;

/**
 * The device's record under mac/<id>: when each ad slot was last used on this device.
 */
public class UserMacInf
{
    public long b2;
    public long b3;
    public long b5;
    public long b6;
    public long b7;
    public long b8;
    public long b9;
    public long b10;
    public long b11;
}
