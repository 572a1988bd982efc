package d.a.a.e;

import net.lingala.zip4j.model.ZipParameters;

/**
 * Stands for zip4j's ZipParameters (net.lingala.zip4j.model.ZipParameters) under the short names
 * the code calls.
 */
public class p extends ZipParameters {

    /** setCompressionMethod */
    public void oX(int compressionMethod) {
        setCompressionMethod(compressionMethod);
    }

    /** setCompressionLevel */
    public void pu(int compressionLevel) {
        setCompressionLevel(compressionLevel);
    }

    /** setDefaultFolderPath */
    public void jw(String defaultFolderPath) {
        setDefaultFolderPath(defaultFolderPath);
    }

    /** setEncryptFiles */
    public void eH(boolean encryptFiles) {
        setEncryptFiles(encryptFiles);
    }

    /** setEncryptionMethod */
    public void pq(int encryptionMethod) {
        setEncryptionMethod(encryptionMethod);
    }
}
