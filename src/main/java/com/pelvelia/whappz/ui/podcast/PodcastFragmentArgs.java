/*
 * Holds the podcast screen's one integer argument, show, and converts it to and from a Bundle or a
 * SavedStateHandle. fromBundle and fromSavedStateHandle always store a value, using 0 when the key
 * is absent. The Builder stores one only after setShow is called. toBundle and toSavedStateHandle
 * write 0 when the key is missing, so the outgoing form always carries show.
 */
package com.pelvelia.whappz.ui.podcast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PodcastFragmentArgs implements NavArgs {
  /**
   * Key presence records whether show was given. The static readers always add it; a Builder that
   * never called setShow leaves it out.
   */
  private final HashMap arguments = new HashMap();

  private PodcastFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PodcastFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the caller's map, so later setShow calls on the same
    // Builder do not change objects it already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PodcastFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PodcastFragmentArgs __result = new PodcastFragmentArgs();
    // Sets this class's loader on the Bundle before any value is read from it.
    bundle.setClassLoader(PodcastFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("show")) {
      int show;
      show = bundle.getInt("show");
      __result.arguments.put("show", show);
    } else {
      __result.arguments.put("show", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PodcastFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PodcastFragmentArgs __result = new PodcastFragmentArgs();
    if (savedStateHandle.contains("show")) {
      int show;
      // SavedStateHandle.get returns Object, so the value is cast to Integer and then unboxed to
      // int.
      show = (Integer) savedStateHandle.get("show");
      __result.arguments.put("show", show);
    } else {
      __result.arguments.put("show", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getShow() {
    return (int) arguments.get("show");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("show")) {
      int show = (int) arguments.get("show");
      __result.putInt("show", show);
    } else {
      __result.putInt("show", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("show")) {
      int show = (int) arguments.get("show");
      __result.set("show", show);
    } else {
      __result.set("show", 0);
    }
    return __result;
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
        PodcastFragmentArgs that = (PodcastFragmentArgs) object;
        // As in the photo action, presence is compared first, so args built from a Builder without
        // setShow differ from args read from an empty Bundle, which hold an explicit 0.
        if (arguments.containsKey("show") != that.arguments.containsKey("show")) {
            return false;
        }
        if (getShow() != that.getShow()) {
            return false;
        }
        return true;
    }

  @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        result = 31 * result + getShow();
        return result;
    }

  @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "PodcastFragmentArgs{"
            + "show=" + getShow()
            + "}";
    }

    @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PodcastFragmentArgs original) {
      // Starts from a copy of the original's entries, so edits through this Builder leave the
      // original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PodcastFragmentArgs build() {
      // Every call yields a new, independent object holding a copy of the current entries.
      PodcastFragmentArgs result = new PodcastFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShow(int show) {
      this.arguments.put("show", show);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getShow() {
      return (int) arguments.get("show");
    }
  }
}
