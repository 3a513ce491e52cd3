/*
 * Plain holder filled by getValue(UserInf.class): each public field takes the child key of the
 * same name, so a key without a field is skipped and a field without a key stays null or 0.
 * Renaming a field changes which key it reads.
 */
package com.quanetra.spin_machine;

/**
 * The signed-in user's record under users/<uid>. Scores, coins and balances are numbers kept as
 * text; the b fields hold when each ad slot was last used, the ct fields how many ads each slot
 * has shown.
 */
public class UserInf
{
    public String g1;
    public String g2;
    public String g3;
    public String g4;
    public String g5;
    public String Blnc;
    public String PrvBlnc;
    public String Cnt;
    public String mode;
    public long CurTime;
    public long b2;
    public long b3;
    public long b5;
    public long b6;
    public long b7;
    public long b8;
    public long b9;
    public long b10;
    public long b11;
    public long Count;
    public long ct1;
    public long ct2;
    public long ct3;
    public long ct4;
    public long ct5;
    public long ct6;
    public long ct7;
    public long ct8;
    public long ct9;
    public long ct10;
    public long ct11;
    public long ct12;
}
