/*
 * Keeps Lottie image assets by key and sets bitmaps on them under a lock shared by every instance.
 * The assets passed in are kept only when the drawable callback is a View, which also supplies the
 * Context.
 */
package imagecache;

import com.airbnb.lottie.LottieImageAsset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetCache {

   public static final Object LOCK = new Object();
   public final Map<String, LottieImageAsset> bitmaps;
   public String baseUrl;
   public final Context context;


   public ImageAssetCache(Drawable.Callback callback, String baseUrl, Map<String, LottieImageAsset> bitmaps) {
      this.baseUrl = baseUrl;
      // The base folder must end with a slash so file names can be appended to it.
      if(!TextUtils.isEmpty(baseUrl)) {
         baseUrl = this.baseUrl;
         // e.g. "images" becomes "images/", while "images/" is kept unchanged.
         if(baseUrl.charAt(baseUrl.length() - 1) != 47) {
            this.baseUrl = baseUrl.concat("/");
         }
      }

      if(callback instanceof View) {
         this.context = ((View)callback).getContext();
         this.bitmaps = bitmaps;
      } else {
         Logger.warning("LottieDrawable must be inside of a view for images to work.");
         this.bitmaps = new HashMap<String, LottieImageAsset>();
         this.context = null;
      }
   }

   public final void updateBitmap(String key, Bitmap bitmap) {
      // The key must be in bitmaps; otherwise get returns null and this throws
      // NullPointerException.
      synchronized(LOCK) {
         ((LottieImageAsset)bitmaps.get(key)).setBitmap(bitmap);
      }
   }
}
