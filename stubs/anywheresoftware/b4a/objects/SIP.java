// Stand-in for the B4A library SIP (anywheresoftware.b4a.objects.SIP): telephony device, not rebuilt. This stand-in has
// no SIP stack: it reports SIP as unsupported, a registration raises <event>_RegistrationFailed and a call
// <event>_CallError.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SIP {
	private String eventName;
	private int port = 5060;
	private boolean autoRegistration;

	public boolean getIsSipSupported() {
		return false;
	}

	public boolean getIsVoipSupported() {
		return false;
	}

	public void Initialize(String EventName, String Username, String Server, String Password, BA ba) {
		eventName = EventName.toLowerCase();
	}

	public void Initialize2(String EventName, String Uri, String Password, BA ba) {
		eventName = EventName.toLowerCase();
	}

	public boolean getIsInitialized() {
		return eventName != null;
	}

	public void setPort(int Port) {
		port = Port;
	}

	public void setAutoRegistration(boolean Value) {
		autoRegistration = Value;
	}

	public void Register(BA ba) {
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_registrationfailed", false, new Object[] { -1, "SIP is not supported" });
	}

	public SipAudioCallWrapper MakeCall(BA ba, String Target, int TimeoutSeconds) {
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_callerror", false, new Object[] { -1, "SIP is not supported" });
		return new SipAudioCallWrapper();
	}

	public void Close() {
		eventName = null;
	}

	public static class SipAudioCallWrapper extends AbsObjectWrapper<Object> {
		public boolean getIsInCall() {
			return false;
		}

		public String getPeerUri() {
			return "";
		}

		public void AnswerCall(int TimeoutSeconds) {
		}

		public void StartAudio() {
		}

		public void setSpeakerMode(boolean Value) {
		}

		public void EndCall() {
		}
	}
}
