/*
 * Symmetric encryption helpers on a lazily created singleton; each method builds a key from the
 * key string's bytes and an IV from the vector string's bytes, runs a Cipher once, and encodes the
 * result. Ciphertext comes back as hex from encryptHex and as Base64 from encryptBase64, while
 * decrypt expects Base64, so only encryptBase64 output with the same key, vector and charset
 * round-trips through it.
 */
package com.obraren.tool.utils;

import android.util.Base64;

import com.blankj.utilcode.util.ConvertUtils;
import com.obraren.step_obraren.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

	private static AesCipher instance;
	
	private AesCipher(){
		
	}
	
	public static AesCipher getInstance(){
		if(instance == null){
			instance = new AesCipher();
		}
		return instance;
	}
	
	public String encryptHex(String paramValue,String charset,String key,String vector) throws Exception{
    	// getBytes here uses the platform default charset; init throws if the key or vector byte
    	// length is one the transformation rejects, and the exception reaches the caller.
    	byte[] raw = key.getBytes();
    	SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
    	Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
    	IvParameterSpec iv = new IvParameterSpec(vector.getBytes());
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		byte[] encrypted =  cipher.doFinal(paramValue.getBytes(charset));

		return ConvertUtils.bytes2HexString(encrypted);
	}
	
	public String decrypt(String paramValue,String charset,String key,String vector) throws Exception{
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StringDecoder.decode("")), StringDecoder.decode(""));
			Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
			IvParameterSpec iv = new IvParameterSpec(vector.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			// Malformed Base64, a padding failure or a null argument all end in the catch below,
			// so callers see null rather than an exception.
			byte[] original = cipher.doFinal(Base64.decode(paramValue, Base64.NO_WRAP));
			return new String(original,charset);			
		} catch (Exception ex) {
			return null;
		}
	}
	
	public String encryptDefault(String msg,String src) throws Exception{
		return encryptBase64(msg, src, StringDecoder.decode(""), StringDecoder.decode(""));
    }
	
	public String encryptBase64(String msg,String src,String key,String vector) throws Exception{
    	byte[] raw = key.getBytes();
    	SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
    	Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
    	IvParameterSpec iv = new IvParameterSpec(vector.getBytes());
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		byte[] encrypted =  cipher.doFinal(msg.getBytes(src));
		
		byte[] encodeBase64 = Base64.encode(encrypted,Base64.NO_WRAP);
		String s = new String(encodeBase64,src);
		s = s.trim();

		return s;
	}
}
