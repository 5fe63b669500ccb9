// Stand-in for the B4A library OkHttp (anywheresoftware.b4h.okhttp.OkHttpClientWrapper): runs OkHttpRequests on okhttp3
// and raises <event>_ResponseSuccess (Response, TaskId) or <event>_ResponseError (Response, Reason, StatusCode, TaskId)
// on the main thread, with the whole body already read.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
	private String eventName;

	public void Initialize(String EventName) {
		eventName = EventName.toLowerCase();
		setObject(new OkHttpClient.Builder().followRedirects(true).build());
	}

	/** Sends the request in the background; the user name and password, when given, answer a 401 challenge. */
	public boolean ExecuteCredentials(final BA ba, OkHttpRequest HttpRequest, final int TaskId, final String UserName, final String Password) {
		OkHttpClient.Builder b = getObject().newBuilder();
		long t = HttpRequest.timeout;
		b.connectTimeout(t, TimeUnit.MILLISECONDS).readTimeout(t, TimeUnit.MILLISECONDS).writeTimeout(t, TimeUnit.MILLISECONDS);
		if (UserName != null && UserName.length() > 0)
			b.authenticator((route, response) -> response.request().header("Authorization") != null ? null
					: response.request().newBuilder().header("Authorization", Credentials.basic(UserName, Password)).build());
		final OkHttpClientWrapper me = this;
		b.build().newCall(HttpRequest.build()).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				ba.setLastException(e);
				OkHttpResponse r = new OkHttpResponse();
				r.reason = String.valueOf(e.getMessage() != null ? e.getMessage() : e);
				ba.raiseEventFromDifferentThread(me, null, TaskId, eventName + "_responseerror", false, new Object[] { r, r.reason, -1, TaskId });
			}

			public void onResponse(Call call, Response response) {
				OkHttpResponse r = new OkHttpResponse();
				r.statusCode = response.code();
				try {
					r.body = response.body().bytes();
				} catch (IOException e) {
					onFailure(call, e);
					return;
				} finally {
					response.close();
				}
				if (response.isSuccessful())
					ba.raiseEventFromDifferentThread(me, null, TaskId, eventName + "_responsesuccess", false, new Object[] { r, TaskId });
				else {
					r.reason = response.message();
					ba.raiseEventFromDifferentThread(me, null, TaskId, eventName + "_responseerror", false,
							new Object[] { r, r.getErrorResponse(), r.statusCode, TaskId });
				}
			}
		});
		return true;
	}

	public static class OkHttpRequest {
		private String method = "GET", url, contentType;
		private byte[] data;
		private final okhttp3.Headers.Builder headers = new okhttp3.Headers.Builder();
		long timeout = 30000;

		private void init(String m, String Url, byte[] Data) {
			method = m;
			url = Url;
			data = Data;
			contentType = null;
		}

		public void InitializeGet(String Url) {
			init("GET", Url, null);
		}

		public void InitializePost2(String Url, byte[] Data) {
			init("POST", Url, Data);
		}

		public void InitializePut2(String Url, byte[] Data) {
			init("PUT", Url, Data);
		}

		public void InitializeDelete(String Url) {
			init("DELETE", Url, null);
		}

		public void InitializeDelete2(String Url, byte[] Data) {
			init("DELETE", Url, Data);
		}

		public void SetHeader(String Name, String Value) {
			headers.set(Name, Value);
		}

		public void SetContentType(String ContentType) {
			contentType = ContentType;
		}

		public void setTimeout(long ms) {
			timeout = ms;
		}

		Request build() {
			RequestBody body = data == null ? null
					: RequestBody.create(data, MediaType.parse(contentType != null ? contentType : "application/x-www-form-urlencoded"));
			return new Request.Builder().url(url).headers(headers.build()).method(method, body).build();
		}
	}

	public static class OkHttpResponse {
		int statusCode;
		String reason = "";
		byte[] body = new byte[0];

		public int getStatusCode() {
			return statusCode;
		}

		public byte[] getBody() {
			return body;
		}

		/** The body of a failed response as text. */
		public String getErrorResponse() {
			return body.length > 0 ? new String(body, java.nio.charset.StandardCharsets.UTF_8) : reason;
		}
	}
}
