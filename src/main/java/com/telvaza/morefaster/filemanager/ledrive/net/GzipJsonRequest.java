/*
 * Sends a Volley POST whose form parameters are the map passed in as headers, and turns the reply
 * body into a JSONObject for the listener. The body is gunzipped when it starts with the gzip
 * magic bytes and is read as plain text otherwise. Read failures and bad JSON both reach the error
 * listener as ParseError.
 */
package com.telvaza.morefaster.filemanager.ledrive.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GzipJsonRequest extends Request {
	
	 @Override    
	 protected void deliverResponse(Object response) {       
		 // The cast holds because parseNetworkResponse returns only JSONObject results.
		 deliverJson((JSONObject) response);   
	 }

	private Response.Listener<JSONObject> listener;
	private Map<String, String> headers;
	
	public GzipJsonRequest(String url, Map headers, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {		
		super(Request.Method.POST, url, errorListener);
		this.listener = listener;
		this.headers = headers;
	}

	/**
	 * The constructor's headers map is sent here as POST body parameters, not as HTTP headers.
	 */
	@Override
	protected Map<String, String> getParams() {	
		return headers;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

		try {

			String json = decompress(response.data);

			// Cache headers from the response are kept so Volley can cache the parsed JSON.
			return Response.success(new JSONObject(json),
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (JSONException e) {
			// Malformed JSON goes to the error listener.
			return Response.error(new ParseError(e));
		} catch (IllegalStateException e) {
			// A failed read of the body goes to the error listener with its cause.
			return Response.error(new ParseError(e.getCause()));
		}
	}
	
	protected void deliverJson(JSONObject response) {
		listener.onResponse(response);
	}

	private int readShort(byte[] in) {
		// Big-endian read: {0x1f, 0x8b} gives 0x1f00 | 0x8b = 0x1f8b. The second byte is masked so
		// its sign bit does not spread.
		return ((in[0] << 8) | (in[1] & 0xff));
	}

	private String decompress(byte[] in) {
		// Needs a body of at least two bytes; this line is outside the try, so a shorter body is
		// not wrapped in IllegalStateException.
		byte[] gzipHeader = new byte[] { in[0], in[1] };
		// gzip data starts with the bytes 1f 8b
		boolean isGZip = readShort(gzipHeader) == 0x1f8b;
		StringBuilder result = new StringBuilder();

		try {
			InputStream inStream = new ByteArrayInputStream(in);

			if (isGZip) {
				inStream = new GZIPInputStream(inStream);
			}

			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inStream), 1000);
			// readLine drops line breaks, so lines are joined with no separator; bytes are decoded
			// with the platform default charset.
			String line = bufferedReader.readLine();
			while (line != null) {
				result.append(line);
				line = bufferedReader.readLine();
			}

			inStream.close();
		} catch (Exception e) {
			// Wrapped so parseNetworkResponse can catch it and pass the cause on as a ParseError.
			throw new IllegalStateException(e);
		}

		return result.toString();
	}
}
