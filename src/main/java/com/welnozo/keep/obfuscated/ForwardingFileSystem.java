/*
 * FileSystem that passes each call to a BaseFileSystem delegate, adding steps of its own in three
 * places. list copies the delegate's entries into a new list and sorts it. metadataOrNull builds a
 * new metadata object when the result carries a symlink target. sink first creates any missing
 * parent directories, top-down, before asking the delegate for the sink, and rethrows anything
 * thrown there unchanged through sneakyThrow.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ForwardingFileSystem extends FileSystem {
    public final BaseFileSystem delegate;

    public ForwardingFileSystem(BaseFileSystem delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final void delete(Path2 path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.delegate.delete(path);
    }

    @Override
    public final List list(Path2 dir) {
        Intrinsics.checkNotNullParameter(dir, "dir");
        Iterable iterable = this.delegate.list(dir);
        ArrayList destination = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Path2 path2 = (Path2) it.next();
            Intrinsics.checkNotNullParameter(path2, "path");
            destination.add(path2);
        }
        // Sorting a fresh copy leaves the delegate's iterable untouched and gives callers a sorted
        // list.
        ListSorting.sort(destination);
        return destination;
    }

    @Override
    public final FileMetadata metadataOrNull(Path2 path) {
        Intrinsics.checkNotNullParameter(path, "path");
        FileMetadata metadata = this.delegate.metadataOrNull(path);
        // Null from the delegate is passed through. Metadata without a symlink target is returned
        // as is.
        if (metadata == null) {
            return null;
        }
        Path2 path2 = metadata.symlinkTarget;
        if (path2 == null) {
            return metadata;
        }
        Map extras = metadata.extras;
        Intrinsics.checkNotNullParameter(extras, "extras");
        // Returns a new object with the same field values and the same extras map.
        return new FileMetadata(metadata.isRegularFile, metadata.isDirectory, path2, metadata.size, metadata.createdAtMillis, metadata.lastModifiedAtMillis, metadata.lastAccessedAtMillis, extras);
    }

    @Override
    public final FileHandle openReadOnly(Path2 file) {
        return this.delegate.openReadOnly(file);
    }

    @Override
    public final ByteSink sink(Path2 file) {
        try {
            Path2 parentDir = file.parent();
            if (parentDir != null) {
                DequeBuffer arrayDeque = new DequeBuffer();
                Path2 parentDir2 = parentDir;
                // Walks up from the parent until an existing directory or the root, adding each
                // missing ancestor with addFirst. For a/b/c/file where only a exists, it adds
                // a/b/c and then a/b, so the loop below can create them from the top down.
                while (parentDir2 != null && !exists(parentDir2)) {
                    arrayDeque.addFirst(parentDir2);
                    parentDir2 = parentDir2.parent();
                }
                Iterator it = arrayDeque.iterator();
                while (it.hasNext()) {
                    Path2 dir = (Path2) it.next();
                    Intrinsics.checkNotNullParameter(dir, "dir");
                    BaseFileSystem fileSystem = this.delegate;
                    fileSystem.getClass();
                    // mkdir returns false both on failure and when the directory already exists. A
                    // false result therefore only throws if metadata shows no directory at that
                    // path, for example when a file occupies it.
                    if (!dir.toFile().mkdir()) {
                        FileMetadata metadata = fileSystem.metadataOrNull(dir);
                        if (metadata == null || !metadata.isDirectory) {
                            throw new IOException("failed to create directory: " + dir);
                        }
                    }
                }
            }
            return this.delegate.sink(file);
        } catch (Throwable thrown) {
            // Any throwable, including the IOException above, propagates as is rather than
            // wrapped, although sink declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ByteSource source(Path2 file) {
        Intrinsics.checkNotNullParameter(file, "file");
        return this.delegate.source(file);
    }

    public final void atomicMove(Path2 source, Path2 target) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
        this.delegate.atomicMove(source, target);
    }

    @Override
    public final String toString() {
        return ClassRefs.of(ForwardingFileSystem.class).simpleName() + '(' + this.delegate + ')';
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
