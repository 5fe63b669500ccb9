// Stand-in for the B4A library Net (anywheresoftware.b4a.net.POPWrapper): asks a POP3 mailbox for its status through
// jakarta mail (angus-mail) and raises <event>_StatusCompleted (Success, NumberOfMessages, TotalSize).
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;

import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Store;

import java.util.Properties;

public class POPWrapper {
	private String server, user, password, eventName;
	private int port;
	private boolean ssl;

	public void Initialize(String Server, int Port, String UserName, String Password, String EventName) {
		server = Server;
		port = Port;
		user = UserName;
		password = Password;
		eventName = EventName.toLowerCase();
	}

	public void setUseSSL(boolean v) {
		ssl = v;
	}

	public void Status(final BA ba) {
		new Thread(new Runnable() {
			public void run() {
				boolean ok = false;
				int count = 0, size = 0;
				try {
					String proto = ssl ? "pop3s" : "pop3";
					Properties p = new Properties();
					p.put("mail." + proto + ".connectiontimeout", "30000");
					p.put("mail." + proto + ".timeout", "30000");
					Store s = Session.getInstance(p).getStore(proto);
					s.connect(server, port, user, password);
					Folder f = s.getFolder("INBOX");
					f.open(Folder.READ_ONLY);
					count = f.getMessageCount();
					for (Message m : f.getMessages())
						size += Math.max(0, m.getSize());
					f.close(false);
					s.close();
					ok = true;
				} catch (Exception e) {
					ba.setLastException(e);
				}
				ba.raiseEventFromDifferentThread(POPWrapper.this, null, 0, eventName + "_statuscompleted", false, new Object[] { ok, count, size });
			}
		}, "POP.Status").start();
	}
}
