/*
 * Looks up typefaces in two caches. getTypeface checks a map keyed by the shared key object; on a
 * miss, loadTypeface finds the family's base face and applyStyle adjusts it to bold or italic
 * before it is stored. loadTypeface keeps its own map by family name, so every style of one family
 * shares a single loaded base face.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import p9.c_2;
import p9.i_2;

import w9.e_2;

/**
 * Resolves typefaces for fonts. It first looks in its caches, then asks the font delegate,
 * and finally loads "fonts/" + family + extension from the assets; the extension defaults to ".ttf".
 */
public class FontAssetManager {
    private final AssetManager assets;
    private final i_2<String> fontFamilyKeys = new i_2();
    /** A {@link Map} of font families to fonts built from italic and bold styles. */
    private final Map<i_2<String>, Typeface> typefaceCache = new HashMap<>();
    private final Map<String, Typeface> typefaceByName = new HashMap<>();
    private String extension = ".ttf";
    private i9.b_2 fontDelegate;

    public FontAssetManager(Drawable.Callback callback, i9.b_2 delegate) {
        this.fontDelegate = delegate;
        // Without a View there is no Context to take assets from, so assets is set to null and the
        // constructor returns early.
        if (!(callback instanceof View)) {
            e_2.c("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }

    private Typeface loadTypeface(c_2 font) {
        String fontFamily = font.a();
        // A hit on the family name skips every delegate and asset lookup.
        Typeface typeface = typefaceByName.get(fontFamily);

        if (typeface != null) {
            return typeface;
        }

        String style = font.c();
        String fontPath = font.b();
        // The delegate is asked first with family, style and path, then with the family alone; if
        // both give null, it is then asked for an asset path the same way.
        if (this.fontDelegate != null) {
            typeface = this.fontDelegate.b(fontFamily, style, fontPath);
            if (typeface == null) {
                typeface = this.fontDelegate.a(fontFamily);
            }
        }

        if (this.fontDelegate != null && typeface == null) {
            String path = this.fontDelegate.d(fontFamily, style, fontPath);
            if (path == null) {
                path = this.fontDelegate.c(fontFamily);
            }
            if (path != null) {
                typeface = Typeface.createFromAsset(assets, path);
            }
        }

        // A non-null d() overrides any typeface found above and is returned without being stored
        // in typefaceByName.
        if (font.d() != null) {
            return font.d();
        }

        if (typeface == null) {
            // For example, family "Sans" with the default extension loads fonts/Sans.ttf.
            String ext = "fonts/" + fontFamily + extension;
            typeface = Typeface.createFromAsset(assets, ext);
        }

        typefaceByName.put(fontFamily, typeface);
        return typeface;
    }

    private Typeface applyStyle(Typeface typeface, String style) {
        // Matching is case-sensitive: "Bold Italic" gives BOLD_ITALIC, while "bold" gives NORMAL.
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        int typefaceStyle = Typeface.NORMAL;
        if (italic && bold) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (italic) {
            typefaceStyle = Typeface.ITALIC;
        } else if (bold) {
            typefaceStyle = Typeface.BOLD;
        }

        // A face that already has the wanted style is reused, so no new Typeface is created.
        if (typeface.getStyle() == typefaceStyle) {
            return typeface;
        }

        return Typeface.create(typeface, typefaceStyle);
    }

    public Typeface getTypeface(c_2 font) {
        fontFamilyKeys.b(font.a(), font.c());
        Typeface typeface = typefaceCache.get(fontFamilyKeys);
        if (typeface != null) {
            return typeface;
        }

        Typeface typefaceBase = loadTypeface(font);
        typeface = applyStyle(typefaceBase, font.c());
        typefaceCache.put(fontFamilyKeys, typeface);

        return typeface;
    }

    /**
     * Only affects families not yet in typefaceByName, since faces already there are returned
     * before the fallback path is built.
     */
    public void setFontExtension(String extension) {
        this.extension = extension;
    }

    public void setDelegate(i9.b_2 delegate) {
        this.fontDelegate = delegate;
    }
}
