package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Project model holding a bead grid of nullable cells, the palette those cells point into, and
 * per-color counts. Equality and hash cover every field, beadsRevision included.
 */
@ClassMarker
@StabilityInferred(parameters = 0)
@SerializableType
public final class PixelArtProject {

    public final String projectId;

    public String name;

    public final int gridWidth;

    public final int gridHeight;

    public final int maxColors;

    /**
     * Rows of cells, where a null cell is an empty position. A cell's colorIndex is 1-based into
     * colorPalette, and 0 or less means no palette color.
     */
    public List beads;

    public List colorPalette;

    /**
     * Maps a 1-based palette index to a bead count. legendItems and beadCount read it.
     */
    public Map colorDistribution;

    public final String beadBrand;

    public final long createdAt;

    public final double originalAspectRatio;

    public final int baseGridWidth;

    public final int conversionVersion;

    /**
     * Moves on whenever normalizePalette replaces the grid. Because equals compares it, two
     * projects differing only in revision are not equal.
     */
    public long beadsRevision;

    @NonNull2
    public static final Grids Companion = new Grids();

    // Element serializers by property index; null where the property needs none.
    public static final StateChannel[] beadSerializers;

    static {
        IntCodec intCodec;
        // Slots 5, 6 and 7 are beads, colorPalette and colorDistribution. The distribution uses
        // int keys and int values.
        beadSerializers = new StateChannel[]{null, null, null, null, null,
                new ListCodec(new ListCodec(SerializerUtils.nullable(PixelCellSerializer.INSTANCE), 0), 0),
                new ListCodec(PaletteEntrySerializer.INSTANCE, 0),
                new MapCodec(intCodec = IntCodec.INSTANCE, intCodec, 1), null, null, null, null, null, null};
    }

    // Bits in seen mark which of the following values were supplied; unset ones get defaults.
    public PixelArtProject(int seen, String projectId, String name, int gridWidth, int gridHeight, int maxColors, List beads, List colorPalette, Map colorDistribution, String beadBrand, long createdAt, double originalAspectRatio, int baseGridWidth, int conversionVersion, long beadsRevision) {
        // Bit 1 is projectId, and each later bit doubles in field order, up to 8192 for
        // beadsRevision. A missing id gets a fresh random UUID.
        if ((seen & 1) == 0) {
            String string = UUID.randomUUID().toString();
            Checks.checkExpression(string, "toString(...)");
            this.projectId = string;
        } else {
            this.projectId = projectId;
        }
        if ((seen & 2) == 0) {
            this.name = "新项目";
        } else {
            this.name = name;
        }
        if ((seen & 4) == 0) {
            this.gridWidth = 29;
        } else {
            this.gridWidth = gridWidth;
        }
        if ((seen & 8) == 0) {
            this.gridHeight = 29;
        } else {
            this.gridHeight = gridHeight;
        }
        if ((seen & 16) == 0) {
            this.maxColors = 48;
        } else {
            this.maxColors = maxColors;
        }
        // Both list defaults share this single empty instance.
        EmptyListValue emptyList = EmptyListValue.INSTANCE;
        if ((seen & 32) == 0) {
            this.beads = emptyList;
        } else {
            this.beads = beads;
        }
        if ((seen & 64) == 0) {
            this.colorPalette = emptyList;
        } else {
            this.colorPalette = colorPalette;
        }
        if ((seen & 128) == 0) {
            this.colorDistribution = ColorSpace2.INSTANCE;
        } else {
            this.colorDistribution = colorDistribution;
        }
        if ((seen & 256) == 0) {
            BrandLookup brandLookup = BridgeBrand.Companion;
            // Stored as a name, and getBeadBrand resolves it back to a brand.
            this.beadBrand = "Mard";
        } else {
            this.beadBrand = beadBrand;
        }
        if ((seen & 512) == 0) {
            this.createdAt = System.currentTimeMillis();
        } else {
            this.createdAt = createdAt;
        }
        if ((seen & 1024) == 0) {
            this.originalAspectRatio = 1.0d;
        } else {
            this.originalAspectRatio = originalAspectRatio;
        }
        if ((seen & 2048) == 0) {
            this.baseGridWidth = 29;
        } else {
            this.baseGridWidth = baseGridWidth;
        }
        if ((seen & 4096) == 0) {
            this.conversionVersion = 0;
        } else {
            this.conversionVersion = conversionVersion;
        }
        if ((seen & 8192) == 0) {
            this.beadsRevision = 0L;
        } else {
            this.beadsRevision = beadsRevision;
        }
        // A positive size with no beads gets a grid from Grids.makeGrid, so rows exist before any
        // editing. A zero or negative size leaves beads empty.
        if (!this.beads.isEmpty() || this.gridWidth <= 0 || this.gridHeight <= 0) {
            return;
        }
        Companion.getClass();
        this.beads = Grids.makeGrid(this.gridWidth, this.gridHeight);
    }

