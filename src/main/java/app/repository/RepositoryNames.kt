package app.repository

import com.mivevel.watchfaceplatform.api.model.TokenResp
import com.mivevel.watchfaceplatform.api.model.UuidResp
import com.mivevel.watchfaceplatform.bean.CouponReceive
import com.mivevel.watchfaceplatform.bean.Watchface

// The names the repository functions and their callers use for the api's models
typealias Order = com.mivevel.watchfaceplatform.bean.Order
typealias CouponPageList = List<CouponReceive>
typealias Token = TokenResp
typealias QrLogin = UuidResp
typealias WatchFacePageList = List<Watchface>

// One repository class per role; the other names its callers use stand for it
typealias HomeRepository = CotRepository
typealias MainRepository = CotRepository
typealias TagRepository = CotFileHelper
typealias FileHelper = CotFileHelper
typealias UserRepository = CotUploader
typealias Uploader = CotUploader
typealias PayRepository = CotSyncHelper
typealias SyncHelper = CotSyncHelper
typealias OrderRepository = CotSyncHelper
typealias BindPhoneRepository = CotCacheHelper
typealias CacheHelper = CotCacheHelper
typealias AccountRepository = CotCacheHelper
typealias SmsRepository = CotCacheHelper
