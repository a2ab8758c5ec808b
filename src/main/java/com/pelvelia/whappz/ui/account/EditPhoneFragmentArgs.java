/*
 * A single boolean navigation argument, "modal", is carried between a Bundle or SavedStateHandle
 * and a typed map. The two static readers fill the map, getModal reads it, and toBundle and
 * toSavedStateHandle write it back out. Builder creates or copies an instance and sets the value.
 */
package com.pelvelia.whappz.ui.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the "modal" navigation argument of the phone screen. Every read path falls back to false
 * when the key is absent.
 */
public class EditPhoneFragmentArgs implements NavArgs {
  /**
   * This is a raw map keyed by argument name with boxed Boolean values, hence the unchecked
   * suppressions.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Instances come only from the two static readers or from Builder.
   */
  private EditPhoneFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EditPhoneFragmentArgs(HashMap argumentsMap) {
    // The builder's entries are copied, so later setModal calls on that builder leave this
    // instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditPhoneFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditPhoneFragmentArgs __result = new EditPhoneFragmentArgs();
    // The class loader is set before any read, as Bundle needs for unparcelling.
    bundle.setClassLoader(EditPhoneFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("modal")) {
      boolean modal;
      modal = bundle.getBoolean("modal");
      __result.arguments.put("modal", modal);
    } else {
      __result.arguments.put("modal", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditPhoneFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EditPhoneFragmentArgs __result = new EditPhoneFragmentArgs();
    if (savedStateHandle.contains("modal")) {
      boolean modal;
      // The stored value is unboxed into the primitive.
      modal = savedStateHandle.get("modal");
      __result.arguments.put("modal", modal);
    } else {
      __result.arguments.put("modal", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getModal() {
    // The cast unboxes the stored Boolean.
    return (boolean) arguments.get("modal");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is written in both branches, so a round trip works: setModal(true), toBundle,
    // fromBundle gives getModal true.
    if (arguments.containsKey("modal")) {
      boolean modal = (boolean) arguments.get("modal");
      __result.putBoolean("modal", modal);
    } else {
      __result.putBoolean("modal", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("modal")) {
      boolean modal = (boolean) arguments.get("modal");
      __result.set("modal", modal);
    } else {
      __result.set("modal", false);
    }
    return __result;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public boolean equals(Object object) {
    // Two args are equal when they are the same class, have the same key presence and hold the
    // same modal value.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EditPhoneFragmentArgs that = (EditPhoneFragmentArgs) object;
    if (arguments.containsKey("modal") != that.arguments.containsKey("modal")) {
      return false;
    }
    if (getModal() != that.getModal()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public int hashCode() {
    int result = 1;
    // The result is 31 * 1 + 1 = 32 for true and 31 for false.
    result = 31 * result + (getModal() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public String toString() {
    // For example, this gives "EditPhoneFragmentArgs{modal=true}".
    return "EditPhoneFragmentArgs{"
        + "modal=" + getModal()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull EditPhoneFragmentArgs original) {
      // The original's entries are copied first, so setModal overrides only what it sets.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public EditPhoneFragmentArgs build() {
      EditPhoneFragmentArgs result = new EditPhoneFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setModal(boolean modal) {
      // It returns this for chaining, as in new Builder().setModal(true).build().
      this.arguments.put("modal", modal);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getModal() {
      return (boolean) arguments.get("modal");
    }
  }
}
