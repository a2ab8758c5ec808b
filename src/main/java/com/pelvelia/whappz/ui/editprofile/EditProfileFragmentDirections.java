/*
 * Builds the navigation request from the edit-profile screen to its detail screen, carrying one
 * required string, field. The static factory creates the action, and setField can replace the
 * value. getArguments writes the value into a new Bundle under the key field, the same key that
 * EditProfileDetailFragmentArgs.fromBundle requires.
 */
package com.pelvelia.whappz.ui.editprofile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

public class EditProfileFragmentDirections {
  private EditProfileFragmentDirections() {
  }

  @NonNull
  public static ShowEditProfileDetail showEditProfileDetail(@NonNull String field) {
    return new ShowEditProfileDetail(field);
  }

  /**
   * Keeps field in a private map until the navigation library calls getArguments; getActionId
   * supplies the graph action to follow.
   */
  public static class ShowEditProfileDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null before storing, so the map always holds a non-null field from construction
     * onward.
     */
    private ShowEditProfileDetail(@NonNull String field) {
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
    }

    @NonNull
    public ShowEditProfileDetail setField(@NonNull String field) {
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is made on each call; field is always present because the constructor stores
      // it and setField only replaces it.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("field")) {
        String field = (String) arguments.get("field");
        __outBundle.putString("field", field);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.showEditProfileDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getField() {
      return (String) arguments.get("field");
    }

    /**
     * Two actions are equal when their field strings match and both report the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShowEditProfileDetail that = (ShowEditProfileDetail) object;
      if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
        return false;
      }
      if (getField() != null ? !getField().equals(that.getField()) : that.getField() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the field's hash and the action id with the multiply-by-31 step, matching what
      // equals compares.
      int result = 1;
      result = 31 * result + (getField() != null ? getField().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ShowEditProfileDetail(actionId=" + getActionId() + "){"
          + "field=" + getField()
          + "}";
    }
  }
}
