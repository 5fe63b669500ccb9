// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.Serial): Bluetooth serial port (SPP) on android.bluetooth;
// Connect runs in the background and raises <event>_Connected (Success).
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class Serial {
	private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private String eventName;
	private volatile BluetoothSocket socket;

	public void Initialize(String EventName) {
		eventName = EventName.toLowerCase();
	}

	public boolean IsInitialized() {
		return eventName != null;
	}

	/** Paired devices: name -> MAC address. */
	@SuppressWarnings("MissingPermission")
	public Map GetPairedDevices() {
		Map m = new Map();
		m.Initialize();
		BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
		if (a != null)
			for (BluetoothDevice d : a.getBondedDevices())
				m.Put(d.getName(), d.getAddress());
		return m;
	}

	@SuppressWarnings("MissingPermission")
	public void Connect(final BA ba, final String MacAddress) {
		new Thread(new Runnable() {
			public void run() {
				boolean ok = false;
				try {
					BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
					a.cancelDiscovery();
					BluetoothSocket s = a.getRemoteDevice(MacAddress).createRfcommSocketToServiceRecord(SPP);
					s.connect();
					socket = s;
					ok = true;
				} catch (Exception e) {
					ba.setLastException(e);
				}
				ba.raiseEventFromDifferentThread(Serial.this, null, 0, eventName + "_connected", false, new Object[] { ok });
			}
		}, "Serial.Connect").start();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public void Disconnect() {
		BluetoothSocket s = socket;
		socket = null;
		if (s != null)
			try {
				s.close();
			} catch (IOException e) {
				// already closed
			}
	}
}
