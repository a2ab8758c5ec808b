/*
 * Carries a single integer argument, `conversationId`, for a chat media screen. It converts that
 * argument to and from a `Bundle` and a `SavedStateHandle`, with 0 used whenever the key is
 * absent. A nested `Builder` can copy an existing instance or start empty, and `build()` copies
 * its map into a new instance.
 */
package com.pelvelia.whappz.ui.chat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChatMediaFragmentArgs implements NavArgs {
    /**
     * Maps the argument name to a boxed `Integer`. Whether the key is present is also compared by
     * `equals`.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ChatMediaFragmentArgs() {
    }

    /**
     * Used by `Builder.build()`. `putAll` copies the entries, so later builder changes do not
     * affect this instance.
     */
    @SuppressWarnings("unchecked")
    private ChatMediaFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Sets the class loader before reading, then stores the bundled `conversationId` or 0 when
     * absent. The result therefore always holds the key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static ChatMediaFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ChatMediaFragmentArgs __result = new ChatMediaFragmentArgs();
        bundle.setClassLoader(ChatMediaFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("conversationId")) {
            int conversationId;
            conversationId = bundle.getInt("conversationId");
            __result.arguments.put("conversationId", conversationId);
        } else {
            __result.arguments.put("conversationId", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static ChatMediaFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ChatMediaFragmentArgs __result = new ChatMediaFragmentArgs();
        if (savedStateHandle.contains("conversationId")) {
            int conversationId;
            // Assigning to an `int` unboxes the stored object. A stored null throws
            // `NullPointerException`, and a non-integer throws `ClassCastException`.
            conversationId = savedStateHandle.get("conversationId");
            __result.arguments.put("conversationId", conversationId);
        } else {
            __result.arguments.put("conversationId", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getConversationId() {
        return (int) arguments.get("conversationId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // An absent key is written as 0, the same default the factories use, so reading the bundle
        // back gives the same value.
        if (arguments.containsKey("conversationId")) {
            int conversationId = (int) arguments.get("conversationId");
            __result.putInt("conversationId", conversationId);
        } else {
            __result.putInt("conversationId", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("conversationId")) {
            int conversationId = (int) arguments.get("conversationId");
            __result.set("conversationId", conversationId);
        } else {
            __result.set("conversationId", 0);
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
        ChatMediaFragmentArgs that = (ChatMediaFragmentArgs) object;
        // Presence is compared first, so an absent key is not equal to a stored 0.
        if (arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
            return false;
        }
        if (getConversationId() != that.getConversationId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a `conversationId` of 7 the hash is 31·1+7 = 38, so equal ids give equal hashes,
        // consistent with `equals`.
        int result = 1;
        result = 31 * result + getConversationId();
        return result;
    }

    @Override
    public String toString() {
        return "ChatMediaFragmentArgs{"
                + "conversationId=" + getConversationId()
                + "}";
    }

    /**
     * Collects `conversationId` in its own map. The no-argument constructor starts empty, because
     * no argument is required.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull ChatMediaFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder() {
        }

        @NonNull
        public ChatMediaFragmentArgs build() {
            ChatMediaFragmentArgs result = new ChatMediaFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setConversationId(int conversationId) {
            this.arguments.put("conversationId", conversationId);
            return this;
        }

        /**
         * Unboxes the stored value. Before `setConversationId` is called on an empty builder the
         * key is absent, and unboxing null throws `NullPointerException`.
         */
        @SuppressWarnings("unchecked")
        public int getConversationId() {
            return (int) arguments.get("conversationId");
        }
    }
}
