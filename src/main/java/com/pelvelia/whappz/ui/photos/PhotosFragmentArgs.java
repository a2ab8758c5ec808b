/*
 * Holds the nine navigation arguments of the photos screen (albumId, albumTitle, userId, gender,
 * unlocked, profileName, onboarding, pub, modal) as entries in one string-keyed map, and converts
 * them to and from a Bundle or a SavedStateHandle. The two static factories read each key or put a
 * fixed default in its place, so the instances they return hold all nine keys. The nested Builder
 * fills a map of its own and may leave keys unset. The toBundle and toSavedStateHandle methods
 * write every key and fall back to the same defaults, while equals, hashCode and toString read
 * values through the typed getters.
 */
package com.pelvelia.whappz.ui.photos;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PhotosFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to its boxed value (Integer, Boolean or String); the getters cast
     * entries back, so each key must hold the type its getter expects.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two factories, which then put every key into the empty map themselves.
     */
    private PhotosFragmentArgs() {
    }

    /**
     * Copies the entries instead of keeping the caller's map, so a Builder that keeps calling
     * setters after build() cannot change an instance already built.
     */
    private PhotosFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads each key when the bundle contains it and otherwise stores that key's default: albumId
     * 1, albumTitle "Album", userId 0, gender 1, profileName "" and false for the four flags. The
     * result therefore always holds all nine keys.
     */
    @NonNull
    public static PhotosFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PhotosFragmentArgs photosFragmentArgs = new PhotosFragmentArgs();
        // Sets the loader the bundle uses to unparcel its contents, before the first containsKey
        // call reads them.
        bundle.setClassLoader(PhotosFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("albumId")) {
            // Bundle.getInt yields 0 when the key is present but holds a value of another type, so
            // a String "5" stored under albumId becomes 0, not the default 1.
            photosFragmentArgs.arguments.put("albumId", Integer.valueOf(bundle.getInt("albumId")));
        } else {
            photosFragmentArgs.arguments.put("albumId", 1);
        }
        if (bundle.containsKey("albumTitle")) {
            String albumTitle = bundle.getString("albumTitle");
            // A key that is present with a null value is rejected, while a missing key gets the
            // default "Album"; the two cases are treated differently on purpose of the check.
            if (albumTitle == null) {
                throw new IllegalArgumentException("Argument \"albumTitle\" is marked as non-null but was passed a null value.");
            }
            photosFragmentArgs.arguments.put("albumTitle", albumTitle);
        } else {
            photosFragmentArgs.arguments.put("albumTitle", "Album");
        }
        if (bundle.containsKey("userId")) {
            // Same present-or-default pattern as albumId, with 0 as the fallback.
            photosFragmentArgs.arguments.put("userId", Integer.valueOf(bundle.getInt("userId")));
        } else {
            photosFragmentArgs.arguments.put("userId", 0);
        }
        if (bundle.containsKey("gender")) {
            photosFragmentArgs.arguments.put("gender", Integer.valueOf(bundle.getInt("gender")));
        } else {
            photosFragmentArgs.arguments.put("gender", 1);
        }
        if (bundle.containsKey("unlocked")) {
            photosFragmentArgs.arguments.put("unlocked", Boolean.valueOf(bundle.getBoolean("unlocked")));
        } else {
            photosFragmentArgs.arguments.put("unlocked", false);
        }
        if (bundle.containsKey("profileName")) {
            // Same rule as albumTitle: present but null throws, absent falls back to the empty
            // string.
            String profileName = bundle.getString("profileName");
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            photosFragmentArgs.arguments.put("profileName", profileName);
        } else {
            photosFragmentArgs.arguments.put("profileName", "");
        }
        if (bundle.containsKey("onboarding")) {
            // getBoolean yields false for a value of another type, which matches this key's
            // default.
            photosFragmentArgs.arguments.put("onboarding", Boolean.valueOf(bundle.getBoolean("onboarding")));
        } else {
            photosFragmentArgs.arguments.put("onboarding", false);
        }
        if (bundle.containsKey("pub")) {
            photosFragmentArgs.arguments.put("pub", Boolean.valueOf(bundle.getBoolean("pub")));
        } else {
            photosFragmentArgs.arguments.put("pub", false);
        }
        if (bundle.containsKey("modal")) {
            photosFragmentArgs.arguments.put("modal", Boolean.valueOf(bundle.getBoolean("modal")));
        } else {
            photosFragmentArgs.arguments.put("modal", false);
        }
        return photosFragmentArgs;
    }

    /**
     * Mirrors fromBundle key for key and uses the same defaults, so both sources produce equal
     * instances for the same values.
     */
    @NonNull
    public static PhotosFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        PhotosFragmentArgs photosFragmentArgs = new PhotosFragmentArgs();
        if (savedStateHandle.contains("albumId")) {
            // The stored value is cast to Integer and unboxed, so a null value under the key
            // throws NullPointerException and a value of another type throws ClassCastException.
            // This differs from the Bundle path, which yields 0 in those cases.
            photosFragmentArgs.arguments.put("albumId", Integer.valueOf(((Integer) savedStateHandle.get("albumId")).intValue()));
        } else {
            photosFragmentArgs.arguments.put("albumId", 1);
        }
        if (savedStateHandle.contains("albumTitle")) {
            // The cast passes a null through, so the explicit check below is what turns a stored
            // null into IllegalArgumentException.
            String albumTitle = (String) savedStateHandle.get("albumTitle");
            if (albumTitle == null) {
                throw new IllegalArgumentException("Argument \"albumTitle\" is marked as non-null but was passed a null value.");
            }
            photosFragmentArgs.arguments.put("albumTitle", albumTitle);
        } else {
            photosFragmentArgs.arguments.put("albumTitle", "Album");
        }
        if (savedStateHandle.contains("userId")) {
            photosFragmentArgs.arguments.put("userId", Integer.valueOf(((Integer) savedStateHandle.get("userId")).intValue()));
        } else {
            photosFragmentArgs.arguments.put("userId", 0);
        }
        if (savedStateHandle.contains("gender")) {
            photosFragmentArgs.arguments.put("gender", Integer.valueOf(((Integer) savedStateHandle.get("gender")).intValue()));
        } else {
            photosFragmentArgs.arguments.put("gender", 1);
        }
        if (savedStateHandle.contains("unlocked")) {
            // Flags follow the same cast-and-unbox rule as the integer keys, with false as the
            // fallback.
            photosFragmentArgs.arguments.put("unlocked", Boolean.valueOf(((Boolean) savedStateHandle.get("unlocked")).booleanValue()));
        } else {
            photosFragmentArgs.arguments.put("unlocked", false);
        }
        if (savedStateHandle.contains("profileName")) {
            String profileName = (String) savedStateHandle.get("profileName");
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            photosFragmentArgs.arguments.put("profileName", profileName);
        } else {
            photosFragmentArgs.arguments.put("profileName", "");
        }
        if (savedStateHandle.contains("onboarding")) {
            photosFragmentArgs.arguments.put("onboarding", Boolean.valueOf(((Boolean) savedStateHandle.get("onboarding")).booleanValue()));
        } else {
            photosFragmentArgs.arguments.put("onboarding", false);
        }
        if (savedStateHandle.contains("pub")) {
            photosFragmentArgs.arguments.put("pub", Boolean.valueOf(((Boolean) savedStateHandle.get("pub")).booleanValue()));
        } else {
            photosFragmentArgs.arguments.put("pub", false);
        }
        if (savedStateHandle.contains("modal")) {
            photosFragmentArgs.arguments.put("modal", Boolean.valueOf(((Boolean) savedStateHandle.get("modal")).booleanValue()));
        } else {
            photosFragmentArgs.arguments.put("modal", false);
        }
        return photosFragmentArgs;
    }

    /**
     * Unboxes the stored entry, so the key must be present. Both factories guarantee this, but an
     * instance built from a Builder whose setAlbumId was never called throws NullPointerException
     * here.
     */
    public int getAlbumId() {
        return ((Integer) this.arguments.get("albumId")).intValue();
    }

    @NonNull
    public String getAlbumTitle() {
        // Returns the stored string as is; both factories and the Builder setter reject null, so
        // any value put there is non-null.
        return (String) this.arguments.get("albumTitle");
    }

    public int getUserId() {
        return ((Integer) this.arguments.get("userId")).intValue();
    }

    public int getGender() {
        return ((Integer) this.arguments.get("gender")).intValue();
    }

    /**
     * Same presence requirement as getAlbumId, here for a Boolean entry.
     */
    public boolean getUnlocked() {
        return ((Boolean) this.arguments.get("unlocked")).booleanValue();
    }

    @NonNull
    public String getProfileName() {
        return (String) this.arguments.get("profileName");
    }

    public boolean getOnboarding() {
        return ((Boolean) this.arguments.get("onboarding")).booleanValue();
    }

    public boolean getPub() {
        return ((Boolean) this.arguments.get("pub")).booleanValue();
    }

    public boolean getModal() {
        return ((Boolean) this.arguments.get("modal")).booleanValue();
    }

    /**
     * Writes all nine keys into a new Bundle. Each absent key gets the same default that
     * fromBundle would supply, so fromBundle(toBundle()) gives back equal values even for a
     * Builder instance with keys left unset.
     */
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("albumId")) {
            bundle.putInt("albumId", ((Integer) this.arguments.get("albumId")).intValue());
        } else {
            bundle.putInt("albumId", 1);
        }
        if (this.arguments.containsKey("albumTitle")) {
            // Strings are put without a null check, because every path that stores albumTitle has
            // already rejected null.
            bundle.putString("albumTitle", (String) this.arguments.get("albumTitle"));
        } else {
            bundle.putString("albumTitle", "Album");
        }
        if (this.arguments.containsKey("userId")) {
            bundle.putInt("userId", ((Integer) this.arguments.get("userId")).intValue());
        } else {
            bundle.putInt("userId", 0);
        }
        if (this.arguments.containsKey("gender")) {
            bundle.putInt("gender", ((Integer) this.arguments.get("gender")).intValue());
        } else {
            bundle.putInt("gender", 1);
        }
        if (this.arguments.containsKey("unlocked")) {
            bundle.putBoolean("unlocked", ((Boolean) this.arguments.get("unlocked")).booleanValue());
        } else {
            bundle.putBoolean("unlocked", false);
        }
        if (this.arguments.containsKey("profileName")) {
            bundle.putString("profileName", (String) this.arguments.get("profileName"));
        } else {
            bundle.putString("profileName", "");
        }
        if (this.arguments.containsKey("onboarding")) {
            bundle.putBoolean("onboarding", ((Boolean) this.arguments.get("onboarding")).booleanValue());
        } else {
            bundle.putBoolean("onboarding", false);
        }
        if (this.arguments.containsKey("pub")) {
            bundle.putBoolean("pub", ((Boolean) this.arguments.get("pub")).booleanValue());
        } else {
            bundle.putBoolean("pub", false);
        }
        if (this.arguments.containsKey("modal")) {
            bundle.putBoolean("modal", ((Boolean) this.arguments.get("modal")).booleanValue());
        } else {
            bundle.putBoolean("modal", false);
        }
        return bundle;
    }

    /**
     * Builds a new SavedStateHandle on each call, with the same defaults as toBundle, so it can
     * feed fromSavedStateHandle and round-trip the values.
     */
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("albumId")) {
            // The value is unboxed and boxed again before set, which yields an equal Integer.
            savedStateHandle.set("albumId", Integer.valueOf(((Integer) this.arguments.get("albumId")).intValue()));
        } else {
            savedStateHandle.set("albumId", 1);
        }
        if (this.arguments.containsKey("albumTitle")) {
            savedStateHandle.set("albumTitle", (String) this.arguments.get("albumTitle"));
        } else {
            savedStateHandle.set("albumTitle", "Album");
        }
        if (this.arguments.containsKey("userId")) {
            savedStateHandle.set("userId", Integer.valueOf(((Integer) this.arguments.get("userId")).intValue()));
        } else {
            savedStateHandle.set("userId", 0);
        }
        if (this.arguments.containsKey("gender")) {
            savedStateHandle.set("gender", Integer.valueOf(((Integer) this.arguments.get("gender")).intValue()));
        } else {
            savedStateHandle.set("gender", 1);
        }
        if (this.arguments.containsKey("unlocked")) {
            savedStateHandle.set("unlocked", Boolean.valueOf(((Boolean) this.arguments.get("unlocked")).booleanValue()));
        } else {
            savedStateHandle.set("unlocked", false);
        }
        if (this.arguments.containsKey("profileName")) {
            savedStateHandle.set("profileName", (String) this.arguments.get("profileName"));
        } else {
            savedStateHandle.set("profileName", "");
        }
        if (this.arguments.containsKey("onboarding")) {
            savedStateHandle.set("onboarding", Boolean.valueOf(((Boolean) this.arguments.get("onboarding")).booleanValue()));
        } else {
            savedStateHandle.set("onboarding", false);
        }
        if (this.arguments.containsKey("pub")) {
            savedStateHandle.set("pub", Boolean.valueOf(((Boolean) this.arguments.get("pub")).booleanValue()));
        } else {
            savedStateHandle.set("pub", false);
        }
        if (this.arguments.containsKey("modal")) {
            savedStateHandle.set("modal", Boolean.valueOf(((Boolean) this.arguments.get("modal")).booleanValue()));
        } else {
            savedStateHandle.set("modal", false);
        }
        return savedStateHandle;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a
     * PhotosFragmentArgs. For each key, the presence of the key must match as well as its value.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PhotosFragmentArgs photosFragmentArgs = (PhotosFragmentArgs) obj;
        // Presence is checked before the value and the || short-circuits, so an instance lacking
        // albumId is unequal to one holding 1 without the getter being called.
        if (this.arguments.containsKey("albumId") != photosFragmentArgs.arguments.containsKey("albumId") || getAlbumId() != photosFragmentArgs.getAlbumId() || this.arguments.containsKey("albumTitle") != photosFragmentArgs.arguments.containsKey("albumTitle")) {
            return false;
        }
        // Null-safe string comparison: two null titles count as equal, and otherwise equals
        // decides.
        if (getAlbumTitle() == null ? photosFragmentArgs.getAlbumTitle() == null : getAlbumTitle().equals(photosFragmentArgs.getAlbumTitle())) {
            // userId, gender and unlocked each need matching presence and matching value, and
            // profileName presence is checked before its string comparison below.
            if (this.arguments.containsKey("userId") == photosFragmentArgs.arguments.containsKey("userId") && getUserId() == photosFragmentArgs.getUserId() && this.arguments.containsKey("gender") == photosFragmentArgs.arguments.containsKey("gender") && getGender() == photosFragmentArgs.getGender() && this.arguments.containsKey("unlocked") == photosFragmentArgs.arguments.containsKey("unlocked") && getUnlocked() == photosFragmentArgs.getUnlocked() && this.arguments.containsKey("profileName") == photosFragmentArgs.arguments.containsKey("profileName")) {
                if (getProfileName() == null ? photosFragmentArgs.getProfileName() == null : getProfileName().equals(photosFragmentArgs.getProfileName())) {
                    // The last three flags decide the result once every earlier key has matched.
                    return this.arguments.containsKey("onboarding") == photosFragmentArgs.arguments.containsKey("onboarding") && getOnboarding() == photosFragmentArgs.getOnboarding() && this.arguments.containsKey("pub") == photosFragmentArgs.arguments.containsKey("pub") && getPub() == photosFragmentArgs.getPub() && this.arguments.containsKey("modal") == photosFragmentArgs.arguments.containsKey("modal") && getModal() == photosFragmentArgs.getModal();
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Folds the nine getter values with multiplier 31 in declaration order; booleans add 1 or 0
     * and null strings add 0. For example, albumId 1 starts at (1+31)*31 = 992 before the
     * albumTitle hash is added. Int overflow wraps silently, which leaves the result still a valid
     * hash.
     */
    public int hashCode() {
        // Uses only values, not key presence, so instances that are equal per equals always hash
        // alike.
        return ((((((((((((((((getAlbumId() + 31) * 31) + (getAlbumTitle() != null ? getAlbumTitle().hashCode() : 0)) * 31) + getUserId()) * 31) + getGender()) * 31) + (getUnlocked() ? 1 : 0)) * 31) + (getProfileName() != null ? getProfileName().hashCode() : 0)) * 31) + (getOnboarding() ? 1 : 0)) * 31) + (getPub() ? 1 : 0)) * 31) + (getModal() ? 1 : 0);
    }

    /**
     * Goes through the getters, so the same presence requirement applies as for direct getter
     * calls.
     */
    public String toString() {
        return "PhotosFragmentArgs{albumId=" + getAlbumId() + ", albumTitle=" + getAlbumTitle() + ", userId=" + getUserId() + ", gender=" + getGender() + ", unlocked=" + getUnlocked() + ", profileName=" + getProfileName() + ", onboarding=" + getOnboarding() + ", pub=" + getPub() + ", modal=" + getModal() + "}";
    }

    /**
     * Mutable companion for composing arguments, which are then frozen with build(). Unset keys
     * stay absent, so its getters and the built instance's getters throw for them, while toBundle
     * and toSavedStateHandle substitute defaults.
     */
    public static final class Builder {
        private final HashMap arguments;

        /**
         * Starts with an empty map; no defaults are filled in here.
         */
        public Builder() {
            this.arguments = new HashMap();
        }

        /**
         * Copies the original's entries into a new map, so setters on this Builder never alter the
         * instance it was seeded from.
         */
        public Builder(@NonNull PhotosFragmentArgs original) {
            this.arguments = new HashMap();
            this.arguments.putAll(original.arguments);
        }

        /**
         * The private constructor copies the map, so further setter calls after build() change
         * only later builds.
         */
        @NonNull
        public PhotosFragmentArgs build() {
            return new PhotosFragmentArgs(this.arguments);
        }

        /**
         * Each setter stores the boxed value under its key, overwriting any earlier one, and
         * returns this for chaining.
         */
        @NonNull
        public Builder setAlbumId(int albumId) {
            this.arguments.put("albumId", Integer.valueOf(albumId));
            return this;
        }

        @NonNull
        public Builder setAlbumTitle(@NonNull String albumTitle) {
            if (albumTitle == null) {
                throw new IllegalArgumentException("Argument \"albumTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("albumTitle", albumTitle);
            return this;
        }

        @NonNull
        public Builder setUserId(int userId) {
            this.arguments.put("userId", Integer.valueOf(userId));
            return this;
        }

        @NonNull
        public Builder setGender(int gender) {
            this.arguments.put("gender", Integer.valueOf(gender));
            return this;
        }

        @NonNull
        public Builder setUnlocked(boolean unlocked) {
            this.arguments.put("unlocked", Boolean.valueOf(unlocked));
            return this;
        }

        @NonNull
        public Builder setProfileName(@NonNull String profileName) {
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("profileName", profileName);
            return this;
        }

        @NonNull
        public Builder setOnboarding(boolean onboarding) {
            this.arguments.put("onboarding", Boolean.valueOf(onboarding));
            return this;
        }

        @NonNull
        public Builder setPub(boolean pub) {
            this.arguments.put("pub", Boolean.valueOf(pub));
            return this;
        }

        @NonNull
        public Builder setModal(boolean modal) {
            this.arguments.put("modal", Boolean.valueOf(modal));
            return this;
        }

        /**
         * Reads this Builder's own map. A key that has not been set yet, either here or in the
         * copied original, makes the unboxing throw NullPointerException.
         */
        public int getAlbumId() {
            return ((Integer) this.arguments.get("albumId")).intValue();
        }

        @NonNull
        public String getAlbumTitle() {
            // Returns null while albumTitle has not been set, since the Builder supplies no
            // default.
            return (String) this.arguments.get("albumTitle");
        }

        public int getUserId() {
            return ((Integer) this.arguments.get("userId")).intValue();
        }

        public int getGender() {
            return ((Integer) this.arguments.get("gender")).intValue();
        }

        public boolean getUnlocked() {
            return ((Boolean) this.arguments.get("unlocked")).booleanValue();
        }

        @NonNull
        public String getProfileName() {
            return (String) this.arguments.get("profileName");
        }

        public boolean getOnboarding() {
            return ((Boolean) this.arguments.get("onboarding")).booleanValue();
        }

        public boolean getPub() {
            return ((Boolean) this.arguments.get("pub")).booleanValue();
        }

        /**
         * Same presence requirement as the other Builder getters, applied to modal.
         */
        public boolean getModal() {
            return ((Boolean) this.arguments.get("modal")).booleanValue();
        }
    }
}
