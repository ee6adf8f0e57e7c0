/*
 * Supplies the file attribute requested through the PermissionSupplier interface of
 * TempFileCreator.JavaNioCreator. The type is fixed when the object is built, so a given instance
 * either always returns the POSIX permission attribute or always throws.
 */
package com.google.common.io;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;

import unnamed.PermissionSets;

public final class PosixPermissionSupplier implements TempFileCreator.JavaNioCreator.PermissionSupplier {
    public final int type;

    public PosixPermissionSupplier(int type) {
        this.type = type;
    }

    // 0 supplies POSIX permissions; any other value means the file system is not supported.
    @Override
    public final FileAttribute get() throws IOException {
        switch (type) {
            case 0:
                return PosixFilePermissions.asFileAttribute(PermissionSets.posixPermissions());
            default:
                throw new IOException("unrecognized FileSystem type " + FileSystems.getDefault());
        }
    }
}
