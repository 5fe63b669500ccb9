// Stand-in for the FTP server that logutils uploads the program's logs to (the host of CloudHost, port 21 by default):
// Apache FtpServer on 127.0.0.1 with one user, whose uploads are kept as files in a folder.
package standin;

import java.io.File;
import java.util.Arrays;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class Ftp {
	private final FtpServer server;

	/** `folder` receives the uploads of `user` / `password`. */
	public Ftp(int port, File folder, String user, String password) throws Exception {
		folder.mkdirs();
		FtpServerFactory f = new FtpServerFactory();
		ListenerFactory l = new ListenerFactory();
		l.setServerAddress("127.0.0.1");
		l.setPort(port);
		f.addListener("default", l.createListener());
		BaseUser u = new BaseUser();
		u.setName(user);
		u.setPassword(password);
		u.setHomeDirectory(folder.getAbsolutePath());
		u.setAuthorities(Arrays.<Authority>asList(new WritePermission()));
		f.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		f.getUserManager().save(u);
		server = f.createServer();
		server.start();
	}

	public void stop() {
		server.stop();
	}
}
