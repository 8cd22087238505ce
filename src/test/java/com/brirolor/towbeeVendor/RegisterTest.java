/*
 * Drives the Register sign-up screen under Robolectric against a separate vendor portal process,
 * checking what it saves, shows and starts on success, refusal, an unreachable server and an
 * unexpected answer, plus form validation, update-info mode and back navigation. startPortal
 * launches stubs/VendorPortal.java on the port in the http.proxyPort property, so the app's
 * requests reach it through the JVM proxy whatever host they name. fill, register and signUp type
 * the form, tap Register and pump the main looper until the progress dialog closes; alert reads
 * the showing alert's message. tearDown kills the portal and clears the DriverProfile flag so
 * tests cannot leak state into each other.
 */
package com.brirolor.towbeeVendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.brirolor.towbeeVendor.Misc.DataModel;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	/**
	 * The portal child process; it stays null in tests that never start it, hence the check in
	 * tearDown.
	 */
	Process portal;

	@After
	public void tearDown() {
		// The flag is static, so a test that sets it would otherwise leave Register in update-info
		// mode for every later test in the same JVM.
		DriverProfile.fromupdateinfo = false;
		if (portal != null) {
			portal.destroyForcibly();
		}
	}

	/** Starts the vendor portal stand-in on the proxy port, knowing vendor code V100. */
	void startPortal() throws Exception {
		// Uses the running JVM's own java launcher, so the child runs the single-file source on
		// the same Java version.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The port comes from the http.proxyPort property, which must be set for the test JVM;
		// stderr is merged so that a startup error surfaces as the first line read below.
		portal = new ProcessBuilder(java, "stubs/VendorPortal.java", System.getProperty("http.proxyPort"), "V100")
				.redirectErrorStream(true).start();
		// Blocks until the portal prints its first line; "listening" is printed only after
		// server.start(), so requests sent afterwards find the socket bound.
		String line = new BufferedReader(new InputStreamReader(portal.getInputStream())).readLine();
		assertTrue(line, line != null && line.contains("listening"));
	}

	Activity fill(Activity activity, String email, String password, String first, String last,
			String address, String contact, String vendor) {
		((EditText) activity.findViewById(R.id.etEmail)).setText(email);
		((EditText) activity.findViewById(R.id.etPassword)).setText(password);
		((EditText) activity.findViewById(R.id.etFirstName)).setText(first);
		((EditText) activity.findViewById(R.id.etLastName)).setText(last);
		((EditText) activity.findViewById(R.id.etAddress)).setText(address);
		((EditText) activity.findViewById(R.id.etContactNo)).setText(contact);
		((EditText) activity.findViewById(R.id.etVendorcode)).setText(vendor);
		return activity;
	}

	/** Taps Register and lets the sign-up task run to its end. */
	void register(Activity activity) throws Exception {
		activity.findViewById(R.id.btnRegister).performClick();
		// Gives the sign-up at most 20 seconds; the loop also ends as soon as the latest dialog is
		// no longer a showing ProgressDialog.
		long end = System.currentTimeMillis() + 20000;
		// A do-while, so the looper is idled at least once; a click that shows no progress dialog
		// therefore ends after the first pass.
		do {
			// The sleep leaves time for work done off the main looper, and idle then runs whatever
			// that work has posted back, such as closing the dialog.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		} while (ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end);
	}

	/**
	 * Fills every field with fixed valid values except email and vendor code, so calls differ only
	 * in what the portal checks.
	 */
	Register signUp(String email, String vendor) throws Exception {
		Register activity = Robolectric.setupActivity(Register.class);
		fill(activity, email, "secret1", "Tom", "Tow", "1 Main St", "555 0100", vendor);
		register(activity);
		return activity;
	}

	/**
	 * Returns null when no alert is showing, so an alert that has been dismissed also reads as
	 * null.
	 */
	String alert() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof AlertDialog && dialog.isShowing()
				? shadowOf((AlertDialog) dialog).getMessage().toString() : null;
	}

	@Test
	public void launcherOpensRegisterWithItsForm() throws Exception {
		// Resolves the activity that the manifest marks as the launcher, so the test checks the
		// manifest entry rather than naming Register directly.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertTrue(activity instanceof Register);
		assertEquals("Vendor Code", ((EditText) activity.findViewById(R.id.etVendorcode)).getHint().toString());
		assertTrue(activity.findViewById(R.id.btnRegister).isShown());
	}

	@Test
	public void driverSignsUpWithKnownVendor() throws Exception {
		startPortal();
		Register activity = signUp("tom@tow.example", "V100");

		// Register must have stored the email under "username" and the password under "password"
		// in the default preferences.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		assertEquals("tom@tow.example", prefs.getString("username", null));
		assertEquals("secret1", prefs.getString("password", null));
		assertEquals("Account Created Successfully", ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity returns the intent Register started; it carries the entered data
		// as a serializable DataModel under "datamodel".
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PictureUploadActivity.class.getName(), next.getComponent().getClassName());
		DataModel model = (DataModel) next.getSerializableExtra("datamodel");
		assertEquals("tom@tow.example", model.getDriverName());
		assertEquals("secret1", model.getDriverPassword());
		assertTrue(activity.isFinishing());

		Register reserved = Robolectric.setupActivity(Register.class);
		// These values contain +, &, =, # and %, which break a query string when left raw, so a
		// successful sign-up requires Register to send them in a form the portal can parse.
		fill(reserved, "ann+1@tow.example", "a&b=c#d%", "Ann", "O'Tow", "Unit #4, 1 Main St", "555 0101", "V100");
		register(reserved);
		assertEquals("Account Created Successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(reserved.isFinishing());
	}

	@Test
	public void signUpRefusalsAndSilentServerShowAlerts() throws Exception {
		startPortal();
		signUp("tom@tow.example", "V100");

		// The portal keeps its accounts for its whole lifetime, so the same email is refused the
		// second time, and Register shows an alert instead of finishing.
		Register again = signUp("tom@tow.example", "V100");
		assertEquals("Email Already Exists Please try Different Email address", alert());
		assertFalse(again.isFinishing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dismissal run, after which alert() finds nothing showing.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(alert());

		// An unused email with an unknown code gets past the email check and fails the vendor
		// check, which maps to this alert.
		Register unknownVendor = signUp("ann@tow.example", "V999");
		assertEquals("Vendor Code Not Available!", alert());
		assertFalse(unknownVendor.isFinishing());

		// waitFor ensures the process has exited and its port is closed, so the next request fails
		// to connect.
		portal.destroyForcibly().waitFor();
		signUp("bob@tow.example", "V100");
		assertEquals("Sorry at the moment Server not Responding Please try later", alert());

		// A bare server on the same port answers 200 with an empty JSON object that lacks the
		// portal's messages; the test expects the same alert as when no server answers.
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1",
				Integer.parseInt(System.getProperty("http.proxyPort"))), 0);
		other.createContext("/", exchange -> {
			// The length 2 matches the two bytes of {}.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("{}".getBytes());
			exchange.close();
		});
		other.start();
		try {
			Register answeredOtherwise = signUp("cy@tow.example", "V100");
			assertEquals("Sorry at the moment Server not Responding Please try later", alert());
			assertFalse(answeredOtherwise.isFinishing());
		} finally {
			// Stopped in finally so the port is freed even when an assertion fails.
			other.stop(0);
		}
	}

	@Test
	public void firstEmptyFieldGetsItsErrorAndNothingIsSent() throws Exception {
		Register activity = Robolectric.setupActivity(Register.class);
		// Address and vendor code are both empty; only the address, the first empty field in the
		// check order, gets an error.
		fill(activity, "tom@tow.example", "secret1", "Tom", "Tow", "", "555 0100", "");
		activity.findViewById(R.id.btnRegister).performClick();

		assertEquals("Plaese Enter Address", ((EditText) activity.findViewById(R.id.etAddress)).getError().toString());
		assertNull(((EditText) activity.findViewById(R.id.etVendorcode)).getError());
		// No dialog at all shows that validation stopped before any sign-up began.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void updateInfoModeSendsNothing() throws Exception {
		// Set before the screen is built, so Register runs in update-info mode from the start;
		// tearDown clears it again.
		DriverProfile.fromupdateinfo = true;
		Register activity = Robolectric.setupActivity(Register.class);
		fill(activity, "tom@tow.example", "secret1", "Tom", "Tow", "1 Main St", "555 0100", "V100");
		activity.findViewById(R.id.btnRegister).performClick();

		assertEquals("under Process", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void leavingTheScreen() {
		Register activity = Robolectric.setupActivity(Register.class);
		// The on-screen back control finishes the activity at once, without the double-press
		// check.
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());

		activity = Robolectric.setupActivity(Register.class);
		pressBack(activity);
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Advancing the looper clock by 2.1 seconds lets the window for a second press lapse, so
		// the next press counts as a first press again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		pressBack(activity);
		assertFalse(activity.isFinishing());
		pressBack(activity);
		// This second press falls within the window, so it finishes the activity.
		assertTrue(activity.isFinishing());
	}

	/**
	 * Sends a full down-and-up pair as a real key press does, then idles so that posted work such
	 * as the toast and its timeout runs.
	 */
	void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
