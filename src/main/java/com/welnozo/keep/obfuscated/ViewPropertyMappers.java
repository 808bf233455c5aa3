/*
 * Static helpers that register named properties with an Android view-inspector PropertyMapper and
 * set fields on a ShortcutInfo.Builder. Each mapper helper passes a property name and attribute id
 * to mapBoolean, mapInt or mapObject, and returns the property id the mapper gives back, which the
 * caller keeps for later reads. The textOff, textOn and thumb helpers supply the framework
 * android.R.attr ids themselves; all the others take the attribute id as n. The shortcut helpers
 * forward a single value to the builder and return nothing.
 */
package com.welnozo.keep.obfuscated;

import android.app.Person;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.view.inspector.PropertyMapper;

public abstract class ViewPropertyMappers {
    /**
     * The name must match the inspected property exactly. mapBoolean means the value is reported
     * as true or false.
     */
    public static int mapShowText(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapBoolean("showText", n);
    }

    public static int mapSplitTrack(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapBoolean("splitTrack", n);
    }

    /**
     * mapInt reports the property as a plain integer.
     */
    public static int mapSwitchMinWidth(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapInt("switchMinWidth", n);
    }

    public static int mapSwitchPadding(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapInt("switchPadding", n);
    }

    /**
     * Uses the platform's own textOff attribute id, so the caller does not pass one.
     */
    public static int mapTextOff(PropertyMapper mapperBuilder) {
        return mapperBuilder.mapObject("textOff", android.R.attr.textOff);
    }

    public static int mapTextOn(PropertyMapper mapperBuilder) {
        return mapperBuilder.mapObject("textOn", android.R.attr.textOn);
    }

    public static int mapThumb(PropertyMapper mapperBuilder) {
        return mapperBuilder.mapObject("thumb", android.R.attr.thumb);
    }

    public static int mapThumbTextPadding(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapInt("thumbTextPadding", n);
    }

    public static int mapThumbTint(PropertyMapper mapperBuilder, int n) {
        // Tint and tint mode are registered through mapObject, so their values are reported as
        // objects, not numbers.
        return mapperBuilder.mapObject("thumbTint", n);
    }

    public static int mapThumbTintMode(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapObject("thumbTintMode", n);
    }

    public static int mapTitleMarginEnd(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapInt("titleMarginEnd", n);
    }

    public static int mapTitleMarginStart(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapInt("titleMarginStart", n);
    }

    public static int mapTitleMarginTop(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapInt("titleMarginTop", n);
    }

    public static int mapTrack(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapObject("track", n);
    }

    public static int mapTrackTint(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapObject("trackTint", n);
    }

    public static int mapTrackTintMode(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapObject("trackTintMode", n);
    }

    /**
     * Uses the same pattern as above: the id returned by mapObject must be kept for the matching
     * read later.
     */
    public static int mapCollapseIcon(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapObject("collapseIcon", n);
    }

    /**
     * The contentInset helpers all register integer properties; they differ only in the property
     * name.
     */
    public static int mapContentInsetEnd(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapInt("contentInsetEnd", n);
    }

    public static int mapContentInsetEndWithActions(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapInt("contentInsetEndWithActions", n);
    }

    public static int mapContentInsetLeft(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapInt("contentInsetLeft", n);
    }

    public static int mapContentInsetRight(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapInt("contentInsetRight", n);
    }

    public static int mapContentInsetStart(PropertyMapper mapperBuilder, int n) {
        return mapperBuilder.mapInt("contentInsetStart", n);
    }

    /**
     * The three shortcut helpers return void and do not hand back the builder, so calls cannot be
     * chained through them.
     */
    public static void setLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void setLongLived(ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }

    /**
     * The persons array goes straight to the builder, so any rules for null or empty arrays are
     * the framework's.
     */
    public static void setPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }
}
