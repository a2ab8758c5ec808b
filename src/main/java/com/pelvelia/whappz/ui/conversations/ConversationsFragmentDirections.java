/*
 * Builds the navigation request from the conversations screen to the chat screen. The static
 * factory takes the one required value, profileName, and returns an action object whose chained
 * setters store the optional values in a private map. When the navigation library calls
 * getArguments, each stored value is copied into a fresh Bundle and each unset key gets a fixed
 * default. The Bundle therefore always holds all eleven keys. getActionId names the graph action,
 * and equals, hashCode and toString read the same map through the getters.
 */
package com.pelvelia.whappz.ui.conversations;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

public class ConversationsFragmentDirections {
  private ConversationsFragmentDirections() {
  }

  /**
   * Only profileName is required here; the other ten arguments are optional and are added
   * afterwards with the chained setters on the returned object.
   */
  @NonNull
  public static ActionConversationsFragmentToChatFragment actionConversationsFragmentToChatFragment(
      @NonNull String profileName) {
    return new ActionConversationsFragmentToChatFragment(profileName);
  }

  /**
   * Holds argument values keyed by their Bundle names until the navigation library asks for them;
   * each setter returns this so calls chain, and calling a setter twice replaces the earlier value
   * under the same key.
   */
  public static class ActionConversationsFragmentToChatFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value; a key appears only once its value has been set,
     * except profileName, which the constructor always stores.
     */
    private final HashMap arguments = new HashMap();

