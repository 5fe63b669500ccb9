// Stand-in for the library class HttpJob of OkHttpUtils2 that B4A compiles into the app's package (as modified for this
// program: StatusCode is kept on the job). Requests go out through httputils2service; the end is raised as JobDone (job)
// to the job's target.
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.httpjob");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public Common __c = null;
	public String _jobname = "";
	public boolean _success = false;
	public String _username = "";
	public String _password = "";
	public String _errormessage = "";
	public Object _target = null;
	public OkHttpClientWrapper.OkHttpRequest _req = null;
	public int _statuscode = 0;
	public byte[] _response = null;

	public String _class_globals() throws Exception {
		_jobname = "";
		_success = false;
		_username = "";
		_password = "";
		_errormessage = "";
		_target = new Object();
		_req = new OkHttpClientWrapper.OkHttpRequest();
		_statuscode = 0;
		_response = null;
		return "";
	}

	public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
		innerInitialize(_ba);
		_jobname = _name;
		_target = _targetmodule;
		httputils2service._start();
		return "";
	}

	public String _download(String _link) throws Exception {
		_req = new OkHttpClientWrapper.OkHttpRequest();
		_req.InitializeGet(_link);
		// delayed, so that the caller can still change the request (headers, PUT/DELETE)
		Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
		return "";
	}

	public String _poststring(String _link, String _text) throws Exception {
		return _postbytes(_link, _text.getBytes("UTF8"));
	}

	public String _postbytes(String _link, byte[] _data) throws Exception {
		_req = new OkHttpClientWrapper.OkHttpRequest();
		_req.InitializePost2(_link, _data);
		Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
		return "";
	}

	public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
		return _req;
	}

	public String _getstring() throws Exception {
		if (_response == null)
			throw new RuntimeException("Job " + _jobname + " has no response: " + _errormessage);
		return new String(_response, "UTF8");
	}

	public CanvasWrapper.BitmapWrapper _getbitmap() throws Exception {
		if (_response == null)
			throw new RuntimeException("Job " + _jobname + " has no response: " + _errormessage);
		return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
				android.graphics.BitmapFactory.decodeByteArray(_response, 0, _response.length));
	}

	public String _release() throws Exception {
		_response = null;
		return "";
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
