/*
 * Static helpers for several unrelated jobs. findRegion picks cells of a bead grid by color,
 * calling enqueueIfMatch and isMatchingCell over cell keys built as x*10000+y. queryMaxTextureSize
 * opens and tears down an EGL context to read one GL integer. instantiateModule and
 * throwModuleError load a GlideModule by class name, and yieldNow re-dispatches a coroutine.
 * format fills %s slots leniently, while appendFields and appendField call each other to render a
 * message object as indented text, using toSnakeCase for field names.
 */
package com.welnozo.keep.obfuscated;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class GeneralUtils {
    public static final GlideAdapter createBuilder = new GlideAdapter(17);

    public static JobContext createContext() {
        return new JobContext(null);
    }

    /**
     * Throws NullPointerException with str itself as the message when obj is null; otherwise does
     * nothing.
     */
    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Returns keys x*10000+y of cells whose color matches index i within tolerance i2. An empty
     * grid or i <= 0 gives PaintResultIdle.EMPTY. In ALL mode every matching cell counts;
     * otherwise only matching cells reachable from the grid border through four-neighbour steps
     * over matching cells, found breadth-first. Example: in a 3x3 grid where only the centre
     * matches, ALL returns {10001} while the other mode returns nothing.
     */
    public static Set findRegion(PixelArtProject pixelArtProject, int i, FillDirection fillDirection, int i2) {
        Intrinsics.checkNotNullParameter(pixelArtProject, "project");
        Intrinsics.checkNotNullParameter(fillDirection, "mode");
        int i3 = pixelArtProject.gridWidth;
        if (i3 <= 0 || pixelArtProject.gridHeight <= 0) {
            return PaintResultIdle.EMPTY;
        }
        if (i <= 0) {
            return PaintResultIdle.EMPTY;
        }
        int i4 = pixelArtProject.gridWidth;
        int i5 = pixelArtProject.gridHeight;
        List list = pixelArtProject.beads;
        // ALL mode scans every column x and row y and keeps every matching cell, connected or not,
        // in scan order.
        if (fillDirection == FillDirection.ALL) {
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            for (int i6 = 0; i6 < i4; i6++) {
                for (int i7 = 0; i7 < i5; i7++) {
                    if (isMatchingCell(list, i, pixelArtProject, i2, i6, i7)) {
                        // The key packs x and y into one int, so (3, 7) becomes 30007; keys stay
                        // distinct only while the height is below 10000.
                        linkedHashSet.add(Integer.valueOf((i6 * 10000) + i7));
                    }
                }
            }
            return linkedHashSet;
        }
        // linkedHashSet2 collects results in visit order, and hashSet holds every cell already
        // enqueued so each enters the deque at most once.
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        HashSet hashSet = new HashSet();
        WorkQueue deque = new WorkQueue();
        // Seeds the search with matching cells on the y = 0 and y = height-1 edges, then the x = 0
        // and x = width-1 edges; corners and one-cell-wide grids get offered twice, and the
        // visited set drops the repeats.
        for (int i8 = 0; i8 < i4; i8++) {
            enqueueIfMatch(hashSet, deque, list, i, pixelArtProject, i2, i8, 0);
            enqueueIfMatch(hashSet, deque, list, i, pixelArtProject, i2, i8, i5 - 1);
        }
        for (int i9 = 0; i9 < i5; i9++) {
            enqueueIfMatch(hashSet, deque, list, i, pixelArtProject, i2, 0, i9);
            enqueueIfMatch(hashSet, deque, list, i, pixelArtProject, i2, i4 - 1, i9);
        }
        // Each dequeued cell is recorded, then its in-bounds left, right, up and down neighbours
        // are offered; the bound checks keep x in 0..width-1 and y in 0..height-1.
        while (!deque.isEmpty()) {
            GradientPair intIntPair = (GradientPair) deque.removeFirst();
            int intValue = ((Number) intIntPair.first).intValue();
            int intValue2 = ((Number) intIntPair.second).intValue();
            linkedHashSet2.add(Integer.valueOf((intValue * 10000) + intValue2));
            if (intValue > 0) {
                enqueueIfMatch(hashSet, deque, list, i, pixelArtProject, i2, intValue - 1, intValue2);
            }
            if (intValue < i4 - 1) {
                enqueueIfMatch(hashSet, deque, list, i, pixelArtProject, i2, intValue + 1, intValue2);
            }
            if (intValue2 > 0) {
                enqueueIfMatch(hashSet, deque, list, i, pixelArtProject, i2, intValue, intValue2 - 1);
            }
            if (intValue2 < i5 - 1) {
                enqueueIfMatch(hashSet, deque, list, i, pixelArtProject, i2, intValue, intValue2 + 1);
            }
        }
        return linkedHashSet2;
    }

    /**
     * Looks up the bead at beads[x][y], with the outer list indexed by x (i3) and the inner by y
     * (i4); a null from either lookup means no match. A bead or target color index of 0 or below
     * never matches, and equal indices always match. Otherwise the two palette colors are compared
     * with a tolerance derived from i2.
     */
    public static final boolean isMatchingCell(List list, int i, PixelArtProject pixelArtProject, int i2, int i3, int i4) {
        List list2 = (List) ListUtils.getOrNull(i3, list);
        if (list2 == null) {
            return false;
        }
        Bead bead = (Bead) ListUtils.getOrNull(i4, list2);
        if (bead == null) {
            return false;
        }
        Intrinsics.checkNotNullParameter(pixelArtProject, "project");
        int i5 = bead.colorIndex;
        if (i5 <= 0 || i <= 0) {
            return false;
        }
        if (i5 == i) {
            return true;
        }
        // Tolerance grows linearly with i2, plus 0.01 for any positive i2. So i2 = 50 gives
        // 0.5*0.12 + 0.01 = 0.07 and i2 = 100 gives 0.13. With i2 = 0 or negative there is no
        // tolerance, so only exact index matches count.
        float f = (i2 / 100.0f) * 0.12f;
        if (i2 > 0) {
            f += 0.01f;
        }
        if (f <= 0.0f) {
            return false;
        }
        List list3 = pixelArtProject.colorPalette;
        // Color indices are 1-based into colorPalette, so index 3 reads entry 2; an index past the
        // palette end returns false instead of throwing.
        int i6 = i - 1;
        int i7 = i5 - 1;
        if (i6 >= 0 && i6 < list3.size() && i7 >= 0 && i7 < list3.size()) {
            return ArtworkMediaHelper.colorsClose(f, ((PaletteEntry) list3.get(i6)).color.toArgb(), ((PaletteEntry) list3.get(i7)).color.toArgb());
        }
        return false;
    }

    /**
     * The visited check comes first so already-queued cells skip the color comparison. A cell is
     * marked visited only when it matches, so a non-matching cell may be tested again from another
     * neighbour.
     */
    public static final void enqueueIfMatch(HashSet hashSet, WorkQueue deque, List list, int i, PixelArtProject pixelArtProject, int i2, int i3, int i4) {
        int i5 = (i3 * 10000) + i4;
        if (hashSet.contains(Integer.valueOf(i5))) {
            return;
        }
        if (isMatchingCell(list, i, pixelArtProject, i2, i3, i4)) {
            hashSet.add(Integer.valueOf(i5));
            deque.addLast(new GradientPair(Integer.valueOf(i3), Integer.valueOf(i4)));
        }
    }

    /**
     * Opens the default EGL display and asks for one config matching the attribute list. If none
     * matches, the display is terminated and 0 is returned without creating any surface or
     * context.
     */
    public static int queryMaxTextureSize() {
        EGLDisplay eglGetDisplay = EGL14.eglGetDisplay(0);
        int[] iArr = new int[2];
        EGL14.eglInitialize(eglGetDisplay, iArr, 0, iArr, 1);
        int[] iArr2 = {12351, 12430, 12329, 0, 12352, 4, 12339, 1, 12344};
        EGLConfig[] eGLConfigArr = new EGLConfig[1];
        int[] iArr3 = new int[1];
        EGL14.eglChooseConfig(eglGetDisplay, iArr2, 0, eGLConfigArr, 0, 1, iArr3, 0);
        if (iArr3[0] == 0) {
            EGL14.eglTerminate(eglGetDisplay);
            return 0;
        }
        EGLConfig eGLConfig = eGLConfigArr[0];
        // A current surface and context must exist before any GLES20 query; the pbuffer serves
        // only that purpose and is destroyed right after.
        EGLSurface eglCreatePbufferSurface = EGL14.eglCreatePbufferSurface(eglGetDisplay, eGLConfig, new int[]{12375, 64, 12374, 64, 12344}, 0);
        EGLContext eglCreateContext = EGL14.eglCreateContext(eglGetDisplay, eGLConfig, EGL14.EGL_NO_CONTEXT, new int[]{12440, 2, 12344}, 0);
        EGL14.eglMakeCurrent(eglGetDisplay, eglCreatePbufferSurface, eglCreatePbufferSurface, eglCreateContext);
        int[] iArr4 = new int[1];
        GLES20.glGetIntegerv(3379, iArr4, 0);
        // Unbinds before destroying the surface and context, then terminates the display; the
        // queried value was already read into iArr4 before teardown.
        EGL14.eglMakeCurrent(eglGetDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(eglGetDisplay, eglCreatePbufferSurface);
        EGL14.eglDestroyContext(eglGetDisplay, eglCreateContext);
        EGL14.eglTerminate(eglGetDisplay);
        return iArr4[0];
    }

    /**
     * Loads the named class and calls its declared no-argument constructor. A missing class
     * becomes IllegalArgumentException, and an instance of the wrong type becomes a
     * RuntimeException naming it. Any reflective failure, including a throw from the constructor,
     * becomes a RuntimeException from throwModuleError with the cause kept.
     */
    public static GlideModule instantiateModule(final String str) {
        Class<?> cls;
        try {
            cls = Class.forName(str);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            Object newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            if (newInstance instanceof GlideModule) {
                return (GlideModule) newInstance;
            }
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + newInstance);
        } catch (InstantiationException e2) {
            // throwModuleError always throws, so the throw null after each call is never reached;
            // it only ends the catch branch so no return is needed there.
            throwModuleError(cls, e2);
            throw null;
        } catch (IllegalAccessException e3) {
            throwModuleError(cls, e3);
            throw null;
        } catch (NoSuchMethodException e4) {
            throwModuleError(cls, e4);
            throw null;
        } catch (InvocationTargetException e5) {
            throwModuleError(cls, e5);
            throw null;
        }
    }

    /**
     * Grows a one-or-many value. null plus a returns a; a plus b returns a new ArrayList [a, b]
     * with capacity 4; [a, b] plus c appends in place and returns the same list. Callers must keep
     * the returned object, since the first two cases give a different reference.
     */
    public static final Object addValue(Object obj, Object obj2) {
        if (obj == null) {
            return obj2;
        }
        if (obj instanceof ArrayList) {
            ((ArrayList) obj).add(obj2);
            return obj;
        }
        ArrayList list = new ArrayList(4);
        list.add(obj);
        list.add(obj2);
        return list;
    }

    /**
     * Always throws a RuntimeException naming the class and wrapping the reflective cause; it
     * never returns normally.
     */
    public static void throwModuleError(final Class clazz, ReflectiveOperationException ex) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, ex);
    }

    /**
     * Re-dispatches the calling coroutine through its dispatcher's dispatchYield and reports the
     * outcome. It returns COROUTINE_SUSPENDED when the continuation was handed off to resume
     * later, or Unit when the caller may go on without suspending.
     */
    public static final Object yieldNow(Continuation2 continuation) {
        Context2 context = continuation.getContext();
        CollectionUtils.requireContext(context);
        Continuation intercepted = ContinuationIntercepted.intercepted(continuation);
        // Only a CancellableContinuation3 carries a dispatcher; any other intercepted continuation
        // makes the call return Unit at once.
        CancellableContinuation3 cancellableContinuation3 = intercepted instanceof CancellableContinuation3 ? (CancellableContinuation3) intercepted : null;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object result;
        if (cancellableContinuation3 != null) {
            DispatcherMarker coroutineDispatcher = cancellableContinuation3.dispatcher;
            // When the dispatcher wants to dispatch, resumeValue and label are set before
            // dispatchYield so the continuation is resumed with Unit, and the caller suspends.
            if (coroutineDispatcher.isDispatchNeeded(context)) {
                cancellableContinuation3.resumeValue = unitValue;
                cancellableContinuation3.label = 1;
                coroutineDispatcher.dispatchYield(context, cancellableContinuation3);
                result = CoroutineSingletons.COROUTINE_SUSPENDED;
            } else {
                // Otherwise a fresh SettingsViewModel marker is added to the context before
                // dispatchYield; its enabled flag, read afterwards, decides whether this thread's
                // event loop takes over.
                final SettingsViewModel immediate = new SettingsViewModel(SettingsViewModel.DEFAULT_INSTANCE);
                Context2 context2 = context.plus(immediate);
                cancellableContinuation3.resumeValue = unitValue;
                cancellableContinuation3.label = 1;
                coroutineDispatcher.dispatchYield(context2, cancellableContinuation3);
                if (immediate.enabled) {
                    EventLoop dispatchYield = ThreadLocalHolder.current();

                    WorkQueue deque = dispatchYield.tasks;
                    // A missing task queue counts as empty, so with no queued work the caller
                    // continues at once with Unit.
                    final boolean empty = deque != null ? deque.isEmpty() : true;
                    if (empty) {
                        result = unitValue;
                    } else if (dispatchYield.isUnconfinedLoopActive()) {
                        cancellableContinuation3.resumeValue = unitValue;
                        cancellableContinuation3.label = 1;
                        dispatchYield.dispatchUnconfined(cancellableContinuation3);
                        result = CoroutineSingletons.COROUTINE_SUSPENDED;
                    } else {
                        // Otherwise the continuation runs inline, and then unconfined events are
                        // drained until none remain. The use count is raised before this and
                        // lowered after, on both the normal path and the rethrow path.
                        dispatchYield.incrementUseCount(true);
                        try {
                            cancellableContinuation3.run();
                            while (dispatchYield.processUnconfinedEvent()) {
                            }
                        } catch (Throwable th) {
                            // A throw from the run goes to handleFatalException; the error leaves
                            // the method only if that call itself throws.
                            try {
                                cancellableContinuation3.handleFatalException(th, null);
                            } catch (Throwable th2) {
                                dispatchYield.decrementUseCount(true);
                                throw th2;
                            }
                        }
                        dispatchYield.decrementUseCount(true);
                        result = unitValue;
                    }
                } else {
                    // When the marker is not enabled, the dispatch has already been handed off, so
                    // the caller suspends.
                    result = CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
        } else {
            result = unitValue;
        }
        // Only the suspension marker passes through; any other result becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return unitValue;
    }

    /**
     * Lenient %s formatting: each argument becomes a string first, then each %s in str takes the
     * next argument in order. ("%s + %s", 1) gives "1 + %s", and ("x=%s", 1, 2) gives "x=1 [2]".
     * Other % sequences are copied as plain text.
     */
    public static String format(String str, Object... objArr) {
        int i = 0;
        for (int i2 = 0; i2 < objArr.length; i2++) {
            Object obj = objArr[i2];
            if (obj == null) {
                obj = "null";
            } else {
                try {
                    // A toString that throws does not abort formatting. The argument becomes
                    // <ClassName@identityHash threw ExceptionClass>, and a WARNING is logged with
                    // the exception.
                    obj = obj.toString();
                } catch (Exception e) {
                    String name = obj.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj));
                    StringBuilder sb = new StringBuilder(name.length() + 1 + String.valueOf(hexString).length());
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    name = sb.toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(String.valueOf(name)), e);
                    String name2 = e.getClass().getName();
                    StringBuilder sb2 = new StringBuilder(((name2.length() + 9) + String.valueOf(name).length()));
                    sb2.append("<");
                    sb2.append(name);
                    sb2.append(" threw ");
                    sb2.append(name2);
                    sb2.append(">");
                    obj = sb2.toString();
                }
            }
            // Converted strings overwrite objArr in place, so an array passed in by the caller is
            // modified.
            objArr[i2] = obj;
        }
        // The capacity guess allows about 16 characters per argument; the builder grows if more
        // are needed.
        StringBuilder stringBuilder = new StringBuilder(str.length() + (objArr.length * 16));
        int i3 = 0;
        while (i < objArr.length) {
            int i4 = str.indexOf("%s", i3);
            if (i4 == -1) {
                break;
            }
            stringBuilder.append(str, i3, i4);
            stringBuilder.append(objArr[i]);
            i++;
            i3 = i4 + 2;
        }
        stringBuilder.append(str, i3, str.length());
        // Arguments left after the last %s are appended as " [a, b, ...]", so none is dropped.
        if (i < objArr.length) {
            stringBuilder.append(" [");
            stringBuilder.append(objArr[i]);
            for (i3 = i + 1; i3 < objArr.length; i3++) {
                stringBuilder.append(", ");
                stringBuilder.append(objArr[i3]);
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }

    /**
     * Renders reader as lines of "name: value" at indent i by reflecting over its declared
     * methods. Zero-argument methods count as getters, and only those starting with "get" are
     * visited. They come in alphabetical order from the TreeSet, so output order does not depend
     * on reflection order. Field names come out in snake_case, and unknown fields follow last.
     */
    public static void appendFields(FieldReader reader, StringBuilder stringBuilder, int i) {
        HashMap<String, Method> gettersByName = new HashMap<>();
        HashMap<String, Method> methodsByName = new HashMap<>();
        TreeSet<String> getterNames = new TreeSet<>();
        Method[] declaredMethods = reader.getClass().getDeclaredMethods();
        int i2 = 0;
        // methodsByName and gettersByName keep one method per name, so among overloads the last
        // one listed replaces earlier ones.
        for (Method method : declaredMethods) {
            methodsByName.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                gettersByName.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getterNames.add(method.getName());
                }
            }
        }
        for (String getterName : getterNames) {
            // replaceFirst strips the leading get, since every name here starts with it:
            // getBeadCount becomes BeadCount.
            String str2 = getterName.replaceFirst("get", "");
            boolean shouldPrint = true;
            // Repeated fields: a getter like getTagsList returning List prints as tags, one line
            // per element. Names ending in OrBuilderList and a bare getList are excluded, and a
            // non-List return type falls through to the checks below.
            if (str2.endsWith("List") && !str2.endsWith("OrBuilderList") && !str2.equals("List")) {
                String fieldName = str2.substring(0, 1).toLowerCase() + str2.substring(1, str2.length() - 4);
                Method method = gettersByName.get(getterName);
                if (method != null && method.getReturnType().equals(List.class)) {
                    appendField(stringBuilder, i, toSnakeCase(fieldName), FieldReader.invokeMethod(method, reader));
                    continue;
                }
            }
            // Map fields need a Map return type, a public getter and no @Deprecated. Each entry
            // prints as a nested key/value block under the name without the Map suffix.
            if (str2.endsWith("Map") && !str2.equals("Map")) {
                String fieldName = str2.substring(0, 1).toLowerCase() + str2.substring(1, str2.length() - 3);
                Method method = gettersByName.get(getterName);
                if (method != null && method.getReturnType().equals(Map.class)
                        && !method.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method.getModifiers())) {
                    appendField(stringBuilder, i, toSnakeCase(fieldName), FieldReader.invokeMethod(method, reader));
                    continue;
                }
            }
            // Every other field needs a setter named set plus the same suffix, matched by name
            // only; getters with no such setter are never printed.
            if (methodsByName.get("set" + str2) != null) {
                // Skip the raw "...Bytes" accessor when a matching plain getter exists
                if (str2.endsWith("Bytes")) {
                    if (gettersByName.containsKey("get" + str2.substring(0, str2.length() - 5))) {
                        continue;
                    }
                }
                String fieldName = str2.substring(0, 1).toLowerCase() + str2.substring(1);
                Method getter = gettersByName.get("get" + str2);
                Method hasMethod = gettersByName.get("has" + str2);
                if (getter != null) {
                    Object value = FieldReader.invokeMethod(getter, reader);
                    // Without a has-method, a value equal to its type's default is left out:
                    // false, 0, 0.0f, 0.0, an empty String or ByteString, the default instance, or
                    // an enum with ordinal 0. Any other type, Long included, counts as non-default
                    // and is printed.
                    if (hasMethod == null) {
                        boolean isDefault;
                        if (value instanceof Boolean) {
                            isDefault = !((Boolean) value);
                        } else if (value instanceof Integer) {
                            isDefault = ((Integer) value).intValue() == 0;
                        } else if (value instanceof Float) {
                            isDefault = ((Float) value).floatValue() == 0.0F;
                        } else if (value instanceof Double) {
                            isDefault = ((Double) value).doubleValue() == 0.0;
                        } else if (value instanceof String) {
                            isDefault = value.equals("");
                        } else if (value instanceof ByteString) {
                            isDefault = value.equals(ByteString.EMPTY);
                        } else if (value instanceof Parcelable2) {
                            isDefault = value == ((Parcelable2) value).getDefaultInstanceForType();
                        } else {
                            isDefault = value instanceof Enum && ((Enum) value).ordinal() == 0;
                        }
                        if (isDefault) {
                            shouldPrint = false;
                        }
                    } else {
                        // With a has-method, its Boolean result alone decides printing, so a set
                        // field holding a default value still appears.
                        shouldPrint = (Boolean) FieldReader.invokeMethod(hasMethod, reader);
                    }
                    if (shouldPrint) {
                        appendField(stringBuilder, i, toSnakeCase(fieldName), value);
                    }
                }
            }
        }
        // Unknown fields print after the known ones, labelled by their tag shifted right three
        // bits, so tag 26 prints as 3; a null unknownFields prints nothing.
        final TagValueList unknownFields = reader.unknownFields;
        if (unknownFields != null) {
            for (; i2 < unknownFields.size; i2++) {
                appendField(stringBuilder, i, String.valueOf(unknownFields.tags[i2] >>> 3), unknownFields.values[i2]);
            }
        }
    }

    /**
     * Writes one named value at indent i, after a newline. Lists and Maps produce no line of their
     * own: each element, or each entry as a nested key/value block, is written under the same
     * name, so an empty list writes nothing.
     */
    public static final void appendField(StringBuilder stringBuilder, int i, String str, Object obj) {
        if (obj instanceof List) {
            Iterator it = ((List) obj).iterator();
            while (it.hasNext()) {
                appendField(stringBuilder, i, str, it.next());
            }
        } else {
            if (obj instanceof Map) {
                Iterator it2 = ((Map) obj).entrySet().iterator();
                while (it2.hasNext()) {
                    appendField(stringBuilder, i, str, (Map.Entry) it2.next());
                }
            } else {
                // Each line is a newline followed by i spaces, so with i = 2, name count and value
                // 5 the text is "\n  count: 5".
                stringBuilder.append('\n');
                int i2 = 0;
                for (int i4 = 0; i4 < i; i4++) {
                    stringBuilder.append(' ');
                }
                stringBuilder.append(str);
                // Strings are encoded as UTF-8, passed through the same escaping as ByteString
                // values, and wrapped in double quotes.
                if (obj instanceof String) {
                    stringBuilder.append(": \"");
                    ByteString empty = ByteString.EMPTY;
                    stringBuilder.append(BeadProjectUtil.escapeBytesLiteral(new ByteString(((String) obj).getBytes(ProtoUtil.UTF8))));
                    stringBuilder.append('\"');
                } else {
                    if (obj instanceof ByteString) {
                        stringBuilder.append(": \"");
                        stringBuilder.append(BeadProjectUtil.escapeBytesLiteral((ByteString) obj));
                        stringBuilder.append('\"');
                    } else {
                        // Nested messages open " {", render their fields two spaces deeper through
                        // appendFields, and close with "}" on a new line at the original indent.
                        if (obj instanceof FieldReader) {
                            stringBuilder.append(" {");
                            appendFields((FieldReader) obj, stringBuilder, i + 2);
                            stringBuilder.append("\n");
                            while (i2 < i) {
                                stringBuilder.append(' ');
                                i2++;
                            }
                            stringBuilder.append("}");
                        } else {
                            // Map entries render the same way, with key and value lines two spaces
                            // deeper.
                            if (obj instanceof Map.Entry) {
                                stringBuilder.append(" {");
                                Map.Entry entry = (Map.Entry) obj;
                                int i3 = i + 2;
                                appendField(stringBuilder, i3, "key", entry.getKey());
                                appendField(stringBuilder, i3, "value", entry.getValue());
                                stringBuilder.append("\n");
                                while (i2 < i) {
                                    stringBuilder.append(' ');
                                    i2++;
                                }
                                stringBuilder.append("}");
                            } else {
                                // Anything else prints its toString after ": ", so numbers,
                                // booleans and enums appear without quotes.
                                stringBuilder.append(": ");
                                stringBuilder.append(obj.toString());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts an underscore before each uppercase letter and lowercases it, so beadCount becomes
     * bead_count. Callers lowercase the first letter beforehand, since a leading capital would
     * give a leading underscore.
     */
    public static final String toSnakeCase(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isUpperCase(charAt)) {
                stringBuilder.append("_");
            }
            stringBuilder.append(Character.toLowerCase(charAt));
        }
        return stringBuilder.toString();
    }
}
