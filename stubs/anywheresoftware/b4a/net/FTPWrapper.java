// Stand-in for the B4A library Net (anywheresoftware.b4a.net.FTPWrapper): uploads a file through Apache commons-net
// (FTP, or FTPS implicit/explicit) in the background and raises <event>_UploadCompleted (ServerPath, Success);
// the session stays open until Close.
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FTPWrapper {
	private String eventName, server, user, password;
	private int port;
	private boolean passive, ssl, sslExplicit;
	private FTPClient client;

	public void Initialize(BA ba, String EventName, String Host, int Port, String User, String Password) {
		eventName = EventName.toLowerCase();
		server = Host;
		port = Port;
		user = User;
		password = Password;
	}

	public void setPassiveMode(boolean v) {
		passive = v;
	}

	public void setUseSSL(boolean v) {
		ssl = v;
	}

	public void setUseSSLExplicit(boolean v) {
		sslExplicit = v;
	}

	public void UploadFile(final BA ba, final String Dir, final String FileName, final boolean AsciiFile, final String ServerPath) {
		final FTPClient c = ssl || sslExplicit ? new FTPSClient(!sslExplicit) : new FTPClient();
		client = c;
		new Thread(new Runnable() {
			public void run() {
				boolean ok = false;
				try (InputStream in = new FileInputStream(new File(Dir, FileName))) {
					c.setConnectTimeout(30000);
					c.connect(server, port);
					if (!c.login(user, password))
						throw new java.io.IOException("FTP login refused: " + c.getReplyString());
					if (c instanceof FTPSClient) {
						((FTPSClient) c).execPBSZ(0);
						((FTPSClient) c).execPROT("P");
					}
					if (passive)
						c.enterLocalPassiveMode();
					c.setFileType(AsciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
					ok = c.storeFile(ServerPath, in);
					if (!ok)
						throw new java.io.IOException("FTP upload refused: " + c.getReplyString());
				} catch (Exception e) {
					ba.setLastException(e);
				}
				ba.raiseEventFromDifferentThread(FTPWrapper.this, null, 0, eventName + "_uploadcompleted", false, new Object[] { ServerPath, ok });
			}
		}, "FTP.Upload").start();
	}

	public void Close() {
		final FTPClient c = client;
		if (c == null)
			return;
		client = null;
		new Thread(new Runnable() {
			public void run() {
				try {
					c.logout();
					c.disconnect();
				} catch (Exception e) {
					// not connected
				}
			}
		}, "FTP.Close").start();
	}
}
