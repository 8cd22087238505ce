/*
 * Holds one static flag shared by the whole process; tests reset it afterwards.
 */
package com.brirolor.towbeeVendor;

public class DriverProfile {
	public static boolean fromupdateinfo;
}
