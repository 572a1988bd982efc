package com.telvaza.morefaster.filemanager.task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the share Intent in the background. If share() is called before the Intent is ready, the
 * request is stored and replayed from onIntentReady.
 */
public class FileShareTask extends AsyncTask {
  private static final String TAG = "FileShareAsyncTask";
  public static final int MSG_TOO_MANY_FILES = 1448272;
  private Context context;
  private boolean prepared = false;
  private Intent shareIntent = null; // 分享Intent
  private boolean pendingShare = false;
  private boolean chooserShown = false;

  private MessageHandler handler;

  @Override
  protected Object doInBackground(Object[] params) {
    return buildIntent((List[]) params);
  }

  @Override
  protected void onPostExecute(Object result) {
    onIntentReady((Intent) result);
  }

  @Override
  protected void onProgressUpdate(Object[] values) {
    onProgress((Void[]) values);
  }

  public FileShareTask(Context context) {
    this.context = context;
    prepared = false;
    pendingShare = false;
    handler = new MessageHandler(this);
  }

  /**
   * Holds the task only weakly, so a queued message does not keep the task and its Context alive.
   * If the task is gone, the message is only logged.
   */
  private static class MessageHandler extends Handler {
    private WeakReference<FileShareTask> taskRef;

    public MessageHandler(FileShareTask task) {
      taskRef = new WeakReference<FileShareTask>(task);
    }

    @Override
    public void handleMessage(Message msg) {
      FileShareTask fileShareAsyncTask = taskRef.get();
      if (fileShareAsyncTask == null) {
        Log.e(TAG, "handleMessage: fileShareAsyncTask is null");
      } else {
        fileShareAsyncTask.handleMessage(msg);
      }
    }
  }

  /**
   * Most stream URIs handed to the chooser. A larger share shows a toast instead.
   */
  private static final int MAX_SHARE_FILES = 100;

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_TOO_MANY_FILES:
        ToastUtils.showResToast(R.string.max_share_files_tips);
        if (onDismissListener != null) {
          onDismissListener.onDismiss(null);
        }
        break;
    }
  }

  DialogInterface.OnCancelListener onCancelListener;
  DialogInterface.OnDismissListener onDismissListener;
  View anchorView;

  public void share(DialogInterface.OnCancelListener listener, DialogInterface.OnDismissListener onDismissListener, View anchor) {
    if (prepared && shareIntent != null) {
      ArrayList<Uri> uris = shareIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
      if (uris != null && uris.size() > MAX_SHARE_FILES) {
        // The toast is posted through the handler. The listeners are stored first, so
        // handleMessage can call onDismiss.
        handler.sendEmptyMessage(MSG_TOO_MANY_FILES);
        this.onCancelListener = listener;
        this.onDismissListener = onDismissListener;
        this.anchorView = anchor;
        return;
      }

      PackageManager packageManager = context.getPackageManager();
      List<ResolveInfo> list = null;
      try {
        list = packageManager.queryIntentActivities(shareIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
      } catch (Exception e) {
      }
      // Either no activity handles the Intent or the query threw. In both cases the user is told
      // and onDismiss is called.
      if (list == null || list.size() == 0) {
        ToastUtils.showResToast(R.string.msgs_not_registered_app);
        if (onDismissListener != null) {
          onDismissListener.onDismiss(null);
        }
      } else {
        // Opens the chooser at most once per built Intent; buildIntent resets the flag.
        if (!chooserShown) {
          context.startActivity(Intent.createChooser(shareIntent, null));
          if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
          }
          chooserShown = true;
        }
      }
    } else {
      // The Intent is not built yet, so onIntentReady calls share() again with these listeners.
      pendingShare = true;
      this.onCancelListener = listener;
      this.onDismissListener = onDismissListener;
      this.anchorView = anchor;
    }
  }


  @Override
  public void onCancelled() {
    cancel(true);
    super.onCancelled();
  }

  /**
   * 生成分享Intent，建议在异步执行
   */
  protected Intent buildIntent(List<FileItem>... files) {
    List<FileItem> srcFiles = files[0];
    chooserShown = false;
    Intent intent = null;
    // One file uses ACTION_SEND with a single URI extra. The size check in share() reads only the
    // list extra, so this case is never limited.
    if (srcFiles.size() == 1) {
      FileItem srcItem = srcFiles.get(0);
      intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      String type = MimeUtils.getMimeType(context, srcItem);
      if (type != null) {
        intent.setType(type);
      } else {
        intent.setType("*/*");
      }
      Uri uri = toUri(context, new File(srcItem.getFullPath()));
      intent.putExtra(Intent.EXTRA_STREAM, uri);
    } else {
      intent = new Intent();
      intent.setAction(Intent.ACTION_SEND_MULTIPLE);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      ArrayList<Uri> uriList = new ArrayList<Uri>();
      // 这里需要确认类型范围
      int fileCount = srcFiles.size();
      final boolean complexMode = fileCount > 200 ? false : true;
      String lastMime = null;
      boolean allMimeValid = true;
      boolean directMode = true;
      boolean prefixMode = false;
      // Stops early once cancelled, and the partial URI list is still returned. Null entries and
      // directories are skipped.
      for (int i = 0, k = fileCount; i < k && !isCancelled(); i++) {
        FileItem file = null;
        try {
          file = srcFiles.get(i);
        } catch (Exception e) {
        }
        if (file == null) {
          continue;
        }
        if (FileUtils.isDirectory(file)) {
          continue;
        }
        if (!complexMode) {
          uriList.add(toUri(context, new File(file.getFullPath())));
          continue;
        }
        // 复杂类型判断
        String mime = null;
        mime = MimeUtils.getMimeType(context, file);
        if (mime == null) {
          allMimeValid = false;
        }
        if (directMode) {
          directMode = false;
          lastMime = mime != null ? mime : lastMime;
        }
        if (allMimeValid) {
          if (prefixMode) {
            if (!mime.startsWith(lastMime)) {
              allMimeValid = false;
            }
          } else {
            if (!mime.equals(lastMime)) {
              lastMime = TextLayoutUtil.parentDirectory(lastMime);
              prefixMode = true;
              if (!mime.startsWith(lastMime)) {
                allMimeValid = false;
              }
            }
          }
        }
        uriList.add(toUri(context, new File(file.getFullPath())));
      }

      if (!allMimeValid || lastMime == null) {
        intent.setType("*/*");
      } else {
        intent.setType(lastMime.contains(File.separator) ? lastMime : lastMime + "/*");
      }
      intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
    }
    return intent;
  }

  private static Uri toUri(Context context, File file) {

    Uri uri = Uri.parse(file.getAbsolutePath());
    uri = Uri.fromFile(file);

    return uri;
  }

  protected void onIntentReady(Intent result) {
    // prepared is set before any pending share is replayed, so that share() call takes the ready
    // branch.
    shareIntent = result;
    prepared = true;
    if (pendingShare) {
      share(onCancelListener, onDismissListener, anchorView);
    }
  }

  @Override
  protected void onPreExecute() {
  }

  protected void onProgress(Void... values) {
  }
}
