package io.bravitra.starfish.logic.client.http;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

/**
* HTTP PATCH 请求。
*/
public class StarfishHttpPatch extends HttpEntityEnclosingRequestBase {

	/**
	 * The name returned by getMethod, so the request line sends PATCH.
	 */
	public final static String METHOD_NAME = "PATCH";

	public StarfishHttpPatch() {
		super();
	}

	public StarfishHttpPatch(final URI uri) {
		super();
		setURI(uri);
	}

	public StarfishHttpPatch(final String uri) {
		super();
		// URI.create throws IllegalArgumentException on a malformed string, so bad input fails
		// here.
		setURI(URI.create(uri));
	}

	/**
	 * The base class lets a body be attached; overriding this is what makes the request go out as
	 * PATCH.
	 */
	@Override
	public String getMethod() {
		return METHOD_NAME;
	}

}
