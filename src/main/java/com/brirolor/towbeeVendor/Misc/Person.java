/*
 * Declares an empty class with no fields or behaviour.
 */
package com.brirolor.towbeeVendor.Misc;

public class Person {}
