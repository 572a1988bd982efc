/*
 * Writes a local file, or one fixed-size slice of it, as an application/octet-stream HTTP request
 * body, reporting progress after each buffer. writeTo needs the progress listener set before it
 * runs, because reportProgress calls it directly; UploadRequestBody sets it when the client asks
 * for the entity. When both chunkSize and totalLength are positive, only the slice named by
 * chunkIndex is sent; otherwise the whole file is streamed. The output stream is closed at the end
 * in both cases.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileUploadEntity implements HttpEntity {

	/**
	 * Returned as-is from getContentLength, so the caller must make it match the bytes writeTo
	 * sends.
	 */
	private long contentLength;

	private String filePath;

	/**
	 * One-based: chunk 1 starts at offset 0.
	 */
	private long chunkIndex;

	private long chunkSize;
	
	private long totalLength;
	
	/**
	 * Reset at the start of each writeTo. It counts bytes of the current slice or file, not of the
	 * whole upload.
	 */
	private long bytesWritten;
	
	/** 为HttpResponse做调度的Listener */
	private ResponseHandlerInterface progressListener;

	public void setProgressListener(ResponseHandlerInterface progressListener) {
		this.progressListener = progressListener;
	}

	public FileUploadEntity(String filePath, final long contentLength, long totalLength) {
		this.contentLength = contentLength;
		this.filePath = filePath;
		this.totalLength = totalLength;
	}

	public FileUploadEntity(String filePath, final long contentLength, long chunkIndex, long chunkSize, long totalLength) {
		this(filePath, contentLength, totalLength);
		this.chunkIndex = chunkIndex;
		this.chunkSize = chunkSize;
	}

	@Override
	public void consumeContent() {
		if (isStreaming()) {
			throw new UnsupportedOperationException(
					"Streaming entity does not implement #consumeContent()");
		}
	}

	@Override
	public InputStream getContent() {
		// No stream is offered, so the body can only be produced through writeTo.
		throw new UnsupportedOperationException("getContent() is not supported. Use writeTo() instead.");
	}

	@Override
	public Header getContentEncoding() {
		return null;
	}

	@Override
	public long getContentLength() {
		return this.contentLength;
	}

	@Override
	public Header getContentType() {
		return new BasicHeader("Content-Type", "application/octet-stream");
	}

	@Override
	public boolean isChunked() {
		return false;
	}

	@Override
	public boolean isRepeatable() {
		return false;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		String fileEncoding = System.getProperty("file.encoding");
		// The path's UTF-8 bytes are re-decoded with the default encoding, as in FileFingerprint.
		File filePath = new File(new String(this.filePath.getBytes("UTF-8"), fileEncoding));
		bytesWritten = 0;
		if (chunkSize > 0 && totalLength > 0) {
			RandomAccessFile raf = new RandomAccessFile(filePath, "r");
			try {
			long remoteEndSize = 0;
			long remoteBeginSize = 0;
			long remoteLen = 0;
			byte[] b = new byte[1024];
			// The slice ends at chunkIndex*chunkSize, capped at totalLength for the last chunk.
			// For example, with chunkSize 1,048,576, totalLength 2,500,000 and chunkIndex 3, it
			// runs from 2,097,152 to 2,500,000, which is 402,848 bytes.
			if (chunkIndex * chunkSize > totalLength) {
			    remoteEndSize = totalLength;       //结束点位置 
			} else {
			    remoteEndSize = (chunkIndex * chunkSize);       //结束点位置
			}
			remoteBeginSize = chunkSize * ( chunkIndex - 1 );     //起始点，只读取这一段数据
			remoteLen = (int) (remoteEndSize - remoteBeginSize);			//该段数据的长度
			remoteEndSize -= 1;
			raf.seek( remoteBeginSize );
			int len = 0;
			// Each read is limited to what is left of the slice, so bytes past the slice end are
			// never sent.
			while( bytesWritten < remoteLen && (len = raf.read(b, 0, (int) Math.min(b.length, (remoteLen-bytesWritten)))) > 0) {
				outstream.write(b, 0, len);
				bytesWritten += len;
				// Progress is the slice's own byte count, measured against the whole file length.
				reportProgress( bytesWritten );
			}
			outstream.flush();
			AsyncHttpClient.silentCloseOutputStream(outstream);
			} finally {
				raf.close();
			}
		} else {
			// Whole-file mode, used when chunkSize or totalLength is zero or negative.
			FileInputStream instream = new FileInputStream(filePath);
			try {
			byte[] tmp = new byte[4096];
			int l;
			while ((l = instream.read(tmp)) != -1) {
				outstream.write(tmp, 0, l);
				bytesWritten += l;
				reportProgress(bytesWritten);
			}
			outstream.flush();
			} finally {
				AsyncHttpClient.silentCloseInputStream(instream);
			}
			AsyncHttpClient.silentCloseOutputStream(outstream);
		}
	}

	/**
	 * 汇报进度
	 * @param count
	 */
	private void reportProgress(long count) {
		// Forwards to the listener set through setProgressListener, with no null check.
		progressListener.sendProgressMessage(count, totalLength);
	}
}
