// Stand-in for the B4A library SMB (anywheresoftware.b4a.objects.SMB): lists, downloads, uploads and deletes files on
// Windows shares (smb://host/share/dir/) through jcifs-ng, one call after another in the background; each call raises
// <event>_ListCompleted (Url, Success, Entries()) / _DownloadCompleted / _UploadCompleted / _DeleteCompleted
// (Url, RemoteFile, Success). Credentials come from the URL (smb://domain;user:password@host/...), else guest.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;

public class SMB {
	private String eventName;
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	public void Initialize(String EventName) {
		eventName = EventName.toLowerCase();
	}

	private static SmbFile file(String url, String name) throws Exception {
		CIFSContext ctx = SingletonContext.getInstance();
		String info = new java.net.URI(url.replace(" ", "%20")).getRawUserInfo();
		if (info != null) {
			String dom = null, user = URLDecoder.decode(info, "UTF-8"), pass = "";
			int c = user.indexOf(':');
			if (c >= 0) {
				pass = user.substring(c + 1);
				user = user.substring(0, c);
			}
			int d = user.indexOf(';');
			if (d >= 0) {
				dom = user.substring(0, d);
				user = user.substring(d + 1);
			}
			ctx = ctx.withCredentials(new NtlmPasswordAuthenticator(dom, user, pass));
		} else
			ctx = ctx.withGuestCrendentials();
		return new SmbFile(url + name, ctx);
	}

	interface Job {
		Object[] run() throws Exception;
	}

	private void submit(final BA ba, final String event, final Object[] failure, final Job job) {
		worker.execute(new Runnable() {
			public void run() {
				Object[] r;
				try {
					r = job.run();
				} catch (Exception e) {
					ba.setLastException(e);
					r = failure;
				}
				ba.raiseEventFromDifferentThread(SMB.this, null, 0, eventName + event, false, r);
			}
		});
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		try (InputStream i = in; OutputStream o = out) {
			byte[] b = new byte[65536];
			int n;
			while ((n = i.read(b)) > 0)
				o.write(b, 0, n);
		}
	}

	public void ListFiles(BA ba, final String Url, final String Filter) {
		submit(ba, "_listcompleted", new Object[] { Url, false, new SmbFileWrapper[0] }, () -> {
			SmbFile[] fs = file(Url, "").listFiles(Filter);
			SmbFileWrapper[] r = new SmbFileWrapper[fs.length];
			for (int i = 0; i < fs.length; i++) {
				r[i] = new SmbFileWrapper();
				r[i].setObject(fs[i]);
			}
			return new Object[] { Url, true, r };
		});
	}

	public void DownloadFile(BA ba, final String Url, final String RemoteFile, final String LocalDir, final String LocalFile) {
		submit(ba, "_downloadcompleted", new Object[] { Url, RemoteFile, false }, () -> {
			copy(file(Url, RemoteFile).getInputStream(), new FileOutputStream(new File(LocalDir, LocalFile)));
			return new Object[] { Url, RemoteFile, true };
		});
	}

	public void UploadFile(BA ba, final String LocalDir, final String LocalFile, final String Url, final String RemoteFile) {
		submit(ba, "_uploadcompleted", new Object[] { Url, RemoteFile, false }, () -> {
			copy(new FileInputStream(new File(LocalDir, LocalFile)), file(Url, RemoteFile).getOutputStream());
			return new Object[] { Url, RemoteFile, true };
		});
	}

	public void DeleteFile(BA ba, final String Url, final String RemoteFile) {
		submit(ba, "_deletecompleted", new Object[] { Url, RemoteFile, false }, () -> {
			file(Url, RemoteFile).delete();
			return new Object[] { Url, RemoteFile, true };
		});
	}

	public static class SmbFileWrapper extends AbsObjectWrapper<SmbFile> {
		public String getName() {
			String n = getObject().getName();
			return n.endsWith("/") ? n.substring(0, n.length() - 1) : n;
		}
	}
}
