// Stand-in for the module HttpUtils2Service of OkHttpUtils2 that B4A compiles into the app's package (as modified for this
// program: LastErrorMessage keeps the body or reason of the last failed response). Runs the jobs on the OkHttp client.
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.util.HashMap;

public class httputils2service {
	public static BA processBA;
	public static OkHttpClientWrapper _hc = null;
	public static HashMap<Integer, httpjob> _taskidtojob = null;
	public static int _taskcounter = 0;
	public static String _lasterrormessage = "";

	public static Class<?> getObject() {
		return httputils2service.class;
	}

	/** Creates the module's context and client the first time a job is made. */
	public static synchronized void _start() throws Exception {
		if (processBA != null)
			return;
		processBA = new BA(BA.applicationContext, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.httputils2service");
		processBA.loadHtSubs(httputils2service.class);
		_service_create();
	}

	public static String _service_create() throws Exception {
		_hc = new OkHttpClientWrapper();
		_hc.Initialize("hc");
		_taskidtojob = new HashMap<Integer, httpjob>();
		_taskcounter = 0;
		return "";
	}

	public static String _submitjob(httpjob _job) throws Exception {
		_taskcounter = _taskcounter + 1;
		_taskidtojob.put(_taskcounter, _job);
		_hc.ExecuteCredentials(processBA, _job._getrequest(), _taskcounter, _job._username, _job._password);
		return "";
	}

	public static String _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response, int _taskid) throws Exception {
		httpjob _job = _taskidtojob.remove(_taskid);
		if (_job == null)
			return "";
		_job._statuscode = _response.getStatusCode();
		_job._response = _response.getBody();
		_lasterrormessage = "";
		_completejob(_job, true, "");
		return "";
	}

	public static String _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response, String _reason, int _statuscode, int _taskid) throws Exception {
		httpjob _job = _taskidtojob.remove(_taskid);
		if (_job == null)
			return "";
		_job._statuscode = _statuscode;
		_job._response = null;
		_lasterrormessage = _reason;
		Common.LogImpl("HttpUtils2", "ResponseError. Reason: " + _reason + ", Response: " + _statuscode, 0);
		_completejob(_job, false, _reason);
		return "";
	}

	public static String _completejob(httpjob _job, boolean _success, String _errormessage) throws Exception {
		_job._success = _success;
		_job._errormessage = _errormessage;
		Common.CallSubDelayed2(_job.ba, _job._target, "JobDone", _job);
		return "";
	}
}
