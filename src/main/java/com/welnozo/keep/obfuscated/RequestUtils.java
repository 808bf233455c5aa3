/*
 * Static helpers that read an ImageRequest. resolveDrawable picks a drawable from a resource id or
 * falls back to a given one. isHardwareAllowed turns the request's precision and size settings
 * into a yes-or-no answer. A shared ImageRequestDefaults instance is built once in the static
 * initializer.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class RequestUtils {

   public static final ImageRequestDefaults defaults;


   // A null id keeps the given drawable, 0 clears it, any other id is loaded from resources.
   public static final Drawable resolveDrawable(ImageRequest request, Integer resId, Drawable drawable) {
      if(resId != null) {
         if(resId.intValue() == 0) {
            drawable = null;
         } else {
            Context context = request.context;
            int id = resId;
            drawable = AppCompatResources.getDrawable(context, id);
            // A null result from AppCompatResources is raised as an IllegalStateException naming
            // the id rather than returned. This keeps it distinct from the id-0 case, which
            // returns null on purpose.
            if(drawable == null) {
               String message = StringFormatter.format("Invalid resource ID: ", id);
               throw new IllegalStateException(message.toString());
            }
         }
      }

      return drawable;
   }

   // Decided by the request's precision; the third precision depends on the configured size resolver.
   public static final boolean isHardwareAllowed(ImageRequest request) {
      // Ordinal 0 returns false and ordinal 1 returns true. Ordinal 2 returns true only when tags
      // has no size resolver and the request's resolver is an OriginalSize. Every other ordinal-2
      // combination returns false, and the ViewWrapper branch does not alter that. Any higher
      // ordinal throws IllegalEnumException.
      int ordinal = request.precision.ordinal();
      boolean allowed = false;
      if(ordinal != 0) {
         if(ordinal != 1) {
            if(ordinal != 2) {
               throw new IllegalEnumException(0);
            }

            DisplayConfig tags = request.tags;
            SizeResolver sizeResolver = request.sizeResolver;
            if(tags.sizeResolver != null || !(sizeResolver instanceof OriginalSize)) {
               ListCallback transitionFactory = request.transitionFactory;
               if((Object)transitionFactory instanceof ViewWrapper && sizeResolver instanceof ViewSizeProvider) {
                  ((ViewWrapper)(Object)transitionFactory).getClass();
               }

               return allowed;
            }
         }

         allowed = true;
      }

      return allowed;
   }

   static {
      defaults = new ImageRequestDefaults();
   }
}
