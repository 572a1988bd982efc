/*
 * Keeps two in-memory maps between string ids and slash-separated paths, giving a path the next
 * counter value the first time a listing, lookup or change touches it, and writes the maps back
 * through a temporary file that then replaces the old one. Lookups, listings and the create,
 * rename, delete, move and copy methods act on the disk under the store's lock and then rewrite or
 * drop the affected path prefixes, so the ids follow renamed and moved subtrees. An upload starts
 * with startUpload, which reserves an id and a token. It then either finishes at once through
 * uploadByCopy, when a stored file matches the fingerprint and size, or takes a preallocated part
 * file from partial, which must be called before writeChip. writeChip merges the written byte
 * ranges, and once they cover the size, place moves the file into its folder under the reserved
 * id.
 */
package drive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * The storage half of the replacement drive server (see DriveServer): the files and folders of the
 * drive are the real files and folders under one directory of this machine, and each of them has
 * a numeric id. The ids are kept in .drive/ids.properties under that directory, and chips of
 * unfinished uploads in .drive/uploads/; the .drive folder itself is never listed.
 */
public class DriveStore {

    /** Where the ids and the unfinished uploads are kept, at the top of the drive's directory. */
    static final String META = ".drive";

    /** A failed operation, with the errorCode the client gets. */
    public static class DriveException extends Exception {
        final int code;

        DriveException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int BAD_PARAMETER = 100001;
    static final int BAD_FORMAT = 100007;
    static final int SERVER_ERROR = 100008;
    static final int NOT_FOUND = 300002;
    static final int ILLEGAL = 300003;
    static final int NESTED = 300006;
    static final int NAME_EXISTS = 300007;
    static final int EMPTY_TREE = 300019;

    private final File root;
    private final File idsFile;
    private final File uploadsDir;
    private final Map<String, String> idToPath = new HashMap<String, String>();
    private final Map<String, String> pathToId = new HashMap<String, String>();
    private String rootId;
    private long nextId;
    /** Ids were given since the last save. */
    private boolean dirty;

    /** Upload tokens handed out by upload/multi: where each file goes. */
    private final Map<String, Upload> uploads = new HashMap<String, Upload>();
    /** Chips received so far, by the client's fingerprint and size of the file. */
    private final Map<String, Partial> partials = new HashMap<String, Partial>();

    static class Upload {
        String pid;
        String name;
        String fid;
        Partial partial;
    }

    static class Partial {
        String key;
        long size;
        File data;
        /** Received byte ranges, [start, end) each, sorted and merged. */
        List<long[]> ranges = new ArrayList<long[]>();

        synchronized long received() {
            long sum = 0;
            for (long[] r : ranges) {
                sum += r[1] - r[0];
            }
            return sum;
        }

        synchronized boolean covers(long start, long end) {
            for (long[] r : ranges) {
                if (r[0] <= start && end <= r[1]) {
                    return true;
                }
            }
            return start >= end;
        }

        synchronized void add(long start, long end) {
            if (start >= end) {
                return;
            }
            ranges.add(new long[] {start, end});
            Collections.sort(ranges, (a, b) -> Long.compare(a[0], b[0]));
            List<long[]> merged = new ArrayList<long[]>();
            for (long[] r : ranges) {
                long[] last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
                if (last != null && r[0] <= last[1]) {
                    last[1] = Math.max(last[1], r[1]);
                } else {
                    merged.add(new long[] {r[0], r[1]});
                }
            }
            ranges = merged;
        }
    }

    /** One stored file or folder as the replies show it. */
    public static class Entry {
        public final String id;
        public final String parentId;
        public final File file;
        /** Path below the drive's directory with "/" separators, "" for the root. */
        public final String path;

        Entry(String id, String parentId, File file, String path) {
            this.id = id;
            this.parentId = parentId;
            this.file = file;
            this.path = path;
        }

        public String name() {
            return file.getName();
        }

        public boolean isFolder() {
            return file.isDirectory();
        }

        public long size() {
            return file.isDirectory() ? 0 : file.length();
        }

        public long modified() {
            return file.lastModified();
        }

        public long created() {
            try {
                return Files.readAttributes(file.toPath(), BasicFileAttributes.class).creationTime().toMillis();
            } catch (IOException e) {
                return file.lastModified();
            }
        }
    }

    public DriveStore(File root) throws IOException {
        this.root = root.getCanonicalFile();
        File meta = new File(this.root, META);
        this.idsFile = new File(meta, "ids.properties");
        this.uploadsDir = new File(meta, "uploads");
        if (!uploadsDir.isDirectory() && !uploadsDir.mkdirs()) {
            throw new IOException("cannot create " + uploadsDir);
        }
        load();
    }

    public File getRoot() {
        return root;
    }

