package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

/**
 * Builds the pattern sheet for a bitmap.
 */
public final class PatternSheetCreator extends SuspendLambda implements SuspendFunction2 {
    
    public final Bitmap bitmap;
    
    public PatternSheetCreator(Bitmap bitmap, ImportConfig gridSettings, BridgeBrand brand,
                               Continuation continuation) {
      // Arity 2, because invoke receives a coroutine scope and a continuation.
      super(2, continuation);
      this.bitmap = bitmap;
      this.gridSettings = gridSettings;
      this.brand = brand;
    }
    
    @Override
    public final Continuation create(Object object, Continuation continuation) {
      ImportConfig gridSettings = this.gridSettings;
      BridgeBrand brand = this.brand;
      // Each call makes a fresh instance carrying the same bitmap, settings and brand.
      return new PatternSheetCreator(bitmap, gridSettings, brand, continuation);
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
      return ((PatternSheetCreator) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }
    
    public final ImportConfig gridSettings;
    public final BridgeBrand brand;
    
    @Override
    public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when the coroutine was resumed with a failure.
      ResultKt.throwIfFailure(obj);
      GridAlign gridAlign = gridSettings.gridAlign;
      Bitmap bitmap = this.bitmap;
      Intrinsics.checkNotNullParameter(gridAlign, "gridAlign");
      BridgeBrand brand = this.brand;
      // A null brand falls back to MARD.
      if (brand == null) {
        brand = BridgeBrand.MARD;
      }
      // The brand palette is loaded before the pattern is built from it.
      BrandPalettes.load(brand);
      RgbaImage image = AppContextHolder.toRgbaImage(
              BitmapUtilsKt.scale(bitmap, 1)
      );
      // Returns null when the scaled bitmap cannot be converted to an RGBA image.
      return image == null ? null : BeadPaletteUtils.buildBeadPattern(
              image,
              gridAlign,
              brand,
              ColorStyle.PATTERN_SHEET
      );
    }
}
