/*
 * Supplies the navigation actions that leave the grid screen. Two of them carry only an action id,
 * for the search and filters destinations, and ShowProfileDetail also carries ten profile
 * arguments. ShowProfileDetail collects values through chained setters into a private map, and
 * getArguments turns that map into a Bundle, filling each unset key with a fixed default. The
 * navigation library reads getActionId and getArguments together to perform the move. equals and
 * hashCode compare both the stored values and the action id.
 */
package com.pelvelia.whappz.ui.profiles;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

public class GridFragmentDirections {
  private GridFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGridFragmentToSearchFragment() {
    // ActionOnlyNavDirections supplies an empty argument bundle, so the target receives no values
    // through this action.
    return new ActionOnlyNavDirections(R.id.action_gridFragment_to_searchFragment);
  }

  @NonNull
  public static NavDirections actionGridFragmentToFiltersFragment() {
    return new ActionOnlyNavDirections(R.id.action_gridFragment_to_filtersFragment);
  }

  /**
   * Returns a fresh, empty instance on each call; callers chain setters on it before navigating,
   * and any setter they skip falls back to getArguments' default.
   */
  @NonNull
  public static ShowProfileDetail showProfileDetail() {
    return new ShowProfileDetail();
  }

  public static class ShowProfileDetail implements NavDirections {
    /**
     * Holds only the keys set through the setters; the absence of a key is what makes getArguments
     * fall back to a default.
     */
    private final HashMap arguments = new HashMap();

    private ShowProfileDetail() {
    }

    @NonNull
    public ShowProfileDetail setUserId(int userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    public ShowProfileDetail setGender(int gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @NonNull
    public ShowProfileDetail setPhotoId(int photoId) {
      this.arguments.put("photoId", photoId);
      return this;
    }

    @NonNull
    public ShowProfileDetail setAlbumId(int albumId) {
      this.arguments.put("albumId", albumId);
      return this;
    }

    @NonNull
    public ShowProfileDetail setThumbUrl(@NonNull String thumbUrl) {
      // The explicit check throws IllegalArgumentException at set time, because @NonNull is only
      // an annotation and the runtime does not enforce it.
      if (thumbUrl == null) {
        throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("thumbUrl", thumbUrl);
      return this;
    }

    @NonNull
    public ShowProfileDetail setFullUrl(@NonNull String fullUrl) {
      if (fullUrl == null) {
        throw new IllegalArgumentException("Argument \"fullUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fullUrl", fullUrl);
      return this;
    }

    @NonNull
    public ShowProfileDetail setPri(boolean pri) {
      this.arguments.put("pri", pri);
      return this;
    }

    @NonNull
    public ShowProfileDetail setMobile(boolean mobile) {
      this.arguments.put("mobile", mobile);
      return this;
    }

    @NonNull
    public ShowProfileDetail setApproved(boolean approved) {
      this.arguments.put("approved", approved);
      return this;
    }

    @NonNull
    public ShowProfileDetail setUnlocked(boolean unlocked) {
      this.arguments.put("unlocked", unlocked);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call and writes all ten keys, so the receiver never sees a
      // missing key. The defaults are 0 for userId, photoId and albumId, 1 for gender, the string
      // "default" for both URLs and false for all four flags. For example, setting only userId 7
      // yields userId=7, gender=1, photoId=0, albumId=0, thumbUrl="default" and so on.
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
    @IdRes
    public int getActionId() {
      // Every instance returns the same action id; it is also folded into equals and hashCode.
      return R.id.showProfileDetail;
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
    public int getPhotoId() {
      return (int) arguments.get("photoId");
    }

    @SuppressWarnings("unchecked")
    public int getAlbumId() {
      return (int) arguments.get("albumId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getThumbUrl() {
      return (String) arguments.get("thumbUrl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFullUrl() {
      return (String) arguments.get("fullUrl");
    }

    @SuppressWarnings("unchecked")
    public boolean getPri() {
      return (boolean) arguments.get("pri");
    }

    @SuppressWarnings("unchecked")
    public boolean getMobile() {
      return (boolean) arguments.get("mobile");
    }

    @SuppressWarnings("unchecked")
    public boolean getApproved() {
      return (boolean) arguments.get("approved");
    }

    @SuppressWarnings("unchecked")
    public boolean getUnlocked() {
      return (boolean) arguments.get("unlocked");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShowProfileDetail that = (ShowProfileDetail) object;
      // For each argument, presence is compared first and the value second. An instance that
      // explicitly set userId to 0 therefore differs from one that left it unset, even though both
      // produce userId=0 in getArguments.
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
      // The URL strings compare by content with equals, and the null check on this side keeps the
      // call off a null receiver.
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
      // The action id is compared last; it is the same constant for every instance of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Combines the values with a multiplier of 31 in the same order that equals checks them,
      // ending with the action id; each boolean contributes 1 or 0.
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
    @SuppressWarnings("unchecked")
    public String toString() {
      // Lists the action id, then all ten values in setter order, read through the same getters as
      // equals.
      return "ShowProfileDetail(actionId=" + getActionId() + "){"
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
