/*
 * Builds the navigation request for the showProfile action from the verifications screen.
 * showProfile() returns an empty ShowProfile, and chained setters store up to ten values in its
 * map. getArguments turns that map into a Bundle and fills each unset key with its default.
 * getActionId supplies R.id.showProfile, so the object can be passed wherever a NavDirections is
 * expected. The getters, equals, hashCode and toString read the map directly and apply no
 * defaults.
 */
package com.pelvelia.whappz.ui.verifications;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

public class VerificationsFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only entry point.
   */
  private VerificationsFragmentDirections() {
  }

  @NonNull
  public static ShowProfile showProfile() {
    return new ShowProfile();
  }

  public static class ShowProfile implements NavDirections {
    /**
     * Holds only the keys that were explicitly set; the defaults exist only inside getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ShowProfile() {
    }

    @NonNull
    public ShowProfile setUserId(int userId) {
      // Each setter stores a boxed value, overwrites any earlier value and returns this for
      // chaining, as in showProfile().setUserId(7).setUnlocked(true).
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    public ShowProfile setGender(int gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @NonNull
    public ShowProfile setPhotoId(int photoId) {
      this.arguments.put("photoId", photoId);
      return this;
    }

    @NonNull
    public ShowProfile setAlbumId(int albumId) {
      this.arguments.put("albumId", albumId);
      return this;
    }

    @NonNull
    public ShowProfile setThumbUrl(@NonNull String thumbUrl) {
      // Null is rejected at set time; leaving the key unset instead makes getArguments write the
      // text "default".
      if (thumbUrl == null) {
        throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("thumbUrl", thumbUrl);
      return this;
    }

    @NonNull
    public ShowProfile setFullUrl(@NonNull String fullUrl) {
      if (fullUrl == null) {
        throw new IllegalArgumentException("Argument \"fullUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fullUrl", fullUrl);
      return this;
    }

    @NonNull
    public ShowProfile setPri(boolean pri) {
      this.arguments.put("pri", pri);
      return this;
    }

    @NonNull
    public ShowProfile setMobile(boolean mobile) {
      this.arguments.put("mobile", mobile);
      return this;
    }

    @NonNull
    public ShowProfile setApproved(boolean approved) {
      this.arguments.put("approved", approved);
      return this;
    }

    @NonNull
    public ShowProfile setUnlocked(boolean unlocked) {
      this.arguments.put("unlocked", unlocked);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unused")
    public Bundle getArguments() {
      // Writes all ten keys whether set or not: showProfile().setUserId(7) yields userId 7, gender
      // 1, photoId 0, albumId 0, thumbUrl and fullUrl "default", and pri, mobile, approved and
      // unlocked all false.
      Bundle __result = new Bundle();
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
        // gender is the only int whose default is 1; userId, photoId and albumId default to 0.
        __result.putInt("gender", 1);
      }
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
      if (arguments.containsKey("thumbUrl")) {
        String thumbUrl = (String) arguments.get("thumbUrl");
        __result.putString("thumbUrl", thumbUrl);
      } else {
        // When no URL was set, the literal string "default" is written, so readers of the bundle
        // receive that text and not null.
        __result.putString("thumbUrl", "default");
      }
      if (arguments.containsKey("fullUrl")) {
        String fullUrl = (String) arguments.get("fullUrl");
        __result.putString("fullUrl", fullUrl);
      } else {
        __result.putString("fullUrl", "default");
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
      return __result;
    }

    @Override
    @SuppressWarnings("unused")
    public int getActionId() {
      // Every instance returns the same resource id, and it is also part of equals, hashCode and
      // toString.
      return R.id.showProfile;
    }

    @SuppressWarnings("unused")
    public int getUserId() {
      // Unlike getArguments, these getters apply no default, so each one should be read only after
      // its setter has run.
      return (int) arguments.get("userId");
    }

    @SuppressWarnings("unused")
    public int getGender() {
      return (int) arguments.get("gender");
    }

    @SuppressWarnings("unused")
    public int getPhotoId() {
      return (int) arguments.get("photoId");
    }

    @SuppressWarnings("unused")
    public int getAlbumId() {
      return (int) arguments.get("albumId");
    }

    @SuppressWarnings("unused")
    @NonNull
    public String getThumbUrl() {
      return (String) arguments.get("thumbUrl");
    }

    @SuppressWarnings("unused")
    @NonNull
    public String getFullUrl() {
      return (String) arguments.get("fullUrl");
    }

    @SuppressWarnings("unused")
    public boolean getPri() {
      return (boolean) arguments.get("pri");
    }

    @SuppressWarnings("unused")
    public boolean getMobile() {
      return (boolean) arguments.get("mobile");
    }

    @SuppressWarnings("unused")
    public boolean getApproved() {
      return (boolean) arguments.get("approved");
    }

    @SuppressWarnings("unused")
    public boolean getUnlocked() {
      return (boolean) arguments.get("unlocked");
    }

    @Override
    @SuppressWarnings("unused")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShowProfile that = (ShowProfile) object;
      // Key presence is compared before each value, so explicitly setting userId to 0 makes the
      // object unequal to one that never set it, even though both produce userId 0 in
      // getArguments.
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
      if (arguments.containsKey("thumbUrl") != that.arguments.containsKey("thumbUrl")) {
        return false;
      }
      // The URLs are compared by content with String.equals, not by reference.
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
      if (getPri() != that.getPri()) {
        return false;
      }
      if (arguments.containsKey("mobile") != that.arguments.containsKey("mobile")) {
        return false;
      }
      if (getMobile() != that.getMobile()) {
        return false;
      }
      if (arguments.containsKey("approved") != that.arguments.containsKey("approved")) {
        return false;
      }
      if (getApproved() != that.getApproved()) {
        return false;
      }
      if (arguments.containsKey("unlocked") != that.arguments.containsKey("unlocked")) {
        return false;
      }
      if (getUnlocked() != that.getUnlocked()) {
        return false;
      }
      // The action id is compared last; for two plain ShowProfile objects it is the same resource
      // id on both sides.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unused")
    public int hashCode() {
      // Folds the fields in declaration order with result = 31*result + value: ints add directly,
      // strings add their hashCode, booleans add 1 or 0, and the action id comes last.
      int result = 1;
      result = 31 * result + getUserId();
      result = 31 * result + getGender();
      result = 31 * result + getPhotoId();
      result = 31 * result + getAlbumId();
      result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
      result = 31 * result + (getFullUrl() != null ? getFullUrl().hashCode() : 0);
      result = 31 * result + (getPri() ? 1 : 0);
      result = 31 * result + (getMobile() ? 1 : 0);
      result = 31 * result + (getApproved() ? 1 : 0);
      result = 31 * result + (getUnlocked() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unused")
    public String toString() {
      // The action id is printed ahead of the braces, and each field inside them is read from the
      // map without defaults.
      return "ShowProfile(actionId=" + getActionId() + "){"
          + "userId=" + getUserId()
          + ", gender=" + getGender()
          + ", photoId=" + getPhotoId()
          + ", albumId=" + getAlbumId()
          + ", thumbUrl=" + getThumbUrl()
          + ", fullUrl=" + getFullUrl()
          + ", pri=" + getPri()
          + ", mobile=" + getMobile()
          + ", approved=" + getApproved()
          + ", unlocked=" + getUnlocked()
          + "}";
    }
  }
}
