// Stand-in for the B4A library Net (anywheresoftware.b4a.net.SMTPWrapper): sends a mail with attachments through
// jakarta mail (angus-mail) in the background and raises <event>_MessageSent (Success) on the main thread.
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

public class SMTPWrapper {
	public static final String AUTH_LOGIN = "LOGIN";
	public String Sender = "";
	private String server, user, password, eventName, subject = "", body = "", authMethod;
	private int port;
	private boolean ssl, startTls, html;
	private List to;
	private ArrayList<File> attachments = new ArrayList<File>();

	public void Initialize(String Server, int Port, String UserName, String Password, String EventName) {
		server = Server;
		port = Port;
		user = UserName;
		password = Password;
		eventName = EventName.toLowerCase();
		to = new List();
		to.Initialize();
	}

	public void setUseSSL(boolean v) {
		ssl = v;
	}

	public void setStartTLSMode(boolean v) {
		startTls = v;
	}

	public void setAuthMethod(String v) {
		authMethod = v;
	}

	public List getTo() {
		return to;
	}

	public void setSubject(String v) {
		subject = v;
	}

	public void setBody(String v) {
		body = v;
	}

	public String getBody() {
		return body;
	}

	public void setHtmlBody(boolean v) {
		html = v;
	}

	public void AddAttachment(String Dir, String FileName) {
		attachments.add(new File(Dir, FileName));
	}

	/** Builds the message now and sends it in the background; To and the attachments are then cleared. */
	public void Send(final BA ba) throws Exception {
		Properties p = new Properties();
		String proto = ssl ? "smtps" : "smtp";
		p.put("mail.transport.protocol", proto);
		p.put("mail." + proto + ".host", server);
		p.put("mail." + proto + ".port", String.valueOf(port));
		p.put("mail." + proto + ".auth", "true");
		p.put("mail." + proto + ".connectiontimeout", "30000");
		p.put("mail." + proto + ".timeout", "60000");
		if (startTls)
			p.put("mail.smtp.starttls.enable", "true");
		if (authMethod != null)
			p.put("mail." + proto + ".auth.mechanisms", authMethod);
		Session session = Session.getInstance(p);
		final MimeMessage m = new MimeMessage(session);
		m.setFrom(new InternetAddress(Sender));
		for (int i = 0; i < to.getSize(); i++)
			m.addRecipients(Message.RecipientType.TO, InternetAddress.parse(String.valueOf(to.Get(i))));
		m.setSubject(subject, "UTF-8");
		MimeMultipart mp = new MimeMultipart();
		MimeBodyPart text = new MimeBodyPart();
		text.setText(body, "UTF-8", html ? "html" : "plain");
		mp.addBodyPart(text);
		for (File f : attachments) {
			MimeBodyPart a = new MimeBodyPart();
			a.attachFile(f);
			mp.addBodyPart(a);
		}
		m.setContent(mp);
		to = new List();
		to.Initialize();
		attachments = new ArrayList<File>();
		new Thread(new Runnable() {
			public void run() {
				boolean ok = false;
				try {
					Transport t = m.getSession().getTransport(proto);
					t.connect(server, port, user, password);
					m.saveChanges();
					t.sendMessage(m, m.getAllRecipients());
					t.close();
					ok = true;
				} catch (Exception e) {
					ba.setLastException(e);
				}
				ba.raiseEventFromDifferentThread(SMTPWrapper.this, null, 0, eventName + "_messagesent", false, new Object[] { ok });
			}
		}, "SMTP.Send").start();
	}
}
