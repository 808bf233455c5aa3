/*
 * Static helpers here analyse pictures: bitmapToBytes and encodeBitmap turn a bitmap into a
 * row-major RGBA byte image that pixelAt, countOpaquePixels and transparentFraction read, while
 * dominantColor, the two pixel classifiers and computeImageStats build a background colour and a
 * pixel-class profile on top of that image. extractWaveform runs FFmpegKit to decode audio into a
 * short amplitude array. getInstance probes two system properties, keeps the application context
 * in static state and builds one shared instance whose constructor starts the worker handler that
 * sendTypedMessage posts to, so it must have run before any message is sent. Instances carry only
 * a type code, and the interface methods switch on it.
 */
package com.welnozo.keep.obfuscated;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The rest of the R8-merged ArtworkMediaHelper: colorsMatch, which the editor's replace-colour
 * scan (BeadSelectionCollector) calls, stands in ArtworkMediaHelper.java. These members implement
 * interfaces that exist nowhere (Attachable, Holder, TaggedSource, Mapper3, ExtractorTarget,
 * Bundler …) and call FFmpegKit.
 */
public final class ArtworkMediaHelper implements Attachable, Holder, Tag, TaggedSource, Mapper3, Transformer, MediaFrameReader, TypedMarker3, ExtractorTarget, Bundler {
    public static ClientConfig clientConfig;
    public static volatile ArtworkMediaHelper clientInstance;
    /**
     * Application context kept by the first getInstance call that supplies a context; the
     * one-argument constructor reads it and fails if it is still null.
     */
    public static Context appContext;
    /**
     * Cache for isIdentifierSupported; only a true answer is stored, so while it is false each
     * call reads the system properties again.
     */
    public static boolean identifierSupported;
    public static ClientObserver clientObserver;
    /**
     * Worker thread and its handler, replaced by each one-argument construction with a type other
     * than 6; sendTypedMessage posts to sqlHandler and needs it already set.
     */
    public static HandlerThread sqlThread;
    public static SqlWorkHandler sqlHandler;
    public static String primaryId;
    public static String secondaryId;
    public static String tertiaryId;
    /**
     * Built lazily by getInstance under the class lock; volatile so the unlocked first check sees
     * a fully constructed instance.
     */
    public static volatile ArtworkMediaHelper sharedInstance;
    public static volatile ContextHolder contextHolder;
    /**
     * Tallies kept by countByType, one WithValue and one Null counter for each of kinds 0, 1, 2,
     * 8, 9 and 10.
     */
    public static int typeZeroWithValue;
    public static int typeZeroNull;
    public static int typeOneWithValue;
    public static int typeOneNull;
    public static int typeTwoWithValue;
    public static int typeTwoNull;
    public static int typeEightWithValue;
    public static int typeEightNull;
    public static int typeNineWithValue;
    public static int typeNineNull;
    public static int typeTenWithValue;
    public static int typeTenNull;
    public static final Object LOCK = new Object();
    /**
     * Shared instances, one per type code, made with the two-argument constructor so they start no
     * thread; the code picks the branch in accept, apply and toString (NULL_REQUEST_DATA is type
     * 11).
     */
    public static final ArtworkMediaHelper INSTANCE_2 = new ArtworkMediaHelper(2, false);
    /**
     * The single fallback object dominantColor returns for transparent, unreadable or near-white
     * results.
     */
    public static final Rgb2 WHITE = new Rgb2(255, 255, 255);
    public static final ArtworkMediaHelper INSTANCE_4 = new ArtworkMediaHelper(4, false);
    public static final Object CLIENT_LOCK = new Object();
    public static final ArtworkMediaHelper INSTANCE_8 = new ArtworkMediaHelper(8, false);
    public static final ArtworkMediaHelper NULL_REQUEST_DATA = new ArtworkMediaHelper(11, false);
    public static final ArtworkMediaHelper INSTANCE_13 = new ArtworkMediaHelper(13, false);
    public static final ArtworkMediaHelper INSTANCE_14 = new ArtworkMediaHelper(14, false);
    public static final ArtworkMediaHelper INSTANCE_15 = new ArtworkMediaHelper(15, false);
    public static final ArtworkMediaHelper INSTANCE_16 = new ArtworkMediaHelper(16, false);
    public static final ArtworkMediaHelper INSTANCE_19 = new ArtworkMediaHelper(19, false);
    public static final ArtworkMediaHelper INSTANCE_21 = new ArtworkMediaHelper(21, false);
    public static final ArtworkMediaHelper INSTANCE_22 = new ArtworkMediaHelper(22, false);
    public static final ArtworkMediaHelper INSTANCE_23 = new ArtworkMediaHelper(23, false);
    public static final ArtworkMediaHelper INSTANCE_24 = new ArtworkMediaHelper(24, false);
    public static final ArtworkMediaHelper INSTANCE_25 = new ArtworkMediaHelper(25, false);
    public static final ArtworkMediaHelper INSTANCE_26 = new ArtworkMediaHelper(26, false);
    public static final ArtworkMediaHelper INSTANCE_27 = new ArtworkMediaHelper(27, false);
    public static final ArtworkMediaHelper INSTANCE_28 = new ArtworkMediaHelper(28, false);
    public static final ArtworkMediaHelper INSTANCE_29 = new ArtworkMediaHelper(29, false);
    /**
     * Chooses the behaviour of the interface methods and toString; fixed at construction.
     */
    public final int type;

