/*
 * Implements Storage by running shell tools as the superuser. The constructor picks the first su
 * found among fixed paths, and run starts su -c with a command line built from a Command. getInfo
 * runs stat on one path, and list runs stat on each direct child through find. toItem parses each
 * stat line into a FolderItem, ShortcutItem or FileItem, and resolves a link's target with
 * readlink and one more stat. Every path is put in single quotes before it goes into a command
 * line.
 */
package com.telvaza.morefaster.filemanager.c.b;

import com.telvaza.morefaster.filemanager.commands.shell.Command;
import com.telvaza.morefaster.filemanager.commands.shell.ShellCommandException;
import com.telvaza.morefaster.filemanager.console.shell.ReadException;
import com.telvaza.morefaster.filemanager.exception.FolderNotFoundException;
import com.telvaza.morefaster.filemanager.exception.ShellUnavailableException;
import com.telvaza.morefaster.filemanager.model.FileAccess;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FileKind;
import com.telvaza.morefaster.filemanager.model.FileOwner;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ShortcutItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Storage read as the superuser: each operation runs as a command through su.
 */
public class StorageUtils extends Storage {

    /**
     * Checked in this order; the first path that is a regular file wins.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/sbin/su", "/vendor/bin/su"};

    /**
     * Type, size, access, modify and change time (seconds), permission bits, owner id and name,
     * then the path last, as it may hold the separator.
     */
    private static final String STAT_FORMAT = "'%F|%s|%X|%Y|%Z|%a|%u|%U|%n'";

    /**
     * Path of the su binary found by the constructor; every command runs through it.
     */
    private final String su;

    /**
     * @throws StorageException when the device has no su
     */
    public StorageUtils() throws StorageException {
        String found = null;
        for (String path : SU_PATHS) {
            if (new File(path).isFile()) {
                found = path;
                break;
            }
        }
        if (found == null) {
            throw new StorageException("No su on this device");
        }
        this.su = found;
    }

    @Override
    public List<FileItem> list(String path) throws StorageException {
        // Runs stat on the path first, so a path that is not a folder is rejected before find
        // runs. A missing path makes stat exit with an error, so run throws ShellCommandException.
        if (!getInfo(path).isDirectory()) {
            throw new FolderNotFoundException(path);
        }
        // -mindepth 1 skips the folder itself and -maxdepth 1 stays out of subfolders. The "{} +"
        // form passes many paths to each stat call, which prints one line per entry.
        String output = run(new Command("find", quote(path) + " -mindepth 1 -maxdepth 1 -exec stat -c "
                + STAT_FORMAT + " {} +"));
        List<FileItem> items = new ArrayList<FileItem>();
        for (String line : output.split("\n")) {
            // Skips the empty piece that follows the last newline.
            if (line.length() > 0) {
                items.add(toItem(line, true));
            }
        }
        return items;
    }

    @Override
    public FileItem getInfo(String path) throws StorageException {
        // trim drops the trailing newline, which would otherwise end up in the name.
        return toItem(run(new Command("stat", "-c " + STAT_FORMAT + " " + quote(path))).trim(), true);
    }

    private FileItem toItem(String line, boolean resolveLink) throws StorageException {
        // The limit of 9 keeps any '|' in the path inside the last field. For example, "regular
        // file|12|100|200|300|644|0|root|/a|b" gives the path "/a|b".
        String[] fields = line.split("\\|", 9);
        if (fields.length < 9) {
            throw new ReadException("Unexpected stat output: " + line, null);
        }
        String path = fields[8];
        int slash = path.lastIndexOf('/');
        String name = slash < 0 ? path : path.substring(slash + 1);
        // A path directly under the root, such as /sdcard, gets the parent "/"; a path with no
        // slash gets no parent.
        String parent = slash < 0 ? null : (slash == 0 ? "/" : path.substring(0, slash));
        long size = Long.parseLong(fields[1]);
        // stat prints seconds since the epoch, and Date takes milliseconds.
        Date accessed = new Date(Long.parseLong(fields[2]) * 1000L);
        Date modified = new Date(Long.parseLong(fields[3]) * 1000L);
        Date changed = new Date(Long.parseLong(fields[4]) * 1000L);
        // %a prints the permission bits in octal, so "755" parses to 0755. Only the owner's read
        // (0400), write (0200) and execute (0100) bits go into FileAccess.
        int mode = Integer.parseInt(fields[5], 8);
        FileAccess access = new FileAccess((mode & 0400) != 0, (mode & 0200) != 0, (mode & 0100) != 0);
        FileOwner owner = new FileOwner(Integer.parseInt(fields[6]), fields[7]);
        String type = fields[0];

        if (type.equals("directory")) {
            return new FolderItem(name, parent, access, owner, FileKind.DIRECTORY, 0, modified, accessed, changed);
        }
        if (type.equals("symbolic link")) {
            FileItem target = null;
            // The target is parsed with resolveLink set to false, so no second readlink runs.
            if (resolveLink) {
                String targetPath = run(new Command("readlink", "-f " + quote(path))).trim();
                if (targetPath.length() > 0) {
                    try {
                        target = toItem(run(new Command("stat", "-c " + STAT_FORMAT + " " + quote(targetPath))).trim(),
                                false);
                    } catch (ShellCommandException e) {
                        // A dangling link keeps no target.
                    }
                }
            }
            return new ShortcutItem(name, parent, access, owner, size, modified, accessed, changed, target);
        }
        // The prefix match covers both "regular file" and "regular empty file".
        FileKind kind = type.startsWith("regular") ? FileKind.FILE : FileKind.OTHER;
        return new FileItem(name, parent, access, owner, kind, size, modified, accessed, changed);
    }

    /**
     * Runs the command through su and returns what it wrote to its output.
     *
     * @throws ShellCommandException when the command ends with an error
     */
    protected String run(Command command) {
        // The whole line is passed to su -c as one string, so callers must already have quoted the
        // arguments.
        String line = command.getCommand() + " " + command.getArguments();
        final Process process;
        try {
            process = new ProcessBuilder(this.su, "-c", line).start();
        } catch (IOException e) {
            throw new ShellUnavailableException("Can't start " + this.su);
        }
        try {
            final ByteArrayOutputStream error = new ByteArrayOutputStream();
            // stderr is drained on its own thread while stdout is read here, so a full pipe on
            // either stream can't stall the process.
            Thread errorReader = new Thread() {
                @Override
                public void run() {
                    try {
                        copy(process.getErrorStream(), error);
                    } catch (IOException e) {
                        // The error text is only used for the message.
                    }
                }
            };
            errorReader.start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            copy(process.getInputStream(), output);
            // Waits only after stdout reaches its end. join makes sure the error text is complete
            // before it is used in the message.
            int exitCode = process.waitFor();
            errorReader.join();
            if (exitCode != 0) {
                throw new ShellCommandException(line + ": " + error.toString("UTF-8").trim());
            }
            return output.toString("UTF-8");
        } catch (IOException e) {
            throw new ReadException("Can't read the output of " + line, e);
        } catch (InterruptedException e) {
            // Stops the child process so it does not keep running after the interrupted read.
            process.destroy();
            throw new ReadException("Interrupted: " + line, e);
        }
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Closes the stream once it has been read to the end.
        in.close();
    }

    /**
     * Puts text in single quotes for the shell.
     */
    private static String quote(String text) {
        // Each ' becomes '\'' (close the quote, an escaped quote, reopen the quote). For example,
        // it's becomes 'it'\''s'.
        return "'" + text.replace("'", "'\\''") + "'";
    }
}
