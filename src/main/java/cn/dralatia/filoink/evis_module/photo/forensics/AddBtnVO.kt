/*
 * Item type that PhotoAdapter maps to AddBtnItemBinder for the add tile.
 */
package cn.dralatia.filoink.evis_module.photo.forensics

data class AddBtnVO(
        val i: Int = 1
)