    /**
     * Only records the type: no thread, handler or context is touched, unlike the one-argument
     * constructor.
     */
    public ArtworkMediaHelper(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Scales the bitmap into a width×height RGBA byte image, keeping an alpha channel only when
     * hasTransparency finds one; null when either size is zero or less, because bitmapToBytes
     * refuses those.
     */
    public static BinaryImage encodeBitmap(Bitmap bitmap, int width, int height) {
        boolean hasTransparency = hasTransparency(bitmap);
        byte[] bytes = ArtworkMediaHelper.bitmapToBytes(bitmap, width, height, hasTransparency, null, false);
        if (bytes == null) return null;
        BinaryImage binaryImage = new BinaryImage(bytes, width, height, hasTransparency);
        return binaryImage;
    }

    /**
     * Reads pixel (x, y) from a row-major buffer of 4 bytes per pixel, so in a 10-wide image pixel
     * (2, 1) starts at byte (1·10+2)·4 = 48. Null outside the image or past the buffer end, and,
     * when hasAlpha, for pixels under 4% opacity, that is an alpha byte of 10 or less.
     */
    public static Rgb2 pixelAt(byte[] bytes, int width, int height, int x, int y, boolean hasAlpha) {
        if (x < 0 || x >= width || y < 0 || y >= height) {
            return null;
        }
        int index = ((y * width) + x) * 4;
        if (index + 3 >= bytes.length) {
            return null;
        }
        if (!hasAlpha) {
            return new Rgb2(bytes[index] & 255, bytes[index + 1] & 255, bytes[index + 2] & 255);
        }
        float alpha = (bytes[index + 3] & 255) / 255.0f;
        if (alpha < 0.04f) {
            return null;
        }
        float red = bytes[index] & 255;
        float green = bytes[index + 1] & 255;
        float blue = bytes[index + 2] & 255;
        return new Rgb2(DimensionUtils.roundToInt(red), DimensionUtils.roundToInt(green), DimensionUtils.roundToInt(blue));
    }

    /**
     * Estimates the background colour: an image at least 5% transparent is taken as white,
     * otherwise the readable pixels of four corner patches on a downscaled copy are averaged and a
     * near-white average becomes WHITE. hasTransparency is checked first so the transparency scan
     * only runs when alpha is possible.
     */
    public static Rgb2 dominantColor(Bitmap bitmap) {
        double scale;
        if (hasTransparency(bitmap) && transparentFraction(bitmap) >= 0.05f) {
            return WHITE;
        }
        // The longer side is scaled down to 160 and neither side goes below 8: 1600×400 becomes
        // 160×40, while 20×4 stays 20 wide and is raised to 8 high.
        int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSide > 160) {
            scale = 160.0d / maxSide;
        } else {
            scale = 1.0d;
        }
        int width = Math.max(8, DimensionUtils.roundToInt(bitmap.getWidth() * scale));
        int height = Math.max(8, DimensionUtils.roundToInt(bitmap.getHeight() * scale));
        BinaryImage image = encodeBitmap(bitmap, width, height);
        Rgb2 result;
        if (image != null) {
            // Sample a small square patch in each corner
            ColorPair[] corners = new ColorPair[4];
            // Patch side is a tenth of the shorter side, at least 2: for 160×40 it is 4, so the
            // patches sit at (0,0), (156,0), (0,36) and (156,36) and give up to 64 pixels in all.
            int patchSize = Math.max(2, Math.min(width, height) / 10);
            corners[0] = new ColorPair(0, 0);
            corners[1] = new ColorPair(Integer.valueOf(Math.max(0, width - patchSize)), 0);
            corners[2] = new ColorPair(0, Integer.valueOf(Math.max(0, height - patchSize)));
            corners[3] = new ColorPair(Integer.valueOf(Math.max(0, width - patchSize)), Integer.valueOf(Math.max(0, height - patchSize)));
            int count = 0;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            for (ColorPair corner : (List<ColorPair>) CollectionUtils.listOfElements(corners)) {
                int left = ((Number) corner.first).intValue();
                int top = ((Number) corner.second).intValue();
                for (int dy = 0; dy < patchSize; dy++) {
                    for (int dx = 0; dx < patchSize; dx++) {
                        Rgb2 pixel = pixelAt(image.bytes, width, height, left + dx, top + dy, image.hasAlpha);
                        if (pixel != null) {
                            redSum += pixel.red;
                            greenSum += pixel.green;
                            blueSum += pixel.blue;
                            count++;
                        }
                    }
                }
            }
            // Integer mean over the counted pixels only; pixels pixelAt rejects as transparent are
            // left out, and with none readable the result is WHITE.
            if (count > 0) {
                Rgb2 average = new Rgb2(redSum / count, greenSum / count, blueSum / count);
                result = isNearWhite(average) ? WHITE : average;
            } else {
                result = WHITE;
            }
        } else {
            result = WHITE;
        }
        return isNearWhite(result) ? WHITE : result;
    }

