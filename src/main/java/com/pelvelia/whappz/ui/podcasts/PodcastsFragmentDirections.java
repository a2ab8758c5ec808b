/*
 * Packages the navigation request from the podcasts screen to a single podcast screen. The static
 * factory returns a fresh action object, setShow records the optional int show argument in its
 * map, and the navigation library reads getActionId and getArguments to perform the move. The map
 * is the only state, and getArguments turns it into a Bundle, defaulting show to 0 when it was
 * never set.
 */
package com.pelvelia.whappz.ui.podcasts;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

public class PodcastsFragmentDirections {
  private PodcastsFragmentDirections() {
  }

  @NonNull
  public static ActionPodcastsFragmentToPodcastFragment actionPodcastsFragmentToPodcastFragment(
      ) {
    return new ActionPodcastsFragmentToPodcastFragment();
  }

  /**
   * Mutable holder whose map keeps only the arguments set so far; the default is applied only when
   * a Bundle is built.
   */
  public static class ActionPodcastsFragmentToPodcastFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPodcastsFragmentToPodcastFragment() {
    }

    @NonNull
    public ActionPodcastsFragmentToPodcastFragment setShow(int show) {
      arguments.put("show", show);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The presence check keeps an unset show apart from show=0 in the map, yet both produce 0 in
      // the Bundle.
      if (arguments.containsKey("show")) {
        int show = (int) arguments.get("show");
        __result.putInt("show", show);
      } else {
        __result.putInt("show", 0);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_podcastsFragment_to_podcastFragment;
    }

    @SuppressWarnings("unchecked")
    public int getShow() {
      // Reads the map directly with no default, so show must have been set before this is called.
      return (int) arguments.get("show");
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
      ActionPodcastsFragmentToPodcastFragment that = (ActionPodcastsFragmentToPodcastFragment) object;
      // Two actions differ if only one of them has show set, even though their Bundles would
      // match.
      if (arguments.containsKey("show") != that.arguments.containsKey("show")) {
        return false;
      }
      if (getShow() != that.getShow()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: show=7 gives 31*1+7=38, then 38*31 plus the action id.
      result = 31 * result + getShow();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPodcastsFragmentToPodcastFragment(actionId=" + getActionId() + "){"
          + "show=" + getShow()
          + "}";
    }
  }
}
