package ro.cyvivan.app.modules.common.wallet.filter.view

import ro.cyvivan.androidapp.databinding.RecyclerScreenBinding

// WalletFilterDialog's views in the merged binding class: variant 6 of RecyclerScreenBinding (see
// the dialog's constructor call).

val RecyclerScreenBinding.actvOwner get() = actionButton
val RecyclerScreenBinding.actvServiceType get() = firstInput
val RecyclerScreenBinding.btnConfirm get() = secondInput
val RecyclerScreenBinding.close get() = secondInputLayout
val RecyclerScreenBinding.etFromDate get() = list
val RecyclerScreenBinding.etToDate get() = thirdInput
/** The owner's field (owner_container). */
val RecyclerScreenBinding.listView get() = firstInputLayout
/** The service type's field (service_type_container). */
val RecyclerScreenBinding.fab get() = thirdInputLayout