    public synchronized String getRootId() {
        return rootId;
    }

    private void load() throws IOException {
        Properties props = new Properties();
        if (idsFile.isFile()) {
            InputStream in = new FileInputStream(idsFile);
            try {
                props.load(in);
            } finally {
                in.close();
            }
        }
        rootId = props.getProperty("root", "1");
        nextId = Long.parseLong(props.getProperty("next", "2"));
        for (String key : props.stringPropertyNames()) {
            if (key.startsWith("id.")) {
                String id = key.substring(3);
                String path = props.getProperty(key);
                idToPath.put(id, path);
                pathToId.put(path, id);
            }
        }
        idToPath.put(rootId, "");
        pathToId.put("", rootId);
        save();
    }

    private void save() throws IOException {
        Properties props = new Properties();
        props.setProperty("root", rootId);
        props.setProperty("next", String.valueOf(nextId));
        for (Map.Entry<String, String> e : idToPath.entrySet()) {
            if (!e.getKey().equals(rootId)) {
                props.setProperty("id." + e.getKey(), e.getValue());
            }
        }
        File tmp = new File(idsFile.getPath() + ".tmp");
        OutputStream out = new FileOutputStream(tmp);
        try {
            props.store(out, "drive ids: id.<id> = path below the drive's folder");
        } finally {
            out.close();
        }
        Files.move(tmp.toPath(), idsFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        dirty = false;
    }

    private File fileOf(String path) {
        return path.isEmpty() ? root : new File(root, path.replace('/', File.separatorChar));
    }

    private static String parentPath(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    private static String child(String parent, String name) {
        return parent.isEmpty() ? name : parent + "/" + name;
    }

    /** The id of a path, given a new one when it has none yet. */
    private String idOf(String path) {
        String id = pathToId.get(path);
        if (id == null) {
            id = String.valueOf(nextId++);
            pathToId.put(path, id);
            idToPath.put(id, path);
            dirty = true;
        }
        return id;
    }

    private Entry entryOf(String path) {
        String id = idOf(path);
        String parentId = path.isEmpty() ? "0" : idOf(parentPath(path));
        return new Entry(id, parentId, fileOf(path), path);
    }

    private void forget(String path) {
        Iterator<Map.Entry<String, String>> it = pathToId.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            String p = e.getKey();
            if (p.equals(path) || p.startsWith(path + "/")) {
                idToPath.remove(e.getValue());
                it.remove();
            }
        }
    }

    /** Moves the ids of a path and all below it to a new path. */
    private void repath(String from, String to) {
        Map<String, String> moved = new HashMap<String, String>();
        Iterator<Map.Entry<String, String>> it = pathToId.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            String p = e.getKey();
            if (p.equals(from) || p.startsWith(from + "/")) {
                moved.put(to + p.substring(from.length()), e.getValue());
                it.remove();
            }
        }
        for (Map.Entry<String, String> e : moved.entrySet()) {
            pathToId.put(e.getKey(), e.getValue());
            idToPath.put(e.getValue(), e.getKey());
        }
    }

    /** The entry of an id ("0" is the root), or a NOT_FOUND failure. */
    public synchronized Entry get(String id) throws DriveException {
        if (id == null || id.isEmpty()) {
            throw new DriveException(BAD_PARAMETER, "missing id");
        }
        String path = "0".equals(id) ? "" : idToPath.get(id);
        if (path == null || !fileOf(path).exists()) {
            if (path != null) {
                forget(path);
            }
            throw new DriveException(NOT_FOUND, "no file or folder with id " + id);
        }
        return entryOf(path);
    }

    private Entry folder(String id) throws DriveException {
        Entry entry = get(id);
        if (!entry.isFolder()) {
            throw new DriveException(ILLEGAL, entry.name() + " is not a folder");
        }
        return entry;
    }

    /** The folders from the root down to this one, the root first. */
    public synchronized List<Entry> pathOf(Entry entry) {
        List<Entry> path = new ArrayList<Entry>();
        String p = entry.path;
        while (true) {
            path.add(0, entryOf(p));
            if (p.isEmpty()) {
                break;
            }
            p = parentPath(p);
        }
        return path;
    }

