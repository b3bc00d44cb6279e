package com.mivevel.watchfaceplatform.api.model

import com.mivevel.watchfaceplatform.bean.Purchase
import com.mivevel.watchfaceplatform.bean.Tag
import com.mivevel.watchfaceplatform.bean.User
import okhttp3.ResponseBody

// The names the repository functions use for what the api answers
typealias PurchaseRecordDto = Purchase
typealias TagDto = Tag
typealias UserPublicDto = User
typealias FavoriteDto = ResponseBody
typealias CurrentUserDto = ResponseBody
