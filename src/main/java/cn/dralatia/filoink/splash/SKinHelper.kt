/*
 * Restores the skin last saved by SplashRepo: it reads the cached JSON from the same preference
 * file and key, parses it with Gson and passes the result to CommonRes.
 */
package cn.dralatia.filoink.splash

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dralatia.res_lib.CommonRes
import com.dralatia.res_lib.SkinResDTO

object SKinHelper {
    fun initSkin() {
        val spHelper = SPUtils.getInstance(SplashRepo.SP_NAME)
        val json = spHelper.getString(SplashRepo.KEY_SKIN_JSON)
        try {
            val resDTO = Gson().fromJson<SkinResDTO>(json, object : TypeToken<SkinResDTO?>() {}.type)
            CommonRes.setRes(resDTO)
        } catch (e:Throwable) {
            // a missing or broken cached skin is ignored
        }
    }
}
