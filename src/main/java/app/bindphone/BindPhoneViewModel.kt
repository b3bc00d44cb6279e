package app.bindphone

/**
 * The phone-binding view model under the name sendSms and verify are written for.
 */
typealias BindPhoneViewModel = BindPhoneVerifyViewModel
