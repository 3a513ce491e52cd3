/*
 * Holds one record of values as public fields, with no behavior beyond construction. Callers
 * either use the empty constructor and set fields directly, or pass every value at once through
 * the long constructor, which copies each argument into its matching field. Nothing is validated,
 * so null strings and any numbers pass through unchanged.
 */
package com.quanetra.spin_machine;

public class DataInf
{
	/**
	 * Leaves every String field null and every int and long field zero, so callers must assign
	 * what they need afterwards.
	 */
	public DataInf()
	{
		
	}
	
	/**
	 * Arguments are positional and many share type String, so swapping two neighbors still
	 * compiles. Keep call sites in the same order as this parameter list.
	 */
	public DataInf(String bonus, long curTime, String durRun, String durStr,
			String ern0, String ern1, String ern2, String ern3, String ern4,
			String ern5, String ern6, String ern7, String ern8, String ern9,
			String ern10, String ern11, String ern12, String ernc1, String ernc2,
			String ernc3, String minPay, String minPayXapo, String lstPay, String nxtPay,
			String payDur, String regBns, String notf, String notfLog,
			String notfSet, String notfReq, int counter1, int counter2,
			int counter3, int counter4, int counter5, int counter6,
			long timer1, long timer2, long timer3, long timer4,
			long timer5, long timer6, String ver, String verOld,
			int mnt, int vldMac, String RCHLst, String RCLLst, int RCHrte,
			int RCNrte, int RCLrte,
			String verg1, String verg2, String verg3,
			String verg4, String verg5, String verg6)
	{
		Bonus = bonus; CurTime = curTime; DurRun = durRun; DurStr = durStr;
		Ern0 = ern0; Ern1 = ern1; Ern2 = ern2; Ern3 = ern3; Ern4 = ern4;
		Ern5 = ern5; Ern6 = ern6; Ern7 = ern7; Ern8 = ern8; Ern9 = ern9;
		Ern10 = ern10; Ern11 = ern11; Ern12 = ern12;
		Ernc1 = ernc1; Ernc2 = ernc2; Ernc3 = ernc3;
		MinPay = minPay; MinPayXapo = minPayXapo; LstPay = lstPay;
		NxtPay = nxtPay; PayDur = payDur; RegBns = regBns; Notf = notf;
		NotfLog = notfLog; NotfSet = notfSet; NotfReq = notfReq;
		// The counter parameters land in b1 through b6 in order, so counter3 goes to b3.
		b1 = counter1; b2 = counter2; b3 = counter3;
		b4 = counter4; b5 = counter5; b6 = counter6;
		// The timer parameters are stored in b7 through b12, so timer1 maps to b7 and timer6 to
		// b12.
		b7 = timer1; b8 = timer2; b9 = timer3;
		b10 = timer4; b11 = timer5; b12 = timer6;
		Ver = ver; VerOld = verOld;  Mnt = mnt; VldMac = vldMac;
		// These parameters share their fields' names, so this is needed here. Without it, each
		// assignment would only set the parameter to itself.
		this.RCHLst = RCHLst; this.RCLLst = RCLLst; this.RCHrte = RCHrte;
		this.RCNrte = RCNrte; this.RCLrte = RCLrte; 
		Verg1 = verg1; Verg2 = verg2; Verg3 = verg3;
		Verg4 = verg4; Verg5 = verg5; Verg6 = verg6;
	}
	
	public String Bonus;
    public long CurTime;
    public String DurRun;
    public String DurStr;
    public String Ern0;
    public String Ern1;
    public String Ern2;
    public String Ern3;
    public String Ern4;
    public String Ern5;
    public String Ern6;
    public String Ern7;
    public String Ern8;
    public String Ern9;
    public String Ern10;
    public String Ern11;
    public String Ern12;
    public String Ernc1;
    public String Ernc2;
    public String Ernc3;
    public String MinPay;
    public String MinPayXapo;
    public String LstPay;
    public String NxtPay;
    public String PayDur;
    public String RegBns;
    public String Notf;
    public String NotfLog;
    public String NotfSet;
    public String NotfReq;
    public int b1;
    public int b2;
    public int b3;
    public int b4;
    public int b5;
    public int b6;
    public long b7;
    public long b8;
    public long b9;
    public long b10;
    public long b11;
    public long b12;
    public String Ver;
    public String VerOld;
    public int Mnt;
    public int VldMac;
    public String RCHLst;
    public String RCLLst;
    public int RCHrte;
    public int RCNrte;
    public int RCLrte;
    public String Verg1;
    public String Verg2;
    public String Verg3;
    public String Verg4;
    public String Verg5;
    public String Verg6;

}
