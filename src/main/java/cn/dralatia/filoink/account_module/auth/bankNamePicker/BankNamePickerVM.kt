/*
 * Turns each change of search text into a bank lookup and keeps the matching items in state. The
 * text is stored before the request starts, so a late response can be checked against it and
 * dropped if the user has typed since.
 */
package cn.dralatia.filoink.account_module.auth.bankNamePicker

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.auth.bankNamePicker.vo.BankSearchItemVO
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.net.QuClient

class BankNamePickerVM(initialState: BankNamePickerState) : BaseViewModel<BankNamePickerState>(initialState) {

    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    fun onSearchChange(content: String) {
        setState { copy(searchContent = content) }
        // Blank or whitespace-only input clears the list and makes no request.
        if (content.isBlank()) {
            setState { copy(searchList = emptyList()) }
            return
        }
        val observable =
            authApi.searchBankByName(content).subscribeOnIO().handle()
                .map { bankSearchList ->
                    bankSearchList.list?.filter {
                        // Only entries with a non-empty subbranch are kept, and a null list
                        // becomes empty.
                        !it.subbranch.isNullOrEmpty()
                    } ?: emptyList()
                }
                .map { originData ->
                    originData.map { BankSearchItemVO(it) }
                }

        execute(observable) {
            // execute runs this for loading, success and failure, and it() is null unless the
            // request succeeded, so the list is kept then. A success replaces the list only if the
            // text is unchanged: results for "ab" that arrive after "abc" was typed are ignored.
            copy(searchList = if (searchContent == content) it() ?: searchList else searchList)
        }
    }

}
