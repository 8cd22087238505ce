/*
 * Fetches a URL with a plain GET and parses the whole response body as one JSON object, giving
 * null on any failure.
 */
package com.brirolor.towbeeVendor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import android.util.Log;

public class JSONfunctions {

	public static JSONObject getJSONfromURL(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are rejoined with newlines, so the parser sees the body's text intact
				// apart from its line endings.
				sb.append(line).append("\n");
			}
			reader.close();
			return new JSONObject(sb.toString());
		} catch (Exception e) {
			// Any failure is logged and gives null, so callers must check for null: no connection,
			// an error status (getInputStream throws), or a body that is not a JSON object.
			Log.e("JSONfunctions", e.toString());
			return null;
		}
	}
}
