/*
 * Sends the phone-binding SMS and reports progress in bindResult. It sets a loading state, runs
 * the repository call on the IO dispatcher and then maps the response to a result.
 */
package app.bindphone

import app.api.response.ApiEmptyResponse
import app.api.response.ApiErrorResponse
import app.api.response.ApiSuccessResponse
import app.resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.bindPhone

//发送验证码
suspend fun BindPhoneViewModel.sendSms(phone: String) {
    bindResult.value = Resource.loading()
    val sms = withContext(Dispatchers.IO) { repo.bindPhone(phone) }
    // An empty response also counts as success. An error keeps its message and code, and any other
    // response type throws.
    bindResult.value = when (sms) {
        is ApiSuccessResponse -> Resource.success()
        is ApiEmptyResponse -> Resource.success()
        is ApiErrorResponse -> Resource.error(sms.errorMessage, sms.code)
        else -> error("unexpected result: $sms")
    }
}