    /**
     * Main constructor, with the same empty-grid rule applied after assignment.
     */
    public PixelArtProject(String id, String name, int gridWidth, int gridHeight, int maxColors, List beads, List colorPalette, Map colorDistribution, String beadBrand, long createdAt, double originalAspectRatio, int baseGridWidth, int conversionVersion, long beadsRevision) {
        Checks.checkParameter(id, "id");
        Checks.checkParameter(name, "name");
        Checks.checkParameter(beads, "beads");
        Checks.checkParameter(colorPalette, "colorPalette");
        Checks.checkParameter(colorDistribution, "colorDistribution");
        Checks.checkParameter(beadBrand, "beadBrand");
        this.projectId = id;
        this.name = name;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.maxColors = maxColors;
        this.beads = beads;
        this.colorPalette = colorPalette;
        this.colorDistribution = colorDistribution;
        this.beadBrand = beadBrand;
        this.createdAt = createdAt;
        this.originalAspectRatio = originalAspectRatio;
        this.baseGridWidth = baseGridWidth;
        this.conversionVersion = conversionVersion;
        this.beadsRevision = beadsRevision;
        if (!beads.isEmpty() || gridWidth <= 0 || gridHeight <= 0) {
            return;
        }
        Companion.getClass();
        this.beads = Grids.makeGrid(gridWidth, gridHeight);
    }

    /**
     * New-project constructor that uses a fresh UUID, the current time and revision 0. Mask bits
     * 32, 64, 128, 2048 and 4096 replace beads, palette, distribution, baseGridWidth and
     * conversionVersion with empty or default values. All other arguments are used as given.
     */
    public PixelArtProject(String name, int gridWidth, int gridHeight, int maxColors, ArrayList beads, List colorPalette, LinkedHashMap colorDistribution, String beadBrand, double originalAspectRatio, int baseGridWidth, int conversionVersion, int mask) {
        this(UUID.randomUUID().toString(), name, gridWidth, gridHeight, maxColors, (mask & 32) != 0 ? EmptyListValue.INSTANCE : beads, (mask & 64) != 0 ? EmptyListValue.INSTANCE : colorPalette, (mask & 128) != 0 ? ColorSpace2.INSTANCE : colorDistribution, beadBrand, System.currentTimeMillis(), originalAspectRatio, (mask & 2048) != 0 ? 29 : baseGridWidth, (mask & 4096) != 0 ? 0 : conversionVersion, 0L);
    }

    // Bits in mask mark which values are taken from the given project instead of the arguments.
    public static PixelArtProject copy(PixelArtProject project, String name, int gridWidth, int gridHeight, int maxColors, List beads, List colorPalette, Map colorDistribution, int conversionVersion, long beadsRevision, int mask) {
        String id = project.projectId;
        String newName = (mask & 2) != 0 ? project.name : name;
        int newGridWidth = (mask & 4) != 0 ? project.gridWidth : gridWidth;
        int newGridHeight = (mask & 8) != 0 ? project.gridHeight : gridHeight;
        int newMaxColors = (mask & 16) != 0 ? project.maxColors : maxColors;
        // When taken from the source, the same list or map object is passed on, so both projects
        // point at it.
        List newBeads = (mask & 32) != 0 ? project.beads : beads;
        List newColorPalette = (mask & 64) != 0 ? project.colorPalette : colorPalette;
        Map newColorDistribution = (mask & 128) != 0 ? project.colorDistribution : colorDistribution;
        // Id, brand, creation time, aspect ratio and base width always come from the source,
        // whatever the mask says.
        String beadBrand = project.beadBrand;
        long createdAt = project.createdAt;
        double originalAspectRatio = project.originalAspectRatio;
        int baseGridWidth = project.baseGridWidth;
        int newConversionVersion = (mask & 4096) != 0 ? project.conversionVersion : conversionVersion;
        long newBeadsRevision = (mask & 8192) != 0 ? project.beadsRevision : beadsRevision;
        project.getClass();
        Checks.checkParameter(id, "id");
        Checks.checkParameter(newName, "name");
        Checks.checkParameter(newBeads, "beads");
        Checks.checkParameter(newColorPalette, "colorPalette");
        Checks.checkParameter(newColorDistribution, "colorDistribution");
        Checks.checkParameter(beadBrand, "beadBrand");
        return new PixelArtProject(id, newName, newGridWidth, newGridHeight, newMaxColors, newBeads, newColorPalette, newColorDistribution, beadBrand, createdAt, originalAspectRatio, baseGridWidth, newConversionVersion, newBeadsRevision);
    }

