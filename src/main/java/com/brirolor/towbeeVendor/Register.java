/*
 * Sign-up screen for a vendor driver. It collects email, password, first and last name, address,
 * contact number and vendor code, checks that each one is filled in, then sends them as query
 * parameters of a GET signup request. On click the request runs in the DownloadJSONRegisterDriver
 * task; volleyDownloadJSONRegisterDriver builds the same request through Volley. Both paths read
 * "message" and "message2" from the "worldpopulation" object into shared fields and check them in
 * the same order. On success they store the credentials in preferences, copy them into the
 * DataModel and open PictureUploadActivity; otherwise they show an alert.
 */
package com.brirolor.towbeeVendor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.brirolor.towbeeVendor.Misc.DataModel;
import com.brirolor.towbeeVendor.Misc.Person;
import com.brirolor.towbeeVendor.Misc.SharedPrefrenceHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Register extends Activity {
	String responseStr;
	EditText et_email, et_password, et_firstname, et_lastname, vendorCode,
			et_creditcard, et_CCVV,et_picupload,et_address;
	Button register;
	EditText driverContactNo;
	/**
	 * Copied from the inputs at the start of each click, but the request uses the separately
	 * filled fields Email, Password, fullname, Add, contact and VendorCode.
	 */
	String email, password, firstName, lastName, ccType, creditCard, expiryDate,
			cVV,address;
	Person person;
	/**
	 * acceptstatus and acceptstatus2 hold the server's "message" and "message2". They are written
	 * by the background task or the Volley listener and read by the result checks.
	 */
	String Add,acceptstatus,acceptstatus2;
	/**
	 * Last parsed response. The background task sets it to null on any failure, and onPostExecute
	 * treats null as "server not responding".
	 */
	JSONObject jsonobject1;
	JSONArray jsonarray;
	String Email, Password, fullname, ExpDate, CVVNum, CCN,VendorCode,contact;
	ProgressDialog mProgressDialog;
	ImageButton backbtn;
	ArrayList<DataModel> world;
	ArrayList<String> worldlist;
	DataModel datamodel;
	SharedPrefrenceHelper pref;
	/**
	 * Progress dialog owned by the AsyncTask, created in onPreExecute and dismissed in
	 * onPostExecute.
	 */
	private ProgressDialog dialog;
	JSONObject jsonobject;
	/**
	 * True for two seconds after the first back press, so that a second press within that window
	 * leaves the screen.
	 */
	boolean doubleBackToExitPressedOnce;
    /**
     * Kept in a field so the dialog's own button can cancel it.
     */
    AlertDialog messageAlert;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up below; if backbtn or register is missing,
		// setting its listener throws NullPointerException.
		setContentView(R.layout.scn_signup);
		et_email = (EditText) findViewById(R.id.etEmail);
		et_password = (EditText) findViewById(R.id.etPassword);
		et_firstname = (EditText) findViewById(R.id.etFirstName);
		et_address = (EditText) findViewById(R.id.etAddress);
		et_lastname = (EditText) findViewById(R.id.etLastName);
		et_picupload = (EditText) findViewById(R.id.et_picupload);
		backbtn = (ImageButton) findViewById(R.id.back);
		driverContactNo = (EditText) findViewById(R.id.etContactNo);
		vendorCode = (EditText) findViewById(R.id.etVendorcode);
		register = (Button) findViewById(R.id.btnRegister);
		// A single instance per screen; it is filled only on a successful signup and passed on as
		// an Intent extra.
		datamodel= new DataModel();
		pref = new SharedPrefrenceHelper(getApplicationContext());
		backbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				email = et_email.getText().toString();
				password = et_password.getText().toString();
				firstName = et_firstname.getText().toString();
				lastName = et_lastname.getText().toString();
				address=et_address.getText().toString();
				
				 // Checks run top to bottom and only the first empty field gets an error; no
				 // request is sent in that case. Only length is tested, so a lone space counts as
				 // filled.
				 if(et_email.getText().toString().length() < 1){
					 et_email.setError("Please enter Email");
	        	 }
	        	else if(et_password.getText().toString().length() < 1){
	        		et_password.setError("Plaese Enter PAssword");
	        	}
	        	else if(et_firstname.getText().toString().length() < 1){
	        		et_firstname.setError("Plaese Enter First Name");
	        	}
	        	else if(et_lastname.getText().toString().length() < 1){
	        		et_lastname.setError("Plaese Enter Last Name");
	        	}
	        	else if(et_address.getText().toString().length() < 1){
	        		et_address.setError("Plaese Enter Address");
	        	}
	        	else if(driverContactNo.getText().toString().length() < 1){
	        		driverContactNo.setError("Plaese Enter Contact Number");
	        	}
	        	else if(vendorCode.getText().toString().length() < 1){
	        		vendorCode.setError("Plaese Enter vendor Code");
	        	}
	        	else
	        	{
                
					try {
						// First and last name are joined with one space, e.g. "Ann" and "Lee" give
						// "Ann Lee".
						fullname = et_firstname.getText().toString() + " "
								+ et_lastname.getText().toString();
						Password = et_password.getText().toString();
						Email = et_email.getText().toString();
						Add=et_address.getText().toString();
						contact=driverContactNo.getText().toString();
						VendorCode=vendorCode.getText().toString(); 
						// While the static DriverProfile.fromupdateinfo flag is true, a click only
						// shows a toast and no request is made.
						if (DriverProfile.fromupdateinfo) {
							Toast.makeText(getApplicationContext(), "under Process", Toast.LENGTH_SHORT).show();
							
		                   }
						
		                   else
		                   {
		                	   // A new task is created on each click because an AsyncTask instance
		                	   // can be executed only once.
		                	   new DownloadJSONRegisterDriver().execute();
		                   }
	     
					} catch (Exception e) {

						// Exceptions here are only logged; the user sees no message.
						e.printStackTrace();
					}

				
				}	

					
				

			}
		});

	}

	private boolean isValidEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
				+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Passes only with 7 or more characters; null returns false.
	 */
	private boolean isValidPassword(String pass) {
		if (pass != null && pass.length() > 6) {
			return true;
		}
		return false;
	}

	private void volleyDownloadJSONRegisterDriver() {
		world = new ArrayList<DataModel>();
		worldlist = new ArrayList<String>();
		// A new request queue is created on each call.
		RequestQueue queue = Volley.newRequestQueue(this);
		// Every user value goes through Uri.encode, so spaces, & or = cannot split the query; the
		// remaining parameters are fixed literals.
		String URL = "http://vendor-portal.example/api/function.php?fun=signup&email="
				+ Uri.encode(Email) + "&name=" + Uri.encode(fullname)
				+ "&password=" + Uri.encode(Password) + "&contact=" + Uri.encode(contact) + "&address=" + Uri.encode(Add) + "&vendorCode=" + Uri.encode(VendorCode) + "&cardNo=8521452485155&cvv=521&expDate=20-12-2015&status=Pending+&driverStatus=Available&latSrc=0.00+&longSrc=0.00";
		// Not cancelable by the user. It is hidden in both the response and the error listener.
		final ProgressDialog pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.show();
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
				URL, (String) null, new Response.Listener<JSONObject>() {
					

					@Override
					public void onResponse(JSONObject jsonobject) {
						try {
							pDialog.hide();
							Log.d("YOUR-TAG-NAME", jsonobject.toString());
							// Stored in the shared field so the same fields hold the outcome as in
							// the AsyncTask path.
							jsonobject1 = jsonobject;
							JSONObject jObj = jsonobject1
									.getJSONObject("worldpopulation");
							 acceptstatus = jObj.optString("message");
							 // "message2" is read only when "message" is not the duplicate-email
							 // text; otherwise acceptstatus2 keeps its earlier value.
							 if(!acceptstatus.equals("Email already exist."))
							 {
					         acceptstatus2 = jObj.optString("message2");
							 }
							
							if(jsonobject1 == null)
							{
								showMessageAlert("Sorry at the moment Server not Responding Please try later");	
							}
							
							else
							{
								// Duplicate email is checked first, then an unknown vendor code;
								// anything else counts as success.
								if(acceptstatus.equals("Email already exist."))
								{
									showMessageAlert("Email Already Exists Please try Different Email address");	
								}
								else if(acceptstatus2.equals("vendor not exist"))
								{
									showMessageAlert("Vendor Code Not Available!");	
								}
								else
								{
									try {
										// The credentials are read from the inputs at response
										// time, not taken from the values that were sent.
										pref.putUsername("username", et_email.getText().toString());
										pref.putpassword("password", et_password.getText().toString());
										datamodel.setDriverName(et_email.getText().toString());
										datamodel.setDriverPassword(et_password.getText().toString());
										Toast.makeText(getApplicationContext(), "Account Created Successfully", 2000).show();
										
										Intent login = new Intent(Register.this,
												PictureUploadActivity.class);
										// putExtra accepts an object only as Serializable or
										// Parcelable, so DataModel must be one of them.
										login.putExtra("datamodel", datamodel);
										startActivity(login);
										// Finishing removes this screen, so going back from the
										// upload screen does not return here.
										finish();	
									} catch (Exception w) {
										w.printStackTrace();
									}	
								}
													
						
						}
							} catch (Exception e) {

							// A missing "worldpopulation" key or another JSON error lands here and
							// is only logged; the progress dialog may already be hidden.
							Log.e("Error", e.getMessage());
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("YOUR-TAG-NAME", "Error: " + error.getMessage());
						pDialog.hide();
						// NoConnectionError is a subclass of NetworkError in Volley, so it is
						// tested first and shows "timeout". Error types not listed show no toast.
						if (error instanceof TimeoutError
								|| error instanceof NoConnectionError) {
							Toast.makeText(getBaseContext(), "timeout", Toast.LENGTH_LONG).show();
						} else if (error instanceof AuthFailureError) {
							Toast.makeText(getBaseContext(), "timeout", Toast.LENGTH_LONG).show();
						} else if (error instanceof ServerError) {
							Toast.makeText(getBaseContext(), "ServerError", Toast.LENGTH_LONG).show();
						} else if (error instanceof NetworkError) {
							Toast.makeText(getBaseContext(), "NetworkError", Toast.LENGTH_LONG).show();
						} else if (error instanceof ParseError) {
							Toast.makeText(getBaseContext(), "ParseError", Toast.LENGTH_LONG).show();
						}
						
					}
				});
		// The socket timeout is 60 s with 0 retries, so the request is sent once and a slow server
		// gives a TimeoutError after 60 s.
		int socketTimeout = 60000;//60 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0,
		       DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		// Adding request to request queue
		queue.add(jsonObjReq);
	}
	
	
	
	/**
	 * Builds and fetches the URL off the main thread in doInBackground and leaves the results in
	 * the activity's fields. onPostExecute then shows the outcome on the main thread.
	 */
	private class DownloadJSONRegisterDriver extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Held in the activity field so onPostExecute can dismiss it.
			dialog = new ProgressDialog(Register.this);
			dialog.setMessage("Creating Account...");
			dialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				String URL = "http://vendor-portal.example/api/function.php?fun=signup&email="
						+ Uri.encode(Email)
						+ "&name="
						+ Uri.encode(fullname)
						+ "&password=" + Uri.encode(Password) + "&contact=" + Uri.encode(contact) + "&address=" + Uri.encode(Add) + "&vendorCode=" + Uri.encode(VendorCode) + "&cardNo=8521452485155&cvv=521&expDate=20-12-2015&status=Pending+&driverStatus=Available&latSrc=0.00+&longSrc=0.00";
				jsonobject1 = JSONfunctions.getJSONfromURL(URL);
				// A response without a "worldpopulation" object throws here and goes to the catch
				// block.
				JSONObject jObj = jsonobject1
						.getJSONObject("worldpopulation");
				 acceptstatus = jObj.optString("message");
				 if(!acceptstatus.equals("Email already exist."))
				 {
		         acceptstatus2 = jObj.optString("message2");
				 }
               
			
			} catch (Exception e) {

				// Any failure resets the response to null so onPostExecute shows the "server not
				// responding" alert instead of reading stale status fields.
				jsonobject1 = null;
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			
			//this method will be running on UI thread

			
			if(jsonobject1 == null)
			{
				// Null means the fetch or the parse failed in doInBackground.
				showMessageAlert("Sorry at the moment Server not Responding Please try later");	
			}
			
			else
			{
				// Same order of checks as the Volley listener: duplicate email, then missing
				// vendor code, then success.
				if(acceptstatus.equals("Email already exist."))
				{
					showMessageAlert("Email Already Exists Please try Different Email address");	
				}
				else if(acceptstatus2.equals("vendor not exist"))
				{
					showMessageAlert("Vendor Code Not Available!");	
				}
				else
				{
					try {
						pref.putUsername("username", et_email.getText().toString());
						pref.putpassword("password", et_password.getText().toString());
						datamodel.setDriverName(et_email.getText().toString());
						datamodel.setDriverPassword(et_password.getText().toString());
						Toast.makeText(getApplicationContext(), "Account Created Successfully", 2000).show();
						
						Intent login = new Intent(Register.this,
								PictureUploadActivity.class);
						login.putExtra("datamodel", datamodel);
						startActivity(login);
						finish();	
					} catch (Exception w) {
						w.printStackTrace();
					}	
				}
									
		
		}
			
			// Dismissed after every branch, including the success branch that has already called
			// finish().
			if (dialog != null) {
				dialog.dismiss();
			}

		}
	}
	@Override
	public void onBackPressed() {
	   // The first press sets the flag and shows a toast; a second press before the reset calls
	   // super and closes the screen.
	   if (doubleBackToExitPressedOnce) {
	        super.onBackPressed();
	        
	    }
	   else
	   {
	   this.doubleBackToExitPressedOnce = true;
       Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

       // The Handler is created on the main thread and clears the flag after 2000 ms.
       new Handler().postDelayed(new Runnable() {

               @Override
               public void run() {
            	   doubleBackToExitPressedOnce=false;                       
               }
      }, 2000);
	   }
        
	}
	
	public void showMessageAlert(String msg) {
	     
		// Each call builds a new dialog and overwrites messageAlert, so the button cancels the
		// most recently shown alert.
		messageAlert = new AlertDialog.Builder(this).setTitle("Sorry!")
				.setMessage(msg)

				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								messageAlert.cancel();
							}

						}).setIcon(android.R.drawable.ic_dialog_alert).show();

	}
}
