/*
 * Checks the SMS code for a phone number and reports progress in verifyResult. It first sets
 * loading, then runs verifyBindPhone on the IO dispatcher.
 */
package app.bindphone

import app.api.response.ApiEmptyResponse
import app.api.response.ApiErrorResponse
import app.api.response.ApiSuccessResponse
import app.resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.verifyBindPhone

//校验验证码
suspend fun BindPhoneViewModel.verify(phone: String, code: String) {
    verifyResult.value = Resource.loading()
    val verify = withContext(Dispatchers.IO) { repo.verifyBindPhone(phone, code) }
    // Success and empty responses both become success. An error carries its message and code, and
    // an unknown type throws.
    verifyResult.value = when (verify) {
        is ApiSuccessResponse -> Resource.success()
        is ApiEmptyResponse -> Resource.success()
        is ApiErrorResponse -> Resource.error(verify.errorMessage, verify.code)
        else -> error("unexpected result: $verify")
    }
}
