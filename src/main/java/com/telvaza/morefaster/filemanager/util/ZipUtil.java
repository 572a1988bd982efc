/*
 * Creates and extracts zip archives with zip4j and reports each outcome as a ProgressMonitor: a
 * live monitor when work has started, or one from errorResult whose state holds a negative ERROR_
 * code. Creation goes from the public entry points through zipFiles, which flattens directories
 * with collectWithSubfiles and starts background compression. Extraction goes either through
 * extractZip, which picks the entry name charset with detectCharset and rejects the archive if any
 * entry resolves outside the destination, or through extractEntry one entry at a time. zipFiles,
 * unzipFile and extractEntry lock on the class.
 */
package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 此类为zip压缩、解压工具类
 * 
 */
public class ZipUtil {
	
    /**
     * These codes are stored as the state of a monitor made by errorResult; callers read getState
     * to tell them apart from a started task.
     */
    public static final int ERROR_NOT_FOUND	 =  -16;
    public final static int ERROR_ALREADY_EXISTS =  -17;
    public final static int ERROR_NOT_VALID	 =  -18;
	public final static int ERROR_ZIP_FAILED	 =  -19;
    public static final int ERROR_INVALID_ARGS =  	-20;
	
	private static String ENCODING = "UTF-8";

	// 生成zip包
	public static ProgressMonitor createZipFromPaths(List<String> paths,
			String destPath, String packFolder, String password) {

		File targetfile = null;
		if (!TextUtils.isEmpty(destPath)) {
			targetfile = new File(destPath);
		}

		List<File> srcFiles = null;
		if (paths != null) {

			final int size = paths.size();
			if (size > 0) {
				srcFiles = new ArrayList<File>(size);

				for (String str : paths) {
					File f = new File(str);
					srcFiles.add(f);
				}

			}
		}
		
        // invalid params
        if(targetfile == null || srcFiles == null || TextUtils.isEmpty(packFolder)){
            // Rejected before any file work when destPath is empty, paths is null or empty, or
            // packFolder is empty.
            return errorResult(ERROR_INVALID_ARGS);
        }
		return zipFiles(srcFiles, targetfile, packFolder, password);
	}

    public static ProgressMonitor createZip(List<File> srcFiles, File targetfile, String password) {

        // The target's parent directory becomes the default folder path, so stored entry names are
        // relative to where the archive is written.
        return zipFiles(srcFiles, targetfile, targetfile.getParentFile().getAbsolutePath(), password);
    }


