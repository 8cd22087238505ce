/*
 * Declares an empty public class edit with no fields or methods.
 */
package com.brirolor.towbeeVendor;

public class edit {}