    private ActionConversationsFragmentToChatFragment(@NonNull String profileName) {
      // Checked explicitly because @NonNull is only an annotation; a null name is rejected before
      // anything is stored, so the map never holds a null profileName.
      if (profileName == null) {
        throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileName", profileName);
    }

    @NonNull
    public ActionConversationsFragmentToChatFragment setConversationId(int conversationId) {
      // Stored boxed as an Integer; getArguments and getConversationId unbox it again with an int
      // cast.
      this.arguments.put("conversationId", conversationId);
      return this;
    }

    @NonNull
    public ActionConversationsFragmentToChatFragment setProfileName(@NonNull String profileName) {
      // Same null check as the constructor, so replacing the name cannot leave the map with a null
      // profileName.
      if (profileName == null) {
        throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileName", profileName);
      return this;
    }

    @NonNull
    public ActionConversationsFragmentToChatFragment setOtherUserId(int otherUserId) {
      this.arguments.put("otherUserId", otherUserId);
      return this;
    }

    @NonNull
    public ActionConversationsFragmentToChatFragment setDeepLink(boolean deepLink) {
      // Stored boxed as a Boolean; if this is never called, getArguments writes false instead.
      this.arguments.put("deepLink", deepLink);
      return this;
    }

    @NonNull
    public ActionConversationsFragmentToChatFragment setFavorite(int favorite) {
      this.arguments.put("favorite", favorite);
      return this;
    }

    @NonNull
    public ActionConversationsFragmentToChatFragment setUnlock(int unlock) {
      this.arguments.put("unlock", unlock);
      return this;
    }

    @NonNull
    public ActionConversationsFragmentToChatFragment setThumbUrl(@NonNull String thumbUrl) {
      // A null URL is rejected here, while leaving this setter uncalled makes getArguments write
      // an empty string for thumbUrl.
      if (thumbUrl == null) {
        throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("thumbUrl", thumbUrl);
      return this;
    }

    @NonNull
    public ActionConversationsFragmentToChatFragment setAge(int age) {
      this.arguments.put("age", age);
      return this;
    }

    @NonNull
    public ActionConversationsFragmentToChatFragment setPosition(@NonNull String position) {
      if (position == null) {
        throw new IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("position", position);
      return this;
    }

    @NonNull
    public ActionConversationsFragmentToChatFragment setLocation(@NonNull String location) {
      if (location == null) {
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("location", location);
      return this;
    }

    @NonNull
    public ActionConversationsFragmentToChatFragment setState(int state) {
      this.arguments.put("state", state);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so setters called later do not change a Bundle
      // already returned.
      Bundle __outBundle = new Bundle();
      // Every optional key falls back to a fixed default when unset; for example, with only
      // profileName set, the Bundle gets conversationId 0, otherUserId 0, deepLink false, favorite
      // 2, unlock 2, age 45, state 5, and empty strings for thumbUrl, position and location.
      if (arguments.containsKey("conversationId")) {
        int conversationId = (int) arguments.get("conversationId");
        __outBundle.putInt("conversationId", conversationId);
      } else {
        __outBundle.putInt("conversationId", 0);
      }
      // No else branch is needed because the constructor always stores profileName, so this key is
      // always written.
      if (arguments.containsKey("profileName")) {
        String profileName = (String) arguments.get("profileName");
        __outBundle.putString("profileName", profileName);
      }
      if (arguments.containsKey("otherUserId")) {
        int otherUserId = (int) arguments.get("otherUserId");
        __outBundle.putInt("otherUserId", otherUserId);
      } else {
        __outBundle.putInt("otherUserId", 0);
      }
      if (arguments.containsKey("deepLink")) {
        boolean deepLink = (boolean) arguments.get("deepLink");
        __outBundle.putBoolean("deepLink", deepLink);
      } else {
        __outBundle.putBoolean("deepLink", false);
      }
      if (arguments.containsKey("favorite")) {
        int favorite = (int) arguments.get("favorite");
        __outBundle.putInt("favorite", favorite);
      } else {
        __outBundle.putInt("favorite", 2);
      }
      if (arguments.containsKey("unlock")) {
        int unlock = (int) arguments.get("unlock");
        __outBundle.putInt("unlock", unlock);
      } else {
        __outBundle.putInt("unlock", 2);
      }
      if (arguments.containsKey("thumbUrl")) {
        String thumbUrl = (String) arguments.get("thumbUrl");
        __outBundle.putString("thumbUrl", thumbUrl);
      } else {
        __outBundle.putString("thumbUrl", "");
      }
      if (arguments.containsKey("age")) {
        int age = (int) arguments.get("age");
        __outBundle.putInt("age", age);
      } else {
        __outBundle.putInt("age", 45);
      }
      if (arguments.containsKey("position")) {
        String position = (String) arguments.get("position");
        __outBundle.putString("position", position);
      } else {
        __outBundle.putString("position", "");
      }
      if (arguments.containsKey("location")) {
        String location = (String) arguments.get("location");
        __outBundle.putString("location", location);
      } else {
        __outBundle.putString("location", "");
      }
      if (arguments.containsKey("state")) {
        int state = (int) arguments.get("state");
        __outBundle.putInt("state", state);
      } else {
        __outBundle.putInt("state", 5);
      }
      return __outBundle;
    }

    /**
     * Returns the graph action id that the navigation library follows; it is also compared in
     * equals and mixed into hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_conversationsFragment_to_chatFragment;
    }

    /**
     * The getters read the map directly, so the defaults chosen in getArguments do not apply; an
     * int or boolean getter needs its setter to have been called first, because an unset key
     * leaves no stored value to unbox.
     */
    @SuppressWarnings("unchecked")
    public int getConversationId() {
      return (int) arguments.get("conversationId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProfileName() {
      return (String) arguments.get("profileName");
    }

    @SuppressWarnings("unchecked")
    public int getOtherUserId() {
      return (int) arguments.get("otherUserId");
    }

    @SuppressWarnings("unchecked")
    public boolean getDeepLink() {
      return (boolean) arguments.get("deepLink");
    }

    @SuppressWarnings("unchecked")
    public int getFavorite() {
      return (int) arguments.get("favorite");
    }

    @SuppressWarnings("unchecked")
    public int getUnlock() {
      return (int) arguments.get("unlock");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getThumbUrl() {
      return (String) arguments.get("thumbUrl");
    }

    @SuppressWarnings("unchecked")
    public int getAge() {
      return (int) arguments.get("age");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPosition() {
      return (String) arguments.get("position");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLocation() {
      return (String) arguments.get("location");
    }

    @SuppressWarnings("unchecked")
    public int getState() {
      return (int) arguments.get("state");
    }

    /**
     * Two actions are equal when the same keys were set on both, each pair of values matches and
     * the action ids agree. An unset key on one side and the same default value set explicitly on
     * the other count as different, even though both produce identical Bundles.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConversationsFragmentToChatFragment that = (ActionConversationsFragmentToChatFragment) object;
      // Presence is compared before the value, so a key set on only one side ends the comparison
      // here.
      if (arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
        return false;
      }
      if (getConversationId() != that.getConversationId()) {
        return false;
      }
      if (arguments.containsKey("profileName") != that.arguments.containsKey("profileName")) {
        return false;
      }
      // String arguments are compared with equals after a null check, rather than by reference.
      if (getProfileName() != null ? !getProfileName().equals(that.getProfileName()) : that.getProfileName() != null) {
        return false;
      }
      if (arguments.containsKey("otherUserId") != that.arguments.containsKey("otherUserId")) {
        return false;
      }
      if (getOtherUserId() != that.getOtherUserId()) {
        return false;
      }
      if (arguments.containsKey("deepLink") != that.arguments.containsKey("deepLink")) {
        return false;
      }
      if (getDeepLink() != that.getDeepLink()) {
        return false;
      }
      if (arguments.containsKey("favorite") != that.arguments.containsKey("favorite")) {
        return false;
      }
      if (getFavorite() != that.getFavorite()) {
        return false;
      }
      if (arguments.containsKey("unlock") != that.arguments.containsKey("unlock")) {
        return false;
      }
      if (getUnlock() != that.getUnlock()) {
        return false;
      }
      if (arguments.containsKey("thumbUrl") != that.arguments.containsKey("thumbUrl")) {
        return false;
      }
      if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
        return false;
      }
      if (arguments.containsKey("age") != that.arguments.containsKey("age")) {
        return false;
      }
      if (getAge() != that.getAge()) {
        return false;
      }
      if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
        return false;
      }
      if (getPosition() != null ? !getPosition().equals(that.getPosition()) : that.getPosition() != null) {
        return false;
      }
      if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
        return false;
      }
      if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
        return false;
      }
      if (arguments.containsKey("state") != that.arguments.containsKey("state")) {
        return false;
      }
      if (getState() != that.getState()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds each value in with the usual multiply-by-31 step, in the same order as equals, so
     * equal actions always hash alike; unlike equals, it does not look at which keys were set.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getConversationId());
      result = 31 * result + (getProfileName() != null ? getProfileName().hashCode() : 0);
      result = 31 * result + (getOtherUserId());
      result = 31 * result + (getDeepLink() ? 1 : 0);
      result = 31 * result + (getFavorite());
      result = 31 * result + (getUnlock());
      result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
      result = 31 * result + (getAge());
      result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
      result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
      result = 31 * result + (getState());
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints every argument through its getter, in the order getArguments writes them, after the
     * action id.
     */
    @Override
    public String toString() {
      return "ActionConversationsFragmentToChatFragment(actionId=" + getActionId() + "){"
          + "conversationId=" + getConversationId()
          + ", profileName=" + getProfileName()
          + ", otherUserId=" + getOtherUserId()
          + ", deepLink=" + getDeepLink()
          + ", favorite=" + getFavorite()
          + ", unlock=" + getUnlock()
          + ", thumbUrl=" + getThumbUrl()
          + ", age=" + getAge()
          + ", position=" + getPosition()
          + ", location=" + getLocation()
          + ", state=" + getState()
          + "}";
    }
  }
}
