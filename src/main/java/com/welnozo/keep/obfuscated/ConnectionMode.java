/*
 * Four fixed modes, told apart by kind, each answering whether it accepts a given int resource
 * code.
 */
package com.welnozo.keep.obfuscated;

public final class ConnectionMode {
    public static final ConnectionMode FIRST;
    public static final ConnectionMode SECOND;
    public static final ConnectionMode THIRD;
    public static final ConnectionMode FOURTH;
    public final int kind;

    static {
        FIRST = new ConnectionMode(0);
        SECOND = new ConnectionMode(1);
        THIRD = new ConnectionMode(2);
        FOURTH = new ConnectionMode(3);
    }

    public ConnectionMode(int i) {
        this.kind = i;
    }

    /**
     * Kind 0, kind 3 and any other unlisted kind accept only 2, kind 1 accepts nothing, and kind 2
     * accepts everything except 3 and 5; for example, kind 2 with 4 returns true, while with 5 it
     * returns false.
     */
    public final boolean accepts(int resource) {
        switch (this.kind) {
            case 0:
                if (resource == 2) {
                    return true;
                }
                return false;
            case 1:
                return false;
            case 2:
                if (resource != 3 && resource != 5) {
                    return true;
                }
                return false;
            default:
                if (resource == 2) {
                    return true;
                }
                return false;
        }
    }
}
