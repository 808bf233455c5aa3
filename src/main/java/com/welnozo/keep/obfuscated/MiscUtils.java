/*
 * Collects unrelated static helpers. They compute an image scale factor, copy or fully read
 * streams, throw the error for an unknown polymorphic subclass, and read a long as an unsigned
 * double. They also run a call under a relaxed StrictMode policy and fill a %s template leniently.
 * No helper keeps state between calls; the public constants are fixed singletons created once when
 * the class loads.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.os.StrictMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MiscUtils {
    public static final Sk[] EMPTY_SK_ARRAY = new Sk[0];
    public static final CompletionState STATE_REG = new CompletionState("STATE_REG", 1);
    public static final CompletionState STATE_COMPLETED = new CompletionState("STATE_COMPLETED", 1);
    public static final CompletionState STATE_CANCELLED = new CompletionState("STATE_CANCELLED", 1);
    public static final CompletionState NO_RESULT = new CompletionState("NO_RESULT", 1);
    public static final CompletionState PARAM_CLAUSE_0 = new CompletionState("PARAM_CLAUSE_0", 1);

    /**
     * Returns the factor that maps the source size onto the destination. Ordinal 0 takes the
     * larger of the two axis ratios and ordinal 1 the smaller; any other ordinal throws
     * IllegalEnumException. Example: 200x100 into 100x100 gives ratios 0.5 and 1.0, so 1.0 for
     * ordinal 0 and 0.5 for ordinal 1. A zero source dimension yields an infinite or NaN ratio
     * rather than an exception, because the division is done in double.
     */
    public static final double computeScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight, CachePolicy2 scaleType) {
        double d;
        double scaleX = (double) dstWidth / srcWidth;
        double scaleY = (double) dstHeight / srcHeight;
        int ordinal = scaleType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                d = Math.min(scaleX, scaleY);
            } else {
                throw new IllegalEnumException(0);
            }
        } else {
            d = Math.max(scaleX, scaleY);
        }
        return d;
    }

    /**
     * Copies until read returns a negative count, writing exactly the bytes read each time, and
     * returns the running total; it neither flushes nor closes either stream. bufferSize must be
     * positive, since read into an empty array returns 0.
     */
    public static final long copyStream(InputStream input, OutputStream out, int bufferSize) throws IOException {
        byte[] buf = new byte[bufferSize];
        int n = input.read(buf);
        long total = 0;
        while (n >= 0) {
            out.write(buf, 0, n);
            total += n;
            n = input.read(buf);
        }
        return total;
    }

    /**
     * Builds a StepIterator and stores in its nextStep the result of MapUtils2.createUnintercepted
     * for block, passing the new iterator as both of the first two arguments, so the created step
     * refers back to the object that holds it.
     */
    public static StepIterator createLinked(SuspendFunction2 block) {
        StepIterator dispatchedContinuation = new StepIterator();
        dispatchedContinuation.nextStep = MapUtils2.createUnintercepted(dispatchedContinuation, dispatchedContinuation, block);
        return dispatchedContinuation;
    }

    /**
     * Reads the stream to its end into memory. The buffer starts at 8192 bytes, or at the
     * available() estimate when that is larger, and grows as the copy needs.
     */
    public static final byte[] readAllBytes(InputStream input) throws IOException {
        ByteArrayOutputStream safeWriteStream2 = new ByteArrayOutputStream(Math.max(8192, input.available()));
        copyStream(input, safeWriteStream2, 8192);
        byte[] it = safeWriteStream2.toByteArray();
        DF.h(it, "toByteArray(...)");
        return it;
    }

    /**
     * Always throws InvalidArgumentException. A null className gets the message about a missing
     * class discriminator; any other name gets a message naming the subclass and how to register a
     * serializer for it.
     */
    public static final void throwSubclassNotFound(String className, TypeRef baseClass) {
        String suffix = "in the polymorphic scope of '" + baseClass.displayName() + "'";
        if (className == null) {
            throw new InvalidArgumentException(ComposeRecomposeHelper.concat('.', "Class discriminator was missing and no default serializers were registered ", suffix));
        }
        throw new InvalidArgumentException("Serializer for subclass '" + className + "' is not found " + suffix + ".\nCheck if class with serial name '" + className + "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '" + className + "' has to be '@Serializable', and the base class '" + baseClass.displayName() + "' has to be sealed and '@Serializable'.");
    }

    // converts the value, read as unsigned, to a double
    public static final double toUnitDouble(long nextLong) {
        // The low 11 bits are split off so that the unsigned-shifted high part stays non-negative.
        // For example -1 gives (2^53 - 1) * 2048 + 2047, about 1.8e19, rather than -1.0.
        return (double) (nextLong >>> 11) * 2048 + (nextLong & 0x7ffL);
    }

    /**
     * Swaps this thread's StrictMode policy for LAX while callable runs; finally restores the
     * saved policy even when call throws, and any exception passes through to the caller.
     */
    public static Object callWithLaxStrictMode(Callable callable) throws Exception {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            return callable.call();
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * Replaces each %s in template with the next argument, in order, and appends leftover
     * arguments as " [a, b]"; a %s with no argument left stays as written. Null prints as "null",
     * and a toString that throws is logged and replaced by a class@hash marker. The args array is
     * overwritten with these strings. Example: "a %s b" with 1, 2 gives "a 1 b [2]".
     */
    public static String lenientFormat(String template, Object... args) {
        String readIdentifier;
        for (int i = 0; i < args.length; i++) {
            Object gson = args[i];
            if (gson == null) {
                readIdentifier = "null";
            } else {
                try {
                    readIdentifier = gson.toString();
                } catch (Exception ex) {
                    String s = ComposeHelpers.concat(gson.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(gson)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(s), ex);
                    readIdentifier = ComposeMemo.concat("<", s, " threw ", ex.getClass().getName(), ">");
                }
            }
            args[i] = readIdentifier;
        }
        // Reserves 16 characters per argument on top of the template length, so most calls never
        // regrow the builder.
        StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
        int templateStart = 0;
        int i2 = 0;
        while (i2 < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i2]);
            // Moves past the two characters of %s so the next search starts after this
            // placeholder.
            templateStart = placeholderStart + 2;
            i2++;
        }
        builder.append(template, templateStart, template.length());
        if (i2 < args.length) {
            builder.append(" [");
            builder.append(args[i2]);
            for (int i3 = i2 + 1; i3 < args.length; i3++) {
                builder.append(", ");
                builder.append(args[i3]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