    public synchronized List<Entry> children(String folderId) throws DriveException {
        Entry folder = folder(folderId);
        List<Entry> list = new ArrayList<Entry>();
        String[] names = folder.file.list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                if (folder.path.isEmpty() && name.equals(META)) {
                    continue;
                }
                list.add(entryOf(child(folder.path, name)));
            }
        }
        saveQuietly();
        return list;
    }

    /** Every file and folder below a folder, at any depth. */
    public synchronized List<Entry> tree(Entry folder) {
        List<Entry> list = new ArrayList<Entry>();
        walk(folder.path, list);
        saveQuietly();
        return list;
    }

    private void walk(String path, List<Entry> list) {
        String[] names = fileOf(path).list();
        if (names == null) {
            return;
        }
        Arrays.sort(names);
        for (String name : names) {
            if (path.isEmpty() && name.equals(META)) {
                continue;
            }
            String p = child(path, name);
            list.add(entryOf(p));
            if (fileOf(p).isDirectory()) {
                walk(p, list);
            }
        }
    }

    public synchronized List<Entry> search(String keyword) {
        List<Entry> all = new ArrayList<Entry>();
        walk("", all);
        saveQuietly();
        List<Entry> found = new ArrayList<Entry>();
        String kw = keyword.toLowerCase();
        for (Entry e : all) {
            if (e.name().toLowerCase().contains(kw)) {
                found.add(e);
            }
        }
        return found;
    }

    private void saveQuietly() {
        if (!dirty) {
            return;
        }
        try {
            save();
        } catch (IOException e) {
            // the ids are saved again with the next change
        }
    }

    private static void checkName(String name) throws DriveException {
        if (name == null || name.trim().isEmpty()) {
            throw new DriveException(BAD_PARAMETER, "missing name");
        }
        if (name.contains("/") || name.contains("\\") || name.contains("\0") || name.equals(".")
                || name.equals("..")) {
            throw new DriveException(BAD_FORMAT, "bad name " + name);
        }
    }

    /** A name free in the folder: the name itself, else "name(1).ext", "name(2).ext" ... */
    private static String freeName(File folder, String name, boolean isFolder) {
        if (!new File(folder, name).exists()) {
            return name;
        }
        int dot = isFolder ? -1 : name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; ; n++) {
            String candidate = base + "(" + n + ")" + ext;
            if (!new File(folder, candidate).exists()) {
                return candidate;
            }
        }
    }

    public synchronized Entry createFolder(String parentId, String name) throws DriveException, IOException {
        checkName(name);
        Entry parent = folder(parentId);
        String path = child(parent.path, name);
        if (fileOf(path).exists()) {
            throw new DriveException(NAME_EXISTS, name + " exists");
        }
        if (!fileOf(path).mkdir()) {
            throw new IOException("cannot create " + path);
        }
        Entry entry = entryOf(path);
        save();
        return entry;
    }

    public synchronized Entry rename(String id, String name) throws DriveException, IOException {
        checkName(name);
        Entry entry = get(id);
        if (entry.path.isEmpty()) {
            throw new DriveException(ILLEGAL, "the root keeps its name");
        }
        if (entry.name().equals(name)) {
            return entry;
        }
        String path = child(parentPath(entry.path), name);
        if (fileOf(path).exists()) {
            throw new DriveException(NAME_EXISTS, name + " exists");
        }
        Files.move(entry.file.toPath(), fileOf(path).toPath());
        repath(entry.path, path);
        save();
        return entryOf(path);
    }

    public synchronized void delete(List<String> ids) throws DriveException, IOException {
        List<Entry> entries = resolveAll(ids);
        for (Entry entry : entries) {
            if (entry.file.exists()) {
                deleteTree(entry.file);
                forget(entry.path);
            }
        }
        save();
    }

    private List<Entry> resolveAll(List<String> ids) throws DriveException {
        if (ids.isEmpty()) {
            throw new DriveException(BAD_PARAMETER, "missing fid");
        }
        List<Entry> entries = new ArrayList<Entry>();
        for (String id : ids) {
            Entry entry = get(id);
            if (entry.path.isEmpty()) {
                throw new DriveException(ILLEGAL, "the root cannot be moved, copied or deleted");
            }
            entries.add(entry);
        }
        return entries;
    }

    private static void deleteTree(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null && !Files.isSymbolicLink(file.toPath())) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        Files.deleteIfExists(file.toPath());
    }

    /** Moves (or copies) the items into a folder; a name taken there gets a number added. */
    public synchronized void transfer(List<String> ids, String targetId, boolean copy) throws DriveException, IOException {
        Entry target = folder(targetId);
        List<Entry> entries = resolveAll(ids);
        for (Entry entry : entries) {
            if (entry.isFolder() && (target.path.equals(entry.path) || target.path.startsWith(entry.path + "/"))) {
                throw new DriveException(NESTED, "a folder cannot go into itself");
            }
        }
        for (Entry entry : entries) {
            if (!copy && parentPath(entry.path).equals(target.path)) {
                continue;
            }
            String name = freeName(target.file, entry.name(), entry.isFolder());
            String path = child(target.path, name);
            if (copy) {
                copyTree(entry.file, fileOf(path));
            } else {
                Files.move(entry.file.toPath(), fileOf(path).toPath());
                repath(entry.path, path);
            }
            idOf(path);
        }
        save();
    }

    private static void copyTree(File from, File to) throws IOException {
        if (from.isDirectory()) {
            if (!to.mkdir()) {
                throw new IOException("cannot create " + to);
            }
            String[] names = from.list();
            if (names != null) {
                for (String name : names) {
                    copyTree(new File(from, name), new File(to, name));
                }
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        }
    }

    // ---- uploads ----

    /** Reserves the id of a file to come into a folder and returns its upload token. */
    public synchronized String[] startUpload(String parentId, String name) throws DriveException {
        checkName(name);
        folder(parentId);
        Upload upload = new Upload();
        upload.pid = parentId;
        upload.name = name;
        upload.fid = String.valueOf(nextId++);
        dirty = true;
        saveQuietly();
        String token = UUID.randomUUID().toString().replace("-", "");
        uploads.put(token, upload);
        return new String[] {upload.fid, token};
    }

    public synchronized Upload upload(String token) {
        return token == null ? null : uploads.get(token);
    }

    /**
     * Looks for a stored file with the client's fingerprint and size; when there is one, the
     * upload is done at once by a copy of it, and true is returned.
     */
    public synchronized boolean uploadByCopy(String token, String fingerprint, long size) throws DriveException, IOException {
        Upload upload = uploads.get(token);
        List<Entry> all = new ArrayList<Entry>();
        walk("", all);
        for (Entry e : all) {
            if (!e.isFolder() && e.size() == size && fingerprint.equalsIgnoreCase(fingerprint(e.file))) {
                File tmp = new File(uploadsDir, token + ".copy");
                Files.copy(e.file.toPath(), tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                place(token, upload, tmp);
                return true;
            }
        }
        return false;
    }

    /** The chips received so far of this file, kept across tokens so that an upload can resume. */
    public synchronized Partial partial(String token, String fingerprint, long size) throws IOException {
        String key = fingerprint.replaceAll("[^0-9A-Za-z]", "") + "_" + size;
        Partial partial = partials.get(key);
        if (partial == null || !partial.data.isFile()) {
            partial = new Partial();
            partial.key = key;
            partial.size = size;
            partial.data = new File(uploadsDir, key + ".part");
            RandomAccessFile raf = new RandomAccessFile(partial.data, "rw");
            try {
                raf.setLength(size);
            } finally {
                raf.close();
            }
            partials.put(key, partial);
        }
        uploads.get(token).partial = partial;
        return partial;
    }

    /** Writes one chip; returns true when it was the last missing one and the file now stands. */
    public boolean writeChip(String token, Upload upload, long start, byte[] bytes) throws DriveException, IOException {
        Partial partial = upload.partial;
        synchronized (this) {
            if (partials.get(partial.key) != partial) {
                throw new DriveException(ILLEGAL, "this upload is over");
            }
        }
        synchronized (partial) {
            RandomAccessFile raf = new RandomAccessFile(partial.data, "rw");
            try {
                raf.seek(start);
                raf.write(bytes);
            } finally {
                raf.close();
            }
            partial.add(start, start + bytes.length);
            if (partial.received() < partial.size && partial.size > 0) {
                return false;
            }
        }
        synchronized (this) {
            if (uploads.get(token) != upload) {
                return true;
            }
            partials.remove(partial.key);
            place(token, upload, partial.data);
        }
        return true;
    }

    /** Puts a finished upload into its folder under the reserved id. */
    private void place(String token, Upload upload, File data) throws DriveException, IOException {
        uploads.remove(token);
        Entry parent = folder(upload.pid);
        String path = child(parent.path, freeName(parent.file, upload.name, false));
        Files.move(data.toPath(), fileOf(path).toPath());
        pathToId.put(path, upload.fid);
        idToPath.put(upload.fid, path);
        save();
    }

    /**
     * The client's file fingerprint (upload.FileFingerprint): SHA-1 of the whole file up to 512
     * KiB; above that, of 64 KiB read at each eighth of the file followed by the decimal size.
     */
    static String fingerprint(File file) throws IOException {
        MessageDigest digester;
        try {
            digester = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        long length = file.length();
        if (length > 512 * 1024) {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            try {
                byte[] block = new byte[64 * 1024];
                long blockLength = length % 8 != 0 ? length / 8 + 1 : length / 8;
                for (int i = 0; i < 8; i++) {
                    raf.seek(i * blockLength);
                    int sumRead = 0;
                    int len;
                    while (sumRead < block.length && (len = raf.read(block)) > 0) {
                        digester.update(block, 0, len);
                        sumRead += len;
                    }
                }
            } finally {
                raf.close();
            }
            digester.update(String.valueOf(length).getBytes("UTF-8"));
        } else {
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[64 * 1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    digester.update(buf, 0, len);
                }
            } finally {
                in.close();
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digester.digest()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
