/*
 * Turns the two evidence response types into flat lists of adapter rows for the detail screen.
 * Each builder appends rows to one mutable list, so list position is display order: a type header,
 * sectioned copyable items, a notarize confirm row and a trailing space. Many optional fields fall
 * back to "---" instead of dropping their row, so a null mostly changes a row's text, not the row
 * count.
 */
@file:JvmName("EvidenceDetailStateKt")

package cn.dralatia.filoink.evis_module.detail

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.buildin.Space
import cn.dralatia.android.utillib.format
import cn.dralatia.filoink.baselib.dto.EvidenceDetailResponse
import cn.dralatia.filoink.baselib.dto.ForensicsDetailResponse
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.detail.delegate.ConfirmDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.ItemDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.SectionDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.TypeDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.span

/**
 * Builds detail rows in display order: header card, forensics section, type-specific rows,
 * optional letter row, blockchain section, notarize button, bottom space.
 */
fun ForensicsDetailResponse.getItems(): List<ItemVO> {
    return mutableListOf<ItemVO>().also {
        // photoList maps each null photo URL to an empty string, so it keeps one entry per photo,
        // and a null list becomes empty.
        it.add(TypeDelegate.State(
                id = id,
                title = name,
                type = CategoryType.mapper(type),
                resources = url,
                thumbnail = smallUrl,
                size = size,
                isEnabled = status == 2,
                photoList = photoInfoVOList?.map { photo ->
                    photo.photoUrl ?: ""
                } ?: emptyList()
        ))
        it.addAll(listOf(
                SectionDelegate.State("取证信息"),
                ItemDelegate.State("取证号", copyHint = id),
                ItemDelegate.State("取证时间", copyHint = forTime.format("yyyy-MM-dd HH:mm:ss")),
                ItemDelegate.State("取证状态", copyHint = status.span)
        ))
        // Web evidence shows only its address here; every other type gets uuid, plus coordinates
        // unless it is a photo. For example: Web gives address, Photo gives uuid, and any other
        // type gives coordinates then uuid.
        if (type == CategoryType.Web.type) {
            it.add(ItemDelegate.State("取证地址", copyHint = address))
        }

        if (type != CategoryType.Web.type) {
            if (type != CategoryType.Photo.type) {
                // An empty gps string is shown as "---" so the row is never blank.
                it.add(ItemDelegate.State("经纬度", copyHint = if (gps.isNotEmpty()) gps else "---"))
            }
            it.add(ItemDelegate.State("uuid", copyHint = uuid ?: "---"))
        }

        // Status 2 is the same check that sets isEnabled above; only then is the letter row added,
        // opening certUrl.
        if (status == 2) {
            it.add(ItemDelegate.State(
                    title = "确认函",
                    copyHint = "点击查看",
                    copyValue = certUrl,
                    toDetail = true,
                    showDivider = false)
            )
        }
        // The last blockchain row turns off its divider because it closes the section.
        it.addAll(listOf(
                SectionDelegate.State("区块链信息"),
                ItemDelegate.State("上链时间", copyHint = blockTime?.format("yyyy-MM-dd HH:mm:ss")
                        ?: "---"),
                ItemDelegate.State("所属区块链", copyHint = belongsTo ?: "---"),
                ItemDelegate.State("取证Hash", copyHint = evidenceHash ?: "---"),
                ItemDelegate.State("交易Hash", copyHint = txHash ?: "---", showDivider = false)
        ))
        // Notarizing is offered only while notarizeStatus is false; the row carries the id and
        // mapped category type.
        it.add(ConfirmDelegate.State(id, "申请公证", CategoryType.mapper(type), isEnabled = !notarizeStatus))
        it.add(Space.State(52, 0))
    }
}

/**
 * Builds rows for stored evidence. Unlike the forensics builder, it passes content to the header,
 * adds the letter row without checking any status, and has no type-based rows.
 */
fun EvidenceDetailResponse.getItems(): List<ItemVO> {
    return mutableListOf<ItemVO>().also {
        it.add(TypeDelegate.State(
                id = evidenceId,
                title = evidenceName ?: "",
                type = CategoryType.mapper(type),
                content = content,
                resources = url
        ))
        // originName falls back to an empty string, not "---" as the other rows do.
        it.addAll(listOf(
                SectionDelegate.State("存证信息"),
                ItemDelegate.State("存证号", copyHint = evidenceId),
                ItemDelegate.State("数据来源", copyHint = originName ?: ""),
                ItemDelegate.State("确认函", copyHint = "点击查看", copyValue = certUrl, toDetail = true, showDivider = false)
        ))
        // time is formatted directly, with no "---" fallback like the one blockTime gets.
        it.addAll(listOf(
                SectionDelegate.State("区块链信息"),
                ItemDelegate.State("上链时间", copyHint = time.format("yyyy-MM-dd HH:mm:ss")),
                ItemDelegate.State("所属区块链", copyHint = belongsTo ?: "---"),
                ItemDelegate.State("存证Hash", copyHint = evidenceHash ?: "---"),
                ItemDelegate.State("交易Hash", copyHint = txHash ?: "---", showDivider = false)
        ))
        // Same enabling rule as the forensics builder: enabled only while notarizeStatus is false.
        it.add(ConfirmDelegate.State(evidenceId, "申请公证", CategoryType.mapper(type), isEnabled = !notarizeStatus))
        it.add(Space.State(52, 0))
    }
}
