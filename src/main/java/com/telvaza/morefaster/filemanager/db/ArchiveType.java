package com.telvaza.morefaster.filemanager.db;

/**
 * Archive and compression kinds keyed by file-name extension. isArchive is true for multi-entry
 * containers (tar, zip, rar and compressed tars) and false for single-file compressors such as gz
 * or xz.
 */
public enum  ArchiveType {
    /**
     * This type represents an archive of tar type (eg., backup.tar)
     * extension tar
     */
    A_UNTAR("tar", true),

    /**
     * This type represents an zip archive (eg., Archive.zip)
     * extension zip
     */
    A_UNZIP("zip", true),

    /**
     * This type represents an compressed archive of tar type (eg., backup.tar.gz)
     * extension tar.gz
     */
    AC_GUNZIP("tar.gz", true),

    /**
     * This type represents an compressed archive of tar type (eg., backup.tgz)
     * extension .tgz
     */
    AC_GUNZIP2("tgz", true),

    /**
     * This type represents an compressed archive of tar type (eg., Archive.tar.bz2)
     * extension tar.bz2
     */
    AC_BUNZIP("tar.bz2", true),

    /**
     * This type represents an compressed archive of tar type by LZMA (eg., Archive.tar.lzma)
     * extension tar.lzma
     */
    AC_UNLZMA("tar.lzma", true),

    /**
     * This type represents an gzip type archive (eg., index.html.gz)
     * extension gz
     */
    C_GUNZIP("gz", false),

    /**
     * This type represents an bzip2 type archive (eg., index.bz2)
     * extension bz2
     */
    C_BUNZIP("bz2", false),

    /**
     * This type represents an archive compressed with LZMA (eg., index.html.lzma)
     * extension lzma
     */
    C_UNLZMA("lzma", false),

    /**
     * This type represents an archive compressed with the UNIX
     * compress program (eg., index.html.Z)
     * extension Z
     */
    C_UNCOMPRESS("Z", false),

    /**
     * This type represents an archive compressed with xz
     * (eg., index.html.xz)
     * extension xz
     */
    C_UNXZ("xz", false),

    /**
     * This type represents an RAR archive (eg., Archive.rar)
     * extension rar
     */
    C_UNRAR("rar", true);

    /**
     * Extension without a leading dot. A name ending in ".tar.gz" matches both "tar.gz" and "gz",
     * so which constant wins depends on the order in which a caller checks them. "Z" is upper
     * case.
     */
    public final String extension;
    public final boolean isArchive;

    ArchiveType(String extension, boolean isArchive) {
        this.extension = extension;
        this.isArchive = isArchive;
    }

}
