/*
 * Builds the navigation request that moves from the photos list to a single photo screen. The
 * static factory takes the two URLs and returns a mutable object; optional values are then added
 * through chained setters that share one per-instance map. A NavController reads getActionId for
 * the destination and getArguments for a fresh Bundle, in which any value never set is replaced by
 * its default. equals, hashCode and toString read through the same getters, so they see those
 * defaults, except that equals also compares which keys were set.
 */
package com.pelvelia.whappz.ui.photos;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

/**
 * Only a holder for the static factory; the private constructor below keeps it from being
 * instantiated.
 */
public class PhotosFragmentDirections {
  private PhotosFragmentDirections() {
  }

  /**
   * The sole public way to get an action object, because the action's constructor is private; both
   * URLs are stored at once, even when null.
   */
  @NonNull
  public static ActionPhotosFragmentToPhotoFragment actionPhotosFragmentToPhotoFragment(
      String thumbUrl, String fullUrl) {
    return new ActionPhotosFragmentToPhotoFragment(thumbUrl, fullUrl);
  }

  /**
   * Describes one navigation to the photo screen. Arguments are kept in an untyped map keyed by
   * name, and a key is present only once it has been set. getArguments and the getters fill in
   * defaults for the rest.
   */
  public static class ActionPhotosFragmentToPhotoFragment implements NavDirections {
    /**
     * Raw map of boxed values keyed by argument name. Whether a key is present is the only record
     * that a value was set. Readers unbox with casts that match each setter's parameter type:
     * Integer for the ints, Boolean for the flags, Long for photoDate and String for the texts.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPhotosFragmentToPhotoFragment(String thumbUrl, String fullUrl) {
      // Both URL keys are stored here unconditionally, so for every instance containsKey is true
      // for thumbUrl and fullUrl, even when the value is null.
      this.arguments.put("thumbUrl", thumbUrl);
      this.arguments.put("fullUrl", fullUrl);
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setPhotoId(int photoId) {
      // Each setter overwrites any earlier value and returns this same instance, so a chain such
      // as setPhotoId(7).setPri(true) mutates one object rather than making copies.
      this.arguments.put("photoId", photoId);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setAlbumId(int albumId) {
      this.arguments.put("albumId", albumId);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setUserId(int userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setGender(int gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setThumbUrl(String thumbUrl) {
      this.arguments.put("thumbUrl", thumbUrl);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setFullUrl(String fullUrl) {
      this.arguments.put("fullUrl", fullUrl);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setPri(boolean pri) {
      this.arguments.put("pri", pri);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setMobile(boolean mobile) {
      this.arguments.put("mobile", mobile);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setApproved(boolean approved) {
      this.arguments.put("approved", approved);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setUnlocked(boolean unlocked) {
      this.arguments.put("unlocked", unlocked);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setCaption(@NonNull String caption) {
      // The @NonNull annotation is not enforced at run time, so this explicit check is what
      // rejects null; a null caption throws before the map changes.
      if (caption == null) throw new IllegalArgumentException("Argument \"caption\" is marked as non-null but was passed a null value.");
      this.arguments.put("caption", caption);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setProfileName(@NonNull
        String profileName) {
      // Same runtime guard as setCaption: a null name throws and leaves any earlier profileName in
      // place.
      if (profileName == null) throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
      this.arguments.put("profileName", profileName);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setPub(boolean pub) {
      this.arguments.put("pub", pub);
      return this;
    }

    @NonNull
    public ActionPhotosFragmentToPhotoFragment setPhotoDate(long photoDate) {
      this.arguments.put("photoDate", photoDate);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Built anew on each call, so callers can modify the returned Bundle without touching this
      // object's state.
      Bundle __result = new Bundle();
      if (arguments.containsKey("photoId")) {
        int photoId = (int) arguments.get("photoId");
        __result.putInt("photoId", photoId);
      } else {
        __result.putInt("photoId", 0);
      }
      if (arguments.containsKey("albumId")) {
        int albumId = (int) arguments.get("albumId");
        __result.putInt("albumId", albumId);
      } else {
        __result.putInt("albumId", 0);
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
        // gender falls back to 1, unlike the other integers, which fall back to 0; getGender uses
        // the same default.
        __result.putInt("gender", 1);
      }
      // There is no else branch because the constructor always stores this key, so the Bundle
      // always has a thumbUrl entry, possibly holding null; fullUrl below behaves the same.
      if (arguments.containsKey("thumbUrl")) {
        String thumbUrl = (String) arguments.get("thumbUrl");
        __result.putString("thumbUrl", thumbUrl);
      }
      if (arguments.containsKey("fullUrl")) {
        String fullUrl = (String) arguments.get("fullUrl");
        __result.putString("fullUrl", fullUrl);
      }
      if (arguments.containsKey("pri")) {
        boolean pri = (boolean) arguments.get("pri");
        __result.putBoolean("pri", pri);
      } else {
        __result.putBoolean("pri", false);
      }
      if (arguments.containsKey("mobile")) {
        boolean mobile = (boolean) arguments.get("mobile");
        __result.putBoolean("mobile", mobile);
      } else {
        __result.putBoolean("mobile", false);
      }
      if (arguments.containsKey("approved")) {
        boolean approved = (boolean) arguments.get("approved");
        __result.putBoolean("approved", approved);
      } else {
        __result.putBoolean("approved", false);
      }
      if (arguments.containsKey("unlocked")) {
        boolean unlocked = (boolean) arguments.get("unlocked");
        __result.putBoolean("unlocked", unlocked);
      } else {
        __result.putBoolean("unlocked", false);
      }
      if (arguments.containsKey("caption")) {
        String caption = (String) arguments.get("caption");
        __result.putString("caption", caption);
      } else {
        // An unset caption becomes the empty string here, and profileName does the same below. The
        // Bundle therefore never lacks these keys.
        __result.putString("caption", "");
      }
      if (arguments.containsKey("profileName")) {
        String profileName = (String) arguments.get("profileName");
        __result.putString("profileName", profileName);
      } else {
        __result.putString("profileName", "");
      }
      if (arguments.containsKey("pub")) {
        boolean pub = (boolean) arguments.get("pub");
        __result.putBoolean("pub", pub);
      } else {
        __result.putBoolean("pub", false);
      }
      if (arguments.containsKey("photoDate")) {
        // The cast needs a Long in the map, which setPhotoDate guarantees by autoboxing its long
        // parameter.
        long photoDate = (long) arguments.get("photoDate");
        __result.putLong("photoDate", photoDate);
      } else {
        __result.putLong("photoDate", 0L);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed resource id of this action; it is the same for every instance, whatever arguments
      // were set.
      return R.id.action_photosFragment_to_photoFragment;
    }

    @SuppressWarnings("unchecked")
    public int getPhotoId() {
      return arguments.containsKey("photoId") ? (int) arguments.get("photoId") : 0;
    }

    @SuppressWarnings("unchecked")
    public int getAlbumId() {
      return arguments.containsKey("albumId") ? (int) arguments.get("albumId") : 0;
    }

    @SuppressWarnings("unchecked")
    public int getUserId() {
      return arguments.containsKey("userId") ? (int) arguments.get("userId") : 0;
    }

    @SuppressWarnings("unchecked")
    public int getGender() {
      return arguments.containsKey("gender") ? (int) arguments.get("gender") : 1;
    }

    @SuppressWarnings("unchecked")
    public String getThumbUrl() {
      // No default is applied here; this returns whatever the factory or setThumbUrl stored, which
      // may be null.
      return (String) arguments.get("thumbUrl");
    }

    @SuppressWarnings("unchecked")
    public String getFullUrl() {
      return (String) arguments.get("fullUrl");
    }

    @SuppressWarnings("unchecked")
    public boolean getPri() {
      return arguments.containsKey("pri") ? (boolean) arguments.get("pri") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getMobile() {
      return arguments.containsKey("mobile") ? (boolean) arguments.get("mobile") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getApproved() {
      return arguments.containsKey("approved") ? (boolean) arguments.get("approved") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getUnlocked() {
      return arguments.containsKey("unlocked") ? (boolean) arguments.get("unlocked") : false;
    }

    @SuppressWarnings("unchecked")
    public String getCaption() {
      // Returns null when caption was never set, whereas getArguments writes the empty string in
      // that case; getProfileName behaves the same way.
      return (String) arguments.get("caption");
    }

    @SuppressWarnings("unchecked")
    public String getProfileName() {
      return (String) arguments.get("profileName");
    }

    @SuppressWarnings("unchecked")
    public boolean getPub() {
      return arguments.containsKey("pub") ? (boolean) arguments.get("pub") : false;
    }

    @SuppressWarnings("unchecked")
    public long getPhotoDate() {
      return arguments.containsKey("photoDate") ? (long) arguments.get("photoDate") : 0L;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPhotosFragmentToPhotoFragment that = (ActionPhotosFragmentToPhotoFragment) object;
      // Presence is compared before the value, so one object with photoId explicitly set to 0 and
      // another that never set it are unequal, even though both getters return 0. Every later
      // field follows the same two-step pattern.
      if (arguments.containsKey("photoId") != that.arguments.containsKey("photoId")) {
        return false;
      }
      if (getPhotoId() != that.getPhotoId()) {
        return false;
      }
      if (arguments.containsKey("albumId") != that.arguments.containsKey("albumId")) {
        return false;
      }
      if (getAlbumId() != that.getAlbumId()) {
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
      if (arguments.containsKey("thumbUrl") != that.arguments.containsKey("thumbUrl")) {
        return false;
      }
      // Null-tolerant comparison: two null URLs match, while null against a non-null string does
      // not.
      if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
        return false;
      }
      if (arguments.containsKey("fullUrl") != that.arguments.containsKey("fullUrl")) {
        return false;
      }
      if (getFullUrl() != null ? !getFullUrl().equals(that.getFullUrl()) : that.getFullUrl() != null) {
        return false;
      }
      if (arguments.containsKey("pri") != that.arguments.containsKey("pri")) {
        return false;
      }
      if (getPri() !=  that.getPri()) {
        return false;
      }
      if (arguments.containsKey("mobile") != that.arguments.containsKey("mobile")) {
        return false;
      }
      if (getMobile() !=  that.getMobile()) {
        return false;
      }
      if (arguments.containsKey("approved") != that.arguments.containsKey("approved")) {
        return false;
      }
      if (getApproved() !=  that.getApproved()) {
        return false;
      }
      if (arguments.containsKey("unlocked") != that.arguments.containsKey("unlocked")) {
        return false;
      }
      if (getUnlocked() !=  that.getUnlocked()) {
        return false;
      }
      if (arguments.containsKey("caption") != that.arguments.containsKey("caption")) {
        return false;
      }
      if (getCaption() != null ? !getCaption().equals(that.getCaption()) : that.getCaption() != null) {
        return false;
      }
      if (arguments.containsKey("profileName") != that.arguments.containsKey("profileName")) {
        return false;
      }
      if (getProfileName() != null ? !getProfileName().equals(that.getProfileName()) : that.getProfileName() != null) {
        return false;
      }
      if (arguments.containsKey("pub") != that.arguments.containsKey("pub")) {
        return false;
      }
      if (getPub() !=  that.getPub()) {
        return false;
      }
      if (arguments.containsKey("photoDate") != that.arguments.containsKey("photoDate")) {
        return false;
      }
      if (getPhotoDate() !=  that.getPhotoDate()) {
        return false;
      }
      // Both sides are the same class here and the id is a constant, so this check never fails. It
      // keeps equals in step with hashCode, which also mixes in the id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Unlike equals, this ignores whether keys were set and hashes only the getter results,
      // defaults included. Objects that equals treats as equal therefore always hash alike, while
      // objects that differ only in which keys were set still collide.
      int result = 1;
      result = 31 * result + getPhotoId();
      result = 31 * result + getAlbumId();
      result = 31 * result + getUserId();
      result = 31 * result + getGender();
      result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
      result = 31 * result + (getFullUrl() != null ? getFullUrl().hashCode() : 0);
      result = 31 * result + (getPri() ? 1 : 0);
      result = 31 * result + (getMobile() ? 1 : 0);
      result = 31 * result + (getApproved() ? 1 : 0);
      result = 31 * result + (getUnlocked() ? 1 : 0);
      result = 31 * result + (getCaption() != null ? getCaption().hashCode() : 0);
      result = 31 * result + (getProfileName() != null ? getProfileName().hashCode() : 0);
      result = 31 * result + (getPub() ? 1 : 0);
      // Folds the 64-bit value into an int by XORing the high and low halves. For example,
      // photoDate 4294967301 (high word 1, low word 5) contributes 5 ^ 1 = 4.
      result = 31 * result + (int) (getPhotoDate() ^ (getPhotoDate() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the values the getters return, so unset numbers and flags appear as their defaults
      // while unset captions and names appear as null.
      return "ActionPhotosFragmentToPhotoFragment(actionId=" + getActionId() + "){"
          + "photoId=" + getPhotoId()
          + ", albumId=" + getAlbumId()
          + ", userId=" + getUserId()
          + ", gender=" + getGender()
          + ", thumbUrl=" + getThumbUrl()
          + ", fullUrl=" + getFullUrl()
          + ", pri=" + getPri()
          + ", mobile=" + getMobile()
          + ", approved=" + getApproved()
          + ", unlocked=" + getUnlocked()
          + ", caption=" + getCaption()
          + ", profileName=" + getProfileName()
          + ", pub=" + getPub()
          + ", photoDate=" + getPhotoDate()
          + "}";
    }
  }
}
