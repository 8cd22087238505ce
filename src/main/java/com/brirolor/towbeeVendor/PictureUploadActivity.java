/*
 * Declares an activity with no behaviour of its own; a successful registration opens it.
 */
package com.brirolor.towbeeVendor;

import android.app.Activity;

public class PictureUploadActivity extends Activity {}
