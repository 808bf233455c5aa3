package com.welnozo.keep.obfuscated;

import java.io.File;
import java.util.ArrayDeque;

/**
 * Iterator over a {@link File} tree, keeping a stack of nodes for the directories being walked.
 */
public final class FileTreeIterator2 extends AbstractIterator {

    public final TraversalSequence options;

    public final ArrayDeque stack;

    public FileTreeIterator2(final TraversalSequence options) {
        super();
        this.stack = new ArrayDeque<>();
        this.options = options;
        final File root = (File) options.source;
        // A root that is neither a directory nor a file, such as a missing path, ends iteration
        // before the first computeNext.
        if (root.isDirectory()) {
            stack.push(createNode(root));
        } else if (root.isFile()) {
            stack.push(new LeafFileNode(root));
        } else {
            this.state = IteratorState.Done;
        }
    }

    /**
     * Creates the {@link FileNode} for the directory {@code file}, chosen by the traversal
     * direction of {@link #options}.
     *
     * @param file the directory for which to return a {@link FileNode}.
     * @return the node walking {@code file}.
     */
    public final FileNode createNode(File file) {
        FileNode node;
        switch (((TraversalDirection) options.strategy).ordinal()) {
            case 0:
                node = new FileTreeIterator(this, file);
                break;
            case 1:
                node = new FileNodeVariantB(this, file);
                break;
            default:
                // Only ordinals 0 and 1 are handled; any other direction throws.
                throw new IllegalEnumException(0);
        }
        return node;
    }

    @Override
    public final void computeNext() {
        FileHolder top;
        File next;
        while (true) {
            top = (FileHolder) stack.peek();
            if (top == null) {
                next = null;
                break;
            }
            next = top.getFile();
            // A node that returns null is exhausted and is dropped, which resumes its parent node.
            if (next == null) {
                stack.pop();
                continue;
            }
            // The loop stops on the node's own directory, a non-directory, or a full stack.
            // Otherwise it descends by pushing a node for the subdirectory.
            if (next.equals(top.file) || !next.isDirectory() || stack.size() >= Integer.MAX_VALUE) {
                break;
            }
            stack.push(createNode(next));
        }

        if (next != null) {
            this.nextValue = next;
            this.state = IteratorState.Ready;
        } else {
            this.state = IteratorState.Done;
        }
    }
}
