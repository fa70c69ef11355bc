package ro.cyvivan.app.modules.common.checkout.viewmodel;

import androidx.lifecycle.ViewModel;

import ro.cyvivan.app.entity.openapi.UserOrderData;

public final class CheckoutOrderViewModel extends ViewModel {
    /**
     * As a ViewModel it outlives configuration changes; orderData starts with UserOrderData's defaults.
     */
    public UserOrderData orderData = new UserOrderData();

}
