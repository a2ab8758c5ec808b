/*
 * Provides the navigation action from the albums screen to the photos screen as a NavDirections
 * object that carries nine optional arguments. The static factory returns an action with no
 * arguments set. Callers then chain setters, each storing one value in the action's map and
 * returning the same object. getArguments turns the map into a Bundle and puts a default for every
 * argument never set, and getActionId names the action resource; these two methods are what the
 * NavDirections interface exposes to navigation. equals, hashCode and toString read the stored
 * values through the getters.
 */
package com.pelvelia.whappz.ui.albums;

import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

/**
 * Only holds the static factory; the private constructor prevents instances.
 */
public class AlbumsFragmentDirections {
    private AlbumsFragmentDirections() {
    }

    /**
     * Marked CheckResult because the returned action has no effect until the caller passes it on.
     * It starts empty, so getArguments would report only defaults.
     */
    @NonNull
    @CheckResult
    public static ActionAlbumsFragmentToPhotosFragment actionAlbumsFragmentToPhotosFragment() {
        return new ActionAlbumsFragmentToPhotosFragment();
    }

    /**
     * Stores argument values as boxed Integer, Boolean or String, keyed by name; a key is present
     * only after its setter has run.
     */
    public static class ActionAlbumsFragmentToPhotosFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionAlbumsFragmentToPhotosFragment() {
        }

        /**
         * Setters return this so that calls chain, e.g.
         * actionAlbumsFragmentToPhotosFragment().setAlbumId(3).setUserId(4).
         */
        @NonNull
        public ActionAlbumsFragmentToPhotosFragment setAlbumId(int albumId) {
            this.arguments.put("albumId", albumId);
            return this;
        }

