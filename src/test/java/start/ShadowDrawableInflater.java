package start;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's stand-in for a device's system class loader: resources made with the public
 * Resources constructor (the app's translation wrapper) inflate drawables through
 * ClassLoader.getSystemClassLoader(), which on a device holds the framework and here holds the
 * uninstrumented one. Drawable classes are looked up in the framework's own loader instead.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {
    @RealObject
    private DrawableInflater real;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader classLoader) {
        ClassLoader framework = DrawableInflater.class.getClassLoader();
        Shadow.invokeConstructor(DrawableInflater.class, real,
                ClassParameter.from(Resources.class, res),
                ClassParameter.from(ClassLoader.class, classLoader == ClassLoader.getSystemClassLoader() ? framework : classLoader));
    }
}
