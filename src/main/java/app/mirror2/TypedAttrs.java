/*
 * Holds three untyped fields whose meaning depends on the constructor. In the (Context,
 * TypedArray) form, context and source back styled-attribute lookups that prefer resource
 * references resolved through the Context or AppCompat. In the dispatcher form, the fields hold
 * the dispatcher, the thread's Choreographer and a ChoreographerFrameCallback. As a CrackRandom,
 * getRandom needs extra to hold a SecureRandom set from outside. The attribute getters and recycle
 * need the first form, and getFont also uses extra as a TypedValue, so one instance cannot serve
 * both getFont and getRandom.
 */
package app.mirror2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Choreographer;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

import app.fontloader.CameraStateCallback;

import com.hihonor.mirror.model.effect.CrackRandom;

import java.io.IOException;
import java.security.SecureRandom;

import org.xmlpull.v1.XmlPullParserException;

public final class TypedAttrs implements CrackRandom {
    public static TypedAttrs sharedInstance;
    public static TypedAttrs instance;
    /**
     * A Context in the attribute form and the animation dispatcher in the other.
     */
    public Object context;
    /**
     * A TypedArray in the attribute form and a Choreographer in the dispatcher form.
     */
    public Object source;
    /**
     * A lazily made TypedValue for getFont, a frame callback, or the SecureRandom for getRandom.
     * Casting it to the wrong type throws ClassCastException.
     */
    public Object extra;

