// Stand-in for the B4A library Encryption (anywheresoftware.b4a.agraham.encryption.CipherWrapper): keys from raw bytes
// and message authentication codes (HMAC) on javax.crypto.
package anywheresoftware.b4a.agraham.encryption;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CipherWrapper {
	public static class KeyGeneratorWrapper {
		private String algorithm;
		private Key key;

		public void Initialize(String Algorithm) {
			algorithm = Algorithm;
		}

		public void KeyFromBytes(byte[] Data) {
			key = new SecretKeySpec(Data, algorithm);
		}

		public Key getKey() {
			return key;
		}
	}

	public static class MacWrapper {
		private Mac mac;

		public void Initialise(String Algorithm, Key Key) throws Exception {
			mac = Mac.getInstance(Algorithm);
			mac.init(Key);
		}

		public void Update(byte[] Data) {
			mac.update(Data);
		}

		public byte[] Sign() {
			return mac.doFinal();
		}
	}
}
