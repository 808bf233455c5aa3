/*
 * Handles the pick of a brand bead color. It makes sure the current project's palette holds a
 * matching entry, then runs the shared cell-tap routine with that entry's index. invoke reads the
 * project from the view model's projectState and edits a copy. It publishes the copy with
 * compareAndSet and only then calls ComposeButtons.handleCellTap. Every captured state except
 * viewModel is passed to handleCellTap as given. When projectState holds no project, the palette
 * is left alone and no tap is made.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BeadSelectLambda extends LambdaBase implements Callback2 {
    public final MutableIntState $counter$delegate$inlined;
    public final MutableIntState $pageIndex$delegate;
    public final MutableIntState $pageX$delegate;
    public final MutableIntState $pageY$delegate;
    public final MutableState $sheetState;
    public final PixelArtProject $beadsState;
    public final MutableState $dialogState;
    public final MutableState $selectedBead$delegate;
    public final MutableState $selectedIndex;
    public final CoroutineHost $listState;
    /**
     * Owner of projectState, and the only captured value this lambda reads from directly instead
     * of forwarding.
     */
    public final AppViewModel viewModel;

    public BeadSelectLambda(AppViewModel viewModel, PixelArtProject beadsState, MutableState selectedIndex, MutableState selectedBead, MutableIntState pageX, MutableIntState pageY, MutableIntState pageIndex, MutableState dialogState, MutableState sheetState, CoroutineHost listState, MutableIntState counter) {
        this.viewModel = viewModel;
        this.$beadsState = beadsState;
        this.$selectedIndex = selectedIndex;
        this.$selectedBead$delegate = selectedBead;
        this.$pageX$delegate = pageX;
        this.$pageY$delegate = pageY;
        this.$pageIndex$delegate = pageIndex;
        this.$dialogState = dialogState;
        this.$sheetState = sheetState;
        this.$listState = listState;
        this.$counter$delegate$inlined = counter;
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        // A non-BrandColor argument throws ClassCastException, and a null one fails
        // checkNotNullParameter.
        BrandColor bead = (BrandColor)arg;
        Intrinsics.checkNotNullParameter(bead, "bead");
        AppViewModel appViewModel = this.viewModel;
        appViewModel.getClass();
        MutableState2 projectState = appViewModel.projectState;
        PixelArtProject current = (PixelArtProject)projectState.getValue();
        // -1 means no palette slot was resolved. It stays -1 only when projectState is empty, and
        // that skips the tap below.
        int index = -1;
        if(current != null) {
            // Edits go to the result of copy$default, while current is kept as the expected value
            // for compareAndSet.
            PixelArtProject project = PixelArtProject.copy$default(current, null, 0, 0, 0, null, null, null, 0, 0L, 16383);
            int color = bead.getColor();
            // Reuse a palette entry with a close color, else one named like the nearest brand color, else append it.
            Iterator iterator = project.colorPalette.iterator();
            // Ends as the position of the first entry whose color passes colorsClose with
            // tolerance 0.035, or -1 once the loop runs off the end.
            int paletteIndex = 0;
            while(true) {
                if(!iterator.hasNext()) {
                    paletteIndex = -1;
                    break;
                }
                if(ArtworkMediaHelper.colorsClose(0.035f, ((PaletteEntry)iterator.next()).color.getColor(), color)) {
                    break;
                }
                ++paletteIndex;
            }
            Number matched = paletteIndex >= 0 ? paletteIndex : null;
            if(matched == null) {
                Context context = BeadColorCatalog.appContext;
                // Fallback path: finds the catalog color nearest to the bead for the project's own
                // bead brand, so a bead with no close palette color can still reuse an entry
                // carrying that brand name.
                List beads = BeadColorCatalog.loadBeads(project.getBeadBrand());
                BrandColor nearest = BeadMapper.nearest(color, beads);
                Iterator entries = project.colorPalette.iterator();
                int nameIndex = 0;
                while(true) {
                    if(entries.hasNext()) {
                        PaletteEntry entry = (PaletteEntry)entries.next();
                        // Names must be equal and non-empty; an entry with an empty name never
                        // counts as a match, even when nearest.name is empty too.
                        if(Intrinsics.areEqual(entry.name, nearest.name) && entry.name.length() > 0) {
                            index = nameIndex;
                            break;
                        }
                        ++nameIndex;
                        continue;
                    }
                    break;
                }
                Number byName = index >= 0 ? index : null;
                if(byName != null) {
                    index = byName.intValue();
                }
                else {
                    Collection palette = (Collection)project.colorPalette;
                    PaletteEntry.Companion.getClass();
                    // Appends an entry built from the nearest brand color, not from the tapped
                    // bead. For example, a 3-entry palette grows to 4 and index becomes 3.
                    index = CollectionsKt.getLastIndex(project.colorPalette = CollectionsKt___CollectionsKt.plus(palette, PaletteEntryCompanion.fromBrandColor(nearest)));
                }
            }
            else {
                index = matched.intValue();
            }
            // The revision is bumped on every pick, including when an existing entry was reused
            // and the palette did not change.
            project.bumpBeadsRevision();
            // The boolean result is not read, so the tap below runs with index whatever
            // compareAndSet returns.
            projectState.compareAndSet(current, project);
        }
        // Once a project exists, every branch above has set index to 0 or more, so only an empty
        // projectState skips handleCellTap.
        if(index >= 0) {
            ComposeButtons.handleCellTap(this.$beadsState, this.$selectedIndex, this.$selectedBead$delegate, this.$pageX$delegate, this.$pageY$delegate, this.$pageIndex$delegate, this.$dialogState, this.$sheetState, this.$listState, this.$counter$delegate$inlined, index);
        }
        return Unit.INSTANCE;
    }
}
