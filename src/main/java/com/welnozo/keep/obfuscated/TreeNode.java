/*
 * Node that holds NodeHandler children, attaches to and detaches from a handler, and reports its
 * root.
 */
package com.welnozo.keep.obfuscated;

public interface TreeNode {

    boolean hasChildren();

    boolean addChild(NodeHandler handler);

    boolean removeChild(NodeHandler handler);

    boolean containsChild(NodeHandler handler);

    void attachTo(NodeHandler handler);

    TreeNode getRoot();

    void detach(NodeHandler handler);
}
