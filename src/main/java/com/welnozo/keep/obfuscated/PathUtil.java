/*
 * Path helpers that work on byte strings and accept both slash and backslash separators.
 * rootLength measures a path's root prefix. resolve joins a relative child onto a parent, or
 * returns an absolute child as is. normalize rebuilds a path from a buffer, keeping its root,
 * dropping empty and "." segments and folding ".." when asked. rootSlash and separatorOf pick the
 * separator, falling back to Path2.DIRECTORY_SEPARATOR.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;

public abstract class PathUtil {

    public static final ByteString SLASH;

    public static final ByteString BACKSLASH;

    /**
     * Both separators, searched together with indexOfAny to find where a segment ends.
     */
    public static final ByteString SLASH_CHARS;

    public static final ByteString DOT;

    public static final ByteString DOT_DOT;

    static {
        ByteString empty = ByteString.EMPTY;
        SLASH = ByteStringFactory.encodeUtf8("/");
        BACKSLASH = ByteStringFactory.encodeUtf8("\\");
        SLASH_CHARS = ByteStringFactory.encodeUtf8("/\\");
        DOT = ByteStringFactory.encodeUtf8(".");
        DOT_DOT = ByteStringFactory.encodeUtf8("..");
    }

    /**
     * Returns the root length, or -1 for an empty or relative path; bytes 47, 92 and 58 are '/',
     * '\' and ':'. For example "/a" gives 1, "C:\a" gives 3 and "\\srv\a" gives 5.
     */
    public static final int rootLength(Path2 filePath) {
        int length;
        if (filePath.bytes.size() == 0) {
            length = -1;
        } else {
            ByteString path = filePath.bytes;
            if (path.getByte(0) == 47) {
                length = 1;
            } else if (path.getByte(0) == 92) {
                if (path.size() > 2 && path.getByte(1) == 92) {
                    ByteString other = BACKSLASH;

                    Intrinsics.checkNotNullParameter(other, "other");
                    // The search starts at index 2, past the two leading backslashes; if no
                    // further backslash follows, the whole path counts as root.
                    int uncRootEnd = path.indexOf(2, other.data);
                    length = uncRootEnd == -1 ? path.size() : uncRootEnd;
                } else {
                    length = 1;
                }
            } else if (path.size() > 2
                && path.getByte(1) == 58
                && path.getByte(2) == 92) {
                char c = (char) path.getByte(0);
                // '{' and '[' follow 'z' and 'Z', so only ASCII letters pass; "1:\x" yields -1.
                if ('a' <= c && c < '{' || 'A' <= c && c < '[') {
                    length = 3;
                } else {
                    length = -1;
                }
            } else {
                length = -1;
            }
        }
        return length;
    }

    public static final Path2 resolve(Path2 parent, Path2 child, boolean normalize) {
        Intrinsics.checkNotNullParameter(parent, "<this>");
        Intrinsics.checkNotNullParameter(child, "child");
        // An absolute child, or one with a volume name, replaces the parent entirely.
        if (rootLength(child) != -1 || child.getVolumeName() != null) {
            return child;
        } else {
            // The parent's separator wins, then the child's, then the platform default. A
            // separator is written only after a nonempty parent, so an empty parent with child "c"
            // yields just "c".
            ByteString separatorByte = rootSlash(parent);
            if (separatorByte == null && (separatorByte = rootSlash(child)) == null) {
                separatorByte = separatorOf(Path2.DIRECTORY_SEPARATOR);
            }

            Buffer2 buffer = new Buffer2();
            buffer.writeByteString(parent.bytes);
            if (buffer.size > 0L) {
                buffer.writeByteString(separatorByte);
            }

            buffer.writeByteString(child.bytes);
            return normalize(buffer, normalize);
        }
    }

    public static final ByteString rootSlash(Path2 path) {
        ByteString slash;
        // SLASH is tested first, so it is chosen whenever both tests pass; null sends the caller
        // to its fallback.
        if (ByteString.compareBytes(path.bytes, SLASH) != -1) {
            slash = SLASH;
        } else if (ByteString.compareBytes(path.bytes, BACKSLASH) != -1) {
            slash = BACKSLASH;
        } else {
            slash = null;
        }

        return slash;
    }

    /**
     * The outer loop consumes leading separators, counting them in segmentCount and taking the
     * first one as the separator; "//x" counts 2.
     */
    public static final Path2 normalize(Buffer2 source, boolean normalize) {
        Buffer2 result = new Buffer2();
        ByteString separator = null;
        int segmentCount = 0;

        while (true) {
            if (!source.startsWith(0L, SLASH)) {
                ByteString backslash = BACKSLASH;
                if (!source.startsWith(0L, backslash)) {
                    // Two or more leading backslashes mark a UNC path, which is rebuilt with a
                    // double-backslash root; a single leading separator is written once.
                    boolean uncPrefix = segmentCount >= 2 && Intrinsics.areEqual(separator, backslash);
                    ByteString slashChars = SLASH_CHARS;
                    if (uncPrefix) {
                        Intrinsics.checkNotNull(separator);
                        result.writeByteString(separator);
                        result.writeByteString(separator);
                    } else if (segmentCount > 0) {
                        Intrinsics.checkNotNull(separator);
                        result.writeByteString(separator);
                    } else {
                        // With no leading separator, the first separator anywhere in the path
                        // decides, or else the platform default.
                        long limit = source.indexOfAny(slashChars);
                        if (separator == null) {
                            if (limit == -1L) {
                                separator = separatorOf(Path2.DIRECTORY_SEPARATOR);
                            } else {
                                separator = separatorOf(source.getByte(limit));
                            }
                        }

                        // Windows drive letter, e.g. "C:"
                        if (Intrinsics.areEqual(separator, backslash)
                            && source.size >= 2L
                            && source.getByte(1L) == 58) {
                            // For "C:\x" the first separator is at index 2, so "C:\" (3 bytes)
                            // becomes the root; for "C:x\y" only "C:" is kept.
                            char c = (char) source.getByte(0L);
                            if ('a' <= c && c < '{' || 'A' <= c && c < '[') {
                                if (limit == 2L) {
                                    result.write(source, 3L);
                                } else {
                                    result.write(source, 2L);
                                }
                            }
                        }
                    }

                    // A nonempty result means the path is rooted, so ".." cannot climb above the
                    // root.
                    boolean canDropParent = result.size > 0L;
                    ArrayList<ByteString> segments = new ArrayList<>();

                    ByteString dot = DOT;
                    while (!source.exhausted()) {
                        long limit = source.indexOfAny(slashChars);
                        ByteString segment;
                        if (limit == -1L) {
                            segment = source.readByteString(source.size);
                        } else {
                            segment = source.readByteString(limit);
                            source.readByte();
                        }

                        ByteString dotDot = DOT_DOT;
                        if (Intrinsics.areEqual(segment, dotDot)) {
                            // A leading ".." at a root is dropped even without normalize, so
                            // "/../a" becomes "/a".
                            if (canDropParent && segments.isEmpty()) {
                                continue;
                            }
                            // Folding pops the previous segment when the path is rooted or when
                            // the last kept segment is not "..". A relative "a/../../b" becomes
                            // "../b". A UNC path keeps its server segment, so "\\srv\share\..\.."
                            // stops at "\\srv".
                            if (normalize
                                && (canDropParent
                                    || !segments.isEmpty()
                                        && !Intrinsics.areEqual(ListUtils.lastElement(segments), dotDot))) {
                                if (uncPrefix && segments.size() == 1 || segments.isEmpty()) {
                                    continue;
                                }
                                segments.remove(CollectionUtils.lastIndex(segments));
                                continue;
                            }
                            segments.add(segment);
                            continue;
                        }
                        // Empty and "." segments vanish, so "a//./b" becomes "a/b".
                        if (!Intrinsics.areEqual(segment, dot)
                            && !Intrinsics.areEqual(segment, ByteString.EMPTY)) {
                            segments.add(segment);
                        }
                    }

                    int size = segments.size();
                    for (int index = 0; index < size; index++) {
                        if (index > 0) {
                            result.writeByteString(separator);
                        }

                        result.writeByteString(segments.get(index));
                    }

                    // With normalize, a path that reduces to nothing, such as "a/..", becomes ".".
                    if (result.size == 0L) {
                        result.writeByteString(dot);
                    }

                    return new Path2(result.readByteString(result.size));
                }
            }

            byte b = source.readByte();
            if (separator == null) {
                separator = separatorOf(b);
            }

            ++segmentCount;
        }
    }

    /**
     * Maps byte 47 to SLASH and 92 to BACKSLASH; any other byte throws IllegalArgumentException.
     */
    public static final ByteString separatorOf(byte separatorByte) {
        ByteString separator;
        switch (separatorByte) {
            case 47:
                separator = SLASH;
                break;
            case 92:
                separator = BACKSLASH;
                break;
            default:
                throw new IllegalArgumentException(StringFormatter.format("not a directory separator: ", separatorByte));
        }

        return separator;
    }

    /**
     * Applies the same mapping to separator text: only "/" or "\" is accepted.
     */
    public static final ByteString separatorOf(String separatorText) {
        ByteString separator;
        if (Intrinsics.areEqual(separatorText, "/")) {
            separator = SLASH;
        } else {
            if (!Intrinsics.areEqual(separatorText, "\\")) {
                throw new IllegalArgumentException(DebugLogger.concat("not a directory separator: ", separatorText));
            }

            separator = BACKSLASH;
        }

        return separator;
    }
}
