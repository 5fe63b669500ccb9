// Stand-in for the B4A library B4XEncryption (anywheresoftware.b4a.object.B4XEncryption): password based AES
// (PBKDF2 key, random salt and IV stored in front of the encrypted data).
package anywheresoftware.b4a.object;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class B4XEncryption {
	private static Cipher cipher(int mode, String password, byte[] salt, byte[] iv) throws Exception {
		byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1024, 128)).getEncoded();
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return c;
	}

	public byte[] Encrypt(byte[] Data, String Password) throws Exception {
		SecureRandom r = new SecureRandom();
		byte[] salt = new byte[8], iv = new byte[16];
		r.nextBytes(salt);
		r.nextBytes(iv);
		byte[] enc = cipher(Cipher.ENCRYPT_MODE, Password, salt, iv).doFinal(Data);
		byte[] out = new byte[24 + enc.length];
		System.arraycopy(salt, 0, out, 0, 8);
		System.arraycopy(iv, 0, out, 8, 16);
		System.arraycopy(enc, 0, out, 24, enc.length);
		return out;
	}

	public byte[] Decrypt(byte[] Data, String Password) throws Exception {
		return cipher(Cipher.DECRYPT_MODE, Password, Arrays.copyOfRange(Data, 0, 8), Arrays.copyOfRange(Data, 8, 24)).doFinal(Data, 24, Data.length - 24);
	}
}
