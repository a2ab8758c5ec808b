/*
 * Binds the payment layout, a LinearLayout root with two EditTexts, two Spinners, an ImageButton
 * and a plain divider View, exposing each as a final field. The two inflate overloads funnel into
 * bind, which resolves all six children by id and throws if any is absent, so a returned binding
 * never holds a null view. The class keeps only view references and reads or checks none of the
 * values entered into them.
 */
package com.pelvelia.whappz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvelia.whappz.R;

/**
 * A view binding for {@link R.layout#payment}
 */
public final class PaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText creditCardCVV;

  @NonNull
  public final Spinner creditCardExpiryM;

  @NonNull
  public final Spinner creditCardExpiryY;

  @NonNull
  public final EditText creditCardNumber;

  /**
   * Held as a plain View, so any view carrying this id satisfies the lookup in bind, whatever its
   * class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton googlePay;

  private PaymentBinding(@NonNull LinearLayout rootView, @NonNull EditText creditCardCVV,
      @NonNull Spinner creditCardExpiryM, @NonNull Spinner creditCardExpiryY,
      @NonNull EditText creditCardNumber, @NonNull View divider,
      @NonNull ImageButton googlePay) {
    this.rootView = rootView;
    this.creditCardCVV = creditCardCVV;
    this.creditCardExpiryM = creditCardExpiryM;
    this.creditCardExpiryY = creditCardExpiryY;
    this.creditCardNumber = creditCardNumber;
    this.divider = divider;
    this.googlePay = googlePay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate Layout for binding.
   * @return
   *  Binding view.
   */
  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate Layout for binding.
   * @param parent
   *  ViewGroup to inflate layout.
   * @param attachToParent
   *  Attach to parent view.
   * @return
   *  Binding view.
   */
  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false hands bind the layout root instead of the parent while
    // still using the parent's layout params; passing attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binding layout to view.
   * @param rootView
   *  Root view.
   * @return
   *  Binding view.
   */
  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Views are searched in this order and the first missing one ends the block with id set to it;
    // if creditCardExpiryY is absent, the exception names it and creditCardNumber, divider and
    // googlePay are not searched.
    missingId: {
      id = R.id.creditCardCVV;
      EditText creditCardCVV = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCVV == null) {
        break missingId;
      }

      id = R.id.creditCardExpiryM;
      Spinner creditCardExpiryM = ViewBindings.findChildViewById(rootView, id);
      if (creditCardExpiryM == null) {
        break missingId;
      }

      id = R.id.creditCardExpiryY;
      Spinner creditCardExpiryY = ViewBindings.findChildViewById(rootView, id);
      if (creditCardExpiryY == null) {
        break missingId;
      }

      id = R.id.creditCardNumber;
      EditText creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.googlePay;
      ImageButton googlePay = ViewBindings.findChildViewById(rootView, id);
      if (googlePay == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a different root class throws
      // ClassCastException.
      return new PaymentBinding((LinearLayout) rootView, creditCardCVV, creditCardExpiryM,
          creditCardExpiryY, creditCardNumber, divider, googlePay);
    }
    // The id is converted to its package:type/entry resource name, such as
    // com.pelvelia.whappz:id/googlePay, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