    /**
     * RGB_565 holds no alpha, so false at once, and a bitmap flagged hasAlpha counts as
     * transparent without sampling. Otherwise it samples at most 64×64 and answers true when at
     * least 1% of samples are under 4% opacity, e.g. 41 of 4096; an empty bitmap gives fraction 0
     * and so false.
     */
    public static boolean hasTransparency(Bitmap bitmap) {
        float fraction;
        if (bitmap.getConfig() == Bitmap.Config.RGB_565) {
            return false;
        }
        if (bitmap.hasAlpha()) {
            return true;
        }
        int sampleWidth = Math.min(bitmap.getWidth(), 64);
        int sampleHeight = Math.min(bitmap.getHeight(), 64);
        if (sampleWidth > 0 && sampleHeight > 0) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, sampleWidth, sampleHeight, true);
            int[] pixels = BitmapUtilsKt.getPixels(scaledBitmap);
            // createScaledBitmap may hand back the same bitmap when no scaling is needed, so only
            // a distinct copy is recycled and the caller's bitmap stays usable.
            if (scaledBitmap != bitmap) {
                scaledBitmap.recycle();
            }
            int transparentCount = 0;
            for (int pixel : pixels) {
                if (Color.alpha(pixel) / 255.0f < 0.04f) {
                    transparentCount++;
                }
            }
            fraction = (float) transparentCount / pixels.length;
        } else {
            fraction = 0.0f;
        }
        return fraction >= 0.01f;
    }

    public static void logWarning(String message) {
        Log.w("OSSPlaza", message);
    }

    /**
     * Joins two corners as "x1,y1;x2,y2", e.g. 0,0;10,20; the helper argument is not read.
     */
    public static String formatRegion(ArtworkMediaHelper helper, int x1, int y1, int x2, int y2) {
        return new StringBuffer().append(x1).append(",").append(y1).append(";").append(x2).append(",").append(y2).toString();
    }

    /**
     * Calls the platform's SystemProperties.get(key, default) through reflection with default "0";
     * a reflection failure or any other throwable also yields "0".
     */
    public static String getSystemProperty(String key) {
        try {
            try {
                Class systemProperties = Class.forName("android.os.SystemProperties");
                return (String) systemProperties.getMethod("get", String.class, String.class).invoke(systemProperties, key, "0");
            } catch (Exception e) {
                Log.e("VMS_SDK_Client", "getProperty: invoke is error" + e.getMessage());
                return "0";
            }
        } catch (Throwable th) {
            return "0";
        }
    }

    /**
     * Posts a message with what 11 and the type in its Bundle; types 1, 2 and 6 also carry an
     * "appid" key holding null. A shared instance must have been constructed first, since that
     * creates sqlHandler.
     */
    public static void sendTypedMessage(int messageType) {
        Message message = sqlHandler.obtainMessage();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt("type", messageType);
        if (messageType == 1 || messageType == 2 || messageType == 6) {
            bundle.putString("appid", null);
        }
        message.setData(bundle);
        sqlHandler.sendMessage(message);
    }

    /**
     * True when either property reads "1"; because getSystemProperty falls back to "0", any read
     * failure counts as unsupported.
     */
    public static boolean isIdentifierSupported() {
        if (!identifierSupported) {
            identifierSupported = "1".equals(getSystemProperty("persist.sys.identifierid.supported"))
                    || "1".equals(getSystemProperty("persist.sys.identifierid"));
        }
        return identifierSupported;
    }

    /**
     * Decodes the audio at path with FFmpegKit to mono signed 16-bit little-endian PCM in a temp
     * file, cuts it into equal slices and stores each slice's mean absolute sample as one point.
     * An FFmpeg failure or any exception gives 100 zero points instead.
     */
    public static final int[] extractWaveform(long duration, String path) {
        int[] samples;
        try {
            Log.d("WaveformOptions", "Extracting audio samples using FFmpeg from: " + path);
            // One point per 100 units of duration, kept within 50..200: a duration of 12000 gives
            // 120 points, 3000 gives 50 and 60000 gives 200.
            int pointCount = CoroutineUtils.coerceIn((int) (duration / 100), 50, 200);
            samples = new int[pointCount];
            File pcmFile = File.createTempFile("waveform_", ".pcm");
            pcmFile.deleteOnExit();
            try {
                // This quoted string is only logged; FFmpeg receives the separate argument array
                // below, where path is one argument of its own.
                String command = "-y -i \"" + path + "\" -f s16le -ac 1 \"" + pcmFile.getAbsolutePath() + "\"";
                Log.d("WaveformOptions", "FFmpeg command: " + command);
                // -y lets FFmpeg overwrite the temp file createTempFile already made; -f s16le -ac
                // 1 asks for raw mono 16-bit little-endian output.
                AbstractSession session = FFmpegKit.executeWithArguments(new String[]{"-y", "-i", path, "-f", "s16le", "-ac", "1", pcmFile.getAbsolutePath()});
                if (!ReturnCode.isSuccess(session.getReturnCode())) {
                    Log.e("WaveformOptions", "FFmpeg extraction failed: " + session.getFailStackTrace());
                    // Returns 100 zero points regardless of the computed count; the finally block
                    // still removes the temp file.
                    return new int[100];
                }
                Log.d("WaveformOptions", "FFmpeg extraction successful");
                byte[] pcm = FileUtils.readBytes(pcmFile);
                // Two bytes per sample; every point gets samplesPerPoint samples and the remainder
                // after the last full slice is ignored, so 10001 samples over 100 points gives 100
                // each and drops the final sample.
                int sampleCount = pcm.length / 2;
                int samplesPerPoint = sampleCount / pointCount;
                Log.d("WaveformOptions", "PCM data size: " + pcm.length + " bytes, " + sampleCount + " samples");
                Log.d("WaveformOptions", "Samples per point: " + samplesPerPoint);
                for (int point = 0; point < pointCount; point++) {
                    // Byte range of this point's slice, clipped to the data; with fewer samples
                    // than points samplesPerPoint is 0, the range is empty and the point gets the
                    // 1000 fallback.
                    int start = point * samplesPerPoint * 2;
                    int end = (point + 1) * samplesPerPoint * 2;
                    if (end > pcm.length) {
                        end = pcm.length;
                    }
                    if (start < pcm.length) {
                        // Offsets run from start in steps of 2, each the first byte of one sample,
                        // ending at the slice's last such byte.
                        jF progression = CoroutineUtils.step(CoroutineUtils.until(start, end), 2);
                        int offset = progression.a;
                        int last = progression.b;
                        int step = progression.c;
                        double sum = 0.0d;
                        int count = 0;
                        if ((step > 0 && offset <= last) || (step < 0 && last <= offset)) {
                            while (true) {
                                if (offset + 1 < pcm.length) {
                                    // 16-bit little-endian sample
                                    int low = pcm[offset] & 255;
                                    // The second byte is the high one and the short cast restores
                                    // the sign, so bytes 0x00 0x80 read as -32768 and add 32768 to
                                    // the sum.
                                    sum += Math.abs((short) (((pcm[offset + 1] & 255) << 8) | low));
                                    count++;
                                }
                                if (offset == last) {
                                    break;
                                }
                                offset += step;
                            }
                        }
                        // The mean is clamped to 1..32767, so a silent slice still gets height 1,
                        // and a slice with no readable sample gets 1000.
                        samples[point] = count > 0 ? CoroutineUtils.coerceIn((int) (sum / ((double) count)), 1, 32767) : 1000;
                    } else {
                        samples[point] = 1000;
                    }
                }
            } finally {
                // Runs on every path, including the early return after an FFmpeg failure, so no
                // PCM file is left behind.
                if (pcmFile.exists()) {
                    pcmFile.delete();
                }
            }
            Log.d("WaveformOptions", "Generated " + pointCount + " samples using FFmpeg");
            // Logs the first and last ten points, or all of them when there are ten or fewer; the
            // returned samples are not changed.
            String firstSamples = ListUtils.joinToString$default(ArrayUtils.take(samples, 10), ", ", null, null, null, 62);
            List list;
            if (10 >= pointCount) {
                list = ArrayUtils.toList(samples);
            } else {
                ArrayList lastList = new ArrayList(10);
                for (int index = pointCount - 10; index < pointCount; index++) {
                    lastList.add(Integer.valueOf(samples[index]));
                }
                list = lastList;
            }
            String lastSamples = ListUtils.joinToString$default(list, ", ", null, null, null, 62);
            Log.d("WaveformOptions", "First 10 samples: " + firstSamples);
            Log.d("WaveformOptions", "Last 10 samples: " + lastSamples);
        } catch (Exception e) {
            Log.e("WaveformOptions", "Error extracting audio samples with FFmpeg: " + e.getMessage(), e);
            samples = new int[100];
        }
        return samples;
    }

    /**
     * Channel-wise integer mean of the triples' first, second and third values, truncated:
     * (10,0,0) and (11,0,0) give (10,0,0). An empty list gives black instead of dividing by zero.
     */
    public static Rgb2 averageColor(ArrayList colors) {
        if (colors.isEmpty()) {
            return new Rgb2(0, 0, 0);
        }
        int size = colors.size();
        Iterator it = colors.iterator();
        int redSum = 0;
        while (it.hasNext()) {
            redSum += ((Number) ((TripleValue) it.next()).first).intValue();
        }
        Iterator it2 = colors.iterator();
        int greenSum = 0;
        while (it2.hasNext()) {
            greenSum += ((Number) ((TripleValue) it2.next()).second).intValue();
        }
        Iterator it3 = colors.iterator();
        int blueSum = 0;
        while (it3.hasNext()) {
            blueSum += ((Number) ((TripleValue) it3.next()).third).intValue();
        }
        return new Rgb2(redSum / size, greenSum / size, blueSum / size);
    }

    /**
     * Null unless the identifier properties report support, or when no context has ever been
     * given; otherwise returns the one shared instance, created on first use.
     */
    public static ArtworkMediaHelper getInstance(Context context) {
        if (!isIdentifierSupported()) {
            return null;
        }
        // The context must be stored before construction, because the one-argument constructor
        // reads appContext's package manager. The application context is preferred, with the given
        // context as fallback.
        if (appContext == null) {
            if (context == null) {
                return null;
            }
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                applicationContext = context;
            }
            appContext = applicationContext;
        }
        // Double-checked creation: the volatile read skips the lock once the instance exists, and
        // the second check inside stops two threads from each building one.
        if (sharedInstance == null) {
            synchronized (ArtworkMediaHelper.class) {
                if (sharedInstance == null) {
                    sharedInstance = new ArtworkMediaHelper(0);
                    ArtworkMediaHelper instance = sharedInstance;
                    // The task of kind 3 for the new instance first runs after 600 s, then 600 s
                    // after each run ends, on its own one-thread scheduler.
                    Executors.newScheduledThreadPool(1)
                            .scheduleWithFixedDelay(new PeriodicTask(instance, 3), 600L, 600L, TimeUnit.SECONDS);
                }
            }
        }
        return sharedInstance;
    }

    /**
     * For kinds 0, 1, 2, 8, 9 and 10 bumps the Null counter when value is null and the WithValue
     * counter otherwise; any other kind changes nothing.
     */
    public static void countByType(int kind, String value) {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    switch (kind) {
                        case 8:
                            int eightCount = typeEightNull;
                            if (value == null) {
                                typeEightNull = eightCount + 1;
                                return;
                            } else {
                                typeEightWithValue++;
                                return;
                            }
                        case 9:
                            int nineCount = typeNineNull;
                            if (value == null) {
                                typeNineNull = nineCount + 1;
                                return;
                            } else {
                                typeNineWithValue++;
                                return;
                            }
                        case 10:
                            int tenCount = typeTenNull;
                            if (value == null) {
                                typeTenNull = tenCount + 1;
                                return;
                            } else {
                                typeTenWithValue++;
                                return;
                            }
                        default:
                            return;
                    }
                }
                int twoCount = typeTwoNull;
                if (value == null) {
                    typeTwoNull = twoCount + 1;
                    return;
                } else {
                    typeTwoWithValue++;
                    return;
                }
            }
            int oneCount = typeOneNull;
            if (value == null) {
                typeOneNull = oneCount + 1;
                return;
            } else {
                typeOneWithValue++;
                return;
            }
        }
        int zeroCount = typeZeroNull;
        if (value == null) {
            typeZeroNull = zeroCount + 1;
        } else {
            typeZeroWithValue++;
        }
    }

    /**
     * Classifies a pixel as WHITE, FILL or OUTLINE with thresholds for light images. The rungs are
     * tried in order: near-pure white, then bright low-spread pixels as fill, then very dark, dull
     * dark or dark reddish pixels as outline; anything left is fill.
     */
    public static PixelClass classifyLight(int red, int green, int blue) {
        int max = Math.max(red, Math.max(green, blue));
        int min = Math.min(red, Math.min(green, blue));
        if (min >= 246 && max >= 248) {
            return PixelClass.WHITE;
        }
        int spread = max - min;
        // Luma uses the 0.299/0.587/0.114 weights, truncated: (200,200,200) has luma about 200 and
        // spread 0, so FILL, while (60,60,60) has max 60 under 88, so OUTLINE.
        int luma = (int) (blue * 0.114f + (green * 0.587f + red * 0.299f));
        if (luma >= 168 && spread < 48) {
            return PixelClass.FILL;
        }
        if (max < 88) {
            return PixelClass.OUTLINE;
        }
        if (luma < 105 && max < 140 && spread < 75) {
            return PixelClass.OUTLINE;
        }
        // (145,60,60) misses the dull-dark rung on max 145, but it is reddish with max under 150
        // and luma about 85, so OUTLINE.
        if (red > green + 15 && red > blue + 15 && max < 150 && luma < 120) {
            return PixelClass.OUTLINE;
        }
        return PixelClass.FILL;
    }

    /**
     * The same ladder as classifyLight with lower limits, so fewer pixels become outline:
     * (80,80,80) is OUTLINE there (max under 88) but FILL here, as it clears max 72 and luma 78.
     */
    public static PixelClass classifyDark(int red, int green, int blue) {
        int max = Math.max(red, Math.max(green, blue));
        int min = Math.min(red, Math.min(green, blue));
        if (min >= 246 && max >= 248) {
            return PixelClass.WHITE;
        }
        int spread = max - min;
        int luma = (int) (blue * 0.114f + (green * 0.587f + red * 0.299f));
        if (luma >= 150 && spread < 42) {
            return PixelClass.FILL;
        }
        if (max < 72) {
            return PixelClass.OUTLINE;
        }
        if (luma < 78 && max < 105 && spread < 48) {
            return PixelClass.OUTLINE;
        }
        if (red > green + 18 && red > blue + 18 && max < 120 && luma < 95) {
            return PixelClass.OUTLINE;
        }
        return PixelClass.FILL;
    }

    /**
     * Counts pixels at least 4% opaque in the half-open box [left, right) × [top, bottom), clipped
     * at the right and bottom edges; negative coordinates are skipped and bytes past the buffer
     * are never read.
     */
    public static int countOpaquePixels(byte[] bytes, int width, int height, int left, int right, int top, int bottom) {
        int count = 0;
        for (int y = top; y < Math.min(bottom, height); y++) {
            for (int x = left; x < Math.min(right, width); x++) {
                if (x >= 0 && y >= 0) {
                    int index = ((y * width) + x) * 4;
                    if (index + 3 < bytes.length && (bytes[index + 3] & 255) / 255.0f >= 0.04f) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Draws the bitmap stretched into a new width×height ARGB_8888 bitmap and unpacks it into R,
     * G, B, A bytes per pixel in row order, the layout pixelAt and countOpaquePixels read. Null
     * when either size is zero or negative.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, int width, int height, boolean transparent, Rgb2 background, boolean pixelated) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        // Transparent output starts fully cleared so source alpha is kept; otherwise the optional
        // background is painted first, and without one the new bitmap's transparent pixels stay
        // underneath.
        if (transparent) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        } else if (background != null) {
            canvas.drawColor(Color.rgb(background.red, background.green, background.blue));
        }
        Paint paint = new Paint();
        boolean smooth = true;
        // Pixelated drawing turns off bitmap filtering and anti-aliasing, so scaling keeps hard
        // pixel edges instead of blending neighbouring colours.
        if (pixelated) {
            smooth = false;
        }
        paint.setFilterBitmap(smooth);
        paint.setAntiAlias(smooth);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), paint);
        int[] pixels = BitmapUtilsKt.getPixels(target);
        byte[] bytes = new byte[pixels.length * 4];
        int length = pixels.length;
        for (int index = 0; index < length; index++) {
            int pixel = pixels[index];
            int offset = index * 4;
            bytes[offset] = (byte) Color.red(pixel);
            bytes[offset + 1] = (byte) Color.green(pixel);
            bytes[offset + 2] = (byte) Color.blue(pixel);
            bytes[offset + 3] = (byte) Color.alpha(pixel);
        }
        return bytes;
    }

    /**
     * True when the bead at column x, row y (beads is indexed [x][y]) has the RGB given as six
     * upper-case hex digits, e.g. "FF8000"; alpha is ignored, and lower-case digits or a leading #
     * never match. Outside the grid or an empty cell gives false.
     */
    public static final boolean matchesHex(int width, int height, Bead[][] beads, String hex, int x, int y) {
        if (x < 0 || x >= width || y < 0 || y >= height) {
            return false;
        }
        Bead bead = beads[x][y];
        if (bead == null) {
            return false;
        }
        String formatted = String.format("%02X%02X%02X", Arrays.copyOf(new Object[]{Integer.valueOf(Color.red(bead.color)), Integer.valueOf(Color.green(bead.color)), Integer.valueOf(Color.blue(bead.color))}, 3));
        return formatted.equals(hex);
    }

    /**
     * Near white means all channels at least 250, or a light, almost grey colour with min ≥ 218,
     * max ≥ 228, luma ≥ 228 and spread ≤ 42: (240,235,225) passes with luma about 235, while
     * (255,255,200) fails on min.
     */
    public static boolean isNearWhite(Rgb2 color) {
        if (Math.min(color.red, Math.min(color.green, color.blue)) >= 250) {
            return true;
        }
        int min = Math.min(color.red, Math.min(color.green, color.blue));
        int max = Math.max(color.red, Math.max(color.green, color.blue));
        return min >= 218 && max >= 228 && (0.114d * ((double) color.blue)) + ((((double) color.green) * 0.587d) + (((double) color.red) * 0.299d)) >= 228.0d && max - min <= 42;
    }

    /**
     * Sum of absolute channel differences at most 28: (100,100,100) is near (110,110,105) at 25
     * but not (110,110,110) at 30; the helper argument is not read.
     */
    public static boolean isNearColor(ArtworkMediaHelper helper, int red, int green, int blue, Rgb2 color) {
        return Math.abs(red - color.red) + Math.abs(green - color.green) + Math.abs(blue - color.blue) <= 28;
    }

    public static String toObjectUrl(String objectKey) {
        return StringUtils.replaceChars('/', objectKey, objectKey);
    }

    /**
     * Size of the largest 4-connected group among the points. Each point becomes an "x,y" key, so
     * duplicates count once, and a region's keys leave the set as the flood fill reaches them, so
     * every point is visited once: (0,0), (1,0) and (5,5) give 2; no points give 0.
     */
    public static int largestRegion(ArrayList points) {
        if (points.isEmpty()) {
            return 0;
        }
        ArrayList keys = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(points, 10));
        Iterator it = points.iterator();
        while (it.hasNext()) {
            PixelPoint pixelPoint = (PixelPoint) it.next();
            keys.add(pixelPoint.x + "," + pixelPoint.y);
        }
        Set remaining = ListUtils.toMutableSet(keys);
        int largest = 0;
        while (!remaining.isEmpty()) {
            String key = (String) ListUtils.first(remaining);
            remaining.remove(key);
            List<String> parts = StringUtils.split$default(key, new String[]{","});
            if (parts.size() == 2) {
                Integer startX = StringNumberConversionsKt.parseIntOrNull((String) parts.get(0));
                if (startX != null) {
                    Integer startY = StringNumberConversionsKt.parseIntOrNull((String) parts.get(1));
                    if (startY != null) {
                        // Breadth-first flood fill over 4-connected neighbours
                        PixelQueue pixelQueue = new PixelQueue();
                        pixelQueue.addLast(new ColorPair(startX, startY));
                        int regionSize = 0;
                        while (!pixelQueue.isEmpty()) {
                            ColorPair current = (ColorPair) pixelQueue.removeFirst();
                            int currentX = ((Number) current.first).intValue();
                            int currentY = ((Number) current.second).intValue();
                            regionSize++;
                            for (ColorPair offset : (List<ColorPair>) CollectionUtils.listOfElements(new ColorPair(-1, 0), new ColorPair(1, 0), new ColorPair(0, -1), new ColorPair(0, 1))) {
                                int dx = ((Number) offset.first).intValue();
                                int dy = ((Number) offset.second).intValue();
                                int neighbourX = dx + currentX;
                                int neighbourY = dy + currentY;
                                // remove both tests membership and claims the neighbour, so no
                                // pixel is queued twice.
                                if (remaining.remove(neighbourX + "," + neighbourY)) {
                                    pixelQueue.addLast(new ColorPair(Integer.valueOf(neighbourX), Integer.valueOf(neighbourY)));
                                }
                            }
                        }
                        largest = Math.max(largest, regionSize);
                    }
                }
            }
        }
        return largest;
    }

    /**
     * Share of pixels under 4% opacity in a copy at most 120 on the long side and at least 8 per
     * side: 30 clear pixels in a 120×40 copy give 0.00625. encodeBitmap drops alpha when
     * hasTransparency finds none, so such images return 0 without counting, as do images it cannot
     * encode.
     */
    public static float transparentFraction(Bitmap bitmap) {
        double scale;
        int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSide > 120) {
            scale = 120.0d / maxSide;
        } else {
            scale = 1.0d;
        }
        int width = Math.max(8, DimensionUtils.roundToInt(bitmap.getWidth() * scale));
        int height = Math.max(8, DimensionUtils.roundToInt(bitmap.getHeight() * scale));
        BinaryImage image = encodeBitmap(bitmap, width, height);
        if (image != null) {
            if (!image.hasAlpha) {
                return 0.0f;
            }
            int total = 0;
            int transparentCount = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    total++;
                    int index = ((y * width) + x) * 4;
                    if (index + 3 < image.bytes.length && (image.bytes[index + 3] & 255) / 255.0f < 0.04f) {
                        transparentCount++;
                    }
                }
            }
            if (total <= 0) {
                return 0.0f;
            }
            return (float) transparentCount / total;
        }
        return 0.0f;
    }

    /**
     * Unbinds the connection, ignoring the illegal-argument, illegal-state and no-such-element
     * exceptions unbindService can raise, such as for a connection that is not bound.
     */
    public void unbindSafely(Context context, BoundServiceConnection boundServiceConnection) {
        try {
            context.unbindService(boundServiceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
        }
    }

    /**
     * Binds to the intent's service and returns whether binding started. A target package with the
     * stopped flag set gets false without binding; one that cannot be found is bound anyway. On
     * Android 10 and later with an executor, the executor-taking bind is used, otherwise
     * bindService with flags 4225.
     */
    public boolean bindTracked(Context context, String tag, Intent intent, BoundServiceConnection boundServiceConnection, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Refuse to bind into a package that is in the stopped state
                if ((ImageCacheHolder.getCache(context).instance.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (executor == null) {
            executor = null;
        }
        return Build.VERSION.SDK_INT >= 29 && executor != null ? ViewHelpers.bindServiceWithExecutor(context, intent, executor, boundServiceConnection) : context.bindService(intent, boundServiceConnection, 4225);
    }

    @Override // com.welnozo.keep.obfuscated.Attachable
    public void attach(FragmentActivity activity) {
    }

    /**
     * Type 21 passes null to result and type 22 passes TRUE; type 24 and any other type first send
     * a parcel to the client's service with transaction code 2002 or 2004, then pass TRUE.
     */
    @Override // com.welnozo.keep.obfuscated.Mapper3
    public void accept(Object clientObject, Object resultObject) {
        ServiceClient client = (StatusCodes) clientObject;
        j30 result = (j30) resultObject;
        switch (type) {
            case 21:
                result.a(null);
                return;
            case 22:
                result.a(Boolean.TRUE);
                return;
            case 24: {
                ServiceProxy proxy = (BinderServiceProxy) client.getService();
                Parcel parcel = proxy.obtainParcel();
                int marker = ParcelConstants.marker;
                parcel.writeInt(1);
                // The parcel holds the int 1 followed by a section opened with header id 20293 and
                // closed at once, with nothing written inside.
                ParcelHelper.finishHeader(parcel, ParcelHelper.beginHeader(parcel, 20293));
                proxy.transact(parcel, 2002);
                result.a(Boolean.TRUE);
                return;
            }
            default: {
                ServiceProxy proxy = (BinderServiceProxy) client.getService();
                Parcel parcel = proxy.obtainParcel();
                int marker = ParcelConstants.marker;
                parcel.writeInt(1);
                ParcelHelper.finishHeader(parcel, ParcelHelper.beginHeader(parcel, 20293));
                proxy.transact(parcel, 2004);
                result.a(Boolean.TRUE);
                return;
            }
        }
    }

    /**
     * Type 13 reads column 0 of every remaining row as a blob and joins them in row order, so
     * blobs of 3 and 5 bytes give 8; any other type moves the cursor one row and reports whether
     * there was one.
     */
    @Override // com.welnozo.keep.obfuscated.TaggedSource
    public Object apply(Object obj) {
        switch (type) {
            case 13:
                Cursor cursor = (Cursor) obj;
                Logger2 logger2 = Tags.LOGGER;
                ArrayList chunks = new ArrayList();
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                // The total is summed first so the joined array is allocated once and each chunk
                // copied at its running offset.
                byte[] joined = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, joined, offset, chunk.length);
                    offset += chunk.length;
                }
                return joined;
            default:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    /**
     * New array holding length bytes of source from offset; System.arraycopy throws when the range
     * runs past the source.
     */
    @Override // com.welnozo.keep.obfuscated.Holder
    public byte[] copyRange(byte[] source, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(source, offset, copy, 0, length);
        return copy;
    }

    /**
     * obj must be a ByteBuffer, handed to the extractor wrapped in ByteBufferMediaSource; the cast
     * throws for anything else.
     */
    @Override // com.welnozo.keep.obfuscated.ExtractorTarget
    public void readTrack(MediaExtractor extractor, Object obj) throws IOException {
        extractor.setDataSource(new ByteBufferMediaSource((ByteBuffer) obj));
    }

    /**
     * Same as readTrack, but the buffer goes to a metadata retriever.
     */
    @Override // com.welnozo.keep.obfuscated.MediaFrameReader
    public void readMetadata(MediaMetadataRetriever retriever, Object obj) {
        retriever.setDataSource(new ByteBufferMediaSource((ByteBuffer) obj));
    }

    /**
     * Each call builds a new TaskHandler over its own new single-thread executor.
     */
    @Override // com.welnozo.keep.obfuscated.TypedMarker3
    public Object get() {
        return new TaskHandler(Executors.newSingleThreadExecutor(), 1);
    }

    /**
     * Profiles a bitmap against its dominant colour on a copy scaled like dominantColor but at
     * least 12 per side. Each visible pixel counts as background when near the dominant colour or
     * a key colour; otherwise it is tallied as outline, dark and fill, and may land in several.
     * The background share is over visible pixels, the other three over the rest.
     */
    public ImageStats computeImageStats(Bitmap bitmap) {
        double scale;
        Rgb2 dominant = dominantColor(bitmap);
        boolean mostlyTransparent = hasTransparency(bitmap) && transparentFraction(bitmap) >= 0.05f;
        int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSide > 160) {
            scale = 160.0d / maxSide;
        } else {
            scale = 1.0d;
        }
        BinaryImage image = encodeBitmap(bitmap, Math.max(12, DimensionUtils.roundToInt(bitmap.getWidth() * scale)), Math.max(12, DimensionUtils.roundToInt(bitmap.getHeight() * scale)));
        if (image == null) {
            // Without pixel data the background share is 0.9 for a transparent image and 0
            // otherwise, with the other ratios and the colour count at 0.
            return new ImageStats(mostlyTransparent ? 0.9f : 0.0f, 0.0f, 0.0f, 0.0f, 0, isNearWhite(dominant) || mostlyTransparent, mostlyTransparent);
        }
        Set colorBuckets = new LinkedHashSet();
        int total = 0;
        int background = 0;
        int outline = 0;
        int dark = 0;
        int fill = 0;
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                Rgb2 pixel = pixelAt(image.bytes, image.width, image.height, x, y, image.hasAlpha);
                if (pixel != null) {
                    total++;
                    int red = pixel.red;
                    int green = pixel.green;
                    int blue = pixel.blue;
                    // Quantize to 4 bits per channel to count distinct colors
                    colorBuckets.add(Integer.valueOf(((red >> 4) << 8) | ((green >> 4) << 4) | (blue >> 4)));
                    if (!isNearColor(this, red, green, blue, dominant) && !ColorKeys.isKeyColor(red, green, blue)) {
                        PixelClass darkClass = classifyDark(red, green, blue);
                        PixelClass lightClass = classifyLight(red, green, blue);
                        PixelClass outlineClass = PixelClass.OUTLINE;
                        // Outline and fill each hold when either classifier says so, so a pixel
                        // the two disagree on counts as both.
                        if (darkClass == outlineClass || lightClass == outlineClass) {
                            outline++;
                        }
                        if (Math.max(red, Math.max(green, blue)) < 95
                                || (int) (blue * 0.114f + (green * 0.587f + red * 0.299f)) < 88) {
                            dark++;
                        }
                        PixelClass fillClass = PixelClass.FILL;
                        if (darkClass == fillClass || lightClass == fillClass) {
                            fill++;
                        }
                    } else {
                        background++;
                    }
                }
            }
        }
        // Max(1, …) avoids division by zero: with 1000 visible pixels of which 600 are background,
        // the background share is 0.6, and 100 outline pixels among the other 400 give 0.25.
        int totalCount = Math.max(1, total);
        float foreground = Math.max(1, total - background);
        return new ImageStats((float) background / totalCount, outline / foreground, dark / foreground, fill / foreground, colorBuckets.size(), isNearWhite(dominant) || mostlyTransparent, mostlyTransparent);
    }

    /**
     * Type 11 reports the fixed class-name string; every other type uses the default form.
     */
    @Override
    public String toString() {
        switch (type) {
            case 11:
                return "coil.request.NullRequestData";
            default:
                return super.toString();
        }
    }

    /**
     * Returns input unchanged and does not read options.
     */
    @Override // com.welnozo.keep.obfuscated.Transformer
    public yW transform(yW input, YP options) {
        return input;
    }

    /**
     * Any type but 6 starts the worker thread, builds its handler and stores appContext in a new
     * contextHolder, replacing the shared statics on each such construction. appContext must
     * already be set, as its package manager is read here.
     */
    public ArtworkMediaHelper(int type) {
        this.type = type;
        switch (type) {
            case 6:
                new ConcurrentHashMap();
                return;
            default: {
                (sqlThread = new HandlerThread("SqlWorkThread")).start();
                // getLooper waits until the just-started thread has created its looper, so the
                // handler can be attached straight away.
                Looper looper = sqlThread.getLooper();
                sqlHandler = new SqlWorkHandler(looper, 0, false);
                Context context = appContext;
                ContextHolder holder = new ContextHolder(2);
                holder.context = context;
                contextHolder = holder;
                PackageManager packageManager = appContext.getPackageManager();
                try {
                    int versionCode = packageManager.getPackageInfo("com.vivo.vms", 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
