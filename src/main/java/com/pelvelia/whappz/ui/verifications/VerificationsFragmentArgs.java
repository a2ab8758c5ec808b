/*
 * Carries two navigation arguments of the verifications screen, an int userId and a boolean
 * inbound, in one untyped map, and moves them between that map and a Bundle or SavedStateHandle.
 * Both static readers always fill both keys, defaulting userId to 0 and inbound to true. Both
 * writers use the same defaults, so values survive a round trip. Builder assembles a map through
 * setters, and build passes it to the private copying constructor.
 */
package com.pelvelia.whappz.ui.verifications;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VerificationsFragmentArgs implements NavArgs {
  /**
   * Keys are "userId" and "inbound", with boxed Integer and Boolean values; the getters unbox
   * them, so each key must be present before it is read.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unused")
  private VerificationsFragmentArgs() {
  }

  private VerificationsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static VerificationsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VerificationsFragmentArgs __result = new VerificationsFragmentArgs();
    // Set before the first lookup, because the bundle uses this loader when it reads its parcelled
    // contents.
    bundle.setClassLoader(VerificationsFragmentArgs.class.getClassLoader());
    // Each key is read independently: a bundle holding only inbound false yields userId 0 and
    // inbound false.
    if (bundle.containsKey("userId")) {
      int userId;
      userId = bundle.getInt("userId");
      __result.arguments.put("userId", userId);
    } else {
      __result.arguments.put("userId", 0);
    }
    if (bundle.containsKey("inbound")) {
      boolean inbound;
      inbound = bundle.getBoolean("inbound");
      __result.arguments.put("inbound", inbound);
    } else {
      __result.arguments.put("inbound", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static VerificationsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    VerificationsFragmentArgs __result = new VerificationsFragmentArgs();
    if (savedStateHandle.contains("userId")) {
      int userId;
      // The handle returns the stored object, which is unboxed to int here.
      userId = savedStateHandle.get("userId");
      __result.arguments.put("userId", userId);
    } else {
      __result.arguments.put("userId", 0);
    }
    if (savedStateHandle.contains("inbound")) {
      boolean inbound;
      inbound = savedStateHandle.get("inbound");
      __result.arguments.put("inbound", inbound);
    } else {
      __result.arguments.put("inbound", true);
    }
    return __result;
  }

  @SuppressWarnings("unused")
  public int getUserId() {
    return (int) arguments.get("userId");
  }

  @SuppressWarnings("unused")
  public boolean getInbound() {
    return (boolean) arguments.get("inbound");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branches repeat the reader defaults, so fromBundle(toBundle()) gives back the same
    // userId and inbound.
    if (arguments.containsKey("userId")) {
      int userId = (int) arguments.get("userId");
      __result.putInt("userId", userId);
    } else {
      __result.putInt("userId", 0);
    }
    if (arguments.containsKey("inbound")) {
      boolean inbound = (boolean) arguments.get("inbound");
      __result.putBoolean("inbound", inbound);
    } else {
      __result.putBoolean("inbound", true);
    }
    return __result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, so fromSavedStateHandle reads the same values back.
    if (arguments.containsKey("userId")) {
      int userId = (int) arguments.get("userId");
      __result.set("userId", userId);
    } else {
      __result.set("userId", 0);
    }
    if (arguments.containsKey("inbound")) {
      boolean inbound = (boolean) arguments.get("inbound");
      __result.set("inbound", inbound);
    } else {
      __result.set("inbound", true);
    }
    return __result;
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
    VerificationsFragmentArgs that = (VerificationsFragmentArgs) object;
    // Key presence is compared first, so an instance that explicitly holds userId 0 differs from
    // one with no userId entry.
    if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
      return false;
    }
    if (getUserId() != that.getUserId()) {
      return false;
    }
    if (arguments.containsKey("inbound") != that.arguments.containsKey("inbound")) {
      return false;
    }
    if (getInbound() != that.getInbound()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unused")
  public int hashCode() {
    int result = 1;
    // For userId 5 and inbound true: 31*1+5 = 36, then 31*36+1 = 1117; the defaults give 31, then
    // 962.
    result = 31 * result + getUserId();
    result = 31 * result + (getInbound() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unused")
  public String toString() {
    return "VerificationsFragmentArgs{"
        + "userId=" + getUserId()
        + ", inbound=" + getInbound()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    public Builder() {
    }

    @SuppressWarnings("unused")
    public Builder(@NonNull VerificationsFragmentArgs original) {
      // Copies the entries, so setter calls on this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unused")
    public VerificationsFragmentArgs build() {
      VerificationsFragmentArgs result = new VerificationsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUserId(int userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    public Builder setInbound(boolean inbound) {
      this.arguments.put("inbound", inbound);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getUserId() {
      return (int) arguments.get("userId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getInbound() {
      return (boolean) arguments.get("inbound");
    }
  }
}
