/*
 * Nationality options that pair an integer code with a display label.
 */
package cn.dralatia.filoink.constants

enum class LegalNationality(val code: Int,val desc: String) {
    OTHER(0,"其他"),
    CHINA(1,"中国大陆"),
    CHINA_HK_MACAO(2,"中国香港/澳门"),
    TAI_WAN(3,"中国台湾");

    companion object {
        fun getNationalityByCode(code: Int): LegalNationality{
            // first throws NoSuchElementException when no entry has the given code.
            return values().first {
                it.code == code
            }
        }
    }
}
