/*
 * Builds one navigation action that carries nine named arguments, stored in a map and later copied
 * into a Bundle. The static factory returns an empty action, and chained setters fill the map.
 * getArguments and the getters read that same map, and both fall back to defaults for any key that
 * was never set. equals, hashCode and toString are built from the getters, but only equals also
 * compares which keys were set, so setting an argument to its default value still changes
 * equality.
 */
package com.pelvelia.whappz.ui.albums;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

public class EditAlbumsFragmentDirections {
    /**
     * Private, so the outer class is never instantiated and serves only as a holder for its static
     * factory.
     */
    private EditAlbumsFragmentDirections() {
    }

    /**
     * Returns a new action with no arguments set. Defaults are filled in when getArguments builds
     * the bundle, and by the getters of unset arguments.
     */
    public static ActionAlbumsFragmentToPhotosFragment actionAlbumsFragmentToPhotosFragment() {
        return new ActionAlbumsFragmentToPhotosFragment();
    }

    /**
     * Navigation code gets the destination action from getActionId and the argument Bundle from
     * getArguments, so both must agree with the setters below.
     */
    public static class ActionAlbumsFragmentToPhotosFragment implements NavDirections {
        /**
         * Maps each argument name to a boxed Integer, Boolean or String. Whether a key is present
         * is what marks an argument as set, and getArguments, the getters and equals all test it.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from actionAlbumsFragmentToPhotosFragment in the outer
         * class.
         */
        private ActionAlbumsFragmentToPhotosFragment() {
        }

        /**
         * Each setter returns this so calls chain, as in
         * actionAlbumsFragmentToPhotosFragment().setAlbumId(5).setUserId(9). Setting the same key
         * again overwrites the earlier value.
         */
        public ActionAlbumsFragmentToPhotosFragment setAlbumId(int albumId) {
            this.arguments.put("albumId", albumId);
            return this;
        }

