package ro.cyvivan.app.modules.common.checkout.viewmodel;

import androidx.lifecycle.ViewModel;

import ro.cyvivan.app.entity.openapi.UserOrderData;

public final class CheckoutOrderViewModel extends ViewModel {
    /**
     * As a ViewModel it outlives configuration changes; orderData starts with every passed field
     * null.
     */
    public UserOrderData orderData = new UserOrderData(null, null, null, null, null, null, null, 127, null);

}
