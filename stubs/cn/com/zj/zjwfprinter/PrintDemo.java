// Stand-in for the B4A library of the ZJ network receipt printers (cn.com.zj.zjwfprinter.PrintDemo): a raw TCP client
// that sends ESC/POS data (raster bitmaps, paper cut) to the printer address it is given.
package cn.com.zj.zjwfprinter;

import android.graphics.Bitmap;
import android.graphics.Color;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class PrintDemo {
	private Socket socket;
	private OutputStream out;

	public void initialize(BA ba) {
	}

	public void connectPT(String Ip, int Port) throws IOException {
		socket = new Socket();
		socket.connect(new InetSocketAddress(Ip, Port), 5000);
		out = socket.getOutputStream();
	}

	/** ESC/POS raster image (GS v 0) of the bitmap scaled to Width dots; dark pixels print. */
	public static byte[] POSPrintBMP(Bitmap Bmp, int Width, int Mode) {
		int w = (Width + 7) / 8 * 8, h = Math.max(1, Bmp.getHeight() * w / Bmp.getWidth());
		Bitmap s = Bitmap.createScaledBitmap(Bmp, w, h, true);
		int bw = w / 8;
		byte[] r = new byte[8 + bw * h];
		byte[] head = { 0x1d, 0x76, 0x30, (byte) Mode, (byte) bw, (byte) (bw >> 8), (byte) h, (byte) (h >> 8) };
		System.arraycopy(head, 0, r, 0, 8);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int c = s.getPixel(x, y);
				int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
				if (Color.alpha(c) > 127 && lum < 128)
					r[8 + y * bw + x / 8] |= (byte) (0x80 >> (x % 8));
			}
		return r;
	}

	public void Print_BMP(byte[] Data) throws IOException {
		out.write(Data);
		out.flush();
	}

	/** Feeds and cuts the paper (GS V 66 0). */
	public void cut() throws IOException {
		out.write(new byte[] { 0x1d, 0x56, 66, 0 });
		out.flush();
	}

	public void wifiPTclose() throws IOException {
		if (socket != null)
			socket.close();
		socket = null;
		out = null;
	}
}
