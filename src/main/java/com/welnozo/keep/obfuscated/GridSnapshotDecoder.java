package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;

public abstract class GridSnapshotDecoder {

    public static final byte[] MAGIC_BYTES = new byte[]{(byte) 0x42, (byte) 0x45, (byte) 0x41, (byte) 0x44};

    public static final Json jsonFormat = ProtocolJson.json;

    public static PixelArtProject decodeSnapshot(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        byte[] magic = new byte[4];
        buf.get(magic);
        if (!Arrays.equals(magic, MAGIC_BYTES)) {
            throw new IllegalArgumentException("Invalid grid snapshot magic");
        }
        final int version = buf.get() & 255;
        if (version != 1) {
            throw new IllegalArgumentException("Unsupported grid format " + version);
        }
        final int encoding = buf.get() & 255;
        final int brandCode = buf.get() & 255;
        buf.get();
        long pixelRevision = buf.getLong();
        int width = buf.getShort() & 65535;
        int height = buf.getShort() & 65535;
        int paletteSlots = buf.getShort() & 65535;
        int metaLen = buf.getShort() & 65535;
        ((Buffer) buf).position(32);
        byte[] metaBytes = new byte[metaLen];
        buf.get(metaBytes);
        String metaStr = new String(metaBytes, StandardCharsets.UTF_8);
        GridSnapshotMeta meta;
        try {
            meta = jsonFormat.decodeFromString(GridSnapshotMeta.Companion.serializer(), metaStr);
        } catch (Throwable e) {
            String msg = "grid meta decode fallback: " + e.getMessage();
            Intrinsics.checkNotNullParameter(msg, "message");
            Log.w("BeadArtLan", msg);
            meta = new GridSnapshotMeta(
                    UUID.randomUUID().toString(),
                    "协作画布",
                    48,
                    1.0,
                    29,
                    0,
                    System.currentTimeMillis()
            );
        }

        List bridgeColors = new ArrayList();
        for (int i = 0; i < paletteSlots; i++) {
            buf.get();
            int r = buf.get() & 255;
            int g = buf.get() & 255;
            int b = buf.get() & 255;
            byte[] codeBytes = new byte[8];
            buf.get(codeBytes);
            String code = new String(codeBytes, StandardCharsets.US_ASCII);
            String cleanCode = StringsKt.trim(code, new char[]{'\u0000'});
            CodableColor rgb = new CodableColor(
                    (float) r / 255.0f,
                    (float) g / 255.0f,
                    (float) b / 255.0f,
                    1.0f);
            bridgeColors.add(new PaletteEntry(rgb, cleanCode, ""));
        }

        int total = width * height;
        int[] indexGrid = new int[total];
        if (encoding == 0) {
            for (int i = 0; i < total; i++) {
                indexGrid[i] = buf.get() & 255;
            }
        } else if (encoding == 1) {
            int entryCount = buf.getInt();
            for (int j = 0; j < entryCount; j++) {
                int col = buf.getShort() & 65535;
                int row = buf.getShort() & 65535;
                int idx = buf.get() & 255;
                if (col >= 0 && col < width && row >= 0 && row < height) {
                    indexGrid[col * height + row] = idx;
                }
            }
        } else {
            throw new IllegalStateException(("Unknown encoding " + encoding).toString());
        }

        BeadBrand brand = (BeadBrand) CollectionsKt.getOrNull(BeadBrand.getEntries(), brandCode);
        if (brand == null) {
            brand = BeadBrand.MARD;
        }

        // Start from an empty width x height grid with mutable columns
        ArrayList emptyGrid = Grids.emptyGrid(width, height);
        ArrayList mutableRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(emptyGrid, 10));
        for (List gridRow : (ArrayList<List>) emptyGrid) {
            mutableRows.add(CollectionsKt.toMutableList((Collection) gridRow));
        }
        List grid = CollectionsKt.toMutableList((Collection) mutableRows);

        LinkedHashMap stats = new LinkedHashMap();
        for (int col = 0; col < width; col++) {
            for (int row = 0; row < height; row++) {
                int colorCode = indexGrid[col * height + row];
                if (colorCode > 0) {
                    int colorIndex = colorCode - 1;
                    if (colorIndex >= 0 && colorIndex < bridgeColors.size()) {
                        PaletteEntry pigment = (PaletteEntry) bridgeColors.get(colorIndex);
                        List cell = (List) grid.get(col);
                        CodableColor color = pigment.color;
                        int colorInt = 0xFF000000 | RangesKt.coerceIn((int) (color.red * 255.0f), 0, 255) << 16
                                | RangesKt.coerceIn((int) (color.green * 255.0f), 0, 255) << 8
                                | RangesKt.coerceIn((int) (color.blue * 255.0f), 0, 255);
                        String beadCode = pigment.beadId;
                        String stickerAnchor = beadCode;
                        if (beadCode.length() <= 0) {
                            stickerAnchor = null;
                        }
                        cell.set(row, new Bead(col, row, colorInt, colorCode, stickerAnchor));
                        Integer key = colorCode;
                        Integer current = (Integer) stats.get(colorCode);
                        stats.put(key, (current != null ? current : 0) + 1);
                    }
                }
            }
        }
        return new PixelArtProject(
                meta.projectId,
                meta.name,
                width,
                height,
                meta.maxColors,
                grid,
                bridgeColors,
                stats,
                brand.getId(),
                meta.createdAt,
                meta.originalAspectRatio,
                meta.baseGridWidth,
                meta.conversionVersion,
                pixelRevision
        );
    }
}
