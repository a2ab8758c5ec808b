/*
 * Holds the three arguments userId, profileName and gender in a map keyed by argument name, and
 * converts them to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle
 * fill every key, using 0, a single-space string and 1 when a key is absent, so the instances they
 * return always answer all three getters. toBundle and toSavedStateHandle write all three keys
 * back with the same defaults, so a round trip keeps the values. The nested Builder collects
 * values in its own map, and build copies that map into a new instance.
 */
package com.pelvelia.whappz.ui.albums;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AlbumsFragmentArgs implements NavArgs {
    /**
     * Keys are argument names and values are boxed Integer or String; because the map is raw, the
     * methods that read it carry unchecked suppressions.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used by the two factories, which then fill the map themselves.
     */
    private AlbumsFragmentArgs() {
    }

    /**
     * Copies the Builder's entries into this instance's own map, so later setter calls on that
     * Builder do not change this instance.
     */
    @SuppressWarnings("unchecked")
    private AlbumsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads each key if it is present and otherwise stores its default. A profileName key mapped
     * to null throws IllegalArgumentException instead of falling back to the default. Example: a
     * bundle holding only userId 7 yields userId 7, profileName " " and gender 1.
     */
    @SuppressWarnings("unchecked")
    public static AlbumsFragmentArgs fromBundle(Bundle bundle) {
        AlbumsFragmentArgs __result = new AlbumsFragmentArgs();
        // Changes the caller's bundle: its class loader is set before any value is read.
        bundle.setClassLoader(AlbumsFragmentArgs.class.getClassLoader());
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
            // Having the key is not enough; a null stored under it is rejected here.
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
     * Uses the same defaults and null rule as fromBundle. The get results are unboxed into int, so
     * a null stored under userId or gender throws NullPointerException, and a value of another
     * type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static AlbumsFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        AlbumsFragmentArgs __result = new AlbumsFragmentArgs();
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
     * The cast unboxes the stored Integer, so the key must be present; instances from either
     * factory always have it.
     */
    @SuppressWarnings("unchecked")
    public int getUserId() {
        return (int) arguments.get("userId");
    }

    /**
     * Returns null, not the default, when the key was never put, which only an instance made by
     * the Builder can lack.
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
     * Writes every key and uses the default where the map lacks one, so fromBundle on the result
     * never falls back to its own defaults.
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
     * Mirrors toBundle with the same three defaults, producing a new handle that
     * fromSavedStateHandle reads back into an equal instance.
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
     * Equal only when each key is present in both maps or absent in both, and every value matches;
     * profileName is compared with String.equals and the ints with ==.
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
        AlbumsFragmentArgs that = (AlbumsFragmentArgs) object;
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
     * Combines the values with a running total multiplied by 31 and ignores whether keys are
     * present, which stays consistent with equals. Example for userId 0, profileName " " (hash 32)
     * and gender 1: 31*1+0=31, 31*31+32=993, 31*993+1=30784.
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
        return "AlbumsFragmentArgs{"
                + "userId=" + getUserId()
                + ", profileName=" + getProfileName()
                + ", gender=" + getGender()
                + "}";
    }

    /**
     * Only the setters add keys, so any key never set is simply absent from the map that build
     * copies.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Starts from a copy of original's entries, so the setters leave original unchanged.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull AlbumsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public AlbumsFragmentArgs build() {
            AlbumsFragmentArgs result = new AlbumsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setUserId(int userId) {
            this.arguments.put("userId", userId);
            return this;
        }

        @NonNull
        public Builder setProfileName(@NonNull String profileName) {
            // The NonNull annotation is not enforced at runtime, so a Java caller passing null is
            // stopped here with IllegalArgumentException.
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
         * Like the outer getters, these unbox the stored value, so the key must first have been
         * set by a setter or by the copying constructor.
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
