/*
 * Holds the outcomes of bind and verify requests as Resource-wrapped response bodies for
 * observers. Each outcome is a MutableLiveData that is also exposed through a LiveData-typed field
 * pointing at the same object. A value set on bindResult or verifyResult therefore reaches
 * observers of bindResultData or verifyResultData.
 */
package app.bindphone;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.CotCacheHelper;

import app.resource.Resource;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class BindPhoneVerifyViewModel extends ViewModel {
    public final LiveData<Resource<ResponseBody>> bindResultData;
    public final LiveData<Resource<ResponseBody>> verifyResultData;
    public final CotCacheHelper repo;
    public final MutableLiveData<Resource<ResponseBody>> bindResult;
    public final MutableLiveData<Resource<ResponseBody>> verifyResult;

    public BindPhoneVerifyViewModel(CotCacheHelper accountRepository) {
        Intrinsics.checkNotNullParameter(accountRepository, "repo");
        this.repo = accountRepository;
        bindResult = new MutableLiveData<>();
        bindResultData = bindResult;
        verifyResult = new MutableLiveData<>();
        verifyResultData = verifyResult;
    }
}
