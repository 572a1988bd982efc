/*
 * Fixed numeric limits for uploads: one retry, 5000 ms connect and read timeouts, 524288-byte and
 * 1048576-byte chunk sizes, buffer sizes, an eight-thread cap, and two query-path fragments.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

public class UploadLimits {

	public static final int RETRY_COUNT_ONE = 1;
	public static final int TIMEOUT_MS_CONNECT = 5 * 1000;
	public static final int TIMEOUT_MS_READ = 5 * 1000;

	public static final long CHUNK_SIZE_SMALL = 512 * 1024;
	public static final long CHUNK_SIZE_LARGE = 1024 * 1024;

	public static final int SOCKET_BUFFER_SIZE = 64 * 1024;
	public static final int BUFFER_SIZE_MAX = 512 * 1024;
	public static final int MAX_THREADS = 8;
	public static final String QUERY_PATH = "/uss/query?";
	public static final String QUERY_SEPARATOR = "?";
}
