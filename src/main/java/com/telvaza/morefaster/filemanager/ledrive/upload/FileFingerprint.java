/*
 * Computes an id for a file from its content and length rather than its name, and packages it with
 * the file name and size. computeFingerprint is the only way to build an instance, since the
 * constructor is private. It hashes either the whole file or eight sampled regions with SHA-1,
 * then fills the object through the setters. toHex turns the raw digest into the string that getId
 * returns.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 通过文件hash生成与文件名无关的id
 *
 */
public class FileFingerprint {

	/**
	 * Shared by all calls and overwritten on each call with the platform default encoding from the
	 * "file.encoding" property.
	 */
	private static String fileEncoding;
	
	private String name = null;
	
	private String digest = null;

	/**
	 * Stays -1 until computeFingerprint sets the real length.
	 */
	private long fileSize = -1;

	/**
	 * Files longer than this are sampled instead of read in full. The same value is the buffer
	 * size for the full read.
	 */
	private static final int BLOCK_SIZE = 512 * 1024;		//以512k做为分块标准
	
	/**
	 * 转换为十六进制字符串
	 * 
	 * @param buffer
	 *            byte数组
	 * @return String
	 */
	public static String toHex(final byte buffer[]) {
		// Each byte becomes exactly two lowercase hex digits, so a 20-byte SHA-1 digest yields 40
		// characters. For example, 0x0A gives "a" from toHexString, which is padded to "0a".
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < buffer.length; i++) {
			String s = Integer.toHexString(0xff & buffer[i]);
			sb.append((s.length() == 1) ? ("0" + s) : s);
		}
		return sb.toString().trim();
	}

	public static FileFingerprint computeFingerprint(final String path)
			throws IOException, NoSuchAlgorithmException {
		fileEncoding = System.getProperty("file.encoding");
		
		// The path's UTF-8 bytes are decoded again with the platform default encoding before the
		// File is built.
		File source = new File(new String(path.getBytes("UTF-8"), fileEncoding));
		
		// A missing file yields null instead of an exception, so callers must check the result.
		if(!source.exists()) {
			return null;
		}
		
		if (path == null || path.equals("")) {
			return null;
		}
		
		FileInputStream fis = null;
		RandomAccessFile raf = null;
		try {
			MessageDigest digester = MessageDigest.getInstance("SHA-1");
			//将大文件分成8各位置，独立分块读取
			if ( source.length() > BLOCK_SIZE ) {
				raf = new RandomAccessFile( source, "r" );
				int len;
				final int BLOCK_MEM_SIZE = 64 * 1024;	//64K
				byte[] block_mem = new byte[BLOCK_MEM_SIZE];
				// Region spacing is the length divided by eight, rounded up. For a 1,000,000-byte
				// file it is 125,000, so reads start at 0, 125,000 and so on up to 875,000.
				long block_len = source.length()/8 ;
				if ( source.length() % 8 != 0 ) {
					block_len = source.length()/8 + 1;
				}
				long seekLen = 0L;
				for ( int i = 0;i < 8; i++ ) {
					seekLen = i * block_len;
					raf.seek( seekLen );
					int sumRead = 0;
					// Reading continues until at least 64K has been hashed at this position or
					// read returns nothing. Regions near the end of the file just hash fewer
					// bytes.
					while( sumRead < BLOCK_MEM_SIZE && (len = raf.read( block_mem )) > 0) {
						digester.update(block_mem, 0, len);
						sumRead += len;
					}
				}
				String fileSizeStr = String.valueOf( source.length() );
				// The decimal length text is hashed last, so two files whose sampled regions match
				// but whose sizes differ still get different ids.
				digester.update( fileSizeStr.getBytes() );
				System.gc();
			} else {
				//一次性读取整个文件
				fis = new FileInputStream( source );
				int len;
				byte[] buf = new byte[BLOCK_SIZE];
				long sumRead = 0L;
				// Stops after as many bytes as the length reported at the start, or at end of
				// stream, whichever comes first.
				while(sumRead < source.length() && (len = fis.read(buf)) > 0) {
					digester.update(buf, 0, len);
					sumRead += len;
				}
				buf = null;
				System.gc();
			}
			
			String uniqueId = toHex(digester.digest());

			FileFingerprint fp = new FileFingerprint();
			fp.setName(source.getName());
			fp.setSize(source.length());
			fp.setDigest(uniqueId);
			return fp;
		} catch (java.io.FileNotFoundException e) {
			// Both caught types are logged and rethrown unchanged; other IOExceptions pass through
			// without logging.
			Log.e("error", e.getMessage(), e);
			throw e;
		} catch (NoSuchAlgorithmException e) {
			Log.e("error", e.getMessage(), e);
			throw e;
		} finally {
			// Whichever stream was opened is closed, whether or not hashing failed.
			if (fis != null) {
				fis.close();
			}
			if (raf != null) {
				raf.close();
			}
		}
	}

	/**
	 * Private, so instances come only from computeFingerprint.
	 */
	private FileFingerprint() {
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the uniqueId
	 */
	public String getId() {
		// Returns the hex digest stored through setDigest.
		return digest;
	}

	/**
	 * @param uniqueId
	 *            the uniqueId to set
	 */
	public void setDigest(String uniqueId) {
		this.digest = uniqueId;
	}

	/**
	 * @return the fileSize
	 */
	public long getSize() {
		return fileSize;
	}

	/**
	 * @param fileSize
	 *            the fileSize to set
	 */
	public void setSize(long fileSize) {
		this.fileSize = fileSize;
	}
}
