/*
 * Implements many unrelated callback interfaces, each with a small fixed behavior. Only build
 * reads the type field; every other method acts the same for all instances. Two methods lazily
 * create process-wide EditorSessionManager and CollabRepo singletons with double-checked locking.
 * The rest allocate or recycle bitmaps, open and close read-only file descriptors, hash and
 * compare image requests, apply cubic easing and rate-limit a count of open descriptors.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public class GlideAdapter implements DescriptorOpener, LoaderFactory, TransitionListener, BitmapProvider, Mapper, DigestUpdater, ManagerFactory, InOutEasing, OutEasing, DescriptorBudget, ByteSlicer, RequestEquivalence, Cancelable, ShutdownHook, Filter, ToastHost, BytesTranscoder, FeatureFlag {
   /**
    * Types 0, 1 and 3 all take build's default branch, so these three instances differ only by the
    * stored number.
    */
   public static final GlideAdapter INSTANCE_ZERO = new GlideAdapter(0);
   public static final GlideAdapter INSTANCE_ONE = new GlideAdapter(1);
   public static final GlideAdapter INSTANCE_THREE = new GlideAdapter(3);
   public final int type;

   public GlideAdapter(int type) {
      this.type = type;
   }

   /**
    * The unlocked read skips the monitor once the singleton exists, and the second read inside
    * synchronized stops two racing callers from each creating one; the singleton is built from the
    * application context, not from the context passed in.
    */
   public EditorSessionManager getInstance(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      EditorSessionManager instance = EditorSessionManager.instance;
      if (instance == null) {
         synchronized (this) {
            instance = EditorSessionManager.instance;
            if (instance == null) {
               Context applicationContext = context.getApplicationContext();
               Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
               instance = new EditorSessionManager(applicationContext);
               EditorSessionManager.instance = instance;
            }
         }
      }

      return instance;
   }

   /**
    * Renders a frame like com.x.Foo.bar(Foo.java:12); a negative line number drops the :12 part,
    * native methods get (Native Method), and a null or empty file name gives (Unknown Source).
    */
   public String formatStackFrame(StackTraceElement element) {
      StringBuilder builder = new StringBuilder();
      builder.append(element.getClassName());
      builder.append(".");
      builder.append(element.getMethodName());
      if (element.isNativeMethod()) {
         builder.append("(Native Method)");
      } else if (element.getFileName() != null && element.getFileName().length() > 0) {
         builder.append("(");
         builder.append(element.getFileName());
         if (element.getLineNumber() >= 0) {
            builder.append(":");
            builder.append(element.getLineNumber());
         }

         builder.append(")");
      } else {
         builder.append("(Unknown Source)");
      }

      return builder.toString();
   }

   /**
    * The request is ignored: type 8 or 9 wraps a ByteStringFactory of 7 or 8 in ModelLoader2, and
    * any other type returns FactoryDefaults(1).
    */
   @Override
   public ModelLoader build(FactoryRequest request) {
      switch (this.type) {
         case 8:
            return new ModelLoader2(new ByteStringFactory(7), 0);
         case 9:
            return new ModelLoader2(new ByteStringFactory(8), 0);
         default:
            return new FactoryDefaults(1);
      }
   }

   @Override
   public void cancel() {
   }

   @Override
   public void dismiss() {
   }

   @Override
   public Class getDataClass() {
      return ParcelFileDescriptor.class;
   }

   @Override
   public void trimMemory(int level) {
   }

   @Override
   public void teardown() {
   }

   /**
    * Counterpart of open; any object that is not a ParcelFileDescriptor makes the cast throw
    * ClassCastException.
    */
   @Override
   public void close(Object descriptor) throws IOException {
      ((ParcelFileDescriptor)descriptor).close();
   }

   @Override
   public ToastStyle config() {
      return new ToastStyle();
   }

   @Override
   public void updateDigest(byte[] keyBytes, Object value, MessageDigest digest) {
   }

   /**
    * Hashes the fields isSameEmoji compares, folding each in with a factor of 31; 923521 (31 to
    * the fourth) and 961 (31 squared) skip the slots isSameEmoji compares as null, and scale adds
    * a constant 1 after getClass throws if it is null.
    */
   @Override
   public int compare(ImageRequest request) {
      int result = request.context.hashCode() * 31;
      result = (request.data.hashCode() + result) * 923521;
      result = (request.bitmapConfig.hashCode() + result) * 961;
      request.scale.getClass();
      result = (request.headers.hashCode() + (1 + result) * 31) * 31;
      result = BooleanHashUtils.combine(request.allowHardware, result, 31);
      result = BooleanHashUtils.combine(request.allowRgb565, result, 31);
      result = BooleanHashUtils.combine(request.allowBackgroundDecode, result, 31);
      result = BooleanHashUtils.combine(request.useMemoryCache, result, 31);
      result = (request.memoryCachePolicy.hashCode() + result) * 31;
      result = (request.diskCachePolicy.hashCode() + result) * 31;
      result = (request.networkCachePolicy.hashCode() + result) * 31;
      result = (request.sizeResolver.hashCode() + result) * 31;
      result = (request.precisionMode.hashCode() + result) * 31;
      result = (request.precision.hashCode() + result) * 31;
      return request.transformations.items.hashCode() + result;
   }

   /**
    * Returns a cached verdict that can lag between recounts; checkCount is 0 after a reset, so the
    * 31st call afterwards recounts unless 30 seconds pass first. A recount is true for fewer than
    * 800 entries, and a null listing counts as empty, so it yields true.
    */
   @Override
   public boolean isEnabled() {
      boolean belowLimit;
      synchronized (DescriptorStats.lock) {
         // Recount open descriptors at most every 30 calls or 30 seconds
         if (DescriptorStats.checkCount++ >= 30 || SystemClock.uptimeMillis() > DescriptorStats.lastCheckTime + 30000L) {
            DescriptorStats.checkCount = 0;
            DescriptorStats.lastCheckTime = SystemClock.uptimeMillis();
            String[] files = DescriptorStats.directory.list();
            DescriptorStats.belowLimit = (files == null ? new String[0] : files).length < 800;
         }

         belowLimit = DescriptorStats.belowLimit;
      }

      return belowLimit;
   }

   @Override
   public void onStart2(LifecycleListener listener) {
      listener.onStart();
   }

   @Override
   public void onEnd(LifecycleListener listener) {
   }

   /**
    * No pooling: getDirty and getOrCreate each allocate a new bitmap, and put recycles the one it
    * receives, so callers must not draw with it afterwards.
    */
   @Override
   public Bitmap getDirty(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public void put(Bitmap bitmap) {
      bitmap.recycle();
   }

   @Override
   public void clearMemory() {
   }

   @Override
   public CreatorFactory2 createRequestManager(
      com.bumptech.glide.a glide, TransitionListener lifecycle, RequestTreeNode treeNode, Context context
   ) {
      return new CreatorFactory2(glide, lifecycle, treeNode, context);
   }

   @Override
   public boolean isSupported() {
      return true;
   }

   /**
    * Mode 268435456 is ParcelFileDescriptor.MODE_READ_ONLY; a missing file throws
    * FileNotFoundException.
    */
   @Override
   public Object open(File file) throws FileNotFoundException {
      return ParcelFileDescriptor.open(file, 268435456);
   }

   /**
    * Cubic ease-in-out from 0 to change. With change 10 and duration 10, time 5 gives progress 1,
    * shifted -1, and (-1 + 2) * 5 = 5, half the change, while time 10 gives 10. A zero duration
    * yields infinite or NaN progress rather than an exception.
    */
   @Override
   public double easeInOut(double time, double change, double duration) {
      double progress = time / (duration / 2.0);
      if (progress < 1.0) {
         return change / 2.0 * progress * progress * progress + 0.0;
      }

      double shifted = progress - 2.0;
      return (shifted * shifted * shifted + 2.0) * (change / 2.0) + 0.0;
   }

   /**
    * Cubic ease-out: time 0 gives 0 and time equal to duration gives change; with change 10 and
    * duration 10, time 5 gives (-0.125 + 1) * 10 = 8.75.
    */
   @Override
   public double easeOut(double time, double change, double duration) {
      double progress = time / duration - 1.0;
      return (progress * progress * progress + 1.0) * change + 0.0;
   }

   /**
    * A toast that never shows: isShowing is false, show does nothing, and setConfig and getView
    * throw UnsupportedOperationException.
    */
   @Override
   public boolean isShowing() {
      return false;
   }

   @Override
   public void setConfig(ToastStyle config) {
      Intrinsics.checkNotNullParameter(config, "config");
      throw new UnsupportedOperationException();
   }

   @Override
   public void show() {
   }

   @Override
   public View getView() {
      throw new UnsupportedOperationException();
   }

   @Override
   public Bitmap getOrCreate(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   /**
    * Arrays.copyOfRange pads with zeros past the end, so a 4-byte array with offset 2 and length 4
    * gives two data bytes then two zeros, while an offset beyond the array throws.
    */
   @Override
   public byte[] copyRange(byte[] bytes, int offset, int length) {
      return Arrays.copyOfRange(bytes, offset, length + offset);
   }

   @Override
   public void shutdown() {
   }

   /**
    * True only when both sides exceed 100; a dimension that is not a PixelSize counts as
    * Integer.MAX_VALUE and passes, so 200 by 50 fails while undefined by 150 passes.
    */
   @Override
   public boolean accepts(CoilDefaults size) {
      SizeDimension width = size.width;
      boolean isPixels = width instanceof PixelSize;
      int undefined = Integer.MAX_VALUE;
      if ((isPixels ? ((PixelSize)width).pixels : Integer.MAX_VALUE) > 100) {
         SizeDimension height = size.height;
         if ((height instanceof PixelSize ? ((PixelSize)height).pixels : undefined) > 100) {
            return true;
         }
      }

      return false;
   }

   /**
    * Identity shortcut first, then field by field: enums and flags compare with ==, the rest with
    * equals, and the null-to-null checks always hold.
    */
   @Override
   public boolean isSameEmoji(ImageRequest first, ImageRequest second) {
      return first == second
         || Intrinsics.areEqual(first.context, second.context)
            && first.data.equals(second.data)
            && Intrinsics.areEqual(null, null)
            && Intrinsics.areEqual(null, null)
            && Intrinsics.areEqual(null, null)
            && first.bitmapConfig == second.bitmapConfig
            && Intrinsics.areEqual(null, null)
            && Intrinsics.areEqual(first.scale, second.scale)
            && Intrinsics.areEqual(first.headers, second.headers)
            && first.allowHardware == second.allowHardware
            && first.allowRgb565 == second.allowRgb565
            && first.allowBackgroundDecode == second.allowBackgroundDecode
            && first.useMemoryCache == second.useMemoryCache
            && first.memoryCachePolicy == second.memoryCachePolicy
            && first.diskCachePolicy == second.diskCachePolicy
            && first.networkCachePolicy == second.networkCachePolicy
            && first.sizeResolver.equals(second.sizeResolver)
            && first.precisionMode == second.precisionMode
            && first.precision == second.precision
            && first.transformations.equals(second.transformations);
   }

   /**
    * Copies the GIF's data buffer, from index 0 up to its limit, into a byte array wrapped in a
    * BytesResource; options are ignored.
    */
   @Override
   public ResourceHolder transform(ResourceHolder resource, Options options) {
      ByteBuffer buffer = ((GifDrawable)resource.get()).a.a.a.d.asReadOnlyBuffer();
      AtomicReference bufferRef = ByteBufferUtil.bufferRef;
      BackingArray backing;
      if (!buffer.isReadOnly() && buffer.hasArray()) {
         byte[] array = buffer.array();
         int arrayOffset = buffer.arrayOffset();
         int limit = buffer.limit();
         backing = new BackingArray(array, arrayOffset, limit);
      } else {
         backing = null;
      }

      byte[] bytes;
      if (backing != null && backing.offset == 0 && backing.limit == backing.data.length) {
         bytes = buffer.array();
      } else {
         // Reading through a duplicate rewound to position 0 takes every byte up to the limit
         // without moving the position of the drawable's buffer.
         ByteBuffer copy = buffer.asReadOnlyBuffer();
         bytes = new byte[copy.limit()];
         ByteBuffer rewound = (ByteBuffer)((Buffer)copy).position(0);
         copy.get(bytes);
      }

      return new BytesResource(bytes);
   }

   /**
    * Same double-checked lazy creation as getInstance, here for CollabRepo.
    */
   public CollabRepo getSharedInstance(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      CollabRepo instance = CollabRepo.instance;
      if (instance == null) {
         synchronized (this) {
            instance = CollabRepo.instance;
            if (instance == null) {
               Context applicationContext = context.getApplicationContext();
               Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
               instance = new CollabRepo(applicationContext);
               CollabRepo.instance = instance;
            }
         }
      }

      return instance;
   }
}
