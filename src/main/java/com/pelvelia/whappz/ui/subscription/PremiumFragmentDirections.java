/*
 * Offers one navigation action, from the premium screen to the subscription screen, which carries
 * an action id and no arguments.
 */
package com.pelvelia.whappz.ui.subscription;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

public class PremiumFragmentDirections {
  private PremiumFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPremiumFragmentToSubscriptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_premiumFragment_to_subscriptionFragment);
  }
}
