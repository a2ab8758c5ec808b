/*
 * Supplies the navigation action from the collections screen to the single-collection screen
 * through one static factory, and carries no arguments.
 */
package com.pelvelia.whappz.ui.collections;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

public class CollectionsFragmentDirections {
  private CollectionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCollectionsFragmentToCollectionFragment() {
    // A new action object is made on each call, but it holds only the action id, so every result
    // leads to the same destination.
    return new ActionOnlyNavDirections(R.id.action_collectionsFragment_to_collectionFragment);
  }
}