    /**
     * defStyleRes is 0, so only the theme attribute supplies defaults. The caller must call
     * recycle once done with the returned object.
     */
    public static TypedAttrs obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(set, attrs, defStyleAttr, 0);
        return new TypedAttrs(context, array);
    }

    /**
     * A reference is resolved through Context.getColorStateList. The method falls back to the
     * TypedArray when the attribute is unset, holds a literal such as #FF0000 (resource id 0), or
     * the lookup returns null.
     */
    public ColorStateList getColorStateList(int index) {
        TypedArray attrs = (TypedArray) this.source;
        ColorStateList colorStateList;
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                colorStateList = ((Context) this.context).getColorStateList(resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attrs.getColorStateList(index);
    }

    /**
     * References go through AppCompatResources, and anything else falls back to
     * TypedArray.getDrawable.
     */
    public Drawable getDrawable(int index) {
        TypedArray attrs = (TypedArray) this.source;
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((Context) this.context, resourceId);
            }
        }
        return attrs.getDrawable(index);
    }

    /**
     * Unlike getDrawable, there is no fallback: it returns null for an unset attribute or a
     * literal value. The lock is on the manager singleton shared with other callers.
     */
    public Drawable getDrawableFromAttr(int index) {
        if (((TypedArray) this.source).hasValue(index)) {
            int resourceId = ((TypedArray) this.source).getResourceId(index, 0);
            if (resourceId != 0) {
                Context context = (Context) this.context;
                AppCompatDrawableManager manager = AppCompatDrawableManager.get();
                synchronized (manager) {
                    return manager.getDrawable(context, resourceId);
                }
            }
        }
        return null;
    }

    /**
     * Returns null without calling the callback for id 0 or a restricted context, and throws when
     * the resolved value has no string. Otherwise the callback hears success or failure, or the
     * call is passed on to getFontSync or TypefaceCompat, which receive the callback.
     */
    public Typeface getFont(int index, int style, ResourcesCompat.FontCallback callback) {
        int resourceId = ((TypedArray) this.source).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        // The TypedValue is kept in extra and reused by later calls.
        if (this.extra == null) {
            this.extra = new TypedValue();
        }
        TypedValue value = (TypedValue) this.extra;

        Context context = (Context) this.context;
        if (context.isRestricted()) {
            return null;
        }
        Resources resources = context.getResources();
        // resolveRefs true follows references down to the final value, whose string is the font
        // path.
        resources.getValue(resourceId, value, true);

        CharSequence str = value.string;
        if (str != null) {
            String string = str.toString();
            // Only paths under res/ are loaded. Anything else fails the callback with
            // FAIL_REASON_FONT_LOAD_ERROR and returns null.
            if (!string.startsWith("res/")) {
                callback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR, null);
            } else {
                // A cache hit is reported and returned without reading the resource.
                Typeface typeface = TypefaceCompat.findFromCache(resources, resourceId, style);

                if (typeface != null) {
                    callback.callbackSuccessAsync(typeface, null);
                    return typeface;
                } else {
                    try {
                        // The case-insensitive suffix test separates a font-family XML from a
                        // single font file.
                        if (string.toLowerCase().endsWith(".xml")) {
                            XmlResourceParser xml = resources.getXml(resourceId);
                            FontResourcesParserCompat.FamilyResourceEntry entry = FontResourcesParserCompat.parse(xml, resources);
                            if (entry == null) {
                                Log.e("ResourcesCompat", "Failed to find font-family tag");
                                callback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR, null);
                            } else if (entry instanceof FontResourcesParserCompat.ProviderResourceEntry) {
                                // A family served by a font provider is loaded by the app's own font loader.
                                FontResourcesParserCompat.ProviderResourceEntry provider = (FontResourcesParserCompat.ProviderResourceEntry) entry;
                                return CameraStateCallback.getFontSync(context, provider.getRequest(), callback,
                                        provider.getFetchStrategy() == FontResourcesParserCompat.FETCH_STRATEGY_BLOCKING, provider.getTimeout(), style);
                            } else {
                                // Here TypefaceCompat gets the callback, and this method does not
                                // call it itself.
                                return TypefaceCompat.createFromResourcesFamilyXml(context, entry, resources, resourceId, style, callback, null, false);
                            }
                        } else {
                            // A null typeface is reported as a failure and also returned.
                            typeface = TypefaceCompat.createFromResourcesFontFile(context, resources, resourceId, string, style);

                            if (typeface != null) {
                                callback.callbackSuccessAsync(typeface, null);
                            } else {
                                callback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR, null);
                            }
                        }
                        return typeface;
                    } catch (XmlPullParserException e) {
                        Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(string), e);
                    } catch (IOException e) {
                        Log.e("ResourcesCompat", "Failed to read xml resource ".concat(string), e);
                    }
                    // Parse and read errors end here after logging, with the same failure reason and
                    // null result.
                    callback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR, null);
                }
            }
        } else {
            // The message names the resource and its hex id; for example, 0x7f090001 appears as
            // 7f090001.
            throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" (" + Integer.toHexString(resourceId) + ") is not a Font: " + value);
        }

        return null;
    }

    /**
     * Valid only in the attribute form: the other forms fail the cast or hold null. TypedArray
     * throws a RuntimeException if it is recycled twice, so call this once.
     */
    public void recycle() {
        ((TypedArray) this.source).recycle();
    }

    /**
     * The TypedArray is kept as given, so it must not be recycled elsewhere while this wrapper is
     * in use.
     */
    public TypedAttrs(Context context, TypedArray attributes) {
        this.context = context;
        this.source = attributes;
    }

    /**
     * All fields stay null until set from outside, as getRandom needs for extra.
     */
    public TypedAttrs() {
    }

    /**
     * Choreographer.getInstance is per thread and throws on a thread without a Looper. The frame
     * callback receives this instance.
     */
    public TypedAttrs(com.hihonor.dynamicanimation.AnimationCallbackDispatcher dispatcher) {
        this.context = dispatcher;
        this.source = Choreographer.getInstance();
        this.extra = new com.hihonor.dynamicanimation.ChoreographerFrameCallback(this);
    }

    // Scales one random byte to the range [0, 1).
    @Override
    public double getRandom() {
        // extra must hold a SecureRandom here. Only 256 results are possible: 0x80 gives 128 / 256
        // = 0.5, 0 gives 0.0 and 255 gives 255 / 256, so an index scaled by it stays in range.
        byte[] bytes = new byte[1];
        ((SecureRandom) this.extra).nextBytes(bytes);

        // The mask maps a signed byte such as -1 to 255 instead of -1. n / 256 is exact in float
        // for n from 0 to 255, so widening to double keeps the value.
        return (bytes[0] & 0xFF) / 256.0F;
    }
}
