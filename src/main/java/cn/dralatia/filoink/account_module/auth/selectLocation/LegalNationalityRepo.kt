/*
 * Supplies the four fixed location rows in display order and maps a numeric code back to its
 * LegalNationality.
 */
package cn.dralatia.filoink.account_module.auth.selectLocation

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.account_module.auth.selectLocation.vo.LocationVO
import cn.dralatia.filoink.constants.LegalNationality

object LegalNationalityRepo {
    fun getAreaList (): List<ItemVO> {
        return listOf(
                    LocationVO(LegalNationality.CHINA),
                    LocationVO(LegalNationality.CHINA_HK_MACAO),
                    LocationVO(LegalNationality.TAI_WAN),
                    LocationVO(LegalNationality.OTHER)
                )
    }

    /**
     * Scans every enum value, not just the four listed, and returns the first whose code matches,
     * or null if none match.
     */
    fun getLegalNationalityByCode(code: Int): LegalNationality? {
        LegalNationality.values().forEach {
            if (it.code == code) {
                return it
            }
        }
        return null
    }
}