    /**
     * One legend row per distribution entry, ordered by SortComparator(9). Key 3 reads
     * colorPalette[2]. A key of 0, or one above the palette size, yields no row.
     */
    public final ArrayList legendItems() {
        LegendItem legendItem;
        Iterable sortedEntries = (Iterable) ListUtils.sortedWith(this.colorDistribution.entrySet(), new SortComparator(9));
        ArrayList items = new ArrayList();
        Iterator it = sortedEntries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            int colorIndex = ((Number) entry.getKey()).intValue();
            int count = ((Number) entry.getValue()).intValue();
            int i = colorIndex - 1;
            if (i < 0 || i >= this.colorPalette.size()) {
                legendItem = null;
            } else {
                PaletteEntry paletteEntry = (PaletteEntry) this.colorPalette.get(i);
                Context context = BeadColorCatalog.appContext;
                // The brand-specific name wins, and an empty result falls back to the palette
                // entry's own name.
                String colorName = BeadColorCatalog.colorName(paletteEntry.beadId, getBeadBrand());
                if (colorName.length() == 0) {
                    colorName = paletteEntry.name;
                }
                legendItem = new LegendItem(colorIndex, paletteEntry.color, count, paletteEntry.beadId, colorName);
            }
            if (legendItem != null) {
                items.add(legendItem);
            }
        }
        return items;
    }

    public final void bumpRevision() {
        this.beadsRevision++;
    }

    /**
     * Uses the distribution total when it is positive. Otherwise it counts non-null cells, so an
     * empty or all-zero distribution still gives a real count.
     */
    public final int beadCount() {
        int total = ListUtils.sum(this.colorDistribution.values());
        if (total > 0) {
            return total;
        }
        Iterable rows = this.beads;
        boolean isCollection = rows instanceof Collection;
        int count = 0;
        if (!isCollection || !((Collection) rows).isEmpty()) {
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                Iterable<PixelCell> row = (Iterable) it.next();
                int rowCount = 0;
                if (!(row instanceof Collection) || !((Collection) row).isEmpty()) {
                    for (PixelCell pixelCell : row) {
                        if (pixelCell != null) {
                            rowCount++;
                            // Stops the int counter wrapping past Integer.MAX_VALUE.
                            if (rowCount < 0) {
                                CollectionUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                }
                count += rowCount;
            }
        }
        return count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PixelArtProject)) {
            return false;
        }
        PixelArtProject other = (PixelArtProject) obj;
        // Double.compare treats two NaN ratios as equal and 0.0 as different from -0.0, which
        // keeps equals consistent with Double.hashCode.
        if (!Checks.areEqual(this.projectId, other.projectId) || !Checks.areEqual(this.name, other.name) || this.gridWidth != other.gridWidth || this.gridHeight != other.gridHeight || this.maxColors != other.maxColors || !Checks.areEqual(this.beads, other.beads) || !Checks.areEqual(this.colorPalette, other.colorPalette) || !Checks.areEqual(this.colorDistribution, other.colorDistribution) || !Checks.areEqual(this.beadBrand, other.beadBrand) || this.createdAt != other.createdAt || Double.compare(this.originalAspectRatio, other.originalAspectRatio) != 0 || this.baseGridWidth != other.baseGridWidth || this.conversionVersion != other.conversionVersion || this.beadsRevision != other.beadsRevision) {
            return false;
        }
        return true;
    }

    public final List getColorPalette() {
        return this.colorPalette;
    }

    public final int hashCode() {
        int result = HashUtils.mix(this.projectId.hashCode() * 31, 31, this.name);
        result = ValueUtils.hashStep(this.gridWidth, result, 31);
        result = ValueUtils.hashStep(this.gridHeight, result, 31);
        result = ValueUtils.hashStep(this.maxColors, result, 31);
        result = (this.beads.hashCode() + result) * 31;
        result = (this.colorPalette.hashCode() + result) * 31;
        result = HashUtils.mix((this.colorDistribution.hashCode() + result) * 31, 31, this.beadBrand);
        result = (Long.hashCode(this.createdAt) + result) * 31;
        result = (Double.hashCode(this.originalAspectRatio) + result) * 31;
        result = ValueUtils.hashStep(this.baseGridWidth, result, 31);
        result = ValueUtils.hashStep(this.conversionVersion, result, 31);
        return Long.hashCode(this.beadsRevision) + result;
    }

    /**
     * A brand name that finds no match falls back to MARD.
     */
    public final BridgeBrand getBeadBrand() {
        Context context = BeadColorCatalog.appContext;
        BrandLookup brandLookup = BridgeBrand.Companion;
        String brandName = this.beadBrand;
        brandLookup.getClass();
        BridgeBrand brand = BrandLookup.find(brandName);
        return brand == null ? BridgeBrand.MARD : brand;
    }

    public final long getBeadsRevision() {
        return this.beadsRevision;
    }

    // Rebuilds palette and distribution when cells point outside the palette or no longer match it.
    public final void normalizePalette() {
        Context context = BeadColorCatalog.appContext;
        List brandPalette = BeadColorCatalog.palette(getBeadBrand());
        // Without a brand palette there is nothing to match against, so the project is left as it
        // is.
        if (brandPalette.isEmpty()) {
            return;
        }
        // A project with no palette and no beads just receives the brand's default palette. Beads,
        // distribution and revision stay as they were.
        if (this.colorPalette.isEmpty() && beadCount() == 0) {
            this.colorPalette = BeadColorCatalog.defaultPalette(getBeadBrand());
            return;
        }
        Iterable rows = this.beads;
        boolean isCollection = rows instanceof Collection;
        boolean hasOutOfRange = false;
        if (!isCollection || !((Collection) rows).isEmpty()) {
            Iterator it = rows.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Iterable row = (Iterable) it.next();
                if (!(row instanceof Collection) || !((Collection) row).isEmpty()) {
                    Iterator it2 = row.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        PixelCell pixelCell = (PixelCell) it2.next();
                        // An index above the palette size points at a color the palette no longer
                        // has.
                        if (pixelCell != null && pixelCell.colorIndex > 0 && pixelCell.colorIndex > this.colorPalette.size()) {
                            hasOutOfRange = true;
                            break;
                        }
                    }
                }
                if (hasOutOfRange) {
                    break;
                }
            }
        }
        paletteCheck:
        {
            // An empty palette with counted beads also forces a rebuild. Otherwise every colored
            // cell must match its entry: the same beadId when the entry has one, and a color
            // within 0.035. Any mismatch jumps to the rebuild, and full agreement returns with
            // nothing changed.
            if (!((this.colorPalette.isEmpty() && beadCount() > 0) || hasOutOfRange)) {
                for (List<PixelCell> list : (List<List<PixelCell>>) this.beads) {
                    for (PixelCell pixelCell2 : list) {
                        if (pixelCell2 != null) {
                            int index = pixelCell2.colorIndex;
                            if (index > 0) {
                                int paletteIndex = index - 1;
                                if (paletteIndex >= this.colorPalette.size()) {
                                    break paletteCheck;
                                }
                                PaletteEntry paletteEntry = (PaletteEntry) this.colorPalette.get(paletteIndex);
                                if (paletteEntry.beadId.length() > 0 && !Checks.areEqual(pixelCell2.beadId, paletteEntry.beadId)) {
                                    break paletteCheck;
                                }
                                if (!ArtworkMediaHelper.isWithinTolerance(0.035f, pixelCell2.color, paletteEntry.color.argb())) {
                                    break paletteCheck;
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
        // assignColorIds works on copied mutable rows and a copied map. The project's fields are
        // swapped only once the new palette exists.
        Iterable rowsToCopy = this.beads;
        ArrayList copiedRows = new ArrayList(CollectionSizes.sizeOrDefault(rowsToCopy, 10));
        for (List row : (Iterable<List>) rowsToCopy) {
            copiedRows.add(ListUtils.toMutableList((Collection) row));
        }
        ArrayList copiedBeads = ListUtils.toMutableList(copiedRows);
        LinkedHashMap distribution = AdapterState.toMutableMap(this.colorDistribution);
        int limit = this.maxColors;
        // A maxColors of 0 or less passes null instead of a limit.
        List newPalette = ColorIdUtils.assignColorIds(copiedBeads, distribution, brandPalette, limit > 0 ? Integer.valueOf(limit) : null);
        this.colorPalette = newPalette;
        this.beads = copiedBeads;
        this.colorDistribution = distribution;
        // The grid was replaced, so the revision moves on.
        bumpRevision();
    }

    public final String toString() {
        String name = this.name;
        List beads = this.beads;
        List palette = this.colorPalette;
        Map distribution = this.colorDistribution;
        long revision = this.beadsRevision;
        StringBuilder sb = new StringBuilder("PixelArtProject(id=");
        sb.append(this.projectId);
        sb.append(", name=");
        sb.append(name);
        sb.append(", gridWidth=");
        sb.append(this.gridWidth);
        sb.append(", gridHeight=");
        sb.append(this.gridHeight);
        sb.append(", maxColors=");
        sb.append(this.maxColors);
        sb.append(", beads=");
        sb.append(beads);
        sb.append(", colorPalette=");
        sb.append(palette);
        sb.append(", colorDistribution=");
        sb.append(distribution);
        sb.append(", beadBrand=");
        sb.append(this.beadBrand);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", originalAspectRatio=");
        sb.append(this.originalAspectRatio);
        sb.append(", baseGridWidth=");
        sb.append(this.baseGridWidth);
        sb.append(", conversionVersion=");
        sb.append(this.conversionVersion);
        sb.append(", beadsRevision=");
        sb.append(revision);
        sb.append(")");
        return sb.toString();
    }
}
