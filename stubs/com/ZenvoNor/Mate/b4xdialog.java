// Stand-in for the class B4XDialog of the XUI Views library that B4A compiles into the app's package: shows a template
// (a class with GetPanel, Show and DialogClosed subs) in a panel over the parent, with the given buttons; ShowTemplate
// is a resumable sub that returns the XUI DialogResponse the dialog was closed with.
package com.ZenvoNor.Mate;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.b4xdialog");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public B4XViewWrapper _mparent = null;
	public PanelWrapper _background = null;
	public PanelWrapper _base = null;
	public B4XViewWrapper _content = null;
	public int _backgroundcolor = 0;
	public int _buttonscolor = 0;
	public int _buttonstextcolor = 0;
	public boolean _putattop = false;

	public String _class_globals() throws Exception {
		_mparent = new B4XViewWrapper();
		_background = new PanelWrapper();
		_base = new PanelWrapper();
		_content = null;
		_backgroundcolor = 0xFF555555;
		_buttonscolor = 0xFF555555;
		_buttonstextcolor = 0xFF89D5FF;
		_putattop = false;
		return "";
	}

	public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
		innerInitialize(_ba);
		_mparent = _parent;
		return "";
	}

	public boolean _getvisible() throws Exception {
		return _background.IsInitialized() && _background.getObject().getParent() != null;
	}

	public Common.ResumableSubWrapper _showtemplate(Object _dialogtemplate, Object _yes, Object _no, Object _cancel) throws Exception {
		ResumableSub_ShowTemplate rsub = new ResumableSub_ShowTemplate(this, _dialogtemplate, _yes, _no, _cancel);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public static class ResumableSub_ShowTemplate extends BA.ResumableSub {
		b4xdialog parent;
		Object _dialogtemplate, _yes, _no, _cancel;
		int _result = 0;

		public ResumableSub_ShowTemplate(b4xdialog parent, Object _dialogtemplate, Object _yes, Object _no, Object _cancel) {
			this.parent = parent;
			this._dialogtemplate = _dialogtemplate;
			this._yes = _yes;
			this._no = _no;
			this._cancel = _cancel;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			switch (state) {
			case 0:
				parent._build(_dialogtemplate, BA.ObjectToString(_yes), BA.ObjectToString(_no), BA.ObjectToString(_cancel));
				Common.WaitFor("close_dialog", ba, this, null);
				state = 1;
				return;
			case 1:
				state = -1;
				_result = (Integer) result[0];
				Common.CallSubNew2(ba, _dialogtemplate, "DialogClosed", _result);
				Common.ReturnFromResumableSub(this, _result);
				return;
			}
		}
	}

	/** A dimmed panel over the parent (taking the touches) holding the dialog: the template's panel and the buttons. */
	public String _build(Object _dialogtemplate, String _yes, String _no, String _cancel) throws Exception {
		_content = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.CallSubNew2(ba, _dialogtemplate, "GetPanel", this));
		_background.Initialize(ba, "");
		_background.setColor(0x88000000);
		_background.getObject().setClickable(true);
		_base.Initialize(ba, "");
		_base.setColor(_backgroundcolor);
		_base.AddView(_content.getObject(), 0, 0, _content.getWidth(), _content.getHeight());
		int bh = Common.DipToCurrent(50), right = _content.getWidth();
		String[] texts = { _cancel, _no, _yes };
		int[] results = { B4XViewWrapper.XUI.DialogResponse_Cancel, B4XViewWrapper.XUI.DialogResponse_Negative, B4XViewWrapper.XUI.DialogResponse_Positive };
		for (int i = 0; i < texts.length; i++) {
			if (texts[i].length() == 0)
				continue;
			ButtonWrapper b = new ButtonWrapper();
			b.Initialize(ba, "button");
			b.setText(texts[i]);
			b.setTag(results[i]);
			b.setColor(_buttonscolor);
			b.setTextColor(_buttonstextcolor);
			right -= Common.DipToCurrent(100);
			_base.AddView(b.getObject(), right, _content.getHeight(), Common.DipToCurrent(100), bh);
		}
		_mparent.AddView(_background.getObject(), 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		_background.AddView(_base.getObject(), 0, 0, _content.getWidth(), _content.getHeight() + bh);
		_resize(_mparent.getWidth(), _mparent.getHeight());
		Common.CallSubNew2(ba, _dialogtemplate, "Show", this);
		return "";
	}

	/** Places the dialog in the middle of the given size (or at the top with _putattop). */
	public String _resize(int _width, int _height) throws Exception {
		if (!_getvisible())
			return "";
		ViewGroup.LayoutParams lp = _base.getObject().getLayoutParams();
		_base.setLeft(Math.max(0, (_width - lp.width) / 2));
		_base.setTop(_putattop ? Common.DipToCurrent(20) : Math.max(0, (_height - lp.height) / 2));
		return "";
	}

	public String _button_click() throws Exception {
		return _close((Integer) ((View) Common.Sender(ba)).getTag());
	}

	public String _close(int _result) throws Exception {
		if (!_getvisible())
			return "";
		_base.getObject().removeView(_content.getObject());
		_background.RemoveView();
		ba.raiseEvent(this, "close_dialog", _result);
		return "";
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