	private static ProgressMonitor zipFiles(List<File> srcFiles, File targetfile,
			String packFolder, String password) {
        // The class lock covers setup only: with setRunInThread(true), compression goes on in
        // zip4j's own thread after this block returns.
        synchronized (ZipUtil.class) {

            ZipParameters zipParameters = new ZipParameters();

            zipParameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            zipParameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);

            zipParameters.setDefaultFolderPath(packFolder);
            // A non-empty password turns on standard zip encryption for every added file; null or
            // empty leaves the entries unencrypted.
            if (!TextUtils.isEmpty(password)) {
                zipParameters.setEncryptFiles(true);
                zipParameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
                zipParameters.setPassword(password.toCharArray());
            }

            ArrayList<File> srcCollect = collectWithSubfiles(srcFiles);

            // An existing target is never overwritten; this check comes after the directory walk,
            // so the walk still runs when the target exists.
            if (targetfile.exists()) {
                return errorResult(ERROR_ALREADY_EXISTS);
            }

            ProgressMonitor result = null;
            try {
                ZipFile zfile = new ZipFile(targetfile);
                zfile.setFileNameCharset(ENCODING);
                zfile.setRunInThread(true);
                // With nothing collected, no files are added and the monitor of the untouched
                // ZipFile is returned.
                if (srcCollect.size() > 0) {
                    zfile.addFiles(srcCollect, zipParameters);
                }
                result = zfile.getProgressMonitor();
            } catch (ZipException e) {
                e.printStackTrace();
                // creating zip failed.
                result = errorResult(ERROR_ZIP_FAILED);
            }

            return result;
        }
	}

	public static ProgressMonitor unzipFile(Context ctx, View view,
			String zipPath, String destPath, String password) {
        synchronized (ZipUtil.class) {

            ProgressMonitor result = null;
            File zipFile = new File(zipPath);

            // A missing archive gives ERROR_NOT_FOUND; otherwise extractZip runs under the class
            // lock, but since it extracts in a background thread the lock is released before the
            // extraction finishes.
            if (!zipFile.exists()) {
                return errorResult(ERROR_NOT_FOUND);
            }

            result = extractZip(ctx, view, zipFile, destPath, password);

            return result;
        }
	}

    public static boolean isZipValid(String zipPath) {

        File zipFile = new File(zipPath);
        ZipFile zipResource = null;
        try {
            // A ZipException while creating the ZipFile gives false; otherwise the answer comes
            // from isValidZipFile.
            zipResource = new ZipFile(zipFile);
            // Always set Encoding before save operations.
            zipResource.setFileNameCharset(ENCODING);
        } catch (ZipException e) {
            e.printStackTrace();
            return false;
        }

        return zipResource.isValidZipFile();
    }

    public static boolean isZipEncrypted(String zipPath) {

        File zipFile = new File(zipPath);

        boolean result = false;
        try {
            // Any exception gives false, so an archive that cannot be read is reported as
            // unencrypted.
            ZipFile rar = new ZipFile(zipFile);
            result = rar.isEncrypted();
        } catch (Exception e) {
        }
        return result;
    }

	public static ProgressMonitor extractZip(Context ctx, View viewToBindSuccessAnimTo,
			File archive, String destpath, String password) {

		ZipFile zipResource = null;
		try {
			zipResource = new ZipFile(archive);
			
	        // detectCharset opens the archive separately to choose between UTF-8 and GBK for entry
	        // names before the headers are read here.
	        String charset = detectCharset(archive);
	        
			// Always set Encoding before save operations.
			zipResource.setFileNameCharset(charset);
		} catch (ZipException e) {
			e.printStackTrace();
		}

		ProgressMonitor result = null;

		if (!zipResource.isValidZipFile()) {

			result = errorResult(ERROR_NOT_VALID);
		} else {

			File destDir = new File(destpath);
			if (!destDir.exists()) {

				destDir.mkdir();
			}

			try {
				@SuppressWarnings("unchecked")
				List<FileHeader> headers = zipResource.getFileHeaders();
				if (headers != null) {
					// Every entry is checked before extraction starts, so a single name such as
					// "../x" that resolves outside destpath rejects the whole archive and no entry
					// is extracted.
					for (FileHeader header : headers) {
						if (!isInsideFolder(destpath, header.getFileName())) {
							return errorResult(ERROR_NOT_VALID);
						}
					}
				}

				// A password is set only when the archive is encrypted and one was given;
				// otherwise extraction proceeds with none set.
				if (zipResource.isEncrypted() && (password != null)) {

					zipResource.setPassword(password.toCharArray());
				}

				// Extraction runs on a background thread, and the returned monitor is how callers
				// follow its progress and result.
				zipResource.setRunInThread(true);
				zipResource.extractAll(destpath);

				result = zipResource.getProgressMonitor();
			} catch (ZipException e) {
				e.printStackTrace();

				result = errorResult(ERROR_ZIP_FAILED);
			}
		}

		return result;
	}

	public static void extractAll(Context ctx, View anchor, String zipPath,
			String destPath, String password) {

		File zip = new File(zipPath);
		extractAllFromFile(ctx, anchor, zip, destPath, password);
	}

	public static void extractAllFromFile(Context ctx, View anchor, File zip,
			String destPath, String password) {

		try {

			// Names are always read as UTF-8 here, without detectCharset.
			ZipFile zipFile = new ZipFile(zip);
			zipFile.setFileNameCharset(ENCODING);

            @SuppressWarnings("unchecked")
			List<FileHeader> files = zipFile.getFileHeaders();
			int count = files.size();

			for (int i = 0; i < count; i++) {

				FileHeader fileHeader = files.get(i);

				// Each entry goes through extractEntry, which checks validity again and takes the
				// class lock per entry; a ZipException while reading the headers ends the method
				// before the loop.
				extractEntry(ctx, anchor, zipFile, fileHeader, destPath,
						password);
			}
		} catch (ZipException e) {
			e.printStackTrace();
		}
	}

	public static void extractEntry(Context ctx, View viewToBindSuccessAnimTo,
			ZipFile archive, FileHeader zentry, String destpath, String passwd) {
        synchronized (ZipUtil.class) {
            if (archive.isValidZipFile()) {

                File destDir = new File(destpath);
                if (!destDir.exists()) {

                    destDir.mkdir();
                }

                try {
                    // An entry whose name escapes destpath is skipped with no error, and the other
                    // entries still extract when called from extractAllFromFile.
                    if (!isInsideFolder(destpath, zentry.getFileName())) {
                        return;
                    }

                    if (archive.isEncrypted()) {
                        archive.setPassword(passwd.toCharArray());

                    }

                    // Extraction is synchronous here, so the class lock is held until this entry
                    // is written.
                    archive.setRunInThread(false);
                    archive.extractFile(zentry, destpath);
                } catch (ZipException e) {
                    e.printStackTrace();
                }

            }
        }
	}


	private static ArrayList<File> collectWithSubfiles(List<File> srcFiles) {

		// Returns each source followed by all of its descendants in depth-first order, directories
		// included.
		ArrayList<File> srcCollect = new ArrayList<File>();
		if (srcFiles.size() > 0) {

			for (File fh : srcFiles) {

				srcCollect.add(fh);

				if (fh.isDirectory()) {

					// fetch all subfiles
					List<File> m = collectSubfiles(fh);
					srcCollect.addAll(m);
				}
			}
		}
		return srcCollect;
	}

	private static List<File> collectSubfiles(File directory) {

		final List<File> out = new ArrayList<File>();

		File[] lm = directory.listFiles();
		// An unreadable directory or a null listing adds nothing, and the walk goes on with the
		// siblings.
		if (directory.canRead() && (lm != null)) {

			for (int i = 0; i < lm.length; i++) {

				out.add(lm[i]);
				if (lm[i].isDirectory()) {

					List<File> m = collectSubfiles(lm[i]);
					out.addAll(m);
				}
			}
		}
		return out;
	}
	
    private static boolean isInsideFolder(String folder, String entryName) {
        try {
            String base = new File(folder).getCanonicalPath();
            // Both paths are made canonical, so ".." and symbolic links are resolved before the
            // test. The trailing separator on the prefix stops base "/d/out" from accepting
            // "/d/outside/f". An IOException counts as outside.
            String target = new File(base, entryName).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private static ProgressMonitor errorResult(int error){
        // A fresh monitor whose state is set to the error code.
        ProgressMonitor task = new ProgressMonitor();
        task.setState(error);
        return task;
    }
    
    /*
     * zip文件中文件名乱码检测
     */
    private static String detectCharset(File f){
        
        List<FileHeader> fileHeaderList = null;
        String charset = ENCODING;
        
        if(f != null){
            try {
                // Names are read as ISO8859-1, which maps each byte to one char, so getBytes with
                // the same charset gives back the stored name bytes. Any failure to open or read
                // the headers keeps UTF-8.
                ZipFile zipfile = new ZipFile(f);
                //这里用什么字符集不重要，只要一些英文字母不乱码就行  
                zipfile.setFileNameCharset("ISO8859-1");  
         
                fileHeaderList = zipfile.getFileHeaders();
            } catch (Exception e) {
                e.printStackTrace();
                return charset;
            }
            
            boolean isMessyCode = false;  
            
            if(fileHeaderList == null){
                fileHeaderList = new ArrayList<FileHeader>();
            }
            
            Iterator<FileHeader> iterable = fileHeaderList.iterator();
            while(iterable.hasNext()){
                FileHeader zipHeader = iterable.next();  
                byte[] rawBytes = null;
                try {
                    rawBytes = zipHeader.getFileName().getBytes("ISO8859-1");
                    if (rawBytes == null){  
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }   
           
                //rawStr为默认编码转码后的文件名  
                try {  
                    // Decoding as UTF-8 and encoding back keeps the byte count only for
                    // well-formed UTF-8; an invalid byte turns into a replacement character
                    // encoded as three bytes, so the lengths differ and the names are treated as
                    // GBK.
                    String rawStr = new String(rawBytes, "UTF-8");  
                    byte[] strBytes = rawStr.getBytes("UTF-8");  
                    if (strBytes.length != rawBytes.length) {  
                        isMessyCode = true;  
                        break;  
                    }  
                } catch (Throwable e) {  
                    e.printStackTrace();
                    continue;  
                }  
            }  
            
            // One mismatching name is enough for GBK; if none mismatch, or no headers were read,
            // UTF-8 is kept.
            charset = isMessyCode?"GBK":ENCODING;
        }
        
        return charset;
    }
}
