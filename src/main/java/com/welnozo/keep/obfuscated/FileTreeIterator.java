/*
 * One directory's step in a file tree walk. computeNext yields the directory itself first. On the
 * second call it lists the entries, then hands them out one per call and returns null when none
 * remain. At each state change the walker's callback is only null-checked through getClass, and
 * nothing is taken from it.
 */
package com.welnozo.keep.obfuscated;

import java.io.File;

public final class FileTreeIterator extends FileNode {
    /**
     * Set once the directory itself has been returned.
     */
    public boolean rootVisited;
    public File[] children;
    public int index;
    public final FileTreeWalker walker;

    public FileTreeIterator(FileTreeWalker walker, File file) {
        super(file);
        this.walker = walker;
    }

    // Returns the directory itself first, then each of its entries in turn.
    @Override
    public final File computeNext() {
        FileTreeWalker walker = this.walker;
        if (!this.rootVisited) {
            walker.callback.getClass();
            this.rootVisited = true;
            return this.file;
        }
        File[] fileArr = this.children;
        // Once every entry has been handed out, each further call returns null.
        if (fileArr != null && this.index >= fileArr.length) {
            walker.callback.getClass();
            return null;
        }
        if (fileArr == null) {
            File[] listFiles = this.file.listFiles();
            this.children = listFiles;
            // A null listing, as File.listFiles gives for a non-directory or an I/O error, is
            // treated the same as an empty one.
            if (listFiles == null) {
                walker.callback.getClass();
            }
            File[] fileArr2 = this.children;
            if (fileArr2 == null || fileArr2.length == 0) {
                walker.callback.getClass();
                return null;
            }
        }
        File[] fileArr3 = this.children;
        Intrinsics.checkNotNull(fileArr3);
        // Post-increment: with three entries, calls two to four return indices 0, 1 and 2.
        int i = this.index;
        this.index = i + 1;
        return fileArr3[i];
    }
}
