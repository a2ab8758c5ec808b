/*
 * Stores userId, profileName and gender in a map keyed by name and moves them between that map, a
 * Bundle and a SavedStateHandle. Both factory methods put a value for every key, using 0, a
 * single-space string and 1 where the source lacks one, so their instances answer every getter.
 * The two conversion methods write all three keys back with the same defaults. A nested Builder
 * sets values one at a time and copies them into a new instance on build; equality, hashing and
 * toString all go through the getters.
 */
package com.pelvelia.whappz.ui.albums;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditAlbumsFragmentArgs implements NavArgs {
    /**
     * A raw map from argument name to boxed Integer or String, which is why the methods that read
     * it suppress unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Left empty for the factories to fill.
     */
    private EditAlbumsFragmentArgs() {
    }

    /**
     * Takes a copy of the Builder's map, so later Builder calls do not affect the built instance.
     */
    @SuppressWarnings("unchecked")
    private EditAlbumsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * For each key, a present value is copied and an absent one is replaced by its default. A null
     * stored under profileName throws IllegalArgumentException instead of defaulting. Example: an
     * empty bundle gives userId 0, profileName " " and gender 1.
     */
    @SuppressWarnings("unchecked")
    public static EditAlbumsFragmentArgs fromBundle(Bundle bundle) {
        EditAlbumsFragmentArgs __result = new EditAlbumsFragmentArgs();
        // Changes the caller's bundle: its class loader is set before anything is read.
        bundle.setClassLoader(EditAlbumsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("userId")) {
            int userId;
            userId = bundle.getInt("userId");
            __result.arguments.put("userId", userId);
        } else {
            __result.arguments.put("userId", 0);
        }
        if (bundle.containsKey("profileName")) {
            String profileName;
            profileName = bundle.getString("profileName");
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("profileName", profileName);
        } else {
            __result.arguments.put("profileName", " ");
        }
        if (bundle.containsKey("gender")) {
            int gender;
            gender = bundle.getInt("gender");
            __result.arguments.put("gender", gender);
        } else {
            __result.arguments.put("gender", 1);
        }
        return __result;
    }

    /**
     * Follows fromBundle's defaults and null rule. The ints are unboxed from get, so a null stored
     * under userId or gender throws NullPointerException, and a value of another type throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static EditAlbumsFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        EditAlbumsFragmentArgs __result = new EditAlbumsFragmentArgs();
        if (savedStateHandle.contains("userId")) {
            int userId;
            userId = savedStateHandle.get("userId");
            __result.arguments.put("userId", userId);
        } else {
            __result.arguments.put("userId", 0);
        }
        if (savedStateHandle.contains("profileName")) {
            String profileName;
            profileName = savedStateHandle.get("profileName");
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("profileName", profileName);
        } else {
            __result.arguments.put("profileName", " ");
        }
        if (savedStateHandle.contains("gender")) {
            int gender;
            gender = savedStateHandle.get("gender");
            __result.arguments.put("gender", gender);
        } else {
            __result.arguments.put("gender", 1);
        }
        return __result;
    }

    /**
     * The cast unboxes the stored Integer, so the key must exist, as it always does after either
     * factory.
     */
    @SuppressWarnings("unchecked")
    public int getUserId() {
        return (int) arguments.get("userId");
    }

    /**
     * Returns null if profileName was never put, which only an instance built by the Builder can
     * lack.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getProfileName() {
        return (String) arguments.get("profileName");
    }

    @SuppressWarnings("unchecked")
    public int getGender() {
        return (int) arguments.get("gender");
    }

    /**
     * Every key reaches the bundle, with missing ones written as defaults, so reading it back with
     * fromBundle gives an equal instance.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("userId")) {
            int userId = (int) arguments.get("userId");
            __result.putInt("userId", userId);
        } else {
            __result.putInt("userId", 0);
        }
        if (arguments.containsKey("profileName")) {
            String profileName = (String) arguments.get("profileName");
            __result.putString("profileName", profileName);
        } else {
            __result.putString("profileName", " ");
        }
        if (arguments.containsKey("gender")) {
            int gender = (int) arguments.get("gender");
            __result.putInt("gender", gender);
        } else {
            __result.putInt("gender", 1);
        }
        return __result;
    }

    /**
     * Same logic as toBundle, but it writes into a new SavedStateHandle that fromSavedStateHandle
     * can read.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("userId")) {
            int userId = (int) arguments.get("userId");
            __result.set("userId", userId);
        } else {
            __result.set("userId", 0);
        }
        if (arguments.containsKey("profileName")) {
            String profileName = (String) arguments.get("profileName");
            __result.set("profileName", profileName);
        } else {
            __result.set("profileName", " ");
        }
        if (arguments.containsKey("gender")) {
            int gender = (int) arguments.get("gender");
            __result.set("gender", gender);
        } else {
            __result.set("gender", 1);
        }
        return __result;
    }

    /**
     * Requires the same runtime class; then, for each key, the same presence in both maps and the
     * same value, with strings compared through equals.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditAlbumsFragmentArgs that = (EditAlbumsFragmentArgs) object;
        if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
            return false;
        }
        if (getUserId() != that.getUserId()) {
            return false;
        }
        if (arguments.containsKey("profileName") != that.arguments.containsKey("profileName")) {
            return false;
        }
        if (getProfileName() != null ? !getProfileName().equals(that.getProfileName()) : that.getProfileName() != null) {
            return false;
        }
        if (arguments.containsKey("gender") != that.arguments.containsKey("gender")) {
            return false;
        }
        if (getGender() != that.getGender()) {
            return false;
        }
        return true;
    }

    /**
     * Worked example for userId 2, profileName " " (hash 32) and gender 1: 31*1+2=33,
     * 31*33+32=1055, 31*1055+1=32706.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getUserId();
        result = 31 * result + (getProfileName() != null ? getProfileName().hashCode() : 0);
        result = 31 * result + getGender();
        return result;
    }

    @Override
    public String toString() {
        return "EditAlbumsFragmentArgs{"
                + "userId=" + getUserId()
                + ", profileName=" + getProfileName()
                + ", gender=" + getGender()
                + "}";
    }

    /**
     * Collects values in a separate map that build copies, so one Builder can produce several
     * instances that differ in later settings.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Seeds the map from original's entries; the setters then change only this copy.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull EditAlbumsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public EditAlbumsFragmentArgs build() {
            EditAlbumsFragmentArgs result = new EditAlbumsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setUserId(int userId) {
            this.arguments.put("userId", userId);
            return this;
        }

        @NonNull
        public Builder setProfileName(@NonNull String profileName) {
            // Null is refused at runtime because the NonNull annotation alone does not stop Java
            // callers.
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("profileName", profileName);
            return this;
        }

        @NonNull
        public Builder setGender(int gender) {
            this.arguments.put("gender", gender);
            return this;
        }

        /**
         * These need the key to have been set on this Builder: an unset int throws
         * NullPointerException when unboxed, and an unset profileName reads as null.
         */
        @SuppressWarnings("unchecked")
        public int getUserId() {
            return (int) arguments.get("userId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getProfileName() {
            return (String) arguments.get("profileName");
        }

        @SuppressWarnings("unchecked")
        public int getGender() {
            return (int) arguments.get("gender");
        }
    }
}