        @NonNull
        public ActionAlbumsFragmentToPhotosFragment setAlbumTitle(@NonNull String albumTitle) {
            // Null is rejected at runtime because the NonNull annotation does not do it;
            // setProfileName has the same check.
            if (albumTitle == null) {
                throw new IllegalArgumentException("Argument \"albumTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("albumTitle", albumTitle);
            return this;
        }

        @NonNull
        public ActionAlbumsFragmentToPhotosFragment setUserId(int userId) {
            this.arguments.put("userId", userId);
            return this;
        }

        @NonNull
        public ActionAlbumsFragmentToPhotosFragment setGender(int gender) {
            this.arguments.put("gender", gender);
            return this;
        }

        @NonNull
        public ActionAlbumsFragmentToPhotosFragment setUnlocked(boolean unlocked) {
            this.arguments.put("unlocked", unlocked);
            return this;
        }

        @NonNull
        public ActionAlbumsFragmentToPhotosFragment setProfileName(@NonNull String profileName) {
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("profileName", profileName);
            return this;
        }

        @NonNull
        public ActionAlbumsFragmentToPhotosFragment setOnboarding(boolean onboarding) {
            this.arguments.put("onboarding", onboarding);
            return this;
        }

        @NonNull
        public ActionAlbumsFragmentToPhotosFragment setPub(boolean pub) {
            this.arguments.put("pub", pub);
            return this;
        }

        @NonNull
        public ActionAlbumsFragmentToPhotosFragment setModal(boolean modal) {
            this.arguments.put("modal", modal);
            return this;
        }

        /**
         * Builds a new Bundle that holds all nine keys, so the receiving side always finds each
         * one. Defaults for unset keys are: albumId 1, albumTitle "Album", userId 0, gender 1, an
         * empty profileName, and false for unlocked, onboarding, pub and modal. Example: after
         * only setUserId(4), the bundle holds userId 4 and every other key at its default.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Presence is checked before the value, so an explicitly set value wins over the
            // default, even 0 or false.
            if (arguments.containsKey("albumId")) {
                int albumId = (int) arguments.get("albumId");
                __result.putInt("albumId", albumId);
            } else {
                __result.putInt("albumId", 1);
            }
            if (arguments.containsKey("albumTitle")) {
                String albumTitle = (String) arguments.get("albumTitle");
                __result.putString("albumTitle", albumTitle);
            } else {
                __result.putString("albumTitle", "Album");
            }
            if (arguments.containsKey("userId")) {
                int userId = (int) arguments.get("userId");
                __result.putInt("userId", userId);
            } else {
                __result.putInt("userId", 0);
            }
            if (arguments.containsKey("gender")) {
                int gender = (int) arguments.get("gender");
                __result.putInt("gender", gender);
            } else {
                __result.putInt("gender", 1);
            }
            if (arguments.containsKey("unlocked")) {
                boolean unlocked = (boolean) arguments.get("unlocked");
                __result.putBoolean("unlocked", unlocked);
            } else {
                __result.putBoolean("unlocked", false);
            }
            if (arguments.containsKey("profileName")) {
                String profileName = (String) arguments.get("profileName");
                __result.putString("profileName", profileName);
            } else {
                __result.putString("profileName", "");
            }
            if (arguments.containsKey("onboarding")) {
                boolean onboarding = (boolean) arguments.get("onboarding");
                __result.putBoolean("onboarding", onboarding);
            } else {
                __result.putBoolean("onboarding", false);
            }
            if (arguments.containsKey("pub")) {
                boolean pub = (boolean) arguments.get("pub");
                __result.putBoolean("pub", pub);
            } else {
                __result.putBoolean("pub", false);
            }
            if (arguments.containsKey("modal")) {
                boolean modal = (boolean) arguments.get("modal");
                __result.putBoolean("modal", modal);
            } else {
                __result.putBoolean("modal", false);
            }
            return __result;
        }

        /**
         * Returns the same resource constant for every instance of this class.
         */
        @Override
        public int getActionId() {
            return R.id.action_albumsFragment_to_photosFragment;
        }

        /**
         * Unlike getArguments, the getters apply no defaults: the int and boolean getters unbox
         * the stored value and throw NullPointerException if its setter was never called.
         */
        @SuppressWarnings("unchecked")
        public int getAlbumId() {
            return (int) arguments.get("albumId");
        }

        /**
         * Returns null when setAlbumTitle was never called, where getArguments would instead
         * supply "Album".
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getAlbumTitle() {
            return (String) arguments.get("albumTitle");
        }

        @SuppressWarnings("unchecked")
        public int getUserId() {
            return (int) arguments.get("userId");
        }

        @SuppressWarnings("unchecked")
        public int getGender() {
            return (int) arguments.get("gender");
        }

        @SuppressWarnings("unchecked")
        public boolean getUnlocked() {
            return (boolean) arguments.get("unlocked");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getProfileName() {
            return (String) arguments.get("profileName");
        }

        @SuppressWarnings("unchecked")
        public boolean getOnboarding() {
            return (boolean) arguments.get("onboarding");
        }

        @SuppressWarnings("unchecked")
        public boolean getPub() {
            return (boolean) arguments.get("pub");
        }

        @SuppressWarnings("unchecked")
        public boolean getModal() {
            return (boolean) arguments.get("modal");
        }

        /**
         * Walks the nine arguments in a fixed order and returns false on the first difference,
         * either in whether the key was set or in its value. Strings are compared with equals,
         * ints and booleans with ==, and the action id is compared last.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAlbumsFragmentToPhotosFragment that = (ActionAlbumsFragmentToPhotosFragment) object;
            if (arguments.containsKey("albumId") != that.arguments.containsKey("albumId")) {
                return false;
            }
            if (getAlbumId() != that.getAlbumId()) {
                return false;
            }
            if (arguments.containsKey("albumTitle") != that.arguments.containsKey("albumTitle")) {
                return false;
            }
            if (getAlbumTitle() != null ? !getAlbumTitle().equals(that.getAlbumTitle()) : that.getAlbumTitle() != null) {
                return false;
            }
            if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
                return false;
            }
            if (getUserId() != that.getUserId()) {
                return false;
            }
            if (arguments.containsKey("gender") != that.arguments.containsKey("gender")) {
                return false;
            }
            if (getGender() != that.getGender()) {
                return false;
            }
            if (arguments.containsKey("unlocked") != that.arguments.containsKey("unlocked")) {
                return false;
            }
            if (getUnlocked() != that.getUnlocked()) {
                return false;
            }
            if (arguments.containsKey("profileName") != that.arguments.containsKey("profileName")) {
                return false;
            }
            if (getProfileName() != null ? !getProfileName().equals(that.getProfileName()) : that.getProfileName() != null) {
                return false;
            }
            if (arguments.containsKey("onboarding") != that.arguments.containsKey("onboarding")) {
                return false;
            }
            if (getOnboarding() != that.getOnboarding()) {
                return false;
            }
            if (arguments.containsKey("pub") != that.arguments.containsKey("pub")) {
                return false;
            }
            if (getPub() != that.getPub()) {
                return false;
            }
            if (arguments.containsKey("modal") != that.arguments.containsKey("modal")) {
                return false;
            }
            if (getModal() != that.getModal()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Folds each value into a running total multiplied by 31, with a boolean counting as 1 or
         * 0 and a null string as 0, then adds the action id. Whether a key was set is ignored,
         * which stays consistent with equals because equal actions share all their values.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getAlbumId();
            result = 31 * result + (getAlbumTitle() != null ? getAlbumTitle().hashCode() : 0);
            result = 31 * result + getUserId();
            result = 31 * result + getGender();
            result = 31 * result + (getUnlocked() ? 1 : 0);
            result = 31 * result + (getProfileName() != null ? getProfileName().hashCode() : 0);
            result = 31 * result + (getOnboarding() ? 1 : 0);
            result = 31 * result + (getPub() ? 1 : 0);
            result = 31 * result + (getModal() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Prints the action id followed by each argument read through the getters, so the values
         * shown are the stored ones, not the defaults getArguments would use.
         */
        @Override
        public String toString() {
            return "ActionAlbumsFragmentToPhotosFragment(actionId=" + getActionId() + "){"
                    + "albumId=" + getAlbumId()
                    + ", albumTitle=" + getAlbumTitle()
                    + ", userId=" + getUserId()
                    + ", gender=" + getGender()
                    + ", unlocked=" + getUnlocked()
                    + ", profileName=" + getProfileName()
                    + ", onboarding=" + getOnboarding()
                    + ", pub=" + getPub()
                    + ", modal=" + getModal()
                    + "}";
        }
    }
}
