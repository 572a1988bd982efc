/*
 * Keeps a static registry of themes and the current one. Each theme reads its values from the
 * resources of one package by key name. loadThemes fills the registry with the app's own "light"
 * theme, and getInstance, setCurrentTheme and getCurrentTheme all load it first when it is empty.
 * A Theme looks up a key as a colour or a drawable resource and applies it to views. applyTheme
 * makes a theme current and can broadcast the change so screens reapply it. getIcon maps a MIME
 * type to an icon resource URI of the current theme.
 */
package com.telvaza.morefaster.filemanager.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the themes of the app and the current one. A theme is named "package:name"; its values
 * are resources of that package looked up by a key (for example "background_drawable" or
 * "text_color").
 */
public class ThemeManager {
    private static final String TAG = "ThemeManager";

    /**
     * Being a LinkedHashMap, the registry keeps insertion order, so getCurrentTheme's fallback
     * always picks the first theme loaded.
     */
    private static final Map<String, Theme> themes = new LinkedHashMap<String, Theme>();
    private static Theme currentTheme;
    private static ThemeManager instance;

    /**
     * Sets a view's drawable, background or text colour from a theme value.
     */
    public interface ThemeApplier {
        void apply(Context context, View view, String key);

        void setTextColor(Context context, TextView view, String key);

        int getColor(Context context, String key);

        Drawable getDrawable(Context context, String key);

        void applyTheme(Context context, boolean notify);

        String getPackage();
    }

    /**
     * A theme: the resources of one package.
     */
    public static class Theme implements ThemeApplier {
        private final String packageName;
        private final String name;

        public Theme(String packageName, String name) {
            this.packageName = packageName;
            this.name = name;
        }

        public String getId() {
            return packageName + ":" + name;
        }

        @Override
        public String getPackage() {
            return packageName;
        }

        private Resources getResources(Context context) {
            // The app's own package is served from its own Resources. Any other package is looked
            // up through PackageManager, and the app's resources are the fallback when that
            // package is not installed.
            if (context.getPackageName().equals(packageName)) {
                return context.getResources();
            }
            try {
                return context.getPackageManager().getResourcesForApplication(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                return context.getResources();
            }
        }

        /**
         * getIdentifier returns 0 when the package has no resource of this name and type. Every
         * caller treats 0 as "not themed".
         */
        private int getIdentifier(Context context, String key, String type) {
            return getResources(context).getIdentifier(key, type, packageName);
        }

        @Override
        public void apply(Context context, View view, String key) {
            if (view == null) {
                return;
            }
            // A TextView whose key names a colour gets its text colour set. Any other view, or a
            // key with no colour, gets the key's drawable as its background instead.
            if (view instanceof TextView && getIdentifier(context, key, "color") != 0) {
                setTextColor(context, (TextView) view, key);
                return;
            }
            Drawable drawable = getDrawable(context, key);
            if (drawable != null) {
                view.setBackground(drawable);
            }
        }

        @Override
        public void setTextColor(Context context, TextView view, String key) {
            int id = getIdentifier(context, key, "color");
            if (id != 0 && view != null) {
                ColorStateList colors = getResources(context).getColorStateList(id, null);
                view.setTextColor(colors);
            }
        }

        @Override
        public int getColor(Context context, String key) {
            int id = getIdentifier(context, key, "color");
            // Returns 0 when the key names no colour resource.
            return id != 0 ? getResources(context).getColor(id, null) : 0;
        }

        @Override
        public Drawable getDrawable(Context context, String key) {
            int id = getIdentifier(context, key, "drawable");
            // Falling back to a colour resource lets a key that only defines a colour still serve
            // as a background.
            if (id == 0) {
                id = getIdentifier(context, key, "color");
            }
            return id != 0 ? getResources(context).getDrawable(id, null) : null;
        }

        /**
         * Makes this theme the current one; with notify, tells the app's screens so they apply it.
         */
        @Override
        public void applyTheme(Context context, boolean notify) {
            currentTheme = this;
            if (notify) {
                // The broadcast carries the theme id, such as "com.example:light", in the "id"
                // extra so receivers can find the theme with setCurrentTheme.
                Intent intent = new Intent("com.telvaza.morefaster.filemanager.INTENT_THEME_CHANGED");
                intent.putExtra("id", getId());
                context.sendBroadcast(intent);
            }
        }
    }

    private ThemeManager() {
    }

    public static synchronized ThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeManager();
            // The singleton is created once; the registry is filled on that first call only if
            // nothing has loaded it yet.
            if (themes.isEmpty()) {
                loadThemes(context);
            }
        }
        return instance;
    }

    /**
     * Loads the themes the app carries: the light theme of its own package.
     */
    public static synchronized void loadThemes(Context context) {
        // Clearing first makes a reload replace the registry rather than add to it, so the
        // registry holds just the light theme afterwards.
        themes.clear();
        Theme light = new Theme(context.getPackageName(), "light");
        themes.put(light.getId(), light);
    }

    /**
     * @return false if no theme has this id
     */
    public static synchronized boolean setCurrentTheme(Context context, String id) {
        if (themes.isEmpty()) {
            loadThemes(context);
        }
        // The id must be a full "package:name" key as built by Theme.getId.
        Theme theme = themes.get(id);
        if (theme == null) {
            Log.w(TAG, "unknown theme " + id);
            return false;
        }
        currentTheme = theme;
        return true;
    }

    public static synchronized Theme getCurrentTheme(Context context) {
        if (currentTheme == null) {
            if (themes.isEmpty()) {
                loadThemes(context);
            }
            // With no theme chosen, the first registered theme becomes current. After loadThemes,
            // that is the app's light theme.
            currentTheme = themes.values().iterator().next();
        }
        return currentTheme;
    }

    /**
     * The current theme's icon for a mime type (the icon of its kind, as "image" for
     * "image/png", else the default file icon), as a resource uri string.
     */
    public String getIcon(Context context, String mimeType) {
        Theme theme = getCurrentTheme(context);
        int id = 0;
        // Only the part before '/' is used. For "image/png" the key is "ic_fso_type_image". A null
        // type, a type with no slash or one starting with '/' goes straight to the default icon.
        if (mimeType != null && mimeType.indexOf('/') > 0) {
            id = theme.getIdentifier(context, "ic_fso_type_" + mimeType.substring(0, mimeType.indexOf('/')), "drawable");
        }
        if (id == 0) {
            id = theme.getIdentifier(context, "ic_fso_default_drawable", "drawable");
        }
        // Returns null when neither the type icon nor the default icon exists. Otherwise it
        // returns an android.resource URI built from the theme's package and the numeric resource
        // id.
        return id == 0 ? null : "android.resource://" + theme.getPackage() + "/" + id;
    }
}