        public ActionAlbumsFragmentToPhotosFragment setAlbumTitle(String albumTitle) {
            // Rejects null before storing, so getAlbumTitle returns null only when the title was
            // never set.
            if (albumTitle == null) {
                throw new IllegalArgumentException("Argument \"albumTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("albumTitle", albumTitle);
            return this;
        }

        public ActionAlbumsFragmentToPhotosFragment setUserId(int userId) {
            this.arguments.put("userId", userId);
            return this;
        }

        /**
         * No range check: any int is stored and passed through unchanged.
         */
        public ActionAlbumsFragmentToPhotosFragment setGender(int gender) {
            this.arguments.put("gender", gender);
            return this;
        }

        public ActionAlbumsFragmentToPhotosFragment setUnlocked(boolean unlocked) {
            this.arguments.put("unlocked", unlocked);
            return this;
        }

        public ActionAlbumsFragmentToPhotosFragment setProfileName(String profileName) {
            // As with albumTitle, null is refused here, so the map never holds a null String
            // value.
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("profileName", profileName);
            return this;
        }

        public ActionAlbumsFragmentToPhotosFragment setOnboarding(boolean onboarding) {
            this.arguments.put("onboarding", onboarding);
            return this;
        }

        public ActionAlbumsFragmentToPhotosFragment setPub(boolean pub) {
            this.arguments.put("pub", pub);
            return this;
        }

        public ActionAlbumsFragmentToPhotosFragment setModal(boolean modal) {
            this.arguments.put("modal", modal);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, and every one of the nine keys is always
            // written, either with the set value or with its default.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("albumId")) {
                // The unboxing cast depends on setAlbumId having stored an Integer under this key.
                bundle.putInt("albumId", (Integer) this.arguments.get("albumId"));
            } else {
                // An unset albumId becomes 1, the same fallback that getAlbumId uses.
                bundle.putInt("albumId", 1);
            }
            if (this.arguments.containsKey("albumTitle")) {
                bundle.putString("albumTitle", (String) this.arguments.get("albumTitle"));
            } else {
                // Unset titles become "Album" here, while getAlbumTitle returns null for the same
                // unset state.
                bundle.putString("albumTitle", "Album");
            }
            if (this.arguments.containsKey("userId")) {
                bundle.putInt("userId", (Integer) this.arguments.get("userId"));
            } else {
                bundle.putInt("userId", 0);
            }
            if (this.arguments.containsKey("gender")) {
                bundle.putInt("gender", (Integer) this.arguments.get("gender"));
            } else {
                bundle.putInt("gender", 1);
            }
            if (this.arguments.containsKey("unlocked")) {
                bundle.putBoolean("unlocked", (Boolean) this.arguments.get("unlocked"));
            } else {
                bundle.putBoolean("unlocked", false);
            }
            if (this.arguments.containsKey("profileName")) {
                bundle.putString("profileName", (String) this.arguments.get("profileName"));
            } else {
                // An unset profileName is sent as an empty string, not null.
                bundle.putString("profileName", "");
            }
            if (this.arguments.containsKey("onboarding")) {
                bundle.putBoolean("onboarding", (Boolean) this.arguments.get("onboarding"));
            } else {
                bundle.putBoolean("onboarding", false);
            }
            if (this.arguments.containsKey("pub")) {
                bundle.putBoolean("pub", (Boolean) this.arguments.get("pub"));
            } else {
                bundle.putBoolean("pub", false);
            }
            if (this.arguments.containsKey("modal")) {
                bundle.putBoolean("modal", (Boolean) this.arguments.get("modal"));
            } else {
                bundle.putBoolean("modal", false);
            }
            // For example, an action with only setAlbumId(7) yields albumId=7, albumTitle="Album",
            // userId=0, gender=1, profileName="" and all four booleans false.
            return bundle;
        }

        @Override
        public int getActionId() {
            // Fixed resource id, so every instance of this class reports the same action.
            return R.id.action_albumsFragment_to_photosFragment;
        }

        public int getAlbumId() {
            // The int and boolean getters use the same defaults as getArguments: albumId 1, userId
            // 0, gender 1, booleans false.
            return this.arguments.containsKey("albumId") ? (Integer) this.arguments.get("albumId") : 1;
        }

        public String getAlbumTitle() {
            // Has no fallback, so it returns null if the title was never set, even though the
            // Bundle would carry "Album".
            return (String) this.arguments.get("albumTitle");
        }

        public int getUserId() {
            return this.arguments.containsKey("userId") ? (Integer) this.arguments.get("userId") : 0;
        }

        public int getGender() {
            return this.arguments.containsKey("gender") ? (Integer) this.arguments.get("gender") : 1;
        }

        public boolean getUnlocked() {
            return this.arguments.containsKey("unlocked") ? (Boolean) this.arguments.get("unlocked") : false;
        }

        public String getProfileName() {
            // Like getAlbumTitle, returns null when unset rather than the empty string the Bundle
            // gets.
            return (String) this.arguments.get("profileName");
        }

        public boolean getOnboarding() {
            return this.arguments.containsKey("onboarding") ? (Boolean) this.arguments.get("onboarding") : false;
        }

        public boolean getPub() {
            return this.arguments.containsKey("pub") ? (Boolean) this.arguments.get("pub") : false;
        }

        public boolean getModal() {
            return this.arguments.containsKey("modal") ? (Boolean) this.arguments.get("modal") : false;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAlbumsFragmentToPhotosFragment actionAlbumsFragmentToPhotosFragment = (ActionAlbumsFragmentToPhotosFragment) object;
            // Presence is compared before value, so an action that never called setAlbumId differs
            // from one that called setAlbumId(1), even though both getters return 1.
            if (this.arguments.containsKey("albumId") != actionAlbumsFragmentToPhotosFragment.arguments.containsKey("albumId")) {
                return false;
            }
            if (getAlbumId() != actionAlbumsFragmentToPhotosFragment.getAlbumId()) {
                return false;
            }
            if (this.arguments.containsKey("albumTitle") != actionAlbumsFragmentToPhotosFragment.arguments.containsKey("albumTitle")) {
                return false;
            }
            // Null-safe comparison. Null means the title was unset, and the presence check above
            // has already required both sides to match on that.
            if (getAlbumTitle() != null) {
                if (!getAlbumTitle().equals(actionAlbumsFragmentToPhotosFragment.getAlbumTitle())) {
                    return false;
                }
            } else if (actionAlbumsFragmentToPhotosFragment.getAlbumTitle() != null) {
                return false;
            }
            if (this.arguments.containsKey("userId") != actionAlbumsFragmentToPhotosFragment.arguments.containsKey("userId")) {
                return false;
            }
            if (getUserId() != actionAlbumsFragmentToPhotosFragment.getUserId()) {
                return false;
            }
            if (this.arguments.containsKey("gender") != actionAlbumsFragmentToPhotosFragment.arguments.containsKey("gender")) {
                return false;
            }
            if (getGender() != actionAlbumsFragmentToPhotosFragment.getGender()) {
                return false;
            }
            if (this.arguments.containsKey("unlocked") != actionAlbumsFragmentToPhotosFragment.arguments.containsKey("unlocked")) {
                return false;
            }
            if (getUnlocked() != actionAlbumsFragmentToPhotosFragment.getUnlocked()) {
                return false;
            }
            if (this.arguments.containsKey("profileName") != actionAlbumsFragmentToPhotosFragment.arguments.containsKey("profileName")) {
                return false;
            }
            if (getProfileName() != null) {
                if (!getProfileName().equals(actionAlbumsFragmentToPhotosFragment.getProfileName())) {
                    return false;
                }
            } else if (actionAlbumsFragmentToPhotosFragment.getProfileName() != null) {
                return false;
            }
            if (this.arguments.containsKey("onboarding") != actionAlbumsFragmentToPhotosFragment.arguments.containsKey("onboarding")) {
                return false;
            }
            if (getOnboarding() != actionAlbumsFragmentToPhotosFragment.getOnboarding()) {
                return false;
            }
            if (this.arguments.containsKey("pub") != actionAlbumsFragmentToPhotosFragment.arguments.containsKey("pub")) {
                return false;
            }
            if (getPub() != actionAlbumsFragmentToPhotosFragment.getPub()) {
                return false;
            }
            if (this.arguments.containsKey("modal") != actionAlbumsFragmentToPhotosFragment.arguments.containsKey("modal")) {
                return false;
            }
            if (getModal() != actionAlbumsFragmentToPhotosFragment.getModal()) {
                return false;
            }
            // Action ids are a constant, so this last test holds for any two instances of this
            // class.
            return getActionId() == actionAlbumsFragmentToPhotosFragment.getActionId();
        }

        public int hashCode() {
            // Folds every getter value in the fixed order with multiplier 31, using int arithmetic
            // that wraps on overflow. For an empty action it starts (1+31)*31 = 992, adds 0 for
            // the null title, and continues. Key presence is ignored, so instances that equals
            // separates may share a hash.
            return ((((((((((((((((((getAlbumId() + 31) * 31) + (getAlbumTitle() != null ? getAlbumTitle().hashCode() : 0)) * 31) + getUserId()) * 31) + getGender()) * 31) + (getUnlocked() ? 1 : 0)) * 31) + (getProfileName() != null ? getProfileName().hashCode() : 0)) * 31) + (getOnboarding() ? 1 : 0)) * 31) + (getPub() ? 1 : 0)) * 31) + (getModal() ? 1 : 0)) * 31) + getActionId();
        }

        public String toString() {
            // Shows getter values, so an unset title or profile name prints as null and unset
            // numbers print their defaults.
            return "ActionAlbumsFragmentToPhotosFragment(actionId=" + getActionId() + "){albumId=" + getAlbumId() + ", albumTitle=" + getAlbumTitle() + ", userId=" + getUserId() + ", gender=" + getGender() + ", unlocked=" + getUnlocked() + ", profileName=" + getProfileName() + ", onboarding=" + getOnboarding() + ", pub=" + getPub() + ", modal=" + getModal() + "}";
        }
    }
}
